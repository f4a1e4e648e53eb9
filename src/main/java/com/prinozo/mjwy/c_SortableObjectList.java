/*
 * List of scene objects ordered by position, top-to-bottom and then left-to-right.
 */
package com.prinozo.mjwy;

class c_SortableObjectList extends c_List7{
	public final c_SortableObjectList m_SortableObjectList_new(){
		super.m_List_new();
		return this;
	}
	@Override
	public final int p_Compare2(c_sObject t_item1,c_sObject t_item2){
		if(t_item1.m_y<=t_item2.m_y){
			if(t_item1.m_y==t_item2.m_y){
				if(t_item1.m_x<=t_item2.m_x){
					return 0;
				}
			}else{
				return 0;
			}
		}
		return 1;
	}
}
