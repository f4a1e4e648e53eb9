/*
 * Handles clicks in a message box: a click on the object with id 81 shows the activity indicator
 * at 0.5 and sends a rebuild-city request, while any other click returns false as unhandled.
 */
package com.prinozo.mjwy;

class c_sGameOverMsgBoxEvent extends c_sBaseMsgBoxEvent
{

	public final c_sGameOverMsgBoxEvent m_sGameOverMsgBoxEvent_new()
	{
		super.m_sBaseMsgBoxEvent_new();
		return this;
	}

	@Override
	public final boolean p_OnFormClick(c_sObject t_pObj, int t_x, int t_y, int t_flag)
	{
		boolean bhandle = true;
		if (t_pObj.m_id == 81)
		{
			GameGlobals.g_game.m_gameScene.p_SetActivityIndicator(true, 0.5f);
			GameGlobals.g_gamenet.p_SendRebuildCity();
		}
		else
		{
			bhandle = false;
		}
		return bhandle;
	}
}
