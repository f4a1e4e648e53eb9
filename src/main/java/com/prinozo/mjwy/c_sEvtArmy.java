/*
 * Parses a five-field army result message and turns it into a chat notice. Fields 1 to 4 hold the
 * army id, the action, a victory flag and a terrain flag. In scenes 6 and 7 the army is looked up,
 * a language template is chosen by action and outcome, and the army's one-based number replaces
 * "{VAL}". The task manager is then told of the event. A wrong field count raises an error
 * instead.
 */
package com.prinozo.mjwy;

class c_sEvtArmy extends c_sEventMsg {
	int m_aId = 0;
	int m_act = 0;
	int m_vectory = 0;
	int m_getTerrain = 0;
	public final c_sEvtArmy m_sEvtArmy_new() {
		super.m_sEventMsg_new();
		return this;
	}
	@Override
	public final boolean p_OnParseMsg(String[] p_cmdlist) {
		boolean p_handle = false;
		// Field 0 is never read, and any count other than five ends here with the result false.
		if (bb_std_lang.length(p_cmdlist)!=5) {
			bb_std_lang.error("sEvtArmy Error");
		}else{
			this.m_aId=Integer.parseInt(p_cmdlist[1].trim());
			this.m_act=Integer.parseInt(p_cmdlist[2].trim());
			this.m_vectory=Integer.parseInt(p_cmdlist[3].trim());
			this.m_getTerrain=Integer.parseInt(p_cmdlist[4].trim());
			
			// Outside scenes 6 and 7 the fields are still stored and the message counts as
			// handled, but no chat line or task update happens.
			if (GameGlobals.g_game.m_gameSceneId==6||
				GameGlobals.g_game.m_gameSceneId==7) {
				c_sArmyGroup p_army = GameGlobals.g_gamecity.p_FindArmyGroupById(this.m_aId);
				if (p_army==null) {
					GameGlobals.g_WriteLog("sEvtArmy Error, army is not exist. aid ="+String.valueOf(this.m_aId));
					// An unknown army id only logs and returns false, which also skips the task
					// manager.
					return p_handle;
				}
				// The chat shows the army's position counting from 1, so index 0 prints as 1.
				int p_armyNo = p_army.m_index+1;
				String p_msgvalue = "";
				// Actions 1 to 4 each pick a success or failure template by whether the victory
				// flag equals 1. Any other action value adds no chat line but still reaches the
				// task manager below.
				if (this.m_act==1) {
					//掠夺胜利
					if (this.m_vectory==1) {
						p_msgvalue = GameGlobals.g_langmgr.p_Get3("UI","ChatMsg","PlunderSuccess",false);
						p_msgvalue = bb_std_lang.replace(p_msgvalue,"{VAL}",String.valueOf(p_armyNo));
						GameGlobals.g_gamecity.m_ChatMgr.p_AddMsgToChat(-2,"",p_msgvalue);
					}else{
						//掠夺失败
						p_msgvalue = GameGlobals.g_langmgr.p_Get3("UI","ChatMsg","PlunderFail",false);
						p_msgvalue = bb_std_lang.replace(p_msgvalue,"{VAL}",String.valueOf(p_armyNo));
						GameGlobals.g_gamecity.m_ChatMgr.p_AddMsgToChat(-2,"",p_msgvalue);
					}
				}else if (this.m_act==2) {
					if (this.m_vectory==1) {
						p_msgvalue = GameGlobals.g_langmgr.p_Get3("UI","ChatMsg","DestorySuccess",false);
						p_msgvalue = bb_std_lang.replace(p_msgvalue,"{VAL}",String.valueOf(p_armyNo));
						GameGlobals.g_gamecity.m_ChatMgr.p_AddMsgToChat(-2,"",p_msgvalue);
					}else{
						p_msgvalue = GameGlobals.g_langmgr.p_Get3("UI","ChatMsg","DestoryFail",false);
						p_msgvalue = bb_std_lang.replace(p_msgvalue,"{VAL}",String.valueOf(p_armyNo));
						GameGlobals.g_gamecity.m_ChatMgr.p_AddMsgToChat(-2,"",p_msgvalue);
					}
				}else if (this.m_act==3) {
					if (this.m_vectory==1) {
						// Only a victorious action 3 also checks the terrain flag, which chooses
						// between two success texts.
						if (this.m_getTerrain==1) {
							p_msgvalue = GameGlobals.g_langmgr.p_Get3("UI","ChatMsg","AttackSuccessGetField",false);
							p_msgvalue = bb_std_lang.replace(p_msgvalue,"{VAL}",String.valueOf(p_armyNo));
							GameGlobals.g_gamecity.m_ChatMgr.p_AddMsgToChat(-2,"",p_msgvalue);
						}else{
							p_msgvalue = GameGlobals.g_langmgr.p_Get3("UI","ChatMsg","AttackSuccess",false);
							p_msgvalue = bb_std_lang.replace(p_msgvalue,"{VAL}",String.valueOf(p_armyNo));
							GameGlobals.g_gamecity.m_ChatMgr.p_AddMsgToChat(-2,"",p_msgvalue);
						}
					}else{
						p_msgvalue = GameGlobals.g_langmgr.p_Get3("UI","ChatMsg","AttackFail",false);
						p_msgvalue = bb_std_lang.replace(p_msgvalue,"{VAL}",String.valueOf(p_armyNo));
						GameGlobals.g_gamecity.m_ChatMgr.p_AddMsgToChat(-2,"",p_msgvalue);
					}
				}else if (this.m_act==4) {
					if (this.m_vectory==1) {
						p_msgvalue = GameGlobals.g_langmgr.p_Get3("UI","ChatMsg","AttackingSuccess",false);
						p_msgvalue = bb_std_lang.replace(p_msgvalue,"{VAL}",String.valueOf(p_armyNo));
						GameGlobals.g_gamecity.m_ChatMgr.p_AddMsgToChat(-2,"",p_msgvalue);
					}else{
						p_msgvalue = GameGlobals.g_langmgr.p_Get3("UI","ChatMsg","AttackingFail",false);
						p_msgvalue = bb_std_lang.replace(p_msgvalue,"{VAL}",String.valueOf(p_armyNo));
						GameGlobals.g_gamecity.m_ChatMgr.p_AddMsgToChat(-2,"",p_msgvalue);
					}
				}
				GameGlobals.g_gamecity.m_TaskMgr.p_OnArmyEventMsg(this.m_aId,this.m_act,this.m_vectory,this.m_getTerrain);
			}
			p_handle = true;
		}
		return p_handle;
	}
}
