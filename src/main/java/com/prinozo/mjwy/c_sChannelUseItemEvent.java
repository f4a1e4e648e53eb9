/*
 * Confirm handler for a channel item box. Id 501 uses one item numbered m_wparam, shows the
 * activity indicator and closes the box; any other id returns true.
 */
package com.prinozo.mjwy;

class c_sChannelUseItemEvent extends c_sBaseMsgBoxEvent{
	public final c_sChannelUseItemEvent m_sChannelUseItemEvent_new(){
		super.m_sBaseMsgBoxEvent_new();
		return this;
	}
	public final boolean p_OnFormClick(c_sObject t_sender,int t_x,int t_y,int t_button){
		if(t_sender.m_id==501){
			GameGlobals.g_gamenet.p_SendUseItem(m_wparam,1);
			GameGlobals.g_game.m_gameScene.p_SetActivityIndicator(true,0.5f);
			GameGlobals.g_game.m_gameScene.p_CloseMessageBox();
			return false;
		}
		return true;
	}
	c_sBuildingListView m_panel=null;
	int m_wparam=0;
}
