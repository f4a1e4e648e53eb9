/*
 * Doubly linked node holding a c_sEleLv; m_Node_new splices it between succ and pred, which must
 * be non-null.
 */
package com.prinozo.mjwy;

class c_Node99 {
public final c_Node99 m_Node_new(c_Node99 succ,c_Node99 pred,c_sEleLv data) {
	this.m__succ=succ;
	this.m__pred=pred;
	this.m__succ.m__pred=this;
	this.m__pred.m__succ=this;
	this.m__data=data;
	return this;
}
public final c_Node99 m_Node_new2() {
	return this;
}
c_Node99 m__succ=null;
c_Node99 m__pred=null;
c_sEleLv m__data=null;
}
