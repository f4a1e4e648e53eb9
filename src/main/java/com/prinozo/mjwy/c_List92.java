/*
 * Holds c_sArmyItem values in a circular doubly linked list closed by the m__head sentinel. Values
 * are added through p_AddLast92 and removed by reference match. Besides forward enumeration with
 * c_Enumerator83, the list can be handed to c_BackwardsList6.
 */
package com.prinozo.mjwy;

class c_List92{
	c_Node163 m__head=(new c_HeadNode92()).m_HeadNode_new();
	public final c_List92 m_List_new(){
		return this;
	}
	public final boolean p_Equals60(c_sArmyItem lhs,c_sArmyItem rhs){
		return lhs==rhs;
	}
	/**
	 * Reads the node after the sentinel. On an empty list that node is m__head itself, so its data
	 * is returned.
	 */
	public final c_sArmyItem p_First(){
		return m__head.m__succ.m__data;
	}
	public final c_List92 m_List_new2(c_sArmyItem[] data){
		for(int t_i=0;t_i<bb_std_lang.length(data);t_i=t_i+1){
			c_sArmyItem t_t=data[t_i];
			p_AddLast92(t_t);
		}
		return this;
	}
	public final c_Node163 p_AddLast92(c_sArmyItem data){
		return (new c_Node163()).m_Node_new(m__head,m__head.m__pred,data);
	}
	public final int p_RemoveEach58(c_sArmyItem value){
		c_Node163 node=m__head.m__succ;
		while(node!=m__head){
			// The successor is read before the node is removed so the walk can go on. All nodes
			// matching the reference go, and 0 is returned.
			c_Node163 succ=node.m__succ;
			if(p_Equals60(node.m__data,value)){
				node.p_Remove3();
			}
			node=succ;
		}
		return 0;
	}
	public final void p_Remove61(c_sArmyItem value){
		p_RemoveEach58(value);
	}
	public final c_BackwardsList6 p_Backwards(){
		return (new c_BackwardsList6()).m_BackwardsList_new(this);
	}
	public final c_Enumerator83 p_ObjectEnumerator(){
		return (new c_Enumerator83()).m_Enumerator_new(this);
	}
}
