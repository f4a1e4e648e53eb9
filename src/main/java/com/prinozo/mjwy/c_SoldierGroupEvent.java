/*
 * Callback that receives group move-end events and does nothing, always returning 0.
 */
package com.prinozo.mjwy;

class c_SoldierGroupEvent extends c_sCallback{
	public final c_SoldierGroupEvent m_SoldierGroupEvent_new(){
		super.m_sCallback_new();
		return this;
	}
	@Override
	public final int p_OnTransMoveEnd(c_sObject t_obj){
		return 0;
	}
}
