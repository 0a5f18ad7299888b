package com.RenveRex.Bugsplodings;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;

/**
 * Stand-in for the engine's renderer: it draws on the Canvas that GameActivity hands it in
 * onDraw. The art is missing, so an image frame is drawn as a blank outlined rectangle of the
 * frame's size.
 */
class bb_graphics{
    static Canvas g_canvas;
    static final Paint g_paint=new Paint(Paint.ANTI_ALIAS_FLAG);
    static{
        g_paint.setTypeface(Typeface.MONOSPACE);
        g_paint.setTextSize(26.0f);
    }
    static int g_alpha=255;
    /**
     * No file is read and t_frames is dropped, where the engine loads the picture and cuts it into
     * frames.
     */
    public static c_Image g_LoadImage(String t_path,int t_w,int t_h,int t_frames){
        return new c_Image().m_Image_new(t_path,t_w,t_h);
    }
    public static int g_Cls(float t_r,float t_g,float t_b){
        g_canvas.drawRGB((int)t_r,(int)t_g,(int)t_b);
        return 0;
    }
    public static int g_SetColor(float t_r,float t_g,float t_b){
        g_paint.setARGB(g_alpha,(int)t_r,(int)t_g,(int)t_b);
        return 0;
    }
    public static int g_SetAlpha(float t_a){
        g_alpha=(int)(Math.max(0.0f,Math.min(1.0f,t_a))*255.0f);
        g_paint.setAlpha(g_alpha);
        return 0;
    }
    /**
     * Moves the origin to t_x,t_y, then rotates by t_rot degrees and scales; g_PopMatrix undoes
     * it.
     */
    public static int g_PushMatrix(float t_x,float t_y,float t_rot,float t_sx,float t_sy){
        g_canvas.save();
        g_canvas.translate(t_x,t_y);
        g_canvas.rotate(-t_rot);
        g_canvas.scale(t_sx,t_sy);
        return 0;
    }
    public static int g_PopMatrix(){
        g_canvas.restore();
        return 0;
    }
    public static int g_DrawRect(float t_x,float t_y,float t_w,float t_h){
        g_paint.setStyle(Paint.Style.FILL);
        g_canvas.drawRect(t_x,t_y,t_x+t_w,t_y+t_h,g_paint);
        return 0;
    }
    public static int g_DrawOval(float t_x,float t_y,float t_w,float t_h){
        g_paint.setStyle(Paint.Style.FILL);
        g_canvas.drawOval(t_x,t_y,t_x+t_w,t_y+t_h,g_paint);
        return 0;
    }
    public static int g_DrawPoly(float[] t_xy){
        Path t_path=new Path();
        t_path.moveTo(t_xy[0],t_xy[1]);
        for(int t_i=2;t_i<t_xy.length;t_i+=2){
            t_path.lineTo(t_xy[t_i],t_xy[t_i+1]);
        }
        t_path.close();
        g_paint.setStyle(Paint.Style.FILL);
        g_canvas.drawPath(t_path,g_paint);
        return 0;
    }
    /**
     * Draws t_txt with its top left corner at t_x,t_y.
     */
    public static int g_DrawText(String t_txt,float t_x,float t_y){
        g_paint.setStyle(Paint.Style.FILL);
        g_canvas.drawText(t_txt,t_x,t_y-g_paint.ascent(),g_paint);
        return 0;
    }
    /**
     * Draws frame t_frame of t_img with its top left corner at t_x,t_y: a blank outline.
     */
    public static int g_DrawImage(c_Image t_img,float t_x,float t_y,int t_frame){
        // t_frame is ignored, so every frame draws alike, where the engine draws that frame's
        // pixels.
        g_paint.setStyle(Paint.Style.STROKE);
        g_canvas.drawRect(t_x,t_y,t_x+t_img.m_w,t_y+t_img.m_h,g_paint);
        return 0;
    }
}

/**
 * A loaded image: its name and frame size; the art itself is missing.
 */
class c_Image{
    String m_path="";
    int m_w;
    int m_h;
    public final c_Image m_Image_new(String t_path,int t_w,int t_h){
        m_path=t_path;
        m_w=t_w;
        m_h=t_h;
        return this;
    }
}
