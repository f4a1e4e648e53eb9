/*
 * Queue of server event messages. p_OnRecvMsg splits a comma-separated line, picks an event class
 * from the first field, lets that event parse all the fields, and appends it only when parsing
 * succeeds. Unknown codes are logged and dropped. p_PopBuildEvent later finds and removes the
 * first queued city-build or world-build event that matches a location and level, so each event is
 * consumed at most once.
 */
package com.prinozo.mjwy;

class c_sGameEvtMsgManager
{
	c_List31 m_eventList = new c_List31().m_List_new();
	String[] m__txts = bb_std_lang.emptyStringArray;

	public final c_sGameEvtMsgManager m_sGameEvtMsgManager_new()
	{
		return this;
	}

	public final int p_Clear2()
	{
		// Each event is removed while enumerating, and the list is then cleared, so it ends empty.
		c_Enumerator27 t_eIt = m_eventList.p_ObjectEnumerator();
		while (t_eIt.p_HasNext()) {
			c_sEventMsg t_pEvt = t_eIt.p_NextObject();
			m_eventList.p_Remove26(t_pEvt);
		}
		m_eventList.p_Clear2();
		return 0;
	}

	public final int p_Discard()
	{
		p_Clear2();
		m_eventList = null;
		return 0;
	}

	public final int p_OnRecvMsg(String data)
	{
		// Empty data is ignored, and nothing is queued.
		if (data.length() == 0) {
		} else {
			m__txts = bb_std_lang.split(data, ",");
			c_sEventMsg t_pEvt = null;
			// A split with no parts raises an error before index 0 is read.
			if (bb_std_lang.length(m__txts) < 1) {
				bb_std_lang.error("OnRecvMsg ERROR:" + data);
			}
			// The first field is the op code; comparison is exact and case-sensitive, so "b"
			// matches nothing.
			String t_op = m__txts[0];
			if (t_op.compareTo("B") == 0) {
				t_pEvt = new c_sEvtCityBuild().m_sEvtCityBuild_new();
			} else if (t_op.compareTo("T") == 0) {
				t_pEvt = new c_sEvtWorldBuild().m_sEvtWorldBuild_new();
			} else if (t_op.compareTo("A") == 0) {
				t_pEvt = new c_sEvtArmy().m_sEvtArmy_new();
			} else if (t_op.compareTo("O") == 0) {
				t_pEvt = new c_sEvtOwner().m_sEvtOwner_new();
			} else if (t_op.compareTo("AT") == 0) {
				t_pEvt = new c_sEvtAttack().m_sEvtAttack_new();
			} else if (t_op.compareTo("RC") == 0) {
				t_pEvt = new c_sEvtRC().m_sEvtRC_new();
			} else if (t_op.compareTo("GK") == 0) {
				t_pEvt = new c_sEvtGuildKickout().m_sEvtGuildKickout_new();
			} else if (t_op.compareTo("GJ") == 0) {
				t_pEvt = new c_sEvtGuildJoin().m_sEvtGuildJoin_new();
			} else if (t_op.compareTo("GD") == 0) {
				t_pEvt = new c_sEvtGuildDenial().m_sEvtGuildDenial_new();
			} else if (t_op.compareTo("PVPR") == 0) {
				t_pEvt = new c_sEvtPVP().m_sEvtPVP_new();
			} else if (t_op.compareTo("BVIP") == 0) {
				t_pEvt = new c_sEvtBVIP().m_sEvtBVIP_new();
			} else if (t_op.compareTo("GVIP") == 0) {
				t_pEvt = new c_sEvtGVIP().m_sEvtGVIP_new();
			} else if (t_op.compareTo("MIL") == 0) {
				t_pEvt = new c_sEvtMIL().m_sEvtMIL_new();
			}
			if (t_pEvt == null) {
				GameGlobals.g_WriteLog("!!!!!!not found msg stuct:" + data + " [0]:" + m__txts[0]);
			} else {
				GameGlobals.g_WriteLog(" OnRecvMsg:" + data);
				// Only events whose ParseMsg returns true are queued, so a known code with a
				// malformed body is dropped after logging.
				if (t_pEvt.p_ParseMsg(m__txts)) {
					m_eventList.p_AddLast31(t_pEvt);
				}
			}
		}
		return 0;
	}

	public final c_sEventMsg p_PopBuildEvent(int buildinginlv, int wx, int wy, int level)
	{
		c_sEventMsg t_pRet = null;
		c_Enumerator27 t_eIt = m_eventList.p_ObjectEnumerator();
		while (t_eIt.p_HasNext()) {
			c_sEventMsg t_pEvt = t_eIt.p_NextObject();
			// Passing -1 for buildinginlv skips city-build events, so only world-build events are
			// matched. For example, (-1, 10, 20, 3) returns a queued "T" event at 10,20 with level
			// 3.
			if (buildinginlv != -1 && t_pEvt.m_op.compareTo("B") == 0) {
				c_sEvtCityBuild t_pCityBuild = bb_std_lang.as(c_sEvtCityBuild.class, t_pEvt);
				if (t_pCityBuild.m_loc == buildinginlv && t_pCityBuild.m_level == level) {
					t_pRet = t_pEvt;
				}
			} else if (t_pEvt.m_op.compareTo("T") == 0) {
				c_sEvtWorldBuild t_pWorldBuild = bb_std_lang.as(c_sEvtWorldBuild.class, t_pEvt);
				if (t_pWorldBuild.m_x == wx && t_pWorldBuild.m_y == wy && t_pWorldBuild.m_level == level) {
					t_pRet = t_pEvt;
				}
			}
			// The first match is removed and returned, so later duplicates stay queued for the
			// next pop; the result is null when nothing matches.
			if (t_pRet != null) {
				m_eventList.p_Remove26(t_pRet);
				break;
			}
		}
		return t_pRet;
	}
}
