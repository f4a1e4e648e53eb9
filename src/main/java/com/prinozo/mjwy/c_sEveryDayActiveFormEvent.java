/*
 * Handles clicks on the daily activity buttons: for ID 100, the button name is split on
 * underscores and the second part is the jump target, used with the form's button layer; other IDs
 * return false.
 */
package com.prinozo.mjwy;

class c_sEveryDayActiveFormEvent extends c_sLv2FormEvent{
	c_sEveryDayActiveForm m__form=null;
	String[] m__textinfo=bb_std_lang.emptyStringArray;
	public final c_sEveryDayActiveFormEvent m_sEveryDayActiveFormEvent_new(){
		super.m_sLv2FormEvent_new();
		return this;
	}
	public final boolean p_OnFormClick(c_sObject t_object,int t_x,int t_y,int t_extra){
		boolean t_ret=true;
		if(t_object.m_id==100){
			GameGlobals.g_WriteLog("UIID_WEAL_GO");
			m__textinfo=bb_std_lang.split(t_object.m_name,"_");
			GameGlobals.g_game.p_AssistJump(m__textinfo[1],m__form.m_btnLayer);
		}else{
			t_ret=false;
		}
		return t_ret;
	}
}
