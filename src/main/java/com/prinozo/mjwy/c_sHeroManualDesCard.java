/*
 * A hero description card variant with tips turned off, created by the manual form.
 */
package com.prinozo.mjwy;

class c_sHeroManualDesCard extends c_sHeroDesCard{
	
	
	public final c_sHeroManualDesCard m_sHeroManualDesCard_new(){
		super.m_sHeroDesCard_new();
		m_tipEnable=false;
		return this;
	}
}
