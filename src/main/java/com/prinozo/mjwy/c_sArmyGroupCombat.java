/*
 * Returns the highest combat value among the city's army groups, each computed with flags true and
 * false. The parameter is ignored, and the result is 0 when no group exceeds zero.
 */
package com.prinozo.mjwy;

class c_sArmyGroupCombat extends c_sKVFuntion{
	public final c_sArmyGroupCombat m_sArmyGroupCombat_new(){ 
		super.m_sKVFuntion_new();
		return this;
	}
	@Override
	public final int p_GetIntValue3(int pParam){
		int maxCombat=0;
		c_Enumerator19 it=GameGlobals.g_gamecity.m_ArmyGroupList.p_ObjectEnumerator();
		while(it.p_HasNext()){
			c_sArmyGroup tArmyGroup=it.p_NextObject();
			int t = tArmyGroup.p_GetCombatVal(true,false);
			if(t>maxCombat){
				maxCombat=t;
			}
		}
		return maxCombat;
	}
}
