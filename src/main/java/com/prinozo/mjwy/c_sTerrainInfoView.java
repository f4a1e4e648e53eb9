/*
 * Builds a panel describing one map cell as a stack of rows inside m_group. Rows are added with
 * the p_Add methods; each one places its widgets at m_offY and then advances it. p_Show3 then
 * sizes a rounded background in m_bgGroup to the final m_offY and shows the panel. p_ClearInfo
 * removes the tracked row widgets and resets the layout for the next cell. m_panelEvent receives
 * the clicks from the player and league buttons.
 */
package com.prinozo.mjwy;

class c_sTerrainInfoView
{
	c_sGroup m_group = null;
	c_sSpriteResource m_imgList = null;
	c_sGroup m_bgGroup = null;	// 放置背景
	c_List51 m_labelList = new c_List51().m_List_new();
	c_List51 m_captionList = new c_List51().m_List_new();

	/**
			//进度条
			*/
	c_sTextfield m_lbProgress = null;	/**
			//进度条
			*/
	c_sProgressBar m_progressBar = null;
	c_sTextfield m_lbRes = null;	/**
			//资源
			*/
	c_List51 m_lbResVals = new c_List51().m_List_new();	/**
			//资源图标
			*/
	c_List60 m_lbResIcons = new c_List60().m_List_new();	/**
			//资源背景
			*/
	c_List60 m_lbResBgs = new c_List60().m_List_new();	/**
			//地块上建筑面板，保护图标
			*/
	c_sImage m_iconShield = null;	/**
			//用于显示气泡的按钮 -玩家
			*/
	c_sButton m_btPlayer = null;	/**
			//用于显示气泡的按钮 -联盟
			*/
	c_sButton m_btLeague = null;	/**
			//地块上按钮数量
			*/
	int m_buttonCnt = 0;	/**
			//地块上建筑面板，y偏移量
			*/
	int m_offY = 0;	/**
			//显示面板格子信息
			*/
	int m_cx = -1;	/**
			//显示面板格子信息
			*/
	int m_cy = -1;
	/**
	 * Font for every caption, value and button text, read from the game once when the object is
	 * constructed.
	 */
	c_Font m_font = GameGlobals.g_game.m_fontS;
	/**
	 * Multiplies the 192- and 152-pixel widths of the text fields.
	 */
	float m_panelScale = 1.0f;
	c_sRectangle m_imgBtBg = null;	/**
			//背景框
			*/
	c_sRectangle m_bg = null;	/**
			//点击按钮的回调
			*/
	TerrainPanelEvent m_panelEvent = new TerrainPanelEvent().m_TerrainPanelEvent_new();
	String[] m_textInfo = bb_std_lang.emptyStringArray;
	String m_tmpText = "";

	public final c_sTerrainInfoView m_sTerrainInfoView_new()
	{

		return this;
	}

	/**
	 * Adds a 60-pixel button row with ID 101, named from the guild id and (id + 1) * 100; e.g.
	 * guildId 7 and id 0 give "btGuild_7_100". Only the latest league button is kept in
	 * m_btLeague.
	 */
	public final int p_AddLeagueButton(int id, String text, int guildId)
	{



		m_buttonCnt++;

		m_btLeague = GameGlobals.g_game.p_NewButton2(m_group,
											   "btGuild_" + String.valueOf(guildId) + "_" + String.valueOf((id + 1) * 100),
											   0, 0,
									   GameGlobals.g_game.m_gameScene.m_baseResource, 402,
											   2, 3, null, "", 0, null);

		m_btLeague.p_SetID(101);
		m_btLeague.p_AddCallback(m_panelEvent);

		bb_display.g_Display
			.p_NewImageFromSprite(m_btLeague, -(m_btLeague.m_normalImage.m_width / 2) + 32, 0,
								GameGlobals.g_game.m_gameScene.m_baseResource, 402, 4);

		bb_display.g_Display.p_NewTextfield(m_btLeague, 0, 0, m_font, text, -1, -1, 36).p_SetXY(18, 1);

		// Placed at x 105 and 30 below the current offset; the next row starts 60 lower.
		m_btLeague.p_SetXY(105, 30 + m_offY);
		m_offY += 60;

		return 0;
	}

	public final int p_AddPlayerButton(int id, String text, int playerId)
	{

		m_buttonCnt++;

		// Player button row: ID 100, named from the player id, with icon frame id + 20 from the
		// scene icon resource.
		m_btPlayer = GameGlobals.g_game.p_NewButton2(m_group,
											   "btPlayer_" + String.valueOf(playerId),
											   0, 0,
									   GameGlobals.g_game.m_gameScene.m_baseResource, 402,
											   0, 1, null, "", 0, null);

		m_btPlayer.p_SetID(100);
		m_btPlayer.p_AddCallback(m_panelEvent);

		bb_display.g_Display
			.p_NewImageFromSprite(m_btPlayer, -(m_btPlayer.m_normalImage.m_width / 2) + 32, 0,
								GameGlobals.g_game.m_gameScene.m_iconRes, 220, id + 20);

		bb_display.g_Display.p_NewTextfield(m_btPlayer, 0, 0, m_font, text, -1, -1, 36).p_SetXY(18, 1);

		m_btPlayer.p_SetXY(105, 30 + m_offY);
		m_offY += 60;

		return 0;
	}

	/**
	 * Adds a 28-pixel row made of a localized caption, the remaining time formatted from tick, and
	 * shield frame id at x 86. The scene must be a c_sGsMap for the resource lookup.
	 */
	public final int p_AddProtectState(int id, int tick)
	{

		int y = m_offY + 14;
		c_sTextfield newLabel = bb_display.g_Display.p_NewTextfield(m_group, 105, y, m_font,
				GameGlobals.g_langmgr.p_Get3("UI", "TerrianInfo", "ProtectState", false),
				(int)(192 * this.m_panelScale),
				28,
				33);
		m_captionList.p_AddLast51(newLabel);

		newLabel = bb_display.g_Display.p_NewTextfield(m_group, 105, y, m_font,
				GameGlobals.g_game.p_Sec2TimeString(tick, false),
				(int)(192 * this.m_panelScale),
				28,
				34);
		m_labelList.p_AddLast51(newLabel);


		c_sSpriteResource gameSysRes = bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_resMgr.m_gameSysRes;
		m_iconShield = bb_display.g_Display.p_NewImageFromSprite(m_group, 86, y, gameSysRes, 221, id);

		m_offY += 28;

		return 0;
	}

	/**
	 * Adds a caption, then one 28-pixel line for each comma-separated entry of value, with 14
	 * pixels of padding before and after. E.g. from m_offY 10 with two entries, the caption sits
	 * at y 24, the lines at 52 and 80, and m_offY ends at 94.
	 */
	public final int p_AddResourceInfo(String lb, String value)
	{

		int y = m_offY + 14;

		m_lbRes = bb_display.g_Display.p_NewTextfield(m_group, 105, y, m_font, lb,
				(int)(192 * this.m_panelScale),
				28,
				33);

		c_sSpriteResource iconRes = GameGlobals.g_game.m_gameScene.m_iconRes;

		m_textInfo = bb_std_lang.split(value, ",");
		int length = bb_std_lang.length(m_textInfo);
		// One item object is reused; each entry overwrites it through p_InitWithInfoTxt.
		c_sIconItem iconItem = new c_sIconItem().m_sIconItem_new();
		for (int i = 0; i <= length - 1; i++)
		{
			y += 28;
			iconItem.p_InitWithInfoTxt(m_textInfo[i], 1, 100);
			c_sImage newImage = bb_display.g_Display
				.p_NewImageFromSprite(m_group, 125, y, GameGlobals.g_game.m_gameScene.m_baseResource, 417, 5);
			// Stretches the row background to 150 pixels wide, whatever its frame width, and
			// scales its height to 85%.
			newImage.p_SetScaleXY(150.0f / newImage.m_width, 0.85f);
			m_lbResBgs.p_AddLast60(newImage);
			// An entry with a negative icon id still gets a background and a value, but no icon.
			if (iconItem.m_iconId >= 0)
			{
				newImage = bb_display.g_Display
					.p_NewImageFromSprite(m_group, 24, y, iconRes, 220, iconItem.m_iconId);
				newImage.p_SetScaleXY(0.8f, 0.8f);
				m_lbResIcons.p_AddLast60(newImage);
			}

			// Integer.parseInt throws NumberFormatException when the third field is not an
			// integer. The round trip drops spaces and leading zeros, so " 007" shows as 7.
			m_tmpText = "<C1>" + String.valueOf(Integer.parseInt(iconItem.m__txtInfo[2].trim())) + "<CE>";
			c_sTextfield newLabel = bb_display.g_Display.p_NewTextfield(m_group, 105, y, m_font, m_tmpText,
					(int)(152 * this.m_panelScale),
					28,
					34);

			m_lbResVals.p_AddLast51(newLabel);
		}


		y += 14;
		m_offY = y;

		return 0;
	}

	/**
	 * Adds a 28-pixel caption and value row at x 105, with the value wrapped in <C0> and <CE>
	 * tags.
	 */
	public final int p_AddString2(String lb, String value)
	{

		int y = m_offY + 14;


		c_sTextfield newLabel = bb_display.g_Display.p_NewTextfield(m_group, 105, y, m_font, lb,
				(int)(this.m_panelScale * 192),
				28,
				33);
		m_captionList.p_AddLast51(newLabel);

		newLabel = bb_display.g_Display.p_NewTextfield(m_group, 105, y, m_font, "<C0>" + value + "<CE>",
				(int)(this.m_panelScale * 192),
				28,
				34);
		m_labelList.p_AddLast51(newLabel);


		m_offY += 28;

		return 0;
	}

	/**
	 * Resource rows are removed and discarded, while captions, values, shield and buttons are only
	 * removed from m_group. Ends with no buttons and m_offY at 10.
	 */
	public final int p_ClearInfo()
	{


		c_Enumerator53 laberEnumerator = m_labelList.p_ObjectEnumerator();
		while (laberEnumerator.p_HasNext())
		{
			c_sTextfield lb = laberEnumerator.p_NextObject();
			m_group.p_Remove6(lb);
		}

		m_labelList.p_Clear2();

		c_Enumerator53 captionEnumerator = m_captionList.p_ObjectEnumerator();
		while (captionEnumerator.p_HasNext())
		{
			c_sTextfield lb = captionEnumerator.p_NextObject();
			m_group.p_Remove6(lb);
		}

		m_captionList.p_Clear2();


		if (m_lbProgress != null)
		{
			m_group.p_Remove6(m_lbProgress);
			m_lbProgress = null;

			// The progress bar is released only together with its label.
			m_progressBar.p_Discard();
			m_progressBar = null;
		}

		if (m_lbRes != null)
		{
			m_group.p_Remove6(m_lbRes);
			m_lbRes = null;
		}

		c_Enumerator53 lbResValsEnumerator = m_lbResVals.p_ObjectEnumerator();
		while (lbResValsEnumerator.p_HasNext())
		{
			c_sTextfield lb = lbResValsEnumerator.p_NextObject();
			m_group.p_Remove6(lb);
			lb.p_Discard();
		}

		m_lbResVals.p_Clear2();

		c_Enumerator52 lbResIconsEnumerator = m_lbResIcons.p_ObjectEnumerator();
		while (lbResIconsEnumerator.p_HasNext())
		{
			c_sImage arg_lb = lbResIconsEnumerator.p_NextObject();

			m_group.p_Remove6(arg_lb);
			arg_lb.p_Discard();
		}

		m_lbResIcons.p_Clear2();


		c_Enumerator52 lbResBgsEnumerator = m_lbResBgs.p_ObjectEnumerator();
		while (lbResBgsEnumerator.p_HasNext())
		{
			c_sImage arg_lb = lbResBgsEnumerator.p_NextObject();

			m_group.p_Remove6(arg_lb);
			arg_lb.p_Discard();
		}

		m_lbResBgs.p_Clear2();

		if (m_iconShield != null)
		{
			m_group.p_Remove6(m_iconShield);
			m_iconShield = null;
		}

		if (m_btPlayer != null)
		{
			m_group.p_Remove6(m_btPlayer);
			m_btPlayer = null;
		}

		if (m_btLeague != null)
		{
			m_group.p_Remove6(m_btLeague);
			m_btLeague = null;
		}

		m_buttonCnt = 0;
		m_offY = 10;

		return 0;
	}

	public final int p_Hidden()
	{

		this.m_group.p_Hidden();

		return 0;
	}

	public final int p_Init13(c_sLayer parent, c_sSpriteResource imgList)
	{

		this.m_imgList = imgList;

		// m_bgGroup is made before any row, so p_Show3 can swap backgrounds without touching the
		// rows.
		this.m_group = bb_display.g_Display.p_NewGroup(parent);
		this.m_bgGroup = bb_display.g_Display.p_NewGroup(this.m_group);

		this.m_group.p_SetXY(0, 150);
		this.m_bgGroup.p_SetXY(0, 0);


		// Stays hidden until p_Show3.
		this.m_group.p_Hidden();

		return 0;
	}

	public final int p_Show3(int cellX, int cellY)
	{

		// Content height is m_offY less 14, and the background is 24 taller. E.g. after
		// p_ClearInfo, one p_AddString2 and one player button, m_offY is 98, so the panel is 210
		// by 108.
		int cnt = m_offY - 14;

		// Backgrounds from the previous call are removed first, so repeated calls do not stack
		// them.
		if (m_imgBtBg != null)
		{
			m_bgGroup.p_Remove6(m_imgBtBg);
			m_imgBtBg = null;
		}


		if (m_bg != null)
		{
			m_bgGroup.p_Remove6(m_bg);
			m_bg = null;
		}

		m_bg = bb_display.g_Display
			.p_NewRectangle(m_bgGroup, 0, 0, 210, cnt + 24, GameGlobals.g_gameconfig.m_terrPanelColor, 2);
		m_bg.p_SetRoundedSize(8f);
		m_bg.p_SetOutline(bb_color.g_Colors.p_Black(), 2);
		// Offsets the rectangle by half its size, e.g. (105, 54) for 210 by 108.
		m_bg.p_SetXY(m_bg.m_width / 2, m_bg.m_height / 2);

		if (m_buttonCnt > 0)
		{
			// The button backing is 60 pixels per button less 2, e.g. 118 for two buttons, placed
			// at half the panel width and y 10.
			m_imgBtBg = bb_display.g_Display.p_NewRectangle(m_bgGroup, 0, 0, 192, m_buttonCnt * 60 - 2
					, GameGlobals.g_gameconfig.m_terrPanelBtBgc, 2);
			m_imgBtBg.p_SetRoundedSize(6);
			m_imgBtBg.p_SetOutline(GameGlobals.g_gameconfig.m_terrPanelBtBgc1, 2);
			m_imgBtBg.p_SetReferencePoint(3);
			m_imgBtBg.p_SetXY(m_bg.m_width / 2, 10);
		}


		// Records which cell the panel now describes.
		this.m_cx = cellX;
		this.m_cy = cellY;

		m_group.p_Show();

		return 0;
	}

}
