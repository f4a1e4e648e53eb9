/*
 * Handles clicks on the assist form by id. Id 101 (tab buttons) rebuilds the list for the index
 * after the underscore in tab_i, and id 102 (go buttons) passes the key after btGo_ to
 * p_AssistJump. Any other id returns false.
 */
package com.prinozo.mjwy;

class c_sAssistFormEvent extends c_sLv2FormEvent
{
	
	String[] m_textInfo = new String[0];
	public final c_sAssistFormEvent m_sAssistFormEvent_new()
	{
		super.m_sLv2FormEvent_new();
		return this;
	}
	@Override
	public final boolean p_OnFormClick(c_sObject obj, int x, int y, int button)
	{
		c_sObject sobj;
		c_sAssistForm sAssist = bb_std_lang.as(c_sAssistForm.class, m_form);
		sobj = obj;
		switch(sobj.m_id)
		{
		case 101:
			m_textInfo = bb_std_lang.split(obj.m_name, "_");
			sAssist.p_OnClickTab(Integer.parseInt((m_textInfo[1]).trim()));
			break;
		case 102:
			m_textInfo = bb_std_lang.split(obj.m_name, "_");
			GameGlobals.g_game.p_AssistJump(m_textInfo[1], null);
			break;
		default:
			return false;
		}
		
		return true;
	}
		
	
}
