/*
 * Confirms paid task actions in a message box. OK (id 1008) sends the request chosen by the
 * originating button id. Every click closes the box.
 */
package com.prinozo.mjwy;

class c_sLv2TaskMsgEvent extends c_sBaseMsgBoxEvent{
	c_sLv2TaskForm m_tForm;
	String m_objname;
	int m_objId;
	c_sLv2TaskMsgEvent(){
		m_tForm=null;
		m_objname="";
		m_objId=0;
	}
	public final c_sLv2TaskMsgEvent m_sLv2TaskMsgEvent_new(){
		super.m_sBaseMsgBoxEvent_new();
		return this;
	}
	@Override public final boolean p_OnFormClick(c_sObject t_obj,int t_x,int t_y,int t_key){
		if(t_obj.m_id==1008){
			// The stored name keeps the form "x_a_b_cost", and all three numbers are sent.
			if(m_objId==1004){
				String[] t_obs=bb_std_lang.split(m_objname,"_");
				GameGlobals.g_gamenet.p_SendCompletedTaskByCP(Integer.parseInt(t_obs[1].trim()),Integer.parseInt(t_obs[2].trim()),Integer.parseInt(t_obs[3].trim()));
				m_tForm.p_SetWaitingState2(true);
			}
			else if(m_objId==1005){
				GameGlobals.g_gamenet.p_SendResetDailyTaskByCP();
				m_tForm.p_SetWaitingState2(true);
			}
		}
		// Runs for OK, Cancel and any other click, so the box always closes.
		GameGlobals.g_game.m_gameScene.p_CloseMessageBox();
		return false;
	}
}
