package com.prinozo.mjwy;

class Node98 {
/**
 * Splices this node between pred and succ; both must be non-null.
 */
public final Node98 init(Node98 succ,Node98 pred,ElementLevelList data) {
	this.succ=succ;
	this.pred=pred;
	this.succ.pred=this;
	this.pred.succ=this;
	this.data=data;
	return this;
}
public final Node98 init() {
	return this;
}
Node98 succ=null;
Node98 pred=null;
ElementLevelList data=null;
}
