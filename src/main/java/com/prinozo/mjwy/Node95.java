package com.prinozo.mjwy;

class Node95 {
public final Node95 init(Node95 succ,Node95 pred,c_sCityListItem data) {
	this.succ=succ;
	this.pred=pred;
	this.succ.pred=this;
	this.pred.succ=this;
	this.data=data;
	return this;
}
public final Node95 init() {
	return this;
}
Node95 succ=null;
Node95 pred=null;
c_sCityListItem data=null;
/**
 * Unlinks this node; its own succ and pred are left unchanged, so do not reuse it.
 */
public final int remove(){
this.succ.pred=this.pred;
this.pred.succ=this.succ;
return 0;
}
}
