/*
 * Holds one army log record as plain int fields, filled either from a split text record by
 * p_AssignFrom2 or directly by p_Init9. c_sArmyQueue creates one of these for each enqueue call.
 */
package com.prinozo.mjwy;

// Class c_sArmyLog
class c_sArmyLog extends Object{
	int m_FrameIdx;
	int m_SlotId;
	int m_Line;
	int m_GId;
	int m_Camp;
	int m_ArmyId;
	int m_HP;
	int m_ATK;
	int m_INTL;
	int m_CD;
	int m_AttackSpeed;
	int m_MoveSpeed;
	int m_AttackRange;
	public c_sArmyLog(){
		m_FrameIdx = 0;
		m_SlotId = 0;
		m_Line = 0;
		m_GId = 0;
		m_Camp = 0;
		m_ArmyId = 0;
		m_HP = 0;
		m_ATK = 0;
		m_INTL = 0;
		m_CD = 0;
		m_AttackSpeed = 0;
		m_MoveSpeed = 0;
		m_AttackRange = 0;
	}
	public final c_sArmyLog m_sArmyLog_new(){
		return this;
	}
	/**
	 * Accepts only two record shapes. With 12 fields it sets frame, line, camp (index 2), group id
	 * (index 3), army id and the seven stats; with 4 fields it sets frame, line, slot and group
	 * id. Any other length leaves every field unchanged. Each field is trimmed before parsing, so
	 * " 5" gives 5. A non-numeric field throws partway, after earlier fields are already assigned.
	 * Always returns 0.
	 */
	public final int p_AssignFrom2(String[] t_infos){
		int t_len=bb_std_lang.length(t_infos);
		if(t_len==12){
			m_FrameIdx=(Integer.parseInt((t_infos[0]).trim()));
			m_Line=(Integer.parseInt((t_infos[1]).trim()));
			m_Camp=(Integer.parseInt((t_infos[2]).trim()));
			m_GId=(Integer.parseInt((t_infos[3]).trim()));
			m_ArmyId=(Integer.parseInt((t_infos[4]).trim()));
			m_HP=(Integer.parseInt((t_infos[5]).trim()));
			m_ATK=(Integer.parseInt((t_infos[6]).trim()));
			m_INTL=(Integer.parseInt((t_infos[7]).trim()));
			m_CD=(Integer.parseInt((t_infos[8]).trim()));
			m_AttackSpeed=(Integer.parseInt((t_infos[9]).trim()));
			m_MoveSpeed=(Integer.parseInt((t_infos[10]).trim()));
			m_AttackRange=(Integer.parseInt((t_infos[11]).trim()));
		}else{
			// The 4-field shape leaves camp, army id and all stats at their previous values.
			if(t_len==4){
				m_FrameIdx=(Integer.parseInt((t_infos[0]).trim()));
				m_Line=(Integer.parseInt((t_infos[1]).trim()));
				m_SlotId=(Integer.parseInt((t_infos[2]).trim()));
				m_GId=(Integer.parseInt((t_infos[3]).trim()));
			}
		}
		return 0;
	}
	public final int p_Init9(int t_frameidx,int t_line,int t_slot,int t_gid){
		this.m_FrameIdx=t_frameidx;
		this.m_Line=t_line;
		this.m_SlotId=t_slot;
		this.m_GId=t_gid;
		return 0;
	}
}
