/*
 * Tree node with int key, c_sPrimaryTaskCfg value, color and parent link; p_NextNode gives the
 * in-order successor: the right subtree's leftmost node, else the first ancestor entered from its
 * left child.
 */
package com.prinozo.mjwy;

class c_Node96 {
public final c_Node96 m_Node_new(int key,c_sPrimaryTaskCfg value,int color,c_Node96 parent) {
	this.m_key=key;
	this.m_value=value;
	this.m_color=color;
	this.m_parent=parent;
	return this;
}
public final c_Node96 m_Node_new2() {
	return this;
}
c_Node96 m_left=null;
c_Node96 m_right=null;
c_Node96 m_parent=null;
c_sPrimaryTaskCfg m_value=null;
int m_key=0;
int m_color=0;
public final c_Node96 p_NextNode(){
c_Node96 p=null;
if(this.m_right!=null){
p=this.m_right;
while(p.m_left!=null){
p=p.m_left;
}
}else{
p=this.m_parent;
c_Node96 ch=this;
while(p!=null && ch==p.m_right){
ch=p;
p=p.m_parent;
}
}
return p;
}
}
