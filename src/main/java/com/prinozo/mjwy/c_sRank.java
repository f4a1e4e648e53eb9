/*
 * One ranking row: a position plus player or guild data, linked to its owning rank table. Discard
 * resets the position and releases both.
 */
package com.prinozo.mjwy;

class c_sRank{
	
	//Field
	int m_rank=0;
	c_sPlayer m_player=null;
	c_GuildInfo m_guild=null;
	c_sRankDatas m_parent=null;
	//Method
	public final c_sRank m_sRank_new(c_sRankDatas p_parent){
		this.m_player=new c_sPlayer().m_sPlayer_new2();
		this.m_parent=p_parent;
		return this;
	}
	public int p_Discard(){
		this.m_rank=0;
		if(this.m_player!=null){
			this.m_player.p_Discard();
			this.m_player=null;
		}
		if(this.m_guild!=null){
			this.m_guild=null;
		}
		return 0;
	}
}
