/*
 * Handles an army-group defense result by parsing the group id and result flag. While a map scene
 * (id 6 or 7) is active, it shows a warning, posts a success or failure chat line naming the
 * group, and re-requests that group and its heroes.
 */
package com.prinozo.mjwy;

class c_sEvtOwner extends c_sEventMsg
{
	int m_aId;
	int m_ret;

	public c_sEvtOwner()
	{
		m_aId = 0;
		m_ret = 0;
	}

	public final c_sEvtOwner m_sEvtOwner_new()
	{
		super.m_sEventMsg_new();
		return this;
	}

	@Override
	public final boolean p_OnParseMsg(String[] args)
	{
		boolean ret = false;
		if (bb_std_lang.length(args) != 3)
		{
			bb_std_lang.error("sEvtOwner Error");
			return ret;
		}

		m_aId = Integer.parseInt(args[1].trim());
		m_ret = Integer.parseInt(args[2].trim());

		// In any other scene the parsed values are only stored, and nothing is shown or requested.
		if (GameGlobals.g_game.m_gameSceneId == 6 || GameGlobals.g_game.m_gameSceneId == 7)
		{
			bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).p_WarnTextAdd(1);
			c_sArmyGroup group = GameGlobals.g_gamecity.p_FindArmyGroupById(m_aId);
			if (group != null)
			{
				// The group index is zero-based, so index 0 appears as 1 in the message.
				int note = group.m_index + 1;
				if (m_ret == 1)
				{
					GameGlobals.g_gamecity.m_ChatMgr.p_AddMsgToChat(-2, "", bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI", "ChatMsg", "DefendFSuccess", false), "{VAL}", String.valueOf(note)));
				}
				else
				{
					GameGlobals.g_gamecity.m_ChatMgr.p_AddMsgToChat(-2, "", bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI", "ChatMsg", "DefendFail", false), "{VAL}", String.valueOf(note)));
				}
				GameGlobals.g_gamenet.p_SendGetArmyGroup(m_aId);
				GameGlobals.g_gamenet.p_SendGetHeros(m_aId);
			}
		}
		return false;
	}
}
