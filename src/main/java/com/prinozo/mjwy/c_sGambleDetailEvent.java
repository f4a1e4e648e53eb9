/*
 * Handles clicks on the gamble detail form by reporting only objects with id 200 as handled,
 * without acting on them.
 */
package com.prinozo.mjwy;

class c_sGambleDetailEvent extends c_sCardBaseFormEvent{
	public final c_sGambleDetailEvent m_sGambleDetailEvent_new(){
		super.m_sCardBaseFormEvent_new();
		return this;
	}
	@Override
	public final boolean p_OnCardFormClick(c_sObject t_object,int t_x,int t_y,int t_dist){
		c_sGambleDetail t_gambleDetail=bb_std_lang.as(c_sGambleDetail.class,m_form);
		boolean t_handled=t_object.m_id==200;
		return t_handled;
	}
}
