/*
 * Handles a world building event at a cell position by looking up the territory there and posting
 * a build or upgrade chat notice. On the world scene it then passes the level change to the
 * scene's map.
 */
package com.prinozo.mjwy;

class c_sEvtWorldBuild extends c_sEventMsg
{
	int m_x;
	int m_y;
	int m_level;

	public c_sEvtWorldBuild()
	{
		m_x = -1;
		m_y = -1;
		m_level = -1;
	}

	public final c_sEvtWorldBuild m_sEvtWorldBuild_new()
	{
		super.m_sEventMsg_new();
		return this;
	}

	@Override
	public final boolean p_OnParseMsg(String[] args)
	{
		boolean ret = false;
		if (bb_std_lang.length(args) != 4)
		{
			bb_std_lang.error("sEvtWorldBuild Error");
			return ret;
		}

		m_x = Integer.parseInt(args[1].trim());
		m_y = Integer.parseInt(args[2].trim());
		m_level = Integer.parseInt(args[3].trim());
		c_sWorldNode node = GameGlobals.g_gamecity.p_FindTerritoryByCPos(m_x, m_y);
		// A notice is posted only for a node with a positive name id whose stored level equals the
		// new level or one less. For new level 3, stored levels 2 and 3 both qualify.
		if (node != null && node.m_NameId > 0 && (node.m_Level == m_level || node.m_Level == m_level - 1))
		{
			// Level 1 uses BuildSuccess and higher levels use BuildUpSuccess, both with the
			// building name in {NAME}.
			if (m_level == 1)
			{
				String note0 = GameGlobals.g_langmgr.p_Get3("UI", "ChatMsg", "BuildSuccess", false);
				String note1 = GameGlobals.g_langmgr.p_Get3("Building", String.valueOf(node.m_NameId), "Name", false);
				GameGlobals.g_gamecity.m_ChatMgr.p_AddMsgToChat(-2, "", bb_std_lang.replace(note0, "{NAME}", note1));
			}
			else
			{
				String note0 = GameGlobals.g_langmgr.p_Get3("UI", "ChatMsg", "BuildUpSuccess", false);
				String note1 = GameGlobals.g_langmgr.p_Get3("Building", String.valueOf(node.m_NameId), "Name", false);
				GameGlobals.g_gamecity.m_ChatMgr.p_AddMsgToChat(-2, "", bb_std_lang.replace(note0, "{NAME}", note1));
			}
		}

		ret = true;
		// On scene 7 the result is the inverse of what the map's handler returns; in other scenes
		// it is true.
		if (GameGlobals.g_game.m_gameSceneId == 7)
		{
			c_sGsWorld worldscene = bb_std_lang.as(c_sGsWorld.class, GameGlobals.g_game.m_gameScene);
			ret = !worldscene.m_gamemap.p_OnBuildLevelupMsg2(m_x, m_y, m_level);
		}
		return ret;
	}
}
