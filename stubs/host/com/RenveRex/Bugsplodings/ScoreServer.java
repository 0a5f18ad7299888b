/*
 * Runs a local HTTP server whose /Scores.php handler returns p_Answer's text with status 200.
 * p_Answer is synchronized, so requests update the shared per-level boards one at a time. It
 * restores the markers, unscrambles printable characters with the keyword, splits the text on
 * braces and keeps each user's higher score per level. Any runtime failure while parsing gives
 * Error{.
 */
package com.RenveRex.Bugsplodings;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The score server's stand-in, on 127.0.0.1: GET /Scores.php?Game=NNNN&Score=TEXT puts back the
 * *!X!* markers, undoes the game's scramble with the keyword and keeps each user's best score
 * per game and level; it answers "OnlineScores{" and five entries per level (rank, name, score,
 * second value), then the level number and the number of entries, or "Error{". Start it with
 * java stubs/host/com/RenveRex/Bugsplodings/ScoreServer.java PORT KEYWORD
 */
public class ScoreServer{
    static final String g_markers="A&B\\C'D`E\"F/G>H#I^J{K}L<M|P%Q?R+S$T,U ";
    final String m_keyword;
    /** Per game and level, each user's name, score and second value, in the order first sent. */
    final Map<String,LinkedHashMap<String,String[]>> m_boards=new HashMap<String,LinkedHashMap<String,String[]>>();
    ScoreServer(String t_keyword){
        m_keyword=t_keyword;
    }
    public static HttpServer start(int t_port,String t_keyword) throws IOException{
        ScoreServer t_scores=new ScoreServer(t_keyword);
        HttpServer t_http=HttpServer.create(new InetSocketAddress("127.0.0.1",t_port),0);
        t_http.createContext("/Scores.php",t_ex->{
            byte[] t_b=t_scores.p_Answer(t_ex.getRequestURI().getRawQuery()).getBytes(StandardCharsets.UTF_8);
            t_ex.sendResponseHeaders(200,t_b.length);
            t_ex.getResponseBody().write(t_b);
            t_ex.close();
        });
        t_http.start();
        return t_http;
    }
    public static void main(String[] t_args) throws IOException{
        start(Integer.parseInt(t_args[0]),t_args[1]);
    }
    synchronized String p_Answer(String t_query){
        try{
            String t_game=t_query.substring(t_query.indexOf("Game=")+5,t_query.indexOf("&Score="));
            String t_text=t_query.substring(t_query.indexOf("&Score=")+7);
            for(int t_i=0;t_i<g_markers.length();t_i+=2){
                t_text=t_text.replace("*!"+g_markers.charAt(t_i)+"!*",String.valueOf(g_markers.charAt(t_i+1)));
            }
            char[] t_c=t_text.toCharArray();
            for(int t_i=0;t_i<t_c.length;t_i=t_i+1){
                if(t_c[t_i]>=32 && t_c[t_i]<=126){
                    int t_k=m_keyword.charAt(t_i%m_keyword.length())-32;
                    t_c[t_i]=(char)(32+((t_c[t_i]-32-t_k)%95+95)%95);
                }
            }
            String[] t_f=new String(t_c).split("\\{",-1);
            int t_levels=(t_f.length-7)/2;
            if(t_f.length<7 || t_f.length%2==0 || !t_f[t_f.length-2].equals("AGAW") || !t_f[t_f.length-1].isEmpty()){
                return "Error{";
            }
            int[] t_scores=new int[t_levels*2];
            for(int t_i=0;t_i<t_scores.length;t_i=t_i+1){
                t_scores[t_i]=Integer.parseInt(t_f[5+t_i]);
            }
            StringBuilder t_out=new StringBuilder("OnlineScores{");
            for(int t_l=0;t_l<t_levels;t_l=t_l+1){
                LinkedHashMap<String,String[]> t_board=m_boards.computeIfAbsent(t_game+"/"+t_l,t_k->new LinkedHashMap<String,String[]>());
                String[] t_old=t_board.get(t_f[0]);
                if(t_old==null || t_scores[t_l*2]>Integer.parseInt(t_old[1])){
                    t_board.put(t_f[0],new String[]{t_f[1],String.valueOf(t_scores[t_l*2]),String.valueOf(t_scores[t_l*2+1])});
                }else{
                    t_old[0]=t_f[1];
                }
                List<String[]> t_rank=new ArrayList<String[]>(t_board.values());
                t_rank.sort((t_a,t_b)->Integer.parseInt(t_b[1])-Integer.parseInt(t_a[1]));
                for(int t_n=0;t_n<5;t_n=t_n+1){
                    if(t_n<t_rank.size()){
                        t_out.append(t_n+1).append("{").append(String.join("{",t_rank.get(t_n))).append("{");
                    }else{
                        t_out.append("{{{{");
                    }
                }
                t_out.append(t_l+1).append("{").append(t_rank.size()).append("{");
            }
            return t_out.toString();
        }catch(RuntimeException t_e){
            return "Error{";
        }
    }
}
