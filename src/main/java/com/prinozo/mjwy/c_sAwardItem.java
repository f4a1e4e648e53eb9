/*
 * Holds an award key and count; p_Discard does nothing.
 */
package com.prinozo.mjwy;

class c_sAwardItem
{
	String m_awardKey = "";
	int m_awardNum = 0;
	public final c_sAwardItem m_sAwardItem_new()
	{
		return this;
	}
	public final int p_Discard()
	{
		return 0;
	}
}
