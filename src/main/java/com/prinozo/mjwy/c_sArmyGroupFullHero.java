/*
 * Counts the city's army groups in which every hero slot holds a nonzero hero id, and logs the
 * count.
 */
package com.prinozo.mjwy;

class c_sArmyGroupFullHero extends c_sKVFuntion
{
	public c_sArmyGroupFullHero(){
	}
	public final c_sArmyGroupFullHero m_sArmyGroupFullHero_new(){
		super.m_sKVFuntion_new();
		return this;
	}
	@Override
	public final int p_GetIntValue3(int p_id){
		int t_count=0;
		c_Enumerator19 t_=GameGlobals.g_gamecity.m_ArmyGroupList.p_ObjectEnumerator();
		while(t_.p_HasNext()){
			c_sArmyGroup t_armyGroup=t_.p_NextObject();
			// A group starts as full and the first zero slot clears that. A group with an empty
			// hero array therefore counts as full.
			boolean t_isFull=true;
			int[] t_2=t_armyGroup.m_heroIds;
			int t_3=0;
			while(t_3<bb_std_lang.length(t_2)){
				int t_heroid=t_2[t_3];
				t_3=t_3+1;
				if(t_heroid==0){
					t_isFull=false;
					break;
				}
			}
			if(t_isFull){
				t_count=t_count+1;
			}
		}
		GameGlobals.g_WriteLog("sArmyGroupFullHero..."+String.valueOf(t_count));
		return t_count;
	}
}
