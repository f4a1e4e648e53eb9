/*
 * Click callback tied to a loading scene, which sets m_loadingScene during its init.
 */
package com.prinozo.mjwy;

class c_sLoadingEvent extends c_sCallback{
	c_sLoadingScene m_loadingScene=null;
	public final c_sLoadingEvent m_sLoadingEvent_new(){
		super.m_sCallback_new();
		return this;
	}
	@Override
	public final int p_OnClick(c_sObject t_sender,int t_mouseX,int t_mouseY,int t_button){
		if(t_sender.m_id==1){
		}
		return 0;
	}
}
