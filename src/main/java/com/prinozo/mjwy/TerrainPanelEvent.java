package com.prinozo.mjwy;

/**
		// Opens the player or league form for the terrain panel's buttons
		*/
class TerrainPanelEvent extends c_sCallback {
	/**
	 * Holds the parts of the most recently handled button's name and is replaced on each handled
	 * click.
	 */
	String[] m_textInfo = bb_std_lang.emptyStringArray;

	public final TerrainPanelEvent m_TerrainPanelEvent_new() {
		super.m_sCallback_new();

		return this;
	}

	@Override
	public final int p_OnClick(c_sObject obj, int x, int y, int buttonId) {
		boolean ret = false;

		// Id 100 expects a name like "p_42", where field 1, trimmed, gives player id 42.
		if (obj.m_id == 100) {
			m_textInfo = bb_std_lang.split(obj.m_name, "_");
			int playerId = Integer.parseInt(m_textInfo[1].trim());

			c_sInfoPlayerForm infoPlayerForm = new c_sInfoPlayerForm().m_sInfoPlayerForm_new();
			infoPlayerForm.m_playerId = playerId;
			infoPlayerForm
					.p_Init22(bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_overlayView,
							bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_resMgr.m_cardRes,
							GameGlobals.g_langmgr.p_Get3("UI", "InfoPlayer", "Title", false), 1.0f, 130,
							"lv2_bg_0001.png", 3480608, false);
			ret = true;

		} else if (obj.m_id == 101) {
			// Id 101 reads the guild id from field 1 and the territory id from field 2, so "u_7_3"
			// gives guild 7 and territory 3.
			m_textInfo = bb_std_lang.split(obj.m_name, "_");
			int guildId = Integer.parseInt(m_textInfo[1].trim());
			int territoryId = Integer.parseInt(m_textInfo[2].trim());

			new c_sLv2UnionForm().m_sLv2UnionForm_new(guildId, territoryId).p_Init22(
					bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_overlayView,
					bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_resMgr.m_cardRes, "联盟", 1.0f, 194,
					"lv2_bg_0001.png", 3480608, false);
			ret = true;
		}

		// Returns 1 when either button id was handled and 0 for any other id.
		return ret ? 1 : 0;
	}
}
