package com.RenveRex.Bugsplodings;

/**
 * Stand-in for the engine's application base class: GameActivity calls these hooks, and the
 * game overrides them.
 */
class c_App{
    public final c_App m_App_new(){
        return this;
    }
    public int p_OnCreate(){
        return 0;
    }
    public int p_OnUpdate(){
        return 0;
    }
    public int p_OnRender(){
        return 0;
    }
    public int p_OnResume(){
        return 0;
    }
}
