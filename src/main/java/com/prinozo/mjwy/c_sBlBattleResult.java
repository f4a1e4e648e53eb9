/*
 * Battle log entry that ends the battle: two seconds after its frame's tick, it switches the scene
 * to battle state 3 with the stored result and marks itself done.
 */
package com.prinozo.mjwy;

class c_sBlBattleResult extends c_sBattleLogFrame{
	int m_result=0;
	public final c_sBlBattleResult m_sBlBattleResult_new(){
		super.m_sBattleLogFrame_new();
		return this;
	}
	public final int p_Init18(int _frame,int _result){
		this.m_frame=_frame;
		this.m_uId=0;
		this.m_frameAct=1;
		this.m_result=_result;
		return 0;
	}
	@Override
	public final int p_Start2(c_sBattleUnitObj _unit,int _timeline){
		// Before the 2000 ms delay has passed, the call changes nothing, so it has to be called
		// again on later loops.
		if(_timeline>=this.m_scene.p_GetFrameTick(this.m_frame)+2000){
			m_scene.p_ChgBattleState(3,this.m_result,0);
			m_state=2;
		}
		return 0;
	}
}
