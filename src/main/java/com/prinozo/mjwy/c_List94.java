/*
 * Holds c_sEveryDayItem values in a circular doubly linked list closed by the m__head sentinel.
 * The list can be emptied in one step, filled from an array or by appending, cut down by reference
 * match, and enumerated with c_Enumerator88.
 */
package com.prinozo.mjwy;

class c_List94{
	c_Node166 m__head=(new c_HeadNode94()).m_HeadNode_new();
	public final c_List94 m_List_new(){
		return this;
	}
	/**
	 * Points the sentinel at itself, which is the empty state every walk tests for. The old nodes
	 * are dropped without being visited one by one.
	 */
	public final int p_Clear2(){
		m__head.m__succ=m__head;
		m__head.m__pred=m__head;
		return 0;
	}
	public final boolean p_Equals61(c_sEveryDayItem lhs,c_sEveryDayItem rhs){
		return lhs==rhs;
	}
	public final c_List94 m_List_new2(c_sEveryDayItem[] data){
		for(int t_i=0;t_i<bb_std_lang.length(data);t_i=t_i+1){
			c_sEveryDayItem t_t=data[t_i];
			p_AddLast94(t_t);
		}
		return this;
	}
	public final c_Node166 p_AddLast94(c_sEveryDayItem data){
		return (new c_Node166()).m_Node_new(m__head,m__head.m__pred,data);
	}
	public final int p_RemoveEach59(c_sEveryDayItem value){
		c_Node166 node=m__head.m__succ;
		while(node!=m__head){
			// Saving the successor first keeps the walk going after p_Remove3. Every matching
			// reference is removed.
			c_Node166 succ=node.m__succ;
			if(p_Equals61(node.m__data,value)){
				node.p_Remove3();
			}
			node=succ;
		}
		return 0;
	}
	public final void p_Remove62(c_sEveryDayItem value){
		p_RemoveEach59(value);
	}
	public final c_Enumerator88 p_ObjectEnumerator(){
		return (new c_Enumerator88()).m_Enumerator_new(this);
	}
}
