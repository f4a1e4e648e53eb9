package com.prinozo.mjwy;

class c_sTerrainInfoView
{
	c_sGroup group = null;
	c_sSpriteResource imgList = null;
	c_sGroup bgGroup = null;	// 放置背景
	TextfieldList labelList = new TextfieldList().init();
	TextfieldList captionList = new TextfieldList().init();

	/**
			//进度条
			*/
	c_sTextfield lbProgress = null;	/**
			//进度条
			*/
	c_sProgressBar progressBar = null;
	c_sTextfield lbRes = null;	/**
			//资源
			*/
	TextfieldList lbResVals = new TextfieldList().init();	/**
			//资源图标
			*/
	ImageList lbResIcons = new ImageList().init();	/**
			//资源背景
			*/
	ImageList lbResBgs = new ImageList().init();	/**
			//地块上建筑面板，保护图标
			*/
	c_sImage iconShield = null;	/**
			//用于显示气泡的按钮 -玩家
			*/
	c_sButton btPlayer = null;	/**
			//用于显示气泡的按钮 -联盟
			*/
	c_sButton btLeague = null;	/**
			//地块上按钮数量
			*/
	int buttonCnt = 0;	/**
			//地块上建筑面板，y偏移量
			*/
	int offY = 0;	/**
			//显示面板格子信息
			*/
	int cx = -1;	/**
			//显示面板格子信息
			*/
	int cy = -1;
	/**
	 * The font is read when the view is constructed, so GameGlobals.game must already exist at
	 * new.
	 */
	c_Font font = GameGlobals.g_game.fontS;
	float panelScale = 1.0f;
	c_sRectangle imgBtBg = null;	/**
			//背景框
			*/
	c_sRectangle bg = null;	/**
			//点击按钮的回调
			*/
	TerrainPanelEvent panelEvent = new TerrainPanelEvent().init();
	String[] textInfo = bb_std_lang.emptyStringArray;
	String tmpText = "";

	public final c_sTerrainInfoView init()
	{

		return this;
	}

	public final int addLeagueButton(int id, String text, int guildId)
	{



		buttonCnt++;

		// TerrainPanelEvent splits this name on "_" and reads guild id and territory id. Id 2 with
		// guild 7 gives "btGuild_7_300", so the territory id opened is (id + 1) * 100.
		btLeague = GameGlobals.g_game.newButton(group,
											   "btGuild_" + String.valueOf(guildId) + "_" + String.valueOf((id + 1) * 100),
											   0, 0,
									   GameGlobals.g_game.gameScene.baseResource, 402,
											   2, 3, null, "", 0, null);

		// TerrainPanelEvent opens the league form only for id 101, and id 100 for the player
		// button.
		btLeague.setId(101);
		btLeague.addCallback(panelEvent);

		bb_display.g_Display
			.newImageFromSprite(btLeague, -(btLeague.normalImage.width / 2) + 32, 0,
								GameGlobals.g_game.gameScene.baseResource, 402, 4);

		bb_display.g_Display.p_NewTextfield(btLeague, 0, 0, font, text, -1, -1, 36).setXY(18, 1);

		// Every button takes 60 px of offY, and show sizes the button backdrop with the same 60
		// px.
		btLeague.setXY(105, 30 + offY);
		offY += 60;

		return 0;
	}

	public final int addPlayerButton(int id, String text, int playerId)
	{

		buttonCnt++;

		// TerrainPanelEvent reads field 1 of this name, after the first "_", as the player id.
		btPlayer = GameGlobals.g_game.newButton(group,
											   "btPlayer_" + String.valueOf(playerId),
											   0, 0,
									   GameGlobals.g_game.gameScene.baseResource, 402,
											   0, 1, null, "", 0, null);

		btPlayer.setId(100);
		btPlayer.addCallback(panelEvent);

		bb_display.g_Display
			.newImageFromSprite(btPlayer, -(btPlayer.normalImage.width / 2) + 32, 0,
								GameGlobals.g_game.gameScene.iconRes, 220, id + 20);

		bb_display.g_Display.p_NewTextfield(btPlayer, 0, 0, font, text, -1, -1, 36).setXY(18, 1);

		btPlayer.setXY(105, 30 + offY);
		offY += 60;

		return 0;
	}

	public final int addProtectState(int id, int tick)
	{

		// Text rows are 28 px high and are placed at their centre, offY + 14.
		int y = offY + 14;
		c_sTextfield newLabel = bb_display.g_Display.p_NewTextfield(group, 105, y, font,
				GameGlobals.g_langmgr.get("UI", "TerrianInfo", "ProtectState", false),
				(int)(192 * this.panelScale),
				28,
				33);
		captionList.addLast(newLabel);

		newLabel = bb_display.g_Display.p_NewTextfield(group, 105, y, font,
				GameGlobals.g_game.sec2TimeString(tick, false),
				(int)(192 * this.panelScale),
				28,
				34);
		labelList.addLast(newLabel);


		c_sSpriteResource gameSysRes = bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.gameScene).resMgr.gameSysRes;
		iconShield = bb_display.g_Display.p_NewImageFromSprite(group, 86, y, gameSysRes, 221, id);

		offY += 28;

		return 0;
	}

	public final int addResourceInfo(String lb, String value)
	{

		int y = offY + 14;

		lbRes = bb_display.g_Display.p_NewTextfield(group, 105, y, font, lb,
				(int)(192 * this.panelScale),
				28,
				33);

		c_sSpriteResource iconRes = GameGlobals.g_game.gameScene.iconRes;

		// value is a comma list, and field 2 of each item must be an integer or parseInt throws.
		// With offY 10 and three items, the caption sits at 24, rows at 52, 80 and 108, and offY
		// ends at 122.
		textInfo = bb_std_lang.split(value, ",");
		int length = bb_std_lang.length(textInfo);
		c_sIconItem iconItem = new c_sIconItem().init();
		for (int i = 0; i <= length - 1; i++)
		{
			y += 28;
			iconItem.initWithInfoTxt(textInfo[i], 1, 100);
			c_sImage newImage = bb_display.g_Display
				.newImageFromSprite(group, 125, y, GameGlobals.g_game.gameScene.baseResource, 417, 5);
			// The background is stretched to 150 px wide whatever the frame width.
			newImage.setScaleXY(150.0f / newImage.width, 0.85f);
			lbResBgs.addLast(newImage);
			// An item with a negative icon id gets a value row with no icon.
			if (iconItem.iconId >= 0)
			{
				newImage = bb_display.g_Display
					.newImageFromSprite(group, 24, y, iconRes, 220, iconItem.iconId);
				newImage.setScaleXY(0.8f, 0.8f);
				lbResIcons.addLast(newImage);
			}

			tmpText = "<C1>" + String.valueOf(Integer.parseInt(iconItem.txtInfo[2].trim())) + "<CE>";
			c_sTextfield newLabel = bb_display.g_Display.p_NewTextfield(group, 105, y, font, tmpText,
					(int)(152 * this.panelScale),
					28,
					34);

			lbResVals.addLast(newLabel);
		}


		y += 14;
		offY = y;

		return 0;
	}

	public final int addString(String lb, String value)
	{

		int y = offY + 14;


		c_sTextfield newLabel = bb_display.g_Display.p_NewTextfield(group, 105, y, font, lb,
				(int)(this.panelScale * 192),
				28,
				33);
		captionList.addLast(newLabel);

		newLabel = bb_display.g_Display.p_NewTextfield(group, 105, y, font, "<C0>" + value + "<CE>",
				(int)(this.panelScale * 192),
				28,
				34);
		labelList.addLast(newLabel);


		offY += 28;

		return 0;
	}

	public final int clearInfo()
	{


		TextfieldEnumerator laberEnumerator = labelList.objectEnumerator();
		while (laberEnumerator.hasNext())
		{
			c_sTextfield lb = laberEnumerator.nextObject();
			group.remove(lb);
		}

		labelList.clear();

		TextfieldEnumerator captionEnumerator = captionList.objectEnumerator();
		while (captionEnumerator.hasNext())
		{
			c_sTextfield lb = captionEnumerator.nextObject();
			group.remove(lb);
		}

		captionList.clear();


		// lbProgress and progressBar are treated as a pair, so progressBar must be set whenever
		// lbProgress is.
		if (lbProgress != null)
		{
			group.remove(lbProgress);
			lbProgress = null;

			progressBar.discard();
			progressBar = null;
		}

		if (lbRes != null)
		{
			group.remove(lbRes);
			lbRes = null;
		}

		// Resource values, icons and backgrounds are discarded as well as removed, while caption
		// and label text fields are only removed.
		TextfieldEnumerator lbResValsEnumerator = lbResVals.objectEnumerator();
		while (lbResValsEnumerator.hasNext())
		{
			c_sTextfield lb = lbResValsEnumerator.nextObject();
			group.remove(lb);
			lb.discard();
		}

		lbResVals.clear();

		ImageEnumerator lbResIconsEnumerator = lbResIcons.objectEnumerator();
		while (lbResIconsEnumerator.hasNext())
		{
			c_sImage arg_lb = lbResIconsEnumerator.nextObject();

			group.remove(arg_lb);
			arg_lb.discard();
		}

		lbResIcons.clear();


		ImageEnumerator lbResBgsEnumerator = lbResBgs.objectEnumerator();
		while (lbResBgsEnumerator.hasNext())
		{
			c_sImage arg_lb = lbResBgsEnumerator.nextObject();

			group.remove(arg_lb);
			arg_lb.discard();
		}

		lbResBgs.clear();

		if (iconShield != null)
		{
			group.remove(iconShield);
			iconShield = null;
		}

		if (btPlayer != null)
		{
			group.remove(btPlayer);
			btPlayer = null;
		}

		if (btLeague != null)
		{
			group.remove(btLeague);
			btLeague = null;
		}

		buttonCnt = 0;
		// offY restarts at 10, not 0, so the first row is centred at 24.
		offY = 10;

		return 0;
	}

	public final int hidden()
	{

		this.group.hidden();

		return 0;
	}

	/**
	 * Call this before any add* or clearInfo, because group is null until then. The panel starts
	 * hidden at y 150.
	 */
	public final int init(c_sLayer parent, c_sSpriteResource imgList)
	{

		this.imgList = imgList;

		this.group = bb_display.g_Display.p_NewGroup(parent);
		this.bgGroup = bb_display.g_Display.p_NewGroup(this.group);

		this.group.setXY(0, 150);
		this.bgGroup.setXY(0, 0);


		this.group.hidden();

		return 0;
	}

	/**
	 * Call this after the add* calls, because it sizes the panel from offY and buttonCnt.
	 */
	public final int show(int cellX, int cellY)
	{

		int cnt = offY - 14;

		// Old rectangles are removed first so repeated show calls do not stack backgrounds.
		if (imgBtBg != null)
		{
			bgGroup.remove(imgBtBg);
			imgBtBg = null;
		}


		if (bg != null)
		{
			bgGroup.remove(bg);
			bg = null;
		}

		// The height is offY + 10, so offY 122 gives 132. Placing the rectangle at half its size
		// puts its corner at the group origin.
		bg = bb_display.g_Display
			.newRectangle(bgGroup, 0, 0, 210, cnt + 24, GameGlobals.g_gameconfig.m_terrPanelColor, 2);
		bg.setRoundedSize(8f);
		bg.setOutline(c_Color.colors.black(), 2);
		bg.setXY(bg.width / 2, bg.height / 2);

		if (buttonCnt > 0)
		{
			// Two buttons give a backdrop 118 px high, which is 60 per button minus 2.
			imgBtBg = bb_display.g_Display.p_NewRectangle(bgGroup, 0, 0, 192, buttonCnt * 60 - 2
					, GameGlobals.g_gameconfig.m_terrPanelBtBgc, 2);
			imgBtBg.setRoundedSize(6);
			imgBtBg.setOutline(GameGlobals.g_gameconfig.m_terrPanelBtBgc1, 2);
			imgBtBg.setReferencePoint(3);
			imgBtBg.setXY(bg.width / 2, 10);
		}


		this.cx = cellX;
		this.cy = cellY;

		group.show();

		return 0;
	}

}
