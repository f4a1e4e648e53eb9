package com.prinozo.mjwy;

class NodeEnumerator3 {
public final NodeEnumerator3 init(Node119 node) {
	this.node=node;
	return this;
}
public final NodeEnumerator3 init() {
	return this;
}
Node119 node=null;
public final boolean hasNext(){
	return this.node!=null;
}
/**
 * Returns the current node and advances; call only while hasNext is true.
 */
public final Node119 nextObject(){
Node119 k = this.node;
this.node = k.nextNode();
return k;
}
}
