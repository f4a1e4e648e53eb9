/*
 * Base timed event: it starts at m_initTime and lasts m_time ms. The manager calls p_EventLoop on
 * each pass and p_EventFinish once the span has passed; both are overridable and do nothing here.
 */
package com.prinozo.mjwy;

class c_sTimeEvent
{
	int m_initTime;			// 初始时间
	int m_time;				// 毫秒计算的耗时
	int m_eventTypeID;		// 事件类型ID
	// ****************************************
	public final c_sTimeEvent m_sTimeEvent_new(){
	// ****************************************
		return this;
	}
	public int p_EventFinish(int nowTime){
		// ----------------------------------
		return 0;
	}
	public int p_EventLoop(int nowTime){
		// ----------------------------------
		return 0;
	}
	public final int p_Discard(){
		// ----------------------------
		return 0;
	}
}
