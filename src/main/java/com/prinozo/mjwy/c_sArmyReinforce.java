/*
 * Plain holder of two ids and a value, all starting at 0, with no behaviour of its own.
 */
package com.prinozo.mjwy;

// Class c_sArmyReinforce
class c_sArmyReinforce extends Object{
	int m_Id1;
	int m_Id2;
	int m_Value;
	public c_sArmyReinforce(){
		m_Id1 = 0;
		m_Id2 = 0;
		m_Value = 0;
	}
	public final c_sArmyReinforce m_sArmyReinforce_new(){
		return this;
	}
}
