/*
 * Builds one row of a friend list inside an email form. The row is a group in the form's friend
 * list view holding a button labeled with the friend's name. The button is named "friend_" plus
 * the row index, and its touches go to the form's event with id 112.
 */
package com.prinozo.mjwy;

class c_sFriendItem{
	c_sGroup m_group=null;// c_sGroup
	int m_id=0;// int
	int m_index=0;// int
	c_sLv2EmailForm m_form=null;// c_sLv2EmailForm
	c_sFriend m_friend=null;// c_sFriend
	public final c_sFriendItem m_sFriendItem_new(){
		return this;
	}
	public final int p_Discard(){
		if(m_group!=null){
			m_group.p_Discard();
		}
		return 0;
	}
	public final int p_Init87(c_sLv2EmailForm t_form,c_sFriend t_sc,int t_index){
		m_form=t_form;
		m_friend=t_sc;
		m_index=t_index;
		m_group=bb_display.g_Display.p_NewGroup(m_form.m_friendListView);
		// This hidden image is only used to read the row height for positioning.
		c_sImage t_img=bb_display.g_Display.p_NewImageFromSprite(m_group,0,0,m_form.m_imageRes,301,3);
		t_img.p_Hidden();
		// Rows overlap by one pixel. For example, with a height of 50, row 2 sits at y=98.
		m_group.p_SetXY(0,m_index*t_img.m_height-m_index);
		c_sButton t_btn=null;
		// Even rows use sprite frame 3 and odd rows use frame 2, so the rows alternate in
		// appearance.
		if(m_index%2==0){
			t_btn=GameGlobals.g_game.p_NewButton2(m_group,"friend_"+String.valueOf(m_index),0,0,m_form.m_imageRes,301,3,3,GameGlobals.g_game.m_fontBtn,(""+m_friend.m_name),0,null);
		}else{
			t_btn=GameGlobals.g_game.p_NewButton2(m_group,"friend_"+String.valueOf(m_index),0,0,m_form.m_imageRes,301,2,2,GameGlobals.g_game.m_fontBtn,(""+m_friend.m_name),0,null);
		}
		t_btn.p_SetReferencePoint(2);
		t_btn.p_SetID(112);
		t_btn.p_AddCallback(m_form.m_formEvent);
		return 0;
	}
}
