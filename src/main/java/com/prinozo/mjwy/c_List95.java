/*
 * Holds c_sCheckbox values in a circular doubly linked list closed by the m__head sentinel. Values
 * are appended one by one, removed wherever the same reference occurs, and enumerated with
 * c_Enumerator89.
 */
package com.prinozo.mjwy;

class c_List95{
	c_Node171 m__head=(new c_HeadNode95()).m_HeadNode_new();
	public final c_List95 m_List_new(){
		return this;
	}
	public final boolean p_Equals62(c_sCheckbox lhs,c_sCheckbox rhs){
		return lhs==rhs;
	}
	public final c_List95 m_List_new2(c_sCheckbox[] data){
		for(int t_i=0;t_i<bb_std_lang.length(data);t_i=t_i+1){
			c_sCheckbox t_t=data[t_i];
			p_AddLast95(t_t);
		}
		return this;
	}
	public final c_Node171 p_AddLast95(c_sCheckbox data){
		return (new c_Node171()).m_Node_new(m__head,m__head.m__pred,data);
	}
	public final int p_RemoveEach60(c_sCheckbox value){
		c_Node171 node=m__head.m__succ;
		while(node!=m__head){
			// The successor is read before removal so the loop can continue. The result is always
			// 0.
			c_Node171 succ=node.m__succ;
			if(p_Equals62(node.m__data,value)){
				node.p_Remove3();
			}
			node=succ;
		}
		return 0;
	}
	public final void p_Remove63(c_sCheckbox value){
		p_RemoveEach60(value);
	}
	public final c_Enumerator89 p_ObjectEnumerator(){
		return (new c_Enumerator89()).m_Enumerator_new(this);
	}
}
