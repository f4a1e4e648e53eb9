/*
 * Loops a move transition. When a move ends in scene 7 on an object with id 1, its name is split
 * on "_" and parts 1 to 5 give start x, start y, target x, target y and time. The object then
 * jumps back to the start and moves again. For example, "a_0_0_100_50_2000" resets it to (0,0) and
 * moves it to (100,50) with time 2000. The name needs at least six parts, or indexing throws.
 */
package com.prinozo.mjwy;

// Class c_sArrowTransEvent
class c_sArrowTransEvent extends c_sCallback{
	String[] m_textinfo;
	public c_sArrowTransEvent(){
		m_textinfo = bb_std_lang.emptyStringArray;
	}
	public final c_sArrowTransEvent m_sArrowTransEvent_new(){
		super.m_sCallback_new();
		return this;
	}
	@Override
	public final int p_OnTransMoveEnd(c_sObject t_o){
		if(GameGlobals.g_game.m_gameSceneId==7){
			if(t_o.m_id==1){
				this.m_textinfo=bb_std_lang.split(t_o.m_name,"_");
				int t_sx=Integer.parseInt((this.m_textinfo[1]).trim());
				int t_sy=Integer.parseInt((this.m_textinfo[2]).trim());
				int t_tx=Integer.parseInt((this.m_textinfo[3]).trim());
				int t_ty=Integer.parseInt((this.m_textinfo[4]).trim());
				int t_time=Integer.parseInt((this.m_textinfo[5]).trim());
				t_o.p_SetXY(t_sx,t_sy);
				t_o.p_TransMove2(t_tx,t_ty,t_time,true);
			}
		}
		return 0;
	}
}
