package com.prinozo.mjwy;

class Node92 {
public final Node92 init(Node92 succ,Node92 pred,c_sTextfield data) {
	this.succ=succ;
	this.pred=pred;
	this.succ.pred=this;
	this.pred.succ=this;
	this.data=data;
	return this;
}
public final Node92 init() {
	return this;
}
Node92 succ=null;
Node92 pred=null;
c_sTextfield data=null;
/**
 * Unlinks this node; its own succ and pred are left unchanged.
 */
public final int remove(){
this.succ.pred=this.pred;
this.pred.succ=this.succ;
return 0;
}
}
