/*
 * Sends the task form's button clicks to tab switches, network requests or paid-confirmation
 * message boxes, based on the clicked object's id. Many ids carry their parameters in the object's
 * name as "_"-separated fields. Each request that is sent puts the form into its waiting state.
 * Paid actions pass the form, the name and the id to a c_sLv2TaskMsgEvent, which sends the request
 * only if the player confirms.
 */
package com.prinozo.mjwy;

class c_sLv2TaskEvent extends c_sLv2FormEvent{
	String[] m_textInfo;
	String m_tip;
	c_sLv2TaskEvent(){
		m_textInfo=bb_std_lang.emptyStringArray;
		m_tip="";
	}
	public final c_sLv2TaskEvent m_sLv2TaskEvent_new(){
		super.m_sLv2FormEvent_new();
		return this;
	}
	@Override public final boolean p_OnFormClick(c_sObject t_obj,int t_x,int t_y,int t_key){
		c_sLv2TaskForm t_tForm=bb_std_lang.as(c_sLv2TaskForm.class,m_form);
		switch(t_obj.m_id){
		case 1001:
			// Ids 1001, 1002 and 1009 switch the form to views 1, 2 and 0.
			t_tForm.p_Change(1);
			return true;
		case 1002:
			t_tForm.p_Change(2);
			return true;
		case 1003:
			m_textInfo=bb_std_lang.split(t_obj.m_name,"_");
			// The name needs at least three fields, such as "t_5_2", which sends (5, 2). Otherwise
			// nothing is sent and the click is not consumed.
			if(bb_std_lang.length(m_textInfo)>2){
				GameGlobals.g_gamenet.p_SendFinishPrimaryTask(Integer.parseInt(m_textInfo[1].trim()),Integer.parseInt(m_textInfo[2].trim()));
				t_tForm.p_SetWaitingState2(true);
			}
			break;
		case 1004:
			m_textInfo=bb_std_lang.split(t_obj.m_name,"_");
			// Fields 1 and 2 are parsed only so that a malformed name throws before the box opens.
			// The confirm handler parses them again.
			Integer.parseInt(m_textInfo[1].trim());
			Integer.parseInt(m_textInfo[2].trim());
			// Field 3 is the cost shown in the prompt, so "t_5_2_50" displays 50 in place of
			// {VAL}.
			int t_cost=Integer.parseInt(m_textInfo[3].trim());
			c_sCommonMessageBox t_msg=bb_std_lang.as(c_sCommonMessageBox.class,GameGlobals.g_game.m_gameScene.p_MessageBox(new c_sCommonMessageBox().m_sCommonMessageBox_new(),t_tForm.m_sMsgboxEvent,0));
			t_msg.p_CreateOkButton("btMsgBuy",1008,GameGlobals.g_langmgr.p_Get3("UI","Common","Ok",false),null,0,0);
			t_msg.p_CreateCancelButton("btCancel",72,GameGlobals.g_langmgr.p_Get3("UI","Common","Cancel",false),null,0,0);
			// The box's event needs the form, name and id, so that OK (id 1008) can tell a paid
			// task completion from a paid reset.
			bb_std_lang.as(c_sLv2TaskMsgEvent.class,t_msg.m_formEvent).m_tForm=t_tForm;
			bb_std_lang.as(c_sLv2TaskMsgEvent.class,t_msg.m_formEvent).m_objname=t_obj.m_name;
			bb_std_lang.as(c_sLv2TaskMsgEvent.class,t_msg.m_formEvent).m_objId=t_obj.m_id;
			t_msg.m_layer.p_ToLast();
			t_msg.p_Show();
			t_msg.p_SetInfo3(GameGlobals.g_gameconfig.p_TextImageApply(bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI","MsgBox","FinishTaskByCP",false),"{VAL}",String.valueOf(t_cost)),""),"",null);
			return true;
		case 1005:
			// Free resets are used while the reset count is below the free limit. After that, a
			// reset costs DailyTaskResetPrice and must be confirmed.
			if(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("DailyTaskResetsNum")<GameGlobals.g_gameconfig.m_DailyTaskFreeResetTimes){
				GameGlobals.g_gamenet.p_SendResetDailyTask();
				m_form.p_SetWaitingState2(true);
			}
			else{
				m_tip=GameGlobals.g_langmgr.p_Get3("UI","MsgBox","DailyTaskRefreshByCP",false);
				m_tip=bb_std_lang.replace(m_tip,"{VAL}",String.valueOf(GameGlobals.g_gameconfig.m_DailyTaskResetPrice));
				c_sCommonMessageBox t_msg2=bb_std_lang.as(c_sCommonMessageBox.class,GameGlobals.g_game.m_gameScene.p_MessageBox(new c_sCommonMessageBox().m_sCommonMessageBox_new(),t_tForm.m_sMsgboxEvent,0));
				t_msg2.p_CreateOkButton("btMsgBuy",1008,GameGlobals.g_langmgr.p_Get3("UI","Common","Ok",false),null,0,0);
				t_msg2.p_CreateCancelButton("btCancel",72,GameGlobals.g_langmgr.p_Get3("UI","Common","Cancel",false),null,0,0);
				bb_std_lang.as(c_sLv2TaskMsgEvent.class,t_msg2.m_formEvent).m_tForm=t_tForm;
				bb_std_lang.as(c_sLv2TaskMsgEvent.class,t_msg2.m_formEvent).m_objname=t_obj.m_name;
				bb_std_lang.as(c_sLv2TaskMsgEvent.class,t_msg2.m_formEvent).m_objId=t_obj.m_id;
				t_msg2.m_layer.p_ToLast();
				t_msg2.p_Show();
				t_msg2.p_SetInfo3(GameGlobals.g_gameconfig.p_TextImageApply(m_tip,""),"",null);
			}
			return true;
		case 1006:
			m_textInfo=bb_std_lang.split(t_obj.m_name,"_");
			// The name needs at least two fields, and field 1 is the daily task whose award is
			// claimed.
			if(bb_std_lang.length(m_textInfo)>1){
				GameGlobals.g_gamenet.p_SendAcceptDailyTaskAward(Integer.parseInt(m_textInfo[1].trim()));
				m_form.p_SetWaitingState2(true);
			}
			return true;
		case 1007:
			GameGlobals.g_gamenet.p_SendAcceptAllDailyTaskAward();
			m_form.p_SetWaitingState2(true);
			return true;
		case 1009:
			t_tForm.p_Change(0);
			return true;
		case 1011:
			// The guide manager is notified before the jump, and the form closes afterwards. The
			// object's name is the jump parameter.
			GameGlobals.g_gamecity.m_GuideMgr.p_OnClickGuideTaskJump();
			GameGlobals.g_WriteLog("jump, param:"+t_obj.m_name);
			GameGlobals.g_game.p_AssistJump(t_obj.m_name,null);
			m_form.p_Close_PushOut();
			return true;
		case 1012:
			// The whole name is the guide task id, and the completion marker on the bottom bar is
			// hidden.
			GameGlobals.g_gamenet.p_SendFinishGuideTask(Integer.parseInt(t_obj.m_name.trim()));
			m_form.p_SetWaitingState2(true);
			bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_mapBottomBar.p_SetGuideCompleteObjVisible(false);
			return true;
		}
		return false;
	}
	@Override public final int p_OnTransAlphaEnd(c_sObject t_obj){
		// The name works as a flag, alternating between fading to 0.5 and fading to 0.0. Each
		// fade's end starts the next one, so the object blinks.
		if(t_obj.m_name.compareTo("1")==0){
			t_obj.p_TransAlpha2(0.5f,500);
			t_obj.p_SetName("0");
		}
		else{
			t_obj.p_TransAlpha2(0.0f,500);
			t_obj.p_SetName("1");
		}
		return 0;
	}
}
