/*
 * Tree node with int key, c_sWeaponLevelCfg value, color, parent and child links; m_Node_new sets
 * all but the children.
 */
package com.prinozo.mjwy;

class c_Node90 {
public final c_Node90 m_Node_new(int key,c_sWeaponLevelCfg value,int color,c_Node90 parent) {
	this.m_key=key;
	this.m_value=value;
	this.m_color=color;
	this.m_parent=parent;
	return this;
}
public final c_Node90 m_Node_new2() {
	return this;
}
int m_key=0;
c_Node90 m_right=null;
c_Node90 m_left=null;
c_sWeaponLevelCfg m_value=null;
int m_color=0;
c_Node90 m_parent=null;
}
