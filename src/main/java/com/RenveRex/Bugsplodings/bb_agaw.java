/*
 * Holds the shared state and helpers that c_MyGame builds its frames from. During an update the
 * game sets a draw state (colour, alpha, size, rotation) and calls g_DrawImg, g_Rect, g_Text and
 * the like; each stores a c_Sprite snapshot in g_queue at index g_Sprtup. g_Buffer copies that
 * prefix into g_shown, and g_RenderWorld replays it during render, so the picture is the last
 * completed list. g_UpdateWorld samples the touch and screen size and advances particles and
 * pop-ups, which g_InGame queues. Menus share g_List and the g_kdis[9] lock, so one press acts
 * once.
 */
package com.RenveRex.Bugsplodings;

import android.graphics.Color;
import android.view.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

/**
 * The game framework: the globals shared with c_MyGame, drawing queued during the update and
 * replayed by g_RenderWorld, input by control, effects, scores and their saving, and the
 * options, credits, name entry, pause and game over screens.
 */
class bb_agaw{
    public static float[] g_obj=new float[2048];
    /**
     * g_plr[50] holds the running score, read by g_ShowScores and g_GameOver and raised by
     * g_Gimme.
     */
    public static float[] g_plr=new float[100];
    public static float[] g_grid=new float[128*128*10];
    /**
     * Laid out as boards of 20, board t starting at t*20 (g_ShowScores, g_Draw_Scoreboard); 100
     * entries hold boards 0 to 4.
     */
    public static int[] g_AGAW_Score=new int[100];
    public static int[] g_AGAW_OnScore=new int[100];
    public static String[] g_AGAW_OnName=new String[100];
    /**
     * Set[1] nonzero silences sounds and Set[2] nonzero silences music; all 128 entries are saved.
     */
    public static int[] g_AGAW_Set=new int[128];
    /**
     * Highlighted row per menu slot: 48 options, 49 credits, 50 pause; [47] is the options panel's
     * slide offset in pixels.
     */
    public static int[] g_AGAW_MenuPos=new int[64];
    /**
     * Only [9] is tested here; g_LockKeys sets all 32 entries.
     */
    public static int[] g_kdis=new int[32];
    public static int[] g_Joy_Disable=new int[10];
    public static int g_AGAW_GameNum;
    public static int g_AGAW_GameVersion;
    public static int g_AGAW_AllowName;
    public static int g_AGAW_CanSend=1;
    public static int g_AGAW_ForceSend;
    public static int g_AGAW_WebQueue;
    public static String g_AGAW_WebReceived="";
    public static int g_AGAW_OnlineBoard;
    public static int g_AGAW_Levels;
    public static int g_AGAW_Loader;
    public static int g_AGAW_GameMode;
    public static int g_AGAW_GameType;
    public static int g_AGAW_OptCred;
    public static int g_AGAW_EndofGame;
    public static int g_AGAW_Paused;
    public static int g_AGAW_LastRank;
    public static int g_AGAW_LastPlay;
    public static int g_AGAW_Orientation;
    public static int g_AGAW_HasBadges;
    public static int g_AGAW_ScreenshotMode;
    public static int g_HasQuit;
    /**
     * Touch count from the latest g_UpdateWorld; before it is overwritten there, it tells whether
     * a touch was already down the frame before.
     */
    public static int g_mdAll;
    /**
     * Entries queued for the current list; g_Add writes at this index and g_Buffer publishes the
     * first g_Sprtup entries.
     */
    public static int g_Sprtup;
    /**
     * Read once when the class loads, then refreshed by every g_UpdateWorld.
     */
    public static int g_jscrw=bb_app.g_DeviceWidth();
    public static int g_jscrh=bb_app.g_DeviceHeight();
    public static float g_scrx;
    public static float g_scry;
    public static float g_aimx;
    public static float g_aimy;
    /**
     * Touch movement since the last update; 0 on the frame a touch starts.
     */
    public static float g_msx;
    public static float g_msy;
    static String g_keyword="";
    static int g_OUYA;
    static int g_MouseAnalogue;
    static int g_Mix;
    static int g_ControlMethod;
    static String g_name="Enter Name   ";
    static String g_userid="";
    static String g_gcid="";
    static int g_gcsigned;
    static float g_mousex;
    static float g_mousey;
    static float g_r;
    static float g_g;
    static float g_b;
    static float g_a;
    static float g_sx;
    static float g_sy;
    static float g_rot;
    static float[] g_cls=new float[3];
    /**
     * Reused between frames; entries past g_Sprtup are left from earlier frames and are never
     * shown.
     */
    static final ArrayList<c_Sprite> g_queue=new ArrayList<c_Sprite>();
    static ArrayList<c_Sprite> g_shown=new ArrayList<c_Sprite>();
    static final c_Image[] g_img=new c_Image[100];
    static final c_Sound[] g_sfx=new c_Sound[100];
    static int g_channel;
    /** Particles, 8 floats each: x, y, dx, dy, life, image, frame. */
    static final float[] g_part=new float[256*8];
    /**
     * Ring index of the next particle to write; the 257th throw overwrites the oldest slot.
     */
    static int g_nextpart;
    /** Score pop-ups, 4 floats each: x, y, life, on screen. */
    static final float[] g_pop=new float[64*4];
    static final String[] g_poptxt=new String[64];
    /**
     * Ring index of the next pop-up, wrapping at 64.
     */
    static int g_nextpop;
    /**
     * 64 stars of 3 floats: x fraction, y fraction and brightness fraction, each from 0 up to 1.
     */
    static final float[] g_stars=new float[64*3];
    static final ArrayList<String> g_credits=new ArrayList<String>();
    static final ArrayList<Integer> g_crediticons=new ArrayList<Integer>();
    /**
     * g_typing is true while a name entry is open; g_typed is the text typed so far.
     */
    static boolean g_typing;
    static String g_typed="";
    static{
        Arrays.fill(g_AGAW_OnName,"");
        // A fixed seed gives the same star field on every run.
        Random t_r=new Random(533);
        for(int t_i=0;t_i<g_stars.length;t_i=t_i+1){
            g_stars[t_i]=t_r.nextFloat();
        }
        // Starting draw state: white, opaque, size 1, no rotation.
        g_ResetDraw();
    }
    public static int g_SetGameNumber(int t_n){
        g_AGAW_GameNum=t_n;
        return 0;
    }
    public static int g_SetKeyword(String t_k){
        g_keyword=t_k;
        return 0;
    }
    public static int g_AllowName(int t_a){
        g_AGAW_AllowName=t_a;
        return 0;
    }
    public static int g_ShowQuitButton(int t_q){
        g_HasQuit=t_q;
        return 0;
    }
    public static int g_SetOUYA(int t_o){
        g_OUYA=t_o;
        return 0;
    }
    public static int g_AllowMouseAnalogue(int t_a){
        g_MouseAnalogue=t_a;
        return 0;
    }
    public static int g_MixControls(int t_m){
        g_Mix=t_m;
        return 0;
    }
    public static int g_SetSet(int t_n,int t_v){
        g_AGAW_Set[t_n]=t_v;
        return 0;
    }
    /**
     * Keeps 1 for touch or 0 for keys, from this frame's input.
     */
    public static int g_GuessControlMethod(){
        g_ControlMethod=g_mdAll>0 ? 1 : 0;
        return 0;
    }
    /**
     * t_t 1 signs in with t_id, -1 again with the kept id.
     */
    public static int g_OpenGameCenter(int t_t,String t_id){
        if(t_t==1){
            g_gcid=t_id;
        }
        g_gcsigned=bb_gamecenter.g_SignIn(g_gcid);
        return 0;
    }
    public static int g_GC_PostScore(int t_board,int t_score){
        if(g_gcsigned==1){
            bb_gamecenter.g_SubmitScore(t_board,t_score);
        }
        return 0;
    }
    public static int g_ResetDraw(){
        g_r=255.0f;
        g_g=255.0f;
        g_b=255.0f;
        g_a=1.0f;
        g_sx=1.0f;
        g_sy=1.0f;
        g_rot=0.0f;
        return 0;
    }
    /**
     * An alpha of -100 keeps the alpha.
     */
    public static int g_SetCol(float t_r,float t_g,float t_b,float t_a){
        g_r=t_r;
        g_g=t_g;
        g_b=t_b;
        if(t_a!=-100.0f){
            g_a=t_a;
        }
        return 0;
    }
    public static int g_Alpha(float t_a){
        g_a=t_a;
        return 0;
    }
    /**
     * A t_sy of -37171 takes t_sx.
     */
    public static int g_SetSize(float t_sx,float t_sy){
        g_sx=t_sx;
        g_sy=t_sy==-37171.0f ? t_sx : t_sy;
        return 0;
    }
    public static int g_SetRot(float t_deg){
        g_rot=t_deg;
        return 0;
    }
    /**
     * Colour from a hue in degrees (any value, wrapped), saturation and brightness 0..1.
     */
    public static int g_InkRot(float t_hue,float t_sat,float t_bright){
        // The double modulo maps any hue into 0..360: -30 gives (-30+360)%360 = 330. Channels come
        // back 0..255, matching the default white of 255.
        int t_c=Color.HSVToColor(new float[]{(t_hue%360.0f+360.0f)%360.0f,t_sat,t_bright});
        g_r=Color.red(t_c);
        g_g=Color.green(t_c);
        g_b=Color.blue(t_c);
        return 0;
    }
    public static int g_SetCLSCol(float t_r,float t_g,float t_b,float t_a){
        // Only red, green and blue are kept; the clear uses no alpha.
        g_cls=new float[]{t_r,t_g,t_b};
        return 0;
    }
    /**
     * Adds this frame's next drawing entry with the current draw state. A handle of 1 centres
     * the shape on that axis, 0 puts its left or top edge there.
     */
    static c_Sprite g_Add(int t_kind,float t_x,float t_y,float t_w,float t_h,float t_hx,float t_hy){
        c_Sprite t_s=new c_Sprite();
        t_s.m_kind=t_kind;
        t_s.m_x=t_x;
        t_s.m_y=t_y;
        t_s.m_w=t_w;
        t_s.m_h=t_h;
        t_s.m_hx=t_hx;
        t_s.m_hy=t_hy;
        // The state is copied at queue time, so later SetCol or SetSize calls leave this entry
        // alone; g_RenderWorld reads r,g,b,a,sx,sy,rot by index.
        t_s.m_state=new float[]{g_r,g_g,g_b,g_a,g_sx,g_sy,g_rot};
        // Reuses a slot left from an earlier, longer frame, so g_queue grows only to the largest
        // frame's length.
        if(g_Sprtup<g_queue.size()){
            g_queue.set(g_Sprtup,t_s);
        }else{
            g_queue.add(t_s);
        }
        g_Sprtup+=1;
        return t_s;
    }
    /**
     * Draws frame t_frame of the image in t_slot centred at t_x,t_y.
     */
    public static int g_DrawImg(int t_slot,float t_x,float t_y,int t_frame){
        // Width and height 0 are replaced by the image's size at render time; handles 1,1 centre
        // it.
        c_Sprite t_s=g_Add(0,t_x,t_y,0.0f,0.0f,1.0f,1.0f);
        t_s.m_slot=t_slot;
        t_s.m_frame=t_frame;
        return 0;
    }
    public static int g_Rect(float t_x,float t_y,float t_w,float t_h,float t_hx,float t_hy){
        g_Add(1,t_x,t_y,t_w,t_h,t_hx,t_hy);
        return 0;
    }
    public static int g_Oval(float t_x,float t_y,float t_w,float t_h,float t_hx,float t_hy){
        g_Add(2,t_x,t_y,t_w,t_h,t_hx,t_hy);
        return 0;
    }
    public static int g_Triangle(float t_x1,float t_y1,float t_x2,float t_y2,float t_x3,float t_y3){
        g_Add(3,0.0f,0.0f,0.0f,0.0f,0.0f,0.0f).m_pts=new float[]{t_x1,t_y1,t_x2,t_y2,t_x3,t_y3};
        return 0;
    }
    /**
     * Each character advances 16 px times the size. Returns the x of the text's right edge.
     */
    public static int g_Text(float t_x,float t_y,String t_txt,float t_hx,float t_hy,float t_a,float t_b){
        // The width comes from the character count: "Score 10" has 8 characters, so 128 px before
        // scaling; the height is fixed at 24.
        float t_w=16.0f*t_txt.length();
        g_Add(4,t_x,t_y,t_w,24.0f,t_hx,t_hy).m_txt=t_txt;
        // The right edge for the current size: at x 16, handle 0, size 0.75 and width 128 it is
        // 16+96 = 112; centred at x 100, size 1 and width 64 it is 100-32+64 = 132.
        return (int)(t_x-t_hx*t_w*g_sx/2.0f+t_w*g_sx);
    }
    /**
     * Draws like g_DrawImg; 1 while a touch is down inside the frame.
     */
    public static int g_Button(int t_slot,float t_x,float t_y,int t_frame){
        g_DrawImg(t_slot,t_x,t_y,t_frame);
        if(g_img[t_slot]==null){
            return 0;
        }
        // The hit box uses the image's size times the current size, centred on the point; rotation
        // is not taken into account.
        float t_w=g_img[t_slot].m_w*g_sx;
        float t_h=g_img[t_slot].m_h*g_sy;
        return g_MouseIn(t_x-t_w/2.0f,t_y-t_h/2.0f,t_w,t_h);
    }
    /**
     * Marks this frame's drawing list complete.
     */
    public static int g_Buffer(){
        // Copies into a fresh list, so later g_Add calls that overwrite g_queue slots leave
        // g_shown alone until the next g_Buffer.
        g_shown=new ArrayList<c_Sprite>(g_queue.subList(0,g_Sprtup));
        return 0;
    }
    /**
     * Clears to the CLS colour and replays the last complete list. Images and text take the
     * entry's size and rotation; rectangles, ovals and triangles are drawn as given.
     */
    public static int g_RenderWorld(int t_layer){
        bb_graphics.g_Cls(g_cls[0],g_cls[1],g_cls[2]);
        for(c_Sprite t_s:g_shown){
            float[] t_c=t_s.m_state;
            bb_graphics.g_SetAlpha(t_c[3]);
            bb_graphics.g_SetColor(t_c[0],t_c[1],t_c[2]);
            float t_w=t_s.m_w;
            float t_h=t_s.m_h;
            // m_slot stays 0 for other kinds, so slot 0 is looked up but used only by images.
            c_Image t_img=g_img[t_s.m_slot];
            if(t_s.m_kind==0){
                if(t_img==null){
                    continue;
                }
                t_w=t_img.m_w;
                t_h=t_img.m_h;
            }
            // Handle offsets: handle 1 shifts by half the size, 0 by nothing. A 64 px wide image
            // with handle 1 gives -32.
            float t_lx=-t_s.m_hx*t_w/2.0f;
            float t_ly=-t_s.m_hy*t_h/2.0f;
            if(t_s.m_kind==0 || t_s.m_kind==4){
                // Images and text are drawn inside a pushed transform with the entry's place,
                // rotation and scales, so their offsets are scaled too; popping it afterwards
                // leaves the next entry unaffected.
                bb_graphics.g_PushMatrix(t_s.m_x,t_s.m_y,t_c[6],t_c[4],t_c[5]);
                if(t_s.m_kind==0){
                    bb_graphics.g_DrawImage(t_img,t_lx,t_ly,t_s.m_frame);
                }else{
                    bb_graphics.g_DrawText(t_s.m_txt,t_lx,t_ly);
                }
                bb_graphics.g_PopMatrix();
            }
            if(t_s.m_kind==1){
                // Rectangles and ovals use their given width and height; the entry's size and
                // rotation are ignored.
                bb_graphics.g_DrawRect(t_s.m_x+t_lx,t_s.m_y+t_ly,t_w,t_h);
            }
            if(t_s.m_kind==2){
                bb_graphics.g_DrawOval(t_s.m_x+t_lx,t_s.m_y+t_ly,t_w,t_h);
            }
            if(t_s.m_kind==3){
                // Triangle corners are absolute screen points.
                bb_graphics.g_DrawPoly(t_s.m_pts);
            }
        }
        return 0;
    }
    public static int g_LoadImg(int t_slot,String t_name,int t_w,int t_h,int t_frames){
        g_img[t_slot]=bb_graphics.g_LoadImage(t_name+".png",t_w,t_h,t_frames);
        return 0;
    }
    /**
     * The font's sheet goes into an image slot; text itself is drawn with the device's font.
     */
    public static int g_LoadFont(int t_slot,String t_name){
        // The 16 by 24 cells match the character width and line height that g_Text assumes.
        g_img[t_slot]=bb_graphics.g_LoadImage(t_name+".png",16,24,96);
        return 0;
    }
    /**
     * Loads sound t_n, or with t_n -1 the sound named after the slot.
     */
    public static int g_LoadSFX(int t_slot,int t_n){
        // With t_n -1, slot 98 loads "98.wav".
        g_sfx[t_slot]=bb_audio.g_LoadSound(String.valueOf(t_n==-1 ? t_slot : t_n)+".wav");
        return 0;
    }
    /**
     * A rate of -1 plays at 1; silent while the sound option (Set[1]) is off.
     */
    public static int g_PlaySFX(int t_slot,float t_rate,float t_vol,float t_pan){
        // Set[1] nonzero means sound off; empty slots are skipped.
        if(g_AGAW_Set[1]!=0 || g_sfx[t_slot]==null){
            return 0;
        }
        // Each call takes the next channel in turn, wrapping at the channel count.
        g_channel=(g_channel+1)%bb_audio.g_channels.length;
        bb_audio.g_PlaySound(g_sfx[t_slot],g_channel,t_rate==-1.0f ? 1.0f : t_rate,t_vol,t_pan);
        return 0;
    }
    /**
     * Silent while the music option (Set[2]) is off.
     */
    public static int g_PlayTune(String t_name,int t_loop){
        if(g_AGAW_Set[2]==0){
            bb_audio.g_PlayMusic(t_name+".ogg",t_loop);
        }
        return 0;
    }
    public static int g_StopTune(){
        bb_audio.g_StopMusic();
        return 0;
    }
    /**
     * Reads the device's size and the touch, eases the scroll toward the aim, and moves and
     * fades the particles and score pop-ups.
     */
    public static int g_UpdateWorld(){
        g_jscrw=bb_app.g_DeviceWidth();
        g_jscrh=bb_app.g_DeviceHeight();
        g_AGAW_Orientation=g_jscrh>g_jscrw ? 1 : 0;
        g_msx=0.0f;
        g_msy=0.0f;
        // Movement is measured only when a touch was already down last frame (g_mdAll still holds
        // the old count here), so a new touch gives 0, not a jump from where the last one lifted.
        if(bb_input.g_touches>0 && g_mdAll>0){
            g_msx=bb_input.g_touchx-g_mousex;
            g_msy=bb_input.g_touchy-g_mousey;
        }
        g_mdAll=bb_input.g_touches;
        g_mousex=bb_input.g_touchx;
        g_mousey=bb_input.g_touchy;
        // Moves a fifth of the remaining gap per update: from 0 toward 100 it gives 20, 36, 48.8
        // and so on.
        g_scrx+=(g_aimx-g_scrx)*0.2f;
        g_scry+=(g_aimy-g_scry)*0.2f;
        // All 256 slots are advanced, dead ones too; g_InGame draws only those with life above 0.
        for(int t_i=0;t_i<g_part.length;t_i+=8){
            g_part[t_i]+=g_part[t_i+2];
            g_part[t_i+1]+=g_part[t_i+3];
            // A new particle starts at life 1, so it is drawn for 60 updates while its alpha falls
            // to 0.
            g_part[t_i+4]-=1.0f/60.0f;
        }
        for(int t_i=0;t_i<g_pop.length;t_i+=4){
            // Pop-ups rise 1 px and lose 1 of their 60 life per update.
            g_pop[t_i+1]-=1.0f;
            g_pop[t_i+2]-=1.0f;
        }
        return 0;
    }
    /**
     * 1 while a key of control t_k is held: 0 up, 3 left, 5 right, 8 down, 10 fire, 11 back, 12
     * menu, 20 start.
     */
    public static float g_PlayKey(int t_k,int t_player){
        // A control with no keys listed reads 0.
        int[] t_codes=new int[0];
        if(t_k==0){
            t_codes=new int[]{KeyEvent.KEYCODE_DPAD_UP,KeyEvent.KEYCODE_W};
        }
        if(t_k==3){
            t_codes=new int[]{KeyEvent.KEYCODE_DPAD_LEFT,KeyEvent.KEYCODE_A};
        }
        if(t_k==5){
            t_codes=new int[]{KeyEvent.KEYCODE_DPAD_RIGHT,KeyEvent.KEYCODE_D};
        }
        if(t_k==8){
            t_codes=new int[]{KeyEvent.KEYCODE_DPAD_DOWN,KeyEvent.KEYCODE_S};
        }
        if(t_k==10){
            t_codes=new int[]{KeyEvent.KEYCODE_DPAD_CENTER,KeyEvent.KEYCODE_ENTER,KeyEvent.KEYCODE_SPACE,KeyEvent.KEYCODE_BUTTON_A};
        }
        if(t_k==11){
            t_codes=new int[]{KeyEvent.KEYCODE_BACK,KeyEvent.KEYCODE_ESCAPE,KeyEvent.KEYCODE_BUTTON_B};
        }
        if(t_k==12){
            t_codes=new int[]{KeyEvent.KEYCODE_MENU,KeyEvent.KEYCODE_BUTTON_Y};
        }
        if(t_k==20){
            t_codes=new int[]{KeyEvent.KEYCODE_BUTTON_START,KeyEvent.KEYCODE_P};
        }
        // Any of the control's keys counts; the 1.0 or 0.0 result lets g_ControlX and g_ControlY
        // subtract them.
        for(int t_c:t_codes){
            if(bb_input.g_KeyDown(t_c)!=0){
                return 1.0f;
            }
        }
        return 0.0f;
    }
    public static float g_ControlX(int t_p,int t_n){
        // Right minus left: -1, 0 or 1, and 0 with both held.
        return g_PlayKey(5,t_p)-g_PlayKey(3,t_p);
    }
    public static float g_ControlY(int t_p,int t_n){
        // Down is positive, like screen y.
        return g_PlayKey(8,t_p)-g_PlayKey(0,t_p);
    }
    public static int g_MouseIn(float t_x,float t_y,float t_w,float t_h){
        // Half-open box: a touch exactly at t_x+t_w or t_y+t_h is outside.
        if(g_mdAll>0 && g_mousex>=t_x && g_mousex<t_x+t_w && g_mousey>=t_y && g_mousey<t_y+t_h){
            return 1;
        }
        return 0;
    }
    public static int g_MouseIn_Radius(float t_x,float t_y,float t_r){
        if(g_mdAll>0 && Math.hypot(g_mousex-t_x,g_mousey-t_y)<t_r){
            return 1;
        }
        return 0;
    }
    public static int g_LockKeys(){
        // Sets every lock; the menus lift only g_kdis[9], once everything is released.
        Arrays.fill(g_kdis,1);
        return 0;
    }
    /**
     * A whole number from t_lo to t_hi, both included.
     */
    public static int g_Rand(float t_lo,float t_hi){
        // Floors a draw from t_lo up to t_hi+1, and the min keeps the result at most t_hi: for
        // 0..35 a draw of 35.7 gives 35.
        return Math.min((int)Math.floor(bb_random.g_Rnd2(t_lo,t_hi+1.0f)),(int)t_hi);
    }
    public static String g_Right(String t_s,int t_n){
        // Asking for more characters than the string has returns the whole string, here and in
        // g_Left.
        return t_s.substring(Math.max(0,t_s.length()-t_n));
    }
    public static String g_Left(String t_s,int t_n){
        return t_s.substring(0,Math.min(t_n,t_s.length()));
    }
    /**
     * t_base followed by t_n copies of t_s.
     */
    public static String g_rstr(String t_base,int t_n,String t_s){
        // A negative count adds nothing.
        return t_base+t_s.repeat(Math.max(0,t_n));
    }
    public static String g_MyName(){
        return g_name;
    }
    public static String g_MyUserID(){
        return g_userid;
    }
    /**
     * Each character from 32 to 126 at index i moves forward by the keyword's character at i
     * (mod its length) less 32, within 32..126; others stay.
     */
    public static String g_Scramble(String t_s){
        char[] t_c=t_s.toCharArray();
        for(int t_i=0;t_i<t_c.length && g_keyword.length()>0;t_i=t_i+1){
            if(t_c[t_i]>=32 && t_c[t_i]<=126){
                int t_k=g_keyword.charAt(t_i%g_keyword.length())-32;
                // Shifts within the 95 printable characters: 'A' (65) with keyword character 'C'
                // (67) gives k 35 and 32+(33+35)%95 = 100, 'd'; '~' with k 1 wraps to 32.
                t_c[t_i]=(char)(32+(t_c[t_i]-32+t_k)%95);
            }
        }
        return new String(t_c);
    }
    /**
     * Saves the name, the user id, g_AGAW_Score and g_AGAW_Set as one "{"-separated text.
     */
    public static int g_Save(){
        c_StringStack t_buf=new c_StringStack().m_StringStack_new2();
        // Fixed field order: name, id, 100 scores, 128 settings. g_Load reads by position, so a
        // new field must go at the end.
        t_buf.p_Push4(g_name);
        t_buf.p_Push4(g_userid);
        for(int t_v:g_AGAW_Score){
            t_buf.p_Push4(String.valueOf(t_v));
        }
        for(int t_v:g_AGAW_Set){
            t_buf.p_Push4(String.valueOf(t_v));
        }
        bb_app.g_SaveState(t_buf.p_Join("{"));
        return 0;
    }
    /**
     * Reads what g_Save kept; with nothing saved the name is "Enter Name   ", the scores and
     * settings 0, and a new 16-character user id is made and saved.
     */
    public static int g_Load(){
        String[] t_f=bb_std_lang.split(bb_app.g_LoadState(),"{");
        // Fewer than two fields counts as no save.
        g_name=t_f.length>1 ? t_f[0] : "Enter Name   ";
        g_userid=t_f.length>1 ? t_f[1] : "";
        for(int t_i=0;t_i<g_AGAW_Score.length;t_i=t_i+1){
            // Missing trailing fields read as 0, so a shorter save still loads; each present field
            // must parse as an int.
            g_AGAW_Score[t_i]=2+t_i<t_f.length ? Integer.parseInt(t_f[2+t_i]) : 0;
        }
        for(int t_i=0;t_i<g_AGAW_Set.length;t_i=t_i+1){
            g_AGAW_Set[t_i]=102+t_i<t_f.length ? Integer.parseInt(t_f[102+t_i]) : 0;
        }
        // The id is made once, from 36 symbols, and saved at once so later loads keep it.
        if(g_userid.length()==0){
            String t_abc="ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
            for(int t_i=0;t_i<16;t_i=t_i+1){
                // g_Rand(0,35) covers every index of the 36-character alphabet.
                g_userid+=t_abc.charAt(g_Rand(0.0f,35.0f));
            }
            g_Save();
        }
        return 0;
    }
    /**
     * Zeroes g_obj, g_plr and g_grid where the flag is 1, and clears particles and pop-ups.
     */
    public static int g_FlushGame(int t_o,int t_p,int t_g){
        if(t_o==1){
            Arrays.fill(g_obj,0.0f);
        }
        if(t_p==1){
            Arrays.fill(g_plr,0.0f);
        }
        if(t_g==1){
            Arrays.fill(g_grid,0.0f);
        }
        Arrays.fill(g_part,0.0f);
        Arrays.fill(g_pop,0.0f);
        return 0;
    }
    public static int g_FreeObj(int t_n,int t_size){
        // Clears the first t_n records of t_size floats: t_n 10 and t_size 20 zero indexes 0 to
        // 199.
        Arrays.fill(g_obj,0,t_n*t_size,0.0f);
        return 0;
    }
    /**
     * Sets the game mode, and the game type unless t_type is -1.
     */
    public static int g_Goto(int t_mode,int t_type){
        g_AGAW_GameMode=t_mode;
        if(t_type!=-1){
            g_AGAW_GameType=t_type;
        }
        return 0;
    }
    /**
     * Adds t_points to the score; t_show 1 pops them up at that place in the world, or
     * mid-screen at -3717.
     */
    public static int g_Gimme(int t_points,float t_x,float t_y,int t_show){
        g_plr[50]+=t_points;
        if(t_show==1){
            // Ring of 64; the 65th pop-up replaces the oldest.
            int t_i=g_nextpop;
            g_nextpop=(t_i+1)%g_poptxt.length;
            g_poptxt[t_i]=String.valueOf(t_points);
            // On the sentinel the pop-up goes mid-screen (800 px wide gives x 400) and is flagged
            // on screen, so g_InGame does not subtract the scroll.
            g_pop[t_i*4]=t_x==-3717.0f ? g_jscrw/2 : t_x;
            g_pop[t_i*4+1]=t_y==-3717.0f ? g_jscrh/2 : t_y;
            // Life 60, counted down by g_UpdateWorld.
            g_pop[t_i*4+2]=60.0f;
            g_pop[t_i*4+3]=t_x==-3717.0f ? 1.0f : 0.0f;
        }
        return 0;
    }
    /**
     * A particle of image 70+t_set in the world, flying at t_angle degrees.
     */
    public static int g_ThrowParticle(float t_x,float t_y,int t_set,int t_frame,float t_angle,float t_speed){
        int t_i=g_nextpart*8;
        g_nextpart=(g_nextpart+1)%256;
        double t_rad=Math.toRadians(t_angle);
        g_part[t_i]=t_x;
        g_part[t_i+1]=t_y;
        // 0 degrees flies right and 90 down, since dy is added to y.
        g_part[t_i+2]=(float)(Math.cos(t_rad))*t_speed;
        g_part[t_i+3]=(float)(Math.sin(t_rad))*t_speed;
        g_part[t_i+4]=1.0f;
        // Set 2 draws from image slot 72.
        g_part[t_i+5]=70+t_set;
        g_part[t_i+6]=t_frame;
        return 0;
    }
    /**
     * A field of stars behind the game, shifted with the scroll.
     */
    public static int g_DoStars(float t_x,float t_y,float t_size,float t_alo,float t_ahi){
        for(int t_i=0;t_i<g_stars.length;t_i+=3){
            // Half the scroll and the offset move each star, and the double modulo wraps
            // negatives: x fraction 0.1 on 800 px with scroll 300 gives 80-150 = -70, then
            // (-70+800)%800 = 730.
            float t_px=((g_stars[t_i]*g_jscrw-g_scrx*0.5f+t_x)%g_jscrw+g_jscrw)%g_jscrw;
            float t_py=((g_stars[t_i+1]*g_jscrh-g_scry*0.5f+t_y)%g_jscrh+g_jscrh)%g_jscrh;
            // The brightness fraction picks an alpha between t_alo and t_ahi.
            g_Alpha(t_alo+g_stars[t_i+2]*(t_ahi-t_alo));
            // Queued in screen space; size 1 gives a 2 px square.
            g_Rect(t_px,t_py,2.0f*t_size,2.0f*t_size,1.0f,1.0f);
        }
        g_ResetDraw();
        return 0;
    }
    /**
     * "Score" (g_plr[50]) and "Best" (the board's top score) where the flag is 1.
     */
    public static int g_ShowScores(int t_score,int t_best,int t_a,int t_b,int t_c,int t_d){
        g_ResetDraw();
        g_SetSize(0.75f,-37171.0f);
        if(t_score==1){
            g_Text(16.0f,24.0f,"Score "+String.valueOf((int)(g_plr[50])),0.0f,1.0f,0.0f,0.0f);
        }
        if(t_best==1){
            g_Text(16.0f,56.0f,"Best "+String.valueOf(g_AGAW_Score[g_AGAW_GameType*20]),0.0f,1.0f,0.0f,0.0f);
        }
        g_ResetDraw();
        return 0;
    }
    /**
     * Image 82 with the five local scores of the last played board and, while the online board
     * is in, its five online names and scores. t_x is the board's right edge.
     */
    public static int g_Draw_Scoreboard(float t_x,float t_y,int t_a,int t_b){
        // Moves from the right edge to the centre of the centred image: a right edge of 800 gives
        // 672.
        t_x=t_x-128.0f;
        g_ResetDraw();
        g_DrawImg(82,t_x,t_y,0);
        g_SetSize(0.5f,-37171.0f);
        int t_t=g_AGAW_LastPlay*20;
        for(int t_n=0;t_n<=4;t_n=t_n+1){
            // Rows start 96 px above the image's centre and are 20 px apart.
            float t_ry=t_y-96.0f+t_n*20.0f;
            g_Text(t_x-120.0f,t_ry,String.valueOf(t_n+1)+". "+String.valueOf(g_AGAW_Score[t_t+t_n]),0.0f,1.0f,0.0f,0.0f);
            if(g_AGAW_OnlineBoard==1){
                g_Text(t_x-8.0f,t_ry,g_AGAW_OnName[t_t+t_n]+" "+String.valueOf(g_AGAW_OnScore[t_t+t_n]),0.0f,1.0f,0.0f,0.0f);
            }
        }
        g_ResetDraw();
        return 0;
    }
    public static int g_EndGame(int t_t){
        g_AGAW_EndofGame=1;
        return 0;
    }
    /**
     * Counts the end up, showing "Game Over" and the score; after 180 frames it hands over to
     * mode 1, where c_MyGame ranks the score.
     */
    public static int g_GameOver(){
        // Counting from the 1 that g_EndGame sets, the 180th call reaches 181 and ends the screen.
        g_AGAW_EndofGame+=1;
        g_ResetDraw();
        g_Text(g_jscrw/2,g_jscrh/2-32,"Game Over",1.0f,1.0f,0.0f,0.0f);
        g_Text(g_jscrw/2,g_jscrh/2+32,"Score "+String.valueOf((int)(g_plr[50])),1.0f,1.0f,0.0f,0.0f);
        if(g_AGAW_EndofGame>180){
            g_AGAW_EndofGame=0;
            // -1 keeps the current game type.
            g_Goto(1,-1);
        }
        return 0;
    }
    /**
     * A menu list as c_MyGame's: rows 48 px apart from t_y down with MenuPos[t_pos]
     * highlighted, up, down and fire or a touch; a touch on another row only moves the
     * highlight. g_kdis[9] is its lock. Returns the chosen row, or -1.
     */
    static int g_List(String[] t_rows,int t_pos,float t_x,float t_y){
        int t_chosen=-1;
        int t_n=t_rows.length;
        for(int t_i=0;t_i<t_n;t_i=t_i+1){
            float t_ry=t_y+t_i*48;
            // The hit box runs from t_x to the text's right edge, 20 px above and below the row: 8
            // characters at x 100 and size 1 span 100 to 228.
            int t_w=g_Text(t_x,t_ry,(g_AGAW_MenuPos[t_pos]==t_i ? "> " : "")+t_rows[t_i],0.0f,1.0f,0.0f,0.0f);
            if(g_MouseIn(t_x,t_ry-20.0f,t_w-t_x,40.0f)!=0 && g_kdis[9]==0){
                // Locking at once stops the same held touch from also choosing next frame, so a
                // tap on a row not yet highlighted only highlights it.
                g_LockKeys();
                if(g_AGAW_MenuPos[t_pos]==t_i){
                    t_chosen=t_i;
                }else{
                    g_AGAW_MenuPos[t_pos]=t_i;
                    g_PlaySFX(98,-1.0f,1.0f,0.0f);
                }
            }
        }
        if(g_kdis[9]==0){
            if(g_PlayKey(0,-2)!=0.0f || g_PlayKey(8,-2)!=0.0f){
                // Adding t_n keeps up at row 0 from going negative: 3 rows give (0+3-1)%3 = 2.
                // Down wins when both are held.
                g_AGAW_MenuPos[t_pos]=(g_AGAW_MenuPos[t_pos]+t_n+(g_PlayKey(8,-2)!=0.0f ? 1 : -1))%t_n;
                g_LockKeys();
                g_PlaySFX(98,-1.0f,1.0f,0.0f);
            }else if(g_PlayKey(10,-2)!=0.0f){
                t_chosen=g_AGAW_MenuPos[t_pos];
                g_LockKeys();
            }
        }
        if(t_chosen>-1){
            g_PlaySFX(99,-1.0f,1.0f,0.0f);
        }
        // The lock lifts only on a frame with no touch and none of up, down, fire, back or start
        // held, so holding fire chooses once.
        if(g_mdAll==0 && g_PlayKey(0,-2)==0.0f && g_PlayKey(8,-2)==0.0f && g_PlayKey(10,-2)==0.0f && g_PlayKey(11,-2)==0.0f && g_PlayKey(20,-2)==0.0f){
            g_kdis[9]=0;
        }
        return t_chosen;
    }
    /**
     * Each frame of play: the particles, pop-ups and a pause button; the button, back or start
     * toggles the pause, and the pause shows "Paused" with "Resume" and "End Game".
     */
    public static int g_InGame(){
        g_ResetDraw();
        // Drawn at half size, with alpha equal to life and shifted by the scroll into screen
        // space.
        for(int t_i=0;t_i<g_part.length;t_i+=8){
            if(g_part[t_i+4]>0.0f){
                g_Alpha(g_part[t_i+4]);
                g_SetSize(0.5f,-37171.0f);
                g_DrawImg((int)(g_part[t_i+5]),g_part[t_i]-g_scrx,g_part[t_i+1]-g_scry,(int)(g_part[t_i+6]));
            }
        }
        g_ResetDraw();
        for(int t_i=0;t_i<g_poptxt.length;t_i=t_i+1){
            if(g_pop[t_i*4+2]>0.0f){
                // A flag of 1 means screen coordinates, so the scroll term is multiplied by 0.
                float t_on=g_pop[t_i*4+3];
                // Alpha fades from 1 at life 60 toward 0.
                g_Alpha(g_pop[t_i*4+2]/60.0f);
                g_Text(g_pop[t_i*4]-g_scrx*(1.0f-t_on),g_pop[t_i*4+1]-g_scry*(1.0f-t_on),g_poptxt[t_i],1.0f,1.0f,0.0f,0.0f);
            }
        }
        g_ResetDraw();
        // Once the game is ending, the pause button and pause menu are not handled.
        if(g_AGAW_EndofGame>0){
            return 0;
        }
        int t_hit=g_Button(80,g_jscrw/2,32.0f,0);
        // Back and start also toggle, and the shared lock stops one press from toggling twice.
        if(g_kdis[9]==0 && (t_hit!=0 || g_PlayKey(11,-2)!=0.0f || g_PlayKey(20,-2)!=0.0f)){
            g_AGAW_Paused=1-g_AGAW_Paused;
            g_LockKeys();
            g_PlaySFX(99,-1.0f,1.0f,0.0f);
        }
        if(g_AGAW_Paused==1){
            // Half-transparent black covers the whole screen behind the pause menu.
            g_SetCol(0.0f,0.0f,0.0f,0.5f);
            g_Rect(0.0f,0.0f,g_jscrw,g_jscrh,0.0f,0.0f);
            g_ResetDraw();
            g_Text(g_jscrw/2,g_jscrh/2-96,"Paused",1.0f,1.0f,0.0f,0.0f);
            // MenuPos slot 50; any choice clears the pause, and End Game also sets
            // g_AGAW_EndofGame through g_EndGame.
            int t_c=g_List(new String[]{"Resume","End Game"},50,g_jscrw/2-96,g_jscrh/2);
            if(t_c>-1){
                g_AGAW_Paused=0;
            }
            if(t_c==1){
                g_EndGame(0);
            }
        }else if(g_mdAll==0 && g_PlayKey(11,-2)==0.0f && g_PlayKey(20,-2)==0.0f){
            g_kdis[9]=0;
        }
        return 0;
    }
    /**
     * Sound and music toggles (0 is on) and Back, on a panel sliding in from MenuPos[47]; Back
     * or the back key saves and closes.
     */
    public static int g_Options(int t_t){
        // The offset drops 16 px per frame to 0: from 320 it reaches 0 after 20 frames.
        g_AGAW_MenuPos[47]=Math.max(0,g_AGAW_MenuPos[47]-16);
        float t_x=g_jscrw/4+g_AGAW_MenuPos[47];
        g_ResetDraw();
        g_Text(t_x,64.0f,"Options",0.0f,1.0f,0.0f,0.0f);
        String[] t_on={"On","Off"};
        // Set values index t_on directly, so they must stay 0 or 1; 0 shows On.
        int t_c=g_List(new String[]{"Sound - "+t_on[g_AGAW_Set[1]],"Music - "+t_on[g_AGAW_Set[2]],"Back"},48,t_x,g_jscrh/2-48);
        if(t_c==0 || t_c==1){
            // Row 0 flips Set[1] and row 1 flips Set[2].
            g_AGAW_Set[t_c+1]=1-g_AGAW_Set[t_c+1];
        }
        // && binds before ||: Back chosen, or the back key while unlocked. Settings are saved only
        // on closing.
        if(t_c==2 || g_kdis[9]==0 && g_PlayKey(11,-2)!=0.0f){
            g_Save();
            g_AGAW_OptCred=0;
            g_LockKeys();
        }
        return 0;
    }
    /**
     * The credit rows and Back; Back or the back key closes.
     */
    public static int g_Credits(int t_t){
        g_ResetDraw();
        for(int t_i=0;t_i<g_credits.size();t_i=t_i+1){
            float t_y=48.0f+t_i*40;
            g_Text(g_jscrw/2,t_y,g_credits.get(t_i),1.0f,1.0f,0.0f,0.0f);
            // The -37171 sentinel marks a row with no icon; other rows draw that frame of image 90
            // at quarter size.
            if(g_crediticons.get(t_i)!=-37171){
                g_SetSize(0.25f,-37171.0f);
                g_DrawImg(90,48.0f,t_y,g_crediticons.get(t_i));
                g_ResetDraw();
            }
        }
        // With one row at highlight 0, a single tap or fire picks Back.
        int t_c=g_List(new String[]{"Back"},49,g_jscrw/4,g_jscrh-48);
        if(t_c==0 || g_kdis[9]==0 && g_PlayKey(11,-2)!=0.0f){
            g_AGAW_OptCred=0;
            g_LockKeys();
        }
        return 0;
    }
    /**
     * The credits become one title row, "Credits".
     */
    public static int g_DefaultCredits(){
        g_credits.clear();
        g_crediticons.clear();
        g_credits.add("Credits");
        g_crediticons.add(-37171);
        return 0;
    }
    /**
     * A row of five texts and an icon frame of image 90 (-37171: none).
     */
    public static int g_AddCredit(String t_a,String t_b,String t_c,String t_d,String t_e,int t_icon){
        g_credits.add(t_a+" "+t_b+" "+t_c+" "+t_d+" "+t_e);
        g_crediticons.add(t_icon);
        return 0;
    }
    /**
     * Name entry through the soft keyboard: at most 12 printable characters but "{", the save's
     * and the score text's separator; delete removes one; enter keeps a non-empty name, saves it
     * and forces a score send. Enter or back closes.
     */
    public static int g_EnterName(int t_t){
        // The first call of an entry clears the typed text and pending characters and opens the
        // keyboard; g_typing stops later frames from repeating that.
        if(!g_typing){
            g_typing=true;
            g_typed="";
            bb_input.g_chars.clear();
            bb_input.g_ShowKeyboard(1);
        }
        // Back while unlocked closes without reading characters, so the old name stays.
        boolean t_done=g_kdis[9]==0 && g_PlayKey(11,-2)!=0.0f;
        int t_c;
        // Drains every character queued since the last frame; 0 means none is left.
        while(!t_done && (t_c=bb_input.g_GetChar())!=0){
            // Character 8 deletes the last one and 13 finishes.
            if(t_c==8 && g_typed.length()>0){
                g_typed=g_typed.substring(0,g_typed.length()-1);
            }
            if(t_c>=32 && t_c<=126 && t_c!='{' && g_typed.length()<12){
                g_typed+=(char)(t_c);
            }
            if(t_c==13){
                t_done=true;
                // An empty entry closes without changing the name.
                if(g_typed.length()>0){
                    g_name=g_typed;
                    g_Save();
                    g_AGAW_ForceSend=1;
                }
            }
        }
        g_ResetDraw();
        g_Text(g_jscrw/2,g_jscrh/4,"Enter Name",1.0f,1.0f,0.0f,0.0f);
        g_Text(g_jscrw/2,g_jscrh/2,g_typed+"_",1.0f,1.0f,0.0f,0.0f);
        if(g_mdAll==0 && g_PlayKey(11,-2)==0.0f){
            g_kdis[9]=0;
        }
        // Closing hides the keyboard and locks input, so the finishing press does not also act on
        // the screen beneath.
        if(t_done){
            g_typing=false;
            bb_input.g_ShowKeyboard(0);
            g_AGAW_OptCred=0;
            g_LockKeys();
        }
        return 0;
    }
}

/**
 * One queued drawing entry: its kind (0 image, 1 rectangle, 2 oval, 3 triangle, 4 text), place,
 * size, handles, and the colour, alpha, scale and rotation it was drawn with.
 */
class c_Sprite{
    int m_kind;
    /**
     * Used by images only, with m_frame.
     */
    int m_slot;
    int m_frame;
    float m_x;
    float m_y;
    float m_w;
    float m_h;
    float m_hx;
    float m_hy;
    /**
     * r, g, b, a, sx, sy, rot, as copied by g_Add.
     */
    float[] m_state;
    /**
     * Triangles only: three x,y corner pairs.
     */
    float[] m_pts;
    String m_txt="";
}
