/*
 * Unlike a real device, game time moves only when the script runs frames: each frame idles the
 * main looper by 1000/g_rate milliseconds of Robolectric's clock (16 ms at 60 Hz), and only wait
 * also sleeps that long in real time.
 */
package com.RenveRex.Bugsplodings;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The device's stand-in: runs GameActivity on Robolectric (an 800 by 480 screen, native
 * graphics) and follows a script, a command a line: wait S, touch X Y, release, press NAME,
 * let NAME, key NAME, type TEXT, pause, resume, shot FILE. Surefire runs it only when named:
 * mvn -q test -Dtest=Device -Dscript=FILE
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk=35,qualifiers="w800dp-h480dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Device{
    ActivityController<GameActivity> m_controller;
    GameActivity m_activity;
    boolean m_touching;
    @Test
    public void run() throws Exception{
        p_Start();
        for(String t_line:Files.readAllLines(Paths.get(System.getProperty("script")))){
            if(!t_line.trim().isEmpty()){
                System.out.println(t_line);
                p_Do(t_line.trim());
            }
        }
    }
    final Device p_Start(){
        m_controller=Robolectric.buildActivity(GameActivity.class).setup();
        m_activity=m_controller.get();
        return this;
    }
    /**
     * Runs t_n frames of the game's loop; with t_real each also takes its time.
     */
    final void p_Frames(int t_n,boolean t_real) throws InterruptedException{
        for(int t_i=0;t_i<t_n;t_i=t_i+1){
            ShadowLooper.idleMainLooper(1000/bb_app.g_rate,TimeUnit.MILLISECONDS);
            if(t_real){
                Thread.sleep(1000/bb_app.g_rate);
            }
        }
    }
    final void p_Do(String t_line) throws Exception{
        String[] t_w=t_line.split(" ",2);
        String t_arg=t_w.length>1 ? t_w[1] : "";
        if(t_w[0].equals("wait")){
            p_Frames(Math.round(Float.parseFloat(t_arg)*bb_app.g_rate),true);
        }
        if(t_w[0].equals("touch")){
            String[] t_xy=t_arg.split(" ");
            p_Touch(m_touching ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_DOWN,Float.parseFloat(t_xy[0]),Float.parseFloat(t_xy[1]));
        }
        if(t_w[0].equals("release")){
            p_Touch(MotionEvent.ACTION_UP,bb_input.g_touchx,bb_input.g_touchy);
        }
        int t_code=KeyEvent.keyCodeFromString("KEYCODE_"+t_arg);
        if(t_w[0].equals("press") || t_w[0].equals("key")){
            m_activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,t_code));
        }
        if(t_w[0].equals("key")){
            p_Frames(1,false);
        }
        if(t_w[0].equals("let") || t_w[0].equals("key")){
            m_activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP,t_code));
        }
        if(t_w[0].equals("type")){
            for(KeyEvent t_e:KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(t_arg.toCharArray())){
                m_activity.dispatchKeyEvent(t_e);
            }
        }
        if(t_w[0].equals("pause")){
            m_controller.pause();
        }
        if(t_w[0].equals("resume")){
            m_controller.resume();
        }
        if(t_w[0].equals("shot")){
            Bitmap t_bmp=Bitmap.createBitmap(bb_agaw.g_jscrw,bb_agaw.g_jscrh,Bitmap.Config.ARGB_8888);
            m_activity.m_view.draw(new Canvas(t_bmp));
            try(FileOutputStream t_out=new FileOutputStream(t_arg)){
                t_bmp.compress(Bitmap.CompressFormat.PNG,100,t_out);
            }
        }
    }
    final void p_Touch(int t_action,float t_x,float t_y){
        long t_now=SystemClock.uptimeMillis();
        // These events carry a single pointer, and each gives its own time as its down time,
        // whereas on a device a move or release keeps the time of the touch that began it.
        m_activity.m_view.dispatchTouchEvent(MotionEvent.obtain(t_now,t_now,t_action,t_x,t_y,0));
        m_touching=t_action!=MotionEvent.ACTION_UP;
    }
}
