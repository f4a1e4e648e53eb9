/*
 * Holds c_sMiniHeroInArmy values in a circular doubly linked list closed by the m__head sentinel.
 * Both counting and indexed access walk from m__head.m__succ, so each costs time linear in the
 * list length.
 */
package com.prinozo.mjwy;

class c_List93{
	c_Node164 m__head=(new c_HeadNode93()).m_HeadNode_new();
	public final c_List93 m_List_new(){
		return this;
	}
	public final int p_Count(){
		// Counts by a full walk, so an empty list gives 0.
		int n=0;
		c_Node164 node=m__head.m__succ;
		while(node!=m__head){
			node=node.m__succ;
			n+=1;
		}
		return n;
	}
	/**
	 * Walks until the index is reached. A negative index, or one at or past the count, ends the
	 * loop and raises bb_std_lang.error before null is returned.
	 */
	public final c_sMiniHeroInArmy p_Get2(int index){
		int i=0;
		c_Node164 node=m__head.m__succ;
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
	public final c_List93 m_List_new2(c_sMiniHeroInArmy[] data){
		for(int t_i=0;t_i<bb_std_lang.length(data);t_i=t_i+1){
			c_sMiniHeroInArmy t_t=data[t_i];
			p_AddLast93(t_t);
		}
		return this;
	}
	public final c_Node164 p_AddLast93(c_sMiniHeroInArmy data){
		return (new c_Node164()).m_Node_new(m__head,m__head.m__pred,data);
	}
	public final c_Enumerator84 p_ObjectEnumerator(){
		return (new c_Enumerator84()).m_Enumerator_new(this);
	}
}
