/*
 * Handles clicks on the daily-welfare buttons. An object with id 100 has its name split at "_",
 * and the second piece goes to p_AssistJump; anything else is returned as unhandled.
 */
package com.prinozo.mjwy;

class c_sEveryDayWealFormEvent extends c_sLv2FormEvent {
	c_sEveryDayWealForm m__form = null;
	String[] m__textinfo = bb_std_lang.emptyStringArray;
	public final c_sEveryDayWealFormEvent m_sEveryDayWealFormEvent_new() {
		super.m_sLv2FormEvent_new();
		return this;
	}
	@Override
	public final boolean p_OnFormClick(c_sObject p_object,int p_formX,int p_formY,int p_clicks) {
		boolean p_handle = true;
		if (p_object.m_id==100) {
			GameGlobals.g_WriteLog("UIID_WEAL_GO");
			// For a name "btnGo_a_b" only "a" is passed on.
			this.m__textinfo=bb_std_lang.split(p_object.m_name,"_");
			GameGlobals.g_game.p_AssistJump(this.m__textinfo[1],null);
		}else{
			p_handle=false;
		}
		return p_handle;
	}
}
