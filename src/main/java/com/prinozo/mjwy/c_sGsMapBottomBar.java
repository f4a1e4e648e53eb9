package com.prinozo.mjwy;

class c_sGsMapBottomBar
{
	c_sGroup bottomGroup = null;
	c_sButton btCity = null;
	c_sButton btShop = null;
	c_sButton btWorld = null;
	c_sButton btWeal = null;
	c_sButton btActive = null;
	c_sNumTip taskTip = null;
	c_sButton btActivities= null;
	c_sButton btTask     = null;
	c_sSpriteResource imgList = null;
	int systemBottomBtInterval=0;

	ObjectList sysMainBtnList = (new ObjectList()).init();
	c_sButton btArmyGroup = null;
	/**
	 * Matches the name exactly and returns the first hit. It returns null when nothing matches or
	 * the list is empty.
	 */
	public final c_sSysMainBtn findSysMainBtn(String name)
	{
		Enumeration enu = sysMainBtnList.objectEnumerator();
		c_sSysMainBtn re=null;
		while(enu.hasNext())
		{
			re = (c_sSysMainBtn)enu.nextObject();
			if(re.name.compareTo(name)==0)
			{
				return re;
			}
			re=(c_sSysMainBtn)null;
		}
		return re;
	}

	/**
	 * Records the button's position at the moment of registration, and sysMainBtnUpdate moves
	 * expanded buttons back to it. Registration order is layout order.
	 */
	public final int addSysMainBtn(c_sButton btn,boolean isBottom,boolean canExpand)
	{
		c_sSysMainBtn smbtn = (new c_sSysMainBtn()).init();
		smbtn.btn=btn;
		smbtn.x = btn.x;
		smbtn.y = btn.y;
		smbtn.name = btn.name;
		smbtn.isBottom = isBottom;
		smbtn.canExpand = canExpand;
		this.sysMainBtnList.addLast(smbtn);
		return 0;
	}

	float fixBoundScale = 0.85f;
	c_sImage imgArmyWarn = null;
	c_sButton btGem = null;
	c_sButton btRank = null;
	c_sButton btInstance = null;
	c_sButton btUnion = null;
	c_sButton btBottomSwitch = null;
	boolean isExpand = true;
	c_sGsMapBottomBarEvent mainBtEvent = (new c_sGsMapBottomBarEvent()).init();

	c_sImage rwCompleteImg = null;
	c_sImage rwCompleteBg  = null;
	boolean isEnemyWarn = false;

	c_sButton  btCardBag = null;
	c_sNumTip  bagTip = null;

	c_sPcChatPanel   chatPanel = null;

	public final c_sGsMapBottomBar init()
	{
		return this;
	}

	/**
	 * The animation restarts only when shown from a hidden state, so repeated true calls leave a
	 * running one alone. Rotation and alpha reset to 0 first, then spin 360 over 2000 ms and fade
	 * in over 1000 ms.
	 */
	public final int setGuideCompleteObjVisible(boolean visible)
	{
		if(visible)
		{
			// Visibility of the pair is judged by rwCompleteBg alone.
			if(!rwCompleteBg.visible)
			{
				rwCompleteBg.show();
				rwCompleteImg.show();
				rwCompleteBg.transRotation(0, 0);
				rwCompleteImg.transAlpha(0, 0);
				rwCompleteBg.transRotation(360, 2000);
				rwCompleteImg.transAlpha(1, 1000);
			}
		}else
		{
			if(rwCompleteBg.visible)
			{
				rwCompleteBg.hide();
				rwCompleteImg.hide();
			}
		}
		return 0;
	}

	public final int setTouchEnable(boolean enable)
	{
		if(enable)
		{
			bottomGroup.enableTouch();
		}else
		{
			bottomGroup.disableTouch();
		}
		return 0;
	}
	/**
	 * The button list is cleared and set to null, so this object cannot be used afterwards.
	 */
	public final int discard()
	{
		mainBtEvent=null;
		if(btBottomSwitch!=null)btBottomSwitch.discard();

		if(chatPanel!=null)
		{
			chatPanel.discard();
			chatPanel=null;
		}

		if(btCity!=null)btCity.discard();
		if(btWorld!=null)btWorld.discard();
		if(btTask!=null)
		{
			if(taskTip!=null)
			{
				taskTip.discard();
				taskTip=null;
			}

			btTask.discard();
		}
		if(btArmyGroup!=null)
		{
			if(imgArmyWarn!=null)
			{
				imgArmyWarn.discard();
			}

			btArmyGroup.discard();
		}

		if(btGem!=null)btGem.discard();
		if(btCardBag!=null)
		{
			if(bagTip!=null)
			{
				bagTip.discard();
				bagTip=null;
			}

			btCardBag.discard();
		}
		if(btRank!=null)btRank.discard();
		if(btInstance!=null)btInstance.discard();

		if(btShop!=null)btShop.discard();
		if(btUnion!=null)btUnion.discard();
		if(bottomGroup!=null)bottomGroup.discard();
		if(btWeal!=null)btWeal.discard();
		if(btActive!=null)btActive.discard();
		if(btActivities!=null)btActivities.discard();

		if(rwCompleteBg!=null)rwCompleteBg.discard();
		if(rwCompleteImg!=null)rwCompleteImg.discard();

		sysMainBtnList.clear();
		sysMainBtnList=null;

		return 0;
	}

	/**
	 * An existing switch keeps its own position and the x and y arguments are ignored. Frame 0 is
	 * used while expanded and frame 2 while collapsed.
	 */
	public final int reCreateSwitch(int x,int y)
	{
		if(btBottomSwitch !=null)
		{
			x=btBottomSwitch.x;
			y=btBottomSwitch.y;
			bottomGroup.remove(btBottomSwitch);
			btBottomSwitch = null;
		}

		int val=0;
		if(this.isExpand) val=0; else val=2;
		btBottomSwitch = GameGlobals.g_game.newButton2(
				bottomGroup, "btBottomSwitch", x, y, this.imgList, 203, val, 1, null, "", 0, null);
		btBottomSwitch.addCallback(this.mainBtEvent);
		btBottomSwitch.setBoundScale(this.fixBoundScale);

		return 0;
	}

	public final int sysMainBtnUpdate(int guideTaskState)
	{
		// -1 means the state is read from the stored "GuideTaskState" property.
		if(guideTaskState == -1)
		{
			guideTaskState = GameGlobals.g_gamecity.gameProperty.getIntValue("GuideTaskState");
		}
		c_sButton btBottomSwitch = this.btBottomSwitch;
		int x = btBottomSwitch.x;

		// lay out the visible bottom buttons leftwards from the switch button
		c_sSysMainBtn smb=null;
		// Walk the list from its end, so the last registered bottom button gets the slot nearest
		// the switch. Each visible one steps one interval further left and hidden ones take no
		// slot. With the switch at x=900, an interval of 79 and three visible buttons, they land
		// at 821, 742 and 663.
		BackwardsEnumerator benu = sysMainBtnList.backwards().objectEnumerator();
		while(benu.hasNext())
		{
			smb = (c_sSysMainBtn)benu.nextObject();
			if(smb.isBottom && smb.isVisible(guideTaskState))
			{
				x -= this.systemBottomBtInterval;
				smb.x=x;
			}
		}


		// Expandable buttons glide to their stored position over 150 ms. The others are only
		// shown, and buttons not visible for this state are hidden.
		if(this.isExpand)
		{
			Enumeration enu = this.sysMainBtnList.objectEnumerator();
			while(enu.hasNext())
			{
				smb = (c_sSysMainBtn)enu.nextObject();
				if(smb.isVisible(guideTaskState))
				{
					smb.btn.show();
					if(smb.canExpand)
					{
						smb.btn.transMove(smb.x,smb.y,150,true);
						smb.btn.transAlpha(1, 150);
						smb.btn.setBoundScale(1);
					}

				}else
				{
					smb.btn.hide();
				}
			}

		}else
		{
			// collapse the expandable buttons into the switch button
			Enumeration enu = this.sysMainBtnList.objectEnumerator();
			// Buttons not visible for this state are left as they are. Only expandable ones shrink
			// into the switch position and fade out over 150 ms.
			while(enu.hasNext())
			{
				smb = (c_sSysMainBtn)enu.nextObject();
				if(smb.isVisible(guideTaskState) && smb.canExpand)
				{
					smb.btn.transMove(btBottomSwitch.x,btBottomSwitch.y,150,true);
					smb.btn.transAlpha(0,150);
					smb.btn.setBoundScale(0);
				}
			}
		}
		return 0;
	}


	public final int init(c_sLayer layer,c_sSpriteResource imgList)
	{
		mainBtEvent.bottomBar = this;
		this.imgList = imgList;
		bottomGroup = bb_display.g_Display.p_NewGroup(layer);
		int i=0;
		float yscale=(float)0.80;
		// The top row starts 33 px (0.8 * 42) in from the right edge. Each later button sits 80 px
		// (0.8 * 100) further left.
		i=(int)(bb_display.g_Display.m_width - yscale*42);
		int y=(int)(yscale*42);

		// Scene 6 puts the world button in the corner slot and adds the weal and activity buttons.
		// Other scenes get the city button.
		if(GameGlobals.g_game.gameSceneId == 6)
		{
			btWorld = GameGlobals.g_game.newButton2(
					bottomGroup, "btWorld", i, y, this.imgList, 205, 0, 1, null, "", 0, null);
			btWorld.addCallback(mainBtEvent);
			bb_display.g_Display.p_NewImageFromSprite(
					btWorld, 0, 34, ((c_sGsMap) GameGlobals.g_game.gameScene).resMgr.langRes, 501, 1);
			btWorld.setScaleXY(yscale, yscale);
			this.addSysMainBtn(btWorld, false, false);
		}else
		{
			btCity = GameGlobals.g_game.newButton2(
					bottomGroup, "btCity", i, y, this.imgList, 204, 0, 1, null, "", 0, null);
			btCity.addCallback(mainBtEvent);

			bb_display.g_Display.p_NewImageFromSprite(
					btCity, 0, 34, ((c_sGsMap) GameGlobals.g_game.gameScene).resMgr.langRes, 501, 0);
			btCity.setScaleXY(yscale, yscale);
			this.addSysMainBtn(btCity, false, false);
		}

		i = (int)(i - yscale*100);
		btShop = GameGlobals.g_game.newButton2(bottomGroup, "btShop", i, y, this.imgList, 211, 0, 1, null, "", 0, null);
		btShop.addCallback(mainBtEvent);
		btShop.setBoundScale(0.9f);
		bb_display.g_Display.p_NewImageFromSprite(
				btShop, 0, 34, ((c_sGsMap) GameGlobals.g_game.gameScene).resMgr.langRes, 501, 7);
		btShop.setScaleXY(yscale, yscale);

		i = (int)(i-yscale*100);
		if(GameGlobals.g_game.gameSceneId == 6)
		{
			btWeal = GameGlobals.g_game.newFlashButton(
					bottomGroup, "btWeal", i, y, this.imgList, 290,
					0, 1, 2, null, "", 0, 1, 0, 500, null);
			btWeal.addCallback(mainBtEvent);
			btWeal.setScaleXY(yscale, yscale);
			i = (int)(i-yscale*100);
		}


		if(GameGlobals.g_game.gameSceneId == 6)
		{
			btActive = GameGlobals.g_game.newFlashButton(
					bottomGroup, "btActive", i, y, this.imgList, 288,
					0, 1, 2, null, "", 0, 1, 0, 500, null);
			btActive.addCallback(mainBtEvent);
			btActive.setScaleXY(yscale, yscale);
			i = (int)(i-yscale*100);
		}

		if(GameGlobals.g_game.gameSceneId == 6)
		{
			btActive = GameGlobals.g_game.newFlashButton(
					bottomGroup, "btActivities", i, y, this.imgList, 289,
					0, 1, 2, null, "", 0, 1, 0, 500, null);
			btActive.addCallback(mainBtEvent);
			btActive.setScaleXY(yscale, yscale);
			i = (int)(i-yscale*100);
		}

		// Seven intervals span from x=418 to 52 px short of the right edge, so the switch lands
		// there after the seven bottom buttons. A width of 1024 gives 554/7 = 79, and integer
		// division drops the rest.
		int splwid=(int) (bb_display.g_Display.m_width-418-52);
		systemBottomBtInterval = splwid/7;

		// Task, card bag, army group, gem, rank, instance and union each take one interval from
		// here. The switch then sits at 418 + 7 * interval.
		i=418;
		y=bb_display.g_Display.m_height-98;

		btTask = GameGlobals.g_game.newButton2(bottomGroup, "btTask", i, y, imgList, 206, 0, 1, null, "", 0, null);
		btTask.addCallback(mainBtEvent);
		btTask.setBoundScale(fixBoundScale);
		bb_display.g_Display.p_NewImageFromSprite(
				btTask, 0, 34, ((c_sGsMap) GameGlobals.g_game.gameScene).resMgr.langRes, 501, 3);

		rwCompleteImg = bb_display.g_Display.p_NewImageFromSprite(
				btTask, 0, -20, ((c_sGsMap) GameGlobals.g_game.gameScene).resMgr.gameSysRes, 607, 1);
		// Both images report to mainBtEvent, and their ids 209 and 208 are what set them apart.
		rwCompleteImg.addCallback(this.mainBtEvent);
		rwCompleteImg.setId(209);
		rwCompleteImg.toFirst();
		rwCompleteImg.hide();

		rwCompleteBg = bb_display.g_Display.p_NewImageFromSprite(
				btTask, 0, 0, ((c_sGsMap) GameGlobals.g_game.gameScene).resMgr.gameSysRes, 607, 0);
		rwCompleteBg.addCallback(this.mainBtEvent);
		rwCompleteBg.setId(208);
		rwCompleteBg.toFirst();
		rwCompleteBg.hide();

		i=(int) (i+this.systemBottomBtInterval);
		taskTip = (new c_sNumTip()).init();
		taskTip.init(btTask, 32, -28, 2, false, 0,0, 0);
		taskTip.setValue(0, null, 250, 6);
		this.addSysMainBtn(btTask, true, true);



		btCardBag = GameGlobals.g_game.newButton2(
				bottomGroup, "btCardBag", i, y, this.imgList, 208, 0, 1, null, "", 0, null);
		btCardBag.addCallback(this.mainBtEvent);
		btCardBag.setBoundScale(fixBoundScale);
		bb_display.g_Display.p_NewImageFromSprite(
				btCardBag, 0, 34, ((c_sGsMap) GameGlobals.g_game.gameScene).resMgr.langRes, 501, 4);

		i=(int) (i+this.systemBottomBtInterval);
		bagTip = (new c_sNumTip()).init();
		bagTip.init(btCardBag, 32, -28, 2, false,  0,0, 0);
		this.addSysMainBtn(btCardBag, true, true);

		btArmyGroup = GameGlobals.g_game.newButton2(
				bottomGroup, "btArmyGroup", i, y, this.imgList, 207, 0, 1, null, "", 0, null);
		btArmyGroup.addCallback(this.mainBtEvent);
		btArmyGroup.setBoundScale(fixBoundScale);
		bb_display.g_Display.p_NewImageFromSprite(
				btArmyGroup, 0, 34, ((c_sGsMap) GameGlobals.g_game.gameScene).resMgr.langRes, 501, 2);
		i=(int) (i+this.systemBottomBtInterval);

		// Centres the warning on the top edge of the army button. A button 80 px high gives y =
		// -40.
		imgArmyWarn = bb_display.g_Display.p_NewImageFromSprite(
				btArmyGroup, 0, -(btArmyGroup.normalImage.height/2),
				((c_sGsMap) GameGlobals.g_game.gameScene).resMgr.gameSysRes, 226, 0);
		imgArmyWarn.setReferencePoint(3);
		imgArmyWarn.hide();
		imgArmyWarn.setId(204);
		this.addSysMainBtn(btArmyGroup, true, true);

		btGem = GameGlobals.g_game.newButton2(bottomGroup, "btGem", i, y, this.imgList, 202, 0, 1, null, "", 0, null);
		btGem.addCallback(this.mainBtEvent);
		btGem.setBoundScale(fixBoundScale);
		bb_display.g_Display.p_NewImageFromSprite(
				btGem, 0, 34, ((c_sGsMap) GameGlobals.g_game.gameScene).resMgr.langRes, 501, 12);

		i=(int) (i+this.systemBottomBtInterval);

		this.addSysMainBtn(btGem, true, true);

		btRank = GameGlobals.g_game.newButton2(
				bottomGroup, "btRank", i, y, this.imgList, 209, 0, 1, null, "", 0, null);
		btRank.addCallback(this.mainBtEvent);
		btRank.setBoundScale(fixBoundScale);
		bb_display.g_Display.p_NewImageFromSprite(
				btRank, 0, 34, ((c_sGsMap) GameGlobals.g_game.gameScene).resMgr.langRes, 501, 5);
		i=(int) (i+this.systemBottomBtInterval);

		this.addSysMainBtn(btRank, true, true);
		btInstance = GameGlobals.g_game.newButton2(
				bottomGroup, "btInstance", i, y, this.imgList, 210, 0, 1, null, "", 0, null);
		btInstance.addCallback(this.mainBtEvent);
		btInstance.setBoundScale(fixBoundScale);
		bb_display.g_Display.p_NewImageFromSprite(
				btInstance, 0, 34, ((c_sGsMap) GameGlobals.g_game.gameScene).resMgr.langRes, 501, 6);
		i=(int) (i+this.systemBottomBtInterval);

		this.addSysMainBtn(btInstance, true, true);

		btUnion = GameGlobals.g_game.newButton2(
				bottomGroup, "btUnion", i, y, this.imgList, 266, 0, 1, null, "", 0, null);
		btUnion.addCallback(this.mainBtEvent);
		btUnion.setBoundScale(fixBoundScale);
		bb_display.g_Display.p_NewImageFromSprite(
				btUnion, 0, 34, ((c_sGsMap) GameGlobals.g_game.gameScene).resMgr.langRes, 501, 11);
		i=(int) (i+this.systemBottomBtInterval);

		this.addSysMainBtn(btUnion, true, true);

		reCreateSwitch(i, y);
		i=(int) (i+this.systemBottomBtInterval);

		chatPanel = (new c_sPcChatPanel()).init();
		chatPanel.initChatPanel(bottomGroup,0, bb_display.g_Display.m_height-48+2);
		btTask.toLast();

		return 0;
	}


	/**
	 * The callback is attached only while the warning shows. The fade-in from 0 takes 150 ms and
	 * runs only on a change of state.
	 */
	public final int setEnemyWarn(boolean ew)
	{
		if(ew)
		{
			if(!this.isEnemyWarn)
			{
				imgArmyWarn.transAlpha(0, 0);
				imgArmyWarn.show();
				imgArmyWarn.addCallback(this.mainBtEvent);
				imgArmyWarn.transAlpha(1, 150);
			}
		}else
		{
			if(this.isEnemyWarn)
			{
				imgArmyWarn.hide();
				imgArmyWarn.addCallback(null);
			}
		}

		this.isEnemyWarn=ew;
		return 0;
	}
}
