/*
 * Second-level form for the first-recharge offer, laid out from a scene file. The constructor sets
 * the form's resource queue. p_OnInit builds the scene inside a centred 1024x768 area. It then
 * places a pulsing light object, a recharge button whose ID depends on the player's recharge
 * state, a cancel button, four item sprites with labels, and four description texts. Clicks and
 * fade ends go to a c_FirstRechargeFormByCocosEvent that points back at this form.
 * p_OnGetFirstRechargeAward closes the form once the award request succeeds. p_OnDiscard releases
 * every widget the form created.
 */
package com.prinozo.mjwy;

class c_FirstRechargeFormByCocos extends c_sLv2BaseForm {
	c_FirstRechargeFormByCocosEvent m_scene_event;
	/**
	 * Item sprites created in p_OnInit; they are discarded and the lists dropped in p_OnDiscard,
	 * as with the two text lists below.
	 */
	c_List50 m_aniList;
	c_List51 m_textList;
	c_List51 m_desTextList;
	c_sButton m_cancelBtn;
	c_sButton m_rechargeBtn;
	c_FirstRechargeFormByCocosScene m_cocos_scene;
	c_sSpriteResource m_formRes;
	/**
	 * Left and top offsets of the 1024x768 scene area, centred on the display and clamped to zero.
	 */
	int m_cocos_left;
	int m_cocos_top;
	/**
	 * Scene object 10026. Its fade loop is driven by the event class, and it gives the recharge
	 * button its position.
	 */
	c_sObject m_obj_light;

	c_FirstRechargeFormByCocos() {
		m_scene_event = new c_FirstRechargeFormByCocosEvent().m_FirstRechargeFormByCocosEvent_new();
		m_aniList = new c_List50().m_List_new();
		m_textList = new c_List51().m_List_new();
		m_desTextList = new c_List51().m_List_new();
		m_cancelBtn = null;
		m_rechargeBtn = null;
		m_cocos_scene = null;
		m_formRes = null;
		m_cocos_left = 0;
		m_cocos_top = 0;
		m_obj_light = null;
	}

	public final c_FirstRechargeFormByCocos m_FirstRechargeFormByCocos_new() {
		super.m_sLv2BaseForm_new();
		this.m_nameId = 116;
		this.m_privateResQueue = bb_resource.g_CreateResourceQueue_ByString("LV2FORM_CLASS_OPENBETA_FIRSTRECHARGE", "sheetLv2Bg/firstrecharge_bg_0001.png,sheetLv2Bg/firstrecharge_bg_0002.png,firstrecharge_res.png", false);
		return this;
	}

	@Override
	public final int p_OnDiscard() {
		this.m_scene_event = null;
		c_Enumerator43 t_spriteEnumerator=this.m_aniList.p_ObjectEnumerator();
		while (t_spriteEnumerator.p_HasNext()) {
			c_sSprite t_elem = t_spriteEnumerator.p_NextObject();
			t_elem.p_Discard();
		}
		this.m_aniList.p_Clear2();
		this.m_aniList = null;
		c_Enumerator53 t_textEnumerator=this.m_textList.p_ObjectEnumerator();
		while (t_textEnumerator.p_HasNext()) {
			c_sTextfield t_ele = t_textEnumerator.p_NextObject();
			t_ele.p_Discard();
		}
		this.m_textList.p_Clear2();
		this.m_textList = null;
		c_Enumerator53 t_desTextEnumerator=this.m_desTextList.p_ObjectEnumerator();
		while (t_desTextEnumerator.p_HasNext()) {
			c_sTextfield t_ele2 = t_desTextEnumerator.p_NextObject();
			t_ele2.p_Discard();
		}
		this.m_desTextList.p_Clear2();
		this.m_desTextList = null;
		if (this.m_cancelBtn != null) {
			this.m_cancelBtn.p_Discard();
		}
		if (this.m_rechargeBtn != null) {
			this.m_rechargeBtn.p_Discard();
		}
		if (this.m_cocos_scene != null) {
			this.m_cocos_scene.p_Discard();
		}
		if (this.m_formRes != null) {
			this.m_formRes.p_Discard();
		}
		this.m_formRes = null;
		return 0;
	}

	/**
	 * Reply to the award request that the event class sends for button ID 1003. The waiting state
	 * set on click is cleared in every case, and an empty error string means success, which closes
	 * the form.
	 */
	public final int p_OnGetFirstRechargeAward(String t_name, String t_errno, c_JSONObject t_data) {
		p_SetWaitingState2(false);
		if (t_errno.length() == 0) {
			p_Discard();
		}
		return 0;
	}

	@Override
	public final int p_OnInit() {
		// Set first, so that callbacks on the event object can reach this form.
		m_scene_event.m_lv2form = this;
		m_formRes = new c_sSpriteResource().m_sSpriteResource_new2("firstrecharge_res.json");
		// For example, a width of 1280 gives (1280 - 1024) / 2 = 128, and a width of 800 gives
		// -112, which is clamped to 0 below.
		m_cocos_left = (bb_display.g_Display.m_width - 1024) / 2;
		m_cocos_top = (bb_display.g_Display.m_height - 768) / 2;
		if (m_cocos_left < 0) {
			m_cocos_left = 0;
		}
		if (m_cocos_top < 0) {
			m_cocos_top = 0;
		}
		m_cocos_scene = new c_FirstRechargeFormByCocosScene().m_FirstRechargeFormByCocosScene_new();
		m_cocos_scene.p_SetEvent2(null);
		m_cocos_scene.p_Init39(m_formView, m_formRes, m_cocos_left, m_cocos_top);
		// Fading to 0 over 500 ms starts a loop, because the event flips the target alpha each
		// time a fade ends.
		m_obj_light = m_cocos_scene.p_GetObjById(10026);
		m_obj_light.p_AddCallback(m_scene_event);
		m_obj_light.p_TransAlpha2((float) (0.0), 500);
		// The award is unclaimed and something has been recharged, so the button gets ID 1003 to
		// claim it. Otherwise ID 1000 opens the recharge form.
		if (GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("FirstRechargeAward") == 0 && GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("TotalRecharge") > 0) {
			m_rechargeBtn = GameGlobals.g_game.p_NewButton2(m_formView, "rechargeBtn", m_obj_light.m_x, m_obj_light.m_y, m_formRes, 19207, 13, 14, null, "", 0, null);
			m_rechargeBtn.p_SetID(1003);
		} else {
			m_rechargeBtn = GameGlobals.g_game.p_NewButton2(m_formView, "rechargeBtn", m_obj_light.m_x, m_obj_light.m_y, m_formRes, 19207, 0, 1, null, "", 0, null);
			m_rechargeBtn.p_SetID(1000);
		}
		m_rechargeBtn.p_AddCallback(m_scene_event);
		// The form's standard close button is removed and replaced by the cancel button below.
		if (this.m__btClose != null) {
			this.m__topBgGroup.p_Remove6(this.m__btClose);
			this.m__btClose = null;
		}
		c_sObject t_cancel = m_cocos_scene.p_GetObjById(10017);
		// Placed from scene object 10017 at its x plus half its width and its y minus half its
		// height, scaled 2x. ID 51 goes to the base form's event handler, not the scene event.
		m_cancelBtn = GameGlobals.g_game.p_NewButton2(m_formView, "cancelBtn", t_cancel.m_x + t_cancel.m_width / 2, t_cancel.m_y - t_cancel.m_height / 2, GameGlobals.g_game.m_gameScene.m_baseResource, 409, 2, 3, null, "", 0, null);
		m_cancelBtn.p_SetReferencePoint(4);
		m_cancelBtn.p_SetBoundScale(2.0f);
		m_cancelBtn.p_SetScaleXY(2.0f, 2.0f);
		m_cancelBtn.p_SetID(51);
		m_cancelBtn.p_AddCallback(this.m_formEvent);
		// Scene objects 10030 to 10033 place the item sprites, and 10040 to 10043 place their
		// labels; the language keys are lbItemText0 to lbItemText3.
		for (int t_i = 0; t_i < 4; t_i = t_i + 1) {
			c_sObject t_tmpObj = m_cocos_scene.p_GetObjById(t_i + 10030);
			c_sSprite t_sprite = bb_display.g_Display.p_NewSprite(m_formView, t_tmpObj.m_x, t_tmpObj.m_y, m_formRes, -1, -1);
			// Items 2 and 3 play frame set 19209, and items 0 and 1 play 19210.
			if (t_i == 2) {
				t_sprite.p_SetAction(19209, 100, 1);
			} else {
				if (t_i == 3) {
					t_sprite.p_SetAction(19209, 100, 1);
				} else {
					t_sprite.p_SetAction(19210, 100, 1);
				}
			}
			t_sprite.p_SetFrame(0);
			t_sprite.p_Play();
			m_aniList.p_AddLast50(t_sprite);
			c_sObject t_tmpTextObj = m_cocos_scene.p_GetObjById(t_i + 10040);
			c_sTextfield t_textItem = bb_display.g_Display.p_NewTextfield(m_formView, t_tmpTextObj.m_x, t_tmpTextObj.m_y, GameGlobals.g_game.m_fontS, GameGlobals.g_langmgr.p_Get3("UI", "FirstRecharge", "lbItemText" + String.valueOf(t_i), false), 200, 40, 36);
			m_textList.p_AddLast51(t_textItem);
		}
		// Description texts use scene objects 10100 to 10103 and the language keys describeText0
		// to describeText3.
		for (int t_i2 = 0; t_i2 <= 3; t_i2 = t_i2 + 1) {
			c_sObject t_tmpTxtObj = m_cocos_scene.p_GetObjById(t_i2 + 10100);
			c_sTextfield t_text = bb_display.g_Display.p_NewTextfield(m_formView, t_tmpTxtObj.m_x, t_tmpTxtObj.m_y, GameGlobals.g_game.m_fontS, GameGlobals.g_langmgr.p_Get3("UI", "FirstRecharge", "describeText" + String.valueOf(t_i2), false), 800, 40, 33);
			t_text.p_SetReferencePoint(9);
			m_desTextList.p_AddLast51(t_text);
		}
		return 0;
	}
}
