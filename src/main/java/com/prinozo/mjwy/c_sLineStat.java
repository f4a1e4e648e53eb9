/*
 * Per-line tallies of own and enemy armies, with HP and power sums and the nearest enemy position.
 */
package com.prinozo.mjwy;

class c_sLineStat{
	int m_AttackMyBossCount=0;
	int m_EnemyArmyCount=0;
	int m_EnemyArmyHPSum=0;
	int m_EnemyArmyPowerSum=0;
	float m_NearestEnemyPos=.0f;
	int m_MyArmyCount=0;
	int m_MyArmyHPSum=0;
	int m_MyArmyPowerSum=0;
	int m_MyRemoteArmyCount=0;
	public final c_sLineStat m_sLineStat_new(){
		return this;
	}
	/**
	 * Returns true once the own-army count reaches a positive limit; a limit of 0 or less never
	 * reports full.
	 */
	public final boolean p_IsFull(int t_MaxCount){
		if(t_MaxCount>0 && m_MyArmyCount>=t_MaxCount){
			return true;
		}
		return false;
	}
}
