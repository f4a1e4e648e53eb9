/*
 * Map subclass whose constructor only runs the base map's setup.
 */
package com.prinozo.mjwy;

class c_IntMap19 extends c_Map24
{
	public final c_IntMap19 m_IntMap_new(){
		super.m_Map_new();
		return this;
	}
}
