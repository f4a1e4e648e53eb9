package com.prinozo.mjwy;

class Node90 {
/**
 * Sets key, value, color and parent; children stay null until linked.
 */
public final Node90 init(int key,c_sWeaponLevelCfg value,int color,Node90 parent) {
	this.key=key;
	this.value=value;
	this.color=color;
	this.parent=parent;
	return this;
}
public final Node90 init() {
	return this;
}
int key=0;
Node90 right=null;
Node90 left=null;
c_sWeaponLevelCfg value=null;
int color=0;
Node90 parent=null;
}
