/*
 * Handles the hero picker's two buttons. Appoint (251) sends the focused hero for the army group
 * and closes the picker. Remove (252) finds the focused hero's slot in the group and sends hero id
 * 0 for it. Before each send, the parent form is put into its waiting state, and any other id
 * returns false.
 */
package com.prinozo.mjwy;

class c_sHeroSelectFormEvent extends c_sCardsBagFormEvent
{
	public final c_sHeroSelectFormEvent m_sHeroSelectFormEvent_new() {
		super.m_sCardsBagFormEvent_new();
		return this;
	}	

	@Override	
	public final boolean p_OnBagCardFormClick(c_sObject _sender, int _wparam, int _lparam, int _action)
	{
		boolean handled = true;
		c_sHeroSelectForm bagform = bb_std_lang.as(c_sHeroSelectForm.class, this.m_form);
		int m_id = _sender.m_id;
		if (m_id == 251) 
		{
			// appoint the focused hero to the army group
			if (bagform.m_focusCard != null) 
			{
				bagform.m_parentForm.p_SetWaitingState2(true);
				GameGlobals.g_gamenet.p_SendSetArmyGroupHero(bagform.m_wparam, bagform.m_focusCard.m_id, bagform.m_lparam);
				// The picker is discarded right after the send, and its discard clears the army
				// form's reference to it.
				bagform.p_Discard();
			}
		} 
		else if (m_id == 252) 
		{
			// remove the focused hero from the army group
			c_sArmyGroup army = GameGlobals.g_gamecity.p_FindArmyGroupById(bagform.m_wparam);
			if (army != null && bagform.m_focusCard != null) 
			{
				int t_pos = -1;
				// Scans the five slots for the focused hero's id, and the first match wins.
				for (int i = 0; i <= 4; i = i + 1) 
				{
					if (army.m_heroIds[i] == bagform.m_focusCard.m_id) 
					{
						t_pos = i;
						break;
					}
				}
				if (t_pos == -1) 
				{
					bb_std_lang.error("not found hero[" + String.valueOf(bagform.m_focusCard.m_id) + "] in armyGroup[" + String.valueOf(army.m_id) + "]");
				}
				bagform.m_parentForm.p_SetWaitingState2(true);
				// Slots are 0-based in heroIds but sent 1-based, so a hero found in heroIds[2] is
				// sent as position 3.
				GameGlobals.g_gamenet.p_SendSetArmyGroupHero(army.m_id, 0, t_pos + 1);
			}
		} 
		else 
		{
			handled = false;
		}
		
		return handled;
	}
}
