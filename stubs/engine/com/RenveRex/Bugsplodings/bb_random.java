package com.RenveRex.Bugsplodings;

import java.util.Random;

/**
 * Stand-in for the language runtime's random module.
 */
class bb_random{
    static final Random g_rng=new Random();
    /**
     * A float from t_lo up to, not including, t_hi.
     */
    public static float g_Rnd2(float t_lo,float t_hi){
        return t_lo+g_rng.nextFloat()*(t_hi-t_lo);
    }
}
