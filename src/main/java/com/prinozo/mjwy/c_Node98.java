/*
 * Doubly linked node holding a c_sEleLvList; m_Node_new splices it between succ and pred, which
 * must be non-null.
 */
package com.prinozo.mjwy;

class c_Node98 {
public final c_Node98 m_Node_new(c_Node98 succ,c_Node98 pred,c_sEleLvList data) {
	this.m__succ=succ;
	this.m__pred=pred;
	this.m__succ.m__pred=this;
	this.m__pred.m__succ=this;
	this.m__data=data;
	return this;
}
public final c_Node98 m_Node_new2() {
	return this;
}
c_Node98 m__succ=null;
c_Node98 m__pred=null;
c_sEleLvList m__data=null;
}
