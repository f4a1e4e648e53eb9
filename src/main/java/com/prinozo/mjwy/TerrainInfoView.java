package com.prinozo.mjwy;

class TerrainInfoView
{
	Group group = null;
	SpriteResource imgList = null;
	Group bgGroup = null;	// 放置背景
	TextfieldList labelList = new TextfieldList().init();
	TextfieldList captionList = new TextfieldList().init();

	/**
			//进度条
			*/
	Textfield lbProgress = null;	/**
			//进度条
			*/
	ProgressBar progressBar = null;
	Textfield lbRes = null;	/**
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
	Image iconShield = null;	/**
			//用于显示气泡的按钮 -玩家
			*/
	Button btPlayer = null;	/**
			//用于显示气泡的按钮 -联盟
			*/
	Button btLeague = null;	/**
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
	Font font = GameGlobals.game.fontS;
	float panelScale = 1.0f;
	Rectangle imgBtBg = null;	/**
			//背景框
			*/
	Rectangle bg = null;	/**
			//点击按钮的回调
			*/
	TerrainPanelEvent panelEvent = new TerrainPanelEvent().init();
	String[] textInfo = StdLang.emptyStringArray;
	String tmpText = "";

	public final TerrainInfoView init()
	{

		return this;
	}

	public final int addLeagueButton(int id, String text, int guildId)
	{



		buttonCnt++;

		// TerrainPanelEvent splits this name on "_" and reads guild id and territory id. Id 2 with
		// guild 7 gives "btGuild_7_300", so the territory id opened is (id + 1) * 100.
		btLeague = GameGlobals.game.newButton(group,
											   "btGuild_" + String.valueOf(guildId) + "_" + String.valueOf((id + 1) * 100),
											   0, 0,
									   GameGlobals.game.gameScene.baseResource, 402,
											   2, 3, null, "", 0, null);

		// TerrainPanelEvent opens the league form only for id 101, and id 100 for the player
		// button.
		btLeague.setId(101);
		btLeague.addCallback(panelEvent);

		DisplayModule.display
			.newImageFromSprite(btLeague, -(btLeague.normalImage.width / 2) + 32, 0,
								GameGlobals.game.gameScene.baseResource, 402, 4);

		DisplayModule.display.newTextfield(btLeague, 0, 0, font, text, -1, -1, 36).setXY(18, 1);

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
		btPlayer = GameGlobals.game.newButton(group,
											   "btPlayer_" + String.valueOf(playerId),
											   0, 0,
									   GameGlobals.game.gameScene.baseResource, 402,
											   0, 1, null, "", 0, null);

		btPlayer.setId(100);
		btPlayer.addCallback(panelEvent);

		DisplayModule.display
			.newImageFromSprite(btPlayer, -(btPlayer.normalImage.width / 2) + 32, 0,
								GameGlobals.game.gameScene.iconRes, 220, id + 20);

		DisplayModule.display.newTextfield(btPlayer, 0, 0, font, text, -1, -1, 36).setXY(18, 1);

		btPlayer.setXY(105, 30 + offY);
		offY += 60;

		return 0;
	}

	public final int addProtectState(int id, int tick)
	{

		// Text rows are 28 px high and are placed at their centre, offY + 14.
		int y = offY + 14;
		Textfield newLabel = DisplayModule.display.newTextfield(group, 105, y, font,
				GameGlobals.langMgr.get("UI", "TerrianInfo", "ProtectState", false),
				(int)(192 * this.panelScale),
				28,
				33);
		captionList.addLast(newLabel);

		newLabel = DisplayModule.display.newTextfield(group, 105, y, font,
				GameGlobals.game.sec2TimeString(tick, false),
				(int)(192 * this.panelScale),
				28,
				34);
		labelList.addLast(newLabel);


		SpriteResource gameSysRes = StdLang.as(GsMap.class, GameGlobals.game.gameScene).resMgr.gameSysRes;
		iconShield = DisplayModule.display.newImageFromSprite(group, 86, y, gameSysRes, 221, id);

		offY += 28;

		return 0;
	}

	public final int addResourceInfo(String lb, String value)
	{

		int y = offY + 14;

		lbRes = DisplayModule.display.newTextfield(group, 105, y, font, lb,
				(int)(192 * this.panelScale),
				28,
				33);

		SpriteResource iconRes = GameGlobals.game.gameScene.iconRes;

		// value is a comma list, and field 2 of each item must be an integer or parseInt throws.
		// With offY 10 and three items, the caption sits at 24, rows at 52, 80 and 108, and offY
		// ends at 122.
		textInfo = StdLang.split(value, ",");
		int length = StdLang.length(textInfo);
		IconItem iconItem = new IconItem().init();
		for (int i = 0; i <= length - 1; i++)
		{
			y += 28;
			iconItem.initWithInfoTxt(textInfo[i], 1, 100);
			Image newImage = DisplayModule.display
				.newImageFromSprite(group, 125, y, GameGlobals.game.gameScene.baseResource, 417, 5);
			// The background is stretched to 150 px wide whatever the frame width.
			newImage.setScaleXY(150.0f / newImage.width, 0.85f);
			lbResBgs.addLast(newImage);
			// An item with a negative icon id gets a value row with no icon.
			if (iconItem.iconId >= 0)
			{
				newImage = DisplayModule.display
					.newImageFromSprite(group, 24, y, iconRes, 220, iconItem.iconId);
				newImage.setScaleXY(0.8f, 0.8f);
				lbResIcons.addLast(newImage);
			}

			tmpText = "<C1>" + String.valueOf(Integer.parseInt(iconItem.txtInfo[2].trim())) + "<CE>";
			Textfield newLabel = DisplayModule.display.newTextfield(group, 105, y, font, tmpText,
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


		Textfield newLabel = DisplayModule.display.newTextfield(group, 105, y, font, lb,
				(int)(this.panelScale * 192),
				28,
				33);
		captionList.addLast(newLabel);

		newLabel = DisplayModule.display.newTextfield(group, 105, y, font, "<C0>" + value + "<CE>",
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
			Textfield lb = laberEnumerator.nextObject();
			group.remove(lb);
		}

		labelList.clear();

		TextfieldEnumerator captionEnumerator = captionList.objectEnumerator();
		while (captionEnumerator.hasNext())
		{
			Textfield lb = captionEnumerator.nextObject();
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
			Textfield lb = lbResValsEnumerator.nextObject();
			group.remove(lb);
			lb.discard();
		}

		lbResVals.clear();

		ImageEnumerator lbResIconsEnumerator = lbResIcons.objectEnumerator();
		while (lbResIconsEnumerator.hasNext())
		{
			Image arg_lb = lbResIconsEnumerator.nextObject();

			group.remove(arg_lb);
			arg_lb.discard();
		}

		lbResIcons.clear();


		ImageEnumerator lbResBgsEnumerator = lbResBgs.objectEnumerator();
		while (lbResBgsEnumerator.hasNext())
		{
			Image arg_lb = lbResBgsEnumerator.nextObject();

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
	public final int init(Layer parent, SpriteResource imgList)
	{

		this.imgList = imgList;

		this.group = DisplayModule.display.newGroup(parent);
		this.bgGroup = DisplayModule.display.newGroup(this.group);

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
		bg = DisplayModule.display
			.newRectangle(bgGroup, 0, 0, 210, cnt + 24, GameGlobals.gameConfig.terrPanelColor, 2);
		bg.setRoundedSize(8f);
		bg.setOutline(Color.colors.black(), 2);
		bg.setXY(bg.width / 2, bg.height / 2);

		if (buttonCnt > 0)
		{
			// Two buttons give a backdrop 118 px high, which is 60 per button minus 2.
			imgBtBg = DisplayModule.display.newRectangle(bgGroup, 0, 0, 192, buttonCnt * 60 - 2
					, GameGlobals.gameConfig.terrPanelBtBgc, 2);
			imgBtBg.setRoundedSize(6);
			imgBtBg.setOutline(GameGlobals.gameConfig.terrPanelBtBgc1, 2);
			imgBtBg.setReferencePoint(3);
			imgBtBg.setXY(bg.width / 2, 10);
		}


		this.cx = cellX;
		this.cy = cellY;

		group.show();

		return 0;
	}

}
