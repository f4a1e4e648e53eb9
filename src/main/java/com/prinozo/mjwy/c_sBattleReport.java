/*
 * Plain record of one PVP battle report, read by c_sBattleReportText to build its text.
 */
package com.prinozo.mjwy;

class c_sBattleReport {
	int m_isAttack = 0;
	int m_pId = 0;
	String m_name = "";
	int m_time = 0;
	int m_isWin = 0;
	int m_rank = 0;
	int m_recvTime = 0;

	public final c_sBattleReport m_sBattleReport_new() {
		return this;
	}
}
