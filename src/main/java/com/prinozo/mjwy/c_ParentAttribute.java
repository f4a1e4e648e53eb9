/*
 * Position and scale values, with both scales starting at 1.
 */
package com.prinozo.mjwy;

class c_ParentAttribute {
public final c_ParentAttribute m_ParentAttribute_new() {
	return this;
}
float m_scalex=1;
float m_scaley=1;
float m_x=0;
float m_y=0;
}
