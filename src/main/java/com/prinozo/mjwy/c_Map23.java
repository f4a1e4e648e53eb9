package com.prinozo.mjwy;

abstract class c_Map23{
	c_Node61 m_root=null;
	public final c_Map23 m_Map_new(){
		return this;
	}
	abstract public int p_Compare3(int t_lhs,int t_rhs);
	public final c_Node61 p_FindNode2(int t_key){
		c_Node61 t_node=m_root;
		while(t_node!=null){
			int t_cmp=p_Compare3(t_key,t_node.m_key);
			if(t_cmp>0){
				t_node=t_node.m_right;
			}else if(t_cmp<0){
				t_node=t_node.m_left;
			}else{
				return t_node;
			}
		}
		return t_node;
	}
	public final c_sPrimaryTask p_Get2(int t_key){
		c_Node61 t_node=p_FindNode2(t_key);
		if((t_node)!=null){
			return t_node.m_value;
		}
		return null;
	}
	public final int p_Count(){
		if(m_root==null){
			return 0;
		}
		return m_root.p_Count2(0);
	}
	public final int p_Clear2(){
		m_root=null;
		return 0;
	}
	public final c_Node61 p_FirstNode(){
		if(m_root==null){
			return null;
		}
		c_Node61 t_node=m_root;
		while(t_node.m_left!=null){
			t_node=t_node.m_left;
		}
		return t_node;
	}
	public final c_MapValues19 p_Values(){
		return (new c_MapValues19()).m_MapValues_new(this);
	}
}
