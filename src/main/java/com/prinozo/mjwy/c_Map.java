/*
 * Red-black binary search tree keyed by strings, with ordering left to subclasses through Compare.
 * Set walks down from the root to update or insert, and InsertFixup rebalances after a new node.
 * Remove finds a node, and RemoveNode splices it out, calling DeleteFixup when a black node
 * leaves. Both fixups restructure the tree only through RotateLeft and RotateRight, which also
 * keep m_root current. A color of -1 marks red and 1 black, and null children count as black.
 */
package com.prinozo.mjwy;

abstract class c_Map{
	c_Node m_root=null;
	public final c_Map m_Map_new(){
		return this;
	}
	/**
	 * Must return a positive value when lhs sorts after rhs, negative when before and zero when
	 * equal; every search goes right on positive and left on negative.
	 */
	abstract public int p_Compare(String p_lhs,String p_rhs);
	/**
	 * Runs after a black node is spliced out; p_node, possibly null, carries an extra black, and
	 * p_parent is passed because a null node has no parent link. Each pass recolors or rotates
	 * around the sibling until the extra black is absorbed or reaches the root.
	 */
	public final int p_DeleteFixup(c_Node p_node,c_Node p_parent){
		while(p_node!=m_root && (p_node==null || p_node.m_color==1)){
			if(p_node==p_parent.m_left){
				c_Node t_sib=p_parent.m_right;
				// A red sibling is turned black and rotated up, so the new sibling is black and
				// the cases below apply.
				if(t_sib.m_color==-1){
					t_sib.m_color=1;
					p_parent.m_color=-1;
					p_RotateLeft(p_parent);
					t_sib=p_parent.m_right;
				}
				// The sibling has a red child: at most two rotations finish the repair, so p_node
				// jumps to the root to end the loop.
				if((t_sib.m_left!=null && t_sib.m_left.m_color!=1) || (t_sib.m_right!=null && t_sib.m_right.m_color!=1)){
					if(t_sib.m_right==null || t_sib.m_right.m_color==1){
						t_sib.m_left.m_color=1;
						t_sib.m_color=-1;
						p_RotateRight(t_sib);
						t_sib=p_parent.m_right;
					}
					t_sib.m_color=p_parent.m_color;
					p_parent.m_color=1;
					t_sib.m_right.m_color=1;
					p_RotateLeft(p_parent);
					p_node=m_root;
				}else{
					// Both sibling children are black: the sibling turns red and the extra black
					// moves up to the parent.
					t_sib.m_color=-1;
					p_node=p_parent;
					p_parent=p_parent.m_parent;
				}
			}else{
				c_Node t_sib2=p_parent.m_left;
				if(t_sib2.m_color==-1){
					t_sib2.m_color=1;
					p_parent.m_color=-1;
					p_RotateRight(p_parent);
					t_sib2=p_parent.m_left;
				}
				if((t_sib2.m_right!=null && t_sib2.m_right.m_color!=1) || (t_sib2.m_left!=null && t_sib2.m_left.m_color!=1)){
					if(t_sib2.m_left==null || t_sib2.m_left.m_color==1){
						t_sib2.m_right.m_color=1;
						t_sib2.m_color=-1;
						p_RotateLeft(t_sib2);
						t_sib2=p_parent.m_left;
					}
					t_sib2.m_color=p_parent.m_color;
					p_parent.m_color=1;
					t_sib2.m_left.m_color=1;
					p_RotateRight(p_parent);
					p_node=m_root;
				}else{
					t_sib2.m_color=-1;
					p_node=p_parent;
					p_parent=p_parent.m_parent;
				}
			}
		}
		// The node where the loop stops is painted black, which also absorbs an extra black left
		// on a red node.
		if(p_node!=null){
			p_node.m_color=1;
		}
		return 0;
	}
	/**
	 * Returns the node whose key compares equal, or null when the search runs off the tree.
	 */
	public final c_Node p_FindNode(String p_key){
		c_Node t_node=m_root;
		while(t_node!=null){
			int t_cmp=p_Compare(p_key,t_node.m_key);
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
	 * Rebalances after Set adds a red node. While the parent is red and a grandparent exists, a
	 * red uncle means recoloring and moving two levels up; otherwise one or two rotations end the
	 * loop.
	 */
	public final int p_InsertFixup(c_Node p_node){
		while(p_node.m_parent!=null && p_node.m_parent.m_color==-1 && p_node.m_parent.m_parent!=null){
			if(p_node.m_parent==p_node.m_parent.m_parent.m_left){
				c_Node t_uncle=p_node.m_parent.m_parent.m_right;
				if(t_uncle!=null && t_uncle.m_color==-1){
					p_node.m_parent.m_color=1;
					t_uncle.m_color=1;
					t_uncle.m_parent.m_color=-1;
					p_node=t_uncle.m_parent;
				}else{
					// A node on the inner side is first rotated to the outer side, so one rotation
					// at the grandparent suffices.
					if(p_node==p_node.m_parent.m_right){
						p_node=p_node.m_parent;
						p_RotateLeft(p_node);
					}
					p_node.m_parent.m_color=1;
					p_node.m_parent.m_parent.m_color=-1;
					p_RotateRight(p_node.m_parent.m_parent);
				}
			}else{
				c_Node t_uncle2=p_node.m_parent.m_parent.m_left;
				if(t_uncle2!=null && t_uncle2.m_color==-1){
					p_node.m_parent.m_color=1;
					t_uncle2.m_color=1;
					t_uncle2.m_parent.m_color=-1;
					p_node=t_uncle2.m_parent;
				}else{
					if(p_node==p_node.m_parent.m_left){
						p_node=p_node.m_parent;
						p_RotateRight(p_node);
					}
					p_node.m_parent.m_color=1;
					p_node.m_parent.m_parent.m_color=-1;
					p_RotateLeft(p_node.m_parent.m_parent);
				}
			}
		}
		// The root is always repainted black, which covers a red root left by recoloring.
		m_root.m_color=1;
		return 0;
	}
	/**
	 * Returns 1 when a node was removed and 0 when the key was absent.
	 */
	public final int p_Remove(String p_key){
		c_Node t_node=p_FindNode(p_key);
		if((t_node)!=null){
			p_RemoveNode(t_node);
			return 1;
		}
		return 0;
	}
	/**
	 * A node with two children is not unlinked itself: its in-order predecessor, the rightmost
	 * node of its left subtree, lends its key and value and is spliced out instead. Example:
	 * removing 5 with left subtree 2, 3, 4 copies 4 into the node and unlinks the node that held
	 * 4.
	 */
	public final int p_RemoveNode(c_Node p_node){
		c_Node t_splice=null;
		c_Node t_child=null;
		if(p_node.m_left==null){
			t_splice=p_node;
			t_child=p_node.m_right;
		}else if(p_node.m_right==null){
			t_splice=p_node;
			t_child=p_node.m_left;
		}else{
			t_splice=p_node.m_left;
			while(t_splice.m_right!=null){
				t_splice=t_splice.m_right;
			}
			t_child=t_splice.m_left;
			p_node.m_key=t_splice.m_key;
			p_node.m_value=t_splice.m_value;
		}
		c_Node t_parent=t_splice.m_parent;
		if((t_child)!=null){
			t_child.m_parent=t_parent;
		}
		// If the spliced node was the root, its child becomes the root and the method returns
		// without rebalancing.
		if(t_parent==null){
			m_root=t_child;
			return 0;
		}
		if(t_splice==t_parent.m_left){
			t_parent.m_left=t_child;
		}else{
			t_parent.m_right=t_child;
		}
		// Only removing a black node changes black heights, so only then is DeleteFixup run.
		if(t_splice.m_color==1){
			p_DeleteFixup(t_child,t_parent);
		}
		return 0;
	}
	/**
	 * Moves the right child up into p_node's place and p_node down to its left, reattaching the
	 * child's left subtree as p_node's right; the right child must not be null.
	 */
	public final int p_RotateLeft(c_Node p_node){
		c_Node t_child=p_node.m_right;
		p_node.m_right=t_child.m_left;
		if((t_child.m_left)!=null){
			t_child.m_left.m_parent=p_node;
		}
		t_child.m_parent=p_node.m_parent;
		if((p_node.m_parent)!=null){
			if(p_node==p_node.m_parent.m_left){
				p_node.m_parent.m_left=t_child;
			}else{
				p_node.m_parent.m_right=t_child;
			}
		}else{
			m_root=t_child;
		}
		t_child.m_left=p_node;
		p_node.m_parent=t_child;
		return 0;
	}
	/**
	 * Mirror of RotateLeft; it requires a left child.
	 */
	public final int p_RotateRight(c_Node p_node){
		c_Node t_child=p_node.m_left;
		p_node.m_left=t_child.m_right;
		if((t_child.m_right)!=null){
			t_child.m_right.m_parent=p_node;
		}
		t_child.m_parent=p_node.m_parent;
		if((p_node.m_parent)!=null){
			if(p_node==p_node.m_parent.m_right){
				p_node.m_parent.m_right=t_child;
			}else{
				p_node.m_parent.m_left=t_child;
			}
		}else{
			m_root=t_child;
		}
		t_child.m_right=p_node;
		p_node.m_parent=t_child;
		return 0;
	}
	/**
	 * Returns false and replaces the value when the key exists; otherwise it adds a red leaf under
	 * the last node visited, on the side given by the final comparison, and returns true. An empty
	 * tree takes the node as its root without fixup.
	 */
	public final boolean p_Set(String p_key,c_ResourceNode p_value){
		c_Node t_node=m_root;
		c_Node t_parent=null;
		int t_cmp=0;
		while(t_node!=null){
			t_parent=t_node;
			t_cmp=p_Compare(p_key,t_node.m_key);
			if(t_cmp>0){
				t_node=t_node.m_right;
			}else if(t_cmp<0){
				t_node=t_node.m_left;
			}else{
				t_node.m_value=p_value;
				return false;
			}
		}
		t_node=new c_Node().m_Node_new(p_key,p_value,-1,t_parent);
		if((t_parent)!=null){
			if(t_cmp>0){
				t_parent.m_right=t_node;
			}else{
				t_parent.m_left=t_node;
			}
			p_InsertFixup(t_node);
		}else{
			m_root=t_node;
		}
		return true;
	}
}
