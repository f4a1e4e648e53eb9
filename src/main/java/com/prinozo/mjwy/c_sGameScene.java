package com.prinozo.mjwy;

class c_sGameScene extends c_sScene
{
	c_sGameMsgTipMgr m__gameMessage = null;
	boolean m_isLoaded = false;
	
	String m_fixMapTouchFlag = "";
	c_sGameActivityIndicator m__activityIndicator = null;
	
	String m_tmpText = "";
	c_sBaseMessageBox m__gameMessageBox = null;
	
	c_List38 m__formList = null;
	
	c_sEditorMgr m_editormgr = null;
	xdInputfield m_focusInputField;
	
	c_sLayer m__overlayLayer = null;
	
	int[] m_systemKey = null;
	
	c_sSpriteResource m_baseResource = null;
	c_sSpriteResource m_titleRes = null;
	c_sSpriteResource m_iconRes = null;
	
	c_sGameScene() 
	{
		// formList is created here so that forms can be added before onInit runs.
		formList = new c_List38().init();
		systemKey = new int[] { 416, 13 };		// 系统按键
		baseResource = null;
		titleRes = null;
		iconRes = null;
		editorMgr = new c_sEditorMgr().init();
		focusInputField =null;
	}
	public final c_sGameScene m_sGameScene_new()
	{
		super.init();
		return this;
	}
	// All Scene
	public final boolean p_AddForm(c_sLv2BaseForm form)
	{
		boolean b = false;
		
		for (;;)
		{

			c_sLv2BaseForm d = getFormByNameId(form.nameId, false);
			// an existing form with the same id wins unless it is inited and at least 1000 ticks older
			if (d == null || (d.initInited && form.initTick >= d.initTick + 1000))
			{
				formList.addLast(form);
				break;
			} else
			{
				// The rejected form is discarded here, so the caller must not keep using it.
				form.discard();
				break;
			}
			
		}
		
		return b;
	}
	
	// All Scene
	public String p_AddonPreLoadFiles()
	{
		String ret = "";
		return ret;
	}
	
	// All Scene
	public final int p_CloseCurrentLv2Form()
	{
		c_BackwardsEnumerator enumerator = formList.p_Backwards().p_ObjectEnumerator();
		// Every form is closed, not only the topmost one. The count check reports an error if any
		// form survived.
		while (enumerator.p_HasNext())
		{
			c_sLv2BaseForm form = enumerator.p_NextObject();
			form.discard();
			formList.remove(form);
		}
		
		if (formList.count() != 0)
		{
			
			bb_std_lang.error("Error _formList is not cleared");
		}
		return 0;
	}
	
	// All Scene
	public final int p_CloseMessageBox()
	{
		if (gameMessageBox != null)
		{
			gameMessageBox.discard();
			gameMessageBox = null;
		}
		return 0;
	}
	
	// All Scene
	public final c_Editor p_CreateEditor(c_sLayer layer, int x, int y, int w, int h, c_Font font, c_Color color, c_Color colorHint, String prompt, int keyEvent, int maxNumber, int type, int align)
	{
		c_Editor editor = new c_Editor().init(editorMgr);
		editor.createEditor(layer, x, y, w, h, font, color, colorHint, prompt, keyEvent, maxNumber, type, align);
		
		return editor;
	}
	
	// All Scene
	public final boolean p_FixEditboxs(boolean show, int ignoreFormNameId)
	{
		boolean ret = false;

		boolean fixAll = false;
		if (ignoreFormNameId == -2)
		{
			fixAll = true;
		}
		
		tmpText = "False";
		if (show)
		{
			tmpText = "True";
		}
		
		if (fixAll == false || gameMessageBox == null)
		{
			
			// With -1, the newest form is toggled at once. With another id, forms are skipped
			// until that id is found, and then the next older form is toggled. In both cases only
			// one form is touched before returning.
			boolean inAllNoIgnoreMessageBox = fixAll;
			if (ignoreFormNameId == -1)
			{
				inAllNoIgnoreMessageBox = true;
			}
			
			c_BackwardsEnumerator enumerator = formList.p_Backwards().p_ObjectEnumerator();
			while (enumerator.p_HasNext())
			{
				c_sLv2BaseForm form = enumerator.p_NextObject();
				if (inAllNoIgnoreMessageBox)
				{
					if (form.isEditorActive != show)
					{
						form.setEditorActive(show);
						ret = true;
					}
					return ret;
				} 
				else
				{
					if (form.nameId == ignoreFormNameId)
					{
						inAllNoIgnoreMessageBox = true;
					}
				}
			}
			
			// Reached when the list is empty in "all" mode, or when the ignored id was the oldest
			// form. In those cases the scene's own editors are toggled. If the id is never found,
			// nothing changes and false is returned.
			if (inAllNoIgnoreMessageBox)
			{
				ret = editorMgr.setEnabled(show);
			}
		} 
		else
		{
			ret = gameMessageBox.editorMgr.setEnabled(show);
		}
		
		return ret;
	}
	
	// All Scene
	public final boolean p_FixFormVisible(boolean visible, int ignoreFormNameId)
	{
		boolean ret = false;
		boolean p1 = false;
		c_BackwardsEnumerator enumerator = formList.p_Backwards().p_ObjectEnumerator();
		while (enumerator.p_HasNext())
		{
			c_sLv2BaseForm form = enumerator.p_NextObject();
			// Only the form just older than the ignored one is changed. Returns true only if its
			// visibility actually flipped.
			if (p1)
			{
				if (form.isVisible != visible)
				{
					form.setVisible(visible);
					ret = true;
				}
				break;
			}
			if (form.nameId == ignoreFormNameId)
			{
				p1 = true;
			}
		}
		return ret;
	}
	
	// All Scene
	public final int p_FixMapSetTouchEnable(boolean enable, String fixKey)
	{
		c_sGameMap map = null;
		if (GameGlobals.g_game.gameSceneId == 6)
		{
			map = bb_std_lang.as(c_sGsCity.class, GameGlobals.g_game.gameScene).gameMap;
		} 
		else if (GameGlobals.g_game.gameSceneId == 7)
		{
			map = bb_std_lang.as(c_sGsWorld.class, GameGlobals.g_game.gameScene).gameMap;
		}
		
		// Only scenes 6 and 7 carry a map. In any other scene this method does nothing. Because
		// map is non-null here, the else branches below run only for scene 6.
		if (map != null)
		{
			c_sGsMap gsMap = bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.gameScene);

			c_sGsMapBottomBar mapBottomBarGroup = bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.gameScene).mapBottomBar;
			c_sGroup mapTopBarHeadGroup = bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.gameScene).mapTopBar.headGroup;
			c_sGroup mapTopBarValGroup  = bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.gameScene).mapTopBar.valGroup;
			if (enable)
			{
				// fixMapTouchFlag works as a lock. The first caller that disables touch stores its
				// key, and only a call with that same key can turn touch back on. An empty flag
				// means unlocked.
				if (fixKey.compareTo(fixMapTouchFlag) == 0)
				{
					map.setTouchEnable(true);
					mapBottomBarGroup.setTouchEnable(true);
					mapTopBarHeadGroup.enableTouch();
					mapTopBarValGroup.enableTouch();
					
					if (GameGlobals.g_game.gameSceneId == 7)
					{
						bb_std_lang.as(c_sGsWorld.class, GameGlobals.g_game.gameScene).terrainInfoView.group.enableTouch();
					} 
					else
					{
						bb_std_lang.as(c_sGsCity.class, GameGlobals.g_game.gameScene).setPanel.group.enableTouch();
					}
					gsMap.rightBtsTouchEnable(true);
					fixMapTouchFlag = "";
				}
			}
			else
			{
				// If touch is already disabled under some key, further disable calls are ignored
				// and do not replace that key.
				if (fixMapTouchFlag.length() == 0)
				{
					fixMapTouchFlag = fixKey;
					map.setTouchEnable(false);
					mapBottomBarGroup.setTouchEnable(false);
					mapTopBarHeadGroup.disableTouch();
					mapTopBarValGroup.disableTouch();
					
					if (GameGlobals.g_game.gameSceneId == 7)
					{
						bb_std_lang.as(c_sGsWorld.class, GameGlobals.g_game.gameScene).terrainInfoView.group.disableTouch();
					}
					else 
					{
						bb_std_lang.as(c_sGsCity.class, GameGlobals.g_game.gameScene).setPanel.group.disableTouch();
					}
					gsMap.rightBtsTouchEnable(false);
				}
			}
		}
		return 0;
	}
	
	// All Scene
	public final boolean p_FixMapVisible(boolean visible)
	{
		c_sGameMap map = null;
		if (GameGlobals.g_game.gameSceneId == 6)
		{
			map = bb_std_lang.as(c_sGsCity.class, GameGlobals.g_game.gameScene).gameMap;
		} 
		else if (GameGlobals.g_game.gameSceneId == 7)
		{
			map = bb_std_lang.as(c_sGsWorld.class, GameGlobals.g_game.gameScene).gameMap;
		}
		boolean ret = false;
		if (map != null)
		{
			ret = map.setMapVisible(visible);
		}

		return ret;
	}
	
	// All Scene
	public final c_sLv2BaseForm p_GetFormByNameId(int nameId, boolean inited)
	{
		c_BackwardsEnumerator enumerator = formList.p_Backwards().p_ObjectEnumerator();
		while (enumerator.p_HasNext())
		{
			c_sLv2BaseForm form = enumerator.p_NextObject();
			if (form.nameId == nameId)
			{
				// Search runs newest first. With inited false, any form with a matching id is
				// returned. With inited true, forms whose init has not completed are skipped.
				if (inited && form.initInited || !inited)
				{
					return form;
				}
			}
		}
		
		
		return null;
	}
	
	// All Scene
	public final c_sBaseMessageBox p_MessageBox(c_sBaseMessageBox msgBox, c_sBaseMsgBoxEvent evt, int tip)
	{
		// Only one message box exists at a time. The previous box is discarded before the new one
		// is initialised.
		if (gameMessageBox != null)
		{
			closeMessageBox();
		}
		gameMessageBox = msgBox;
		gameMessageBox.init(this, overlayLayer, evt);
		return gameMessageBox;
	}
	
	// All Scene
	public final c_sBaseMessageBox p_MessageBox2(String info, c_sBaseMsgBoxEvent evt)
	{
		c_sBaseMessageBox box = messageBox(new c_sCommonMessageBox().init(), evt, 0);
		bb_std_lang.as(c_sCommonMessageBox.class, box ).setInfo(info, "", null);
		
		return box;
	}
	
	// All Scene
	public final int p_OnAuthenticationFailed()
	{
		if (gameMessageBox == null)
		{
			c_sGoSceneMsgBox box = bb_std_lang.as(c_sGoSceneMsgBox.class, GameGlobals.g_game.gameScene.messageBox(new c_sGoSceneMsgBox().init(), null, 0));
			int goSceneId;
			// From scenes 2 to 5 the box leads to scene 0. Every other scene passes -1. Nothing is
			// shown if a box is already open.
			if (GameGlobals.g_game.gameSceneId == 2 || (GameGlobals.g_game.gameSceneId == 3 || (GameGlobals.g_game.gameSceneId == 4 || GameGlobals.g_game.gameSceneId == 5)))
			{
				goSceneId = 0;
			} else
			{
				goSceneId = -1;
			}
			box.setInfo(GameGlobals.g_langmgr.get("Error", "Common", "Error", false), GameGlobals.g_langmgr.get("Error", "Common", "AuthenticationFailed", false), 2, false, goSceneId, -1);
			box.show();
		}
		return 0;
	}
	
	// All Scene
	@Override
	public final boolean p_OnCanPlaySound()
	{
		return GameGlobals.g_gamerecord.getSoundEnable();
	}
	
	// All Scene
	@Override
	public final boolean p_OnClick(c_sObject obj, int clickCount, int clickX, int clickY)
	{
		boolean ret = false;
		// While the activity indicator is showing or any message box is open, clicks are consumed
		// and never reach onSceneClick.
		if (activityIndicator != null && activityIndicator.isShowing() || gameMessageBox != null)
		{
			ret = true;
		} else
		{
			ret = onSceneClick(obj, clickCount, clickX, clickY);
		}

		return ret;
	}
	
	// All Scene
	@Override
	public int p_OnCreate()//inherit
	{
		GameGlobals.g_WriteLog("OnCreate..............");
		return 0;
	}
	
	// All Scene
	@Override
	public int p_OnDiscard()//inherit
	{
		// The subclass cleans up first, while the shared members it may use are still alive.
		onSceneDiscard();
		
		if (gameMessage != null)
		{
			gameMessage.discard();
			gameMessage = null;
		}
		
		if (gameMessageBox != null)
		{
			gameMessageBox.discard();
			gameMessageBox = null;
		}
		
		if (activityIndicator != null)
		{
			activityIndicator.discard();
			activityIndicator = null;
		}
		
		c_BackwardsEnumerator enumerator = formList.p_Backwards().p_ObjectEnumerator();
		while (enumerator.p_HasNext())
		{
			c_sLv2BaseForm form = enumerator.p_NextObject();
			formList.remove(form);
			
			form.discard();
			
		}
		formList = null;
		
		if (overlayLayer != null)
		{
			overlayLayer.discard();
		}
				
		// This assumes onInit has run. These resources are dereferenced without null checks.
		baseResource.discard();
		baseResource = null;
		
		iconRes.discard();
		iconRes = null;
		
		titleRes.discard();
		titleRes = null;
		
		focusInputField = null;		
		
		editorMgr.discard();
		editorMgr = null;
		
		
		return 0;
	}
	
	// All Scene
	@Override
	public int p_OnInit()//inherit
	{
		String s = "";
		GameGlobals.g_WriteLog("OnInit..............");

		baseResource = new c_sSpriteResource().init2("sheetBase.json");
		baseResource.addFrameSet("sys_bt2", 400, 1, true);
		baseResource.addFrameSet("sys_bt3", 401, 1, true);
		baseResource.addFrameSet("sys_bt4", 402, 1, true);
		baseResource.addFrameSet("sys_bt5", 403, 1, true);
		baseResource.addFrameSet("sys_bt6", 404, 1, true);
		baseResource.addFrameSet("sys_bt7", 405, 1, true);
		baseResource.addFrameSet("sys_bt8", 420, 1, true);
		baseResource.addFrameSet("sys_bt9", 421, 1, true);
		baseResource.addFrameSet("sys_bt10", 422, 1, true);
		baseResource.addFrameSet("sys_bt11", 423, 1, true);
		baseResource.addFrameSet("sys_btclose", 409, 1, true);
		baseResource.addFrameSet("sys_btgoback", 410, 1, true);
		baseResource.addFrameSet("sys_numtipbg", 412, 1, true);
		baseResource.addFrameSet("sys_chk", 413, 1, true);
		baseResource.addFrameSet("sys_chk1", 419, 1, true);
		baseResource.addFrameSet("sys_slider", 415, 1, true);
		baseResource.addFrameSet("sys_waiting", 416, 1, true);
		baseResource.addFrameSet("sys_btleague", 402, 1, true);
		baseResource.addFrameSet("sys_btleaderboards", 402, 1, true);
		baseResource.addFrameSet("sys_valbg", 417, 1, true);
		baseResource.addFrameSet("msgbox_part", 418, 1, true);
		baseResource.addFrameSet("lv2_progressbar", 414, 1, true);
		baseResource.addFrameSet("lv2_btarrow", 310, 1, true);
		baseResource.addFrameSet("sys_valnum", 411, 1, true);
		baseResource.addFrameSet("battle_hpnum2", 236, 1, true);
		baseResource.addFrameSet("guide_dialogfocus", 424, 1, true);
		baseResource.addFrameSet("guide_dialognpc", 425, 1, true);
		baseResource.addFrameSet("guide_picarrow", 426, 1, true);
		baseResource.addFrameSet("guide_picfocusarea", 427, 1, true);
		baseResource.addFrameSet("guide_arrowclick", 429, 1, true);
		baseResource.addFrameSet("guide_npcreward", 430, 1, true);
		baseResource.addFrameSet("task_closebtn", 431, 1, true);
		baseResource.addFrameSet("sys_settingbg", 1601, 1, true);
		baseResource.addFrameSet("sys_setbt1", 440, 1, true);
		baseResource.addFrameSet("sys_setbt3", 442, 1, true);
		baseResource.addFrameSet("sys_setbt4", 443, 1, true);
		baseResource.addFrameSet("sys_setbt5", 444, 1, true);
		baseResource.addFrameSet("sys_setbt6", 445, 1, true);
		baseResource.addFrameSet("sys_setbt7", 446, 1, true);


		titleRes = new c_sSpriteResource().init2("sheetTitle.json");
		titleRes.addFrameSet("title_logo", 130, 1, true);
		titleRes.addFrameSet("title_bt", 131, 1, true);
		titleRes.addFrameSet("title_edit", 133, 1, true);
		titleRes.addFrameSet("title_head", 134, 1, true);
		titleRes.addFrameSet("logo_d", 132, 1, true);
		titleRes.addFrameSet("title_getnickname", 140, 1, true);
		titleRes.addFrameSet("title_entergame", 141, 1, true);
		titleRes.addFrameSet("loading", 138, 1, true);
		titleRes.addFrameSet("loadingsp", 139, 1, true);


		iconRes = new c_sSpriteResource().init2("sheetIcon.json");
		iconRes.addFrameSet("texticon", 220, 1, true);
		iconRes.addFrameSet("lv2_cardlv", 329, 1, true);
		iconRes.addFrameSet("card_minibg", 353, 1, true);


		boolean aliasImageFlag = true;

		c_sSpriteFrameSet frameSet = iconRes.getFrameSet(220);

		
		// build "str,x,y,w,h,..." alias list of text icons for the fonts
		c_ValueEnumerator23 enumerator = GameGlobals.g_gameconfig.m_TextImageCfgMap.p_Values().p_ObjectEnumerator();
		while (enumerator.p_HasNext())
		{
			c_sTextImageCfg cfg = enumerator.p_NextObject();
			c_sRectangle rect = frameSet.getFrame(cfg.frameId).boundClipper;
			if (aliasImageFlag)
			{
				aliasImageFlag = false;
			} else
			{
				s = s + ",";
			}
			s = s + cfg.str1 + "," + String.valueOf((int)rect.x()) + "," + String.valueOf((int)rect.y()) + "," + String.valueOf((int)rect.width()) + "," + String.valueOf((int)rect.height());
		}

		
		// All three fonts share the same alias list and icon image, so iconRes must be loaded
		// before this point.
		GameGlobals.g_game.fontS.addAliasImage(iconRes.image, s);

		GameGlobals.g_game.fontM.addAliasImage(iconRes.image, s);

		GameGlobals.g_game.fontL.addAliasImage(iconRes.image, s);
		

		onSceneInit();

		// The overlay layer must exist before the indicator and the message manager, which draw on
		// it. Message boxes and tips also use it later.
		overlayLayer = bb_display.g_Display.newLayer(this, 192);


		activityIndicator = new c_sGameActivityIndicator().init();
		activityIndicator.init(this, overlayLayer);
		

		gameMessage = new c_sGameMsgTipMgr().init();
		gameMessage.init(this, overlayLayer);
		
		
		onSceneBegin();
		
		// isLoaded is set only after everything above has finished, so onUpdate does nothing until
		// init is complete.
		isLoaded = true;

		// The previous scene's resources are released only after this scene's resources are in
		// place.
		GameGlobals.g_game.unloadLastSceneResQueue();

		return 0;
	}
	
	// All Scene
	public int p_OnInputFieldGetFocus(xdInputfield inputfield)//inherit	// 获得焦点
	{	
		return 0;
	}
	
	// All Scene
	public final int p_OnInputFieldLoseFocus(xdInputfield inputfield)	// 失去焦点
	{		
		return 0;
	}
	
	// All Scene
	public int p_OnNetErrorTimeOut()//inherit
	{
		if (gameMessageBox == null)
		{
			c_sGoSceneMsgBox box = bb_std_lang.as(c_sGoSceneMsgBox.class,  GameGlobals.g_game.gameScene.messageBox(new c_sGoSceneMsgBox().init(), null, 0));
			int goSceneId;
			if (GameGlobals.g_game.gameSceneId == 2 || (GameGlobals.g_game.gameSceneId == 3 || (GameGlobals.g_game.gameSceneId == 4 || GameGlobals.g_game.gameSceneId == 5)))
			{
				goSceneId = 0;
			} else
			{
				goSceneId = -1;
			}

			box.setInfo(GameGlobals.g_langmgr.get("Error", "Common", "Error", false), GameGlobals.g_langmgr.get("Error", "Common", "NetTimeOut", false), 2, false, goSceneId, -1);

			box.show();
		}
		return 0;
	}
	
	public int p_OnSceneBegin()//inherit
	{
		return 0;
	}
	
	public final boolean p_OnSceneClick(c_sObject obj, int clickCount, int clickX, int clickY)
	{		
		return true;
	}
	
	public int p_OnSceneDiscard()//inherit
	{
		return 0;
	}
	
	public int p_OnSceneInit()//inherit 初始化，加载图片、初始化声音等
	{
		return 0;
	}
	
	public int p_OnSceneLoop(int tick)//inherit
	{
		return 0;
	}
	
	public int p_OnSystemKeyHit(int keyValue)//inherit	// 系统按键
	{
		if (keyValue == 416)
		{
			if (!GameGlobals.g_game.market.onGameExitDialog())
			{
				if (gameMessageBox == null)
				{
					c_sGoSceneMsgBox box = bb_std_lang.as(c_sGoSceneMsgBox.class, GameGlobals.g_game.gameScene.messageBox(new c_sGoSceneMsgBox().init(), null, 0)) ;
					box.setInfo(GameGlobals.g_langmgr.get("Error", "ExitGame", "Title", false), GameGlobals.g_langmgr.get("Error", "ExitGame", "Info", false), -1, true, -1, -1);
					box.show();
				}
			}
		}

		return 0;
	}
	
	// All Scene
	@Override
	public int p_OnUpdate()//inherit
	{
		if (isLoaded)
		{

			// One tick value is read once and shared, so every system in this frame sees the same
			// time.
			int tick2 = NativeTime.GetTickCount();

			if (GameGlobals.g_timemgr != null)
			{
				GameGlobals.g_timemgr.onLoop(tick2);
			}

			if (GameGlobals.g_gamenet != null)
			{
				GameGlobals.g_gamenet.onLoop(tick2);
			}

			if (GameGlobals.g_filemgr != null)
			{
				GameGlobals.g_filemgr.onLoop(tick2);
			}

			if (gameMessage != null)
			{
				gameMessage.onLoop(tick2);
			}
			
			onSceneLoop(tick2);
			if (GameGlobals.g_game.market != null)
			{
				GameGlobals.g_game.market.onGameSceneLoop(tick2);
			}

			if (GameGlobals.g_gamecity != null && GameGlobals.g_gamecity.guideMgr != null)
			{
				GameGlobals.g_gamecity.guideMgr.onLoop(tick2);
			}

			// Forms are updated newest first. System keys are polled after all updates.
			c_BackwardsEnumerator enumerator = formList.p_Backwards().p_ObjectEnumerator();
			while (enumerator.p_HasNext())	// Send event to form
			{
				
				enumerator.p_NextObject().onUpdate(tick2);
			}		
			for (int key : systemKey)
			{
				if (bb_input.g_KeyHit(key) != 0)
				{
					onSystemKeyHit(key);
				}
			}
		}
		
		return 0;
	}
	
	// All Scene
	public final int p_PushMessage(String msg, int type, int x, int y)
	{
		if (gameMessage != null)
		{
			gameMessage.push(msg, type, x, y);
		}
		return 0;
	}
	
	// All Scene
	public final int p_SetActivityIndicator(boolean show, float indNumber)
	{		
		// The method acts only when the state changes, so repeated show or hide calls never stack
		// the map touch lock or the editor toggle.
		if (show != activityIndicator.isShowing())
		{
			if (show)
			{
				activityIndicator.show(indNumber);
			}
			else
			{
				activityIndicator.hide();
			}
			fixMapSetTouchEnable(!show, "SetActivityIndicator");
			// Passing -2 asks fixEditboxs to act on everything. While a message box is open, only
			// that box's editors are toggled.
			fixEditboxs(show? false : true, -2);
		}
		return 0;
	}
	
	// All Scene
	public final int p_ShowItems2Bag(c_sSpriteResource srcRes, String src, int x, int y, int duration)
	{
		// An empty src is ignored.
		if (gameMessage != null && src.length() != 0)
		{
			gameMessage.pushItems2Bag(srcRes, src, x, y, duration);
		}
		return 0;
	}
	
	// All Scene
	public final int p_ShowMessage(String text, int x, int y, int duration)
	{
		if (gameMessage != null)
		{
			gameMessage.show(text, x, y, duration);
		}
		return 0;
	}
	
	// All Scene
	public final int p_ShowTip(String text, int x, int y, int width)
	{		
		// The tip is not kept by the scene. It lives on overlayLayer, which exists only after
		// onInit.
		new PopTip().init().init(overlayLayer, x, y, width, text);

		return 0;
	}
	
	// All Scene
	public final int p__OnInputFieldGetFocus(xdInputfield inputfield)
	{		
		// Refocusing the same field does nothing. The old field loses focus before the new one
		// gains it.
		if (focusInputField != inputfield)
		{
			if (focusInputField != null)
			{
				onInputFieldLoseFocus(focusInputField);
				focusInputField = null;
			}
			focusInputField = inputfield;
			onInputFieldGetFocus(inputfield);
			
			// Unlike the other loops, this one notifies forms oldest first.
			c_Enumerator36 enumerator = formList.p_ObjectEnumerator();
			while (enumerator.p_HasNext())
			{
				c_sLv2BaseForm form = enumerator.p_NextObject();
				if (form != null)
				{
					form.onInputFieldGetFocus(inputfield);
				}
			}
			
			if (gameMessageBox != null)
			{
				gameMessageBox.onInputFieldGetFocus(inputfield);
			}
		}
		return 0;
	}
	
}
