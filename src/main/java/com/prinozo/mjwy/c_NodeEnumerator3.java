/*
 * Iterates nodes from a start node via p_NextNode; p_NextObject returns and advances, valid only
 * while p_HasNext is true.
 */
package com.prinozo.mjwy;

class c_NodeEnumerator3 {
public final c_NodeEnumerator3 m_NodeEnumerator_new(c_Node119 node) {
	this.m_node=node;
	return this;
}
public final c_NodeEnumerator3 m_NodeEnumerator_new2() {
	return this;
}
c_Node119 m_node=null;
public final boolean p_HasNext(){
	return this.m_node!=null;
}
public final c_Node119 p_NextObject(){
c_Node119 k = this.m_node;
this.m_node = k.p_NextNode();
return k;
}
}
