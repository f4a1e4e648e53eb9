/*
 * Routes clicks on the hero manual form. Sender id 200 focuses the card whose id follows the "_"
 * in the sender's name, and 1001 switches to the tab whose number is the whole sender name. Any
 * other id returns false.
 */
package com.prinozo.mjwy;

class c_sHeroManualFormEvent extends c_sCardsBagFormEvent
{
	public final c_sHeroManualFormEvent m_sHeroManualFormEvent_new() {
		super.m_sCardsBagFormEvent_new();
		return this;
	}
	
	@Override
	public final boolean p_OnBagCardFormClick(c_sObject _sender, int _wparam, int _lparam, int _action)
	{
		boolean handled = true;
		c_sHeroManualForm bagform = bb_std_lang.as(c_sHeroManualForm.class, this.m_form);
		int m_id = _sender.m_id;
		if (m_id == 200) 
		{
			// the card id follows the "_" in the sender's name
			this.m_textinfo = bb_std_lang.split(_sender.m_name,"_");
			// For a sender named "card_17", index 1 is "17", so card 17 is looked up and focused.
			int id = Integer.parseInt(this.m_textinfo[1].trim());
			bagform.p_SetFocusCard(bagform.p_FindCard(id),200 );
		} 
		else if (m_id == 1001) 
		{
			// parseInt throws NumberFormatException if the trimmed name is not a plain integer.
			int id2 = Integer.parseInt(_sender.m_name.trim());
			bagform.p_SwitchTab(id2);
		} 
		else 
		{
			handled = false;
		}
		return handled;
	}
}
