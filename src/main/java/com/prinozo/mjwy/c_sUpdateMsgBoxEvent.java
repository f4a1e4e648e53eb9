/*
 * Handles clicks on the logo scene's message box. Control 81 closes the box, then starts the logo
 * fade-in and returns true.
 */
package com.prinozo.mjwy;

class c_sUpdateMsgBoxEvent extends c_sBaseMsgBoxEvent {
	public final c_sUpdateMsgBoxEvent m_sUpdateMsgBoxEvent_new(){
		super.m_sBaseMsgBoxEvent_new();
		return this;
	}
	@Override
	public final boolean p_OnFormClick(c_sObject _sender,int _x,int _y,int _btn){
		if(_sender.m_id==81){
			c_sGsLogo _logo=bb_std_lang.as(c_sGsLogo.class,GameGlobals.g_game.m_gameScene);
			_logo.p_CloseMessageBox();
			_logo.p_OnLogoFadeIn();
			return true;
		}else{
			// Control 82 raises an error. It then falls through to false, as any other id does.
			if(_sender.m_id==82){
				bb_std_lang.error("");
			}
		}
		return false;
	}
}
