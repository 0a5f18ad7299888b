package com.RenveRex.Bugsplodings;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the engine's app module: update rate, the device's size and the saved state, on
 * the running GameActivity.
 */
class bb_app{
    static Activity g_activity;
    static int g_rate=60;
    public static int g_SetUpdateRate(int t_hz){
        g_rate=t_hz;
        return 0;
    }
    public static int g_DeviceWidth(){
        return g_activity.getResources().getDisplayMetrics().widthPixels;
    }
    public static int g_DeviceHeight(){
        return g_activity.getResources().getDisplayMetrics().heightPixels;
    }
    public static int g_SaveState(String t_state){
        g_activity.getSharedPreferences("state",Context.MODE_PRIVATE).edit().putString("state",t_state).commit();
        return 0;
    }
    public static String g_LoadState(){
        return g_activity.getSharedPreferences("state",Context.MODE_PRIVATE).getString("state","");
    }
}
