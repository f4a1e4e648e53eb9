/*
 * Counts the city's army groups that have any hero assigned. The break limits each group to one
 * increment, and the parameter is ignored.
 */
package com.prinozo.mjwy;

class c_sArmyGroupCount extends c_sKVFuntion{
	public final c_sArmyGroupCount m_sArmyGroupCount_new(){ 
		super.m_sKVFuntion_new();
		return this;
	}
	@Override
	public final int p_GetIntValue3(int pParam){
		int fCount=0;
		c_Enumerator19 it=GameGlobals.g_gamecity.m_ArmyGroupList.p_ObjectEnumerator();
		while(it.p_HasNext()){
			c_sArmyGroup tArmyGroup=it.p_NextObject();
			// 至少有一个英雄的军团才计数
			for(int v:tArmyGroup.m_heroIds){
				if(v!=0){
					fCount=fCount+1;
					break;
				}
			}
		}
		return fCount;
	}
}
