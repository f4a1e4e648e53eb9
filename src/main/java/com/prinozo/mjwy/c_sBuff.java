/*
 * Timed buff keyed by name and level: it stores its duration, the tick when it was last set, and
 * the config reloaded from the game config on each set.
 */
package com.prinozo.mjwy;

class c_sBuff extends c_sObjData{
	int m_Time=0;
	int m_UpdateTick=0;
	String m_KeyName="";
	c_sBuffCfg m_cfg=null;
	public final c_sBuff m_sBuff_new(String _key,int _lvl,int _keepTime){
		super.m_sObjData_new();
		m_KeyName=_key;
		m_Level=_lvl;
		m_Time=_keepTime;
		m_UpdateTick=NativeTime.GetTickCount();
		m_cfg=GameGlobals.g_gameconfig.p_GetBuffCfg(m_KeyName,m_Level);
		return this;
	}
	public final c_sBuff m_sBuff_new2(){
		super.m_sObjData_new();
		return this;
	}
	/**
	 * A tick of 0 means "now"; the result is the duration minus whole elapsed ticks/1000, floored
	 * at 0, e.g. 30 with 12500 elapsed gives 18.
	 */
	public final int p_LeftTime(int _tick){
		int now=_tick;
		if(_tick==0){
			now=NativeTime.GetTickCount();
		}
		int _del=(now-m_UpdateTick)/1000;
		int lt=m_Time-_del;
		if(lt<0){
			lt=0;
		}
		return lt;
	}
	/**
	 * Restarts the countdown with the new duration instead of adding to what is left.
	 */
	public final int p_UpdateBuf(int _lvl,int _keepTime){
		m_Level=_lvl;
		m_Time=_keepTime;
		m_UpdateTick=NativeTime.GetTickCount();
		m_cfg=GameGlobals.g_gameconfig.p_GetBuffCfg(m_KeyName,m_Level);
		return 0;
	}
}
