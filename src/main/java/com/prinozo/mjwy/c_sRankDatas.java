/*
 * Stores one leaderboard as rows keyed by rank position, together with paging counts. p_Init17
 * sets the property keys that player rows write, so it must run before p_AddPlayerRank.
 */
package com.prinozo.mjwy;

class c_sRankDatas{
	
	//Field
	c_IntMap17 m_RankMap=new c_IntMap17().m_IntMap_new();
	int m_TotalCnt=0;
	int m_PageCnt=0;
	int m_NameId=0;
	String m_DataKey="";
	String m_RankKey="";
	//Method
	public final c_sRankDatas m_sRankDatas_new(){
		return this;
	}
	/**
	 * Adding to an existing rank overwrites that row in place; a guild info object is created only
	 * when the row is new.
	 */
	public final int p_AddGuildRank(int p_Rank,int p_ID,int p_FactionId,String p_Name,int p_NowCnt,int p_MaxCnt){
		c_sRank t_rank_obj=this.m_RankMap.p_Get2(p_Rank);
		if(t_rank_obj==null){
			t_rank_obj=new c_sRank().m_sRank_new(this);
			t_rank_obj.m_guild=new c_GuildInfo().m_GuildInfo_new();
			this.m_RankMap.p_Add20(p_Rank,t_rank_obj);
		}
		t_rank_obj.m_rank=p_Rank;
		t_rank_obj.m_guild.m_Id=p_ID;
		t_rank_obj.m_guild.m_FactionId=p_FactionId;
		t_rank_obj.m_guild.m_Name=p_Name;
		t_rank_obj.m_guild.m_NowMember=p_NowCnt;
		t_rank_obj.m_guild.m_MaxMember=p_MaxCnt;
		return 0;
	}
	/**
	 * The player's position is stored under m_RankKey and their score under m_DataKey; if the same
	 * player is loaded in the city, their live rank property is updated too.
	 */
	public final int p_AddPlayerRank(int p_rank,int p_ID,int p_factionId,String p_name,int p_data,int p_vip,String p_guildname){
		c_sRank t_rank_obj=this.m_RankMap.p_Get2(p_rank);
		if(t_rank_obj==null){
			t_rank_obj=new c_sRank().m_sRank_new(this);
			this.m_RankMap.p_Add20(p_rank,t_rank_obj);
		}
		t_rank_obj.m_rank=p_rank;
		t_rank_obj.m_player.m_Id=p_ID;
		t_rank_obj.m_player.m_GameProperty.p_SetIntValue("FactionId",p_factionId,0);
		t_rank_obj.m_player.m_GameProperty.p_SetStringValue("Name",p_name,0);
		t_rank_obj.m_player.m_GameProperty.p_SetIntValue(this.m_RankKey,p_rank,0);
		t_rank_obj.m_player.m_GameProperty.p_SetIntValue(this.m_DataKey,p_data,0);
		t_rank_obj.m_player.m_GameProperty.p_SetIntValue("VIP",p_vip,0);
		t_rank_obj.m_player.m_GameProperty.p_SetStringValue("GuildName",p_guildname,0);
		c_sPlayer t_player=GameGlobals.g_gamecity.p_FindPlayer(p_ID);
		if(t_player!=null){
			t_player.m_GameProperty.p_SetIntValue(this.m_RankKey,p_rank,0);
		}
		return 0;
	}
	public final int p_Clear2(){
		c_ValueEnumerator18 t_=this.m_RankMap.p_Values().p_ObjectEnumerator();
		while(t_.p_HasNext()){
			c_sRank t_rank_obj=t_.p_NextObject();
			t_rank_obj.p_Discard();
		}
		this.m_RankMap.p_Clear2();
		return 0;
	}
	/**
	 * After Discard the map is null, so the object must not be filled again.
	 */
	public final int p_Discard(){
		this.p_Clear2();
		this.m_RankMap=null;
		this.m_TotalCnt=0;
		this.m_PageCnt=0;
		return 0;
	}
	public final c_sRank p_Get2(int p_rank){
		return this.m_RankMap.p_Get2(p_rank);
	}
	public final int p_Init17(int p_nameid,String p_ranckey,String p_datakey){
		this.m_NameId=p_nameid;
		this.m_DataKey=p_datakey;
		this.m_RankKey=p_ranckey;
		this.m_TotalCnt=0;
		this.m_PageCnt=0;
		return 0;
	}
	/**
	 * Pages hold 20 rows, rounded up: 45 gives 2 pages plus 1 for the remainder of 5, so 3 pages;
	 * 40 gives 2, and 0 gives 0.
	 */
	public final int p_SetTotalCnt(int p_totalcnt){
		this.m_TotalCnt=p_totalcnt;
		this.m_PageCnt=this.m_TotalCnt/20;
		if(this.m_TotalCnt%20>0){
			this.m_PageCnt+=1;
		}
		return 0;
	}
}
