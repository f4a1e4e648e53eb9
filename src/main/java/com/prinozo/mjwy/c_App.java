package com.prinozo.mjwy;

/**
 * Base of the game's app class. Creating it creates the device that calls the On* methods, which
 * the game overrides; each returns 0 by default.
 */
class c_App{
	public final c_App m_App_new(){
		(new c_AppDevice()).m_AppDevice_new(this);
		return this;
	}
	public int p_OnCreate(){
		return 0;
	}
	public int p_OnUpdate(){
		return 0;
	}
	public int p_OnRender(){
		return 0;
	}
	public int p_OnSuspend(){
		return 0;
	}
	public int p_OnResume(){
		return 0;
	}
	public int p_OnKeyboardShow(int t_width,int t_height){
		return 0;
	}
	public int p_OnKeyboardHide(){
		return 0;
	}
	public int p_OnInputFieldGetFocus(xdInputfield t_inputfield){
		return 0;
	}
}
