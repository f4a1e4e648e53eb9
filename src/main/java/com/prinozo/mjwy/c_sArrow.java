/*
 * Plain holder for an arrow image with its position, move offsets and animation step, all starting
 * at zero or null; no method here acts on them.
 */
package com.prinozo.mjwy;

// Class c_sArrow
class c_sArrow extends Object{
	int m_aniStep;
	int m_moveX;
	int m_moveY;
	c_sImage m_arrow;
	int m_posX;
	int m_posY;
	public c_sArrow(){
		m_aniStep = 0;
		m_moveX = 0;
		m_moveY = 0;
		m_arrow = null;
		m_posX = 0;
		m_posY = 0;
	}
	public final c_sArrow m_sArrow_new(){
		return this;
	}
}
