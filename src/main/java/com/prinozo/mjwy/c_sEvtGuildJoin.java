/*
 * On a guild-join message carrying the guild name, requests the guild-related properties in one
 * comma-separated list and posts a chat notice with the name in place of "{VAL}". It then resets
 * every entry in the player's application list. The result is always false.
 */
package com.prinozo.mjwy;

class c_sEvtGuildJoin extends c_sEventMsg {
	String m_guild_name = "";
	public final c_sEvtGuildJoin m_sEvtGuildJoin_new() {
		super.m_sEventMsg_new();
		return this;
	}
	@Override
	public final boolean p_OnParseMsg(String[] p_cmdlist) {
		boolean p_handle = false;
		if (bb_std_lang.length(p_cmdlist)!=2) {
			bb_std_lang.error("sEvtGuildJoin Error");
		}else{
			this.m_guild_name=p_cmdlist[1];
			//获取属性消息
			GameGlobals.g_gamenet.p_SendGetProperty("GuildId,GuildQuitCDTime,GuildDevote,GuildClass,AttackGuildId,GuildFlagEndTime",true,false);
			//滚字
			String p_msgvalue = GameGlobals.g_langmgr.p_Get3("UI","ChatMsg","lbGuildJoinMsg",false);
			p_msgvalue=bb_std_lang.replace(p_msgvalue,"{VAL}",this.m_guild_name);
			GameGlobals.g_gamecity.m_ChatMgr.p_AddMsgToChat(-2,"",p_msgvalue);

			c_ApplyInfo p_info;
			// Unlike the denial handler, this resets every application whatever its guild id.
			c_Enumerator26 p_it = GameGlobals.g_gamecity.m_GuildMyApplyList.p_ObjectEnumerator();
			while (p_it.p_HasNext()) {
				p_info = p_it.p_NextObject();
				p_info.p_Init18(0,0);
			}
		}
		return p_handle;
	}
}
