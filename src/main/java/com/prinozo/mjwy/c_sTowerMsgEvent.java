/*
 * Handles clicks in a message box opened by the tower screen. It maps the clicked object's id to a
 * network request or to the auto-mode setup, then closes the box. m_tForm must be set before a
 * click arrives, and m_objId decides what a click on id 1011 confirms.
 */
package com.prinozo.mjwy;

class c_sTowerMsgEvent extends c_sBaseMsgBoxEvent
{
	c_sLv2Tower m_tForm=null;
	int m_objId=0;
	String m_objName="";
	public final c_sTowerMsgEvent m_sTowerMsgEvent_new()
	{
		super.m_sBaseMsgBoxEvent_new();
		return this;
	}
	@Override
	public final boolean p_OnFormClick(c_sObject t_object,int t_x,int t_y,int t_button)
	{
		if(t_object.m_id==1006){
			GameGlobals.g_gamenet.p_SendBuySupplyBox(1);
			// Each request puts the tower form into its waiting state.
			this.m_tForm.p_SetWaitingState2(true);
		}
		else{
			if(t_object.m_id==1007){
				GameGlobals.g_gamenet.p_SendBabelHearten();
				this.m_tForm.p_SetWaitingState2(true);
			}
			else{
				if(t_object.m_id==1011){
					// For id 1011, a request is sent only when m_objId is 1000 or 1019; any other
					// value just closes the box.
					if(this.m_objId==1000){
						GameGlobals.g_gamenet.p_SendResetBabelByCP();
						this.m_tForm.p_SetWaitingState2(true);
					}
					if(this.m_objId==1019){
						GameGlobals.g_gamenet.p_SendBabelLeaveChallenges();
						this.m_tForm.p_SetWaitingState2(true);
					}
				}
				else{
					if(t_object.m_id==1012){
						// m_form must be a c_sBabelAutoBox here. A target level of 0 shows an
						// error, closes the box and returns early, leaving the tower form
						// unchanged.
						int t_level=bb_std_lang.as(c_sBabelAutoBox.class, this.m_form).p_GetTargetLevel();
						if(t_level==0){
							GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("UI","MsgPop","BabelTargetError",false),2000,0,100);
							GameGlobals.g_game.m_gameScene.p_CloseMessageBox();
							return false;
						}
						this.m_tForm.m_autoModeTargetLevel=t_level;
						int t_new_autodraft=bb_std_lang.as(c_sBabelAutoBox.class, this.m_form).p_GetAutoDraft();
						// Auto-draft is sent only when it differs from the battle config value.
						if(GameGlobals.g_game.m_battleCfg.m_BabelAutoDraft != t_new_autodraft){
							GameGlobals.g_gamenet.p_SendBabelSetAutoDraft(t_new_autodraft);
						}
						this.m_tForm.p_ShowArmyForm(121);
					}
				}
			}
		}
		// Every path except the zero-level early return reaches this close, including unmatched
		// ids.
		GameGlobals.g_game.m_gameScene.p_CloseMessageBox();
		return false;
	}
}
