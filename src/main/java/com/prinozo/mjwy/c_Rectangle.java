/*
 * Axis-aligned rectangle stored as x, y, width and height, with right and bottom derived as
 * x+width and y+height. The overlap and hit tests treat all edges as inclusive. p_Intersection
 * clips this rectangle in place to its overlap with another. p_right2 and p_bottom2 change width
 * or height against the current x or y, so x and y must be set first.
 */
package com.prinozo.mjwy;

class c_Rectangle{
    float m__x=.0f;
    float m__y=.0f;
    float m__width=.0f;
    float m__height=.0f;
    public final c_Rectangle m_Rectangle_new(){
        m__x=.0f;
        m__y=.0f;
        m__width=.0f;
        m__height=.0f;
        return this;
    }
    /**
     * The two arguments are the width and height of a rectangle at the origin; new2(5,3) gives x
     * 0, y 0, width 5, height 3.
     */
    public final c_Rectangle m_Rectangle_new2(float t_x,float t_y){
        p_Set3(0.0f,0.0f,t_x,t_y);
        return this;
    }
    public final c_Rectangle m_Rectangle_new3(float t_l,float t_t,float t_w,float t_h){
        p_Set3(t_l,t_t,t_w,t_h);
        return this;
    }
    /**
     * Rectangles that only touch count as overlapping: (0,0,10,10) against (10,0,5,5) passes all
     * four tests, because 0 > 15 and 10 < 10 are both false.
     */
    public final boolean p_CheckOverlap(c_Rectangle t_other){
        if(p_x()>t_other.p_right()){
            // "false==true" evaluates to false; the other returns follow the same pattern.
            return false==true;
        }
        if(p_right()<t_other.p_x()){
            return false==true;
        }
        if(p_y()>t_other.p_bottom()){
            return false==true;
        }
        if(p_bottom()<t_other.p_y()){
            return false==true;
        }
        return true==true;
    }
    /**
     * Inclusive on every edge: point (10,10) hits (0,0,10,10). p_HitTest2 applies the same rules
     * to float coordinates.
     */
    public final boolean p_HitTest(int t_x,int t_y){
        if(t_x<p_x()){
            return false==true;
        }
        if(t_x>p_right()){
            return false==true;
        }
        if(t_y<p_y()){
            return false==true;
        }
        if(t_y>p_bottom()){
            return false==true;
        }
        return true==true;
    }
    public final boolean p_HitTest2(float t_x,float t_y){
        if(t_x<p_x()){
            return false==true;
        }
        if(t_x>p_right()){
            return false==true;
        }
        if(t_y<p_y()){
            return false==true;
        }
        if(t_y>p_bottom()){
            return false==true;
        }
        return true==true;
    }
    /**
     * With no overlap this rectangle becomes all zeros and false is returned; otherwise it keeps
     * the larger left/top and the smaller right/bottom. Example: (0,0,10,10) with (5,5,10,10)
     * becomes (5,5,5,5).
     */
    public final boolean p_Intersection(c_Rectangle t_other){
        if(p_x()>t_other.p_right()){
            p_x2(0.0f);
            p_y2(0.0f);
            p_width2(0.0f);
            p_height2(0.0f);
            return false==true;
        }
        if(p_right()<t_other.p_x()){
            p_x2(0.0f);
            p_y2(0.0f);
            p_width2(0.0f);
            p_height2(0.0f);
            return false==true;
        }
        if(p_y()>t_other.p_bottom()){
            p_x2(0.0f);
            p_y2(0.0f);
            p_width2(0.0f);
            p_height2(0.0f);
            return false==true;
        }
        if(p_bottom()<t_other.p_y()){
            p_x2(0.0f);
            p_y2(0.0f);
            p_width2(0.0f);
            p_height2(0.0f);
            return false==true;
        }
        float t_interLeft=p_x()<t_other.p_x() ? t_other.p_x() : p_x();
        float t_interTop=p_y()<t_other.p_y() ? t_other.p_y() : p_y();
        float t_interRight=p_right()<t_other.p_right() ? p_right() : t_other.p_right();
        float t_interBottom=p_bottom()<t_other.p_bottom() ? p_bottom() : t_other.p_bottom();
        // x and y must be set before p_right2 and p_bottom2, because those two compute width and
        // height from the current x and y.
        p_x2(t_interLeft);
        p_y2(t_interTop);
        p_right2(t_interRight);
        p_bottom2(t_interBottom);
        return true==true;
    }
    public final int p_Set3(float t_x,float t_y,float t_w,float t_h){
        m__x=t_x;
        m__y=t_y;
        m__width=t_w;
        m__height=t_h;
        return 0;
    }
    public final float p_bottom(){
        return m__y+m__height;
    }
    public final int p_bottom2(float t_v){
        // Keeps y and derives height, e.g. y 5 and bottom 10 give height 5; a bottom above y
        // yields a negative height.
        m__height=t_v-m__y;
        return 0;
    }
    public final float p_height(){
        return m__height;
    }
    public final int p_height2(float t_v){
        m__height=t_v;
        return 0;
    }
    public final float p_right(){
        return m__x+m__width;
    }
    public final int p_right2(float t_v){
        m__width=t_v-m__x;
        return 0;
    }
    public final float p_width(){
        return m__width;
    }
    public final int p_width2(float t_v){
        m__width=t_v;
        return 0;
    }
    public final float p_x(){
        return m__x;
    }
    public final int p_x2(float t_v){
        m__x=t_v;
        return 0;
    }
    public final float p_y(){
        return m__y;
    }
    public final int p_y2(float t_v){
        m__y=t_v;
        return 0;
    }
}
