package com.prinozo.mjwy;

class UpdateMsgBoxEvent extends BaseMsgBoxEvent {
	public final UpdateMsgBoxEvent p_UpdateMsgBoxEvent_new(){
		super.p_BaseMsgBoxEvent_new();
		return this;
	}
	@Override
	public final boolean p_OnFormClick(GameObject _sender,int _x,int _y,int _btn){
		if(_sender.m_id==81){
			// This assumes the current scene is a GsLogo. The box closes before the fade-in
			// resumes.
			GsLogo _logo=bb_std_lang.as(GsLogo.class,GameGlobals.g_game.m_gameScene);
			_logo.p_CloseMessageBox();
			_logo.p_OnLogoFadeIn();
			return true;
		}else{
			if(_sender.m_id==82){
				bb_std_lang.error("");
			}
		}
		return false;
	}
}
