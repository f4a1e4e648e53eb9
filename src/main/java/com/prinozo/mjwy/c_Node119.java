package com.prinozo.mjwy;

class c_Node119{
	int m_key=0;
	c_sTaskItem m_value=null;
	int m_color=0;
	c_Node119 m_parent=null;
	c_Node119 m_left=null;
	c_Node119 m_right=null;
	public final c_Node119 m_Node_new(int t_key,c_sTaskItem t_value,int t_color,c_Node119 t_parent){
		m_key=t_key;
		m_value=t_value;
		m_color=t_color;
		m_parent=t_parent;
		return this;
	}
	/**
	 * In-order successor: the leftmost node of the right subtree, else the nearest ancestor whose
	 * left subtree holds this node; null after the last node.
	 */
	public final c_Node119 p_NextNode(){
		c_Node119 t_node=null;
		if((m_right)!=null){
			t_node=m_right;
			while((t_node.m_left)!=null){
				t_node=t_node.m_left;
			}
			return t_node;
		}
		t_node=this;
		c_Node119 t_parent=this.m_parent;
		while(((t_parent)!=null) && t_node==t_parent.m_right){
			t_node=t_parent;
			t_parent=t_parent.m_parent;
		}
		return t_parent;
	}
	public final int p_Count2(int t_n){
		if((m_left)!=null){
			t_n=m_left.p_Count2(t_n);
		}
		if((m_right)!=null){
			t_n=m_right.p_Count2(t_n);
		}
		return t_n+1;
	}
	public final c_sTaskItem p_Value(){
		return m_value;
	}
}
