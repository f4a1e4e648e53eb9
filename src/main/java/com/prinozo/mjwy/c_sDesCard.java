/*
 * Provides a description card panel. p_Init33 builds a group under a layer, with a background
 * subgroup holding the card image and a content subgroup, and derives the panel geometry from the
 * image size. The panel is positioned only when a form is given. Show, hide, fade and move act on
 * the group and then call an empty hook for subclasses, just as p_OnInit and p_OnDiscard do.
 */
package com.prinozo.mjwy;

class c_sDesCard extends c_sCallback{
	c_sCardBaseForm m_form=null;
	c_sObject m_bg=null;
	c_sGroup m_bgGroup=null;
	c_sGroup m_contentGroup=null;
	c_sGroup m_group=null;
	int m_panel_width=0;
	c_sLayer m_layer=null;
	int m_panel_left=0;
	int m_panel_top=0;
	int m_panel_height=0;
	public final c_sDesCard m_sDesCard_new(){
		super.m_sCallback_new();
		return this;
	}
	public final int p_Discard(){
		this.p_OnDiscard();
		if(m_bg!=null){
			m_bg.p_Discard();
		}
		if(m_bgGroup!=null){
			m_bgGroup.p_Discard();
		}
		if(m_contentGroup!=null){
			m_contentGroup.p_Discard();
		}
		if(m_group!=null){
			m_group.p_Discard();
		}
		return 0;
	}
	public int p_OnDiscard(){
		return 0;
	}
	public final int p_Hidden(){
		m_group.p_Hidden();
		this.p_OnDesHidden();
		return 0;
	}
	/**
	 * If t_parent is null, the form's view is used, so t_form must then be non-null. A null
	 * callback likewise falls back to the form's event.
	 */
	public final int p_Init33(c_sCardBaseForm t_form,c_sLayer t_parent,c_sCallback t_callback){
		m_layer=t_parent;
		c_sLayer t_p=(m_layer==null?t_form.m_formView:m_layer);
		c_sCallback t_eventCallback=(t_form!=null && t_callback==null?t_form.m_formEvent:t_callback);
		m_group=bb_display.g_Display.p_NewGroup(t_p);
		m_group.p_SetName("desCardBg");
		m_group.p_SetID(59);
		m_group.p_AddCallback(t_eventCallback);
		m_form=t_form;
		m_bgGroup=bb_display.g_Display.p_NewGroup(m_group);
		m_contentGroup=bb_display.g_Display.p_NewGroup(m_group);
		m_bg=bb_display.g_Display.p_NewImage5(m_bgGroup,"sheetCard/card_des_0001.png");
		m_bg.p_SetReferencePoint(9);
		m_bg.p_SetXY(0,0);
		m_panel_left=22;
		// For a 300×400 background, the panel starts 22 from the left and 186 above the centre,
		// and is 256 wide.
		m_panel_top=-m_bg.m_height/2+14;
		m_panel_width=m_bg.m_width-44;
		m_panel_height=m_bg.m_height;
		p_OnInit();
		if(t_form!=null){
			// The x offset uses integer arithmetic; with a display width of 684, x is 342-90 =
			// 252.
			m_group.p_SetXY(bb_display.g_Display.m_width/2+(bb_display.g_Display.m_width*-90/684),bb_display.g_Display.m_height/2+t_form.m_largeModeViewOffY+(t_form.m_largeModeViewHeight/2));
		}
		return 0;
	}
	public int p_OnInit(){
		return 0;
	}
	public final int p_Show(){
		m_group.p_Show();
		this.p_OnDesShow();
		return 0;
	}
	public int p_OnDesShow(){
		return 0;
	}
	public final int p_TransAlpha2(float t_endAlhpa,int t_during){
		m_group.p_TransAlpha2(t_endAlhpa,t_during);
		this.p_OnDesTransAlpha(t_endAlhpa,t_during);
		return 0;
	}
	public int p_OnDesTransAlpha(float t_alpha,int t_during){
		return 0;
	}
	public final int p_TransMove5(int t_x,int t_y,int t_during){
		m_group.p_TransMove2(t_x,t_y,t_during,true);
		this.p_OnDesTransMove(t_x,t_y,t_during);
		return 0;
	}
	public int p_OnDesTransMove(int t_x,int t_y,int t_during){
		return 0;
	}
	public int p_OnLoop(int t_dt){
		return 0;
	}
	public int p_OnDesHidden(){
		return 0;
	}
}
