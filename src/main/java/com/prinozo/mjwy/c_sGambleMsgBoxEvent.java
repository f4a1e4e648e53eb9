/*
 * Message box click handler: button 81 calls the game's assist jump with arguments 0 and 1, button
 * 82 closes the current level-2 form, and every click then closes the message box.
 */
package com.prinozo.mjwy;

class c_sGambleMsgBoxEvent extends c_sBaseMsgBoxEvent
{
	c_sGambleForm m_parentForm = null;

	public final c_sGambleMsgBoxEvent m_sGambleMsgBoxEvent_new()
	{
		super.m_sBaseMsgBoxEvent_new();
		return this;
	}

	@Override
	public final boolean p_OnFormClick(c_sObject sender, int x, int y, int button)
	{
		int t_id = sender.m_id;
		if (t_id == 81) {
			GameGlobals.g_game.p_AssistJump2(0, 1, -1, -1, null);
		} else if (t_id == 82) {
			GameGlobals.g_game.m_gameScene.p_CloseCurrentLv2Form();
		}
		GameGlobals.g_game.m_gameScene.p_CloseMessageBox();
		return true;
	}
}
