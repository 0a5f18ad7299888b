/*
 * Hosts the game on Android. onCreate builds a full-screen focusable view, registers the activity
 * and view with bb_app and bb_input, creates c_MyGame and runs its create step. A Runnable on the
 * main looper then runs the update step, invalidates the view so onDraw runs the render step with
 * that frame's canvas, and reposts itself. onPause stops that loop, and the next onResume runs the
 * resume step before restarting it. Every game call goes through p_Step.
 */
package com.RenveRex.Bugsplodings;

import android.app.Activity;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

/**
 * The start: a full-screen view made in code that runs c_MyGame, updating it at its update rate
 * and rendering it in onDraw, and handing touch and key events to bb_input.
 */
public class GameActivity extends Activity{
    c_MyGame m_game;
    View m_view;
    /**
     * Frames are posted to the main looper, so updates run on the UI thread together with onDraw
     * and the input callbacks.
     */
    final Handler m_loop=new Handler(Looper.getMainLooper());
    /**
     * m_running gates the frame loop; m_paused records that onPause ran, so onResume knows to run
     * the resume step.
     */
    boolean m_running;
    boolean m_paused;
    final Runnable m_frame=new Runnable(){
        public void run(){
            // Stops when m_running was cleared or the update ended the game. Otherwise it requests
            // a redraw and schedules the next frame; with g_rate 60 the delay is 1000/60 = 16 ms
            // by integer division.
            if(m_running && p_Step(1)){
                m_view.invalidate();
                m_loop.postDelayed(this,1000/bb_app.g_rate);
            }
        }
    };
    @Override
    protected void onCreate(Bundle t_state){
        super.onCreate(t_state);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        bb_app.g_activity=this;
        m_view=new View(this){
            @Override
            protected void onDraw(Canvas t_canvas){
                // The canvas is set before the render step so drawing done during it goes to this
                // onDraw call's canvas.
                bb_graphics.g_canvas=t_canvas;
                p_Step(2);
            }
            @Override
            public boolean onTouchEvent(MotionEvent t_e){
                int t_a=t_e.getActionMasked();
                // Up or cancel reports zero touches; any other action reports the pointer count
                // with the first pointer's position.
                bb_input.g_OnTouch(t_a==MotionEvent.ACTION_UP || t_a==MotionEvent.ACTION_CANCEL ? 0 : t_e.getPointerCount(),t_e.getX(),t_e.getY());
                return true;
            }
            @Override
            public boolean onCheckIsTextEditor(){
                return true;
            }
            @Override
            public InputConnection onCreateInputConnection(EditorInfo t_info){
                return new BaseInputConnection(this,false);
            }
        };
        // Focus is needed for key events and keyboard input to reach the view.
        m_view.setFocusable(true);
        m_view.setFocusableInTouchMode(true);
        setContentView(m_view);
        m_view.requestFocus();
        bb_input.g_view=m_view;
        m_game=new c_MyGame().m_MyGame_new();
        // Create runs here; the first update waits for onResume, which follows onCreate.
        p_Step(0);
    }
    /**
     * Runs the game's create (0), update (1), render (2) or resume (3); the game's error("")
     * finishes the activity, and false is returned.
     */
    final boolean p_Step(int t_step){
        try{
            if(t_step==0){
                m_game.p_OnCreate();
            }else if(t_step==1){
                m_game.p_OnUpdate();
            }else if(t_step==2){
                m_game.p_OnRender();
            }else{
                m_game.p_OnResume();
            }
            return true;
        }catch(RuntimeException t_e){
            // Only an exception whose message is exactly empty ends the game; any other exception,
            // including one with a null message, is rethrown.
            if(!"".equals(t_e.getMessage())){
                throw t_e;
            }
            // m_running is cleared first so a frame already posted does nothing.
            m_running=false;
            finish();
            return false;
        }
    }
    @Override
    protected void onResume(){
        super.onResume();
        // On the first resume m_paused is false, so the resume step runs only after a real pause.
        if(m_paused){
            m_paused=false;
            if(!p_Step(3)){
                return;
            }
        }
        m_running=true;
        // Removing before posting keeps a single frame chain even if onResume runs again without a
        // pause.
        m_loop.removeCallbacks(m_frame);
        m_loop.post(m_frame);
    }
    @Override
    protected void onPause(){
        super.onPause();
        m_running=false;
        m_paused=true;
        m_loop.removeCallbacks(m_frame);
    }
    @Override
    public boolean onKeyDown(int t_code,KeyEvent t_e){
        // Every key is consumed, back included, so the game reads back through bb_input instead of
        // the system acting on it.
        bb_input.g_OnKey(t_code,true,t_e.getUnicodeChar());
        return true;
    }
    @Override
    public boolean onKeyUp(int t_code,KeyEvent t_e){
        bb_input.g_OnKey(t_code,false,0);
        return true;
    }
}
