/*
 * Holds c_sInfoPlayerListItem values in a circular doubly linked list whose m__head is a sentinel:
 * walks start at m__head.m__succ and stop when they come back to m__head. Values are added through
 * p_AddLast91, removed by reference match, and enumerated by c_Enumerator82.
 */
package com.prinozo.mjwy;

class c_List91{
	c_Node162 m__head=(new c_HeadNode91()).m_HeadNode_new();
	public final c_List91 m_List_new(){
		return this;
	}
	/**
	 * Compares references, not contents, so a separate but equal item never matches.
	 */
	public final boolean p_Equals59(c_sInfoPlayerListItem lhs,c_sInfoPlayerListItem rhs){
		return lhs==rhs;
	}
	public final c_List91 m_List_new2(c_sInfoPlayerListItem[] data){
		for(int t_i=0;t_i<bb_std_lang.length(data);t_i=t_i+1){
			c_sInfoPlayerListItem t_t=data[t_i];
			p_AddLast91(t_t);
		}
		return this;
	}
	public final c_Node162 p_AddLast91(c_sInfoPlayerListItem data){
		// Hands the sentinel and its current predecessor to the node constructor, which does the
		// linking.
		return (new c_Node162()).m_Node_new(m__head,m__head.m__pred,data);
	}
	public final int p_RemoveEach57(c_sInfoPlayerListItem value){
		c_Node162 node=m__head.m__succ;
		while(node!=m__head){
			// The successor is saved before p_Remove3 so the walk can continue once the node is
			// unlinked. Every node holding this reference is removed, and the result is always 0.
			c_Node162 succ=node.m__succ;
			if(p_Equals59(node.m__data,value)){
				node.p_Remove3();
			}
			node=succ;
		}
		return 0;
	}
	public final void p_Remove60(c_sInfoPlayerListItem value){
		p_RemoveEach57(value);
	}
	public final c_Enumerator82 p_ObjectEnumerator(){
		return (new c_Enumerator82()).m_Enumerator_new(this);
	}
}
