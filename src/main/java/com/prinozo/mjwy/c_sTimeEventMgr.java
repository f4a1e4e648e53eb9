/*
 * Keeps three lists of timed events (build, study and army) and advances them from p_OnLoop at
 * most once per 500 ms of the supplied or system tick. Each pass calls p_EventLoop on every event,
 * then p_EventFinish on any event whose initTime plus time has passed. An event is removed and
 * discarded only if it is still overdue after its finish hook, so the hook can extend it by moving
 * its times. The add methods update a matching event in place or append a new one, converting
 * seconds to milliseconds and adding one second; while m_isPause is set, passes use m_pauseTick as
 * the time.
 */
package com.prinozo.mjwy;

// 定时任务管理器
class c_sTimeEventMgr
{
	/**
	 * Slots hold the build, study and army lists at indices 0, 1 and 2, filled in by the
	 * constructor.
	 */
	c_List35[] m_timeEventList = new c_List35[3];
	/**
	 * Time at which the last pass started; p_Clear2 resets it to 0.
	 */
	int m_lastEventTime = 0;		// 上一次任务循环结束
	boolean m_isPause = false;			// 是否暂停
	int m_pauseTick = 0;			// 暂停时记录的时间
	/**
	 * Time used by the latest p_OnLoop call; p_Tick reads it when no pause tick is stored.
	 */
	int m_nowTime = 0;				// 当前计算的定时时间
	// --------------------------------------------
	c_List35 m_buildEventList = new c_List35().m_List_new();			// 3种任务列表
	c_List35 m_armyEventList = new c_List35().m_List_new();
	c_List35 m_studyEventList = new c_List35().m_List_new();
	// ********************************************************
	public final c_sTimeEventMgr m_sTimeEventMgr_new(){
	// ********************************************************
		m_timeEventList[0] = m_buildEventList;
		m_timeEventList[1] = m_studyEventList;
		m_timeEventList[2] = m_armyEventList;
		// ------------------
		return this;
	}
	// -----------------------------------------------------------
	public final int p_OnLoop(int nowTime){
		// -------------------------------------------------------
		if(m_isPause){
			// While paused, the stored pause tick replaces whatever time the caller passed.
			nowTime = m_pauseTick;
		}else if(nowTime == 0){
			// A nowTime of 0 means read the system tick.
			nowTime = NativeTime.GetTickCount();
		}
		// -------------------------
		m_nowTime = nowTime;
		// ---------------------------------------
		// 任务循环周期控制为0.5s
		// -----------------
		if(m_nowTime >= m_lastEventTime + 500){
			// Throttle example: with m_lastEventTime at 1000, a call at 1300 does nothing, while
			// one at 1500 runs a pass and moves the mark to 1500, the actual time rather than the
			// old mark plus 500.
			m_lastEventTime = m_nowTime;
			// -----------------------
			for(int i = 0; i <= 2; i = i + 1){
				// ---------------------------------------------------------
				c_Enumerator30 list_enum = m_timeEventList[i].p_ObjectEnumerator();
				while(list_enum.p_HasNext()){
					c_sTimeEvent timeEvent = list_enum.p_NextObject();
					// --------------------------
					timeEvent.p_EventLoop(m_nowTime);
					// ---------------------------------------------------
					if(m_nowTime > timeEvent.m_initTime + timeEvent.m_time){
						// Expiry is strict: with initTime 10000 and time 6000, the event finishes
						// on the first pass with the time above 16000.
						timeEvent.p_EventFinish(m_nowTime);
						// 完成处理之后再次检查是否仍已超时
						// -----------------------------------------------------
						if(m_nowTime > timeEvent.m_initTime + timeEvent.m_time){
							// Rechecked so that a finish hook that pushed the deadline forward
							// keeps the event alive.
							m_timeEventList[i].p_Remove28(timeEvent);
							timeEvent.p_Discard();
						}
					}
				}
			}
		}
		return 0;
	}
	// ***********************************
	// 操作定时器列表
	// ***********************************
	// -----------------------------------------------
	public final int p_Clear2(){
		for(int i = 0; i <= 2; i = i + 1){
			// ----------------------------------------------
			c_Enumerator30 list_enum = m_timeEventList[i].p_ObjectEnumerator();
			while(list_enum.p_HasNext()){
				c_sTimeEvent timeEvent = list_enum.p_NextObject();
				m_timeEventList[i].p_Remove28(timeEvent);
				// ----------------------------------
				timeEvent.p_Discard();
			}
			m_timeEventList[i].p_Clear2();
		}
		// With the mark back at 0, the next p_OnLoop runs a pass as soon as its time reaches 500.
		m_lastEventTime = 0;
		return 0;
	}
	// -------------------------------
	public final int p_Discard(){
		// Clearing first discards every pending event while the lists are still reachable.
		p_Clear2();
		// ------------
		m_buildEventList = null;
		m_studyEventList = null;
		m_armyEventList = null;
		return 0;
	}
	// *******************************************************************************************************************
	// 添加建筑事件
	// *******************************************************************************************************************
	public final int p_AddBuildEvent(int m_time, int m_locId, int m_cx, int m_cy, int m_buildId, int m_buildLv){
		// ---------------------------------------------------------
		// 小于-10秒的不添加 负数按0处理
		// --------------------------------------------------
		if(m_time < -10){
			// Times below -10 seconds are rejected with 0; success returns 1.
			return 0;
		}
		if(m_time < 0){
			// Times from -10 to -1 count as 0, so the event lasts 1000 ms.
			m_time = 0;
		}
		// ---------------------------------------------------------------------------------------
		// 若已存在 则更新即可 不需要增加
		// ---------------------------------------------------------------------------------------
		// 有地块ID则按地块ID匹配 否则按坐标匹配
		int m_eventTypeID = 2;
		// Type 1 events are keyed by location ID, and type 2 events by coordinates.
		if(m_locId != -1){
			m_eventTypeID = 1;
		}
		c_sBuildTimeEvent buildEvent = null;
		if(m_buildId == 5){
			m_buildId = 1000;
		}
		// --------------------------------------------
		c_Enumerator30 list_enum = m_buildEventList.p_ObjectEnumerator();
		while(list_enum.p_HasNext()){
			buildEvent = bb_std_lang.as(c_sBuildTimeEvent.class, list_enum.p_NextObject());
			// --------------------------------------------------------------------------------------------
			if(m_eventTypeID == buildEvent.m_eventTypeID && (m_eventTypeID == 1 && buildEvent.m_locId == m_locId || m_eventTypeID == 2 && m_cx == buildEvent.m_cx && m_cy == buildEvent.m_cy)){
				break;
			}
			// Reset after each non-match, so a null after the loop means no existing event
			// matched.
			buildEvent = null;
		}
		// ---------------------------------------------------------------
		if(buildEvent == null){
			buildEvent = new c_sBuildTimeEvent().m_sBuildTimeEvent_new();
			m_buildEventList.p_AddLast35(buildEvent);
		}
		// ----------------------------
		buildEvent.m_eventTypeID = m_eventTypeID;
		// The start time is the system tick, not m_nowTime or the pause tick.
		buildEvent.m_initTime = NativeTime.GetTickCount();
		// For example, 30 seconds becomes 31000 ms.
		buildEvent.m_time = m_time * 1000 + 1000;				// 秒转毫秒 另加1s
		buildEvent.m_locId = m_locId;
		buildEvent.m_cx = m_cx;
		buildEvent.m_cy = m_cy;
		buildEvent.m_buildId = m_buildId;
		buildEvent.m_buildLv = m_buildLv;
		// --------------------
		return 1;
	}
	// *********************************************************************************************************************
	// 删除建筑事件
	// *********************************************************************************************************************
	public final int p_DelBuildEvent(int m_locId, int m_cx, int m_cy){
		// -----------------------------------------------
		// 有地块ID则按地块ID匹配 否则按坐标匹配
		int m_eventTypeID = 2;
		if(m_locId != -1){
			m_eventTypeID = 1;
		}
		// ---------------------------------------------------------
		c_Enumerator30 list_enum = m_buildEventList.p_ObjectEnumerator();
		while(list_enum.p_HasNext()){
			c_sBuildTimeEvent buildEvent = bb_std_lang.as(c_sBuildTimeEvent.class, list_enum.p_NextObject());
			// --------------------------------------------------------------------------------------------
			if(m_eventTypeID == buildEvent.m_eventTypeID && (buildEvent.m_eventTypeID == 1 && buildEvent.m_locId == m_locId || buildEvent.m_eventTypeID == 2 && m_cx == buildEvent.m_cx && m_cy == buildEvent.m_cy)){
				m_buildEventList.p_Remove28(buildEvent);
				buildEvent.p_Discard();
				// ---------------------
				break;
			}
		}
		// ------------------------------------
		return 0;
	}
	// *******************************************************************************************************************
	// 添加部队事件
	// *******************************************************************************************************************
	public final boolean p_AddArmyEvent(int m_time, int m_aId, int m_act){
		// -------------------------------------------------------------------------
		// 小于-10秒的不添加 负数按0处理
		if(m_time < -10){
			return false;
		}
		if(m_time < 0){
			// Negative times from -10 to -1 count as 0, as in p_AddBuildEvent.
			m_time = 0;
		}
		// ----------------------------------------
		// 若已存在 则更新即可 不需要增加
		// ----------------------------------------
		c_sArmyTimeEvent armyEvent = null;
		c_Enumerator30 list_enum = m_armyEventList.p_ObjectEnumerator();
		// ---------------------------------------------------------------
		while(list_enum.p_HasNext()){
			armyEvent = bb_std_lang.as(c_sArmyTimeEvent.class, list_enum.p_NextObject());
			// ----------------------------------------------------------------------------
			if(armyEvent.m_aId == m_aId){
				break;
			}
			armyEvent = null;
		}
		// -----------------
		if(armyEvent == null){
			armyEvent = new c_sArmyTimeEvent().m_sArmyTimeEvent_new();
			m_armyEventList.p_AddLast35(armyEvent);
		}
		// Every army event gets type 4, whether it is new or updated.
		armyEvent.m_eventTypeID = 4;
		armyEvent.m_initTime = NativeTime.GetTickCount();
		armyEvent.m_time = m_time * 1000 + 1000;
		armyEvent.m_aId = m_aId;
		armyEvent.m_act = m_act;
		// ----------------------------------------------
		return true;
	}
	// *******************************************************************************************************************
	// 删除部队事件
	// *******************************************************************************************************************
	public final int p_DelArmyEvent(int m_aId){
		// ------------------------------------------
		c_Enumerator30 list_enum = m_armyEventList.p_ObjectEnumerator();
		// ---------------------------------------------------------------
		while(list_enum.p_HasNext()){
			c_sArmyTimeEvent armyEvent = bb_std_lang.as(c_sArmyTimeEvent.class, list_enum.p_NextObject());
			// --------------------------------------------------------------------------------------------
			if(armyEvent.m_aId == m_aId){
				m_armyEventList.p_Remove28(armyEvent);
				// -----------------------------
				armyEvent.p_Discard();
				break;
			}
		}
		return 0;
	}
	// *******************************************************************************************************************
	// 查询部队事件剩余秒数 未找到返回-1
	// *******************************************************************************************************************
	public final int p_FindArmyLeftSec(int m_aId){
		// ---------------------------------------------
		c_Enumerator30 list_enum = m_armyEventList.p_ObjectEnumerator();
		// -------------------------------------------------------------------
		while(list_enum.p_HasNext()){
			c_sArmyTimeEvent armyEvent = bb_std_lang.as(c_sArmyTimeEvent.class, list_enum.p_NextObject());
			// ------------------------------------------------------------------------------------------
			if(armyEvent.m_aId == m_aId){
				// Integer division truncates; with initTime 10000, time 31000 and tick 20500, the
				// result is 20500 / 1000 = 20.
				return (armyEvent.m_initTime + armyEvent.m_time - p_Tick()) / 1000;
			}
		}
		// --------------------------
		return -1;
	}
	// ****************************
	// 常用函数
	// ***************************
	public final int p_Tick(){
		// A non-zero pause tick takes precedence over the last loop time.
		return (m_pauseTick != 0 ? m_pauseTick : m_nowTime);
	}
}
