/*
 * A message box for entering a gift code: p_initBoxInfo builds a title, a background image, a code
 * editor and a tip label, and the focus handler shows and hides the tip like a placeholder.
 */
package com.prinozo.mjwy;

class c_sGiftCodeBox extends c_sCommonMessageBox
{
	c_Editor m_codeInput;
	c_sTextfield m_lbTip;
	public c_sGiftCodeBox()
	{
		m_codeInput = null;
		m_lbTip = null;
	}
	public final c_sGiftCodeBox m_sGiftCodeBox_new()
	{
		super.m_sCommonMessageBox_new();
		return this;
	}
	@Override
	public final int p_OnDiscard()
	{
		if (m_codeInput != null)
		{
			m_codeInput.p_Discard();
			m_codeInput = null;
		}
		if (m_lbTip != null)
		{
			m_lbTip.p_Discard();
		}
		super.p_OnDiscard();
		return 0;
	}
	/**
	 * The tip hides while the code editor holds focus and reappears when focus goes to another
	 * field while the editor is empty; with no focused field it follows the editor's contents.
	 * p_initBoxInfo must have run first, since m_codeInput and m_lbTip are used without checks.
	 */
	@Override
	public final int p_OnInputFieldGetFocus( xdInputfield inputfield )
	{
		if (inputfield != null)
		{
			if (inputfield == m_codeInput.m_inputfield.m_inputfield)
			{
				m_lbTip.p_Hidden();
			}
			else
			{
				if (m_codeInput.p_GetValue().length() == 0)
				{
					m_lbTip.p_Show();
				}
			}
		}
		else
		{
			if (m_codeInput.p_GetValue().length() == 0)
			{
				m_lbTip.p_Show();
			}
			else
			{
				m_lbTip.p_Hidden();
			}
		}
		return 0;
	}
	public final int p_initBoxInfo()
	{
		bb_display.g_Display.p_NewTextfield(m_group, m_formBg.m_x, m_formBg.m_y - 152, GameGlobals.g_game.m_fontLabel, GameGlobals.g_langmgr.p_Get3("UI", "MsgBox", "ExchangeTitle", false), -1, -1, 36);
		c_sImage i = bb_display.g_Display.p_NewImage(m_group, m_formBg.m_x, m_formBg.m_y + 88, "sheetLv2Bg/msg_bg_0002.png", 0, (float)0.0);
		i.p_SetReferencePoint(7);
		m_codeInput = p_CreateEditor(m_group, i.m_x, i.m_y - 20, 328, 40, GameGlobals.g_game.m_fontEdit, bb_color.g_Colors.p_White(), bb_color.g_Colors.p_Transparent(), "", 0, 0, 32, 1);
		// The tip is placed at the editor's own position, so it overlays the empty input.
		m_lbTip = bb_display.g_Display.p_NewTextfield(m_group, i.m_x, i.m_y - 20, GameGlobals.g_game.m_fontLabel, GameGlobals.g_langmgr.p_Get3("UI", "MsgBox", "ExchangeText", false), -1, -1, 36);
		return 0;
	}
}
