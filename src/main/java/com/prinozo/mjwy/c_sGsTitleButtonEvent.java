/*
 * Routes title clicks by sender name: Enter switches to scene 2, Register to scene 3, and
 * "uiLayer" or any other name does nothing. Every path returns 1.
 */
package com.prinozo.mjwy;

class c_sGsTitleButtonEvent extends c_sCallback{
	c_sGsTitle m_scene=null;
	public final c_sGsTitleButtonEvent m_sGsTitleButtonEvent_new(){
		super.m_sCallback_new();
		return this;
	}
	@Override
	public final int p_OnClick(c_sObject _sender,int _x,int _y,int _clickTime){
		String t_str=_sender.m_name;
		if(t_str.compareTo("btTitleEnter")==0){
			GameGlobals.g_game.p_ChangeScene(2,-1,-1);
		}else{
			if(t_str.compareTo("btTitleReg")==0){
				GameGlobals.g_game.p_ChangeScene(3,-1,-1);
			}else{
				if(t_str.compareTo("uiLayer")==0){
				}
			}
		}
		
		return 1;
	}
}
