package com.RenveRex.Bugsplodings;

/**
 * Stand-in for the platform's game services (sign-in and leaderboards): nobody is ever signed
 * in, so nothing is posted.
 */
class bb_gamecenter{
    /**
     * Returns 1 when signed in with t_id; here sign-in never succeeds.
     */
    public static int g_SignIn(String t_id){
        return 0;
    }
    public static int g_SubmitScore(int t_board,int t_score){
        return 0;
    }
}
