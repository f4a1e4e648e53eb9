/*
 * Plain record holding a time floor and upper bound with a price and a minimum price, and no
 * behaviour.
 */
package com.prinozo.mjwy;

class c_sSpeedUpNode
{
	int m_TimeFloor = 0;
	int m_TimeUpper = 0;
	int m_Price = 0;
	int m_MinPrice = 0;
	public final c_sSpeedUpNode m_sSpeedUpNode_new(){
		return this;
	}
}
