/*
 * Timed event for one army group. While looping, it refreshes the group's march countdown once per
 * second. When it finishes, it requests fresh group data over the network if the group still
 * exists and bit 1 of m_act is set.
 */
package com.prinozo.mjwy;

// Class c_sArmyTimeEvent
class c_sArmyTimeEvent extends c_sTimeEvent{
	int m_aId;
	int m_act;
	int m_lastTick;
	String m_text;
	public c_sArmyTimeEvent(){
		m_aId = 0;
		m_act = 0;
		m_lastTick = 0;
		m_text = "";
	}
	public final c_sArmyTimeEvent m_sArmyTimeEvent_new(){
		super.m_sTimeEvent_new();
		return this;
	}
	@Override
	public final int p_EventFinish(int t_tick){
		if(GameGlobals.g_gamecity.p_FindArmyGroupById(m_aId)!=null){
			if((m_act&1)!=0){
				GameGlobals.g_gamenet.p_SendGetArmyGroup(m_aId);
			}
		}
		return 0;
	}
	@Override
	public final int p_EventLoop(int t_tick){
		if(m_lastTick==0){
			m_lastTick=t_tick;
		}
		if(t_tick>=m_lastTick+1000){
			m_lastTick=t_tick;
			p_UpdateMapMarchObj();
		}
		return 0;
	}
	public final int p_UpdateMapMarchObj(){
		// The remaining time is start plus duration minus the last tick: 10000+60000-25000 gives
		// 45000, which becomes 45 seconds, and negative results are clamped to 0. The marker at
		// the group's target cell is updated only in scene 7, with bit 1 of m_act set and the
		// group in state 1.
		int t_tt=m_initTime+m_time-m_lastTick;
		int t_curSec=t_tt/1000;
		if(t_curSec<0){
			t_curSec=0;
		}
		m_text=GameGlobals.g_game.p_Sec2TimeString(t_curSec,false);
		if((GameGlobals.g_game.m_gameSceneId)==7){
			if((m_act&1)!=0){
				c_sArmyGroup t_ag=GameGlobals.g_gamecity.p_FindArmyGroupById(m_aId);
				if(t_ag!=null&&t_ag.m_state==1){
					c_sArmyMarchObj t_obj=bb_std_lang.as(c_sGsWorld.class, GameGlobals.g_game.m_gameScene).m_gamemap.p_FindArmyMarchObj(bb_sg_gamecity.g_CPos2PosId(t_ag.p_GetToX(),t_ag.p_GetToY()));
					if(t_obj!=null){
						t_obj.p_SetTimeVal(t_ag.m_index,t_curSec);
					}
				}
			}
		}
		return 0;
	}
}
