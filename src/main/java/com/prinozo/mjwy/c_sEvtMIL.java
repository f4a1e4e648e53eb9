/*
 * Handles a one-field server event by asking the city to request mail, but only when the city
 * object exists.
 */
package com.prinozo.mjwy;

class c_sEvtMIL extends c_sEventMsg
{
	public final c_sEvtMIL m_sEvtMIL_new()
	{
		super.m_sEventMsg_new();
		return this;
	}

	@Override
	public final boolean p_OnParseMsg(String[] args)
	{
		// Only a wrong field count makes this return false.
		boolean ret = true;
		if (bb_std_lang.length(args) != 1)
		{
			bb_std_lang.error("sEvtGVIP Error");
			ret = false;
		}
		else
		{
			if (GameGlobals.g_gamecity != null)
			{
				GameGlobals.g_gamecity.p_RequestMail();
			}
		}
		return ret;
	}
}
