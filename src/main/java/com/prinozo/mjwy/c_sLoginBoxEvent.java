/*
 * Handles clicks in the login scene's message box. Sender ids 81 to 86 each start a scene change,
 * open a web link or restart the file download, and return true. Any other id returns false.
 */
package com.prinozo.mjwy;

class c_sLoginBoxEvent extends c_sBaseMsgBoxEvent{
	public final c_sLoginBoxEvent m_sLoginBoxEvent_new() {
		super.m_sBaseMsgBoxEvent_new();
		return this;
	}
	public final boolean p_OnFormClick(c_sObject sender, int x, int y, int touch) {
		boolean result = false;
		// Only the id 86 branch uses this cast. The other branches reach the scene through the
		// global game instead.
		c_sGsLogin sceneObj = bb_std_lang.as(c_sGsLogin.class,GameGlobals.g_game.m_gameScene);
		if (sender.m_id == 81) {
			// The activity indicator is switched on before the change to scene 4, so it shows
			// while the switch runs.
			GameGlobals.g_game.m_gameScene.p_SetActivityIndicator(true,0.5f);
			GameGlobals.g_game.p_ChangeScene(4,-1,-1);			
			result = true;
		}else if (sender.m_id == 82) {
			GameGlobals.g_game.p_ChangeScene(10,-1,-1);
			result = true;
		}else if (sender.m_id == 83) {
			bb_std_lang.error("");
			result = true;
		}else if (sender.m_id == 84) {
			GameGlobals.g_game.p_ChangeScene(10,-1,-1);
			result = true;
		}else if (sender.m_id == 85) {
			GameGlobals.g_game.p_OpenWeb(GameGlobals.g_filemgr.m_NewAppLink);
			result = true;
		}else if (sender.m_id == 86) {
			sceneObj.p_CloseMessageBox();
			// The file manager is re-initialised before the file list request. A false return from
			// the request is reported to the scene as download error 4.
			GameGlobals.g_filemgr.p_Init2();
			if (!GameGlobals.g_filemgr.p_RequestSFileList()) {
				sceneObj.p_OnDownloadError(4);
			}
			result = true;
		}
		return result;
	}
}
