/*
 * Handles the confirm button (id 109) of a gem box in the level-2 gem form. It either buys the
 * skill maximum or devours the gem named by m_objName, then sets the form waiting and closes the
 * box; every click returns false.
 */
package com.prinozo.mjwy;

class c_sCardsCombineMsgEvent extends c_sBaseMsgBoxEvent{
	public final c_sCardsCombineMsgEvent m_sCardsCombineMsgEvent_new(){
		super.m_sBaseMsgBoxEvent_new();
		return this;
	}
	public final boolean p_OnFormClick(c_sObject t_sender,int t_x,int t_y,int t_button){
		if(t_sender.m_id==109){
			if(m_objId==1016){
				GameGlobals.g_gamenet.p_SendBuySkillMax();
				m_ccForm.m_form.p_SetWaitingState2(true);
			}else{
				// m_objName has the form prefix_list_index. "bag" picks a bag gem by uuid, and any
				// other list picks an equipped gem of hero m_hid. A name with fewer than three
				// parts sends nothing.
				String[] t_ret=bb_std_lang.split(m_objName,"_");
				if(bb_std_lang.length(t_ret)>2){
					if(t_ret[1].compareTo("bag")==0){
						c_sSkillGemItem t_gi=m_ccForm.m_bagGemItemList.p_Get2(Integer.parseInt(t_ret[2].trim()));
						GameGlobals.g_gamenet.p_SendDevourSkill(t_gi.m_skillGem.m_uuid);
						m_ccForm.m_form.p_SetWaitingState2(true);
					}else{
						c_sSkillGemItem t_gi2=m_ccForm.m_equipGemItemList.p_Get2(Integer.parseInt(t_ret[2].trim()));
						GameGlobals.g_gamenet.p_SendDevourSkillByHero(m_ccForm.m_hid,t_gi2.m_skillGem.m_s);
						m_ccForm.m_form.p_SetWaitingState2(true);
					}
				}
			}
			GameGlobals.g_game.m_gameScene.p_CloseMessageBox();
		}
		return false;
	}
	c_sLv2GemBox m_ccForm=null;
	String m_objName="";
	int m_objId=0;
}
