/*
 * Restarts its button's flash with the button's own scale range and flash time whenever an alpha
 * transition ends, which keeps the flash looping; m_btn must be set before any transition ends.
 */
package com.prinozo.mjwy;

class c_sBtnEvent extends c_sCallback{
	c_sFlashButton m_btn=null;
	public final c_sBtnEvent m_sBtnEvent_new(){
		super.m_sCallback_new();
		return this;
	}
	@Override
	public final int p_OnTransAlphaEnd(c_sObject _obj){
		m_btn.p_Flash(m_btn.m_MaxScale,m_btn.m_MinScale,m_btn.m_flashTime);
		return 0;
	}
}
