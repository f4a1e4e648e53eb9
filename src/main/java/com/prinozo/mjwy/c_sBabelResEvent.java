/*
 * Click handler for c_sBabelResForm that casts its form but always returns false, handling no
 * click itself.
 */
package com.prinozo.mjwy;

class c_sBabelResEvent extends c_sLv2FormEvent
{
	public final c_sBabelResEvent m_sBabelResEvent_new()
	{
		super.m_sLv2FormEvent_new();
		return this;
	}

	@Override
	public final boolean p_OnFormClick(c_sObject obj, int x, int y, int button)
	{
		c_sBabelResForm babelresForm = bb_std_lang.as(c_sBabelResForm.class, m_form);
		return false;
	}
	
}
