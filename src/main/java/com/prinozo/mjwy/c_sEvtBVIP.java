/*
 * Reads the VIP level from a two-field message and hands it to p_OnBuyVip, with empty strings for
 * the other arguments.
 */
package com.prinozo.mjwy;

class c_sEvtBVIP extends c_sEventMsg {
	int m_vipLevel = 0;
	public final c_sEvtBVIP m_sEvtBVIP_new() {
		super.m_sEventMsg_new();
		return this;
	}
	@Override
	public final boolean p_OnParseMsg(String[] p_cmdlist) {
		boolean p_handle = false;
		if (bb_std_lang.length(p_cmdlist)!=2) {
			bb_std_lang.error("sEvtBVIP Error");
		}else{
			// The message counts as handled even when no city object exists and the level is never
			// read.
			p_handle=true;
			if (GameGlobals.g_gamecity!=null) {
				this.m_vipLevel=Integer.parseInt(p_cmdlist[1].trim());
				//购买VIP成功 暂时无参数
				GameGlobals.g_gamecity.p_OnBuyVip("","",this.m_vipLevel);
			}
		}
		return p_handle;
	}
}
