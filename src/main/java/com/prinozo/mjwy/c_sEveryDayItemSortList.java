/*
 * A list of c_sEveryDayItem entries built on c_List94; the welfare form empties it on discard.
 */
package com.prinozo.mjwy;

class c_sEveryDayItemSortList extends c_List94 {
	public final c_sEveryDayItemSortList m_sEveryDayItemSortList_new() {
		super.m_List_new();
		return this;
	}
}
