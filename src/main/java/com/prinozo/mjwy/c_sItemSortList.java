/*
 * Orders items by ascending m_Orders; the compare returns their difference, e.g. 2 and 5 give -3.
 */
package com.prinozo.mjwy;

class c_sItemSortList extends c_List84
{
	public c_sItemSortList() 
	{
		super();
	}
	public final c_sItemSortList m_sItemSortList_new()
	{
		super.m_List_new();
		return this;
	}
	@Override
	public final int p_Compare6(c_sItem lhs,c_sItem rhs)
	{
		return lhs.m_Orders - rhs.m_Orders;
	}
}
