/*
 * Builds a feedback form with four radio buttons, a text editor, a send button, a tip showing the
 * length limit, and optional BBS and QQ labels. p_OnSetFormEvent installs a c_sAdviseFormEvent as
 * m_formEvent. Every button and the link rectangle register m_formEvent as their callback, so it
 * must exist before p_OnInit runs. When send is clicked, the event handler reads m_rdCheckIdx and
 * the editor's text from this form.
 */
package com.prinozo.mjwy;

class c_sAdviseForm extends c_sLv2BaseForm {
	c_sButton m_btnSend = null;
	c_sGroup m_rdGroup = null;
	c_Editor m_contentEditor = null;

	c_sTextfield m_lbBBS = null, m_lbQQ = null;
	c_sRectangle m_rectBBS = null;

	int m_left = 0, m_top = 0;

	/**
	 * One-based index of the checked radio button. It starts at 1, and the event handler updates
	 * it from the clicked button's name, "1" to "4".
	 */
	int m_rdCheckIdx = 1;

	public final c_sAdviseForm m_sAdviseForm_new() {
		super.m_sLv2BaseForm_new();

		m_nameId = 123;
		
		return this;
	}

	/**
	 * Each held widget is discarded only when it is non-null, so this also works before p_OnInit
	 * has created them.
	 */
	@Override public final int p_OnDiscard() {
		if (m_btnSend != null) {
			m_btnSend.p_Discard();
		}
		if (m_rdGroup != null) {
			m_rdGroup.p_Discard();
		}
		if (m_contentEditor != null) {
			m_contentEditor.p_Discard();
		}
		if (m_lbBBS != null) {
			m_lbBBS.p_Discard();
		}

		if (m_lbQQ != null) {
			m_lbQQ.p_Discard();
		}

		return 0;
	}

	@Override public final int p_OnInit() {
		c_sImage formbg = bb_display.g_Display.p_NewImage5(m_formView, "sheetLv2Bg/lv3_bg_0001.png");
		formbg.p_SetXY(bb_display.g_Display.m_width / 2, bb_display.g_Display.m_height / 2);

		// The content origin is the centred background's corner shifted by 22 and 62. For a 1280
		// by 720 display and a 900 by 500 background, m_left is 640 - 450 + 22 = 212 and m_top is
		// 360 - 250 + 62 = 172.
		m_left = bb_display.g_Display.m_width / 2 - formbg.m_width / 2 + 22;
		m_top = bb_display.g_Display.m_height / 2 - formbg.m_height / 2 + 62;

		int closebtnX = m_left + 808,closebtnY = m_top - 30;

		// Any close button from the base form is removed and replaced by one placed relative to
		// this background, with ID 51 and this form's callback.
		if (m__btClose != null) {
			m__topBgGroup.p_Remove6(m__btClose);
			m__btClose = null;
		}
		m__btClose = bb_display.g_Display.p_NewButton2(m__topBgGroup, "_btClose", closebtnX, closebtnY, GameGlobals.g_game.m_gameScene.m_baseResource, 409, 2,3,null,"",0,null);
		m__btClose.p_SetID(51);
		m__btClose.p_SetBoundScale(2);
		m__btClose.p_AddCallback(m_formEvent);
		m__topBgGroup.p_ToLast();

		m_lbCaption.p_SetXY(m_left + 416, m_top - 30);
		m_lbCaption.p_Show();

		c_sImage temp_bg1 = bb_display.g_Display.p_NewImage5(m_formView, "sheetLv2Bg/email_bg.png");
		temp_bg1.p_SetXY(m_left + 416, m_top + 211);

		c_sImage temp_bg2 = bb_display.g_Display.p_NewImage5(m_formView, "sheetLv2Bg/email_bg2.png");
		temp_bg2.p_SetXY(m_left + 418, m_top + 260);

		m_btnSend = GameGlobals.g_game.p_NewButton2(m_formView, "btnSend", m_left + 680, m_top + 448, GameGlobals.g_game.m_gameScene.m_baseResource, 400, 0, 1,
			GameGlobals.g_game.m_fontBtn, GameGlobals.g_langmgr.p_Get3("UI", "Email", "WriteSendBtn", false), 0, null);
		m_btnSend.p_SetID(101);
		m_btnSend.p_AddCallback(m_formEvent);

		bb_display.g_Display.p_NewTextfield(m_formView, m_left + 416, m_top + 50, GameGlobals.g_game.m_fontLabel,
						GameGlobals.g_langmgr.p_Get3("UI", "AdviseForm", "Text", false), -1,-1, 36);


		int rdBtnX = m_left + 100, rdBtnY = m_top + 90;
		int flagState;
		c_sButton rdbtn;
		c_sTextfield flagTxt;

		m_rdGroup = bb_display.g_Display.p_NewGroup(m_formView);


		// Four radio buttons named "1" to "4" are laid out 170 pixels apart. The event handler
		// parses each name back into m_rdCheckIdx.
		for (int i = 0; i <= 4 - 1; i += 1) {
			flagState = 2;
			// Only the button at m_rdCheckIdx - 1 gets bit 0x80 added to flag state 2. With the
			// default index 1, the first button starts checked.
			if (i == m_rdCheckIdx - 1) {
				flagState |= 0x80;
			}
			rdbtn = bb_display.g_Display.p_NewButton2(m_rdGroup, String.valueOf(i + 1), rdBtnX + (170) * i, rdBtnY, GameGlobals.g_game.m_gameScene.m_baseResource, 413, 0,1,null,"",flagState,null);
			rdbtn.p_SetID(102);
			rdbtn.p_AddCallback(m_formEvent);

			rdbtn.p_SetBoundScale(1.5f);

			flagTxt = bb_display.g_Display.p_NewTextfield(m_formView, rdBtnX + 30 + (170) * i, rdBtnY, GameGlobals.g_game.m_fontS,
							GameGlobals.g_langmgr.p_Get3("UI", "AdviseForm", "FlagDes" + String.valueOf(i + 1), false), 200, 40, 33);
			flagTxt.p_SetReferencePoint(9);
		}

		//Content editor
		m_contentEditor = p_CreateEditor(m_formView, temp_bg2.m_x, temp_bg2.m_y, temp_bg2.m_width - 20, temp_bg2.m_height - 20, GameGlobals.g_game.m_fontEdit,
						bb_color.g_Colors.p_White(), bb_color.g_Colors.p_Transparent(), "", 2, m_nameId, GameGlobals.g_gameconfig.m_CommentMaxLength, 1);

		// Must come after m_btnSend is created, because p_SetBbsAndQQ places its labels on the
		// send button's row.
		p_SetBbsAndQQ(GameGlobals.g_game.m_market.p_BBS(), GameGlobals.g_game.m_market.p_QQGroup());


		//Limit info words
		c_sTextfield lbInfoTip = bb_display.g_Display.p_NewTextfield(m_formView, m_left + 380, m_btnSend.m_y, GameGlobals.g_game.m_fontS,
								bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI", "AdviseForm", "lbLimitTip", false), "{VAL}", String.valueOf(GameGlobals.g_gameconfig.m_CommentMaxLength)), 400, 40, 33);
		lbInfoTip.p_SetReferencePoint(9);
		return 0;
	}

	@Override public final int p_OnSetFormEvent() {
		m_formEvent = (new c_sAdviseFormEvent()).m_sAdviseFormEvent_new();
		return 0;
	}

	/**
	 * Rebuilds the BBS and QQ labels on the send button's row, and an empty string leaves that
	 * label out. Old widgets are removed first, so repeated calls don't stack copies.
	 */
	public final int p_SetBbsAndQQ(String bbs, String qq) {

		c_sRectangle rect;

		if (m_lbBBS != null) {
			m_formView.p_Remove6(m_lbBBS);
			m_lbBBS = null;
		}
		if (m_rectBBS != null) {
			m_formView.p_Remove6(m_rectBBS);
			m_rectBBS = null;
		}


		if (m_lbBBS == null && bbs.length() != 0) {
			m_lbBBS = bb_display.g_Display.p_NewTextfield(m_formView, m_left + 64, m_btnSend.m_y, GameGlobals.g_game.m_fontS, GameGlobals.g_langmgr.p_Get3("UI", "AdviseForm", "lbBBS", false), 210, 40, 33);
			m_lbBBS.p_SetReferencePoint(9);

			GameGlobals.g_gameconfig.m_linkColor.p_CopyTo(m_lbBBS.m_color);

			// A transparent, touchable rectangle over the label carries the BBS address as its
			// name and ID 103. The event handler opens that name as a web page.
			rect = bb_display.g_Display.p_NewRectangle(m_formView, m_lbBBS.m_x, m_lbBBS.m_y, 100, 40, (new c_Color()).m_Color_new(0, 0, 0, 0), 1);
			rect.p_SetReferencePoint(9);
			rect.p_SetName(bbs);
			rect.p_SetID(103);
			rect.p_EnableTouch();
			rect.p_AddCallback(m_formEvent);
			m_rectBBS = rect;

		}

		if (m_lbQQ != null) {
			m_formView.p_Remove6(m_lbQQ);
			m_lbQQ = null;
		}

		if (qq.length() != 0) {
			// The QQ label text is the language string with "{VAL}" replaced by qq.
			m_lbQQ = bb_display.g_Display.p_NewTextfield(m_formView, m_left + 180, m_btnSend.m_y, GameGlobals.g_game.m_fontS,
							bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI", "AdviseForm", "lbQQ", false), "{VAL}", qq), 280, 40, 33);
			m_lbQQ.p_SetReferencePoint(9);
		}
		return 0;
    }
}
