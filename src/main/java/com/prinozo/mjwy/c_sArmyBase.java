/*
 * Holds an army's id plus the combat value and tick recorded when it was detected.
 */
package com.prinozo.mjwy;

class c_sArmyBase{
	int m_detectCombat=0;
	int m_id=0;
	int m_detectTick=0;
	public final c_sArmyBase m_sArmyBase_new(){ 
		return this;
	}
	
}
