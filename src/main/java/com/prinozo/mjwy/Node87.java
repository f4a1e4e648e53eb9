package com.prinozo.mjwy;

class Node87 {
public final Node87 init(Node87 succ,Node87 pred,c_sPoint data) {
	this.succ=succ;
	this.pred=pred;
	this.succ.pred=this;
	this.pred.succ=this;
	this.data=data;
	return this;
}
public final Node87 init() {
	return this;
}
Node87 succ=null;
Node87 pred=null;
c_sPoint data=null;
/**
 * Unlinks this node; its own succ and pred are left unchanged.
 */
public final int remove(){
this.succ.pred=this.pred;
this.pred.succ=this.succ;
return 0;
}
}
