/*
 * Handles clicks on the gift-code box, which it reads from the scene's current message box.
 * Control 101 reads the editor's text, shows an error message for empty input or input over 32
 * characters, and otherwise sends the code, turns on the activity indicator and closes the box.
 * Control 102 only closes the box.
 */
package com.prinozo.mjwy;

class c_sGetCodeEvent extends c_sBaseMsgBoxEvent
{
	String m__text;
	public c_sGetCodeEvent() { m__text = ""; }
	public final c_sGetCodeEvent m_sGetCodeEvent_new()
	{
		super.m_sBaseMsgBoxEvent_new();
		return this;
	}
	@Override
	public final boolean p_OnFormClick( c_sObject sobj, int x, int y, int btn )
	{
		if (sobj.m_id == 101)
		{
			c_sGiftCodeBox g = bb_std_lang.as(c_sGiftCodeBox.class, GameGlobals.g_game.m_gameScene.m__gameMessageBox);
			m__text = g.m_codeInput.p_GetValue();
			if (m__text.length() == 0)
			{
				GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error", "Game.UseClaimCode", "CodeIsEmpty", false), 2000, 0, 100);
			}
			else
			{
				if (m__text.length() > 32)
				{
					GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error", "Game.UseClaimCode", "InvalidCode", false), 2000, 0, 100);
				}
				else
				{
					GameGlobals.g_gamenet.p_SendUseClaimCode(g.m_codeInput.p_GetValue());
					GameGlobals.g_game.m_gameScene.p_SetActivityIndicator(true, 0.5f);
					GameGlobals.g_game.m_gameScene.p_CloseMessageBox();
				}
			}
			// Control 101 reports the click handled even when validation fails, so the box stays
			// open for another try.
			return true;
		}
		else
		{
			if (sobj.m_id == 102)
			{
				GameGlobals.g_game.m_gameScene.p_CloseMessageBox();
			}
		}
		return false;
	}
}
