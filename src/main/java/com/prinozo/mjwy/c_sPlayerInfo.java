/*
 * Plain record of a player summary that c_sPlayerPVPForm.p_UpdataPlayerInfo copies into its
 * display.
 */
package com.prinozo.mjwy;

class c_sPlayerInfo{
	int m_pId=0;
	String m_name="----";
	int m_faceId=0;
	int m_rank=0;
	int m_fightVal=0;
	int m_firstHeroId=0;
	int m_VIP=0;
	public final c_sPlayerInfo m_sPlayerInfo_new(){
		return this;
	}
}
