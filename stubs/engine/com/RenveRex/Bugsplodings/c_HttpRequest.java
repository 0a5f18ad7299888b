package com.RenveRex.Bugsplodings;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the engine's HTTP request: a real request through HttpURLConnection on a
 * background thread. It completes through bb_asyncevent.g_UpdateAsyncEvents on the game's
 * thread; a failed request completes with an empty response text.
 */
class c_HttpRequest{
    String m_method="";
    String m_url="";
    c_IOnHttpRequestComplete m_listener;
    volatile String m_response="";
    public final c_HttpRequest m_HttpRequest_new2(String t_method,String t_url,c_IOnHttpRequestComplete t_listener){
        m_method=t_method;
        m_url=t_url;
        m_listener=t_listener;
        return this;
    }
    public final int p_Send(){
        new Thread(new Runnable(){
            public void run(){
                String t_text="";
                try{
                    HttpURLConnection t_con=(HttpURLConnection)new URL(m_url).openConnection();
                    t_con.setRequestMethod(m_method);
                    t_con.setConnectTimeout(10000);
                    t_con.setReadTimeout(10000);
                    t_text=new String(t_con.getInputStream().readAllBytes(),StandardCharsets.UTF_8);
                }catch(Exception t_e){
                    t_text="";
                }
                m_response=t_text;
                bb_asyncevent.g_done.add(c_HttpRequest.this);
            }
        }).start();
        return 0;
    }
    public final String p_ResponseText(){
        return m_response;
    }
}
