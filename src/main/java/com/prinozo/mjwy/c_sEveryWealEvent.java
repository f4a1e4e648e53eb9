/*
 * Message-box event that closes the open message box when the clicked object has id 101 and
 * reports every other click as unhandled.
 */
package com.prinozo.mjwy;

class c_sEveryWealEvent extends c_sBaseMsgBoxEvent {
	public final c_sEveryWealEvent m_sEveryWealEvent_new() {
		super.m_sBaseMsgBoxEvent_new();
		return this;
	}
	@Override
	public final boolean p_OnFormClick(c_sObject p_object,int p_formX,int p_formY,int p_clicks) {
		boolean p_handle = true;
		if (p_object.m_id==101) {
			GameGlobals.g_game.m_gameScene.p_CloseMessageBox();
		}else{
			p_handle=false;
		}
		return p_handle;
	}
}
