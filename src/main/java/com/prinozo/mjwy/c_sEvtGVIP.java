/*
 * Applies a VIP level message carrying a name and a level, then requests fresh buffs and the
 * "VipAward" property.
 */
package com.prinozo.mjwy;

class c_sEvtGVIP extends c_sEventMsg {
	String m_pname = "";
	int m_level = 0;
	public final c_sEvtGVIP m_sEvtGVIP_new() {
		super.m_sEventMsg_new();
		return this;
	}
	@Override
	public final boolean p_OnParseMsg(String[] p_cmdlist) {
		boolean p_handle = false;
		if (bb_std_lang.length(p_cmdlist)!=3) {
			bb_std_lang.error("sEvtGVIP Error");
		}else{
			p_handle=true;
			// When no city object exists nothing is read or requested, yet the message still
			// counts as handled.
			if (GameGlobals.g_gamecity!=null) {
				this.m_pname=p_cmdlist[1];
				this.m_level=Integer.parseInt(p_cmdlist[2].trim());
				//VIP等级只升不降
				if (GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("VIP")<this.m_level) {
					GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("VIP",this.m_level,0);
				}
				GameGlobals.g_gamenet.p_SendGetBuffs();
				GameGlobals.g_gamenet.p_SendGetProperty("VipAward",true,false);
			}
		}
		return p_handle;
	}
}
