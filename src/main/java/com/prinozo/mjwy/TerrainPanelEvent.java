package com.prinozo.mjwy;

/**
		// Opens the player or league form for the terrain panel's buttons
		*/
class TerrainPanelEvent extends Callback {
	String[] textInfo = StdLang.emptyStringArray;

	public final TerrainPanelEvent init() {
		super.init();

		return this;
	}

	@Override
	public final int onClick(GameObject obj, int x, int y, int buttonId) {
		boolean ret = false;

		// The player button name is "btPlayer_<playerId>", so field 1 is the player id.
		if (obj.id == 100) {
			textInfo = StdLang.split(obj.name, "_");
			int playerId = Integer.parseInt(textInfo[1].trim());

			InfoPlayerForm infoPlayerForm = new InfoPlayerForm().init();
			infoPlayerForm.playerId = playerId;
			infoPlayerForm
					.init(StdLang.as(GsMap.class, GameGlobals.game.gameScene).overlayView,
							StdLang.as(GsMap.class, GameGlobals.game.gameScene).resMgr.cardRes,
							GameGlobals.langMgr.get("UI", "InfoPlayer", "Title", false), 1.0f, 130,
							"lv2_bg_0001.png", 3480608, false);
			ret = true;

		} else if (obj.id == 101) {
			// The league button name is "btGuild_<guildId>_<territoryId>". A name with fewer
			// fields throws here.
			textInfo = StdLang.split(obj.name, "_");
			int guildId = Integer.parseInt(textInfo[1].trim());
			int territoryId = Integer.parseInt(textInfo[2].trim());

			new Lv2UnionForm().init(guildId, territoryId).init(
					StdLang.as(GsMap.class, GameGlobals.game.gameScene).overlayView,
					StdLang.as(GsMap.class, GameGlobals.game.gameScene).resMgr.cardRes, "联盟", 1.0f, 194,
					"lv2_bg_0001.png", 3480608, false);
			ret = true;
		}

		// Returns 1 only when one of the two forms was opened, and 0 for any other object id.
		return ret ? 1 : 0;
	}
}
