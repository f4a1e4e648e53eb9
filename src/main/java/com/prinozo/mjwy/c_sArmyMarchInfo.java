/*
 * Holds one march entry: its state, start cell, target cell, army index and id. The coordinates
 * start at -1, and p_Discard only returns 0.
 */
package com.prinozo.mjwy;

// Class c_sArmyMarchInfo
class c_sArmyMarchInfo extends Object{
	int m_state;
	int m_x;
	int m_y;
	int m_toX;
	int m_toY;
	int m_armyIndex;
	int m_id;
	public c_sArmyMarchInfo(){
		m_state = 0;
		m_x = -1;
		m_y = -1;
		m_toX = -1;
		m_toY = -1;
		m_armyIndex = 0;
		m_id = 0;
	}
	public final c_sArmyMarchInfo m_sArmyMarchInfo_new(){
		return this;
	}
	public final int p_Discard(){
		return 0;
	}
}
