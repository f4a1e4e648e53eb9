/*
 * Keeps one unit's battle log frames in a list, tagged with the slot and unit id from p_Init16.
 * Frames are appended, removed and read from the front. After p_Discard the list is null, so no
 * other method may be called.
 */
package com.prinozo.mjwy;

class c_sUnitLogs {
	c_List12 m_logFrames=new c_List12().m_List_new();
	int m_slotId=0;
	int m_uId=0;
	public final c_sUnitLogs m_sUnitLogs_new(){
		return this;
	}
	/**
	 * The first argument is ignored. The second becomes the slot and the third the unit id.
	 */
	public final int p_Init16(int _x,int _y,int _z){
		m_slotId=_y;
		m_uId=_z;
		return 0;
	}
	public final boolean p_AddLast12(c_sBattleLogFrame _newFrame){
		m_logFrames.p_AddLast12(_newFrame);
		return true;
	}
	public final int p_Remove11(c_sBattleLogFrame _frame){
		if(_frame!=null){
			m_logFrames.p_Remove11(_frame);
		}
		return 0;
	}
	public final int p_Discard(){
		m_logFrames.p_Clear2();
		m_logFrames=null;
		return 0;
	}
	/**
	 * An empty list gives null instead of reaching the list's own p_First.
	 */
	public final c_sBattleLogFrame p_First(){
		if(m_logFrames.p_Count()>0){
			return m_logFrames.p_First();
		}
		return null;
	}
}
