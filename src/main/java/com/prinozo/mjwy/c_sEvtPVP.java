/*
 * Records a PVP battle result by building a report from the six message fields and appending it to
 * the city's PVP report list. It then refreshes the PVP form if that form is open.
 */
package com.prinozo.mjwy;

class c_sEvtPVP extends c_sEventMsg
{
	public final c_sEvtPVP m_sEvtPVP_new()
	{
		super.m_sEventMsg_new();
		return this;
	}

	@Override
	public final boolean p_OnParseMsg(String[] args)
	{
		boolean ret = false;
		if (bb_std_lang.length(args) != 6)
		{
			bb_std_lang.error("sEvtPVP Error");
			return ret;
		}

		//0:SVR_GS.PVP 1:isAttack   2:pid 3:name(;) 4 isWin   5 rank   
		GameGlobals.g_WriteLog("OnParseMsg :" + String.valueOf(Integer.parseInt(args[1].trim())) + " " + String.valueOf(Integer.parseInt(args[2].trim())) + " " + (args[3]) + " " + String.valueOf(Integer.parseInt(args[4].trim())) + " " + String.valueOf(Integer.parseInt(args[5].trim())));
		c_sBattleReport report = new c_sBattleReport().m_sBattleReport_new();
		report.m_isAttack = Integer.parseInt(args[1].trim());
		report.m_pId = Integer.parseInt(args[2].trim());
		report.m_name = args[3];
		report.m_time = 0;
		report.m_isWin = Integer.parseInt(args[4].trim());
		report.m_rank = Integer.parseInt(args[5].trim());
		// The receive time comes from the local tick count, while m_time stays 0.
		report.m_recvTime = NativeTime.GetTickCount();
		GameGlobals.g_gamecity.m_PVPReportList.p_AddLast26(report);
		GameGlobals.g_WriteLog("gamecity.PVPReportList OnParseMsg" + String.valueOf(GameGlobals.g_gamecity.m_PVPReportList.p_Count()));

		c_sLv2BaseForm form = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(21, true);
		// Trimming happens only while the PVP form (name id 21) is open. Above 100 reports, the
		// oldest are deleted from the front until 80 remain, PVPReportCount is set to 80 and the
		// form rebuilds every report. For example, 101 reports drop to 80 after 21 deletions.
		// Otherwise the form only adds the new report.
		if (form != null)
		{
			if (GameGlobals.g_gamecity.m_PVPReportList.p_Count() > 100)
			{
				while (GameGlobals.g_gamecity.m_PVPReportList.p_Count() > 80)
				{
					GameGlobals.g_gamecity.m_PVPReportList.p_Delete(0);
				}
				GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("PVPReportCount", 80, 0);
				bb_std_lang.as(c_sLv2PVPForm.class, form).p_ReCreateReport();
			}
			else
			{
				bb_std_lang.as(c_sLv2PVPForm.class, form).p_CreateMyReport();
			}
		}
		return true;
	}
}
