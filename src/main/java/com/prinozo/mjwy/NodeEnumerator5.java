package com.prinozo.mjwy;

class NodeEnumerator5 {
public final NodeEnumerator5 init(Node107 node) {
	this.node=node;
	return this;
}
public final NodeEnumerator5 init() {
	return this;
}
Node107 node=null;
public final boolean hasNext(){
	return this.node!=null;
}
/**
 * Returns the current node and advances; call only while hasNext is true.
 */
public final Node107 nextObject(){
Node107 k = this.node;
this.node = k.nextNode();
return k;
}
}
