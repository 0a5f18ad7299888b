package com.RenveRex.Bugsplodings;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Stand-in for the engine's async event pump: hands each finished HTTP request to its listener
 * once, on the game's thread.
 */
class bb_asyncevent{
    static final ConcurrentLinkedQueue<c_HttpRequest> g_done=new ConcurrentLinkedQueue<c_HttpRequest>();
    public static int g_UpdateAsyncEvents(){
        c_HttpRequest t_req;
        while((t_req=g_done.poll())!=null){
            t_req.m_listener.p_OnHttpRequestComplete(t_req);
        }
        return 0;
    }
}
