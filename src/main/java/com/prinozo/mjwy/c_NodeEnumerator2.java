/*
 * Iterates nodes from a start node via p_NextNode; p_NextObject returns and advances, valid only
 * while p_HasNext is true.
 */
package com.prinozo.mjwy;

class c_NodeEnumerator2 {
public final c_NodeEnumerator2 m_NodeEnumerator_new(c_Node11 node) {
	this.m_node=node;
	return this;
}
public final c_NodeEnumerator2 m_NodeEnumerator_new2() {
	return this;
}
c_Node11 m_node=null;
public final boolean p_HasNext(){
	return this.m_node!=null;
}
public final c_Node11 p_NextObject(){
c_Node11 k = this.m_node;
this.m_node = k.p_NextNode();
return k;
}
}
