/*
 * Tree node keyed by int, holding a c_sImage value, a color, and parent and child links.
 * p_NextNode gives the in-order successor, and count and p_Count2 count a subtree the same way.
 */
package com.prinozo.mjwy;

class c_Node86 {
public final c_Node86 m_Node_new(int key,c_sImage value,int color,c_Node86 parent) {
	this.m_key=key;
	this.m_value=value;
	this.m_color=color;
	this.m_parent=parent;
	return this;
}
public final c_Node86 m_Node_new2() {
	return this;
}
int m_key=0;
c_Node86 m_right=null;
c_Node86 m_left=null;
c_sImage m_value=null;
c_Node86 m_parent=null;
int m_color=0;
/**
 * Adds this subtree's size to the passed total. A leaf given 0 returns 1, and a node with two leaf
 * children returns 3.
 */
public final int count(int count) {
if(this.m_left!=null){
count=this.m_left.count(count);
}
if(this.m_right!=null){
count=this.m_right.count(count);
}
return count+1;
}
public final c_Node86 p_NextNode(){
c_Node86 p=null;
if(this.m_right!=null){
p=this.m_right;
while(p.m_left!=null){
p=p.m_left;
}
}else{
p=this.m_parent;
c_Node86 ch=this;
while(p!=null && ch==p.m_right){
ch=p;
p=p.m_parent;
}
}
return p;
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
}
