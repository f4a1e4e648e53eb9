/*
 * Reacts to a single-field attack message by calling p_WarnTextAdd(0) on the map scene when the
 * scene id is 6 or 7; in every case it returns false.
 */
package com.prinozo.mjwy;

class c_sEvtAttack extends c_sEventMsg {
	public final c_sEvtAttack m_sEvtAttack_new() {
		super.m_sEventMsg_new();
		return this;
	}
	@Override
	public final boolean p_OnParseMsg(String[] p_cmdlist) {
		boolean p_handle = false;
		if (bb_std_lang.length(p_cmdlist)!=1) {
			bb_std_lang.error("sEvtAttack Error");
		}else{
			if (GameGlobals.g_game.m_gameSceneId==6||
				GameGlobals.g_game.m_gameSceneId==7) {
				c_sGsMap p_gmap = bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene);
				p_gmap.p_WarnTextAdd(0);
			}
		}
		return p_handle;
	}
}
