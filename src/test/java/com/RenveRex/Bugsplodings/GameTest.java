/*
 * Drives the game through Device on Robolectric and checks the shared globals in bb_agaw and the
 * texts drawn in the last frame, one job per test: loading, menus, cave building, firing, scoring,
 * pausing, saved settings and the online score board. start() seeds the random generator, starts a
 * ScoreServer and points the HTTP proxy properties at it before the activity is built, so every
 * request the game sends reaches that local server. Tests write globals directly and then run a
 * frame so the game acts on them. stop() puts back the globals that outlive the activity, so each
 * test begins from the same state.
 */
package com.RenveRex.Bugsplodings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Each job of c_MyGame, run from GameActivity on Robolectric, with the score server's stand-in
 * behind the proxy setting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk=35,qualifiers="w800dp-h480dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameTest{
    Device m_dev;
    c_MyGame m_game;
    /**
     * Started anew for each test; the proxy properties point at its port.
     */
    HttpServer m_server;

    @Before
    public void start() throws Exception{
        // Seeded before the activity exists, so draws through bb_random.g_rng repeat on every run
        // and the cave-dependent checks see the same numbers.
        bb_random.g_rng.setSeed(7);
        // The game's g_keyword must agree with the text given here: the test that changes
        // g_keyword expects an "Error{" answer.
        m_server=ScoreServer.start(0,"KEYWORD_PLACEHOLDER");
        // HttpURLConnection, used by c_HttpRequest, reads these properties, so the game's requests
        // go to the local server whatever host their URL names; they must be set before any
        // request is sent.
        System.setProperty("http.proxyHost","127.0.0.1");
        System.setProperty("http.proxyPort",String.valueOf(m_server.getAddress().getPort()));
        m_dev=new Device().p_Start();
        m_game=m_dev.m_activity.m_game;
    }

    @After
    public void stop(){
        // A zero delay stops the server without waiting for open exchanges.
        m_server.stop(0);
        // The game's globals outlive an activity in one JVM: put back those no start resets.
        bb_agaw.g_AGAW_EndofGame=0;
        bb_agaw.g_AGAW_Paused=0;
        bb_agaw.g_AGAW_OnlineBoard=0;
        bb_agaw.g_AGAW_WebQueue=0;
        bb_agaw.g_typing=false;
        Arrays.fill(bb_agaw.g_AGAW_MenuPos,0);
        // Static input survives the activity, so a key held or a touch left by one test would read
        // as still down in the next test's first frames.
        Arrays.fill(bb_input.g_keys,false);
        bb_input.g_touches=0;
    }

    void frames(int t_n) throws Exception{
        // With false the looper only advances one update interval per frame, with no real
        // sleeping; awaitReply adds its own sleeps for the HTTP thread.
        m_dev.p_Frames(t_n,false);
    }

    /** Runs script commands, each followed by a frame. */
    void act(String... t_lines) throws Exception{
        // Each line is followed by one frame so the game reads the input before the next command;
        // a key command already runs a frame between its down and up, so it costs two.
        for(String t_line:t_lines){
            m_dev.p_Do(t_line);
            frames(1);
        }
    }

    /** The texts of the last complete frame. */
    List<String> texts(){
        List<String> t_out=new ArrayList<String>();
        for(c_Sprite t_s:bb_agaw.g_shown){
            // Only kind 4 sprites carry text; g_shown holds the last complete frame, so a check
            // needs a frame run after the change it looks for.
            if(t_s.m_kind==4){
                t_out.add(t_s.m_txt);
            }
        }
        return t_out;
    }

    void toMenu() throws Exception{
        // Seventy frames must be enough for the loader to reach 0; after only twenty it is still
        // loading.
        frames(70);
        assertEquals(0,bb_agaw.g_AGAW_Loader);
    }

    /** Starts a game of type t_type and runs until its cave is accepted. */
    void toGame(int t_type) throws Exception{
        toMenu();
        bb_agaw.g_Goto(11,t_type);
        // Waits, for at most 2000 frames, until game mode 10 is reached and the floor count
        // plr[66] lies within 30 of the target plr[67]: with a target of 150, a cave of 165 floor
        // cells ends the loop and one of 185 does not.
        for(int t_i=0;t_i<2000 && (bb_agaw.g_AGAW_GameMode!=10 || Math.abs(bb_agaw.g_plr[66]-bb_agaw.g_plr[67])>=30.0f);t_i++){
            frames(1);
        }
        frames(1);
    }

    /** Runs frames until the score request has completed. */
    void awaitReply() throws Exception{
        // Replies arrive on c_HttpRequest's own thread and reach the game only in a frame, so each
        // try sleeps 10 ms of real time and then runs a frame; 500 tries give the reply about five
        // seconds before WebQueue must read 2.
        for(int t_i=0;t_i<500 && bb_agaw.g_AGAW_WebQueue!=2;t_i++){
            Thread.sleep(10);
            frames(1);
        }
        assertEquals(2,bb_agaw.g_AGAW_WebQueue);
    }

    @Test
    public void loadingHandsOverToTheMainMenu() throws Exception{
        frames(20);
        assertTrue(bb_agaw.g_AGAW_Loader>0);
        assertTrue(texts().stream().anyMatch(t_s->t_s.contains("Loading")));
        toMenu();
        // One more frame so texts() reads a frame drawn with the menu up.
        frames(1);
        assertTrue(texts().containsAll(Arrays.asList("> Start Game","Name - Enter Name   ","Options","Credits")));
        // The loaded image and sound keep only their file names, so they are checked by m_path.
        assertEquals("gfx.png",bb_agaw.g_img[1].m_path);
        assertEquals("7.wav",bb_agaw.g_sfx[7].m_path);
    }

    @Test
    public void mainMenuMovesByKeysAndTouchAndOpensTheDifficulties() throws Exception{
        toMenu();
        act("key DPAD_DOWN");
        assertEquals(1,bb_agaw.g_AGAW_MenuPos[1]);
        // The Options row is the third of rows 40 px apart from jscrh-160.
        act("touch 210 400","release");
        // On the 480 high screen the rows start at 480-160=320, so y 400 is 320+2*40, the row at
        // index 2.
        assertEquals(2,bb_agaw.g_AGAW_MenuPos[1]);
        assertEquals(0,bb_agaw.g_AGAW_OptCred);
        // Two ups from Options reach Start Game, whose ENTER opens the difficulty list at level 2
        // with Normal preselected.
        act("key DPAD_UP","key DPAD_UP","key ENTER");
        assertEquals(2,bb_agaw.g_AGAW_MenuPos[0]);
        assertTrue(texts().containsAll(Arrays.asList("Easy","> Normal","Hard")));
        act("key BACK");
        assertEquals(1,bb_agaw.g_AGAW_MenuPos[0]);
        // The second DPAD_UP moves from the preselected Normal to Easy, whose ENTER starts game
        // type 1 in mode 10.
        act("key DPAD_UP","key ENTER","key DPAD_UP","key ENTER");
        assertEquals(10,bb_agaw.g_AGAW_GameMode);
        assertEquals(1,bb_agaw.g_AGAW_GameType);
    }

    @Test
    public void newGameSetsDifficultyAndBuildsAWalledCave() throws Exception{
        // Each row is a game type, the bugs it adds to its own number and the floor target
        // plr[67]: type 2 expects 3+2=5 bugs and a target of 70.
        int[][] t_want={{1,1,60},{2,3,70},{3,5,150}};
        for(int[] t_w:t_want){
            toGame(t_w[0]);
            assertEquals(t_w[1]+t_w[0],m_game.m_Bugs);
            assertEquals(t_w[2],(int)bb_agaw.g_plr[67]);
        }
        // Bugs walk in all four directions: g_Rand includes both ends.
        java.util.Set<Float> t_dirs=new java.util.TreeSet<Float>();
        for(int t_b=0;t_b<=50;t_b++){
            // Objects take 10 floats each: +1 and +2 hold the pixel position and +4 the walking
            // direction, 0 to 3.
            t_dirs.add(bb_agaw.g_obj[t_b*10+4]);
        }
        assertEquals("[0.0, 1.0, 2.0, 3.0]",t_dirs.toString());
        float[] t_g=bb_agaw.g_grid;
        int t_floor=0;
        for(int t_x=0;t_x<=32;t_x++){
            for(int t_y=0;t_y<=32;t_y++){
                // Cell x,y sits at (y*128+x)*10 in g_grid, so a step in x is 10 floats and a step
                // in y is 1280; 2 marks floor and 1 wall, and every floor cell may have only floor
                // or wall beside it.
                int t_i=(t_y*128+t_x)*10;
                if(t_g[t_i]==2.0f){
                    t_floor++;
                    for(int t_n:new int[]{-10,10,-1280,1280}){
                        assertTrue(t_g[t_i+t_n]==2.0f || t_g[t_i+t_n]==1.0f);
                    }
                }
            }
        }
        // The floor count kept in plr[66] must equal the cells counted here; the last cave is type
        // 3, so it must lie within 30 of its target of 150.
        assertEquals(bb_agaw.g_plr[66],t_floor,0.0f);
        assertTrue(Math.abs(t_floor-150)<30);
        for(int t_b=0;t_b<=50;t_b++){
            // The position divided by the 32-pixel cell size gives the cell, which must be floor:
            // x 100 falls in cell 3.
            int t_x=(int)(bb_agaw.g_obj[t_b*10+1]/32.0f);
            int t_y=(int)(bb_agaw.g_obj[t_b*10+2]/32.0f);
            assertEquals(2.0f,t_g[(t_y*128+t_x)*10],0.0f);
        }
        assertEquals(2.0f,t_g[((int)(bb_agaw.g_plr[2]/32)*128+(int)(bb_agaw.g_plr[1]/32))*10],0.0f);
    }

    @Test
    public void heldFireChargesAndFiresABlastThatScores() throws Exception{
        toGame(2);
        // A bug standing on the player is in the blast's reach.
        bb_agaw.g_obj[501]=bb_agaw.g_plr[1];
        bb_agaw.g_obj[502]=bb_agaw.g_plr[2];
        bb_agaw.g_obj[503]=0.0f;
        m_dev.p_Do("press SPACE");
        // Holding SPACE charges the shot; the loop waits, for at most 80 frames, until the shots
        // left in plr[55] drop from 3 to 2 as it fires.
        for(int t_i=0;t_i<80 && bb_agaw.g_plr[55]==3.0f;t_i++){
            frames(1);
        }
        m_dev.p_Do("let SPACE");
        assertEquals(2.0f,bb_agaw.g_plr[55],0.0f);
        // The blast is slot 100, index 1000, in state 3; its next frame scores and moves bug 50 to
        // state 2 or 4.
        assertEquals(3.0f,bb_agaw.g_obj[1000],0.0f);
        frames(1);
        assertTrue(bb_agaw.g_plr[50]>0.0f);
        assertTrue(bb_agaw.g_obj[500]==2.0f || bb_agaw.g_obj[500]==4.0f);
    }

    @Test
    public void aCountedBugReachedByABlastBlastsInState4() throws Exception{
        toGame(2);
        Arrays.fill(bb_agaw.g_obj,0,1010,0.0f);
        // Slots 0 to 100 are cleared first, then slots 0 and 60 are put on the player in state 1;
        // type 2 counts 5 bugs, so slot 0 lies in the counted range and slot 60 does not, and they
        // must end in states 4 and 2.
        for(int t_s:new int[]{0,60}){
            bb_agaw.g_obj[t_s*10]=1.0f;
            bb_agaw.g_obj[t_s*10+1]=bb_agaw.g_plr[1];
            bb_agaw.g_obj[t_s*10+2]=bb_agaw.g_plr[2];
        }
        bb_agaw.g_obj[1000]=3.0f;
        bb_agaw.g_obj[1001]=bb_agaw.g_plr[1];
        bb_agaw.g_obj[1002]=bb_agaw.g_plr[2];
        bb_agaw.g_obj[1003]=1.0f;
        // Cleared so that only the sounds played in the next frame are found on the channels.
        Arrays.fill(bb_audio.g_channels,null);
        frames(1);
        assertEquals(4.0f,bb_agaw.g_obj[0],0.0f);
        assertEquals(2.0f,bb_agaw.g_obj[600],0.0f);
        List<String> t_played=new ArrayList<String>();
        for(c_Sound t_s:bb_audio.g_channels){
            if(t_s!=null){
                t_played.add(t_s.m_path);
            }
        }
        assertTrue(t_played.containsAll(Arrays.asList("13.wav","7.wav")));
    }

    @Test
    public void aClearedLevelPaysByShotsLeftAndBuildsANewCave() throws Exception{
        toGame(1);
        float[] t_old=bb_agaw.g_grid.clone();
        // Rows are the shots left and the bonus they pay: 2 shots give 1000, 1 gives 500 and 0
        // gives 250.
        int[][] t_bonus={{2,1000},{1,500},{0,250}};
        for(int[] t_b:t_bonus){
            // Each round resets plr[69], sets the floor count to the target, empties the counted
            // bug slots and zeroes the score, so the one frame run pays exactly the bonus.
            bb_agaw.g_plr[69]=0.0f;
            bb_agaw.g_plr[66]=bb_agaw.g_plr[67];
            Arrays.fill(bb_agaw.g_obj,0,m_game.m_Bugs*10,0.0f);
            bb_agaw.g_plr[55]=t_b[0];
            bb_agaw.g_plr[50]=0.0f;
            frames(1);
            assertEquals(t_b[1],(int)bb_agaw.g_plr[50]);
        }
        frames(1);
        assertTrue(texts().containsAll(Arrays.asList("Level","Complete")));
        // The new level's target plr[67] is 90, where type 1 started at 60; 90 frames later
        // plr[69] is back to 0 and the grid differs from the first cave.
        assertEquals(90,(int)bb_agaw.g_plr[67]);
        frames(90);
        assertEquals(0.0f,bb_agaw.g_plr[69],0.0f);
        assertTrue(!Arrays.equals(t_old,bb_agaw.g_grid));
    }

    @Test
    public void outOfShotsEndsTheGameAndRanksTheScore() throws Exception{
        toGame(2);
        // Ten entries at index 40 for type 2: the first five are ranked, the last five are kept
        // newest first.
        int[] t_board={500,300,100,0,0,9,8,7,6,5};
        System.arraycopy(t_board,0,bb_agaw.g_AGAW_Score,40,10);
        int t_games=bb_agaw.g_AGAW_Set[5];
        bb_agaw.g_plr[55]=0.0f;
        bb_agaw.g_plr[50]=300.0f;
        frames(2);
        assertTrue(texts().contains("Game Over"));
        // After Game Over shows, 185 more frames return the game to mode 0.
        frames(185);
        assertEquals(0,bb_agaw.g_AGAW_GameMode);
        assertEquals(2,bb_agaw.g_AGAW_LastRank);
        // The 300 of this game enters the ranked five, so 100 and 0 move down and the last 0 drops
        // off, and it leads the last five, pushing 5 out.
        int[] t_want={500,300,300,100,0,300,9,8,7,6};
        assertArrayEquals(t_want,Arrays.copyOfRange(bb_agaw.g_AGAW_Score,40,50));
        assertEquals(t_games+1,bb_agaw.g_AGAW_Set[5]);
        // Wiping the scores and reloading proves the new board was saved, not only held in memory.
        Arrays.fill(bb_agaw.g_AGAW_Score,0);
        bb_agaw.g_Load();
        assertArrayEquals(t_want,Arrays.copyOfRange(bb_agaw.g_AGAW_Score,40,50));
    }

    @Test
    public void pauseFreezesPlayAndResumesOrEnds() throws Exception{
        toGame(2);
        act("key BACK");
        assertEquals(1,bb_agaw.g_AGAW_Paused);
        assertTrue(texts().containsAll(Arrays.asList("Paused","> Resume","End Game")));
        float t_x=bb_agaw.g_plr[1];
        // While paused, five frames of a held DPAD_RIGHT must leave the player's x unchanged.
        act("press DPAD_RIGHT");
        frames(5);
        act("let DPAD_RIGHT");
        assertEquals(t_x,bb_agaw.g_plr[1],0.0f);
        act("key ENTER");
        assertEquals(0,bb_agaw.g_AGAW_Paused);
        // BACK pauses again; DOWN moves to End Game, whose ENTER unpauses and starts the end of
        // the game.
        act("key BACK","key DPAD_DOWN","key ENTER");
        assertEquals(0,bb_agaw.g_AGAW_Paused);
        assertTrue(bb_agaw.g_AGAW_EndofGame>0);
    }

    @Test
    public void optionsToggleSoundAndAreKept() throws Exception{
        toMenu();
        act("key DPAD_DOWN","key DPAD_DOWN","key ENTER");
        assertEquals(1,bb_agaw.g_AGAW_OptCred);
        // The first options row toggles sound: Set[1] becomes 1 and its row reads Off.
        act("key ENTER");
        assertEquals(1,bb_agaw.g_AGAW_Set[1]);
        assertTrue(texts().contains("> Sound - Off"));
        act("key DPAD_UP","key ENTER");
        assertEquals(0,bb_agaw.g_AGAW_OptCred);
        // Set[1] is cleared and reloaded from the saved state, which must still hold 1.
        bb_agaw.g_AGAW_Set[1]=0;
        bb_agaw.g_Load();
        assertEquals(1,bb_agaw.g_AGAW_Set[1]);
    }

    @Test
    public void creditsShowAndGoBack() throws Exception{
        toMenu();
        act("key DPAD_DOWN","key DPAD_DOWN","key DPAD_DOWN","key ENTER");
        assertEquals(2,bb_agaw.g_AGAW_OptCred);
        assertTrue(texts().containsAll(Arrays.asList("Credits","> Back")));
        act("key BACK");
        assertEquals(0,bb_agaw.g_AGAW_OptCred);
    }

    void enterName(String t_name) throws Exception{
        // DOWN reaches the Name row; the typed text arrives as key events whose characters queue
        // in bb_input, and ENTER, turned into character 13 there, ends the entry.
        act("key DPAD_DOWN","key ENTER","type "+t_name,"key ENTER");
    }

    @Test
    public void anEnteredNameShowsIsKeptAndSent() throws Exception{
        toMenu();
        enterName("Ann");
        assertEquals(0,bb_agaw.g_AGAW_OptCred);
        assertTrue(texts().contains("> Name - Ann"));
        assertEquals(0,bb_agaw.g_AGAW_ForceSend);
        // Entering a name sends it to the server; the reply must complete before the checks that
        // follow.
        awaitReply();
        act("key ENTER","key ENTER");
        assertEquals("Ann",bb_agaw.g_MyName());
        // Clearing g_name and reloading must bring the name back from the saved state.
        bb_agaw.g_name="";
        bb_agaw.g_Load();
        assertEquals("Ann",bb_agaw.g_MyName());
    }

    @Test
    public void onlineScoresComeBackRankedFromTheServer() throws Exception{
        toMenu();
        bb_agaw.g_AGAW_Score[40]=120;
        enterName("Ann");
        awaitReply();
        assertEquals(1,bb_agaw.g_AGAW_CanSend);
        assertEquals(1,bb_agaw.g_AGAW_OnlineBoard);
        // Boards start at 20, 40 and 60, as type 1 uses 20 and type 2 uses 40; each must show
        // Ann's local best, 120 on board 40 from the value set above.
        for(int t_u:new int[]{20,40,60}){
            assertEquals("Ann",bb_agaw.g_AGAW_OnName[t_u]);
            assertEquals(bb_agaw.g_AGAW_Score[t_u],bb_agaw.g_AGAW_OnScore[t_u]);
        }
        // A finished game that takes first place is sent.
        bb_agaw.g_AGAW_GameType=1;
        bb_agaw.g_plr[50]=700.0f;
        bb_agaw.g_Goto(1,-1);
        frames(1);
        awaitReply();
        assertEquals(700,bb_agaw.g_AGAW_OnScore[20]);
        // A second user's better score ranks above.
        bb_agaw.g_userid="SECONDUSER";
        bb_agaw.g_name="Bob";
        bb_agaw.g_AGAW_Score[20]=900;
        bb_agaw.g_AGAW_ForceSend=1;
        frames(1);
        awaitReply();
        assertEquals("Bob",bb_agaw.g_AGAW_OnName[20]);
        assertEquals("Ann",bb_agaw.g_AGAW_OnName[21]);
        assertEquals(700,bb_agaw.g_AGAW_OnScore[21]);
        assertEquals("",bb_agaw.g_AGAW_OnName[22]);
        // At rest on the difficulty list the board shows them, its right edge the screen's.
        bb_agaw.g_AGAW_MenuPos[0]=2;
        frames(30);
        assertTrue(texts().contains("Bob 900"));
        for(c_Sprite t_s:bb_agaw.g_shown){
            if("Bob 900".equals(t_s.m_txt)){
                assertTrue(t_s.m_x+(1.0f-t_s.m_hx/2.0f)*t_s.m_w*t_s.m_state[4]<=bb_agaw.g_jscrw);
            }
        }
    }

    @Test
    public void anErrorAnswerLeavesTheOnlineBoardOut() throws Exception{
        toMenu();
        bb_agaw.g_name="Ann";
        // A keyword that differs from the server's draws the answer "Error{"; the board stays off
        // but sending stays allowed.
        bb_agaw.g_keyword="ANOTHER KEY";
        bb_agaw.g_AGAW_ForceSend=1;
        frames(1);
        awaitReply();
        assertEquals("Error{",bb_agaw.g_AGAW_WebReceived);
        assertEquals(0,bb_agaw.g_AGAW_OnlineBoard);
        assertEquals(1,bb_agaw.g_AGAW_CanSend);
    }

    @Test
    public void theScoreTextSurvivesMarkersAndScramble() throws Exception{
        toMenu();
        // A name that scrambles, after the 16-character user id and "{", into every character
        // that p_GetURL swaps for a marker.
        String t_marked="&\\'`\"/>#^{}<|%?+$, ";
        String t_name="";
        for(int t_j=0;t_j<t_marked.length();t_j++){
            // Name character j sits at index 17+j of the scrambled text, after the 16-character id
            // and "{", so it is shifted by keyword character (17+j) mod the keyword length, less
            // 32.
            int t_k=bb_agaw.g_keyword.charAt((17+t_j)%bb_agaw.g_keyword.length())-32;
            // Inverts that shift within the 95 printable characters from 32: for a shift of 5, a
            // wanted '&' (38) gives 38-32-5=1, so the name character is 33; the added 95 keeps the
            // remainder positive, as Java's -3 % 95 is -3.
            t_name+=(char)(32+((t_marked.charAt(t_j)-32-t_k)%95+95)%95);
        }
        assertTrue(bb_agaw.g_Scramble(bb_agaw.g_MyUserID()+"{"+t_name).endsWith(t_marked));
        bb_agaw.g_name=t_name;
        bb_agaw.g_AGAW_ForceSend=1;
        frames(1);
        awaitReply();
        // The name must come back unchanged, so the markers for these characters are undone after
        // transport.
        assertEquals(t_name,bb_agaw.g_AGAW_OnName[40]);
    }

    @Test
    public void resumingAfterAPauseReenablesSending() throws Exception{
        toMenu();
        bb_agaw.g_AGAW_CanSend=0;
        bb_agaw.g_AGAW_MenuPos[10]=0;
        // Three frames while paused must leave MenuPos[10] at 0.
        m_dev.p_Do("pause");
        frames(3);
        assertEquals(0,bb_agaw.g_AGAW_MenuPos[10]);
        m_dev.p_Do("resume");
        // Resuming alone, before any frame, must set CanSend back to 1; the next frame then moves
        // MenuPos[10].
        assertEquals(1,bb_agaw.g_AGAW_CanSend);
        frames(1);
        assertTrue(bb_agaw.g_AGAW_MenuPos[10]>0);
    }

    @Test
    public void onlineParsingKeepsTrailingEmptyFieldsAsZero() throws Exception{
        toMenu();
        bb_agaw.g_AGAW_OnScore[60]=5;
        // "OnlineScores" and 66 separators split, with bb_std_lang.split keeping trailing empties,
        // into the header and 66 empty fields; empty fields must read as score 0 and name "",
        // overwriting the 5 set above.
        m_game.p_ManageOnline("OnlineScores"+"{".repeat(66));
        assertEquals(1,bb_agaw.g_AGAW_OnlineBoard);
        assertEquals(0,bb_agaw.g_AGAW_OnScore[60]);
        assertEquals("",bb_agaw.g_AGAW_OnName[64]);
    }
}
