package com.prinozo.mjwy;

class Node99 {
/**
 * Splices this node between pred and succ; both must be non-null.
 */
public final Node99 init(Node99 succ,Node99 pred,ElementLevel data) {
	this.succ=succ;
	this.pred=pred;
	this.succ.pred=this;
	this.pred.succ=this;
	this.data=data;
	return this;
}
public final Node99 init() {
	return this;
}
Node99 succ=null;
Node99 pred=null;
ElementLevel data=null;
}
