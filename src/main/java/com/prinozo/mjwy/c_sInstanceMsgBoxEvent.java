/*
 * Handles clicks in the perfect-award message box; m_lv2form, m_wparam and m_lparam must be set
 * before any click arrives.
 */
package com.prinozo.mjwy;

class c_sInstanceMsgBoxEvent extends c_sBaseMsgBoxEvent{
	c_sInstanceForm m_lv2form=null;
	int m_wparam=0;
	int m_lparam=0;
	public c_sInstanceMsgBoxEvent(){
	}
	public final c_sInstanceMsgBoxEvent m_sInstanceMsgBoxEvent_new(){
		super.m_sBaseMsgBoxEvent_new();
		return this;
	}
	@Override
	public final boolean p_OnFormClick(c_sObject t_obj,int t_mousex,int t_mousey,int t_action){
		// Only object 501 acts: the form waits, the claim request is sent with both params, and
		// the box closes. Every path returns false.
		if(t_obj.m_id==501){
			this.m_lv2form.p_SetWaitingState2(true);
			GameGlobals.g_gamenet.p_SendGetPerfectAward(this.m_wparam,this.m_lparam);
			this.m_lv2form.m_scene.p_CloseMessageBox();
		}
		return false;
	}
}
