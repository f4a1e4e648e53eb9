/*
 * Doubly linked node holding a c_sObject: m_Node_new splices it between the non-null succ and
 * pred, and p_Remove3 joins those neighbours around it.
 */
package com.prinozo.mjwy;

class c_Node9 {
public final c_Node9 m_Node_new(c_Node9 succ,c_Node9 pred,c_sObject data) {
	this.m__succ=succ;
	this.m__pred=pred;
	this.m__succ.m__pred=this;
	this.m__pred.m__succ=this;
	this.m__data=data;
	return this;
}
public final c_Node9 m_Node_new2() {
	return this;
}
c_Node9 m__succ=null;
c_Node9 m__pred=null;
c_sObject m__data=null;
public final int p_Remove3(){
this.m__succ.m__pred=this.m__pred;
this.m__pred.m__succ=this.m__succ;
return 0;
}
}
