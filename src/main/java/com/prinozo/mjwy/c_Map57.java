/*
 * Stores int keys with c_sArmyMarchInfo values in a red-black tree of c_Node122 nodes, ordered by
 * the subclass's p_Compare3. Inserts go through p_Add55 and p_InsertFixup56. Removal goes from
 * p_Remove13 through p_FindNode2 to p_RemoveNode18, which unlinks one node and calls
 * p_DeleteFixup18 when that node was black. Both fixups rebalance with the two rotations, and
 * these may replace m_root, the tree state the methods share.
 */
package com.prinozo.mjwy;

abstract class c_Map57{
	c_Node122 m_root=null;
	public final c_Map57 m_Map_new(){
		return this;
	}
	abstract public int p_Compare3(int t_lhs,int t_rhs);
	/**
	 * Returns the node whose key compares equal, or null once the walk passes a leaf.
	 */
	public final c_Node122 p_FindNode2(int t_key){
		c_Node122 t_node=m_root;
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
	 * The right child rises into t_node's place (or becomes m_root) and takes t_node as its left
	 * child, so t_node must have a right child.
	 */
	public final int p_RotateLeft56(c_Node122 t_node){
		c_Node122 t_child=t_node.m_right;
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
	public final int p_RotateRight56(c_Node122 t_node){
		c_Node122 t_child=t_node.m_left;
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
	/**
	 * Runs while the new node's parent is red (-1) and a grandparent exists. A red uncle is
	 * handled by recoloring and moving up two levels; a black or null uncle is handled by at most
	 * two rotations, after which the parent is black and the loop stops.
	 */
	public final int p_InsertFixup56(c_Node122 t_node){
		while(t_node.m_parent!=null && t_node.m_parent.m_color==-1 && t_node.m_parent.m_parent!=null){
			if(t_node.m_parent==t_node.m_parent.m_parent.m_left){
				c_Node122 t_uncle=t_node.m_parent.m_parent.m_right;
				if(t_uncle!=null && t_uncle.m_color==-1){
					t_node.m_parent.m_color=1;
					t_uncle.m_color=1;
					t_uncle.m_parent.m_color=-1;
					t_node=t_uncle.m_parent;
				}else{
					if(t_node==t_node.m_parent.m_right){
						t_node=t_node.m_parent;
						p_RotateLeft56(t_node);
					}
					t_node.m_parent.m_color=1;
					t_node.m_parent.m_parent.m_color=-1;
					p_RotateRight56(t_node.m_parent.m_parent);
				}
			}else{
				c_Node122 t_uncle2=t_node.m_parent.m_parent.m_left;
				if(t_uncle2!=null && t_uncle2.m_color==-1){
					t_node.m_parent.m_color=1;
					t_uncle2.m_color=1;
					t_uncle2.m_parent.m_color=-1;
					t_node=t_uncle2.m_parent;
				}else{
					if(t_node==t_node.m_parent.m_left){
						t_node=t_node.m_parent;
						p_RotateRight56(t_node);
					}
					t_node.m_parent.m_color=1;
					t_node.m_parent.m_parent.m_color=-1;
					p_RotateLeft56(t_node.m_parent.m_parent);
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
	public final boolean p_Add55(int t_key,c_sArmyMarchInfo t_value){
		c_Node122 t_node=m_root;
		c_Node122 t_parent=null;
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
		// The node is created red, so only a red-red pair with its parent can arise.
		t_node=(new c_Node122()).m_Node_new(t_key,t_value,-1,t_parent);
		if((t_parent)!=null){
			if(t_cmp>0){
				t_parent.m_right=t_node;
			}else{
				t_parent.m_left=t_node;
			}
			p_InsertFixup56(t_node);
		}else{
			m_root=t_node;
		}
		return true;
	}
	/**
	 * t_node carries an extra black and may be null, so its parent is passed in separately, and
	 * null nodes count as black. Each pass either moves the deficit up one level or, once a
	 * sibling child is red, rotates it away and sets t_node to m_root to end the loop.
	 */
	public final int p_DeleteFixup18(c_Node122 t_node,c_Node122 t_parent){
		while(t_node!=m_root && (t_node==null || t_node.m_color==1)){
			if(t_node==t_parent.m_left){
				c_Node122 t_sib=t_parent.m_right;
				// A red sibling is rotated above the parent so that the new sibling is black,
				// which the cases below assume.
				if(t_sib.m_color==-1){
					t_sib.m_color=1;
					t_parent.m_color=-1;
					p_RotateLeft56(t_parent);
					t_sib=t_parent.m_right;
				}
				if((t_sib.m_left!=null && t_sib.m_left.m_color!=1) || (t_sib.m_right!=null && t_sib.m_right.m_color!=1)){
					// The far child of the sibling is black, so the red near child is rotated
					// outward first and becomes the new sibling.
					if(t_sib.m_right==null || t_sib.m_right.m_color==1){
						t_sib.m_left.m_color=1;
						t_sib.m_color=-1;
						p_RotateRight56(t_sib);
						t_sib=t_parent.m_right;
					}
					t_sib.m_color=t_parent.m_color;
					t_parent.m_color=1;
					t_sib.m_right.m_color=1;
					p_RotateLeft56(t_parent);
					t_node=m_root;
				}else{
					// Both sibling children are black, so the sibling turns red to balance this
					// level and the deficit moves up to the parent.
					t_sib.m_color=-1;
					t_node=t_parent;
					t_parent=t_parent.m_parent;
				}
			}else{
				c_Node122 t_sib2=t_parent.m_left;
				if(t_sib2.m_color==-1){
					t_sib2.m_color=1;
					t_parent.m_color=-1;
					p_RotateRight56(t_parent);
					t_sib2=t_parent.m_left;
				}
				if((t_sib2.m_right!=null && t_sib2.m_right.m_color!=1) || (t_sib2.m_left!=null && t_sib2.m_left.m_color!=1)){
					if(t_sib2.m_left==null || t_sib2.m_left.m_color==1){
						t_sib2.m_right.m_color=1;
						t_sib2.m_color=-1;
						p_RotateLeft56(t_sib2);
						t_sib2=t_parent.m_left;
					}
					t_sib2.m_color=t_parent.m_color;
					t_parent.m_color=1;
					t_sib2.m_left.m_color=1;
					p_RotateRight56(t_parent);
					t_node=m_root;
				}else{
					t_sib2.m_color=-1;
					t_node=t_parent;
					t_parent=t_parent.m_parent;
				}
			}
		}
		// A red node reached by moving up absorbs the extra black by turning black; a null node is
		// skipped.
		if(t_node!=null){
			t_node.m_color=1;
		}
		return 0;
	}
	/**
	 * A node with two children takes the key and value of its in-order predecessor, which is then
	 * spliced out instead.
	 */
	public final int p_RemoveNode18(c_Node122 t_node){
		c_Node122 t_splice=null;
		c_Node122 t_child=null;
		// With at most one child, the node itself is unlinked and that child takes its place.
		if(t_node.m_left==null){
			t_splice=t_node;
			t_child=t_node.m_right;
		}else if(t_node.m_right==null){
			t_splice=t_node;
			t_child=t_node.m_left;
		}else{
			// Example: when removing 5 whose left subtree holds 2, 3 and 4, the walk right ends at
			// 4, node 5 takes key 4, and the old 4 node is unlinked. A caller holding the original
			// node object sees its key change.
			t_splice=t_node.m_left;
			while(t_splice.m_right!=null){
				t_splice=t_splice.m_right;
			}
			t_child=t_splice.m_left;
			t_node.m_key=t_splice.m_key;
			t_node.m_value=t_splice.m_value;
		}
		c_Node122 t_parent=t_splice.m_parent;
		if((t_child)!=null){
			t_child.m_parent=t_parent;
		}
		// The unlinked node was the root, so its child, possibly null, becomes the root and no
		// fixup runs.
		if(t_parent==null){
			m_root=t_child;
			return 0;
		}
		if(t_splice==t_parent.m_left){
			t_parent.m_left=t_child;
		}else{
			t_parent.m_right=t_child;
		}
		// Unlinking a red node keeps black counts intact; only a black one leaves a deficit on the
		// child's path.
		if(t_splice.m_color==1){
			p_DeleteFixup18(t_child,t_parent);
		}
		return 0;
	}
	/**
	 * Returns 1 when the key was found and removed, and 0 when it was absent.
	 */
	public final int p_Remove13(int t_key){
		c_Node122 t_node=p_FindNode2(t_key);
		if((t_node)!=null){
			p_RemoveNode18(t_node);
			return 1;
		}
		return 0;
	}
	/**
	 * Returns 0 for an empty tree; otherwise the count comes from the root node's p_Count2,
	 * started at 0.
	 */
	public final int p_Count(){
		if(m_root==null){
			return 0;
		}
		return m_root.p_Count2(0);
	}
	/**
	 * Empties the map by dropping the root reference.
	 */
	public final int p_Clear2(){
		m_root=null;
		return 0;
	}
	/**
	 * Returns the leftmost node, which holds the smallest key by p_Compare3, or null when the map
	 * is empty.
	 */
	public final c_Node122 p_FirstNode(){
		if(m_root==null){
			return null;
		}
		c_Node122 t_node=m_root;
		while(t_node.m_left!=null){
			t_node=t_node.m_left;
		}
		return t_node;
	}
	public final c_MapValues37 p_Values(){
		return (new c_MapValues37()).m_MapValues_new(this);
	}
	public final c_MapKeys7 p_Keys(){
		return (new c_MapKeys7()).m_MapKeys_new(this);
	}
}
