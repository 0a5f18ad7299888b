/*
 * Runs a cave game on the bb_agaw framework, in which a charged blast sets off a chain of bug
 * blasts that must catch a set number of marked bugs. Each frame p_OnUpdate routes by the shared
 * globals g_AGAW_Loader, g_AGAW_OptCred and g_AGAW_GameMode to the step loader, an overlay, the
 * main menu, p_GotoGame, p_Game or p_GotoMenu. State lives in bb_agaw's static arrays: plr for
 * player values, grid for 10-float cells with a row stride of 128, and obj for 10-float object
 * slots. So p_GetLev must fill grid and obj before p_Game reads them. Scores leave through
 * p_SendScores and p_GetURL, and replies return through p_OnHttpRequestComplete.
 */
package com.RenveRex.Bugsplodings;

/**
 * Serves as its own HTTP listener: p_GetURL passes this to each request it builds, so finished
 * requests come back to p_OnHttpRequestComplete.
 */
class c_MyGame extends c_App implements c_IOnHttpRequestComplete{
    /**
     * Holds the most recent request from p_GetURL. p_OnHttpRequestComplete compares replies to it
     * by reference, so only this request's reply updates g_AGAW_WebQueue and g_AGAW_WebReceived,
     * while an older reply still reaches the online-score check.
     */
    c_HttpRequest m_get_req;
    public c_MyGame() {
        super();
        m_get_req=null;
    }
    /**
     * Counts the obj slots, from 0 upward, that are marked bugs: p_Game draws them with other
     * frames, counts them into the on-screen total and gives them state 4 when hit. p_GotoGame
     * sets it to 1, 3 or 5 by game type, and p_GetLev adds g_AGAW_GameType each time it accepts a
     * cave.
     */
    int m_Bugs;
    /**
     * Chains to the framework's App initialiser and returns this, so creation and setup fit in one
     * expression.
     */
    public final c_MyGame m_MyGame_new() {
        super.m_App_new();
        return this;
    }
    /**
     * Sends t_Send appended to t_URL as a GET, escaping only t_Send and only when t_JaySafe is 1.
     * It returns 0 at once without waiting, and the reply is handled later in
     * p_OnHttpRequestComplete.
     */
    public final int p_GetURL(String t_URL,String t_Send,int t_JaySafe) {
        // Swap URL-unsafe characters for the server's *!X!* markers
        if(t_JaySafe==1){
            // The markers are built from asterisks, exclamation marks and capital letters, and
            // none of these is in the replaced set, so no later replacement rewrites an earlier
            // marker and the order of these lines does not change the result; for example the text
            // a b&c ends as a*!U!*b*!A!*c.
            t_Send=bb_std_lang.replace(t_Send,"&","*!A!*");
            t_Send=bb_std_lang.replace(t_Send,"\\","*!B!*");
            t_Send=bb_std_lang.replace(t_Send,"'","*!C!*");
            t_Send=bb_std_lang.replace(t_Send,"`","*!D!*");
            t_Send=bb_std_lang.replace(t_Send,"\"","*!E!*");
            t_Send=bb_std_lang.replace(t_Send,"/","*!F!*");
            t_Send=bb_std_lang.replace(t_Send,">","*!G!*");
            t_Send=bb_std_lang.replace(t_Send,"#","*!H!*");
            t_Send=bb_std_lang.replace(t_Send,"^","*!I!*");
            t_Send=bb_std_lang.replace(t_Send,"{","*!J!*");
            t_Send=bb_std_lang.replace(t_Send,"}","*!K!*");
            t_Send=bb_std_lang.replace(t_Send,"<","*!L!*");
            t_Send=bb_std_lang.replace(t_Send,"|","*!M!*");
            t_Send=bb_std_lang.replace(t_Send,"%","*!P!*");
            t_Send=bb_std_lang.replace(t_Send,"?","*!Q!*");
            t_Send=bb_std_lang.replace(t_Send,"+","*!R!*");
            t_Send=bb_std_lang.replace(t_Send,"$","*!S!*");
            t_Send=bb_std_lang.replace(t_Send,",","*!T!*");
            t_Send=bb_std_lang.replace(t_Send," ","*!U!*");
        }
        // Replacing m_get_req here means a reply to any earlier request that is still pending no
        // longer matches it in p_OnHttpRequestComplete.
        m_get_req=new c_HttpRequest().m_HttpRequest_new2("GET",t_URL+t_Send,this);
        m_get_req.p_Send();
        // Queue state 1 with WebReceived set to N/A marks a request in flight;
        // p_OnHttpRequestComplete moves the queue to 2 and stores the response text.
        bb_agaw.g_AGAW_WebQueue=1;
        bb_agaw.g_AGAW_WebReceived="N/A";
        return 0;
    }
    /**
     * Builds and sends one score packet, but only when names are allowed, g_AGAW_CanSend is 1 and
     * the player has replaced the default name, which is compared with its three trailing spaces.
     * Otherwise it does nothing. It returns 0 in both cases.
     */
    public final int p_SendScores(int t_special) {
        if(bb_agaw.g_AGAW_AllowName!=0 && bb_agaw.g_AGAW_CanSend==1 && bb_agaw.g_MyName().compareTo("Enter Name   ")!=0){
            // Clearing CanSend blocks further sends until a reply arrives, the app resumes, or
            // p_OnUpdate handles g_AGAW_ForceSend; each of these sets it back to 1.
            bb_agaw.g_AGAW_CanSend=0;
            // The packet holds the user id, name, game number, game version and t_special, each
            // followed by a brace. For t_special 0 a pair of numbers per level follows, then the
            // AGAW{ terminator, all joined with no extra separator.
            c_StringStack t_buf=new c_StringStack().m_StringStack_new2();
            t_buf.p_Push4(bb_agaw.g_MyUserID());
            t_buf.p_Push4("{");
            t_buf.p_Push4(bb_agaw.g_MyName());
            t_buf.p_Push4("{");
            // Prefixing 0000 and cutting with g_Right to four characters gives these numeric
            // fields a fixed width.
            t_buf.p_Push4(bb_agaw.g_Right("0000"+String.valueOf(bb_agaw.g_AGAW_GameNum),4));
            t_buf.p_Push4("{");
            t_buf.p_Push4(bb_agaw.g_Right("0000"+String.valueOf(bb_agaw.g_AGAW_GameVersion),4));
            t_buf.p_Push4("{");
            t_buf.p_Push4(bb_agaw.g_Right("0000"+String.valueOf(t_special),4));
            t_buf.p_Push4("{");
            if(t_special==0){
                // Level t_m sends slots 0 and 10 of board t_m+1, which p_GotoMenu keeps as the
                // best score and its paired value. With 3 levels this reads g_AGAW_Score at 20,
                // 30, 40, 50, 60 and 70.
                for(int t_m=0;t_m<=bb_agaw.g_AGAW_Levels-1;t_m=t_m+1){
                    t_buf.p_Push4(String.valueOf(bb_agaw.g_AGAW_Score[(t_m+1)*20]));
                    t_buf.p_Push4("{");
                    t_buf.p_Push4(String.valueOf(bb_agaw.g_AGAW_Score[(t_m+1)*20+10]));
                    t_buf.p_Push4("{");
                }
            }
            t_buf.p_Push4("AGAW{");
            String t_sendb=t_buf.p_Join("");
            // Scrambling happens before p_GetURL's escaping, so the escape markers apply to the
            // scrambled text, not to the raw fields.
            t_sendb=bb_agaw.g_Scramble(t_sendb);
            // Only the payload is passed as t_Send with t_JaySafe 1, so this fixed query part,
            // with its own ampersand, is never escaped.
            String t_send="http://scoreboard.example/Scores.php?Game="+bb_agaw.g_Right("0000"+String.valueOf(bb_agaw.g_AGAW_GameNum),4)+"&Score=";
            p_GetURL(t_send,t_sendb,1);
        }
        return 0;
    }
    public final int p_OnCreate() {
        // Configures the framework, then sets the loader to step 1 and the mode to 0, so the first
        // frames run p_LoadScreen and then the main menu. g_Load runs after those two are set.
        bb_agaw.g_SetGameNumber(533);
        bb_agaw.g_SetKeyword("KEYWORD_PLACEHOLDER");
        bb_agaw.g_AllowName(1);
        bb_agaw.g_OpenGameCenter(1,"GAME_CENTER_ID_PLACEHOLDER");
        // Three levels mean p_SendScores reads boards 1 to 3 of g_AGAW_Score. p_Menu_Basic later
        // overwrites g_AGAW_Levels with its option count.
        bb_agaw.g_AGAW_Levels=3;
        bb_agaw.g_ShowQuitButton(0);
        bb_agaw.g_SetOUYA(0);
        bb_agaw.g_AllowMouseAnalogue(1);
        bb_agaw.g_MixControls(1);
        bb_agaw.g_SetOUYA(1);
        bb_app.g_SetUpdateRate(60);
        bb_agaw.g_SetCLSCol(0,0,0,1.0f);
        bb_agaw.g_ResetDraw();
        bb_agaw.g_AGAW_Loader=1;
        bb_agaw.g_AGAW_GameMode=0;
        bb_agaw.g_Load();
        bb_agaw.g_LockKeys();
        bb_agaw.g_AGAW_MenuPos[0]=1;
        bb_agaw.g_AGAW_MenuPos[2]=1;
        // Starting menu offset 5 near the screen width lets p_MainMenu take 32 off it per frame
        // down to 0 while the main list shows, which slides the background triangles in.
        bb_agaw.g_AGAW_MenuPos[5]=bb_agaw.g_jscrw-32;
        bb_agaw.g_AGAW_OptCred=0;
        bb_agaw.g_FlushGame(1,1,1);
        bb_agaw.g_DefaultCredits();
        bb_agaw.g_AddCredit("","","","","",-37171);
        for(int t_n=0;t_n<=9;t_n=t_n+1){
            bb_agaw.g_Joy_Disable[t_n]=0;
        }
        // Tries one score send at start-up with whatever g_Load restored; the p_SendScores guard
        // makes it do nothing until a name is set. g_AGAW_ForceSend is cleared afterwards so
        // p_OnUpdate does not send again on the first frame.
        p_SendScores(0);
        bb_agaw.g_AGAW_ForceSend=0;
        return 0;
    }
    public final int p_OnResume() {
        // Re-arms score sending after a resume, since p_SendScores clears g_AGAW_CanSend on each
        // send.
        bb_agaw.g_AGAW_CanSend=1;
        bb_agaw.g_OpenGameCenter(-1,"");
        return 0;
    }
    public final int p_OnRender() {
        // The update methods issue the draw calls; this hook only calls g_RenderWorld with 0.
        bb_agaw.g_RenderWorld(0);
        return 0;
    }
    /**
     * Advances one loader step per frame: the branch equal to g_AGAW_Loader loads its asset, then
     * the counter goes up by one and a falling-tile logo and a Loading caption are drawn.
     */
    public final int p_LoadScreen() {
        // Each loader step loads one asset per frame
        if(bb_agaw.g_AGAW_Loader==(1)){
            // Steps with no branch, such as 3, 4, 6 to 29 and 56 to 60, load nothing and only let
            // the animation run.
            bb_agaw.g_SetSet(100,1);
            bb_agaw.g_LoadFont(99,"bandwidth");
            bb_agaw.g_LoadSFX(96,-1);
        }else{
            if(bb_agaw.g_AGAW_Loader==(2)){
                bb_agaw.g_LoadImg(95,"AGAWLogo",32,32,1024);
                bb_agaw.g_LoadSFX(96,-1);
            }else{
                if(bb_agaw.g_AGAW_Loader==(5)){
                    bb_agaw.g_PlaySFX(96,-1.0f,1.0f,0.0f);
                }else{
                    if(bb_agaw.g_AGAW_Loader==(30)){
                        // Index 95 holds the logo cut into 1024 frames of 32 by 32 for the tile
                        // animation; here index 96 gets the same image as a single 1024 by 1024
                        // frame.
                        bb_agaw.g_LoadImg(96,"AGAWLogo",1024,1024,1);
                        bb_agaw.g_LoadSFX(98,-1);
                    }else{
                        if(bb_agaw.g_AGAW_Loader==(31)){
                            bb_agaw.g_LoadImg(70,"part-shapefull",32,32,16);
                            bb_agaw.g_LoadSFX(99,-1);
                        }else{
                            if(bb_agaw.g_AGAW_Loader==(32)){
                                bb_agaw.g_LoadImg(71,"parts_shape",32,32,16);
                                bb_agaw.g_LoadSFX(95,-1);
                            }else{
                                if(bb_agaw.g_AGAW_Loader==(33)){
                                    bb_agaw.g_LoadImg(72,"parts_smoke",32,32,16);
                                }else{
                                    if(bb_agaw.g_AGAW_Loader==(34)){
                                        bb_agaw.g_LoadImg(73,"parts_cluster",32,32,16);
                                    }else{
                                        if(bb_agaw.g_AGAW_Loader==(35)){
                                            bb_agaw.g_LoadImg(74,"parts_stars",32,32,16);
                                        }else{
                                            if(bb_agaw.g_AGAW_Loader==(36)){
                                                bb_agaw.g_LoadImg(80,"Buttons",64,64,16);
                                            }else{
                                                if(bb_agaw.g_AGAW_Loader==(37)){
                                                    bb_agaw.g_LoadImg(90,"icons",128,128,16);
                                                }else{
                                                    if(bb_agaw.g_AGAW_Loader==(38)){
                                                        bb_agaw.g_LoadImg(91,"circle",256,256,4);
                                                    }else{
                                                        if(bb_agaw.g_AGAW_Loader==(39)){
                                                            bb_agaw.g_LoadImg(69,"logo",1024,512,1);
                                                        }else{
                                                            if(bb_agaw.g_AGAW_Loader==(40)){
                                                                bb_agaw.g_LoadImg(68,"menu",1024,1024,4);
                                                            }else{
                                                                if(bb_agaw.g_AGAW_Loader==(41)){
                                                                    bb_agaw.g_LoadImg(81,"options",68,68,49);
                                                                }else{
                                                                    if(bb_agaw.g_AGAW_Loader==(42)){
                                                                        bb_agaw.g_LoadImg(82,"scoreboard",256,256,1);
                                                                    }else{
                                                                        if(bb_agaw.g_AGAW_Loader==(43)){
                                                                            bb_agaw.g_LoadImg(1,"gfx",36,36,47);
                                                                        }else{
                                                                            if(bb_agaw.g_AGAW_Loader==(44)){
                                                                                bb_agaw.g_LoadSFX(1,-1);
                                                                            }else{
                                                                                if(bb_agaw.g_AGAW_Loader==(45)){
                                                                                    bb_agaw.g_LoadSFX(2,-1);
                                                                                }else{
                                                                                    if(bb_agaw.g_AGAW_Loader==(46)){
                                                                                        bb_agaw.g_LoadSFX(3,-1);
                                                                                    }else{
                                                                                        if(bb_agaw.g_AGAW_Loader==(47)){
                                                                                            bb_agaw.g_LoadSFX(4,-1);
                                                                                        }else{
                                                                                            if(bb_agaw.g_AGAW_Loader==(48)){
                                                                                                bb_agaw.g_LoadSFX(5,-1);
                                                                                            }else{
                                                                                                if(bb_agaw.g_AGAW_Loader==(49)){
                                                                                                    bb_agaw.g_LoadSFX(10,-1);
                                                                                                }else{
                                                                                                    if(bb_agaw.g_AGAW_Loader==(50)){
                                                                                                        bb_agaw.g_LoadSFX(11,-1);
                                                                                                    }else{
                                                                                                        if(bb_agaw.g_AGAW_Loader==(51)){
                                                                                                            bb_agaw.g_LoadSFX(12,-1);
                                                                                                        }else{
                                                                                                            if(bb_agaw.g_AGAW_Loader==(52)){
                                                                                                                bb_agaw.g_LoadSFX(13,-1);
                                                                                                            }else{
                                                                                                                if(bb_agaw.g_AGAW_Loader==(53)){
                                                                                                                    bb_agaw.g_LoadSFX(14,-1);
                                                                                                                }else{
                                                                                                                    if(bb_agaw.g_AGAW_Loader==(54)){
                                                                                                                        bb_agaw.g_LoadSFX(6,-1);
                                                                                                                    }else{
                                                                                                                        if(bb_agaw.g_AGAW_Loader==(55)){
                                                                                                                            bb_agaw.g_LoadSFX(7,-1);
                                                                                                                        }else{
                                                                                                                            // Past 60 the counter resets to 0, so the increment
                                                                                                                            // below is skipped. Because p_OnUpdate checks for a
                                                                                                                            // zero loader after calling this, the menu already
                                                                                                                            // runs in that same frame.
                                                                                                                            if(bb_agaw.g_AGAW_Loader>(60)){
                                                                                                                                bb_agaw.g_AGAW_Loader=0;
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Each loading frame pins menu offset 10 at -64, so once loading ends p_MainMenu grows it
        // by 4 per frame to 140, which takes 51 frames.
        if(bb_agaw.g_AGAW_Loader>0){
            bb_agaw.g_AGAW_Loader+=1;
            bb_agaw.g_AGAW_MenuPos[10]=-64;
        }
        bb_agaw.g_ResetDraw();
        bb_agaw.g_SetCol(180.0f,160.0f,120.0f,-100.0f);
        bb_agaw.g_Rect(-128.0f,-128.0f,bb_agaw.g_jscrw+256,bb_agaw.g_jscrh+256,0.0f,0.0f);
        bb_agaw.g_ResetDraw();
        // 15 cells of 15.99 pixels make 239.85, so cell 15 of the 32 by 32 tile grid sits at the
        // screen centre.
        float t_cx=bb_agaw.g_jscrw/2-239.85f;
        float t_cy=bb_agaw.g_jscrh/2-239.85f;
        if(bb_agaw.g_AGAW_Loader>2){
            bb_agaw.g_SetSize(0.5f,-37171.0f);
            for(int t_x=0;t_x<=31;t_x=t_x+1){
                for(int t_y=0;t_y<=31;t_y=t_y+1){
                    // A tile sits t_u squared times 5 pixels above its place until the counter
                    // reaches 30 - (y - 0.3x)/4. For example, at loader 10 the tile at x 0, y 0
                    // has t_u 20 and is drawn 2000 pixels up. That tile lands at loader 30, the
                    // one at x 0, y 31 at loader 23, and the one at x 31, y 0 at 33, so lower rows
                    // settle first and right-hand columns last.
                    float t_u=30.0f-(t_y-t_x*0.3f)/4.0f-bb_agaw.g_AGAW_Loader;
                    if(t_u<0.0f){
                        t_u=0.0f;
                    }
                    t_u=t_u*5.0f*t_u;
                    // Frame y*32+x picks the matching piece of the 1024-frame logo, so the settled
                    // tiles rebuild the whole image.
                    bb_agaw.g_DrawImg(95,t_x*15.99f+t_cx,t_y*15.99f+t_cy-t_u,t_y*32+t_x);
                }
            }
        }
        bb_agaw.g_ResetDraw();
        // The count passed to g_rstr on each side cycles through 1, 2, 3 and 4 as the loader
        // advances; for example it is 2 at loader 5.
        String t_ftxt=bb_agaw.g_rstr("",bb_agaw.g_AGAW_Loader%4+1,".")+"Loading"+bb_agaw.g_rstr("",bb_agaw.g_AGAW_Loader%4+1,".");
        bb_agaw.g_Text(bb_agaw.g_jscrw/2,bb_agaw.g_jscrh-64,t_ftxt,1.0f,1.0f,0.0f,0.0f);
        return 0;
    }
    /**
     * Draws one text menu row, prefixed with > when t_is is 1, and returns g_MouseIn for a box
     * that starts at t_dx, spans the drawn text and is t_gap - 8 tall, centred on t_dy. Any other
     * t_is draws nothing and leaves the box zero wide.
     */
    public final int p_TBut(float t_dx,float t_dy,String t_txt,int t_is,int t_gap) {
        int t_w=0;
        if(t_is==0){
            t_w=bb_agaw.g_Text(t_dx,t_dy,t_txt,0.0f,1.0f,0.0f,0.0f);
        }
        if(t_is==1){
            t_w=bb_agaw.g_Text(t_dx,t_dy,"> "+t_txt,0.0f,1.0f,0.0f,0.0f);
        }
        // g_Text's return is used as the right edge, so t_w - t_dx is the width; with a gap of 48
        // the box starts at t_dy - 20 and is 40 pixels tall.
        return bb_agaw.g_MouseIn(t_dx,t_dy-(t_gap-8)/2,t_w-t_dx,t_gap-8);
    }
    /**
     * Shows one row per string and returns the 1-based index picked this frame, or -1 when nothing
     * is picked. The highlight lives in menu offset 2 and persists between frames.
     */
    public final int p_Menu_Basic(String[] t_MenuSelections) {
        // Levels follow the list length; with the three difficulty rows this matches the three
        // boards p_SendScores reads.
        bb_agaw.g_AGAW_Levels=bb_std_lang.length(t_MenuSelections);
        int t_Selected=-1;
        // Adds 32 per frame to menu offset 5; p_MainMenu clamps it to the screen width and uses it
        // to slide the triangles and the scoreboard.
        bb_agaw.g_AGAW_MenuPos[5]=bb_agaw.g_AGAW_MenuPos[5]+32;
        bb_agaw.g_ResetDraw();
        bb_agaw.g_AGAW_MenuPos[12]=bb_std_lang.length(t_MenuSelections);
        int t_gap=48;
        int t_b=0;
        int t_n=0;
        // Rows are stacked up from the bottom, so the last row ends at the screen bottom; three
        // rows at gap 48 start at jscrh - 144.
        int t_y=bb_agaw.g_jscrh-bb_std_lang.length(t_MenuSelections)*t_gap;
        t_n=0;
        do{
            if(!(t_n<=bb_std_lang.length(t_MenuSelections)-1)){
                break;
            }
            t_b=p_TBut(0.25f*bb_agaw.g_jscrw,t_y,t_MenuSelections[t_n],(bb_agaw.g_AGAW_MenuPos[2]==t_n ? 1 : 0),t_gap);
            // Confirm key 10 on the highlighted row counts as a click on it.
            if(bb_agaw.g_AGAW_MenuPos[2]==t_n && bb_agaw.g_PlayKey(10,-2)!=0.0f && bb_agaw.g_kdis[0]==0){
                t_b=1;
            }
            t_y+=t_gap;
            // A click on another row only moves the highlight; a click or confirm on the
            // highlighted row selects it.
            if(t_b==1 && bb_agaw.g_AGAW_MenuPos[2]!=t_n && bb_agaw.g_kdis[0]==0){
                bb_agaw.g_AGAW_MenuPos[2]=t_n;
                bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
                bb_agaw.g_LockKeys();
            }
            if(t_b==1 && bb_agaw.g_AGAW_MenuPos[2]==t_n && bb_agaw.g_kdis[0]==0){
                // t_n+1 makes the first row 1, so any pick is positive and -1 keeps meaning none.
                t_Selected=t_n+1;
                bb_agaw.g_PlaySFX(99,-1.0f,1.0f,0.0f);
                bb_agaw.g_LockKeys();
            }
            t_n=t_n+1;
        }while(!(false));
        // Keys 0 and 8 move the highlight up and down, and the checks below wrap it: up from row 0
        // goes to the last row, and down from the last row goes to 0.
        if(bb_agaw.g_PlayKey(0,-2)!=0.0f && bb_agaw.g_kdis[0]==0){
            bb_agaw.g_AGAW_MenuPos[2]=bb_agaw.g_AGAW_MenuPos[2]-1;
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
        }
        if(bb_agaw.g_PlayKey(8,-2)!=0.0f && bb_agaw.g_kdis[0]==0){
            bb_agaw.g_AGAW_MenuPos[2]=bb_agaw.g_AGAW_MenuPos[2]+1;
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
        }
        if(bb_agaw.g_AGAW_MenuPos[2]<0){
            bb_agaw.g_AGAW_MenuPos[2]=bb_std_lang.length(t_MenuSelections)-1;
        }
        if(bb_agaw.g_AGAW_MenuPos[2]>bb_std_lang.length(t_MenuSelections)-1){
            bb_agaw.g_AGAW_MenuPos[2]=0;
        }
        bb_agaw.g_ResetDraw();
        bb_agaw.g_Alpha(0.75f);
        // Button 90, or any of keys 11, 12 and 20, sets menu offset 0 back to 1, which makes
        // p_MainMenu show the main list instead of this one.
        if(bb_agaw.g_Button(90,64.0f,64.0f,11)!=0 && bb_agaw.g_kdis[0]==0){
            bb_agaw.g_LockKeys();
            bb_agaw.g_AGAW_MenuPos[0]=1;
            bb_agaw.g_PlaySFX(99,-1.0f,1.0f,0.0f);
        }
        if((bb_agaw.g_PlayKey(11,-2)!=0.0f || bb_agaw.g_PlayKey(12,-2)!=0.0f || bb_agaw.g_PlayKey(20,-2)!=0.0f) && bb_agaw.g_kdis[0]==0){
            bb_agaw.g_LockKeys();
            bb_agaw.g_AGAW_MenuPos[0]=1;
            bb_agaw.g_PlaySFX(99,-1.0f,1.0f,0.0f);
        }
        // kdis[0] is cleared only once the mouse and every key this menu reads are released, so a
        // held key or touch acts once, not on every frame.
        if(bb_agaw.g_mdAll==0 && bb_agaw.g_PlayKey(0,-2)==0.0f && bb_agaw.g_PlayKey(8,-2)==0.0f && bb_agaw.g_PlayKey(10,-2)==0.0f){
            if(bb_agaw.g_PlayKey(11,-2)==0.0f && bb_agaw.g_PlayKey(12,-2)==0.0f && bb_agaw.g_PlayKey(20,-2)==0.0f){
                bb_agaw.g_kdis[0]=0;
            }
        }
        return t_Selected;
    }
    /**
     * Runs the main list without the name row: Start Game, Options, Credits, and Quit when
     * g_HasQuit is 1, plus a badge button when g_AGAW_HasBadges is 1. The highlight is menu offset
     * 1, with -1 for the badge button. It returns 0 and reports choices through globals.
     */
    public final int p_Menu_A() {
        bb_agaw.g_ResetDraw();
        int t_b1=0;
        int t_b2=0;
        int t_b3=0;
        int t_b4=0;
        int t_bgc=0;
        int t_t=2;
        int t_gap=48;
        // Four rows of 48 take 192 pixels and three take 144, so the last row ends at the same
        // height with or without Quit.
        int t_y=bb_agaw.g_jscrh-192;
        if(bb_agaw.g_HasQuit==0){
            t_y=bb_agaw.g_jscrh-144;
        }
        bb_agaw.g_SetSize(0.5f,-37171.0f);
        // The badge button is drawn larger while it holds the highlight.
        if(bb_agaw.g_AGAW_MenuPos[1]==-1){
            bb_agaw.g_SetSize(0.75f,-37171.0f);
        }
        if(bb_agaw.g_AGAW_HasBadges==1){
            t_bgc=bb_agaw.g_Button(90,32.0f,bb_agaw.g_jscrh/2,15);
        }
        bb_agaw.g_SetSize(1.0f,-37171.0f);
        t_b1=p_TBut(0.25f*bb_agaw.g_jscrw,t_y,"Start Game",(bb_agaw.g_AGAW_MenuPos[1]==0 ? 1 : 0),t_gap);
        t_y+=t_gap;
        t_b2=p_TBut(0.25f*bb_agaw.g_jscrw,t_y,"Options",(bb_agaw.g_AGAW_MenuPos[1]==1 ? 1 : 0),t_gap);
        t_y+=t_gap;
        t_b3=p_TBut(0.25f*bb_agaw.g_jscrw,t_y,"Credits",(bb_agaw.g_AGAW_MenuPos[1]==2 ? 1 : 0),t_gap);
        t_y+=t_gap;
        if(bb_agaw.g_HasQuit==1){
            t_t=3;
            t_b4=p_TBut(0.25f*bb_agaw.g_jscrw,t_y,"Quit",(bb_agaw.g_AGAW_MenuPos[1]==3 ? 1 : 0),t_gap);
            t_y+=t_gap;
        }
        // First pass: a click on an entry that is not highlighted only moves the highlight and
        // clears its flag, so that click does not also activate the entry below.
        if(t_bgc!=0 && bb_agaw.g_AGAW_MenuPos[1]!=-1 && bb_agaw.g_kdis[0]==0){
            t_bgc=0;
            bb_agaw.g_AGAW_MenuPos[1]=-1;
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
        }
        if(t_b1!=0 && bb_agaw.g_AGAW_MenuPos[1]!=0 && bb_agaw.g_kdis[0]==0){
            t_b1=0;
            bb_agaw.g_AGAW_MenuPos[1]=0;
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
        }
        if(t_b2!=0 && bb_agaw.g_AGAW_MenuPos[1]!=1 && bb_agaw.g_kdis[0]==0){
            t_b2=0;
            bb_agaw.g_AGAW_MenuPos[1]=1;
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
        }
        if(t_b3!=0 && bb_agaw.g_AGAW_MenuPos[1]!=2 && bb_agaw.g_kdis[0]==0){
            t_b3=0;
            bb_agaw.g_AGAW_MenuPos[1]=2;
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
        }
        if(t_b4!=0 && bb_agaw.g_AGAW_MenuPos[1]!=3 && bb_agaw.g_kdis[0]==0){
            t_b4=0;
            bb_agaw.g_AGAW_MenuPos[1]=3;
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
        }
        // Key 3 jumps to the badge button and key 5 returns to Start Game. Up and down stop at 0
        // and at t_t here, instead of wrapping as in p_Menu_Basic.
        if(bb_agaw.g_PlayKey(3,-2)!=0.0f && bb_agaw.g_AGAW_MenuPos[1]>-1 && bb_agaw.g_AGAW_HasBadges==1 && bb_agaw.g_kdis[0]==0){
            bb_agaw.g_AGAW_MenuPos[1]=-1;
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
        }
        if(bb_agaw.g_PlayKey(5,-2)!=0.0f && bb_agaw.g_AGAW_MenuPos[1]==-1 && bb_agaw.g_kdis[0]==0){
            bb_agaw.g_AGAW_MenuPos[1]=0;
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
        }
        if(bb_agaw.g_PlayKey(0,-2)!=0.0f && bb_agaw.g_AGAW_MenuPos[1]>0 && bb_agaw.g_kdis[0]==0){
            bb_agaw.g_AGAW_MenuPos[1]=bb_agaw.g_AGAW_MenuPos[1]-1;
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
        }
        if(bb_agaw.g_PlayKey(8,-2)!=0.0f && bb_agaw.g_AGAW_MenuPos[1]<t_t && bb_agaw.g_kdis[0]==0){
            bb_agaw.g_AGAW_MenuPos[1]=bb_agaw.g_AGAW_MenuPos[1]+1;
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
        }
        // Confirm key 10 sets the flag of whichever entry is highlighted.
        if(bb_agaw.g_PlayKey(10,-2)!=0.0f && bb_agaw.g_AGAW_MenuPos[1]==-1){
            t_bgc=1;
        }
        if(bb_agaw.g_PlayKey(10,-2)!=0.0f && bb_agaw.g_AGAW_MenuPos[1]==0){
            t_b1=1;
        }
        if(bb_agaw.g_PlayKey(10,-2)!=0.0f && bb_agaw.g_AGAW_MenuPos[1]==1){
            t_b2=1;
        }
        if(bb_agaw.g_PlayKey(10,-2)!=0.0f && bb_agaw.g_AGAW_MenuPos[1]==2){
            t_b3=1;
        }
        if(bb_agaw.g_PlayKey(10,-2)!=0.0f && bb_agaw.g_AGAW_MenuPos[1]==3){
            t_b4=1;
        }
        // Unlike p_Menu_Basic, this release check ignores keys 12 and 20.
        if(bb_agaw.g_mdAll==0 && bb_agaw.g_PlayKey(0,-2)==0.0f && bb_agaw.g_PlayKey(8,-2)==0.0f && bb_agaw.g_PlayKey(10,-2)==0.0f){
            if(bb_agaw.g_PlayKey(11,-2)==0.0f){
                bb_agaw.g_kdis[0]=0;
            }
        }
        // Second pass activates the flagged entry. Badges open overlay 5 and Options open overlay
        // 1, both with menu offset 47 at 128. Start Game sets menu offset 0 to 2, so p_MainMenu
        // shows the difficulty list. Credits open overlay 2, which p_OnUpdate runs through
        // g_Credits.
        if(t_bgc!=0 && bb_agaw.g_kdis[0]==0){
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(99,-1.0f,1.0f,0.0f);
            bb_agaw.g_AGAW_OptCred=5;
            bb_agaw.g_AGAW_MenuPos[47]=128;
        }
        if(t_b1!=0 && bb_agaw.g_kdis[0]==0){
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(99,-1.0f,1.0f,0.0f);
            bb_agaw.g_AGAW_MenuPos[0]=2;
            bb_agaw.g_AGAW_MenuPos[3]=1;
        }
        if(t_b2!=0 && bb_agaw.g_kdis[0]==0){
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(99,-1.0f,1.0f,0.0f);
            bb_agaw.g_AGAW_OptCred=1;
            bb_agaw.g_AGAW_MenuPos[47]=128;
        }
        if(t_b3!=0 && bb_agaw.g_kdis[0]==0){
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(99,-1.0f,1.0f,0.0f);
            bb_agaw.g_AGAW_OptCred=2;
        }
        // Quit calls bb_std_lang.error with an empty message.
        if(t_b4!=0 && bb_agaw.g_kdis[0]==0){
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(99,-1.0f,1.0f,0.0f);
            bb_std_lang.error("");
        }
        return 0;
    }
    /**
     * Uses the same two-pass scheme as p_Menu_A, with a Name row after Start Game, no badge button
     * and 40-pixel gaps. The indices shift so that Quit is 4.
     */
    public final int p_Menu_A_Plus() {
        bb_agaw.g_ResetDraw();
        bb_agaw.g_SetSize(0.75f,-37171.0f);
        int t_b1=0;
        int t_b2=0;
        int t_b3=0;
        int t_b4=0;
        int t_b5=0;
        int t_t=3;
        int t_gap=40;
        // Five rows of 40 take 200 pixels and four take 160, so the bottom row lands at the same
        // height with or without Quit.
        int t_y=bb_agaw.g_jscrh-200;
        if(bb_agaw.g_HasQuit==0){
            t_y=bb_agaw.g_jscrh-160;
        }
        t_b1=p_TBut(0.25f*bb_agaw.g_jscrw,t_y,"Start Game",(bb_agaw.g_AGAW_MenuPos[1]==0 ? 1 : 0),t_gap);
        t_y+=t_gap;
        // The row text includes the current name, so a changed name appears on the next frame.
        t_b2=p_TBut(0.25f*bb_agaw.g_jscrw,t_y,"Name - "+bb_agaw.g_MyName(),(bb_agaw.g_AGAW_MenuPos[1]==1 ? 1 : 0),t_gap);
        t_y+=t_gap;
        t_b3=p_TBut(0.25f*bb_agaw.g_jscrw,t_y,"Options",(bb_agaw.g_AGAW_MenuPos[1]==2 ? 1 : 0),t_gap);
        t_y+=t_gap;
        t_b4=p_TBut(0.25f*bb_agaw.g_jscrw,t_y,"Credits",(bb_agaw.g_AGAW_MenuPos[1]==3 ? 1 : 0),t_gap);
        t_y+=t_gap;
        if(bb_agaw.g_HasQuit==1){
            t_t=4;
            t_b5=p_TBut(0.25f*bb_agaw.g_jscrw,t_y,"Quit",(bb_agaw.g_AGAW_MenuPos[1]==4 ? 1 : 0),t_gap);
            t_y+=t_gap;
        }
        if(t_b1!=0 && bb_agaw.g_AGAW_MenuPos[1]!=0 && bb_agaw.g_kdis[0]==0){
            t_b1=0;
            bb_agaw.g_AGAW_MenuPos[1]=0;
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
        }
        if(t_b2!=0 && bb_agaw.g_AGAW_MenuPos[1]!=1 && bb_agaw.g_kdis[0]==0){
            t_b2=0;
            bb_agaw.g_AGAW_MenuPos[1]=1;
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
        }
        if(t_b3!=0 && bb_agaw.g_AGAW_MenuPos[1]!=2 && bb_agaw.g_kdis[0]==0){
            t_b3=0;
            bb_agaw.g_AGAW_MenuPos[1]=2;
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
        }
        if(t_b4!=0 && bb_agaw.g_AGAW_MenuPos[1]!=3 && bb_agaw.g_kdis[0]==0){
            t_b4=0;
            bb_agaw.g_AGAW_MenuPos[1]=3;
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
        }
        if(t_b5!=0 && bb_agaw.g_AGAW_MenuPos[1]!=4 && bb_agaw.g_kdis[0]==0){
            t_b5=0;
            bb_agaw.g_AGAW_MenuPos[1]=4;
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
        }
        if(bb_agaw.g_PlayKey(0,-2)!=0.0f && bb_agaw.g_AGAW_MenuPos[1]>0 && bb_agaw.g_kdis[0]==0){
            bb_agaw.g_AGAW_MenuPos[1]=bb_agaw.g_AGAW_MenuPos[1]-1;
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
        }
        if(bb_agaw.g_PlayKey(8,-2)!=0.0f && bb_agaw.g_AGAW_MenuPos[1]<t_t && bb_agaw.g_kdis[0]==0){
            bb_agaw.g_AGAW_MenuPos[1]=bb_agaw.g_AGAW_MenuPos[1]+1;
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
        }
        if(bb_agaw.g_PlayKey(10,-2)!=0.0f && bb_agaw.g_AGAW_MenuPos[1]==0){
            t_b1=1;
        }
        if(bb_agaw.g_PlayKey(10,-2)!=0.0f && bb_agaw.g_AGAW_MenuPos[1]==1){
            t_b2=1;
        }
        if(bb_agaw.g_PlayKey(10,-2)!=0.0f && bb_agaw.g_AGAW_MenuPos[1]==2){
            t_b3=1;
        }
        if(bb_agaw.g_PlayKey(10,-2)!=0.0f && bb_agaw.g_AGAW_MenuPos[1]==3){
            t_b4=1;
        }
        if(bb_agaw.g_PlayKey(10,-2)!=0.0f && bb_agaw.g_AGAW_MenuPos[1]==4){
            t_b5=1;
        }
        if(bb_agaw.g_mdAll==0 && bb_agaw.g_PlayKey(0,-2)==0.0f && bb_agaw.g_PlayKey(8,-2)==0.0f && bb_agaw.g_PlayKey(10,-2)==0.0f){
            if(bb_agaw.g_PlayKey(11,-2)==0.0f){
                bb_agaw.g_kdis[0]=0;
            }
        }
        if(t_b1!=0 && bb_agaw.g_kdis[0]==0){
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(99,-1.0f,1.0f,0.0f);
            bb_agaw.g_AGAW_MenuPos[0]=2;
            bb_agaw.g_AGAW_MenuPos[3]=1;
        }
        // Name opens overlay 3, which p_OnUpdate runs through g_EnterName, with menu offset 47 set
        // to 0 rather than 128.
        if(t_b2!=0 && bb_agaw.g_kdis[0]==0){
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(99,-1.0f,1.0f,0.0f);
            bb_agaw.g_AGAW_OptCred=3;
            bb_agaw.g_AGAW_MenuPos[47]=0;
        }
        if(t_b3!=0 && bb_agaw.g_kdis[0]==0){
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(99,-1.0f,1.0f,0.0f);
            bb_agaw.g_AGAW_OptCred=1;
            bb_agaw.g_AGAW_MenuPos[47]=128;
        }
        if(t_b4!=0 && bb_agaw.g_kdis[0]==0){
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(99,-1.0f,1.0f,0.0f);
            bb_agaw.g_AGAW_OptCred=2;
        }
        if(t_b5!=0 && bb_agaw.g_kdis[0]==0){
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(99,-1.0f,1.0f,0.0f);
            bb_std_lang.error("");
        }
        return 0;
    }
    /**
     * Draws the main menu each frame. Three pieces of image 68 slide in as a bar value grows, and
     * the active list runs on top. Two triangles and the scoreboard slide with menu offset 5, and
     * the logo drops with the last piece.
     */
    public final int p_MainMenu() {
        bb_agaw.g_SetCLSCol(80,140,80,1.0f);
        if(bb_agaw.g_mdAll==0){
            // kdis[9] is cleared whenever no mouse button is down.
            bb_agaw.g_kdis[9]=0;
        }
        // The bar value is read before this frame's step of 4 and is capped at 140.
        int t_BarWide=bb_agaw.g_AGAW_MenuPos[10];
        if(bb_agaw.g_AGAW_MenuPos[10]<140){
            bb_agaw.g_AGAW_MenuPos[10]=bb_agaw.g_AGAW_MenuPos[10]+4;
        }
        if(bb_agaw.g_AGAW_MenuPos[10]>140){
            bb_agaw.g_AGAW_MenuPos[10]=140;
        }
        bb_agaw.g_ResetDraw();
        bb_agaw.g_SetSize(0.85f,-37171.0f);
        // Each piece is pushed out by 8 pixels per unit the bar lacks from its own threshold,
        // which is 140, 120 or 100. With the bar at 100, the first piece is 320 pixels up, the
        // second 160 pixels left and the third in place, so the pieces arrive third, second, then
        // first.
        int t_far=-(t_BarWide-140);
        if(t_far<0){
            t_far=0;
        }
        bb_agaw.g_DrawImg(68,bb_agaw.g_jscrw/2,bb_agaw.g_jscrh/2-t_far*8,0);
        t_far=-(t_BarWide-120);
        if(t_far<0){
            t_far=0;
        }
        bb_agaw.g_DrawImg(68,bb_agaw.g_jscrw/2-t_far*8,bb_agaw.g_jscrh/2,2);
        t_far=-(t_BarWide-100);
        if(t_far<0){
            t_far=0;
        }
        bb_agaw.g_DrawImg(68,bb_agaw.g_jscrw/2,bb_agaw.g_jscrh/2+t_far*8,1);
        bb_agaw.g_ResetDraw();
        int t_t=-1;
        // The difficulty list only shows after Start Game sets menu offset 0 to 2. Its 1-based
        // pick goes to g_Goto with 11, and p_OnUpdate runs p_GotoGame while the mode is 11.
        if(bb_agaw.g_AGAW_MenuPos[0]==2){
            t_t=p_Menu_Basic(new String[]{"Easy","Normal","Hard"});
        }
        if(t_t>-1){
            bb_agaw.g_Goto(11,t_t);
            bb_agaw.g_GuessControlMethod();
        }
        bb_agaw.g_ResetDraw();
        bb_agaw.g_SetRot(45.0f);
        bb_agaw.g_SetCol(100.0f,100.0f,0.0f,0.75f);
        // t_x is minus twice menu offset 5, so the two triangles move in opposite directions as
        // offset 5 changes. It also places the scoreboard, whose x is 3*jscrw + 64 at offset 0 and
        // jscrw + 64 at offset jscrw.
        int t_x=-bb_agaw.g_AGAW_MenuPos[5]*2;
        bb_agaw.g_Triangle(t_x-124,-128.0f,bb_agaw.g_jscrw+132+t_x,bb_agaw.g_jscrh+128,t_x-124,bb_agaw.g_jscrh+128);
        bb_agaw.g_SetCol(100.0f,50.0f,0.0f,-100.0f);
        bb_agaw.g_Triangle(-128-t_x,-128.0f,bb_agaw.g_jscrw+132-t_x,-128.0f,bb_agaw.g_jscrw+132-t_x,bb_agaw.g_jscrh+128);
        bb_agaw.g_ResetDraw();
        // While the main list shows, offset 5 shrinks by 32 per frame, the opposite of
        // p_Menu_Basic's growth. The clamps below keep it between 0 and the screen width.
        if(bb_agaw.g_AGAW_MenuPos[0]==1){
            if(bb_agaw.g_AGAW_AllowName==0){
                p_Menu_A();
            }
            if(bb_agaw.g_AGAW_AllowName==1){
                p_Menu_A_Plus();
            }
            bb_agaw.g_AGAW_MenuPos[5]=bb_agaw.g_AGAW_MenuPos[5]-32;
        }
        if(bb_agaw.g_AGAW_MenuPos[5]<0){
            bb_agaw.g_AGAW_MenuPos[5]=0;
        }
        if(bb_agaw.g_AGAW_MenuPos[5]>bb_agaw.g_jscrw){
            bb_agaw.g_AGAW_MenuPos[5]=bb_agaw.g_jscrw;
        }
        bb_agaw.g_ResetDraw();
        // The logo reuses t_far from the third piece, so it drops in with the last piece.
        // Orientations 0 and 1 use a different size and height.
        if(bb_agaw.g_AGAW_Orientation==0){
            bb_agaw.g_SetSize(0.4f,-37171.0f);
            bb_agaw.g_DrawImg(69,bb_agaw.g_jscrw/2,128-t_far*8,0);
        }
        if(bb_agaw.g_AGAW_Orientation==1){
            bb_agaw.g_SetSize(0.35f,-37171.0f);
            bb_agaw.g_DrawImg(69,bb_agaw.g_jscrw/2,160-t_far*8,0);
        }
        bb_agaw.g_SetSize(1.0f,-37171.0f);
        bb_agaw.g_DrawImg(90,bb_agaw.g_jscrw-64,48.0f,10);
        bb_agaw.g_Draw_Scoreboard(t_x+64+bb_agaw.g_jscrw*3.0f,bb_agaw.g_jscrh-190,0,0);
        return 0;
    }
    /**
     * Leaves the game for the menu and files the score in plr[50] into board g_AGAW_GameType. That
     * board holds a best-five list in slots 0 to 4, their paired plr[52] values in slots 10 to 14,
     * and a last-five list in slots 5 to 9. It may then send scores, and it always saves.
     */
    public final int p_GotoMenu() {
        bb_agaw.g_Goto(0,-1);
        bb_agaw.g_StopTune();
        bb_agaw.g_LockKeys();
        bb_agaw.g_AGAW_LastRank=-1;
        bb_agaw.g_AGAW_LastPlay=bb_agaw.g_AGAW_GameType;
        int t_board=bb_agaw.g_AGAW_GameType*20;
        int t_placed=-1;
        // The first slot holding less than the new score gives its rank, so ties go below existing
        // entries. A score that beats none leaves the rank at -1, as does a score of 0 against an
        // all-zero board.
        for(int t_t=0;t_t<=4;t_t=t_t+1){
            if(t_placed==-1 && bb_agaw.g_AGAW_Score[t_board+t_t]<bb_agaw.g_plr[50]){
                t_placed=t_t;
            }
        }
        bb_agaw.g_AGAW_LastRank=t_placed;
        // Entries from the rank down shift one slot lower, dropping slot 4. For example, scores
        // 900, 700, 500, 300, 100 with a new 600 give rank 2 and become 900, 700, 600, 500, 300,
        // with each paired value moving alongside its score.
        if(t_placed>-1){
            int t_t2=4;
            do{
                if(!(t_t2>=t_placed+1)){
                    break;
                }
                bb_agaw.g_AGAW_Score[t_board+t_t2]=bb_agaw.g_AGAW_Score[t_t2-1+t_board];
                bb_agaw.g_AGAW_Score[t_board+t_t2+10]=bb_agaw.g_AGAW_Score[t_t2-1+t_board+10];
                t_t2=t_t2-1;
            }while(!(false));
            bb_agaw.g_AGAW_Score[t_board+t_placed]=(int)(bb_agaw.g_plr[50]);
            bb_agaw.g_AGAW_Score[t_board+t_placed+10]=(int)(bb_agaw.g_plr[52]);
        }
        // The last-five list shifts slots 5 to 8 into 6 to 9 before the new score goes into slot
        // 5, whatever its rank.
        int t_t3=4;
        do{
            if(!(t_t3>=1)){
                break;
            }
            bb_agaw.g_AGAW_Score[t_board+5+t_t3]=bb_agaw.g_AGAW_Score[t_board+4+t_t3];
            t_t3=t_t3-1;
        }while(!(false));
        bb_agaw.g_AGAW_Score[t_board+5]=(int)(bb_agaw.g_plr[50]);
        bb_agaw.g_AGAW_Set[5]=bb_agaw.g_AGAW_Set[5]+1;
        // The play counter in g_AGAW_Set[5] triggers a send on plays 1, 6, 11 and so on, and on
        // any new top score. g_GC_PostScore gets the board's best, slot 0.
        if(bb_agaw.g_AGAW_Set[5]%5==1 || t_placed==0){
            p_SendScores(0);
            bb_agaw.g_GC_PostScore(bb_agaw.g_AGAW_GameType,bb_agaw.g_AGAW_Score[t_board]);
        }
        // Saving comes after the board update, so the stored tables include this game.
        bb_agaw.g_Save();
        return 0;
    }
    /**
     * Builds a new random cave in grid and places 51 bugs in obj slots 0 to 50. It grows open
     * cells from random seeds, labels connected areas, keeps the largest area as floor with value
     * 2 and walls its outline with 1. It records the floor size in plr[66], and p_Game rebuilds
     * while that size is 30 or more away from the target in plr[67].
     */
    public final int p_GetLev() {
        // Grid cells are 10 floats each: [0] tile, [1] scratch tile, [2] region id
        bb_agaw.g_plr[61]=32.0f;
        // The cave is 33 by 33 cells, indices 0 to 32 inclusive, inside a grid whose row stride is
        // 128. Setting plr[69] to 0 stops the level-complete timer, and the target size is capped
        // at 300.
        bb_agaw.g_plr[62]=32.0f;
        bb_agaw.g_plr[69]=0.0f;
        if(bb_agaw.g_plr[67]>300.0f){
            bb_agaw.g_plr[67]=300.0f;
        }
        int t_x=0;
        int t_y=0;
        int t_i=0;
        int t_d=0;
        int t_top=0;
        int t_topv=0;
        int t_r=0;
        // Each new cave resets the shots in plr[55] to 3.
        bb_agaw.g_plr[55]=3.0f;
        t_x=0;
        do{
            if(!(t_x<=(int)(bb_agaw.g_plr[61]))){
                break;
            }
            t_y=0;
            do{
                if(!(t_y<=(int)(bb_agaw.g_plr[62]))){
                    break;
                }
                // Every cell starts as wall in the scratch layer.
                bb_agaw.g_grid[(t_y*128+t_x)*10+1]=1.0f;
                t_y=t_y+1;
            }while(!(false));
            t_x=t_x+1;
        }while(!(false));
        t_i=0;
        do{
            if(!(t_i<=20)){
                break;
            }
            // The seeds open 21 scratch cells drawn between 5 and 27 on each axis for size 32; a
            // repeated seed just opens the same cell again.
            t_x=bb_agaw.g_Rand(5.0f,bb_agaw.g_plr[61]-5.0f);
            t_y=bb_agaw.g_Rand(5.0f,bb_agaw.g_plr[62]-5.0f);
            bb_agaw.g_grid[(t_y*128+t_x)*10+1]=0.0f;
            t_i=t_i+1;
        }while(!(false));
        t_x=0;
        do{
            if(!(t_x<=(int)(bb_agaw.g_plr[61]))){
                break;
            }
            t_y=0;
            do{
                if(!(t_y<=(int)(bb_agaw.g_plr[62]))){
                    break;
                }
                // Copying scratch into layer 0, with the border forced to wall, gives the growth
                // passes a fixed snapshot to read.
                bb_agaw.g_grid[(t_y*128+t_x)*10]=bb_agaw.g_grid[(t_y*128+t_x)*10+1];
                if(t_x==0 || t_y==0 || t_x==(int)(bb_agaw.g_plr[61]) || t_y==(int)(bb_agaw.g_plr[62])){
                    bb_agaw.g_grid[(t_y*128+t_x)*10]=1.0f;
                    bb_agaw.g_grid[(t_y*128+t_x)*10+1]=1.0f;
                }
                t_y=t_y+1;
            }while(!(false));
            t_x=t_x+1;
        }while(!(false));
        t_i=0;
        // Nine growth passes run here. Each interior cell from 2 to 30 rolls t_d, and values 0 to
        // 3 pick the left, right, upper or lower neighbour. If that neighbour is open in layer 0,
        // the cell opens in the scratch layer. Other roll values do nothing, which slows the
        // growth.
        do{
            if(!(t_i<=8)){
                break;
            }
            t_x=2;
            do{
                if(!(t_x<=(int)(bb_agaw.g_plr[61]-2.0f))){
                    break;
                }
                t_y=2;
                do{
                    if(!(t_y<=(int)(bb_agaw.g_plr[62]-2.0f))){
                        break;
                    }
                    // Reading layer 0 while writing scratch stops each pass from spreading more
                    // than one cell outward, whatever the scan order.
                    t_d=bb_agaw.g_Rand(0.0f,5.0f);
                    if(bb_agaw.g_grid[(t_y*128+(t_x-1))*10]==0.0f && t_d==0){
                        bb_agaw.g_grid[(t_y*128+t_x)*10+1]=0.0f;
                    }
                    if(bb_agaw.g_grid[(t_y*128+(t_x+1))*10]==0.0f && t_d==1){
                        bb_agaw.g_grid[(t_y*128+t_x)*10+1]=0.0f;
                    }
                    if(bb_agaw.g_grid[((t_y-1)*128+t_x)*10]==0.0f && t_d==2){
                        bb_agaw.g_grid[(t_y*128+t_x)*10+1]=0.0f;
                    }
                    if(bb_agaw.g_grid[((t_y+1)*128+t_x)*10]==0.0f && t_d==3){
                        bb_agaw.g_grid[(t_y*128+t_x)*10+1]=0.0f;
                    }
                    t_y=t_y+1;
                }while(!(false));
                t_x=t_x+1;
            }while(!(false));
            t_x=0;
            do{
                if(!(t_x<=(int)(bb_agaw.g_plr[61]))){
                    break;
                }
                t_y=0;
                do{
                    if(!(t_y<=(int)(bb_agaw.g_plr[62]))){
                        break;
                    }
                    // After each pass the scratch layer becomes layer 0 again, with the border
                    // reset to wall. Every cell gets a fresh region id y*33 + x for size 32, for
                    // example 69 for x 3, y 2; the largest id is 1088.
                    bb_agaw.g_grid[(t_y*128+t_x)*10]=bb_agaw.g_grid[(t_y*128+t_x)*10+1];
                    if(t_x==0 || t_y==0 || t_x==(int)(bb_agaw.g_plr[61]) || t_y==(int)(bb_agaw.g_plr[62])){
                        bb_agaw.g_grid[(t_y*128+t_x)*10]=1.0f;
                        bb_agaw.g_grid[(t_y*128+t_x)*10+1]=1.0f;
                    }
                    bb_agaw.g_grid[(t_y*128+t_x)*10+2]=t_y*((int)(bb_agaw.g_plr[61])+1)+t_x;
                    t_y=t_y+1;
                }while(!(false));
                t_x=t_x+1;
            }while(!(false));
            t_i=t_i+1;
        }while(!(false));
        // Flood the lowest region id through connected open cells
        t_i=0;
        do{
            if(!(t_i<=2)){
                break;
            }
            // The forward sweep pulls the smaller id from the left and upper open neighbours, so a
            // low id can travel any distance right or down in one sweep. The backward sweep below
            // does the same from the right and lower neighbours. Three rounds of both are run.
            t_x=1;
            do{
                if(!(t_x<=(int)(bb_agaw.g_plr[61]-1.0f))){
                    break;
                }
                t_y=1;
                do{
                    if(!(t_y<=(int)(bb_agaw.g_plr[62]-1.0f))){
                        break;
                    }
                    if(bb_agaw.g_grid[(t_y*128+t_x)*10]==0.0f){
                        if(bb_agaw.g_grid[(t_y*128+(t_x-1))*10]==0.0f){
                            if(bb_agaw.g_grid[(t_y*128+t_x)*10+2]>bb_agaw.g_grid[(t_y*128+(t_x-1))*10+2]){
                                bb_agaw.g_grid[(t_y*128+t_x)*10+2]=bb_agaw.g_grid[(t_y*128+(t_x-1))*10+2];
                            }
                        }
                        if(bb_agaw.g_grid[((t_y-1)*128+t_x)*10]==0.0f){
                            if(bb_agaw.g_grid[(t_y*128+t_x)*10+2]>bb_agaw.g_grid[((t_y-1)*128+t_x)*10+2]){
                                bb_agaw.g_grid[(t_y*128+t_x)*10+2]=bb_agaw.g_grid[((t_y-1)*128+t_x)*10+2];
                            }
                        }
                    }
                    t_y=t_y+1;
                }while(!(false));
                t_x=t_x+1;
            }while(!(false));
            t_x=(int)(bb_agaw.g_plr[61]-1.0f);
            do{
                if(!(t_x>=1)){
                    break;
                }
                t_y=(int)(bb_agaw.g_plr[62]-1.0f);
                do{
                    if(!(t_y>=1)){
                        break;
                    }
                    if(bb_agaw.g_grid[(t_y*128+t_x)*10]==0.0f){
                        if(bb_agaw.g_grid[(t_y*128+(t_x+1))*10]==0.0f){
                            if(bb_agaw.g_grid[(t_y*128+t_x)*10+2]>bb_agaw.g_grid[(t_y*128+(t_x+1))*10+2]){
                                bb_agaw.g_grid[(t_y*128+t_x)*10+2]=bb_agaw.g_grid[(t_y*128+(t_x+1))*10+2];
                            }
                        }
                        if(bb_agaw.g_grid[((t_y+1)*128+t_x)*10]==0.0f){
                            if(bb_agaw.g_grid[(t_y*128+t_x)*10+2]>bb_agaw.g_grid[((t_y+1)*128+t_x)*10+2]){
                                bb_agaw.g_grid[(t_y*128+t_x)*10+2]=bb_agaw.g_grid[((t_y+1)*128+t_x)*10+2];
                            }
                        }
                    }
                    t_y=t_y-1;
                }while(!(false));
                t_x=t_x-1;
            }while(!(false));
            t_i=t_i+1;
        }while(!(false));
        // Count cells per region, using g_obj as a temporary histogram
        t_i=0;
        do{
            // Slots 0 to 2000 cover every id up to 1088, the highest for size 32; the bug loop
            // below overwrites slots 0 to 509 afterwards.
            if(!(t_i<=2000)){
                break;
            }
            bb_agaw.g_obj[t_i]=0.0f;
            t_i=t_i+1;
        }while(!(false));
        t_x=0;
        do{
            if(!(t_x<=(int)(bb_agaw.g_plr[61]))){
                break;
            }
            t_y=0;
            do{
                if(!(t_y<=(int)(bb_agaw.g_plr[62]))){
                    break;
                }
                // Only open cells are counted, so walls never add to a region.
                if(bb_agaw.g_grid[(t_y*128+t_x)*10]==0.0f){
                    t_i=(int)(bb_agaw.g_grid[(t_y*128+t_x)*10+2]);
                    bb_agaw.g_obj[t_i]=bb_agaw.g_obj[t_i]+1.0f;
                }
                t_y=t_y+1;
            }while(!(false));
            t_x=t_x+1;
        }while(!(false));
        // The strict greater-than keeps the lowest id among equal-size regions. If no cell is
        // open, t_top stays 0 and plr[66] gets 0.
        t_top=0;
        t_topv=0;
        t_i=0;
        do{
            if(!(t_i<=2000)){
                break;
            }
            if(bb_agaw.g_obj[t_i]>t_topv){
                t_topv=(int)(bb_agaw.g_obj[t_i]);
                t_top=t_i;
            }
            t_i=t_i+1;
        }while(!(false));
        bb_agaw.g_plr[66]=t_topv;
        t_x=1;
        do{
            if(!(t_x<=(int)(bb_agaw.g_plr[61]-1.0f))){
                break;
            }
            t_y=1;
            do{
                if(!(t_y<=(int)(bb_agaw.g_plr[62]-1.0f))){
                    break;
                }
                // Every interior cell is cleared, then cells outside the chosen region that touch
                // it on a side become wall, leaving a one-cell outline.
                bb_agaw.g_grid[(t_y*128+t_x)*10]=0.0f;
                if(bb_agaw.g_grid[(t_y*128+t_x)*10+2]!=t_top){
                    if(bb_agaw.g_grid[((t_y-1)*128+t_x)*10+2]==t_top){
                        bb_agaw.g_grid[(t_y*128+t_x)*10]=1.0f;
                    }
                    if(bb_agaw.g_grid[((t_y+1)*128+t_x)*10+2]==t_top){
                        bb_agaw.g_grid[(t_y*128+t_x)*10]=1.0f;
                    }
                    if(bb_agaw.g_grid[(t_y*128+(t_x-1))*10+2]==t_top){
                        bb_agaw.g_grid[(t_y*128+t_x)*10]=1.0f;
                    }
                    if(bb_agaw.g_grid[(t_y*128+(t_x+1))*10+2]==t_top){
                        bb_agaw.g_grid[(t_y*128+t_x)*10]=1.0f;
                    }
                }
                t_y=t_y+1;
            }while(!(false));
            t_x=t_x+1;
        }while(!(false));
        t_x=0;
        do{
            if(!(t_x<=(int)(bb_agaw.g_plr[61]))){
                break;
            }
            t_y=0;
            do{
                if(!(t_y<=(int)(bb_agaw.g_plr[62]))){
                    break;
                }
                // This pass resets the border to 0, snapshots layer 0 into scratch and marks the
                // chosen region with 2. t_r is rolled for each cell, and a region cell that rolls
                // 5 moves the player there. So the last such cell in scan order wins, and if none
                // rolls 5, plr[1] and plr[2] keep their earlier values.
                t_r=bb_agaw.g_Rand(0.0f,10.0f);
                if(t_x==0 || t_y==0 || t_x==(int)(bb_agaw.g_plr[61]) || t_y==(int)(bb_agaw.g_plr[62])){
                    bb_agaw.g_grid[(t_y*128+t_x)*10]=0.0f;
                }
                bb_agaw.g_grid[(t_y*128+t_x)*10+1]=bb_agaw.g_grid[(t_y*128+t_x)*10];
                if(bb_agaw.g_grid[(t_y*128+t_x)*10+2]==t_top){
                    bb_agaw.g_grid[(t_y*128+t_x)*10]=2.0f;
                    if(t_r==5){
                        bb_agaw.g_plr[1]=t_x*32;
                        bb_agaw.g_plr[2]=t_y*32;
                    }
                }
                t_y=t_y+1;
            }while(!(false));
            t_x=t_x+1;
        }while(!(false));
        // Cells outside the region that are still 0 and touch an outline wall in the scratch
        // snapshot become wall too. This thickens the outline by one cell, and reading scratch
        // keeps the growth to that one cell.
        t_x=1;
        do{
            if(!(t_x<=(int)(bb_agaw.g_plr[61]-1.0f))){
                break;
            }
            t_y=1;
            do{
                if(!(t_y<=(int)(bb_agaw.g_plr[62]-1.0f))){
                    break;
                }
                if(bb_agaw.g_grid[(t_y*128+t_x)*10+2]!=t_top){
                    if(bb_agaw.g_grid[(t_y*128+t_x)*10]==0.0f){
                        if(bb_agaw.g_grid[(t_y*128+(t_x-1))*10+1]==1.0f){
                            bb_agaw.g_grid[(t_y*128+t_x)*10]=1.0f;
                        }
                        if(bb_agaw.g_grid[(t_y*128+(t_x+1))*10+1]==1.0f){
                            bb_agaw.g_grid[(t_y*128+t_x)*10]=1.0f;
                        }
                        if(bb_agaw.g_grid[((t_y-1)*128+t_x)*10+1]==1.0f){
                            bb_agaw.g_grid[(t_y*128+t_x)*10]=1.0f;
                        }
                        if(bb_agaw.g_grid[((t_y+1)*128+t_x)*10+1]==1.0f){
                            bb_agaw.g_grid[(t_y*128+t_x)*10]=1.0f;
                        }
                    }
                }
                t_y=t_y+1;
            }while(!(false));
            t_x=t_x+1;
        }while(!(false));
        // Aim and scroll are set to the same values, so the camera starts centred on the player.
        bb_agaw.g_aimx=bb_agaw.g_plr[1]-bb_agaw.g_jscrw/2;
        bb_agaw.g_aimy=bb_agaw.g_plr[2]-bb_agaw.g_jscrh/2;
        bb_agaw.g_scrx=bb_agaw.g_aimx;
        bb_agaw.g_scry=bb_agaw.g_aimy;
        bb_agaw.g_FreeObj(100,10);
        t_i=0;
        do{
            if(!(t_i<=50)){
                break;
            }
            // Each of the 51 bugs gets state 1 and a random region cell, retried until the cell
            // holds 2. It is placed at that cell's centre, with a speed between 1 and 4 in +3 and
            // a direction from g_Rand(0,3) in +4. p_Game reads the direction as 0 left, 1 up, 2
            // right, 3 down.
            bb_agaw.g_obj[t_i*10]=1.0f;
            do{
                t_x=bb_agaw.g_Rand(1.0f,bb_agaw.g_plr[61]-1.0f);
                t_y=bb_agaw.g_Rand(1.0f,bb_agaw.g_plr[62]-1.0f);
                if(bb_agaw.g_grid[(t_y*128+t_x)*10]!=2.0f){
                    t_x=-1;
                }
            }while(!(t_x>-1));
            bb_agaw.g_obj[t_i*10+1]=t_x*32.0f+16.0f;
            bb_agaw.g_obj[t_i*10+2]=t_y*32.0f+16.0f;
            bb_agaw.g_obj[t_i*10+3]=bb_random.g_Rnd2(1.0f,4.0f);
            bb_agaw.g_obj[t_i*10+4]=bb_agaw.g_Rand(0.0f,3.0f);
            t_i=t_i+1;
        }while(!(false));
        // Slot 100, at obj[1000], is the player's own blast; it is cleared here along with the
        // blast-active flag plr[15].
        bb_agaw.g_obj[1000]=0.0f;
        bb_agaw.g_plr[15]=0.0f;
        // A cave is accepted when its floor size plr[66] is within 30 of the target plr[67]; for a
        // target of 70 that means 41 to 99 cells. Only an accepted cave adds g_AGAW_GameType to
        // m_Bugs.
        if(bb_math.g_Abs2(bb_agaw.g_plr[66]-bb_agaw.g_plr[67])<30.0f){
            m_Bugs+=bb_agaw.g_AGAW_GameType;
        }
        return 0;
    }
    /**
     * Runs one play frame. It moves the player and rebuilds a cave that missed its size target. It
     * then draws cells and objects, grows blasts, lets them catch bugs and steps the live bugs.
     * Finally it handles charge and fire, checks for level end or game over, and draws the
     * marked-bug count.
     */
    public final int p_Game() {
        int t_but=0;
        int t_boom=0;
        int t_bugs=0;
        bb_agaw.g_SetCLSCol(0,0,0,1.0f);
        bb_agaw.g_DoStars(0.0f,0.0f,1.0f,0.3f,0.8f);
        // A cave that missed the size target is rebuilt every frame until one is accepted; until
        // then the drawing and play block below is skipped.
        if(bb_math.g_Abs2(bb_agaw.g_plr[66]-bb_agaw.g_plr[67])>=30.0f){
            p_GetLev();
        }
        // Control input is scaled by 4, while a pressed mouse instead moves the player by the
        // negated g_msx and g_msy.
        float t_dx=bb_agaw.g_ControlX(-1,0)*4.0f;
        float t_dy=bb_agaw.g_ControlY(-1,0)*4.0f;
        bb_agaw.g_plr[11]=1.0f;
        if(bb_agaw.g_mdAll>0){
            t_dx=-bb_agaw.g_msx;
            t_dy=-bb_agaw.g_msy;
        }
        int t_x=(int)(bb_agaw.g_plr[1]/32.0f);
        int t_y=(int)(bb_agaw.g_plr[2]/32.0f);
        // Movement outward is blocked once the player's cell column or row is below 1 or past size
        // - 1.
        if(t_x<1 && t_dx<0.0f){
            t_dx=0.0f;
        }
        if(t_x>bb_agaw.g_plr[61]-1.0f && t_dx>0.0f){
            t_dx=0.0f;
        }
        if(t_y<1 && t_dy<0.0f){
            t_dy=0.0f;
        }
        if(t_y>bb_agaw.g_plr[62]-1.0f && t_dy>0.0f){
            t_dy=0.0f;
        }
        // A step larger than 12 pixels resets and disarms the charge, so a fast drag cannot charge
        // a shot.
        if(bb_math.g_Abs2(t_dx)>12.0f || bb_math.g_Abs2(t_dy)>12.0f){
            bb_agaw.g_plr[21]=0.0f;
            bb_agaw.g_plr[22]=0.0f;
        }
        bb_agaw.g_plr[1]=bb_agaw.g_plr[1]+t_dx;
        bb_agaw.g_plr[2]=bb_agaw.g_plr[2]+t_dy;
        bb_agaw.g_aimx=bb_agaw.g_plr[1]-bb_agaw.g_jscrw/2;
        bb_agaw.g_aimy=bb_agaw.g_plr[2]-bb_agaw.g_jscrh/2;
        if(bb_math.g_Abs2(bb_agaw.g_plr[66]-bb_agaw.g_plr[67])<30.0f){
            bb_agaw.g_SetSize(0.25f,-37171.0f);
            for(t_x=0;t_x<=(int)(bb_agaw.g_plr[61]);t_x=t_x+1){
                for(t_y=0;t_y<=(int)(bb_agaw.g_plr[62]);t_y=t_y+1){
                    // The g_InkRot value y*64 + x*24 varies across the cave. Floor cells (2) are
                    // drawn at alpha 0.25, wall cells (1) at alpha 1, and cells holding 0 are not
                    // drawn.
                    bb_agaw.g_InkRot(t_y*64.0f+t_x*24.0f,1.0f,1.0f);
                    int t_i=(t_y*128+t_x)*10;
                    if(bb_agaw.g_grid[t_i]==2.0f){
                        bb_agaw.g_Alpha(0.25f);
                        bb_agaw.g_Rect(t_x*32-bb_agaw.g_scrx,t_y*32-bb_agaw.g_scry,32.0f,32.0f,0.0f,0.0f);
                    }
                    if(bb_agaw.g_grid[t_i]==1.0f){
                        bb_agaw.g_Alpha(1.0f);
                        bb_agaw.g_Rect(t_x*32-bb_agaw.g_scrx,t_y*32-bb_agaw.g_scry,32.0f,32.0f,0.0f,0.0f);
                    }
                }
            }
            bb_agaw.g_ResetDraw();
            // The player is drawn with frame 2 while the player's blast is active. Otherwise it
            // uses frame 0, with the remaining shots printed on it while any are left.
            if(bb_agaw.g_plr[15]!=0.0f){
                bb_agaw.g_DrawImg(1,bb_agaw.g_plr[1]-bb_agaw.g_scrx,bb_agaw.g_plr[2]-bb_agaw.g_scry,2);
            }
            if(bb_agaw.g_plr[15]==0.0f && bb_agaw.g_plr[55]>0.0f){
                bb_agaw.g_DrawImg(1,bb_agaw.g_plr[1]-bb_agaw.g_scrx,bb_agaw.g_plr[2]-bb_agaw.g_scry,0);
                bb_agaw.g_SetSize(0.5f,-37171.0f);
                bb_agaw.g_Text(bb_agaw.g_plr[1]-bb_agaw.g_scrx,bb_agaw.g_plr[2]-bb_agaw.g_scry,String.valueOf((int)(bb_agaw.g_plr[55])),1.0f,1.0f,0.0f,0.0f);
                bb_agaw.g_SetSize(1.0f,-37171.0f);
            }
            // The loop covers slots 0 to 100, slot 100 being the player's blast.
            int t_n=0;
            do{
                if(!(t_n<=100)){
                    break;
                }
                int t_i=t_n*10;
                // States 2, 3 and 4 are expanding blasts
                if(bb_agaw.g_obj[t_i]==2.0f || bb_agaw.g_obj[t_i]==3.0f || bb_agaw.g_obj[t_i]==4.0f){
                    // The blast radius in +3 grows by 4 per frame for state 2 and by 7 for states
                    // 3 and 4.
                    if(bb_agaw.g_obj[t_i]==2.0f){
                        bb_agaw.g_obj[t_i+3]=bb_agaw.g_obj[t_i+3]+4.0f;
                    }
                    if(bb_agaw.g_obj[t_i]==3.0f){
                        bb_agaw.g_obj[t_i+3]=bb_agaw.g_obj[t_i+3]+7.0f;
                    }
                    if(bb_agaw.g_obj[t_i]==4.0f){
                        bb_agaw.g_obj[t_i+3]=bb_agaw.g_obj[t_i+3]+7.0f;
                    }
                    bb_agaw.g_ResetDraw();
                    t_boom+=1;
                    bb_agaw.g_InkRot(bb_agaw.g_obj[t_i+7],1.0f,1.0f);
                    bb_agaw.g_Alpha(0.5f);
                    bb_agaw.g_Oval(bb_agaw.g_obj[t_i+1]-bb_agaw.g_scrx,bb_agaw.g_obj[t_i+2]-bb_agaw.g_scry,bb_agaw.g_obj[t_i+3]*2.0f,bb_agaw.g_obj[t_i+3]*2.0f,1.0f,1.0f);
                    // States 2 and 4 end past radius 80 and state 3 past 127. A player blast
                    // starting at radius 1 lasts 19 frames and reaches 134. A bug blast starts
                    // from the bug's speed, 1 to 4.
                    if(bb_agaw.g_obj[t_i+3]>80.0f && (bb_agaw.g_obj[t_i]==2.0f || bb_agaw.g_obj[t_i]==4.0f)){
                        bb_agaw.g_obj[t_i]=0.0f;
                    }
                    if(bb_agaw.g_obj[t_i+3]>127.0f){
                        bb_agaw.g_obj[t_i]=0.0f;
                    }
                    // Each live bug inside a 128-pixel box and closer than the radius is caught.
                    // The blast's chain count in +9 goes up and is passed to g_Gimme at the bug's
                    // position, four particles fly out about 90 degrees apart, and the bug becomes
                    // a blast.
                    for(int t_e=0;t_e<=100;t_e=t_e+1){
                        if(bb_agaw.g_obj[t_e*10]==1.0f){
                            if(bb_math.g_Abs2(bb_agaw.g_obj[t_i+1]-bb_agaw.g_obj[t_e*10+1])<128.0f){
                                if(bb_math.g_Abs2(bb_agaw.g_obj[t_i+2]-bb_agaw.g_obj[t_e*10+2])<128.0f){
                                    t_dx=bb_agaw.g_obj[t_i+1]-bb_agaw.g_obj[t_e*10+1];
                                    t_dy=bb_agaw.g_obj[t_i+2]-bb_agaw.g_obj[t_e*10+2];
                                    float t_dist=(float)(Math.sqrt(t_dx*t_dx+t_dy*t_dy));
                                    if(t_dist<bb_agaw.g_obj[t_i+3]){
                                        // Setting t_boom to 1 keeps it nonzero, which is all the
                                        // later checks test.
                                        t_boom=1;
                                        bb_agaw.g_obj[t_i+9]=bb_agaw.g_obj[t_i+9]+1.0f;
                                        bb_agaw.g_Gimme((int)(bb_agaw.g_obj[t_i+9]),bb_agaw.g_obj[t_e*10+1],bb_agaw.g_obj[t_e*10+2],1);
                                        for(int t_q=0;t_q<=3;t_q=t_q+1){
                                            bb_agaw.g_ThrowParticle(bb_agaw.g_obj[t_e*10+1],bb_agaw.g_obj[t_e*10+2],4,bb_agaw.g_Rand(1.0f,9.0f),t_q*90+bb_agaw.g_Rand(40.0f,50.0f),bb_random.g_Rnd2(0.5f,1.5f));
                                        }
                                        // The new blast gets a random angle in +7 and inherits the
                                        // chain count, so each catch further down a chain passes a
                                        // higher count to g_Gimme. A slot after the current one is
                                        // processed as a blast later in this same frame.
                                        bb_agaw.g_obj[t_e*10]=2.0f;
                                        bb_agaw.g_obj[t_e*10+7]=bb_random.g_Rnd2(0.0f,360.0f);
                                        // Bugs in slots below m_Bugs are the ones counted in
                                        // t_bugs. A hit one (t_e) uses state 4 and other sounds.
                                        if(t_e<m_Bugs){
                                            bb_agaw.g_obj[t_e*10]=4.0f;
                                            bb_agaw.g_PlaySFX(13,-1.0f,1.0f,0.0f);
                                            bb_agaw.g_PlaySFX(7,-1.0f,1.0f,0.0f);
                                        }
                                        if(t_e>=m_Bugs){
                                            bb_agaw.g_PlaySFX(bb_agaw.g_Rand(10.0f,12.0f),-1.0f,1.0f,0.0f);
                                        }
                                        bb_agaw.g_obj[t_e*10+9]=bb_agaw.g_obj[t_i+9];
                                    }
                                }
                            }
                        }
                    }
                }
                // State 1 is a live bug walking in direction obj[+4]
                if(bb_agaw.g_obj[t_i]==1.0f){
                    bb_agaw.g_ResetDraw();
                    // The probed cell is the one 4 pixels ahead of the bug's centre in its
                    // direction of travel.
                    if(bb_agaw.g_obj[t_i+4]==1.0f){
                        t_dx=0.0f*bb_agaw.g_obj[t_i+3];
                        t_dy=-1.0f*bb_agaw.g_obj[t_i+3];
                        t_x=(int)(bb_agaw.g_obj[t_i+1]/32.0f);
                        t_y=(int)((bb_agaw.g_obj[t_i+2]-4.0f)/32.0f);
                    }
                    if(bb_agaw.g_obj[t_i+4]==2.0f){
                        t_dx=1.0f*bb_agaw.g_obj[t_i+3];
                        t_dy=0.0f*bb_agaw.g_obj[t_i+3];
                        t_x=(int)((bb_agaw.g_obj[t_i+1]+4.0f)/32.0f);
                        t_y=(int)(bb_agaw.g_obj[t_i+2]/32.0f);
                    }
                    if(bb_agaw.g_obj[t_i+4]==3.0f){
                        t_dx=0.0f*bb_agaw.g_obj[t_i+3];
                        t_dy=1.0f*bb_agaw.g_obj[t_i+3];
                        t_x=(int)(bb_agaw.g_obj[t_i+1]/32.0f);
                        t_y=(int)((bb_agaw.g_obj[t_i+2]+4.0f)/32.0f);
                    }
                    if(bb_agaw.g_obj[t_i+4]==0.0f){
                        t_dx=-1.0f*bb_agaw.g_obj[t_i+3];
                        t_dy=0.0f*bb_agaw.g_obj[t_i+3];
                        t_x=(int)((bb_agaw.g_obj[t_i+1]-4.0f)/32.0f);
                        t_y=(int)(bb_agaw.g_obj[t_i+2]/32.0f);
                    }
                    // plr[11] scales bug speed and is set to 1 near the start of each frame.
                    t_dx=t_dx*bb_agaw.g_plr[11];
                    t_dy=t_dy*bb_agaw.g_plr[11];
                    // A probe outside the grid, or into a cell that is not floor 2, reverses the
                    // bug (direction 1 becomes 3, for example), and the bug does not move this
                    // frame.
                    if(t_x<0 || t_y<0 || t_x>bb_agaw.g_plr[61] || t_y>bb_agaw.g_plr[62]){
                        bb_agaw.g_obj[t_i+4]=(bb_agaw.g_obj[t_i+4]+2.0f) % 4.0f;
                        t_dx=0.0f;
                        t_dy=0.0f;
                    }
                    if(t_x>-1 && t_y>-1 && t_x<bb_agaw.g_plr[61]+1.0f && t_y<bb_agaw.g_plr[62]+1.0f){
                        if(bb_agaw.g_grid[(t_y*128+t_x)*10]!=2.0f){
                            bb_agaw.g_obj[t_i+4]=(bb_agaw.g_obj[t_i+4]+2.0f) % 4.0f;
                            t_dx=0.0f;
                            t_dy=0.0f;
                        }
                    }
                    bb_agaw.g_obj[t_i+1]=bb_agaw.g_obj[t_i+1]+t_dx;
                    bb_agaw.g_obj[t_i+2]=bb_agaw.g_obj[t_i+2]+t_dy;
                    t_dx=bb_agaw.g_obj[t_i+1]-bb_agaw.g_scrx;
                    t_dy=bb_agaw.g_obj[t_i+2]-bb_agaw.g_scry;
                    // The frame value in +8 is kept in 0 to 2 and rerolled with a 1 in 20 chance.
                    // For marked bugs 7 is added to the stored value, and the range check clears
                    // it on the next frame. So marked bugs draw frames 14 to 16 and other bugs 7
                    // to 9.
                    if(bb_agaw.g_obj[t_i+8]<0.0f || bb_agaw.g_obj[t_i+8]>2.0f){
                        bb_agaw.g_obj[t_i+8]=0.0f;
                    }
                    if(bb_random.g_Rnd2(0.0f,20.0f)<1.0f){
                        bb_agaw.g_obj[t_i+8]=bb_agaw.g_Rand(0.0f,2.0f);
                    }
                    // Only live marked bugs add to t_bugs, which feeds the HUD count and the
                    // level-end check.
                    if(t_n<m_Bugs){
                        bb_agaw.g_obj[t_i+8]=bb_agaw.g_obj[t_i+8]+7.0f;
                        t_bugs+=1;
                    }
                    bb_agaw.g_DrawImg(1,t_dx,t_dy,(int)(bb_agaw.g_obj[t_i+8]+7.0f));
                }
                t_n=t_n+1;
            }while(!(false));
            // With no blast alive, the blast-active flag clears so the player can fire again.
            if(t_boom==0){
                bb_agaw.g_plr[15]=0.0f;
            }
            t_but=0;
            // Releasing both the mouse and key 10 arms the charge and sets it back to 0.
            if(bb_agaw.g_mdAll==0 && bb_agaw.g_PlayKey(10,-2)==0.0f){
                bb_agaw.g_plr[21]=1.0f;
                bb_agaw.g_plr[22]=0.0f;
            }
            // Holding on the player charges the blast over 60 frames
            if((bb_agaw.g_MouseIn_Radius(bb_agaw.g_plr[1]-bb_agaw.g_scrx,bb_agaw.g_plr[2]-bb_agaw.g_scry,64.0f)!=0 && bb_agaw.g_mdAll>0 || bb_agaw.g_PlayKey(10,-2)!=0.0f) && bb_agaw.g_plr[21]==1.0f){
                // The counter plays sound 6 at counts 1, 21 and 41, passing 0.75, 1 and 1.25 as
                // the second argument. Past 60 the shot is ready, and the charge rings below start
                // at counts above 0, 20 and 40.
                bb_agaw.g_plr[22]=bb_agaw.g_plr[22]+1.0f;
                if(bb_agaw.g_plr[22]==1.0f){
                    bb_agaw.g_PlaySFX(6,0.75f,1.0f,0.0f);
                }
                if(bb_agaw.g_plr[22]==21.0f){
                    bb_agaw.g_PlaySFX(6,1.0f,1.0f,0.0f);
                }
                if(bb_agaw.g_plr[22]==41.0f){
                    bb_agaw.g_PlaySFX(6,1.25f,1.0f,0.0f);
                }
                if(bb_agaw.g_plr[22]>60.0f){
                    t_but=1;
                }
            }
            if(bb_agaw.g_plr[22]>0.0f){
                bb_agaw.g_SetSize(0.25f,-37171.0f);
                bb_agaw.g_SetRot(bb_agaw.g_plr[22]);
                bb_agaw.g_SetCol(255.0f,255.0f,100.0f,-100.0f);
                bb_agaw.g_DrawImg(91,bb_agaw.g_plr[1]-bb_agaw.g_scrx,bb_agaw.g_plr[2]-bb_agaw.g_scry,1);
            }
            if(bb_agaw.g_plr[22]>20.0f){
                bb_agaw.g_SetSize(0.35f,-37171.0f);
                bb_agaw.g_SetRot(-bb_agaw.g_plr[22]*2.0f);
                bb_agaw.g_SetCol(255.0f,180.0f,100.0f,-100.0f);
                bb_agaw.g_DrawImg(91,bb_agaw.g_plr[1]-bb_agaw.g_scrx,bb_agaw.g_plr[2]-bb_agaw.g_scry,1);
            }
            if(bb_agaw.g_plr[22]>40.0f){
                bb_agaw.g_SetSize(0.45f,-37171.0f);
                bb_agaw.g_SetRot(bb_agaw.g_plr[22]*4.0f);
                bb_agaw.g_SetCol(100.0f,180.0f,255.0f,-100.0f);
                bb_agaw.g_DrawImg(91,bb_agaw.g_plr[1]-bb_agaw.g_scrx,bb_agaw.g_plr[2]-bb_agaw.g_scry,2);
            }
            bb_agaw.g_ResetDraw();
            int t_allowed=1;
            // While the level-complete timer runs and no blast is alive, the timer counts up,
            // shows the message and blocks firing and the end checks. After it passes 90, p_GetLev
            // builds the next cave, which sets the timer back to 0.
            if(bb_agaw.g_plr[69]>0.0f && t_boom==0){
                t_allowed=0;
                bb_agaw.g_plr[69]=bb_agaw.g_plr[69]+1.0f;
                bb_agaw.g_ResetDraw();
                bb_agaw.g_Text(bb_agaw.g_jscrw/2-64,bb_agaw.g_jscrh/2-32,"Level",1.0f,1.0f,0.0f,0.0f);
                bb_agaw.g_Text(bb_agaw.g_jscrw/2+64,bb_agaw.g_jscrh/2+32,"Complete",1.0f,1.0f,0.0f,0.0f);
                if(bb_agaw.g_plr[69]>90.0f){
                    p_GetLev();
                }
            }
            // This runs only when no blast is alive and no level-complete timer ran this frame
            // (t_allowed is still 1): t_bugs counts the old cave, not one p_GetLev just built. With
            // no m_Bugs bugs left, the level ends with a bonus based on the shots remaining in
            // plr[55]: 2 gives 1000, 1 gives 500, 0 gives 250. The size target grows by 10, capped
            // at 300. With bugs still left and no shots, the game ends once.
            if(t_boom==0 && bb_agaw.g_plr[69]==0.0f && t_allowed==1){
                if(t_bugs>0){
                    t_allowed=1;
                }
                if(t_bugs<1 && t_boom==0){
                    t_allowed=0;
                    if(bb_agaw.g_plr[55]==2.0f){
                        bb_agaw.g_PlaySFX(1,-1.0f,1.0f,0.0f);
                        bb_agaw.g_plr[69]=1.0f;
                        bb_agaw.g_Gimme(1000,-3717.0f,-3717.0f,1);
                    }
                    if(bb_agaw.g_plr[55]==1.0f){
                        bb_agaw.g_PlaySFX(2,-1.0f,1.0f,0.0f);
                        bb_agaw.g_plr[69]=1.0f;
                        bb_agaw.g_Gimme(500,-3717.0f,-3717.0f,1);
                    }
                    if(bb_agaw.g_plr[55]==0.0f){
                        bb_agaw.g_PlaySFX(3,-1.0f,1.0f,0.0f);
                        bb_agaw.g_plr[69]=1.0f;
                        bb_agaw.g_Gimme(250,-3717.0f,-3717.0f,1);
                    }
                    bb_agaw.g_plr[67]=bb_agaw.g_plr[67]+10.0f;
                    if(bb_agaw.g_plr[67]>300.0f){
                        bb_agaw.g_plr[67]=300.0f;
                    }
                }
                if(t_allowed==1 && bb_agaw.g_plr[55]==0.0f && bb_agaw.g_AGAW_EndofGame==0){
                    bb_agaw.g_PlaySFX(5,-1.0f,1.0f,0.0f);
                    bb_agaw.g_EndGame(0);
                    bb_agaw.g_StopTune();
                }
            }
            // kdis[10] clears while no charge is ready and the mouse is up, so one charge fires
            // one shot.
            if(t_but==0 && bb_agaw.g_mdAll==0){
                bb_agaw.g_kdis[10]=0;
            }
            // Firing needs a full charge, no blast alive, no level-complete timer, the blast flag
            // clear, kdis[10] clear and at least one shot. It spends a shot and places a state 3
            // blast in slot 100 at the player, with radius 1, angle 20 and chain count 0. It then
            // resets and disarms the charge, so the input must be released before the next charge.
            if(t_but!=0 && t_boom==0 && t_allowed==1){
                if(bb_agaw.g_plr[15]==0.0f && bb_agaw.g_kdis[10]==0 && bb_agaw.g_plr[55]>0.0f){
                    bb_agaw.g_plr[55]=bb_agaw.g_plr[55]-1.0f;
                    bb_agaw.g_plr[15]=1.0f;
                    bb_agaw.g_kdis[10]=1;
                    bb_agaw.g_obj[1000]=3.0f;
                    bb_agaw.g_obj[1001]=bb_agaw.g_plr[1];
                    bb_agaw.g_obj[1002]=bb_agaw.g_plr[2];
                    bb_agaw.g_obj[1003]=1.0f;
                    bb_agaw.g_obj[1007]=20.0f;
                    bb_agaw.g_obj[1009]=0.0f;
                    bb_agaw.g_plr[22]=0.0f;
                    bb_agaw.g_plr[21]=0.0f;
                    bb_agaw.g_PlaySFX(14,-1.0f,1.0f,0.0f);
                }
            }
        }
        // Outside screenshot mode, the marked-bug count is drawn at the top right beside frame 14
        // of image 1, the frame marked bugs also use.
        if(bb_agaw.g_AGAW_ScreenshotMode==0){
            bb_agaw.g_ResetDraw();
            bb_agaw.g_SetCol(255.0f,255.0f,255.0f,0.5f);
            bb_agaw.g_DrawImg(1,bb_agaw.g_jscrw-32,32.0f,14);
            bb_agaw.g_SetSize(0.5f,-37171.0f);
            bb_agaw.g_Alpha(0.8f);
            bb_agaw.g_Text(bb_agaw.g_jscrw-32,48.0f,String.valueOf(t_bugs),1.0f,1.0f,0.0f,0.0f);
        }
        bb_agaw.g_ShowScores(1,1,0,0,0,0);
        return 0;
    }
    /**
     * Starts a game. It clears game state, places the player near the screen centre, zeroes
     * plr[50] and plr[51] and sets the marked bugs and target size by game type. It then builds
     * the first cave, starts the tune and switches to mode 10, which p_OnUpdate runs as p_Game.
     */
    public final int p_GotoGame() {
        bb_agaw.g_FlushGame(1,1,1);
        bb_agaw.g_plr[1]=bb_agaw.g_jscrw/2-64;
        bb_agaw.g_plr[2]=bb_agaw.g_jscrh/2-64;
        bb_agaw.g_plr[50]=0.0f;
        bb_agaw.g_plr[51]=0.0f;
        // Game type 1 gives 1 marked bug and a target of 60, type 3 gives 5 and 150, and any other
        // type gives 3 and 70. The first p_GetLev then adds the type again if its cave is
        // accepted.
        m_Bugs=3;
        bb_agaw.g_plr[67]=70.0f;
        if(bb_agaw.g_AGAW_GameType==1){
            m_Bugs=1;
            bb_agaw.g_plr[67]=60.0f;
        }
        if(bb_agaw.g_AGAW_GameType==3){
            m_Bugs=5;
            bb_agaw.g_plr[67]=150.0f;
        }
        p_GetLev();
        bb_agaw.g_PlayTune("Cake",1);
        bb_agaw.g_Goto(10,-1);
        return 0;
    }
    /**
     * Frame driver: it resets g_Sprtup and the draw state, updates the world and runs the loader
     * while g_AGAW_Loader is above 0. Otherwise it dispatches on overlay and mode. Afterwards it
     * calls g_Buffer, handles a forced score send and processes async events.
     */
    public final int p_OnUpdate() {
        bb_agaw.g_Sprtup=0;
        bb_agaw.g_ResetDraw();
        bb_agaw.g_UpdateWorld();
        if(bb_agaw.g_AGAW_Loader>0){
            p_LoadScreen();
        }
        // The zero-loader check comes after p_LoadScreen, so the frame that ends loading already
        // runs the menu.
        if(bb_agaw.g_AGAW_Loader==0){
            if(bb_agaw.g_AGAW_GameMode!=0){
                // Outside the menu the bar value is pinned at -64, so returning to the menu
                // replays the slide-in.
                bb_agaw.g_AGAW_MenuPos[10]=-64;
            }
            // Modes run only while no overlay is open. Overlay 1 runs g_Options, 2 runs g_Credits
            // and 3 runs g_EnterName; other values run none of them.
            if(bb_agaw.g_AGAW_OptCred==0){
                if(bb_agaw.g_AGAW_GameMode==0){
                    p_MainMenu();
                }else{
                    if(bb_agaw.g_AGAW_GameMode==1){
                        p_GotoMenu();
                    }else{
                        if(bb_agaw.g_AGAW_GameMode==10){
                            // At game over the pause flag is forced off, so p_Game keeps running
                            // alongside g_GameOver; g_InGame runs whether paused or not.
                            if(bb_agaw.g_AGAW_EndofGame>0){
                                bb_agaw.g_AGAW_Paused=0;
                            }
                            if(bb_agaw.g_AGAW_Paused==0){
                                p_Game();
                            }
                            bb_agaw.g_InGame();
                        }else{
                            if(bb_agaw.g_AGAW_GameMode==11){
                                p_GotoGame();
                            }
                        }
                    }
                }
                if(bb_agaw.g_AGAW_EndofGame>0){
                    bb_agaw.g_GameOver();
                }
            }
            if(bb_agaw.g_AGAW_OptCred==1){
                bb_agaw.g_Options(0);
            }
            if(bb_agaw.g_AGAW_OptCred==2){
                bb_agaw.g_Credits(0);
            }
            if(bb_agaw.g_AGAW_OptCred==3){
                bb_agaw.g_EnterName(0);
            }
        }
        bb_agaw.g_Buffer();
        // A forced send re-arms g_AGAW_CanSend first, so it gets past the p_SendScores guard that
        // an earlier send closed; the name checks still apply.
        if(bb_agaw.g_AGAW_ForceSend==1){
            bb_agaw.g_AGAW_CanSend=1;
            p_SendScores(0);
            bb_agaw.g_AGAW_ForceSend=0;
        }
        // Async events are processed last in the frame, after this frame's score send has been
        // queued.
        bb_asyncevent.g_UpdateAsyncEvents();
        return 0;
    }
    /**
     * Fills the online board from a reply split on braces. The first field must be OnlineScores,
     * or the board is turned off. Each level takes 22 fields and each of its five entries 4,
     * starting at field 1, with the name at entry offset 1 and the score at offset 2.
     */
    public final int p_ManageOnline(String t_ftxt) {
        // Any reply that reaches here re-arms sending.
        bb_agaw.g_AGAW_CanSend=1;
        bb_agaw.g_AGAW_OnlineBoard=1;
        String[] t_bit=bb_std_lang.split(t_ftxt,"{");
        if(t_bit[0].compareTo("OnlineScores")!=0){
            bb_agaw.g_AGAW_OnlineBoard=0;
        }else{
            for(int t_b=0;t_b<=bb_agaw.g_AGAW_Levels-1;t_b=t_b+1){
                for(int t_n=0;t_n<=4;t_n=t_n+1){
                    // For example level 1, entry 2 starts at field 22 + 8 + 1 = 31, reads its name
                    // from field 32 and its score from field 33, and stores both at index 42, the
                    // same board layout as g_AGAW_Score.
                    int t_i=t_b*22+t_n*4+1;
                    int t_u=(t_b+1)*20+t_n;
                    // An empty score field becomes 0. Other text is trimmed and parsed with
                    // Integer.parseInt, which throws NumberFormatException for non-numbers. A
                    // reply with too few fields throws ArrayIndexOutOfBoundsException.
                    if(t_bit[t_i+2].compareTo("")!=0){
                        bb_agaw.g_AGAW_OnScore[t_u]=Integer.parseInt(t_bit[t_i+2].trim());
                    }
                    if(t_bit[t_i+2].compareTo("")==0){
                        bb_agaw.g_AGAW_OnScore[t_u]=0;
                    }
                    bb_agaw.g_AGAW_OnName[t_u]=t_bit[t_i+1];
                }
            }
        }
        return 0;
    }
    /**
     * Called with each finished request. The latest request's text goes into g_AGAW_WebReceived
     * with the queue set to 2, and sending is re-armed for any reply. Text starting with
     * OnlineScores is passed to p_ManageOnline.
     */
    public final void p_OnHttpRequestComplete(c_HttpRequest t_req) {
        if(t_req==m_get_req){
            bb_agaw.g_AGAW_WebQueue=2;
            bb_agaw.g_AGAW_WebReceived=t_req.p_ResponseText();
        }
        bb_agaw.g_AGAW_CanSend=1;
        String t_out=t_req.p_ResponseText();
        // OnlineScores is 12 characters long, so g_Left with 12 compares exactly that prefix.
        if(bb_agaw.g_Left(t_out,12).compareTo("OnlineScores")==0){
            p_ManageOnline(t_out);
        }
    }
}
