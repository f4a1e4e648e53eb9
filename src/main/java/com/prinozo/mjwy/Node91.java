package com.prinozo.mjwy;

class Node91 {
public final Node91 init(Node91 succ,Node91 pred,c_sSprite data) {
	this.succ=succ;
	this.pred=pred;
	this.succ.pred=this;
	this.pred.succ=this;
	this.data=data;
	return this;
}
public final Node91 init() {
	return this;
}
Node91 succ=null;
Node91 pred=null;
c_sSprite data=null;
/**
 * Unlinks this node; its own succ and pred are left unchanged.
 */
public final int remove(){
this.succ.pred=this.pred;
this.pred.succ=this.succ;
return 0;
}
}
