/*
 * A confirmation box that, on OK, moves the game to a stored scene with two stored parameters,
 * first running the market's account-change step when m_isChangingAccound is set. p_SetInfo4 adds
 * the labels, the OK button and an optional cancel button and records the target.
 */
package com.prinozo.mjwy;

class c_sGoSceneMsgBox extends c_sBaseMessageBox
{
	c_sTextfield m_lbText;
	int m_gotoScene;
	c_sButton m_btChgScene;
	int m_lparam;
	int m_wparam;
	boolean m_isChangingAccound;
	public c_sGoSceneMsgBox()
	{
		m_lbText = null;
		m_gotoScene = -1;
		m_btChgScene = null;
		m_lparam = -1;
		m_wparam = -1;
		m_isChangingAccound = false;
	}
	public final c_sGoSceneMsgBox m_sGoSceneMsgBox_new()
	{
		super.m_sBaseMessageBox_new();
		return this;
	}
	@Override
	public final int p_OnDiscard()
	{
		if (m_lbText != null)
		{
			m_lbText.p_Discard();
		}
		return 0;
	}
	@Override
	public final int p_OnOkClick()
	{
		// A negative scene (the exit box's -1) ends the program quietly.
		if (m_gotoScene >= 0)
		{
			// When m_WEB_THIRDPARTY_USER is 1 the OK click does nothing.
			if (GameGlobals.g_game.m_market.m_WEB_THIRDPARTY_USER != 1)
			{
				if (m_isChangingAccound == true)
				{
					GameGlobals.g_game.m_market.p_OnChangeAccount();
				}
				GameGlobals.g_game.p_ChangeScene(m_gotoScene, m_lparam, m_wparam);
				// The auto-login step counter is reset after every scene change made here.
				GameGlobals.g_game.m_autoLoginStep = 0;
			}
		}
		else
		{
			bb_std_lang.error("");
		}
		return 0;
	}
	/**
	 * An empty title or text skips that label, leaving m_lbText null, which p_OnDiscard allows
	 * for. The OK button gets id 73 and the box's form event; lp and wp are passed unchanged to
	 * p_ChangeScene.
	 */
	public final int p_SetInfo4( String title, String text, int gotoScene, boolean backbt, int lp, int wp )
	{
		if (title.length() != 0)
		{
			bb_display.g_Display.p_NewTextfield(m_group, m_formBg.m_x, m_formBg.m_y - 152, GameGlobals.g_game.m_fontLabel, title, -1, -1, 36);
		}
		if (text.length() != 0)
		{
			m_lbText = bb_display.g_Display.p_NewTextfield(m_group, m_formBg.m_x + 0, m_formBg.m_y - 20, GameGlobals.g_game.m_fontLabel, text, 420, 170, 36);
		}
		m_gotoScene = gotoScene;
		m_btChgScene = p_CreateButton4("btChgScene", 72, 112, 120, m_scene.m_baseResource, 400, GameGlobals.g_langmgr.p_Get3("UI", "Common", "Ok", false), 0, 1, null, 0, 0);
		m_btChgScene.p_SetID(73);
		m_btChgScene.p_AddCallback(m_formEvent);
		if (backbt == true)
		{
			p_CreateButton4("btCancel", 72, -112, 120, m_scene.m_baseResource, 400, GameGlobals.g_langmgr.p_Get3("UI", "Common", "Cancel", false), 0, 1, null, 0, 0);
		}
		m_lparam = lp;
		m_wparam = wp;
		return 0;
	}
}
