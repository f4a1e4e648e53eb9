/*
 * Draws a plain or rounded rectangle inside a layer. CreateRectangle must run first: it attaches
 * the shape to a parent layer or to the current scene's root layer, sets its size, and copies the
 * fill color. The fill type is stored in m_flags. Render2 recomputes the screen bounds each frame
 * from scale and reference point. It draws an outline rectangle for type 1, and a filled rounded
 * rectangle with an optional outline for type 2. Any other type draws nothing.
 */
package com.prinozo.mjwy;

class c_sRectangle extends c_sObject{
	float m_roundedSize=8.0f;
	c_Color m_outlineColor=new c_Color().m_Color_new2(255.0f,255.0f,255.0f);
	float m_outlineThickness=0.0f;
	public final c_sRectangle m_sRectangle_new(){
		super.m_sObject_new();
		return this;
	}
	public final int p_CreateRectangle(c_sLayer t_parent,int t_x,int t_y,int t_w,int t_h,c_Color t_color,int t_fillType){
		// Type 8 marks this object as a rectangle for the display code.
		this.m_type=8;
		if(t_parent!=null){
			this.m_parent=t_parent;
		}else{
			this.m_parent=bb_display.g_Display.m_currentScene.m_rootLayer;
		}
		this.m_scene=this.m_parent.m_scene;
		this.p_SetXY(t_x,t_y);
		this.m_width=t_w;
		this.m_height=t_h;
		this.m_realWidth=m_width;
		this.m_realHeight=m_height;
		this.m_flags=t_fillType;
		// The color is copied into m_color, so later changes to the caller's color do not affect
		// this shape.
		t_color.p_CopyTo(m_color);
		this.m_loaded=true;
		this.p_SetReferencePoint(1);
		return 0;
	}
	@Override
	public final int p_Discard(){
		if(this.p_IsFocus()){
			this.m_scene.p_RemoveFocus3(this);
		}
		bb_trans.g_TransQueue.p_TransClear2(this);
		this.m_deleted=true;
		return 0;
	}
	@Override
	public final boolean p_Loaded(){
		return this.m_loaded;
	}
	@Override
	public final int p_Render2(){
		this.m_color.p_SetColor();
		bb_graphics.g_SetAlpha(p_GetCurrentAlpha(this.m_color.m_a));
		this.m__lastscaleX=p_GetCurrentXScale()*this.m_baseXScale*bb_display.g_Display.m_xScale;
		this.m__lastscaleY=p_GetCurrentYScale()*this.m_baseYScale*bb_display.g_Display.m_yScale;
		this.m__lastx=this.p_GetCurrentXReal();
		this.m__lasty=this.p_GetCurrentYReal();
		// The bound is shifted left by the scaled reference point. For example, x 100, scale 2 and
		// refPointX 10 give a bound x of 80.
		this.m_bound.p_x2(this.m__lastx-this.m__lastscaleX*this.m_realRefPointX);
		this.m_bound.p_y2(this.m__lasty-this.m__lastscaleY*this.m_realRefPointY);
		this.m_bound.p_width2((float)this.m_width*this.m__lastscaleX);
		this.m_bound.p_height2((float)this.m_height*this.m__lastscaleY);
		if(this.p_InScreen()){
			if(this.m_flags==1){
				bb_graphics.g_DrawRect(this.m_bound.p_x(),this.m_bound.p_y(),this.m_bound.p_width(),this.m_bound.p_height());
			}
			if(this.m_flags==2){
				bb_shapes.g_FillRoundedRect((int)this.m_bound.p_x(),(int)this.m_bound.p_y(),(int)this.m_bound.p_width(),(int)this.m_bound.p_height(),this.m_roundedSize,8);
				// A thickness of 0 skips the outline. The outline uses its own color and alpha,
				// set after the fill.
				if(this.m_outlineThickness!=0.0f){
					this.m_outlineColor.p_SetColor();
					bb_graphics.g_SetAlpha(p_GetCurrentAlpha(this.m_outlineColor.m_a));
					bb_shapes.g_DrawRoundedRect((int)this.m_bound.p_x(),(int)this.m_bound.p_y(),(int)this.m_bound.p_width(),(int)this.m_bound.p_height(),this.m_roundedSize,8,(int)this.m_outlineThickness);
				}
			}
		}
		return 0;
	}
	public final int p_SetOutline(c_Color t_color,float t_thickness){
		t_color.p_CopyTo(this.m_outlineColor);
		this.m_outlineThickness=t_thickness;
		return 0;
	}
	public final int p_SetRoundedSize(float t_v){
		this.m_roundedSize=t_v;
		return 0;
	}
}
