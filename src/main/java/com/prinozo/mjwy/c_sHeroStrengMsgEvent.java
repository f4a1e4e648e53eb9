/*
 * Handles the save prompt shown when the player leaves the strengthen form with gains. Save (110)
 * closes the box, sends the save for the form's hero and discards the form. Cancel (111) closes
 * the box and discards the form without saving. m_strengForm must be set before any click.
 */
package com.prinozo.mjwy;

class c_sHeroStrengMsgEvent extends c_sBaseMsgBoxEvent
{
	c_sHeroStrengthenForm m_strengForm = null;

	public final c_sHeroStrengMsgEvent m_sHeroStrengMsgEvent_new(){
		super.m_sBaseMsgBoxEvent_new();
		return this;
	}	
	
	@Override
	public final boolean p_OnFormClick(c_sObject _sender, int _wparam, int _lparam, int _action)
	{
		boolean ret = true;
		int m_id = _sender.m_id;
		if (m_id == 110) 
		{
			GameGlobals.g_game.m_gameScene.p_CloseMessageBox();
			GameGlobals.g_gamenet.p_SendSaveHeroTraining(m_strengForm.m_heroId);
			m_strengForm.p_Discard();
		} 
		else if (m_id == 111) 
		{
			GameGlobals.g_game.m_gameScene.p_CloseMessageBox();
			m_strengForm.p_Discard();
		} 
		else 
		{
			ret = false;
		}
		
		return ret;
	}
}
