/*
 * Handles clicks in a recharge message box. Id 72 only closes the box. Ids 1005 to 1007 close it
 * and send a VIP purchase. Id 1011 closes it and sends a VIP gift to the name typed in the form.
 * Both send paths put the owning form into its waiting state, and any other id returns false so
 * the click is not treated as handled.
 */
package com.prinozo.mjwy;

class c_sRechargeMsgEvent extends c_sBaseMsgBoxEvent{
	c_sRechargeFormByCocos m_lv2form=null;
	public final c_sRechargeMsgEvent m_sRechargeMsgEvent_new(){
		super.m_sBaseMsgBoxEvent_new();
		return this;
	}
	@Override
	public final boolean p_OnFormClick(c_sObject t_obj,int t_x,int t_y,int t_button){
		boolean t_res=true;
		int t_id=t_obj.m_id;
		if(t_id==72){
			GameGlobals.g_game.m_gameScene.p_CloseMessageBox();
		}else if(t_id>=1005 && t_id<=1007){
			GameGlobals.g_game.m_gameScene.p_CloseMessageBox();
			// The VIP level is derived from the button id, so 1005 sends level 1 and 1007 sends
			// level 3.
			GameGlobals.g_gamenet.p_SendBuyVip(t_obj.m_id-1005+1);
			m_lv2form.p_SetWaitingState2(true);
		}else if(t_id==1011){
			GameGlobals.g_game.m_gameScene.p_CloseMessageBox();
			boolean t_isbuy=false;
			// The gift counts as a purchase only when the market's VIP item list is empty.
			t_isbuy=GameGlobals.g_game.m_market.m_VipItemList.p_Count()==0;
			GameGlobals.g_gamenet.p_SendGiveVip(m_lv2form.m_inputName1.p_GetValue(),m_lv2form.m_vipLevel,t_isbuy);
			m_lv2form.p_SetWaitingState2(true);
		}else{
			t_res=false;
		}
		return t_res;
	}
}
