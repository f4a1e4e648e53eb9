/*
 * A callback shared by the login scene's layer, buttons and editors. Clicks on login, quick login
 * or register first start a server file-list request when a file network path is configured; other
 * clicks are sent on by name. The end of the fade on layer id 100 starts scene entry.
 */
package com.prinozo.mjwy;

class c_sGsLoginButtonEvent extends c_sCallback {
	public final c_sGsLoginButtonEvent m_sGsLoginButtonEvent_new() {
		super.m_sCallback_new();
		return this;
	}

	@Override
	public final int p_OnClick(c_sObject object, int i, int j, int k) {
		boolean flag = true;
		c_sGsLogin gslogin = bb_std_lang.as(c_sGsLogin.class, GameGlobals.g_game.m_gameScene);
		if ((object.m_name.compareTo("btLogin") == 0 || object.m_name.compareTo("btQuickLogin") == 0
				|| object.m_name.compareTo("btReg") == 0) && GameGlobals.g_filemgr.m_FileNetPath[0].length() != 0) {
			gslogin.p_SetActivityIndicator(true, 0.5f);
			// The name is stored so p_OnDownListComplete can replay this click after the list
			// arrives.
			gslogin.m_opState = object.m_name;
			GameGlobals.g_filemgr.p_Init2();
			if (!GameGlobals.g_filemgr.p_RequestSFileList()) {
				gslogin.p_OnDownloadError(4);
			}
		} else {
			if (this.p_OnClickByObjName(object.m_name)) {
				flag = true;
			} else {
				flag = false;
			}
		}
		// Returns 1 when the click was handled or deferred, and 0 for unknown names.
		return flag ? 1 : 0;
	}

	public final boolean p_OnClickByObjName(String s) {
		boolean flag = true;
		c_sGsLogin gslogin = bb_std_lang.as(c_sGsLogin.class, GameGlobals.g_game.m_gameScene);
		if (s.compareTo("btLogin") == 0) {
			gslogin.p_OnBtLoginClick();
		} else if (s.compareTo("btQuickLogin") == 0) {
			gslogin.p_OnBtQuickLoginClick();
		} else if (s.compareTo("btReg") == 0) {
			// The register button is scaled to 0 before the change to scene 3.
			gslogin.m_btReg.p_SetBoundScale(0.0f);
			gslogin.p_SetActivityIndicator(true, 0.5f);
			GameGlobals.g_game.p_ChangeScene(3, 0xffffffff, 0xffffffff);
		} else {
			flag = false;
		}
		return flag;
	}

	@Override
	public final int p_OnTransAlphaEnd(c_sObject object) {
		if (object.m_id == 100) {
			bb_std_lang.as(c_sGsLogin.class, GameGlobals.g_game.m_gameScene).p_OnSceneEntered();
		}
		return 0;
	}
}
