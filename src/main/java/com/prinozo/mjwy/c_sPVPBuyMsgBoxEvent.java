/*
 * Handles button clicks on the PVP buy message box: id 109 closes it, puts the linked PVP form
 * into its waiting state and sends a buy-times request, while 110 and 112 only close it.
 */
package com.prinozo.mjwy;

class c_sPVPBuyMsgBoxEvent extends c_sBaseMsgBoxEvent{
	c_sLv2PVPForm m_pvpForm = null;

	public final c_sPVPBuyMsgBoxEvent m_sPVPBuyMsgBoxEvent_new(){
		super.m_sBaseMsgBoxEvent_new();
		return this;
	}

	@Override
	public final boolean p_OnFormClick(c_sObject t_obj,int t_x,int t_y,int t_count){
		boolean t_res = true;
		int t_id = t_obj.m_id;
		if(t_id==109){
			GameGlobals.g_game.m_gameScene.p_CloseMessageBox();
			// m_pvpForm must be assigned before an id-109 click arrives.
			m_pvpForm.p_SetWaitingState2(true);
			GameGlobals.g_gamenet.p_SendPVPBuyTimes();
		}else if(t_id==110) {
			GameGlobals.g_game.m_gameScene.p_CloseMessageBox();
		} else if(t_id==112) {
			GameGlobals.g_game.m_gameScene.p_CloseMessageBox();
		}else{
			// Other ids leave the box open and return false.
			t_res=false;
		}
		return t_res;
	}
}
