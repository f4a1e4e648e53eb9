/*
 * Shows a popup tip listing the award for one tower level. p_Init89 builds a new layer right after
 * the form's tower list view and covers it with a half-transparent touchable mask. It then places
 * a background image and label at one of four offsets and calls p_OnUpdateItem2 to fill the tip
 * with award thumbnails. Touching the mask reaches p_OnClick, which hides the tower's selection
 * and tears the layer down through p_RemoveTip.
 */
package com.prinozo.mjwy;

class c_sTowerAward extends c_sCallback {
	c_sLv2Tower m_form;
	int m_babelLevel;
	c_sLayer m_tipLayer;
	c_sRectangle m_tipMask;
	c_sGroup m_awardGroup;
	/**
	 * Per-slot offsets added to the x and y passed to p_Init89, indexed by the level modulo 4.
	 */
	int[] m_awardTipX = { 242, 360, 160, 350 };
	int[] m_awardTipY = { 402, 310, 160, 90 };
	c_sImage m_bgImg;
	int m_tipX;
	c_sTextfield m_lbText;
	String m_awardInfo;
	c_List63 m_itemList;
	/**
	 * Thumbnail x offsets from m_tipX for three items; m_itemOffx2 holds the two-item case.
	 */
	int[] m_itemOffx = { -110, 0, 110 };

	int[] m_itemOffx2 = { -65, 65 };

	public c_sTowerAward() {
		m_form = null;
		m_babelLevel = 0;
		m_tipLayer = null;
		m_tipMask = null;
		m_awardGroup = null;
		
		m_bgImg = null;
		m_tipX = 0;
		m_lbText = null;
		
		m_awardInfo = "";
		m_itemList = new c_List63().m_List_new();

	}

	public final c_sTowerAward m_sTowerAward_new() {
		super.m_sCallback_new();
		return this;
	}

	public final int p_Init89(c_sLv2Tower form, int x, int y, int babelLevel,c_sSpriteResource mainPanelRes) {
		m_form = form;
		m_babelLevel = babelLevel;
		m_tipLayer = new c_sLayer().m_sLayer_new();
		GameGlobals.g_game.m_gameScene.m_layerList.p_InsertAfter(m_form.m_towerListView, m_tipLayer);
		m_tipLayer.p_CreateLayer(GameGlobals.g_game.m_gameScene, bb_display.g_Display.m_width, bb_display.g_Display.m_height, 0);

		m_tipMask = bb_display.g_Display.p_NewRectangle(m_tipLayer, bb_display.g_Display.m_width / 2,
				bb_display.g_Display.m_height / 2, bb_display.g_Display.m_width, bb_display.g_Display.m_height,
				new c_Color().m_Color_new(0, 0, 0, 0.5f), 1);
		m_tipMask.p_EnableTouch();
		m_tipMask.p_SetName("tipMask");
		m_tipMask.p_SetID(1019);
		m_tipMask.p_AddCallback(this);

		m_awardGroup = bb_display.g_Display.p_NewGroup(m_tipLayer);
		// The tip position cycles through four spots by tower level.
		int idx = m_babelLevel % 4;
		// Example: level 6 gives idx 2, which places the image at (160 + x, 160 + y).
		m_bgImg = bb_display.g_Display.p_NewImageFromSprite(m_awardGroup, m_awardTipX[idx] + x,
				m_awardTipY[idx] + y, mainPanelRes, 710, 2);
		m_bgImg.p_SetReferencePoint(1);
		m_bgImg.p_SetScaleXY(1.2f, 1);

		// Every slot except idx 1 is mirrored. The text anchor m_tipX sits 9 px left of the
		// image's x when mirrored and 9 px right otherwise.
		if (idx != 1) {
			m_bgImg.p_FlipH();
			m_tipX = m_bgImg.m_x - 9;
		} else{
			m_tipX = m_bgImg.m_x + 9;
			}

		// The label is anchored at the top edge of the background image, and thumbnails go 65 px
		// below that edge.
		m_lbText = bb_display.g_Display.p_NewTextfield(m_awardGroup, m_tipX, m_bgImg.m_y - m_bgImg.m_height / 2,
				GameGlobals.g_game.m_fontS, GameGlobals.g_langmgr.p_Get3("UI", "Tower", "lbGetAwardText", false), -1, -1, 36);
		m_lbText.p_SetReferencePoint(3);

		this.p_OnUpdateItem2();

		return 0;
	}

	@Override
	public final int p_OnClick(c_sObject sender, int btnX, int btnY, int button) {
		// This callback is registered on the mask, whose ID is 1019; a touch anywhere on it hides
		// the tower's selection and closes the tip.
		if (sender.m_id == 1019) {
			m_form.m_sTowerFormList.p_Get2(m_babelLevel).p_SelectTowerHidden();
			p_RemoveTip();
		}
		return 0;
	}

	public final int p_OnUpdateItem2() {
		// The award shown is the config entry for babelLevel + 1.
		m_awardInfo = GameGlobals.g_gameconfig.p_GetBabelCfg(m_babelLevel + 1).m_Award;

		GameGlobals.g_WriteLog("");

		GameGlobals.g_gameconfig.p_Effect2sThumbnail(m_awardInfo, 1, m_itemList, m_tipLayer, m_tipX + m_itemOffx[0],
				m_bgImg.m_y - m_bgImg.m_height / 2 + 65, m_form.m_skillIconRes, true, true, true, 100);

		GameGlobals.g_WriteLog("awardInfo" + m_awardInfo + "itemList " + String.valueOf(m_itemList.p_Count()));
		int i = 0;
		c_Enumerator56 it = m_itemList.p_ObjectEnumerator();
		while(it.p_HasNext()){
			c_sThumbnail thumbnail = it.p_NextObject();

			// Thumbnails are recentered around m_tipX by count. With m_tipX 400, two items land at
			// 335 and 465 and three at 290, 400 and 510; with more than three, the x set by
			// p_Effect2sThumbnail is kept.
			if (m_itemList.p_Count() == 1) {
				thumbnail.m_rootGroup.p_SetX(m_tipX);
			} else if (m_itemList.p_Count() == 2) {
				thumbnail.m_rootGroup.p_SetX(m_tipX + m_itemOffx2[i]);
			} else if (m_itemList.p_Count() == 3) {
				thumbnail.m_rootGroup.p_SetX(m_tipX + m_itemOffx[i]);
			}
			i++;
		}
		return 0;
	}

	/**
	 * The mask is removed before the layer is discarded because the removal goes through that
	 * layer. Both fields are then nulled, so a second call does nothing.
	 */
	public final int p_RemoveTip() {

		if (m_tipMask != null) {
			m_tipLayer.p_Remove6(m_tipMask);
			m_tipMask = null;
		}

		if (m_tipLayer != null) {
			m_tipLayer.p_Discard();
			m_tipLayer = null;
		}
		return 0;
	}
}
