/*
 * Handles clicks on the registration scene's buttons, choosing the action by the sender's name.
 */
package com.prinozo.mjwy;

class c_sGsRegButtonEvent extends c_sCallback{
	public final c_sGsRegButtonEvent m_sGsRegButtonEvent_new(){
		super.m_sCallback_new();
		return this;
	}
	// Returns 0 when the registration form fails validation, 1 otherwise
	@Override
	public final int p_OnClick(c_sObject _sender,int _x,int _y,int _event){
		// Assumes the active scene is the registration scene whose editors are read below.
		c_sGsReg _scene=bb_std_lang.as(c_sGsReg.class,GameGlobals.g_game.m_gameScene);
		String _ev=_sender.m_name;
		if(_ev.compareTo("btRegSubmit")==0){
			if(_scene.m_editUser.p_GetValue().length()==0){
				_scene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error","Auth.Register","NameIsRequired",false),2000,0,100);
				return 0;
			}else if(_scene.m_editPwd.p_GetValue().length()==0){
				_scene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error","Auth.Register","PasswordIsRequired",false),2000,0,100);
				return 0;
			}else if(_scene.m_editRePwd.p_GetValue().length()==0 || _scene.m_editPwd.p_GetValue().compareTo(_scene.m_editRePwd.p_GetValue())!=0){
				_scene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error","Auth.Register","RePasswordError",false),2000,0,100);
				return 0;
			}else{
				int _strlen=_scene.m_editPwd.p_GetValue().length();
				// Lengths from 4 to 20 inclusive pass; 3 or 21 characters are rejected.
				if(_strlen<4 || _strlen>20){
					_scene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error","Auth.Register","PasswordError",false),2000,0,100);
					return 0;
				}else{
					// The confirmation is sent, which equals the password at this point; the
					// indicator stays on until the scene's p_OnRegSuccess or p_OnRegFailed clears
					// it.
					GameGlobals.g_gamenet.p_SendRegister(_scene.m_editUser.p_GetValue(),_scene.m_editRePwd.p_GetValue(),"");
					_scene.p_SetActivityIndicator(true,0.5f);
				}
			}
		}else if(_ev.compareTo("btRegGoBack")==0){
			_sender.p_SetBoundScale(0.0f);
			_scene.p_SetActivityIndicator(true,0.5f);
			GameGlobals.g_game.p_ChangeScene(2,0,-1);
		}
		return 1;
	}
}
