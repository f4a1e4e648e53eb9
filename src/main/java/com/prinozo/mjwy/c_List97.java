/*
 * Holds c_sMemberInfo values in a circular doubly linked list closed by the m__head sentinel. The
 * list is filled by appending and enumerated with c_Enumerator91.
 */
package com.prinozo.mjwy;

class c_List97{
	c_Node173 m__head=(new c_HeadNode97()).m_HeadNode_new();
	public final c_List97 m_List_new(){
		return this;
	}
	/**
	 * Empties the list by making the sentinel point to itself. The result is always 0.
	 */
	public final int p_Clear2(){
		m__head.m__succ=m__head;
		m__head.m__pred=m__head;
		return 0;
	}
	public final c_List97 m_List_new2(c_sMemberInfo[] data){
		for(int t_i=0;t_i<bb_std_lang.length(data);t_i=t_i+1){
			c_sMemberInfo t_t=data[t_i];
			p_AddLast97(t_t);
		}
		return this;
	}
	public final c_Node173 p_AddLast97(c_sMemberInfo data){
		return (new c_Node173()).m_Node_new(m__head,m__head.m__pred,data);
	}
	public final c_Enumerator91 p_ObjectEnumerator(){
		return (new c_Enumerator91()).m_Enumerator_new(this);
	}
}
