package com.prinozo.mjwy;

class NodeEnumerator {
public final NodeEnumerator init(Node63 node) {
	this.node=node;
	return this;
}
public final NodeEnumerator init() {
	return this;
}
Node63 node=null;
public final boolean hasNext(){
	return this.node!=null;
}
/**
 * Returns the current node and advances; call only while hasNext is true.
 */
public final Node63 nextObject(){
Node63 k = this.node;
this.node = k.nextNode();
return k;
}
}
