/*
 * List subclass whose constructor only runs the base list constructor and adds no members.
 */
package com.prinozo.mjwy;

class c_sSlotSortList extends c_List10
{
	public final c_sSlotSortList m_sSlotSortList_new(){
		super.m_List_new();
		return this;
	}
}
