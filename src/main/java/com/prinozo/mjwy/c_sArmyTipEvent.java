/*
 * Click handler for the army tip form: clicking object id 52 discards the form and reports the
 * click as handled. Any other click returns false.
 */
package com.prinozo.mjwy;

// Class c_sArmyTipEvent
class c_sArmyTipEvent extends c_sLv2FormEvent{
	public c_sArmyTipEvent(){
	}
	public final c_sArmyTipEvent m_sArmyTipEvent_new(){
		super.m_sLv2FormEvent_new();
		return this;
	}
	@Override
	public final boolean p_OnFormClick(c_sObject t_o,int t_x,int t_y,int t_extid){
		c_sArmyTipForm t_form=bb_std_lang.as(c_sArmyTipForm.class, this.m_form);
		if(t_o.m_id==52){
			t_form.p_Discard();
			return true;
		}
		return false;
	}
}
