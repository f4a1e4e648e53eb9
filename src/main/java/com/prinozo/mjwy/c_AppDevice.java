package com.prinozo.mjwy;

/**
 * Joins the native app to the game's c_App: registers the devices with the graphics, input, audio
 * and app modules, and forwards each native call to the app.
 */
class c_AppDevice extends xdApp{
	c_App m_app=null;
	xdInputfield m__lastField=null;
	public final c_AppDevice m_AppDevice_new(c_App t_app){
		this.m_app=t_app;
		bb_graphics.g_SetGraphicsDevice(graphics);
		bb_input.g_SetInputDevice(input);
		bb_audio.g_SetAudioDevice(audio);
		bb_app.g_device=this;
		return this;
	}
	public int OnCreate(){
		return m_app.p_OnCreate();
	}
	public int OnUpdate(){
		return m_app.p_OnUpdate();
	}
	/**
	 * Rendering is bracketed by the graphics module's begin and end. The resource manager is pumped
	 * here, on the GL thread, because binding a loaded image uploads its texture.
	 */
	public int OnRender(){
		bb_graphics.g_BeginRender();
		bb_resource.g_resmanager.p_Update2(0);
		m_app.p_OnRender();
		bb_graphics.g_EndRender();
		return 0;
	}
	public int OnSuspend(){
		return m_app.p_OnSuspend();
	}
	public int OnResume(){
		return m_app.p_OnResume();
	}
	public int OnKeyboardShow(int t_width,int t_height){
		return m_app.p_OnKeyboardShow(t_width,t_height);
	}
	public int OnKeyboardHide(){
		return m_app.p_OnKeyboardHide();
	}
	/**
	 * A null field means no field has focus any more.
	 */
	public int OnInputFieldGetFocus(xdInputfield t_field){
		m__lastField=t_field;
		return m_app.p_OnInputFieldGetFocus(t_field);
	}
}
