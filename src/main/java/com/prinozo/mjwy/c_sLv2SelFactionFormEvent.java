/*
 * Handles clicks and rotation-end callbacks for the faction selection form. A click with id 100
 * picks a faction by the number in the clicked object's name. A click with id 102 asks for
 * confirmation in a message box. Any object with id 101 keeps spinning.
 */
package com.prinozo.mjwy;

class c_sLv2SelFactionFormEvent extends c_sLv2FormEvent{
	String m__text;
	c_sLv2SelFactionFormEvent(){
		m__text="";
	}
	public final c_sLv2SelFactionFormEvent m_sLv2SelFactionFormEvent_new(){
		super.m_sLv2FormEvent_new();
		return this;
	}
	@Override public final boolean p_OnFormClick(c_sObject t_obj,int t_x,int t_y,int t_key){
		c_sLv2SelFactionForm t_selForm=bb_std_lang.as(c_sLv2SelFactionForm.class,m_form);
		switch(t_obj.m_id){
		case 100:
			// The object's name must hold an integer, surrounded by spaces at most; otherwise
			// parseInt throws.
			t_selForm.p_SelectFaction(Integer.parseInt(t_obj.m_name.trim()));
			return true;
		case 102:
			// The prompt key is built from the focused faction's id, so for an id of 3 it reads
			// "SelFaction3".
			m__text=GameGlobals.g_langmgr.p_Get3("UI","MsgBox","SelFaction"+String.valueOf(t_selForm.m_FactionIds[t_selForm.m_focusIdx]),false);
			c_sCommonMessageBox t_msg=bb_std_lang.as(c_sCommonMessageBox.class,GameGlobals.g_game.m_gameScene.p_MessageBox(new c_sCommonMessageBox().m_sCommonMessageBox_new(),t_selForm.m_msgBoxEvent,0));
			t_msg.p_SetInfo3(GameGlobals.g_gameconfig.p_TextImageApply(m__text,""),"",null);
			// The OK button reuses the clicked object's name, so the form's message box event can
			// tell which button opened the box.
			t_msg.p_CreateOkButton(t_obj.m_name,81,GameGlobals.g_langmgr.p_Get3("UI","Common","Ok",false),null,0,0);
			t_msg.p_CreateCancelButton("btCancel",72,GameGlobals.g_langmgr.p_Get3("UI","Common","Cancel",false),null,0,0);
			t_msg.p_Show();
			return true;
		}
		return false;
	}
	@Override public final int p_OnTransRotationEnd(c_sObject t_obj){
		// Each time a rotation finishes, the angle is reset and a new full turn of 2000 is
		// started, so the object spins without stopping.
		if(t_obj.m_id==101){
			t_obj.p_TransRotation2(0.0f,0);
			t_obj.p_TransRotation2(360.0f,2000);
		}
		return 0;
	}
}
