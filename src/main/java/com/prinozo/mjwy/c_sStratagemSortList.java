package com.prinozo.mjwy;

/**
 * List of stratagems compared by m_Orders.
 */
class c_sStratagemSortList extends c_List86{
	public final c_sStratagemSortList m_sStratagemSortList_new(){
		super.m_List_new();
		return this;
	}
	
	@Override
	public final int p_Compare8(c_sStratagem ele1,c_sStratagem ele2){
		// Negative when ele1 has the smaller m_Orders, e.g. 3 against 5 gives -2.
		return ele1.m_Orders-ele2.m_Orders;
	}

}
