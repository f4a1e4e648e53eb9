package com.prinozo.mjwy;

/**
		// Opens the player or league form for the terrain panel's buttons
		*/
class TerrainPanelEvent extends c_sCallback {
	String[] textInfo = bb_std_lang.emptyStringArray;

	public final TerrainPanelEvent init() {
		super.init();

		return this;
	}

	@Override
	public final int onClick(c_sObject obj, int x, int y, int buttonId) {
		boolean ret = false;

		// The player button name is "btPlayer_<playerId>", so field 1 is the player id.
		if (obj.id == 100) {
			textInfo = bb_std_lang.split(obj.name, "_");
			int playerId = Integer.parseInt(textInfo[1].trim());

			c_sInfoPlayerForm infoPlayerForm = new c_sInfoPlayerForm().init();
			infoPlayerForm.playerId = playerId;
			infoPlayerForm
					.init(bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.gameScene).overlayView,
							bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.gameScene).resMgr.cardRes,
							GameGlobals.g_langmgr.get("UI", "InfoPlayer", "Title", false), 1.0f, 130,
							"lv2_bg_0001.png", 3480608, false);
			ret = true;

		} else if (obj.id == 101) {
			// The league button name is "btGuild_<guildId>_<territoryId>". A name with fewer
			// fields throws here.
			textInfo = bb_std_lang.split(obj.name, "_");
			int guildId = Integer.parseInt(textInfo[1].trim());
			int territoryId = Integer.parseInt(textInfo[2].trim());

			new c_sLv2UnionForm().init(guildId, territoryId).init(
					bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.gameScene).overlayView,
					bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.gameScene).resMgr.cardRes, "联盟", 1.0f, 194,
					"lv2_bg_0001.png", 3480608, false);
			ret = true;
		}

		// Returns 1 only when one of the two forms was opened, and 0 for any other object id.
		return ret ? 1 : 0;
	}
}
