package com.RenveRex.Bugsplodings;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import java.util.ArrayDeque;

/**
 * Stand-in for the engine's input module: GameActivity's event handlers feed it the touch, the
 * keys held (Android key codes) and the typed characters (8 delete, 13 enter).
 */
class bb_input{
    static int g_touches;
    static float g_touchx;
    static float g_touchy;
    static final boolean[] g_keys=new boolean[512];
    static final ArrayDeque<Integer> g_chars=new ArrayDeque<Integer>();
    static View g_view;
    public static int g_OnTouch(int t_touches,float t_x,float t_y){
        g_touches=t_touches;
        g_touchx=t_x;
        g_touchy=t_y;
        return 0;
    }
    public static int g_OnKey(int t_code,boolean t_down,int t_char){
        g_keys[t_code]=t_down;
        if(t_down){
            if(t_code==KeyEvent.KEYCODE_DEL){
                t_char=8;
            }
            if(t_code==KeyEvent.KEYCODE_ENTER){
                t_char=13;
            }
            if(t_char>0){
                g_chars.add(t_char);
            }
        }
        return 0;
    }
    public static int g_KeyDown(int t_code){
        return g_keys[t_code] ? 1 : 0;
    }
    /**
     * The next typed character, or 0 when none is waiting.
     */
    public static int g_GetChar(){
        Integer t_c=g_chars.poll();
        return t_c==null ? 0 : t_c;
    }
    /**
     * Shows (1) or hides (0) the soft keyboard.
     */
    public static int g_ShowKeyboard(int t_show){
        InputMethodManager t_im=(InputMethodManager)g_view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if(t_show==1){
            g_view.requestFocus();
            t_im.showSoftInput(g_view,0);
        }else{
            t_im.hideSoftInputFromWindow(g_view.getWindowToken(),0);
        }
        return 0;
    }
}
