/*
 * Stores emails keyed by mail id and keeps a count of them. p_add and p_Remove12 recompute
 * m_emailCount from the map after each change. p_Clear2 discards every stored email and resets all
 * counters. p_Discard clears the map and then drops it, so the object can't be used afterwards.
 */
package com.prinozo.mjwy;

class c_sEmailMap extends Object{
	c_IntMap2 m_emailMap;

	int m_nowPage;

	int m_page;

	int m_lastID;

	int m_emailCount;

	public c_sEmailMap(){
		super();
		this.m_emailMap=new c_IntMap2().m_IntMap_new();
		this.m_nowPage=0;
		this.m_page=0;
		this.m_lastID=0;
		this.m_emailCount=0;
	}

	public final c_sEmailMap m_sEmailMap_new(){
		return this;
	}


	public final int p_Clear2(){
		if(this.m_emailMap.p_Count()>0){
			c_ValueEnumerator3 t_=this.m_emailMap.p_Values().p_ObjectEnumerator();
			while(t_.p_HasNext()){
				c_sEmail t_tmp=t_.p_NextObject();
				t_tmp.p_Discard();
			}
		}
		// Each email is discarded before the map is cleared, so the discarded emails can't be
		// reached through the map afterwards.
		this.m_emailMap.p_Clear2();
		this.m_nowPage=0;
		this.m_page=0;
		this.m_lastID=0;
		this.m_emailCount=0;
		return 0;
	}

	public final int p_Discard(){
		p_Clear2();
		this.m_emailMap=null;
		return 0;
	}

	public final c_sEmail p_Get2(int t_id){
		return this.m_emailMap.p_Get2(t_id);
	}

	public final int p_Remove12(c_sEmail t_email){
		this.m_emailMap.p_Remove13(t_email.m_id);
		// m_lastID is left unchanged by a removal; only p_add and p_Clear2 set it.
		this.m_emailCount=this.m_emailMap.p_Count();
		return 0;
	}

	public final int p_UnreadCount(){
		int t_count=0;
		c_ValueEnumerator3 t_=this.m_emailMap.p_Values().p_ObjectEnumerator();
		while(t_.p_HasNext()){
			c_sEmail t_email=t_.p_NextObject();
			// Only exact state values 0 and 4 count as unread; state 6 has bit 4 set but isn't
			// counted.
			if(t_email.m_mailState==0  || t_email.m_mailState==4){
				t_count+=1;
			}
		}
		return t_count;
	}

	public final int p_add(c_sEmail t_email){
		this.m_emailMap.p_Add4(t_email.m_id,t_email);
		// m_lastID is set to the entry count, not to the id just added.
		this.m_lastID=this.m_emailMap.p_Count();
		this.m_emailCount=this.m_emailMap.p_Count();
		return 0;
	}

}
