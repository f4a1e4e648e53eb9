package com.prinozo.mjwy;

class Node9 {
public final Node9 init(Node9 succ,Node9 pred,c_sObject data) {
	this.succ=succ;
	this.pred=pred;
	this.succ.pred=this;
	this.pred.succ=this;
	this.data=data;
	return this;
}
public final Node9 init() {
	return this;
}
Node9 succ=null;
Node9 pred=null;
c_sObject data=null;
/**
 * Unlinks this node; its own succ and pred are left unchanged.
 */
public final int remove(){
this.succ.pred=this.pred;
this.pred.succ=this.succ;
return 0;
}
}
