/*
 * Handles a guild-kickout server event: after checking that exactly two fields arrived, it clears
 * the GuildId property, discards the union form if one is open and posts a kickout notice to chat.
 */
package com.prinozo.mjwy;

class c_sEvtGuildKickout extends c_sEventMsg
{
	String m_guild_name;

	public c_sEvtGuildKickout()
	{
		m_guild_name = "";
	}

	public final c_sEvtGuildKickout m_sEvtGuildKickout_new()
	{
		super.m_sEventMsg_new();
		return this;
	}

	@Override
	public final boolean p_OnParseMsg(String[] args)
	{
		boolean ret = false;
		if (bb_std_lang.length(args) != 2)
		{
			bb_std_lang.error("sEvtGuildKickout Error");
			return ret;
		}

		//update base property
		GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("GuildId", 0, 0);

		c_sLv2BaseForm form = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(15, true);
		if (form != null)
		{
			bb_std_lang.as(c_sLv2UnionForm.class, form).p_Discard();
		}

		// args[1] is the guild name put into {VAL} of the chat text; the method returns false even
		// on success.
		m_guild_name = args[1];
		GameGlobals.g_gamecity.m_ChatMgr.p_AddMsgToChat(-2, "", bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI", "ChatMsg", "lbGuildKickoutMsg", false), "{VAL}", m_guild_name));
		return false;
	}
}
