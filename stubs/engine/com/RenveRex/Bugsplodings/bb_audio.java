package com.RenveRex.Bugsplodings;

/**
 * Stand-in for the engine's sound device: sounds load by name and play on channels, music
 * starts and stops, and nothing is heard. Each channel keeps the sound it last played.
 */
class bb_audio{
    static final c_Sound[] g_channels=new c_Sound[32];
    public static c_Sound g_LoadSound(String t_path){
        return new c_Sound().m_Sound_new(t_path);
    }
    /**
     * Rate, volume and pan are ignored, where the engine applies them.
     */
    public static int g_PlaySound(c_Sound t_sound,int t_channel,float t_rate,float t_volume,float t_pan){
        g_channels[t_channel]=t_sound;
        return 0;
    }
    public static int g_PlayMusic(String t_path,int t_loop){
        return 0;
    }
    public static int g_StopMusic(){
        return 0;
    }
}

/**
 * A loaded sound: its file name only.
 */
class c_Sound{
    String m_path="";
    public final c_Sound m_Sound_new(String t_path){
        m_path=t_path;
        return this;
    }
}
