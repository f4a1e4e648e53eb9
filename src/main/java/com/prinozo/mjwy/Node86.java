package com.prinozo.mjwy;

class Node86 {
public final Node86 init(int key,c_sImage value,int color,Node86 parent) {
	this.key=key;
	this.value=value;
	this.color=color;
	this.parent=parent;
	return this;
}
public final Node86 init() {
	return this;
}
int key=0;
Node86 right=null;
Node86 left=null;
c_sImage value=null;
Node86 parent=null;
int color=0;
/**
 * Returns count plus this subtree's size: a node with two leaf children turns 0 into 3.
 */
public final int count(int count) {
if(this.left!=null){
count=this.left.count(count);
}
if(this.right!=null){
count=this.right.count(count);
}
return count+1;
}
/**
 * In-order successor; null after the last node.
 */
public final Node86 nextNode(){
Node86 p=null;
if(this.right!=null){
p=this.right;
while(p.left!=null){
p=p.left;
}
}else{
p=this.parent;
Node86 ch=this;
while(p!=null && ch==p.right){
ch=p;
p=p.parent;
}
}
return p;
}
}
