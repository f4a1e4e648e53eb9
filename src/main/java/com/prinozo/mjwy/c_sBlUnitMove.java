/*
 * Battle log entry that moves a unit to a logical position. It finishes at once in p_Start2,
 * handing the motion to the unit's move action and its radar marker, so p_Doing and p_Finish have
 * nothing to do.
 */
package com.prinozo.mjwy;

class c_sBlUnitMove extends c_sBattleLogFrame{
	public final c_sBlUnitMove m_sBlUnitMove_new(){
		super.m_sBattleLogFrame_new();
		return this;
	}
	@Override
	public final int p_Doing(c_sBattleUnitObj _unit,int _timeline){
		return 0;
	}
	@Override
	public final int p_Finish(c_sBattleUnitObj _unit,int _timeline){
		return 0;
	}
	public final int p_Init54(int _frame,int _uid,float _pos){
		this.m_frameAct=3;
		this.m_frame=_frame;
		this.m_uId=_uid;
		this.m_pos=_pos;
		return 0;
	}
	@Override
	public final int p_Start2(c_sBattleUnitObj _unit,int _timeline){
		// Marked done immediately; the movement itself runs on as a timed transition.
		this.m_state=2;
		int _scPos=m_scene.p_LogicPos2ScenePos(m_pos);
		// Move time = frame ms × 1000 / move speed × 1.5, e.g. 100 × 1000 / 100 × 1.5 = 1500 ms.
		int _movTime=(int)(GameGlobals.g_gameconfig.m_BATTLESCENE_FRAME_MS*1000/_unit.m_Attribute.m_MoveSpeed*1.5f);
		_unit.p_ChangeAction(1,_scPos,_movTime);
		if(_unit.m_radarImg!=null){
			int _radarPos=m_scene.p_LogicPos2RadarPos(m_pos);
			// The radar marker keeps its y and moves over the same duration as the unit.
			_unit.m_radarImg.p_TransMove2(_radarPos,_unit.m_radarImg.m_y,_movTime,true);
		}
		return 0;
	}
}
