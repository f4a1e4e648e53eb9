/*
 * Holds c_sTechInfo values in a circular doubly linked list closed by the m__head sentinel.
 * Counting, indexed reads and reference-based removal each walk from m__head.m__succ back to
 * m__head.
 */
package com.prinozo.mjwy;

class c_List96{
	c_Node172 m__head=(new c_HeadNode96()).m_HeadNode_new();
	public final c_List96 m_List_new(){
		return this;
	}
	public final boolean p_Equals63(c_sTechInfo lhs,c_sTechInfo rhs){
		return lhs==rhs;
	}
	/**
	 * Counts by visiting every node, so the cost grows with length.
	 */
	public final int p_Count(){
		int n=0;
		c_Node172 node=m__head.m__succ;
		while(node!=m__head){
			node=node.m__succ;
			n+=1;
		}
		return n;
	}
	/**
	 * Walks counting positions from 0. With three items, index 2 returns the third, while index 3
	 * runs back to the sentinel, calls bb_std_lang.error and returns null.
	 */
	public final c_sTechInfo p_Get2(int index){
		int i=0;
		c_Node172 node=m__head.m__succ;
		while(node!=m__head){
			if(index==i){
				return node.m__data;
			}
			i+=1;
			node=node.m__succ;
		}
		bb_std_lang.error("index out size(List::Get)");
		return null;
	}
	public final c_List96 m_List_new2(c_sTechInfo[] data){
		for(int t_i=0;t_i<bb_std_lang.length(data);t_i=t_i+1){
			c_sTechInfo t_t=data[t_i];
			p_AddLast96(t_t);
		}
		return this;
	}
	public final c_Node172 p_AddLast96(c_sTechInfo data){
		return (new c_Node172()).m_Node_new(m__head,m__head.m__pred,data);
	}
	public final int p_RemoveEach61(c_sTechInfo value){
		c_Node172 node=m__head.m__succ;
		while(node!=m__head){
			// Saving the successor first lets the walk survive the unlinking. All matching
			// references are removed.
			c_Node172 succ=node.m__succ;
			if(p_Equals63(node.m__data,value)){
				node.p_Remove3();
			}
			node=succ;
		}
		return 0;
	}
	public final void p_Remove64(c_sTechInfo value){
		p_RemoveEach61(value);
	}
	public final c_Enumerator90 p_ObjectEnumerator(){
		return (new c_Enumerator90()).m_Enumerator_new(this);
	}
}
