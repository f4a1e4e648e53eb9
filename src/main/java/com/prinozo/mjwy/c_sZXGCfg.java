package com.prinozo.mjwy;

/**
 * Case config: m_IsBatch picks the batch button and prompt texts, and m_CP is the cost shown and
 * sent.
 */
class c_sZXGCfg
{
	int m_Id=0;
	boolean m_IsBatch=false;
	int m_CP=0;
	int m_FreeTimes=0;
	public final c_sZXGCfg m_sZXGCfg_new(){
		return this;
	}
}
