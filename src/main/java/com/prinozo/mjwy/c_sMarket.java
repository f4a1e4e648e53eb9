/*
 * Market box: title id 1 and role change disabled after base setup.
 */
package com.prinozo.mjwy;

class c_sMarket extends c_sMarketAny{
	public final c_sMarket m_sMarket_new() {
		super.m_sMarketAny_new();
		m_TITLE_ID=1;
		m_ChangeRoleEnable=false;
		return this;
	}
}
