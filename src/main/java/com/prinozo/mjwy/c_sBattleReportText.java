/*
 * Shows one PVP report line in the form's report view. p_Init59 creates an empty text field
 * stacked by report index, and p_SetReportInfo fills it from a c_sBattleReport.
 */
package com.prinozo.mjwy;

class c_sBattleReportText {
	c_sTextfield m_reportText = null;
	int m_pId = 0;
	String m_reportStr = "";
	String m_winText = "";
	String m_temp_Str = "";
	String m_timeText = "";

	public final c_sBattleReportText m_sBattleReportText_new() {
		return this;
	}

	public final int p_Discard() {
		if (this.m_reportText != null) {
			this.m_reportText.p_Discard();
		}
		return 0;
	}

	public final int p_Init59(c_sLv2PVPForm form) {
		// Rows are 45 pixels apart; index 2 sits at y 90.
		int localy = form.m_reportIndex * 45;
		this.m_reportText = bb_display.g_Display.p_NewTextfield(
				form.m_reportView, 0, localy, GameGlobals.g_game.m_fontS, "",
				284, 90, 9);
		this.m_reportText.p_SetReferencePoint(2);
		return 0;
	}

	/**
	 * Picks the sentence template by attack flag, then fills placeholders in the order TIME, NAME,
	 * FLAG, STRING.
	 */
	public final int p_SetReportInfo(c_sBattleReport report) {
		this.m_pId = report.m_pId;
		if (report.m_isAttack == 2) {
			this.m_reportStr = GameGlobals.g_langmgr.p_Get3("UI",
					"PVP", "briefText1", false);
		} else {
			this.m_reportStr = GameGlobals.g_langmgr.p_Get3("UI",
					"PVP", "briefText2", false);
		}
		if (report.m_isWin == 1) {
			this.m_winText = GameGlobals.g_langmgr.p_Get3("UI",
					"PVP", "isWin", false);
		} else {
			this.m_winText = GameGlobals.g_langmgr.p_Get3("UI",
					"PVP", "noWin", false);
		}
		if (report.m_rank > 0) {
			this.m_temp_Str = GameGlobals.g_langmgr.p_Get3("UI",
					"PVP", "rankChange", false);
			this.m_temp_Str = bb_std_lang.replace(this.m_temp_Str, "{VAL}",
					String.valueOf(report.m_rank));
		} else {
			this.m_temp_Str = GameGlobals.g_langmgr.p_Get3("UI",
					"PVP", "rankSame", false);
		}
		// Seconds since the report arrived, dividing GetTickCount's milliseconds by 1000; added to
		// m_time to age the report.
		int _timemum = (NativeTime.GetTickCount() - report.m_recvTime) / 1000;
		GameGlobals.g_WriteLog("_timemum" + String.valueOf(_timemum)
				+ "_reportinfo.time" + String.valueOf(report.m_time));
		// A total of exactly -1 gets its own text; other totals fall into ranges of up to 10 s, 60
		// s, an hour, a day, or beyond.
		if (report.m_time + _timemum == -1) {
			this.m_timeText = GameGlobals.g_langmgr.p_Get3("UI",
					"PVP", "lbReportTime1", false);
		} else if (report.m_time + _timemum <= 10) {
			this.m_timeText = GameGlobals.g_langmgr.p_Get3("UI",
					"PVP", "lbReportTime2", false);
		} else if (report.m_time + _timemum <= 60) {
			this.m_timeText = GameGlobals.g_langmgr.p_Get3("UI",
					"PVP", "lbReportTime3", false);
		} else if (report.m_time + _timemum <= 3600) {
			// e.g. m_time 100 received 30000 ms ago gives 130 seconds, shown as 130 / 60 = 2 plus
			// the minutes suffix.
			this.m_timeText = String.valueOf((report.m_time + _timemum) / 60)
					+ GameGlobals.g_langmgr.p_Get3("UI", "PVP",
							"lbReportTime4", false);
		} else if (report.m_time + _timemum <= 86400) {
			this.m_timeText = String.valueOf((report.m_time + _timemum) / 3600)
					+ GameGlobals.g_langmgr.p_Get3("UI", "PVP",
							"lbReportTime5", false);
		} else {
			this.m_timeText = String.valueOf((report.m_time + _timemum) / 86400)
					+ GameGlobals.g_langmgr.p_Get3("UI", "PVP",
							"lbReportTime6", false);
		}
		this.m_reportStr = bb_std_lang.replace(this.m_reportStr, "{TIME}",
				this.m_timeText);
		this.m_reportStr = bb_std_lang.replace(this.m_reportStr, "{NAME}",
				report.m_name);
		this.m_reportStr = bb_std_lang.replace(this.m_reportStr, "{FLAG}",
				this.m_winText);
		this.m_reportStr = bb_std_lang.replace(this.m_reportStr, "{STRING}",
				this.m_temp_Str);
		this.m_reportText.p_SetValue(this.m_reportStr);
		return 0;
	}
}
