/*
 * Groups three integer values, each starting at zero.
 */
package com.prinozo.mjwy;

class VipCfg {
	int m_CP=0;
	int m_VipLevel=0;
	int m_Time=0;
	/**
	 * Returns this same instance rather than a new object.
	 */
	public final VipCfg m_VipCfg_new(){
		return this;
	}
}
