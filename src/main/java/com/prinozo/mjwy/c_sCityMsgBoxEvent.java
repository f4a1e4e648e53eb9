/*
 * Handles the confirm button (ID 81) of the claim-code message box. It reads the typed code and
 * shows an error for an empty code or for one longer than 32 characters. Otherwise it sends the
 * code to the network layer, shows the activity indicator and closes the box. Any other button ID
 * returns false, which marks the click as unhandled.
 */
package com.prinozo.mjwy;

class c_sCityMsgBoxEvent extends c_sBaseMsgBoxEvent
{
	String            m__text;

	public c_sCityMsgBoxEvent()
	{
		this.m__text = "";
	}

	public final c_sCityMsgBoxEvent m_sCityMsgBoxEvent_new()
	{
		super.m_sBaseMsgBoxEvent_new();
		return this;
	}

	@Override
	public final boolean p_OnFormClick(c_sObject _sender, int _btId, int _x, int _y)
	{
		boolean bHandle = true;
		c_sGiftCodeBox msgbox;
		if(_sender.m_id == 81)
		{
			// Get claim code from message box.
			msgbox = bb_std_lang.as(c_sGiftCodeBox.class, GameGlobals.g_game.m_gameScene.m__gameMessageBox);
			// When the current message box is not a c_sGiftCodeBox, nothing is done, but the
			// method still returns true.
			if(msgbox != null)
			{
				this.m__text = msgbox.m_codeInput.p_GetValue();
				if(this.m__text.length() == 0)
				{
					GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error", "Game.UseClaimCode", "CodeIsEmpty", false), 2000, 0, 100);
				}
				else
				{
					// The limit is 32 characters: a 33-character code gets the InvalidCode message
					// and is not sent.
					if(this.m__text.length() > 32)
					{
						GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error", "Game.UseClaimCode", "InvalidCode", false), 2000, 0, 100);
					}
					else
					{
						GameGlobals.g_gamenet.p_SendUseClaimCode(msgbox.m_codeInput.p_GetValue());
						GameGlobals.g_game.m_gameScene.p_SetActivityIndicator(true, 0.5f);
						GameGlobals.g_game.m_gameScene.p_CloseMessageBox();
					}
				}
			}
		}
		else
		{
			bHandle = false;
		}
		return bHandle;
	}

}
