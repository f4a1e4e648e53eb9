/*
 * Routes events from the hero draft form's controls to c_sHeroDraftForm: a click on ID 100 starts
 * the draft, and dragging or releasing ID 104 reports a slider value change.
 */
package com.prinozo.mjwy;

class c_sHeroDraftEvent extends c_sLv2FormEvent{
	public final c_sHeroDraftEvent m_sHeroDraftEvent_new(){
		super.m_sLv2FormEvent_new();
		return this;
	}
	@Override
	public final boolean p_OnFormClick(c_sObject p_sender,int p_x,int p_y,int p_pointID){
		boolean l_handle=false;
		c_sHeroDraftForm l_window=null;
		l_window=bb_std_lang.as(c_sHeroDraftForm.class,this.m_form);
		l_handle=false;
		if(p_sender.m_id==100){
			l_window.p_OnDraftClick();
			l_handle=true;
		}
		// True only for ID 100, so other clicks are left for other handling.
		return l_handle;
	}
	@Override
	public final int p_OnDrag(c_sObject p_sender,int p_x,int p_y,int p_xSpeed,int p_ySpeed,int p_pointID){
		c_sHeroDraftForm l_window=null;
		l_window=bb_std_lang.as(c_sHeroDraftForm.class,this.m_form);
		if(p_sender.m_id==104){
			// Fires on each drag step, and p_OnDragUp fires once more on release.
			l_window.p_OnSliderValueChange2();
		}
		return 0;
	}
	@Override
	public final int p_OnDragUp(c_sObject p_sender,int p_x,int p_y,int p_xSpeed,int p_ySpeed,int p_pointID){
		c_sHeroDraftForm l_window=null;
		l_window=bb_std_lang.as(c_sHeroDraftForm.class,this.m_form);
		if(p_sender.m_id==104){
			l_window.p_OnSliderValueChange2();
		}
		return 0;
	}
}
