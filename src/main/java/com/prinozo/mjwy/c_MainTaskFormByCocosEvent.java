/*
 * Event object for the task panel; its form click hook ignores its input and always returns false.
 */
package com.prinozo.mjwy;

class c_MainTaskFormByCocosEvent extends c_sLv2FormEvent{
	public final c_MainTaskFormByCocosEvent m_MainTaskFormByCocosEvent_new(){
		super.m_sLv2FormEvent_new();
		return this;
	}
	@Override
	public final boolean p_OnFormClick(c_sObject p_obj,int p_x,int p_y,int p_mode){
		return false;
	}
}
