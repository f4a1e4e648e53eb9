/*
 * Tree node keyed by a string, holding a c_sBuff value, a color, and parent and child links.
 * p_NextNode returns the in-order successor.
 */
package com.prinozo.mjwy;

class c_Node83 {
public final c_Node83 m_Node_new(String key,c_sBuff value,int color,c_Node83 parent) {
	this.m_key=key;
	this.m_value=value;
	this.m_color=color;
	this.m_parent=parent;
	return this;
}
public final c_Node83 m_Node_new2() {
	return this;
}
c_Node83 m_left=null;
c_Node83 m_right=null;
c_Node83 m_parent=null;
c_sBuff m_value=null;
String m_key="";
int m_color=0;
public final c_Node83 p_NextNode(){
c_Node83 p=null;
if(this.m_right!=null){
p=this.m_right;
while(p.m_left!=null){
p=p.m_left;
}
}else{
// With no right subtree, climb while arriving from a right child. The first parent reached from
// its left is next, or null past the last node.
p=this.m_parent;
c_Node83 ch=this;
while(p!=null && ch==p.m_right){
ch=p;
p=p.m_parent;
}
}
return p;
}
}
