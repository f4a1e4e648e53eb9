/*
 * Runs the login screen. p_OnSceneInit loads the saved record, builds a hidden layer holding the
 * background, logo and version text, and builds the input form through p_CreateLoginVCL when the
 * market enables it. p_OnSceneBegin fades that layer in. When the fade on layer id 100 ends, the
 * shared button event calls p_OnSceneEntered, which may start auto-login. Login, register and
 * quick-login clicks can first request a server file list; p_OnDownListComplete then either offers
 * an update in a message box or replays the stored click. The network result callbacks clear the
 * activity indicator. p_OnSceneDiscard frees the widgets, touching form widgets only when
 * m_createdVCL is set.
 */
package com.prinozo.mjwy;

class c_sGsLogin extends c_sGameScene {
	/**
	 * Equals -1; p_OnSceneEntered auto-logs in from saved credentials only while it still holds
	 * this value.
	 */
	int m_autoLoginFlag = 0xffffffff;
	c_sLoginBoxEvent m_msgBoxEvent = null;
	/**
	 * Name of the button clicked before the file-list request; p_OnDownListComplete replays it
	 * once no update is needed.
	 */
	String m_opState = "";
	/**
	 * One callback instance serves the layer, the buttons and both editors; p_OnSceneDiscard sets
	 * it to null.
	 */
	c_sGsLoginButtonEvent m_loginSceneEvent = (new c_sGsLoginButtonEvent()).m_sGsLoginButtonEvent_new();
	c_Editor m_editUser = null;
	/**
	 * Scratch text reused for the saved username, then the saved password, and later for login and
	 * guest-result strings.
	 */
	String m_text = "";
	c_Editor m_editPwd = null;
	String m_text1 = "";
	c_sCheckbox m_chkSave = null;
	c_sButton m_btReg = null;
	c_sImage m_imgBg = null;
	/**
	 * Set only at the end of p_CreateLoginVCL, so discard skips form widgets that were never
	 * built.
	 */
	boolean m_createdVCL = false;
	c_sButton m_btLogin = null;
	c_sButton m_btQuickLogin = null;
	c_sImage m_editUserBack = null;
	c_sImage m_editPwdBack = null;
	c_sImage m_chkSaveBack = null;
	c_sTextfield m_lbUser = null;
	c_sTextfield m_lbPwd = null;
	c_sTextfield m_lbSave = null;
	c_sGroup m_inputsGroup = null;
	c_sSpriteResource m_imgList = null;
	c_sGroup m_btnGroup = null;
	c_sLayer m_formView = null;
	c_sTitleLogo m_titLogo = null;
	c_sImage m_logoImg = null;

	public final c_sGsLogin m_sGsLogin_new() {
		super.m_sGameScene_new();
		return this;
	}

	@Override
	public final String p_AddonPreLoadFiles() {
		return GameGlobals.g_game.m_market.p_LoginScenePreLoadFns();
	}

	public final int p_CreateLoginVCL() {
		this.m_inputsGroup = bb_display.g_Display.p_NewGroup(this.m_formView);
		this.m_btnGroup = bb_display.g_Display.p_NewGroup(this.m_formView);
		// The three buttons share one row at 260 below the screen center: login at +170, register
		// at -170 and quick login at the center.
		this.m_btLogin = GameGlobals.g_game.p_NewButton2(this.m_btnGroup, "btLogin",
				bb_display.g_Display.m_width / 2 + 170, bb_display.g_Display.m_height / 2 + 260,
				GameGlobals.g_game.m_gameScene.m_baseResource, 403, 0, 1, GameGlobals.g_game.m_fontBtn, GameGlobals.g_langmgr.p_Get3("UI", "Common", "Login", false), 0, null);
		this.m_btLogin.p_AddCallback(this.m_loginSceneEvent);
		this.m_btReg = GameGlobals.g_game.p_NewButton2(this.m_btnGroup, "btReg", bb_display.g_Display.m_width / 2 - 170,
				bb_display.g_Display.m_height / 2 + 260, GameGlobals.g_game.m_gameScene.m_baseResource, 403, 0, 1,
				GameGlobals.g_game.m_fontBtn, GameGlobals.g_langmgr.p_Get3("UI", "Common", "Register", false), 0, null);
		this.m_btReg.p_AddCallback(this.m_loginSceneEvent);
		this.m_btQuickLogin = GameGlobals.g_game.p_NewButton2(this.m_btnGroup, "btQuickLogin",
				bb_display.g_Display.m_width / 2 + 0, bb_display.g_Display.m_height / 2 + 260, GameGlobals.g_game.m_gameScene.m_baseResource, 403, 0,
				1, GameGlobals.g_game.m_fontBtn, GameGlobals.g_langmgr.p_Get3("UI", "Common", "QuickLogin", false), 0, null);
		this.m_btQuickLogin.p_AddCallback(this.m_loginSceneEvent);
		// Quick login starts hidden; no method of this class shows it again.
		this.m_btQuickLogin.p_Hidden();
		this.m_editUserBack = bb_display.g_Display.p_NewImageFromSprite(this.m_inputsGroup, 0, 0, this.m_imgList, 3,
				0);
		this.m_editUserBack.p_SetReferencePoint(1);
		this.m_editUserBack.p_SetXY(bb_display.g_Display.m_width / 2, bb_display.g_Display.m_height / 2 + 0);
		this.m_editPwdBack = bb_display.g_Display.p_NewImageFromSprite(this.m_inputsGroup, 0, 0, this.m_imgList, 3,
				0);
		this.m_editPwdBack.p_SetReferencePoint(1);
		this.m_editPwdBack.p_SetXY(bb_display.g_Display.m_width / 2, bb_display.g_Display.m_height / 2 + 82);
		this.m_chkSaveBack = bb_display.g_Display.p_NewImageFromSprite(this.m_inputsGroup, 0, 0, this.m_baseResource, 413, 0);
		this.m_chkSaveBack.p_SetReferencePoint(1);
		// The checkbox background sits 70 left of the username box and 160 below the center, under
		// the password box at +82.
		this.m_chkSaveBack.p_SetXY(this.m_editUserBack.m_x - 70, bb_display.g_Display.m_height / 2 + 160);
		this.m_lbUser = bb_display.g_Display.p_NewTextfield(this.m_inputsGroup, 0, 0, GameGlobals.g_game.m_fontLabel,
				GameGlobals.g_langmgr.p_Get3("UI", "Common", "Account", false), -1, -1, 36);
		// Each label lies over its edit box as a placeholder and is hidden whenever the box has
		// text.
		this.m_lbUser.p_SetXY(this.m_editUserBack.m_x, this.m_editUserBack.m_y);
		this.m_lbPwd = bb_display.g_Display.p_NewTextfield(this.m_inputsGroup, 0, 0, GameGlobals.g_game.m_fontLabel,
				GameGlobals.g_langmgr.p_Get3("UI", "Common", "Password", false), -1, -1, 36);
		this.m_lbPwd.p_SetXY(this.m_editPwdBack.m_x, this.m_editPwdBack.m_y);
		this.m_lbSave = bb_display.g_Display.p_NewTextfield(this.m_inputsGroup, 0, 0, GameGlobals.g_game.m_fontLabel,
				GameGlobals.g_langmgr.p_Get3("UI", "Common", "Save", false), 100, 40, 33);
		this.m_lbSave.p_SetReferencePoint(9);
		this.m_lbSave.p_SetXY(this.m_chkSaveBack.m_x + 50, this.m_chkSaveBack.m_y);
		this.m_text = GameGlobals.g_gamerecord.p_GetUsername();
		if (this.m_text.length() == 0 && "".length() != 0) {
			this.m_text = "";
		}
		// The editor is 100 narrower than its background image and starts with the saved username.
		this.m_editUser = this.p_CreateEditor(this.m_inputsGroup, this.m_editUserBack.m_x, this.m_editUserBack.m_y,
				this.m_editUserBack.m_width - 100, this.m_editUserBack.m_height, GameGlobals.g_game.m_fontEdit,
				bb_color.g_Colors.p_White(), bb_color.g_Colors.p_Transparent(), this.m_text, 0, 0, 0, 1);
		this.m_editUser.p_SetName("editUser");
		this.m_editUser.p_AddCallback(this.m_loginSceneEvent);
		if (this.m_text.length() != 0) {
			this.m_lbUser.p_Hidden();
		}
		this.m_text = GameGlobals.g_gamerecord.p_GetPassword();
		if (this.m_text.length() == 0 && "".length() != 0) {
			this.m_text = "";
		}
		// Built like the username editor but with 1 instead of 0 in the first flag argument, and
		// prefilled with the saved password.
		this.m_editPwd = this.p_CreateEditor(this.m_inputsGroup, this.m_editPwdBack.m_x, this.m_editPwdBack.m_y,
				this.m_editPwdBack.m_width - 100, this.m_editPwdBack.m_height, GameGlobals.g_game.m_fontEdit,
				bb_color.g_Colors.p_White(), bb_color.g_Colors.p_Transparent(), this.m_text, 1, 0, 0, 1);
		this.m_editPwd.p_SetName("editPwd");
		this.m_editPwd.p_AddCallback(this.m_loginSceneEvent);
		if (this.m_text.length() != 0) {
			this.m_lbPwd.p_Hidden();
		}
		// The checkbox starts in the saved "save password" state.
		this.m_chkSave = bb_display.g_Display.p_NewCheckbox(this.m_inputsGroup, "chkSave", this.m_chkSaveBack.m_x,
				this.m_chkSaveBack.m_y, this.m_baseResource, 413, 1,
				GameGlobals.g_gamerecord.p_GetIsSavePwd(), null);
		// The record is read again here, so a saved name or password hides its label whatever
		// m_text now holds.
		if (GameGlobals.g_gamerecord.p_GetUsername().length() > 0) {
			this.m_lbUser.p_Hidden();
		}
		if (GameGlobals.g_gamerecord.p_GetPassword().length() > 0) {
			this.m_lbPwd.p_Hidden();
		}
		this.m_createdVCL = true;
		return 0;
	}

	public final int p_OnBtLoginClick() {
		// Both values are trimmed before use. They are stored with the checkbox state as 1 or 0
		// and saved before the request, so the record keeps them even if the login later fails.
		this.m_text = this.m_editUser.p_GetValue().trim();
		this.m_text1 = this.m_editPwd.p_GetValue().trim();
		GameGlobals.g_gamerecord.p_SetUserInfo(this.m_text, this.m_text1,
				(this.m_chkSave.p_Checked() ? 1 : 0));
		GameGlobals.g_gamerecord.p_Save2();
		GameGlobals.g_gamenet.p_SendLogin2(this.m_text, this.m_text1);
		// The indicator stays on until p_OnLoginFailed clears it; p_OnLoginSuccess2 leaves it
		// running.
		this.p_SetActivityIndicator(true, 0.5f);
		return 0;
	}

	public final int p_OnBtQuickLoginClick() {
		GameGlobals.g_gamenet.p_SendGuestLogin();
		this.p_SetActivityIndicator(true, 0.5f);
		return 0;
	}

	/**
	 * Runs after the file list arrives. Result 1 offers a download, 2 offers the package, 3
	 * reports a new app link, and anything else continues the stored action.
	 */
	public final int p_OnDownListComplete() {
		this.p_SetActivityIndicator(false, 0.5f);
		int i = GameGlobals.g_filemgr.p_ShouldUpdate();
		if (i == 1) {
			// Bytes become megabytes, for example 524288 / 1024 / 1024 = 0.5. A tiny size such as
			// 1000 bytes gives about 0.00095 and is raised to 0.01 so the two-decimal text never
			// reads 0.00.
			float f = GameGlobals.g_filemgr.m_UpdateTotalSize / 1024.0f / 1024.0f;
			if (f < 0.01f) {
				f = 0.01f;
			}
			c_sCommonMessageBox msgbox = bb_std_lang
					.as(c_sCommonMessageBox.class,
							GameGlobals.g_game.m_gameScene
									.p_MessageBox((new c_sCommonMessageBox()).m_sCommonMessageBox_new(),
											this.m_msgBoxEvent, 0));
			// {VAL} in the localized text is replaced by the size formatted with two decimals.
			msgbox.p_SetInfo3(
					bb_std_lang.replace(
							GameGlobals.g_langmgr.p_Get3("UI", "MsgBox", "LiveUpdateFindNew", false),
							"{VAL}", GameGlobals.g_Float2String(f, 2)),
					GameGlobals.g_langmgr.p_Get3("UI", "MsgBox", "Title", false), null);
			msgbox.p_CreateOkButton("btOk", 82,
					GameGlobals.g_langmgr.p_Get3("UI", "MsgBox", "LiveUpdateStart", false), null, 0, 0);
			msgbox.p_CreateCancelButton("btCancel", 83,
					GameGlobals.g_langmgr.p_Get3("UI", "Common", "Cancel", false), null, 0, 0);
			msgbox.p_Show();
		} else if (i == 2) {
			c_sCommonMessageBox msgbox1 = bb_std_lang
					.as(c_sCommonMessageBox.class,
							GameGlobals.g_game.m_gameScene
									.p_MessageBox((new c_sCommonMessageBox()).m_sCommonMessageBox_new(),
											this.m_msgBoxEvent, 0));
			msgbox1.p_SetInfo3(GameGlobals.g_langmgr.p_Get3("UI", "MsgBox", "LiveUpdateOpenApk", false),
					GameGlobals.g_langmgr.p_Get3("UI", "MsgBox", "Title", false), null);
			msgbox1.p_CreateOkButton("btOk", 84,
					GameGlobals.g_langmgr.p_Get3("UI", "MsgBox", "LiveUpdateStart", false), null, 0, 0);
			msgbox1.p_CreateCancelButton("btCancel", 83,
					GameGlobals.g_langmgr.p_Get3("UI", "Common", "Cancel", false), null, 0, 0);
			msgbox1.p_Show();
		} else if (i == 3) {
			c_sCommonMessageBox msgbox2 = bb_std_lang
					.as(c_sCommonMessageBox.class,
							GameGlobals.g_game.m_gameScene
									.p_MessageBox((new c_sCommonMessageBox()).m_sCommonMessageBox_new(),
											this.m_msgBoxEvent, 0));
			if (GameGlobals.g_filemgr.m_NewAppLink.startsWith("http://")) {
				msgbox2.p_SetInfo3(GameGlobals.g_langmgr.p_Get3("UI", "MsgBox", "LiveUpdateOpenUrl", false),
						GameGlobals.g_langmgr.p_Get3("UI", "MsgBox", "Title", false), null);
				msgbox2.p_CreateOkButton("btOk", 85,
						GameGlobals.g_langmgr.p_Get3("UI", "Common", "Ok", false), null, 0, 0);
				msgbox2.p_CreateCancelButton("btCancel", 83,
						GameGlobals.g_langmgr.p_Get3("UI", "MsgBox", "LiveUpdateExit", false), null, 0, 0);
			} else {
				msgbox2.p_SetInfo3(GameGlobals.g_filemgr.m_NewAppLink, "", null);
				msgbox2.p_CreateOkButton("btOk", 72,
						GameGlobals.g_langmgr.p_Get3("UI", "Common", "Ok", false), null, 0, 0);
			}
			msgbox2.p_Show();
		} else if (!GameGlobals.g_game.m_market.p_OnLoginSceneAfterUpdate()) {
			this.m_loginSceneEvent.p_OnClickByObjName(this.m_opState);
		}
		return 0;
	}

	/**
	 * The code becomes part of the message key, so 4, the value used when the file-list request
	 * cannot start, looks up "LiveUpdateError4".
	 */
	public final int p_OnDownloadError(int i) {
		c_sCommonMessageBox msgbox = bb_std_lang
				.as(c_sCommonMessageBox.class,
						GameGlobals.g_game.m_gameScene
								.p_MessageBox((new c_sCommonMessageBox()).m_sCommonMessageBox_new(), this.m_msgBoxEvent, 0));
		msgbox.p_SetInfo3(
				GameGlobals.g_langmgr.p_Get3("UI", "MsgBox", "LiveUpdateError" + String.valueOf(i), false),
				GameGlobals.g_langmgr.p_Get3("UI", "MsgBox", "Title", false), null);
		msgbox.p_CreateOkButton("btOk", 86,
				GameGlobals.g_langmgr.p_Get3("UI", "MsgBox", "LiveUpdateRetry", false), null, 0, 0);
		msgbox.p_CreateCancelButton("btCancel", 83,
				GameGlobals.g_langmgr.p_Get3("UI", "MsgBox", "LiveUpdateExit", false), null, 0, 0);
		msgbox.p_Show();
		return 0;
	}

	public final int p_OnGuestLoginFailed(String s, String s1) {
		this.p_SetActivityIndicator(false, 0.5f);
		// The error text comes from the "Error" section, keyed by the two strings the network
		// layer passes in.
		this.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error", s, s1, false), 2000, 0, 100);
		return 0;
	}

	public final int p_OnGuestLoginSuccess(String s, String s1) {
		this.p_SetActivityIndicator(false, 0.5f);
		// The server-issued guest name and password are stored with the save flag forced to 1
		// before the result box shows them.
		GameGlobals.g_gamerecord.p_SetUserInfo(s, s1, 1);
		GameGlobals.g_gamerecord.p_Save2();
		c_sCommonMessageBox msgbox = bb_std_lang
				.as(c_sCommonMessageBox.class,
						GameGlobals.g_game.m_gameScene
								.p_MessageBox((new c_sCommonMessageBox()).m_sCommonMessageBox_new(), this.m_msgBoxEvent, 0));
		// {NAME} and {PWD} in the localized template are replaced in turn with the guest
		// credentials.
		this.m_text = bb_std_lang.replace(
				GameGlobals.g_langmgr.p_Get3("UI", "MsgBox", "QuickLoginRes", false),
				"{NAME}", s);
		this.m_text = bb_std_lang.replace(this.m_text, "{PWD}", s1);
		msgbox.p_SetInfo3(this.m_text, "", null);
		// The OK button is named btQuickLogin, the same name as the quick-login button.
		msgbox.p_CreateOkButton("btQuickLogin", 81,
				GameGlobals.g_langmgr.p_Get3("UI", "Common", "Ok", false), null, 0, 0);
		msgbox.p_Show();
		return 0;
	}

	@Override
	public final int p_OnInputFieldGetFocus(xdInputfield inputfield) {
		if (inputfield != null) {
			// The match is by reference against the platform input field nested inside each
			// editor.
			if (inputfield == this.m_editUser.m_inputfield.m_inputfield) {
				this.m_lbUser.p_Hidden();
			} else {
				if (this.m_editUser.p_GetValue().length() == 0) {
					this.m_lbUser.p_Show();
				}
			}
			if (inputfield == this.m_editPwd.m_inputfield.m_inputfield) {
				this.m_lbPwd.p_Hidden();
			} else {
				if (this.m_editPwd.p_GetValue().length() == 0) {
					this.m_lbPwd.p_Show();
				}
			}
		} else {
			if (this.m_editUser.p_GetValue().length() == 0) {
				this.m_lbUser.p_Show();
			}
			if (this.m_editPwd.p_GetValue().length() == 0) {
				this.m_lbPwd.p_Show();
			}
		}
		return 0;
	}

	public final int p_OnLoginFailed(String s, String s1) {
		this.p_SetActivityIndicator(false, 0.5f);
		// Errors from "ApiLogin.Login" are shown with a duration of 0 instead of the 2000 used for
		// every other source.
		if (s.compareTo("ApiLogin.Login") == 0) {
			this.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error", s, s1, false), 0, 0, 100);
		} else {
			this.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error", s, s1, false), 2000, 0,
					100);
		}
		return 0;
	}

	public final int p_OnLoginSuccess2() {
		// Third-party web users stay in this scene; everyone else moves to scene 4.
		if (GameGlobals.g_game.m_market.m_WEB_THIRDPARTY_USER != 1) {
			GameGlobals.g_game.p_ChangeScene(4, 0xffffffff, 0xffffffff);
		}
		return 0;
	}

	@Override
	public final int p_OnRender() {
		return 0;
	}

	@Override
	public final int p_OnSceneBegin() {
		// Alpha is set to 0 at once and then animated to 1 over 400. The layer's id 100 and its
		// callback make the end of this fade trigger p_OnSceneEntered.
		this.m_formView.p_TransAlpha2(0.0f, 0);
		this.m_formView.p_Show();
		this.m_formView.p_TransAlpha2(1.0f, 400);
		return 0;
	}

	@Override
	public final int p_OnSceneDiscard() {
		// The market is told about the discard before any widget is freed.
		GameGlobals.g_game.m_market.p_OnLoginSceneDiscard();
		if (this.m_imgBg != null) {
			this.m_imgBg.p_Discard();
		}
		// These widgets exist only if p_CreateLoginVCL ran; the inputs group is also checked for
		// null.
		if (this.m_createdVCL) {
			this.m_btLogin.p_Discard();
			this.m_btReg.p_Discard();
			this.m_btQuickLogin.p_Discard();
			this.m_editUserBack.p_Discard();
			this.m_editPwdBack.p_Discard();
			this.m_chkSaveBack.p_Discard();
			this.m_editUser.p_Discard();
			this.m_editPwd.p_Discard();
			this.m_chkSave.p_Discard();
			this.m_lbUser.p_Discard();
			this.m_lbPwd.p_Discard();
			this.m_lbSave.p_Discard();
			if (this.m_inputsGroup != null) {
				this.m_inputsGroup.p_Discard();
			}
		}
		if (this.m_imgList != null) {
			// The sprite resource is set to null so a second discard skips it.
			this.m_imgList.p_Discard();
			this.m_imgList = null;
		}
		if (this.m_btnGroup != null) {
			this.m_btnGroup.p_Discard();
		}
		if (this.m_formView != null) {
			this.m_formView.p_Discard();
		}
		this.m_loginSceneEvent = null;
		this.m_msgBoxEvent = null;
		if(this.m_titLogo != null){
			this.m_titLogo.p_Discard();
		}
		return 0;
	}

	public final int p_OnSceneEntered() {
		GameGlobals.g_game.m_market.p_OnLoginSceneEntered();
		// Debug configurations show a marker. Otherwise a known language entry is compared to its
		// expected value, and a warning is shown on a mismatch.
		if (GameGlobals.g_gameconfig.m_IsDebugCfg) {
			this.p_ShowMessage("**DEBUG 调试版本**", 2000, 0, 100);
		} else {
			if (GameGlobals.g_langmgr.p_Get3("Building", "0", "Name", false).compareTo("空地") != 0) {
				this.p_ShowMessage("语言配置bug：检查 lang_zhCN.json, Building-0-:"
						+ GameGlobals.g_langmgr.p_Get3("Building", "0", "Name", false),
						2000, 0, 100);
			}
		}
		// Auto-login for third-party web users, or when full saved credentials exist and no flag was set
		boolean flag = GameGlobals.g_game.m_market.m_WEB_THIRDPARTY_USER == 1;
		// All three saved fields must be non-empty and m_autoLoginFlag must still be -1.
		if (GameGlobals.g_gamerecord.m_username.length() != 0
				&& GameGlobals.g_gamerecord.m_password.length() != 0
				&& GameGlobals.g_gamerecord.m_serverId.length() != 0
				&& this.m_autoLoginFlag == (0xffffffff)) {
			flag = true;
		}
		if (flag) {
			// The indicator is turned on at the same moment auto-login starts, and the result
			// callbacks turn it off.
			GameGlobals.g_game.p_AutoLogin(1);
			this.p_SetActivityIndicator(true, 0.5f);
		}
		return 0;
	}

	@Override
	public final int p_OnSceneInit() {
		// Created first, so every message box opened later in this scene gets a non-null event.
		this.m_msgBoxEvent = (new c_sLoginBoxEvent()).m_sLoginBoxEvent_new();
		// The record must be loaded before p_CreateLoginVCL reads the username, password and save
		// flag.
		GameGlobals.g_gamerecord.p_Load2();
		GameGlobals.g_WriteLog("GSLOGIN OnSceneInit");
		this.m_formView = bb_display.g_Display.p_NewLayer3(this, 0);
		this.m_formView.p_SetID(100);
		this.m_formView.p_AddCallback(this.m_loginSceneEvent);
		this.m_formView.p_Hidden();
		this.m_imgList = (new c_sSpriteResource()).m_sSpriteResource_new2("sheetTitle.json");
		// Frame sets are registered by name and start frame on the title sheet; frame 3
		// ("title_edit") is the one the edit backgrounds use.
		this.m_imgList.p_AddFrameSet("title_logo", 0, 1, true);
		this.m_imgList.p_AddFrameSet("title_edit", 3, 1, true);
		this.m_imgList.p_AddFrameSet("logo_d", 132, 1, true);
		this.m_imgBg = bb_display.g_Display.p_NewImage5(this.m_formView, "title_bg.jpg");
		this.m_imgBg.p_SetXY(bb_display.g_Display.m_width / 2, bb_display.g_Display.m_height / 2);
		GameGlobals.g_game.p_SetImageFitScale(this.m_imgBg, bb_display.g_Display.m_width, bb_display.g_Display.m_height);
		// The market builds the logo 235 above the center using the inherited title resource, and
		// its image is kept in m_logoImg.
		this.m_titLogo = GameGlobals.g_game.m_market.p_OnCreateLogo(this.m_formView, bb_display.g_Display.m_width/2,
				bb_display.g_Display.m_height/2 - 235, this.m_titleRes);
		this.m_logoImg = this.m_titLogo.m_logoImg;
		// The version label reads "V" plus the main version with two decimals, a space, and the
		// build number, drawn near the bottom-right corner.
		bb_display.g_Display.p_NewTextfield(this.m_formView,
				bb_display.g_Display.m_width - 100, bb_display.g_Display.m_height - 30,
				GameGlobals.g_game.m_fontS, "V"
						+ GameGlobals.g_Float2String(NativeVersion.GetMainVersion(), 2) + " "
						+ String.valueOf(NativeVersion.GetBuildVersion()),
				-1, -1, 36);
		if (GameGlobals.g_game.m_market.m_GsLoginVclEnable) {
			this.p_CreateLoginVCL();
		}
		GameGlobals.g_game.m_market.p_OnLoginSceneInit();
		return 0;
	}

	@Override
	public final int p_OnSceneLoop(int i) {
		return 0;
	}

	@Override
	public final int p_OnSystemKeyHit(int i) {
		// Key 13 submits only when both trimmed fields are non-empty. It goes through p_OnClick,
		// so the same file-list check applies before logging in.
		if (i == 13 && this.m_editUser.p_GetValue().trim().length() != 0
				&& this.m_editPwd.p_GetValue().trim().length() != 0) {
			this.m_loginSceneEvent.p_OnClick(this.m_btLogin, 0, 0, 0);
		}
		super.p_OnSystemKeyHit(i);
		return 0;
	}

}
