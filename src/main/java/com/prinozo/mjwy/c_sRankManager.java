/*
 * Owns one rank table per id in m_RankIds. The parallel arrays share one index, and m_RankCnt (3)
 * must match their length. p_Init2 must run before any lookup; Clear empties every table but keeps
 * them, while Discard drops the whole map.
 */
package com.prinozo.mjwy;

class c_sRankManager{
	
	//Field
	c_IntMap16 m_RanksMap=new c_IntMap16().m_IntMap_new();
	int m_RankCnt=3;
	int[] m_RankIds=new int[]{1,2,4};
	String[] m_RankKeys=new String[]{"BabelRank","PvpRank",""};
	String[] m_DataKeys=new String[]{"BestBabelLevel","PVPScore",""};
	String[] m_RankColName1=new String[]{"lbRank","lbRank","lbRank"};
	String[] m_RankColName2=new String[]{"lbPlayer","lbPlayer","SheetCol4_1"};
	String[] m_RankColName3=new String[]{"SheetCol3_1","SheetCol3_2","SheetCol3_4"};
	String[] m_RankColName4=new String[]{"SheetCol4_1","SheetCol4_2","SheetCol4_4"};
	//Method
	public final c_sRankManager m_sRankManager_new(){
		return this;
	}
	public final int p_Clear2(){
		c_ValueEnumerator17 t_=this.m_RanksMap.p_Values().p_ObjectEnumerator();
		while(t_.p_HasNext()){
			c_sRankDatas t_rank=t_.p_NextObject();
			t_rank.p_Clear2();
		}
		return 0;
	}
	public final int p_Discard(){
		c_ValueEnumerator17 t_=this.m_RanksMap.p_Values().p_ObjectEnumerator();
		while(t_.p_HasNext()){
			c_sRankDatas t_rank=t_.p_NextObject();
			t_rank.p_Discard();
		}
		this.m_RanksMap=null;
		return 0;
	}
	/**
	 * Returns the position of the id in m_RankIds: id 4 gives 2, and an unknown id gives -1.
	 */
	public final int p_GetPageIdx(int p_name_id){
		int t_cnt=0;
		int t_page_idx=-1;
		int[] t_=this.m_RankIds;
		int t_2=0;
		while(t_2<bb_std_lang.length(t_)){
			int t_pname=t_[t_2];
			t_2=t_2+1;
			if(t_pname==p_name_id){
				t_page_idx=t_cnt;
				break;
			}
			t_cnt+=1;
		}
		return t_page_idx;
	}
	/**
	 * Returns null when either the table id or the rank position has no entry.
	 */
	public final c_sRank p_GetRank(int p_rankid,int p_rank){
		c_sRank t_rank_obj=null;
		c_sRankDatas t_rank=this.m_RanksMap.p_Get2(p_rankid);
		if(t_rank!=null){
			t_rank_obj=t_rank.m_RankMap.p_Get2(p_rank);
		}
		return t_rank_obj;
	}
	public final c_sRankDatas p_GetRankDatas(int p_rankid){
		return this.m_RanksMap.p_Get2(p_rankid);
	}
	public final int p_Init2(){
		for(int t_i=0;t_i<=this.m_RankCnt-1;t_i=t_i+1){
			c_sRankDatas t_rank=new c_sRankDatas().m_sRankDatas_new();
			t_rank.p_Init17(this.m_RankIds[t_i],this.m_RankKeys[t_i],this.m_DataKeys[t_i]);
			this.m_RanksMap.p_Add19(this.m_RankIds[t_i],t_rank);
		}
		return 0;
	}
}
