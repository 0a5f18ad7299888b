package com.RenveRex.Bugsplodings;

/**
 * Stand-in for the translator's language runtime: the string and error helpers that the game
 * calls.
 */
class bb_std_lang{
    /**
     * Replaces every literal t_find in t_s with t_with.
     */
    public static String replace(String t_s,String t_find,String t_with){
        return t_s.replace(t_find,t_with);
    }
    /**
     * Splits on a literal separator and keeps every empty field, trailing ones too.
     */
    public static String[] split(String t_s,String t_sep){
        return t_s.split(java.util.regex.Pattern.quote(t_sep),-1);
    }
    public static int length(String[] t_a){
        return t_a.length;
    }
    /**
     * Stops the program with t_msg; an empty text is the program's way to quit.
     */
    public static int error(String t_msg){
        // An empty text throws too: a quit surfaces as an exception, not an exit.
        throw new RuntimeException(t_msg);
    }
}
