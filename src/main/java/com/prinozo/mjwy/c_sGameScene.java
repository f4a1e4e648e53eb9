/*
 * Base game scene that owns a list of level-2 forms, one modal message box, an activity indicator
 * and a tip manager on an overlay layer, plus three sprite sheets. p_OnInit loads the sheets,
 * gives the fonts the text-icon image, calls the p_OnSceneInit hook, builds the overlay and its
 * widgets, calls p_OnSceneBegin and finally sets m_isLoaded. Once m_isLoaded is set, p_OnUpdate
 * runs the global managers, the scene-loop hook, every form and the system-key polling on each
 * tick. While the message box is open or the indicator is showing, clicks are swallowed.
 * p_OnDiscard tears this down after calling p_OnSceneDiscard.
 */
package com.prinozo.mjwy;

class c_sGameScene extends c_sScene
{
	/**
	 * Tip manager created in p_OnInit; while it is null the push and show helpers below do
	 * nothing.
	 */
	c_sGameMsgTipMgr m__gameMessage = null;
	/**
	 * Set only at the end of p_OnInit; until then p_OnUpdate does nothing.
	 */
	boolean m_isLoaded = false;
	
	/**
	 * Key of whoever disabled map touch through p_FixMapSetTouchEnable; empty means touch is not
	 * held disabled, and only the same key can re-enable it.
	 */
	String m_fixMapTouchFlag = "";
	/**
	 * p_SetActivityIndicator dereferences this without a null check, so it must not be called
	 * before p_OnInit.
	 */
	c_sGameActivityIndicator m__activityIndicator = null;
	
	/**
	 * Holds "True" or "False" for the last show value passed to p_FixEditboxs.
	 */
	String m_tmpText = "";
	/**
	 * The single open message box; while it is non-null, p_OnClick swallows clicks and the error
	 * handlers do not open another box.
	 */
	c_sBaseMessageBox m__gameMessageBox = null;
	
	/**
	 * Forms in insertion order, newest last; most loops walk it backwards so the newest form is
	 * seen first.
	 */
	c_List38 m__formList = null;
	
	/**
	 * Editor manager shared by editors made through p_CreateEditor; p_FixEditboxs toggles it when
	 * no form takes the change.
	 */
	c_sEditorMgr m_editormgr = null;
	xdInputfield m_focusInputField;
	
	/**
	 * Created in p_OnInit after p_OnSceneInit; it hosts the indicator, tips, message boxes and pop
	 * tips.
	 */
	c_sLayer m__overlayLayer = null;
	
	/**
	 * Key codes polled on each update; a hit on any of them is passed to p_OnSystemKeyHit.
	 */
	int[] m_systemKey = null;
	
	/**
	 * The three sheets are loaded in p_OnInit and discarded in p_OnDiscard without null checks, so
	 * discard expects init to have run.
	 */
	c_sSpriteResource m_baseResource = null;
	c_sSpriteResource m_titleRes = null;
	c_sSpriteResource m_iconRes = null;
	
	c_sGameScene() 
	{
		m__formList = new c_List38().m_List_new();
		m_systemKey = new int[] { 416, 13 };		// 系统按键
		m_baseResource = null;
		m_titleRes = null;
		m_iconRes = null;
		m_editormgr = new c_sEditorMgr().m_sEditorMgr_new();
		m_focusInputField =null;
	}
	/**
	 * Runs the base scene setup and returns this, so it can be chained after the constructor.
	 */
	public final c_sGameScene m_sGameScene_new()
	{
		super.m_sScene_new();
		return this;
	}
	// All Scene
	public final boolean p_AddForm(c_sLv2BaseForm form)
	{
		boolean b = false;
		
		// The loop body runs once; both branches break.
		for (;;)
		{

			// Looks up the newest form with this id whether or not it is inited.
			c_sLv2BaseForm d = p_GetFormByNameId(form.m_nameId, false);
			// an existing form with the same id wins unless it is inited and at least 1000 ticks older
			if (d == null || (d.m__init_inited && form.m__init_tick >= d.m__init_tick + 1000))
			{
				// The older form stays in the list; backward lookups then find this newer one
				// first. Example: old form inited at tick 5000, new form at 6200 is added (6200 >=
				// 6000), one at 5500 is discarded.
				m__formList.p_AddLast38(form);
				b = true;
				break;
			} else
			{
				form.p_Discard();
				break;
			}
			
		}
		
		// False means the form was discarded, so the caller must not keep using it.
		return b;
	}
	
	// All Scene
	public String p_AddonPreLoadFiles()
	{
		// Base scene asks for no extra preload files; the method is not final, so a subclass can
		// supply some.
		String ret = "";
		return ret;
	}
	
	// All Scene
	public final int p_CloseCurrentLv2Form()
	{
		// Discards every form, newest first, not only the top one.
		c_BackwardsEnumerator enumerator = m__formList.p_Backwards().p_ObjectEnumerator();
		while (enumerator.p_HasNext())
		{
			c_sLv2BaseForm form = enumerator.p_NextObject();
			form.p_Discard();
			m__formList.p_Remove30(form);
		}
		
		// Any form left after the pass raises a language error.
		if (m__formList.p_Count() != 0)
		{
			
			bb_std_lang.error("Error _formList is not cleared");
		}
		return 0;
	}
	
	// All Scene
	public final int p_CloseMessageBox()
	{
		if (m__gameMessageBox != null)
		{
			m__gameMessageBox.p_Discard();
			// Clearing the field lets p_OnClick pass clicks through again and lets a new box open.
			m__gameMessageBox = null;
		}
		return 0;
	}
	
	// All Scene
	public final c_Editor p_CreateEditor(c_sLayer layer, int x, int y, int w, int h, c_Font font, c_Color color, c_Color colorHint, String prompt, int keyEvent, int maxNumber, int type, int align)
	{
		// The editor is bound to this scene's editor manager, so p_FixEditboxs can switch it with
		// the others.
		c_Editor editor = new c_Editor().m_Editor_new(m_editormgr);
		editor.p_CreateEditor(layer, x, y, w, h, font, color, colorHint, prompt, keyEvent, maxNumber, type, align);
		
		return editor;
	}
	
	// All Scene
	public final boolean p_FixEditboxs(boolean show, int ignoreFormNameId)
	{
		boolean ret = false;

		boolean fixAll = false;
		// -2 means apply to everything: the open message box's editors if there is one, otherwise
		// the newest form.
		if (ignoreFormNameId == -2)
		{
			fixAll = true;
		}
		
		m_tmpText = "False";
		if (show)
		{
			m_tmpText = "True";
		}
		
		// Example with forms A, B, C (C newest): ignore id of C skips C and toggles B, then
		// returns; -1 or -2 toggles C only; with an empty list, -1 or -2 falls through to the
		// scene's editor manager.
		if (fixAll == false || m__gameMessageBox == null)
		{
			
			boolean inAllNoIgnoreMessageBox = fixAll;
			if (ignoreFormNameId == -1)
			{
				inAllNoIgnoreMessageBox = true;
			}
			
			c_BackwardsEnumerator enumerator = m__formList.p_Backwards().p_ObjectEnumerator();
			while (enumerator.p_HasNext())
			{
				c_sLv2BaseForm form = enumerator.p_NextObject();
				if (inAllNoIgnoreMessageBox)
				{
					// Returns at the first form reached once the flag is set, so exactly one form
					// changes and the scene editor manager is left alone.
					if (form.m_isEditorActive != show)
					{
						form.p_SetEditorActive(show);
						ret = true;
					}
					return ret;
				} 
				else
				{
					// Matching the ignored form makes the next, older form the one that is
					// toggled.
					if (form.m_nameId == ignoreFormNameId)
					{
						inAllNoIgnoreMessageBox = true;
					}
				}
			}
			
			// Reached only with an empty list under -1 or -2, or when the ignored form is the
			// oldest.
			if (inAllNoIgnoreMessageBox)
			{
				ret = m_editormgr.p__SetEnable(show);
			}
		} 
		else
		{
			// With -2 and a box open, only the box's own editors are toggled.
			ret = m__gameMessageBox.m_editormgr.p__SetEnable(show);
		}
		
		return ret;
	}
	
	// All Scene
	public final boolean p_FixFormVisible(boolean visible, int ignoreFormNameId)
	{
		boolean ret = false;
		boolean p1 = false;
		// Sets visibility only on the form just older than the one with ignoreFormNameId. Example:
		// A, B, C with C's id changes B; with A's id nothing changes and false is returned.
		c_BackwardsEnumerator enumerator = m__formList.p_Backwards().p_ObjectEnumerator();
		while (enumerator.p_HasNext())
		{
			c_sLv2BaseForm form = enumerator.p_NextObject();
			if (p1)
			{
				if (form.m_isVisible != visible)
				{
					form.p_SetVisible(visible);
					ret = true;
				}
				break;
			}
			if (form.m_nameId == ignoreFormNameId)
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
		// Scene id 6 reads the map from c_sGsCity and 7 from c_sGsWorld; any other id leaves map
		// null and the method does nothing.
		if (GameGlobals.g_game.m_gameSceneId == 6)
		{
			map = bb_std_lang.as(c_sGsCity.class, GameGlobals.g_game.m_gameScene).m_gamemap;
		} 
		else if (GameGlobals.g_game.m_gameSceneId == 7)
		{
			map = bb_std_lang.as(c_sGsWorld.class, GameGlobals.g_game.m_gameScene).m_gamemap;
		}
		
		if (map != null)
		{
			// The current scene is also cast to c_sGsMap to reach the bars and right-side buttons.
			c_sGsMap gsMap = bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene);

			c_sGsMapBottomBar mapBottomBarGroup = bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_mapBottomBar;
			c_sGroup mapTopBarHeadGroup = bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_mapTopBar.m_headGroup;
			c_sGroup mapTopBarValGroup  = bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_mapTopBar.m_valGroup;
			if (enable)
			{
				// Only the key that disabled touch can restore it. Example: "SetActivityIndicator"
				// disables; a later disable by another key is ignored, that key's enable does not
				// match, and only "SetActivityIndicator" re-enables.
				if (fixKey.compareTo(m_fixMapTouchFlag) == 0)
				{
					map.p_SetTouchEnable(true);
					mapBottomBarGroup.p_SetTouchEnable(true);
					mapTopBarHeadGroup.p_EnableTouch();
					mapTopBarValGroup.p_EnableTouch();
					
					if (GameGlobals.g_game.m_gameSceneId == 7)
					{
						bb_std_lang.as(c_sGsWorld.class, GameGlobals.g_game.m_gameScene).m_terrainInfoView.m_group.p_EnableTouch();
					} 
					else
					{
						bb_std_lang.as(c_sGsCity.class, GameGlobals.g_game.m_gameScene).m_setPanel.m_group.p_EnableTouch();
					}
					gsMap.p_RightBtsTouchEnable(true);
					m_fixMapTouchFlag = "";
				}
			}
			else
			{
				// A second disable while one is held is ignored, so the first key keeps ownership.
				if (m_fixMapTouchFlag.length() == 0)
				{
					m_fixMapTouchFlag = fixKey;
					map.p_SetTouchEnable(false);
					mapBottomBarGroup.p_SetTouchEnable(false);
					mapTopBarHeadGroup.p_DisableTouch();
					mapTopBarValGroup.p_DisableTouch();
					
					if (GameGlobals.g_game.m_gameSceneId == 7)
					{
						bb_std_lang.as(c_sGsWorld.class, GameGlobals.g_game.m_gameScene).m_terrainInfoView.m_group.p_DisableTouch();
					}
					else 
					{
						bb_std_lang.as(c_sGsCity.class, GameGlobals.g_game.m_gameScene).m_setPanel.m_group.p_DisableTouch();
					}
					gsMap.p_RightBtsTouchEnable(false);
				}
			}
		}
		return 0;
	}
	
	// All Scene
	public final boolean p_FixMapVisible(boolean visible)
	{
		c_sGameMap map = null;
		if (GameGlobals.g_game.m_gameSceneId == 6)
		{
			map = bb_std_lang.as(c_sGsCity.class, GameGlobals.g_game.m_gameScene).m_gamemap;
		} 
		else if (GameGlobals.g_game.m_gameSceneId == 7)
		{
			map = bb_std_lang.as(c_sGsWorld.class, GameGlobals.g_game.m_gameScene).m_gamemap;
		}
		boolean ret = false;
		if (map != null)
		{
			// Returns false when the scene is neither 6 nor 7.
			ret = map.p_SetMapVisible(visible);
		}

		return ret;
	}
	
	// All Scene
	public final c_sLv2BaseForm p_GetFormByNameId(int nameId, boolean inited)
	{
		c_BackwardsEnumerator enumerator = m__formList.p_Backwards().p_ObjectEnumerator();
		while (enumerator.p_HasNext())
		{
			c_sLv2BaseForm form = enumerator.p_NextObject();
			if (form.m_nameId == nameId)
			{
				// With inited true, only inited forms match; with false, any form with the id
				// does. The newest match is returned.
				if (inited && form.m__init_inited || !inited)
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
		if (m__gameMessageBox != null)
		{
			// An open box is discarded and replaced, not queued.
			p_CloseMessageBox();
		}
		m__gameMessageBox = msgBox;
		// The box is initialised with this scene and drawn on the overlay layer.
		m__gameMessageBox.p_Init21(this, m__overlayLayer, evt);
		return m__gameMessageBox;
	}
	
	// All Scene
	public final c_sBaseMessageBox p_MessageBox2(String info, c_sBaseMsgBoxEvent evt)
	{
		// Convenience wrapper: a common box with the text as its info.
		c_sBaseMessageBox box = p_MessageBox(new c_sCommonMessageBox().m_sCommonMessageBox_new(), evt, 0);
		bb_std_lang.as(c_sCommonMessageBox.class, box ).p_SetInfo3(info, "", null);
		
		return box;
	}
	
	// All Scene
	public final int p_OnAuthenticationFailed()
	{
		if (m__gameMessageBox == null)
		{
			// Opens the box through the current global scene, not necessarily this one; if a box
			// is already open, no error box is shown.
			c_sGoSceneMsgBox box = bb_std_lang.as(c_sGoSceneMsgBox.class, GameGlobals.g_game.m_gameScene.p_MessageBox(new c_sGoSceneMsgBox().m_sGoSceneMsgBox_new(), null, 0));
			int goSceneId;
			// Scene ids 2 to 5 pass target scene 0 to the box; every other scene passes -1.
			if (GameGlobals.g_game.m_gameSceneId == 2 || (GameGlobals.g_game.m_gameSceneId == 3 || (GameGlobals.g_game.m_gameSceneId == 4 || GameGlobals.g_game.m_gameSceneId == 5)))
			{
				goSceneId = 0;
			} else
			{
				goSceneId = -1;
			}
			box.p_SetInfo4(GameGlobals.g_langmgr.p_Get3("Error", "Common", "Error", false), GameGlobals.g_langmgr.p_Get3("Error", "Common", "AuthenticationFailed", false), 2, false, goSceneId, -1);
			box.p_Show();
		}
		return 0;
	}
	
	// All Scene
	@Override
	public final boolean p_OnCanPlaySound()
	{
		return GameGlobals.g_gamerecord.p_GetSoundEnable();
	}
	
	// All Scene
	@Override
	public final boolean p_OnClick(c_sObject obj, int clickCount, int clickX, int clickY)
	{
		boolean ret = false;
		// Returns true, meaning handled, so nothing under the indicator or box reacts.
		if (m__activityIndicator != null && m__activityIndicator.p_IsShowing() || m__gameMessageBox != null)
		{
			ret = true;
		} else
		{
			// p_OnSceneClick is final and returns true, so this method returns true in every case.
			ret = p_OnSceneClick(obj, clickCount, clickX, clickY);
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
		// The subclass hook runs first, while the overlay widgets, forms and resources still
		// exist.
		p_OnSceneDiscard();
		
		if (m__gameMessage != null)
		{
			m__gameMessage.p_Discard();
			m__gameMessage = null;
		}
		
		if (m__gameMessageBox != null)
		{
			m__gameMessageBox.p_Discard();
			m__gameMessageBox = null;
		}
		
		if (m__activityIndicator != null)
		{
			m__activityIndicator.p_Discard();
			m__activityIndicator = null;
		}
		
		// Each form is removed before it is discarded; the list is then dropped.
		c_BackwardsEnumerator enumerator = m__formList.p_Backwards().p_ObjectEnumerator();
		while (enumerator.p_HasNext())
		{
			c_sLv2BaseForm form = enumerator.p_NextObject();
			m__formList.p_Remove30(form);
			
			form.p_Discard();
			
		}
		m__formList = null;
		
		if (m__overlayLayer != null)
		{
			m__overlayLayer.p_Discard();
		}
				
		// Sprite sheets are freed only after every form and overlay that may draw from them.
		m_baseResource.p_Discard();
		m_baseResource = null;
		
		m_iconRes.p_Discard();
		m_iconRes = null;
		
		m_titleRes.p_Discard();
		m_titleRes = null;
		
		m_focusInputField = null;		
		
		m_editormgr.p_Discard();
		m_editormgr = null;
		
		
		return 0;
	}
	
	// All Scene
	@Override
	public int p_OnInit()//inherit
	{
		String s = "";
		GameGlobals.g_WriteLog("OnInit..............");

		// Registers named frame sets from the base sheet under numeric ids that the rest of the
		// game looks up.
		m_baseResource = new c_sSpriteResource().m_sSpriteResource_new2("sheetBase.json");
		m_baseResource.p_AddFrameSet("sys_bt2", 400, 1, true);
		m_baseResource.p_AddFrameSet("sys_bt3", 401, 1, true);
		m_baseResource.p_AddFrameSet("sys_bt4", 402, 1, true);
		m_baseResource.p_AddFrameSet("sys_bt5", 403, 1, true);
		m_baseResource.p_AddFrameSet("sys_bt6", 404, 1, true);
		m_baseResource.p_AddFrameSet("sys_bt7", 405, 1, true);
		m_baseResource.p_AddFrameSet("sys_bt8", 420, 1, true);
		m_baseResource.p_AddFrameSet("sys_bt9", 421, 1, true);
		m_baseResource.p_AddFrameSet("sys_bt10", 422, 1, true);
		m_baseResource.p_AddFrameSet("sys_bt11", 423, 1, true);
		m_baseResource.p_AddFrameSet("sys_btclose", 409, 1, true);
		m_baseResource.p_AddFrameSet("sys_btgoback", 410, 1, true);
		m_baseResource.p_AddFrameSet("sys_numtipbg", 412, 1, true);
		m_baseResource.p_AddFrameSet("sys_chk", 413, 1, true);
		m_baseResource.p_AddFrameSet("sys_chk1", 419, 1, true);
		m_baseResource.p_AddFrameSet("sys_slider", 415, 1, true);
		m_baseResource.p_AddFrameSet("sys_waiting", 416, 1, true);
		m_baseResource.p_AddFrameSet("sys_btleague", 402, 1, true);
		m_baseResource.p_AddFrameSet("sys_btleaderboards", 402, 1, true);
		m_baseResource.p_AddFrameSet("sys_valbg", 417, 1, true);
		m_baseResource.p_AddFrameSet("msgbox_part", 418, 1, true);
		m_baseResource.p_AddFrameSet("lv2_progressbar", 414, 1, true);
		m_baseResource.p_AddFrameSet("lv2_btarrow", 310, 1, true);
		m_baseResource.p_AddFrameSet("sys_valnum", 411, 1, true);
		m_baseResource.p_AddFrameSet("battle_hpnum2", 236, 1, true);
		m_baseResource.p_AddFrameSet("guide_dialogfocus", 424, 1, true);
		m_baseResource.p_AddFrameSet("guide_dialognpc", 425, 1, true);
		m_baseResource.p_AddFrameSet("guide_picarrow", 426, 1, true);
		m_baseResource.p_AddFrameSet("guide_picfocusarea", 427, 1, true);
		m_baseResource.p_AddFrameSet("guide_arrowclick", 429, 1, true);
		m_baseResource.p_AddFrameSet("guide_npcreward", 430, 1, true);
		m_baseResource.p_AddFrameSet("task_closebtn", 431, 1, true);
		m_baseResource.p_AddFrameSet("sys_settingbg", 1601, 1, true);
		m_baseResource.p_AddFrameSet("sys_setbt1", 440, 1, true);
		m_baseResource.p_AddFrameSet("sys_setbt3", 442, 1, true);
		m_baseResource.p_AddFrameSet("sys_setbt4", 443, 1, true);
		m_baseResource.p_AddFrameSet("sys_setbt5", 444, 1, true);
		m_baseResource.p_AddFrameSet("sys_setbt6", 445, 1, true);
		m_baseResource.p_AddFrameSet("sys_setbt7", 446, 1, true);


		m_titleRes = new c_sSpriteResource().m_sSpriteResource_new2("sheetTitle.json");
		m_titleRes.p_AddFrameSet("title_logo", 130, 1, true);
		m_titleRes.p_AddFrameSet("title_bt", 131, 1, true);
		m_titleRes.p_AddFrameSet("title_edit", 133, 1, true);
		m_titleRes.p_AddFrameSet("title_head", 134, 1, true);
		m_titleRes.p_AddFrameSet("logo_d", 132, 1, true);
		m_titleRes.p_AddFrameSet("title_getnickname", 140, 1, true);
		m_titleRes.p_AddFrameSet("title_entergame", 141, 1, true);
		m_titleRes.p_AddFrameSet("loading", 138, 1, true);
		m_titleRes.p_AddFrameSet("loadingsp", 139, 1, true);


		m_iconRes = new c_sSpriteResource().m_sSpriteResource_new2("sheetIcon.json");
		m_iconRes.p_AddFrameSet("texticon", 220, 1, true);
		m_iconRes.p_AddFrameSet("lv2_cardlv", 329, 1, true);
		m_iconRes.p_AddFrameSet("card_minibg", 353, 1, true);


		// Puts a comma before every entry except the first.
		boolean aliasImageFlag = true;

		// Frame set 220 is the "texticon" set registered just above; each configured text maps to
		// one of its frames.
		c_sSpriteFrameSet frameSet = m_iconRes.p_GetFrameSet(220);

		
		// build "str,x,y,w,h,..." alias list of text icons for the fonts
		c_ValueEnumerator23 enumerator = GameGlobals.g_gameconfig.m_TextImageCfgMap.p_Values().p_ObjectEnumerator();
		while (enumerator.p_HasNext())
		{
			c_sTextImageCfg cfg = enumerator.p_NextObject();
			// The bounds are cast to int, so any fraction is dropped. Example: two configs give
			// "a,0,0,16,16,b,16,0,16,16".
			c_Rectangle rect = frameSet.p_GetFrame(cfg.m_FrameId).m_boundClipper;
			if (aliasImageFlag)
			{
				aliasImageFlag = false;
			} else
			{
				s = s + ",";
			}
			s = s + cfg.m_Str1 + "," + String.valueOf((int)rect.p_x()) + "," + String.valueOf((int)rect.p_y()) + "," + String.valueOf((int)rect.p_width()) + "," + String.valueOf((int)rect.p_height());
		}

		
		// All three fonts get the same icon image and alias string.
		GameGlobals.g_game.m_fontS.p_AddAliasImage(m_iconRes.m_image, s);

		GameGlobals.g_game.m_fontM.p_AddAliasImage(m_iconRes.m_image, s);

		GameGlobals.g_game.m_fontL.p_AddAliasImage(m_iconRes.m_image, s);
		

		// Subclass setup runs before the overlay layer exists, so anything it creates is made
		// before the overlay.
		p_OnSceneInit();

		m__overlayLayer = bb_display.g_Display.p_NewLayer3(this, 192);


		m__activityIndicator = new c_sGameActivityIndicator().m_sGameActivityIndicator_new();
		m__activityIndicator.p_Init4(this, m__overlayLayer);
		

		m__gameMessage = new c_sGameMsgTipMgr().m_sGameMsgTipMgr_new();
		m__gameMessage.p_Init4(this, m__overlayLayer);
		
		
		// Called after the indicator and tip manager exist, so subclass start-up code can use
		// them.
		p_OnSceneBegin();
		
		m_isLoaded = true;

		// The previous scene's resources are unloaded only after this scene is fully set up.
		GameGlobals.g_game.p_UnloadLastSceneResQueue();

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
		if (m__gameMessageBox == null)
		{
			c_sGoSceneMsgBox box = bb_std_lang.as(c_sGoSceneMsgBox.class,  GameGlobals.g_game.m_gameScene.p_MessageBox(new c_sGoSceneMsgBox().m_sGoSceneMsgBox_new(), null, 0));
			int goSceneId;
			if (GameGlobals.g_game.m_gameSceneId == 2 || (GameGlobals.g_game.m_gameSceneId == 3 || (GameGlobals.g_game.m_gameSceneId == 4 || GameGlobals.g_game.m_gameSceneId == 5)))
			{
				goSceneId = 0;
			} else
			{
				goSceneId = -1;
			}

			box.p_SetInfo4(GameGlobals.g_langmgr.p_Get3("Error", "Common", "Error", false), GameGlobals.g_langmgr.p_Get3("Error", "Common", "NetTimeOut", false), 2, false, goSceneId, -1);

			box.p_Show();
		}
		return 0;
	}
	
	/**
	 * Default hook, called near the end of p_OnInit.
	 */
	public int p_OnSceneBegin()//inherit
	{
		return 0;
	}
	
	public final boolean p_OnSceneClick(c_sObject obj, int clickCount, int clickX, int clickY)
	{		
		// Final, so every click that reaches it counts as handled.
		return true;
	}
	
	/**
	 * Default hook, called first in p_OnDiscard.
	 */
	public int p_OnSceneDiscard()//inherit
	{
		return 0;
	}
	
	/**
	 * Default hook, called in p_OnInit after the sheets and font aliases are set.
	 */
	public int p_OnSceneInit()//inherit 初始化，加载图片、初始化声音等
	{
		return 0;
	}
	
	/**
	 * Default hook, called on each tick once loaded, with the current tick count.
	 */
	public int p_OnSceneLoop(int tick)//inherit
	{
		return 0;
	}
	
	public int p_OnSystemKeyHit(int keyValue)//inherit	// 系统按键
	{
		// Only 416 has a handler here; the market dialog gets the first chance, and the exit box
		// opens only if that returns false and no box is open.
		if (keyValue == 416)
		{
			if (!GameGlobals.g_game.m_market.p_OnGameExitDialog())
			{
				if (m__gameMessageBox == null)
				{
					c_sGoSceneMsgBox box = bb_std_lang.as(c_sGoSceneMsgBox.class, GameGlobals.g_game.m_gameScene.p_MessageBox(new c_sGoSceneMsgBox().m_sGoSceneMsgBox_new(), null, 0)) ;
					box.p_SetInfo4(GameGlobals.g_langmgr.p_Get3("Error", "ExitGame", "Title", false), GameGlobals.g_langmgr.p_Get3("Error", "ExitGame", "Info", false), -1, true, -1, -1);
					box.p_Show();
				}
			}
		}

		return 0;
	}
	
	// All Scene
	@Override
	public int p_OnUpdate()//inherit
	{
		if (m_isLoaded)
		{

			// One tick value is read and passed to every loop below, so they all see the same time
			// this frame.
			int tick2 = NativeTime.GetTickCount();

			if (GameGlobals.g_timemgr != null)
			{
				GameGlobals.g_timemgr.p_OnLoop(tick2);
			}

			if (GameGlobals.g_gamenet != null)
			{
				GameGlobals.g_gamenet.p_OnLoop(tick2);
			}

			if (GameGlobals.g_filemgr != null)
			{
				GameGlobals.g_filemgr.p_OnLoop(tick2);
			}

			if (m__gameMessage != null)
			{
				m__gameMessage.p_OnLoop(tick2);
			}
			
			p_OnSceneLoop(tick2);
			if (GameGlobals.g_game.m_market != null)
			{
				GameGlobals.g_game.m_market.p_OnGameSceneLoop(tick2);
			}

			if (GameGlobals.g_gamecity != null && GameGlobals.g_gamecity.m_GuideMgr != null)
			{
				GameGlobals.g_gamecity.m_GuideMgr.p_OnLoop(tick2);
			}

			// Forms are updated newest first, after the global managers and the scene hook.
			c_BackwardsEnumerator enumerator = m__formList.p_Backwards().p_ObjectEnumerator();
			while (enumerator.p_HasNext())	// Send event to form
			{
				
				enumerator.p_NextObject().p_OnUpdate4(tick2);
			}		
			// Keys are polled last, after forms have updated.
			for (int key : m_systemKey)
			{
				if (bb_input.g_KeyHit(key) != 0)
				{
					p_OnSystemKeyHit(key);
				}
			}
		}
		
		return 0;
	}
	
	// All Scene
	public final int p_PushMessage(String msg, int type, int x, int y)
	{
		if (m__gameMessage != null)
		{
			m__gameMessage.p_Push(msg, type, x, y);
		}
		return 0;
	}
	
	// All Scene
	public final int p_SetActivityIndicator(boolean show, float indNumber)
	{		
		// Acts only on a change, so repeated calls with the same value do nothing.
		if (show != m__activityIndicator.p_IsShowing())
		{
			if (show)
			{
				m__activityIndicator.p_Show4(indNumber);
			}
			else
			{
				m__activityIndicator.p_Hidden();
			}
			// Uses the fixed key "SetActivityIndicator", so only this method's later hide
			// re-enables map touch it disabled.
			p_FixMapSetTouchEnable(!show, "SetActivityIndicator");
			// Passes -2, which affects the open box's editors, or else the newest form or scene
			// editors.
			p_FixEditboxs(show? false : true, -2);
		}
		return 0;
	}
	
	// All Scene
	public final int p_ShowItems2Bag(c_sSpriteResource srcRes, String src, int x, int y, int duration)
	{
		// An empty src is ignored.
		if (m__gameMessage != null && src.length() != 0)
		{
			m__gameMessage.p_PushItems2Bag(srcRes, src, x, y, duration);
		}
		return 0;
	}
	
	// All Scene
	public final int p_ShowMessage(String text, int x, int y, int duration)
	{
		if (m__gameMessage != null)
		{
			m__gameMessage.p_Show2(text, x, y, duration);
		}
		return 0;
	}
	
	// All Scene
	public final int p_ShowTip(String text, int x, int y, int width)
	{		
		// Each call creates a new pop tip on the overlay; no reference is kept here.
		new PopTip().m_PopTip_new().p_Init40(m__overlayLayer, x, y, width, text);

		return 0;
	}
	
	// All Scene
	public final int p__OnInputFieldGetFocus(xdInputfield inputfield)
	{		
		// Refocusing the same field does nothing; otherwise the old field gets the lose-focus hook
		// before the new one is recorded.
		if (m_focusInputField != inputfield)
		{
			if (m_focusInputField != null)
			{
				p_OnInputFieldLoseFocus(m_focusInputField);
				m_focusInputField = null;
			}
			m_focusInputField = inputfield;
			p_OnInputFieldGetFocus(inputfield);
			
			// Forms are told oldest first, then the open message box.
			c_Enumerator36 enumerator = m__formList.p_ObjectEnumerator();
			while (enumerator.p_HasNext())
			{
				c_sLv2BaseForm form = enumerator.p_NextObject();
				if (form != null)
				{
					form.p_OnInputFieldGetFocus(inputfield);
				}
			}
			
			if (m__gameMessageBox != null)
			{
				m__gameMessageBox.p_OnInputFieldGetFocus(inputfield);
			}
		}
		return 0;
	}
	
}
