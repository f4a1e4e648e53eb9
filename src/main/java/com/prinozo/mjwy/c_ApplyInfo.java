package com.prinozo.mjwy;

class c_ApplyInfo extends Object{
	int m_gId=0;
	int m_endTick=0;
	// An application to guild gId that blocks a new one for cdSecs seconds; (0,0) is a free slot.
	public final c_ApplyInfo m_ApplyInfo_new(){
		return this;
	}
	public final int p_Init18(int t_gId,int t_cdSecs){
		m_gId=t_gId;
		m_endTick=NativeTime.GetTickCount()+t_cdSecs*1000;
		return 0;
	}
	public final int p_GetCDTime(){
		int t_ms=m_endTick-NativeTime.GetTickCount();
		return t_ms>0 ? (t_ms+999)/1000 : 0;
	}
	public final boolean p_IsEffect(){
		return p_GetCDTime()==0;
	}
}
