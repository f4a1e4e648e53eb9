/*
 * Message-box event whose form click closes the scene's current message box and returns false.
 */
package com.prinozo.mjwy;

class c_sChatMsgEvent extends c_sBaseMsgBoxEvent
{
	public final c_sChatMsgEvent m_sChatMsgEvent_new()
	{
		super.m_sBaseMsgBoxEvent_new();
		return this;
	}
	
	@Override
	public final boolean p_OnFormClick(c_sObject obj, int id, int selectIndex, int selectItem)
	{
		GameGlobals.g_game.m_gameScene.p_CloseMessageBox();
		return false;
	}
}
