/*
 * Opens the level-2 form that an assist jump has chosen, working on the current scene as a map
 * scene. Callers set m_targetFormNameId and, optionally, m_params and m_layerview, then call
 * p_OnChange2MapScene. That method discards the form with name id 124, then either creates and
 * initializes the target form or forwards a click to a bottom-bar button. It finally resets the id
 * to 0. Two targets are gated by task-manager checks and show a localized "Unopened" error when
 * closed.
 */
package com.prinozo.mjwy;

class c_sGameAssist
{
	/**
	 * Split jump parameters; only entries from index 2 onward are read here, as defaults for the
	 * opened form.
	 */
	String[] m_params = bb_std_lang.emptyStringArray;
	/**
	 * Selects what p_OnChange2MapScene opens. 0 matches no branch and is restored after each call,
	 * so each request is handled once.
	 */
	int m_targetFormNameId = 0;
	/**
	 * Optional layer for the new form; when it is null, the map scene's overlay view is used.
	 */
	c_sLayer m_layerview = null;

	public final c_sGameAssist m_sGameAssist_new()
	{
		return this;
	}

	public final int p_Discard()
	{
		return 0;
	}

	public final int p_OnChange2MapScene()
	{
		// The current scene is cast to the map scene type for its resources, overlay view and
		// bottom bar.
		c_sGsMap t_pMapScene = bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene);
		c_sLv2BaseForm t_pForm = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(124, true);
		if (t_pForm != null) {
			t_pForm.p_Discard();
		}
		c_sLayer t_pLv2Layer = m_layerview;
		if (t_pLv2Layer == null) {
			t_pLv2Layer = t_pMapScene.m_overlayView;
		}
		if (m_targetFormNameId == 1) {
			c_sCardsBagForm t_pBagForm = new c_sCardsBagForm().m_sCardsBagForm_new();
			// Params are read by position. With at least three entries, index 2 sets the default
			// page; for example, a third entry of "2" opens page 2.
			if (bb_std_lang.length(m_params) >= 3) {
				t_pBagForm.m_defaultPage = Integer.parseInt(m_params[2].trim());
			}
			t_pBagForm.p_Init22(t_pLv2Layer, bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_resMgr.m_cardRes, "卡包。。。看不见我看不见我", 1.0f, 194, "lv2_bg_0001.png", 3480608, false);
		} else if (m_targetFormNameId == 4) {
			c_sLv2CardcombineForm t_pCardcombineForm = new c_sLv2CardcombineForm().m_sLv2CardcombineForm_new();
			t_pCardcombineForm.p_Init22(t_pLv2Layer, bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_resMgr.m_cardRes, "技能宝石。。。看不见我看不见我", 0.5f, 130, "lv2_bg_0001.png", 3480608, false);
		} else if (m_targetFormNameId == 6) {
			c_sZXGForm t_pZXGForm = new c_sZXGForm().m_sZXGForm_new();
			t_pZXGForm.p_Init22(t_pLv2Layer, t_pMapScene.m_resMgr.m_cardRes, "", 0.5f, 2, "lv2_bg_0001.png", 0, false);
		} else if (m_targetFormNameId == 5) {
			// The gamble form opens only when the task manager reports "17" open; otherwise a
			// localized error message is shown instead.
			if (GameGlobals.g_gamecity.m_TaskMgr.p_IsOpen("17", -1)) {
				c_sGambleForm t_pGambleForm = new c_sGambleForm().m_sGambleForm_new();
				t_pGambleForm.p_Init22(t_pLv2Layer, t_pMapScene.m_resMgr.m_cardRes, "", 0.5f, 2, "lv2_bg_0001.png", 0, false);
			} else {
				GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error", "Game.EnterZBG", "Unopened", false), 2000, 0, 100);
			}
		} else if (m_targetFormNameId == 2) {
			// These targets reuse the bottom bar's own click handler, passing the matching button
			// with zero coordinates, so the same path as a tap on that button runs.
			t_pMapScene.m_mapBottomBar.m_mainBtEvent.p_OnClick(t_pMapScene.m_mapBottomBar.m_btArmyGroup, 0, 0, 0);
		} else if (m_targetFormNameId == 19) {
			t_pMapScene.m_mapBottomBar.m_mainBtEvent.p_OnClick(t_pMapScene.m_mapBottomBar.m_btShop, 0, 0, 0);
		} else if (m_targetFormNameId == 15) {
			t_pMapScene.m_mapBottomBar.m_mainBtEvent.p_OnClick(t_pMapScene.m_mapBottomBar.m_btUnion, 0, 0, 0);
		} else if (m_targetFormNameId == 18) {
			// Any open form with name id 26 is discarded before the task form is created.
			c_sLv2BaseForm t_pPrevForm = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(26, true);
			if (t_pPrevForm != null) {
				t_pPrevForm.p_Discard();
			}
			c_sLv2TaskForm t_Form = new c_sLv2TaskForm().m_sLv2TaskForm_new();
			if (bb_std_lang.length(m_params) >= 3) {
				t_Form.m_defautlTab = Integer.parseInt(m_params[2].trim());
			}
			t_Form.p_Init22(t_pLv2Layer, bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_resMgr.m_cardRes, "任务", 1.0f, 194, "lv2_bg_0001.png", 3480608, false);
		} else if (m_targetFormNameId == 14) {
			c_sInstanceForm t_pInstanceForm = new c_sInstanceForm().m_sInstanceForm_new();
			// Both focus values need at least four params; with only three, neither is set.
			if (bb_std_lang.length(m_params) >= 4) {
				t_pInstanceForm.m_defaultFocus = Integer.parseInt(m_params[2].trim());
				t_pInstanceForm.m_defaultFocusDifficulty = Integer.parseInt(m_params[3].trim());
			}
			t_pInstanceForm.p_Init22(t_pLv2Layer, bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_resMgr.m_cardRes, "副本", 1.0f, 194, "lv2_bg_0001.png", 3480608, false);
		} else if (m_targetFormNameId == 13) {
			// The tower form is gated the same way, by task "18" being open.
			if (GameGlobals.g_gamecity.m_TaskMgr.p_IsOpen("18", -1)) {
				c_sLv2Tower t_pTowerForm = new c_sLv2Tower().m_sLv2Tower_new();
				t_pTowerForm.p_Init22(t_pLv2Layer, t_pMapScene.m_resMgr.m_cardRes, "通天塔。。。你看不见我看不见我", 1.0f, 2, "lv2_bg_0001.png", 3480608, false);
			} else {
				GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error", "Game.ResetBabel", "Unopened", false), 2000, 0, 100);
			}
		} else if (m_targetFormNameId == 21) {
			c_sLv2PVPForm t_pPVPForm = new c_sLv2PVPForm().m_sLv2PVPForm_new();
			t_pPVPForm.p_Init22(t_pLv2Layer, t_pMapScene.m_resMgr.m_cardRes, "PVP对战台。。。你看不见我看不见我", 1.0f, 2, "lv2_bg_0001.png", 3480608, false);
		} else if (m_targetFormNameId == 118) {
			GameGlobals.g_game.m_market.p_OpenCPMarket(t_pLv2Layer);
		} else if (m_targetFormNameId == 111) {
			// Any open form with name id 25 is discarded before the sign-in form is created.
			c_sLv2BaseForm t_formLS = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(25, true);
			if (t_formLS != null) {
				t_formLS.p_Discard();
			}
			c_sLv2SigninForm t_pPauseForm = new c_sLv2SigninForm().m_sLv2SigninForm_new();
			t_pPauseForm.p_Init22(t_pLv2Layer, t_pMapScene.m_resMgr.m_cardRes, "", 0.5f, 136, "", 0, false);
		} else if (m_targetFormNameId == 20) {
			c_sLv2WorldMapForm t_pWorldMapForm = new c_sLv2WorldMapForm().m_sLv2WorldMapForm_new();
			t_pWorldMapForm.p_Init22(t_pLv2Layer, bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_resMgr.m_cardRes, "", 1.0f, 130, "lv2_bg_0001.png", 3480608, false);
		} else if (m_targetFormNameId == 129) {
			c_sLv2SelFactionForm t_pSelFactionForm = new c_sLv2SelFactionForm().m_sLv2SelFactionForm_new();
			t_pSelFactionForm.p_Init22(t_pLv2Layer, bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_resMgr.m_cardRes, "选择国家。。你看不到我哦", 0.5f, 8, "", 0, false);
		} else if (m_targetFormNameId == 4) {
			c_sLv2CardcombineForm t_pCardcombineForm = new c_sLv2CardcombineForm().m_sLv2CardcombineForm_new();
			t_pCardcombineForm.p_Init22(t_pLv2Layer, bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_resMgr.m_cardRes, "技能宝石。。你看不到我", 0.5f, 130, "lv2_bg_0001.png", 3480608, false);
		} else if (m_targetFormNameId == 29) {
			c_sMagicFormByCocos t_pMagicForm = new c_sMagicFormByCocos().m_sMagicFormByCocos_new();
			t_pMagicForm.p_Init22(t_pLv2Layer, bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_resMgr.m_cardRes, "选择国家。。你看不到我哦", 0.5f, 130, "lv2_bg_0001.png", 3480608, false);
		}
		// The reset runs for every id, including ids that match no branch, so a stale target never
		// fires on the next call.
		m_targetFormNameId = 0;
		return 0;
	}
}
