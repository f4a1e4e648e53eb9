/*
 * Builds and drives the map scene's button bars. p_Init13 lays out a top-right row (city or world,
 * shop, and in scene 6 three flash buttons) and a bottom row of system buttons spaced by an
 * interval taken from the screen width and ending in a switch button, plus badges, a task-complete
 * marker, an army warning icon and a chat panel. Buttons registered through p_AddSysMainBtn keep a
 * home position in m_sysMainBtnList, which p_SysMainBtnUpdate uses to re-lay and animate them for
 * the expanded or collapsed state. Every button reports to the shared m_mainBtEvent, and p_Init13
 * must run before the update and visibility methods, which use its objects without null checks.
 */
package com.prinozo.mjwy;

class c_sGsMapBottomBar
{
	c_sGroup m_bottomGroup = null;
	c_sButton m_btCity = null;
	c_sButton m_btShop = null;
	c_sButton m_btWorld = null;
	c_sButton m_btWeal = null;
	c_sButton m_btActive = null;
	c_sNumTip m_taskTip = null;
	c_sButton m_btActivities= null;
	c_sButton m_btTask     = null;
	c_sSpriteResource m_imgList = null;
	/**
	 * Horizontal gap between bottom-row buttons, set in p_Init13.
	 */
	int m_systemBottomBtInterval=0;

	/**
	 * Registered buttons in registration order; p_SysMainBtnUpdate walks it backwards to lay out
	 * the bottom row.
	 */
	c_List47 m_sysMainBtnList = (new c_List47()).m_List_new();
	c_sButton m_btArmyGroup = null;
	/**
	 * Returns the first entry whose name equals name exactly, or null; re is reset after each miss
	 * so an unmatched search ends with null.
	 */
	public final c_sSysMainBtn p_FindSysMainBtn(String name)
	{
		c_Enumerator42 enu = m_sysMainBtnList.p_ObjectEnumerator();
		c_sSysMainBtn re=null;
		while(enu.p_HasNext())
		{
			re = enu.p_NextObject();
			if(re.m_Name.compareTo(name)==0)
			{
				return re;
			}
			re=(c_sSysMainBtn)null;
		}
		return re;
	}

	/**
	 * Records the button's current x and y as its home position; isBottom puts it in the row laid
	 * out from the switch, and canExpand makes it slide and fade on expand and collapse.
	 */
	public final int p_AddSysMainBtn(c_sButton btn,boolean isBottom,boolean canExpand)
	{
		c_sSysMainBtn smbtn = (new c_sSysMainBtn()).m_sSysMainBtn_new();
		smbtn.m_btn=btn;
		smbtn.m_x = btn.m_x;
		smbtn.m_y = btn.m_y;
		smbtn.m_Name = btn.m_name;
		smbtn.m_isBottom = isBottom;
		smbtn.m_canExpand = canExpand;
		this.m_sysMainBtnList.p_AddLast47(smbtn);
		return 0;
	}

	/**
	 * Bound scale given to the bottom-row buttons and the switch.
	 */
	float m_fixBoundScale = 0.85f;
	c_sImage m_imgArmyWarn = null;
	c_sButton m_btGem = null;
	c_sButton m_btRank = null;
	c_sButton m_btInstance = null;
	c_sButton m_btUnion = null;
	c_sButton m_btBottomSwitch = null;
	/**
	 * Starts expanded; p_ReCreateSwitch and p_SysMainBtnUpdate read it.
	 */
	boolean m_IsExpand = true;
	c_sGsMapBottomBarEvent m_mainBtEvent = (new c_sGsMapBottomBarEvent()).m_sGsMapBottomBarEvent_new();

	c_sImage m_rwCompleteImg = null;
	c_sImage m_rwCompleteBg  = null;
	boolean m_isEnemyWarn = false;

	c_sButton  m_btCardBag = null;
	c_sNumTip  m_bagTip = null;

	c_sPcChatPanel   m_chatPanel = null;

	public final c_sGsMapBottomBar m_sGsMapBottomBar_new()
	{
		return this;
	}

	/**
	 * Acts only on a change of visibility: showing resets rotation and alpha at once, then spins
	 * the background a full turn over 2000 while the image fades in over 1000.
	 */
	public final int p_SetGuideCompleteObjVisible(boolean visible)
	{
		if(visible)
		{
			if(!m_rwCompleteBg.m_visible)
			{
				m_rwCompleteBg.p_Show();
				m_rwCompleteImg.p_Show();
				m_rwCompleteBg.p_TransRotation2(0, 0);
				m_rwCompleteImg.p_TransAlpha2(0, 0);
				m_rwCompleteBg.p_TransRotation2(360, 2000);
				m_rwCompleteImg.p_TransAlpha2(1, 1000);
			}
		}else
		{
			if(m_rwCompleteBg.m_visible)
			{
				m_rwCompleteBg.p_Hidden();
				m_rwCompleteImg.p_Hidden();
			}
		}
		return 0;
	}

	public final int p_SetTouchEnable(boolean enable)
	{
		if(enable)
		{
			m_bottomGroup.p_EnableTouch();
		}else
		{
			m_bottomGroup.p_DisableTouch();
		}
		return 0;
	}
	/**
	 * The badges and the army warning image are discarded only together with their own buttons.
	 */
	public final int p_Discard()
	{
		m_mainBtEvent=null;
		if(m_btBottomSwitch!=null)m_btBottomSwitch.p_Discard();

		if(m_chatPanel!=null)
		{
			m_chatPanel.p_Discard();
			m_chatPanel=null;
		}

		if(m_btCity!=null)m_btCity.p_Discard();
		if(m_btWorld!=null)m_btWorld.p_Discard();
		if(m_btTask!=null)
		{
			if(m_taskTip!=null)
			{
				m_taskTip.p_Discard();
				m_taskTip=null;
			}

			m_btTask.p_Discard();
		}
		if(m_btArmyGroup!=null)
		{
			if(m_imgArmyWarn!=null)
			{
				m_imgArmyWarn.p_Discard();
			}

			m_btArmyGroup.p_Discard();
		}

		if(m_btGem!=null)m_btGem.p_Discard();
		if(m_btCardBag!=null)
		{
			if(m_bagTip!=null)
			{
				m_bagTip.p_Discard();
				m_bagTip=null;
			}

			m_btCardBag.p_Discard();
		}
		if(m_btRank!=null)m_btRank.p_Discard();
		if(m_btInstance!=null)m_btInstance.p_Discard();

		if(m_btShop!=null)m_btShop.p_Discard();
		if(m_btUnion!=null)m_btUnion.p_Discard();
		if(m_bottomGroup!=null)m_bottomGroup.p_Discard();
		if(m_btWeal!=null)m_btWeal.p_Discard();
		if(m_btActive!=null)m_btActive.p_Discard();
		if(m_btActivities!=null)m_btActivities.p_Discard();

		if(m_rwCompleteBg!=null)m_rwCompleteBg.p_Discard();
		if(m_rwCompleteImg!=null)m_rwCompleteImg.p_Discard();

		m_sysMainBtnList.p_Clear2();
		m_sysMainBtnList=null;

		return 0;
	}

	/**
	 * An existing switch keeps its place: its x and y override the arguments before it is removed
	 * from the group. The value passed to p_NewButton2 for the new one is 0 when expanded and 2
	 * when collapsed.
	 */
	public final int p_ReCreateSwitch(int x,int y)
	{
		if(m_btBottomSwitch !=null)
		{
			x=m_btBottomSwitch.m_x;
			y=m_btBottomSwitch.m_y;
			m_bottomGroup.p_Remove6(m_btBottomSwitch);
			m_btBottomSwitch = null;
		}

		int val=0;
		if(this.m_IsExpand) val=0; else val=2;
		m_btBottomSwitch = GameGlobals.g_game.p_NewButton2(
				m_bottomGroup, "btBottomSwitch", x, y, this.m_imgList, 203, val, 1, null, "", 0, null);
		m_btBottomSwitch.p_AddCallback(this.m_mainBtEvent);
		m_btBottomSwitch.p_SetBoundScale(this.m_fixBoundScale);

		return 0;
	}

	public final int p_SysMainBtnUpdate(int guideTaskState)
	{
		// -1 means read the current GuideTaskState property instead.
		if(guideTaskState == -1)
		{
			guideTaskState = GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("GuideTaskState");
		}
		c_sButton btBottomSwitch = this.m_btBottomSwitch;
		int x = btBottomSwitch.m_x;

		// lay out the visible bottom buttons leftwards from the switch button
		c_sSysMainBtn smb=null;
		// Taken from last to first, each visible bottom button sits one interval left of the
		// previous one, starting one interval left of the switch. On a 1280-wide display the
		// interval is 810/7 = 115 and the switch sits at 418 + 7*115 = 1223, so with all visible
		// union lands at 1108 and task at 418; a hidden button shifts the ones registered before
		// it right by one interval.
		c_BackwardsEnumerator4 benu = m_sysMainBtnList.p_Backwards().p_ObjectEnumerator();
		while(benu.p_HasNext())
		{
			smb = benu.p_NextObject();
			if(smb.m_isBottom && smb.p_IsVisible2(guideTaskState))
			{
				x -= this.m_systemBottomBtInterval;
				smb.m_x=x;
			}
		}


		// Expanded: visible buttons are shown, and expandable ones slide back to their home x and
		// y, fade in and get bound scale 1; buttons not visible for this guide state are hidden.
		if(this.m_IsExpand)
		{
			c_Enumerator42 enu = this.m_sysMainBtnList.p_ObjectEnumerator();
			while(enu.p_HasNext())
			{
				smb = enu.p_NextObject();
				if(smb.p_IsVisible2(guideTaskState))
				{
					smb.m_btn.p_Show();
					if(smb.m_canExpand)
					{
						smb.m_btn.p_TransMove2(smb.m_x,smb.m_y,150,true);
						smb.m_btn.p_TransAlpha2(1, 150);
						smb.m_btn.p_SetBoundScale(1);
					}

				}else
				{
					smb.m_btn.p_Hidden();
				}
			}

		}else
		{
			// collapse the expandable buttons into the switch button
			c_Enumerator42 enu = this.m_sysMainBtnList.p_ObjectEnumerator();
			while(enu.p_HasNext())
			{
				smb = enu.p_NextObject();
				// Only visible expandable buttons change here; the rest keep whatever state they
				// had.
				if(smb.p_IsVisible2(guideTaskState) && smb.m_canExpand)
				{
					smb.m_btn.p_TransMove2(btBottomSwitch.m_x,btBottomSwitch.m_y,150,true);
					smb.m_btn.p_TransAlpha2(0,150);
					smb.m_btn.p_SetBoundScale(0);
				}
			}
		}
		return 0;
	}


	public final int p_Init13(c_sLayer layer,c_sSpriteResource imgList)
	{
		m_mainBtEvent.m_bottomBar = this;
		this.m_imgList = imgList;
		m_bottomGroup = bb_display.g_Display.p_NewGroup(layer);
		int i=0;
		// Top row: the first button sits at (int)(width - 0.8*42) and y 33, and each next one 80
		// further left; a width of 1280 gives 1246, then 1166 for the shop.
		float yscale=(float)0.80;
		i=(int)(bb_display.g_Display.m_width - yscale*42);
		int y=(int)(yscale*42);

		// Scene 6 shows a world button here and every other scene a city button; either is
		// registered as neither bottom nor expandable, so p_SysMainBtnUpdate never moves it.
		if(GameGlobals.g_game.m_gameSceneId == 6)
		{
			m_btWorld = GameGlobals.g_game.p_NewButton2(
					m_bottomGroup, "btWorld", i, y, this.m_imgList, 205, 0, 1, null, "", 0, null);
			m_btWorld.p_AddCallback(m_mainBtEvent);
			bb_display.g_Display.p_NewImageFromSprite(
					m_btWorld, 0, 34, ((c_sGsMap) GameGlobals.g_game.m_gameScene).m_resMgr.m_langRes, 501, 1);
			m_btWorld.p_SetScaleXY(yscale, yscale);
			this.p_AddSysMainBtn(m_btWorld, false, false);
		}else
		{
			m_btCity = GameGlobals.g_game.p_NewButton2(
					m_bottomGroup, "btCity", i, y, this.m_imgList, 204, 0, 1, null, "", 0, null);
			m_btCity.p_AddCallback(m_mainBtEvent);

			bb_display.g_Display.p_NewImageFromSprite(
					m_btCity, 0, 34, ((c_sGsMap) GameGlobals.g_game.m_gameScene).m_resMgr.m_langRes, 501, 0);
			m_btCity.p_SetScaleXY(yscale, yscale);
			this.p_AddSysMainBtn(m_btCity, false, false);
		}

		i = (int)(i - yscale*100);
		// The shop and the scene-6 flash buttons are not registered, so p_SysMainBtnUpdate never
		// shows, hides or moves them.
		m_btShop = GameGlobals.g_game.p_NewButton2(m_bottomGroup, "btShop", i, y, this.m_imgList, 211, 0, 1, null, "", 0, null);
		m_btShop.p_AddCallback(m_mainBtEvent);
		m_btShop.p_SetBoundScale(0.9f);
		bb_display.g_Display.p_NewImageFromSprite(
				m_btShop, 0, 34, ((c_sGsMap) GameGlobals.g_game.m_gameScene).m_resMgr.m_langRes, 501, 7);
		m_btShop.p_SetScaleXY(yscale, yscale);

		i = (int)(i-yscale*100);
		if(GameGlobals.g_game.m_gameSceneId == 6)
		{
			m_btWeal = GameGlobals.g_game.p_NewFlashButton(
					m_bottomGroup, "btWeal", i, y, this.m_imgList, 290,
					0, 1, 2, null, "", 0, 1, 0, 500, null);
			m_btWeal.p_AddCallback(m_mainBtEvent);
			m_btWeal.p_SetScaleXY(yscale, yscale);
			i = (int)(i-yscale*100);
		}


		if(GameGlobals.g_game.m_gameSceneId == 6)
		{
			m_btActive = GameGlobals.g_game.p_NewFlashButton(
					m_bottomGroup, "btActive", i, y, this.m_imgList, 288,
					0, 1, 2, null, "", 0, 1, 0, 500, null);
			m_btActive.p_AddCallback(m_mainBtEvent);
			m_btActive.p_SetScaleXY(yscale, yscale);
			i = (int)(i-yscale*100);
		}

		if(GameGlobals.g_game.m_gameSceneId == 6)
		{
			m_btActivities = GameGlobals.g_game.p_NewFlashButton(
					m_bottomGroup, "btActivities", i, y, this.m_imgList, 289,
					0, 1, 2, null, "", 0, 1, 0, 500, null);
			m_btActivities.p_AddCallback(m_mainBtEvent);
			m_btActivities.p_SetScaleXY(yscale, yscale);
			i = (int)(i-yscale*100);
		}

		// The bottom row runs from x 418 to 52 short of the right edge, split into seven
		// intervals: task sits at 418, the switch at 418 plus seven intervals, and the six other
		// buttons between.
		int splwid=bb_display.g_Display.m_width-418-52;
		m_systemBottomBtInterval = splwid/7;

		i=418;
		y=bb_display.g_Display.m_height-98;

		m_btTask = GameGlobals.g_game.p_NewButton2(m_bottomGroup, "btTask", i, y, imgList, 206, 0, 1, null, "", 0, null);
		m_btTask.p_AddCallback(m_mainBtEvent);
		m_btTask.p_SetBoundScale(m_fixBoundScale);
		bb_display.g_Display.p_NewImageFromSprite(
				m_btTask, 0, 34, ((c_sGsMap) GameGlobals.g_game.m_gameScene).m_resMgr.m_langRes, 501, 3);

		// The task-complete image and its background are children of the task button with ids 209
		// and 208, hidden until p_SetGuideCompleteObjVisible shows them.
		m_rwCompleteImg = bb_display.g_Display.p_NewImageFromSprite(
				m_btTask, 0, -20, ((c_sGsMap) GameGlobals.g_game.m_gameScene).m_resMgr.m_gameSysRes, 607, 1);
		m_rwCompleteImg.p_AddCallback(this.m_mainBtEvent);
		m_rwCompleteImg.p_SetID(209);
		m_rwCompleteImg.p_ToFirst();
		m_rwCompleteImg.p_Hidden();

		m_rwCompleteBg = bb_display.g_Display.p_NewImageFromSprite(
				m_btTask, 0, 0, ((c_sGsMap) GameGlobals.g_game.m_gameScene).m_resMgr.m_gameSysRes, 607, 0);
		m_rwCompleteBg.p_AddCallback(this.m_mainBtEvent);
		m_rwCompleteBg.p_SetID(208);
		m_rwCompleteBg.p_ToFirst();
		m_rwCompleteBg.p_Hidden();

		i=i+this.m_systemBottomBtInterval;
		m_taskTip = (new c_sNumTip()).m_sNumTip_new();
		// The count badge hangs off the task button at offset 32, -28.
		m_taskTip.p_Init25(m_btTask, 32, -28, 2, false, 0,0, 0);
		m_taskTip.p_SetValue3(0, null, 250, 6);
		this.p_AddSysMainBtn(m_btTask, true, true);



		m_btCardBag = GameGlobals.g_game.p_NewButton2(
				m_bottomGroup, "btCardBag", i, y, this.m_imgList, 208, 0, 1, null, "", 0, null);
		m_btCardBag.p_AddCallback(this.m_mainBtEvent);
		m_btCardBag.p_SetBoundScale(m_fixBoundScale);
		bb_display.g_Display.p_NewImageFromSprite(
				m_btCardBag, 0, 34, ((c_sGsMap) GameGlobals.g_game.m_gameScene).m_resMgr.m_langRes, 501, 4);

		i=i+this.m_systemBottomBtInterval;
		m_bagTip = (new c_sNumTip()).m_sNumTip_new();
		m_bagTip.p_Init25(m_btCardBag, 32, -28, 2, false,  0,0, 0);
		this.p_AddSysMainBtn(m_btCardBag, true, true);

		m_btArmyGroup = GameGlobals.g_game.p_NewButton2(
				m_bottomGroup, "btArmyGroup", i, y, this.m_imgList, 207, 0, 1, null, "", 0, null);
		m_btArmyGroup.p_AddCallback(this.m_mainBtEvent);
		m_btArmyGroup.p_SetBoundScale(m_fixBoundScale);
		bb_display.g_Display.p_NewImageFromSprite(
				m_btArmyGroup, 0, 34, ((c_sGsMap) GameGlobals.g_game.m_gameScene).m_resMgr.m_langRes, 501, 2);
		i=i+this.m_systemBottomBtInterval;

		// The warning icon is raised by half the army button image's height and stays hidden until
		// p_SetEnemyWarn shows it.
		m_imgArmyWarn = bb_display.g_Display.p_NewImageFromSprite(
				m_btArmyGroup, 0, -(m_btArmyGroup.m_normalImage.m_height/2),
				((c_sGsMap) GameGlobals.g_game.m_gameScene).m_resMgr.m_gameSysRes, 226, 0);
		m_imgArmyWarn.p_SetReferencePoint(3);
		m_imgArmyWarn.p_Hidden();
		m_imgArmyWarn.p_SetID(204);
		this.p_AddSysMainBtn(m_btArmyGroup, true, true);

		m_btGem = GameGlobals.g_game.p_NewButton2(m_bottomGroup, "btGem", i, y, this.m_imgList, 202, 0, 1, null, "", 0, null);
		m_btGem.p_AddCallback(this.m_mainBtEvent);
		m_btGem.p_SetBoundScale(m_fixBoundScale);
		bb_display.g_Display.p_NewImageFromSprite(
				m_btGem, 0, 34, ((c_sGsMap) GameGlobals.g_game.m_gameScene).m_resMgr.m_langRes, 501, 12);

		i=i+this.m_systemBottomBtInterval;

		this.p_AddSysMainBtn(m_btGem, true, true);

		m_btRank = GameGlobals.g_game.p_NewButton2(
				m_bottomGroup, "btRank", i, y, this.m_imgList, 209, 0, 1, null, "", 0, null);
		m_btRank.p_AddCallback(this.m_mainBtEvent);
		m_btRank.p_SetBoundScale(m_fixBoundScale);
		bb_display.g_Display.p_NewImageFromSprite(
				m_btRank, 0, 34, ((c_sGsMap) GameGlobals.g_game.m_gameScene).m_resMgr.m_langRes, 501, 5);
		i=i+this.m_systemBottomBtInterval;

		this.p_AddSysMainBtn(m_btRank, true, true);
		m_btInstance = GameGlobals.g_game.p_NewButton2(
				m_bottomGroup, "btInstance", i, y, this.m_imgList, 210, 0, 1, null, "", 0, null);
		m_btInstance.p_AddCallback(this.m_mainBtEvent);
		m_btInstance.p_SetBoundScale(m_fixBoundScale);
		bb_display.g_Display.p_NewImageFromSprite(
				m_btInstance, 0, 34, ((c_sGsMap) GameGlobals.g_game.m_gameScene).m_resMgr.m_langRes, 501, 6);
		i=i+this.m_systemBottomBtInterval;

		this.p_AddSysMainBtn(m_btInstance, true, true);

		m_btUnion = GameGlobals.g_game.p_NewButton2(
				m_bottomGroup, "btUnion", i, y, this.m_imgList, 266, 0, 1, null, "", 0, null);
		m_btUnion.p_AddCallback(this.m_mainBtEvent);
		m_btUnion.p_SetBoundScale(m_fixBoundScale);
		bb_display.g_Display.p_NewImageFromSprite(
				m_btUnion, 0, 34, ((c_sGsMap) GameGlobals.g_game.m_gameScene).m_resMgr.m_langRes, 501, 11);
		i=i+this.m_systemBottomBtInterval;

		this.p_AddSysMainBtn(m_btUnion, true, true);

		// The switch takes the slot after union, 418 plus seven intervals, the point
		// p_SysMainBtnUpdate counts back from.
		p_ReCreateSwitch(i, y);
		i=i+this.m_systemBottomBtInterval;

		m_chatPanel = (new c_sPcChatPanel()).m_sPcChatPanel_new();
		// The chat panel sits 46 above the bottom edge.
		m_chatPanel.p_InitChatPanel(m_bottomGroup,0, bb_display.g_Display.m_height-48+2);
		m_btTask.p_ToLast();

		return 0;
	}


	/**
	 * Acts only on a change of state: showing fades the icon in over 150 and attaches the shared
	 * event, hiding detaches it; repeated calls with the same value do nothing.
	 */
	public final int p_SetEnemyWarn(boolean ew)
	{
		if(ew)
		{
			if(!this.m_isEnemyWarn)
			{
				m_imgArmyWarn.p_TransAlpha2(0, 0);
				m_imgArmyWarn.p_Show();
				m_imgArmyWarn.p_AddCallback(this.m_mainBtEvent);
				m_imgArmyWarn.p_TransAlpha2(1, 150);
			}
		}else
		{
			if(this.m_isEnemyWarn)
			{
				m_imgArmyWarn.p_Hidden();
				m_imgArmyWarn.p_AddCallback(null);
			}
		}

		this.m_isEnemyWarn=ew;
		return 0;
	}
}
