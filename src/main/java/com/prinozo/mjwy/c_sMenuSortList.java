/*
 * Orders objects by m_id: p_Compare2 returns 0 when the left id is larger and 1 otherwise.
 */
package com.prinozo.mjwy;

class c_sMenuSortList extends c_List7{
	public c_sMenuSortList() {
		super();
	}
	public final c_sMenuSortList m_sMenuSortList_new() {
		super.m_List_new();
		return this;
	}
	@Override
	public final int p_Compare2(c_sObject _lhs,c_sObject _rhs) {
		if(_lhs.m_id>_rhs.m_id){
			return 0;
		}
		return 1;
	}
}
