/*
 * Holds c_sWeaponCfg values under int keys in a red-black tree ordered by the subclass's
 * p_Compare3. p_Add38 inserts entries and balances them through p_InsertFixup39 and the two
 * rotations. p_FirstNode and p_Values then expose the contents.
 */
package com.prinozo.mjwy;

abstract class c_Map40{
	c_Node89 m_root=null;
	public final c_Map40 m_Map_new(){
		return this;
	}
	abstract public int p_Compare3(int t_lhs,int t_rhs);
	/**
	 * A plain binary-search descent whose cost is at most the tree height, which the red-black
	 * rules keep logarithmic in the entry count.
	 */
	public final c_Node89 p_FindNode2(int t_key){
		c_Node89 t_node=m_root;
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
	/**
	 * Here it is called only from p_InsertFixup39. t_node.m_right must exist, and if t_node was
	 * the root its child replaces it in m_root.
	 */
	public final int p_RotateLeft39(c_Node89 t_node){
		c_Node89 t_child=t_node.m_right;
		t_node.m_right=t_child.m_left;
		if((t_child.m_left)!=null){
			t_child.m_left.m_parent=t_node;
		}
		t_child.m_parent=t_node.m_parent;
		if((t_node.m_parent)!=null){
			if(t_node==t_node.m_parent.m_left){
				t_node.m_parent.m_left=t_child;
			}else{
				t_node.m_parent.m_right=t_child;
			}
		}else{
			m_root=t_child;
		}
		t_child.m_left=t_node;
		t_node.m_parent=t_child;
		return 0;
	}
	public final int p_RotateRight39(c_Node89 t_node){
		c_Node89 t_child=t_node.m_left;
		t_node.m_left=t_child.m_right;
		if((t_child.m_right)!=null){
			t_child.m_right.m_parent=t_node;
		}
		t_child.m_parent=t_node.m_parent;
		if((t_node.m_parent)!=null){
			if(t_node==t_node.m_parent.m_right){
				t_node.m_parent.m_right=t_child;
			}else{
				t_node.m_parent.m_left=t_child;
			}
		}else{
			m_root=t_child;
		}
		t_child.m_right=t_node;
		t_node.m_parent=t_child;
		return 0;
	}
	public final int p_InsertFixup39(c_Node89 t_node){
		// The grandparent test guards the dereferences below. A red parent with no grandparent is
		// the root, and it is set black after the loop.
		while(t_node.m_parent!=null && t_node.m_parent.m_color==-1 && t_node.m_parent.m_parent!=null){
			if(t_node.m_parent==t_node.m_parent.m_parent.m_left){
				c_Node89 t_uncle=t_node.m_parent.m_parent.m_right;
				if(t_uncle!=null && t_uncle.m_color==-1){
					t_node.m_parent.m_color=1;
					t_uncle.m_color=1;
					t_uncle.m_parent.m_color=-1;
					t_node=t_uncle.m_parent;
				}else{
					if(t_node==t_node.m_parent.m_right){
						t_node=t_node.m_parent;
						p_RotateLeft39(t_node);
					}
					// The parent becomes black and the grandparent red, then the rotation at the
					// grandparent lifts the parent. This ends the loop because the new subtree top
					// is black.
					t_node.m_parent.m_color=1;
					t_node.m_parent.m_parent.m_color=-1;
					p_RotateRight39(t_node.m_parent.m_parent);
				}
			}else{
				c_Node89 t_uncle2=t_node.m_parent.m_parent.m_left;
				if(t_uncle2!=null && t_uncle2.m_color==-1){
					t_node.m_parent.m_color=1;
					t_uncle2.m_color=1;
					t_uncle2.m_parent.m_color=-1;
					t_node=t_uncle2.m_parent;
				}else{
					if(t_node==t_node.m_parent.m_left){
						t_node=t_node.m_parent;
						p_RotateRight39(t_node);
					}
					t_node.m_parent.m_color=1;
					t_node.m_parent.m_parent.m_color=-1;
					p_RotateLeft39(t_node.m_parent.m_parent);
				}
			}
		}
		m_root.m_color=1;
		return 0;
	}
	/**
	 * Inserts only when the key is absent: returns false and leaves the old value when it is
	 * present.
	 */
	public final boolean p_Add38(int t_key,c_sWeaponCfg t_value){
		c_Node89 t_node=m_root;
		c_Node89 t_parent=null;
		int t_cmp=0;
		while(t_node!=null){
			t_parent=t_node;
			t_cmp=p_Compare3(t_key,t_node.m_key);
			if(t_cmp>0){
				t_node=t_node.m_right;
			}else if(t_cmp<0){
				t_node=t_node.m_left;
			}else{
				return false;
			}
		}
		// The new node gets t_parent as its parent link, so later rotations and fixups can climb
		// the tree.
		t_node=(new c_Node89()).m_Node_new(t_key,t_value,-1,t_parent);
		if((t_parent)!=null){
			if(t_cmp>0){
				t_parent.m_right=t_node;
			}else{
				t_parent.m_left=t_node;
			}
			p_InsertFixup39(t_node);
		}else{
			m_root=t_node;
		}
		return true;
	}
	/**
	 * Follows left links to the node with the smallest key; callers get null on an empty tree.
	 */
	public final c_Node89 p_FirstNode(){
		if(m_root==null){
			return null;
		}
		c_Node89 t_node=m_root;
		while(t_node.m_left!=null){
			t_node=t_node.m_left;
		}
		return t_node;
	}
	public final c_MapValues27 p_Values(){
		return (new c_MapValues27()).m_MapValues_new(this);
	}
}
