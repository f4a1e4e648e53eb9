package com.prinozo.mjwy;

class Node96 {
public final Node96 init(int key,c_sPrimaryTaskCfg value,int color,Node96 parent) {
	this.key=key;
	this.value=value;
	this.color=color;
	this.parent=parent;
	return this;
}
public final Node96 init() {
	return this;
}
Node96 left=null;
Node96 right=null;
Node96 parent=null;
c_sPrimaryTaskCfg value=null;
int key=0;
int color=0;
/**
 * In-order successor: leftmost node of the right subtree, else the nearest ancestor entered from
 * its left; null after the last.
 */
public final Node96 nextNode(){
Node96 p=null;
if(this.right!=null){
p=this.right;
while(p.left!=null){
p=p.left;
}
}else{
p=this.parent;
Node96 ch=this;
while(p!=null && ch==p.right){
ch=p;
p=p.parent;
}
}
return p;
}
}
