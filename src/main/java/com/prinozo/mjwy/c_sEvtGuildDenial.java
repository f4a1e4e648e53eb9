/*
 * For a guild-denial message carrying a guild id, resets every entry in the player's application
 * list whose guild id matches, by calling p_Init18(0,0); the result is always false.
 */
package com.prinozo.mjwy;

class c_sEvtGuildDenial extends c_sEventMsg {
	int m_guild_id = 0;
	public final c_sEvtGuildDenial m_sEvtGuildDenial_new() {
		super.m_sEventMsg_new();
		return this;
	}
	@Override
	public final boolean p_OnParseMsg(String[] p_cmdlist) {
		boolean p_handle = false;
		if (bb_std_lang.length(p_cmdlist)!=2) {
			bb_std_lang.error("sEvtGuildDenial Error");
		}else{
			this.m_guild_id=Integer.parseInt(p_cmdlist[1].trim());
			//如果申请列表中包含此军团则
			c_ApplyInfo p_info;
			// Several entries with that id are all reset, and if none match nothing changes.
			c_Enumerator26 p_it = GameGlobals.g_gamecity.m_GuildMyApplyList.p_ObjectEnumerator();
			while (p_it.p_HasNext()) {
				p_info = p_it.p_NextObject();
				if (p_info.m_gId==this.m_guild_id) {
					//清除
					p_info.p_Init18(0,0);
				}
			}
		}
		return p_handle;
	}
}
