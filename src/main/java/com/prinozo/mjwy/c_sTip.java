/*
 * Holds a tip's background image and text field with their positions; the constructor only nulls
 * and zeroes them.
 */
package com.prinozo.mjwy;

// 提示类
class c_sTip
{
	c_sImage m_tipbg;
	c_sTextfield m_tip;
	int m_tipbgX;
	int m_tipbgY;
	int m_tipX;
	int m_tipY;
	// ********************************************
	public final c_sTip m_sTip_new(){
	// ********************************************
		m_tipbg = null;
		m_tipbgX = 0;
		m_tipbgY = 0;
		m_tip = null;
		m_tipX = 0;
		m_tipY = 0;
		// ---------
		return this;
	}
}
