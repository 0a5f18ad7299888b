package com.RenveRex.Bugsplodings;

import java.util.ArrayList;

/**
 * Stand-in for the language runtime's string stack: push texts, then join them.
 */
class c_StringStack{
    final ArrayList<String> m_data=new ArrayList<String>();
    public final c_StringStack m_StringStack_new2(){
        return this;
    }
    public final int p_Push4(String t_s){
        m_data.add(t_s);
        return 0;
    }
    public final String p_Join(String t_sep){
        return String.join(t_sep,m_data);
    }
}
