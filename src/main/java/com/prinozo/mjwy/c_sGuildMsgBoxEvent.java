/*
 * Handles button clicks for the guild message box shown in the current scene. For a recognised
 * button id it puts m_lv2form into its waiting state, sends the matching guild request built from
 * the box's parameters, closes the box and returns true; any other id returns false. Buttons 3011
 * to 3014 split the box's string parameter into a name and a player id, 3016 sends that string
 * unchanged, and 3004 sends the integer parameter. Button 3017 only waits and closes without
 * sending anything.
 */
package com.prinozo.mjwy;

class c_sGuildMsgBoxEvent extends c_sBaseMsgBoxEvent{
	/**
	 * Must be set before any click arrives; it supplies the waiting state and the scene whose
	 * message box is closed.
	 */
	c_sLv2UnionForm m_lv2form=null;
	public final c_sGuildMsgBoxEvent m_sGuildMsgBoxEvent_new(){
		super.m_sBaseMsgBoxEvent_new();
		return this;
	}
	@Override
	final public boolean p_OnFormClick(c_sObject t_obj,int x,int y,int z){
		c_sGuildMsgBox t_msgBox=bb_std_lang.as(c_sGuildMsgBox.class,GameGlobals.g_game.m_gameScene.m__gameMessageBox);
		if(t_obj.m_id==3011){
			// m_para_str is the member button's name, "<member name>_<player id>"; the name may hold
			// "_" itself, so the player id is the part after the last "_".
			String[] t_pstr=p_SplitNameId(t_msgBox.m_para_str);
			String t_Name=t_pstr[0];
			// The id part is trimmed before parsing, so "abc_ 42" yields 42.
			int t_pId=Integer.parseInt(t_pstr[1].trim());
			m_lv2form.p_SetWaitingState2(true);
			GameGlobals.g_gamenet.p_SendChangeGuildLeader(t_Name,t_pId);
			m_lv2form.m_scene.p_CloseMessageBox();
			return true;
		}else if(t_obj.m_id==3012){
			String[] t_pstr=p_SplitNameId(t_msgBox.m_para_str);
			String t_Name=t_pstr[0];
			int t_pId=Integer.parseInt(t_pstr[1].trim());
			m_lv2form.p_SetWaitingState2(true);
			GameGlobals.g_gamenet.p_SendUpToGuildViceLeader(t_Name,t_pId);
			m_lv2form.m_scene.p_CloseMessageBox();
			return true;
		}else if(t_obj.m_id==3013){
			String[] t_pstr=p_SplitNameId(t_msgBox.m_para_str);
			String t_Name=t_pstr[0];
			int t_pId=Integer.parseInt(t_pstr[1].trim());
			m_lv2form.p_SetWaitingState2(true);
			GameGlobals.g_gamenet.p_SendDownToGuildMember(t_Name,t_pId);
			m_lv2form.m_scene.p_CloseMessageBox();
			return true;
		}else if(t_obj.m_id==3014){
			String[] t_pstr=p_SplitNameId(t_msgBox.m_para_str);
			String t_Name=t_pstr[0];
			int t_pId=Integer.parseInt(t_pstr[1].trim());
			m_lv2form.p_SetWaitingState2(true);
			GameGlobals.g_gamenet.p_SendKickGuildMember(t_Name,t_pId);
			m_lv2form.m_scene.p_CloseMessageBox();
			return true;
		}else if(t_obj.m_id==3015){
			m_lv2form.p_SetWaitingState2(true);
			GameGlobals.g_gamenet.p_SendDissolveGuild();
			m_lv2form.m_scene.p_CloseMessageBox();
			return true;
		}else if(t_obj.m_id==3016){
			m_lv2form.p_SetWaitingState2(true);
			GameGlobals.g_gamenet.p_SendEditGuildNotice(t_msgBox.m_para_str);
			m_lv2form.m_scene.p_CloseMessageBox();
			return true;
		}else if(t_obj.m_id==3017){
			m_lv2form.p_SetWaitingState2(true);
			m_lv2form.m_scene.p_CloseMessageBox();
			return true;
		}else if(t_obj.m_id==3018){
			m_lv2form.p_SetWaitingState2(true);
			GameGlobals.g_gamenet.p_SendQuitGuild();
			m_lv2form.m_scene.p_CloseMessageBox();
			return true;
		}else if(t_obj.m_id==3004){
			m_lv2form.p_SetWaitingState2(true);
			GameGlobals.g_gamenet.p_SendCannelUpdateGuildTech(t_msgBox.m_para_int);
			m_lv2form.m_scene.p_CloseMessageBox();
			return true;
		}
		return false;
	}
	/**
	 * Splits at the last underscore, so "a_b_42" gives "a_b" and "42"; a string with no underscore
	 * comes back as a one-element array.
	 */
	static String[] p_SplitNameId(String t_str){
		int t_i=t_str.lastIndexOf("_");
		if(t_i<0){
			return new String[]{t_str};
		}
		return new String[]{t_str.substring(0,t_i),t_str.substring(t_i+1)};
	}
}
