/*
 * Keeps a first-in first-out list of c_sArmyLog records. p_Enqueue builds a record from split text
 * and p_Enqueue2 builds one from four ints; both append it at the tail. p_Peek returns the head,
 * and p_Dequeue drops it.
 */
package com.prinozo.mjwy;

// Class c_sArmyQueue
class c_sArmyQueue extends Object{
	c_List11 m_loglist;
	public c_sArmyQueue(){
		m_loglist = (new c_List11()).m_List_new();
	}
	public final c_sArmyQueue m_sArmyQueue_new(){
		return this;
	}
	public final int p_Clear2(){
		c_Enumerator10 t_=this.m_loglist.p_ObjectEnumerator();
		while(t_.p_HasNext()){
			c_sArmyLog t_log=t_.p_NextObject();
			this.m_loglist.p_Remove10(t_log);
		}
		return 0;
	}
	public final int p_Count(){
		return this.m_loglist.p_Count();
	}
	/**
	 * The head is not returned here, so it has to be read with p_Peek before this call.
	 */
	public final int p_Dequeue(){
		c_sArmyLog t_log=m_loglist.p_First();
		m_loglist.p_Remove10(t_log);
		return 0;
	}
	public final int p_Discard(){
		p_Clear2();
		m_loglist=null;
		return 0;
	}
	public final int p_Enqueue(String[] t_infos){
		c_sArmyLog t_log=(new c_sArmyLog()).m_sArmyLog_new();
		t_log.p_AssignFrom2(t_infos);
		this.m_loglist.p_AddLast11(t_log);
		return 0;
	}
	public final int p_Enqueue2(int t_frameidx,int t_line,int t_slot,int t_gid){
		c_sArmyLog t_log=(new c_sArmyLog()).m_sArmyLog_new();
		t_log.p_Init9(t_frameidx,t_line,t_slot,t_gid);
		this.m_loglist.p_AddLast11(t_log);
		return 0;
	}
	public final c_sArmyLog p_Peek(){
		return m_loglist.p_First();
	}
}
