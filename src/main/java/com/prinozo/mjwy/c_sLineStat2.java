/*
 * Per-line tallies of own, enemy, assigned and priority armies, with nearest positions.
 */
package com.prinozo.mjwy;

class c_sLineStat2{
	int m_EnemyArmyCount=0;
	float m_NearestEnemyPos=.0f;
	int m_EnemyAssignArmyCount=0;
	int m_MyArmyCount=0;
	int m_MyAssignArmyCount=0;
	int m_PriorityArmyCount=0;
	float m_NearestPriorityPos=.0f;
	public final c_sLineStat2 m_sLineStat2_new(){
		return this;
	}
	/**
	 * Reports full only when the limit is positive and m_MyArmyCount has reached it.
	 */
	public final boolean p_IsFull(int t_maxSize){
		if(t_maxSize>0 && m_MyArmyCount>=t_maxSize){
			return true;
		}
		return false;
	}
}
