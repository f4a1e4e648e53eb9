/*
 * One two-column row of the territory list in a player info form. p_Init67 must run first, since
 * it creates the group and background that p_SetInfo6 places its text against; it also stacks the
 * row by index and grows the list view to fit. p_Discard releases all four widgets.
 */
package com.prinozo.mjwy;

class c_sInfoPlayerListItem{
	c_sImage m_bg=null;
	c_sTextfield m_lbCol0=null;
	c_sTextfield m_lbCol1=null;
	c_sGroup m_group=null;	
	c_sInfoPlayerForm m_form=null;
	public c_sInfoPlayerListItem(){
	}
	public final c_sInfoPlayerListItem m_sInfoPlayerListItem_new(){
		return this;
	}
	public final int p_Discard(){
		if(m_bg!=null){
			m_bg.p_Discard();
		}
		if(m_lbCol0!=null){
			m_lbCol0.p_Discard();
		}
		if(m_lbCol1!=null){
			m_lbCol1.p_Discard();
		}
		if(m_group!=null){
			m_group.p_Discard();
		}
		return 0;
	}
	public final int p_SetInfo6(String t_val0,String t_val1){
		// Both columns are vertically centred on the row background, at x 70 and 190.
		m_lbCol0=bb_display.g_Display.p_NewTextfield(m_group,70,m_bg.m_height/2,GameGlobals.g_game.m_fontS,t_val0,-1,-1,36);
		m_lbCol1=bb_display.g_Display.p_NewTextfield(m_group,190,m_bg.m_height/2,GameGlobals.g_game.m_fontS,t_val1,-1,-1,36);
		return 0;
	}
	public final int p_Init67(c_sInfoPlayerForm t_form,int t_idx){
		this.m_form=t_form;
		m_group=bb_display.g_Display.p_NewGroup(this.m_form.m_territoryListView);
		// alternate row background frames
		m_bg=bb_display.g_Display.p_NewImageFromSprite(m_group,0,0,(bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene)).m_resMgr.m_lv2bRes,704,t_idx%2!=1?2:1);
		m_bg.p_SetReferencePoint(2);
		// Rows stack by index: with a 40 px background, row 3 sits at y 120 and the view grows to
		// 160 if it is shorter.
		m_group.p_SetXY(0,m_bg.m_height*t_idx);
		if(this.m_form.m_territoryListView.m_layerHeight<m_bg.m_height*(t_idx+1)){
			this.m_form.m_territoryListView.p_SetHeight(m_bg.m_height*(t_idx+1));
		}
		return 0;
	}
}
