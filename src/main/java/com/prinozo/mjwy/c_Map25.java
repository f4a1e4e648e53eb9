package com.prinozo.mjwy;

abstract class c_Map25{
	c_Node65 m_root=null;
	public final c_Map25 m_Map_new(){
		return this;
	}
	abstract public int p_Compare3(int t_lhs,int t_rhs);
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
	public final c_Node65 p_FirstNode(){
		if(m_root==null){
			return null;
		}
		c_Node65 t_node=m_root;
		while(t_node.m_left!=null){
			t_node=t_node.m_left;
		}
		return t_node;
	}
	public final c_MapValues20 p_Values(){
		return (new c_MapValues20()).m_MapValues_new(this);
	}
}
