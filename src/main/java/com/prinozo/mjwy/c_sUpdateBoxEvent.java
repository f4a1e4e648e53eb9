/*
 * Handles clicks on the update scene's message box. Control 83 raises an error. Control 86 closes
 * the box and retries the file request, and reports download error 4 when the retry does not
 * start.
 */
package com.prinozo.mjwy;

class c_sUpdateBoxEvent extends c_sBaseMsgBoxEvent {
	public final c_sUpdateBoxEvent m_sUpdateBoxEvent_new(){
		super.m_sBaseMsgBoxEvent_new();
		return this;
	}
	@Override
	public final boolean p_OnFormClick(c_sObject _sender,int _x,int _y,int _btn){
		c_sGsUpdate _update=bb_std_lang.as(c_sGsUpdate.class,GameGlobals.g_game.m_gameScene);
		if(_sender.m_id==83){
			bb_std_lang.error("");
			return true;
		}else{
			if(_sender.m_id==86){
				_update.p_CloseMessageBox();
				if(!GameGlobals.g_filemgr.p_RequestFileRetry()){
					_update.p_OnDownloadError(4);
				}
				return true;
			}
		}
		// Any other control id is left unhandled and gives false.
		return false;
	}
}
