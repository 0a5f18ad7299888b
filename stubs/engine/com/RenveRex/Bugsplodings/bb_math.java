package com.RenveRex.Bugsplodings;

/**
 * Stand-in for the language runtime's math module.
 */
class bb_math{
    public static float g_Abs2(float t_x){
        return Math.abs(t_x);
    }
}
