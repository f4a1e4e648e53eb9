/*
 * Applies a recharge result by adding the received amounts to CP and TotalRecharge, reporting the
 * coin gain and purchase to the market object and requesting the VIP property. On a map scene it
 * also refreshes the top bar and shows a success message.
 */
package com.prinozo.mjwy;

class c_sEvtRC extends c_sEventMsg
{
	int m_cp_r;
	int m_cp;
	String m_text;

	public c_sEvtRC()
	{
		m_cp_r = -1;
		m_cp = -1;
		m_text = "";
	}

	public final c_sEvtRC m_sEvtRC_new()
	{
		super.m_sEventMsg_new();
		return this;
	}

	@Override
	public final boolean p_OnParseMsg(String[] args)
	{
		boolean ret = false;
		if (bb_std_lang.length(args) != 3)
		{
			bb_std_lang.error("sEvtRC Error");
		}
		else
		{
			if (GameGlobals.g_gamecity != null)
			{
				int cpold = GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP");
				int cpold_r = GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("TotalRecharge");
				// args[1] is added to TotalRecharge and args[2] to CP; both are increments, which
				// is why the old values are read first.
				m_cp_r = Integer.parseInt(args[1].trim());
				m_cp = Integer.parseInt(args[2].trim());
				GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("CP", m_cp + cpold, 0);
				GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("TotalRecharge", m_cp_r + cpold_r, 0);
				GameGlobals.g_WriteLog(" cp " + String.valueOf(m_cp) + " cp_r:" + String.valueOf(m_cp_r));

				GameGlobals.g_game.m_market.p_OnCoinGain("Recharge", "CP", m_cp, m_cp + cpold);
				// Integer division by 10 drops the remainder, so a recharge of 95 reports 9.
				GameGlobals.g_game.m_market.p_OnIAPSuccess(m_cp_r / 10, "RMB", "");
				GameGlobals.g_gamenet.p_SendGetProperty("VIP", false, true);
			}
			// This check sits outside the city null test, so with no city both fields stay -1 and
			// the m_cp > 0 test skips the message.
			if (GameGlobals.g_game.m_gameSceneId == 6 || GameGlobals.g_game.m_gameSceneId == 7)
			{
				c_sGsMap map = bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene);
				map.m_mapTopBar.p_Update();
				if (m_cp > 0)
				{
					// When CP exceeds the recharge amount, the difference is shown as a bonus:
					// m_cp_r 100 and m_cp 120 fill {VAL} with 100, {ADDONVAL} with 20 and
					// {TOTALVAL} with 120.
					if (m_cp > m_cp_r)
					{
						m_text = bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI", "Recharge", "SuccessEx", false), "{VAL}", String.valueOf(m_cp_r));
						m_text = bb_std_lang.replace(m_text, "{ADDONVAL}", String.valueOf(m_cp - m_cp_r));
						m_text = bb_std_lang.replace(m_text, "{TOTALVAL}", String.valueOf(m_cp));
						map.p_ShowMessage(GameGlobals.g_gameconfig.p_TextImageApply(m_text, ""), 5000, 0, 100);
					}
					else
					{
						map.p_ShowMessage(GameGlobals.g_gameconfig.p_TextImageApply(bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI", "Recharge", "Success", false), "{VAL}", String.valueOf(m_cp)), ""), 5000, 0, 100);
					}
				}
			}
			ret = true;
		}
		return ret;
	}
}
