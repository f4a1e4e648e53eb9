/*
 * Wraps a display object with a start time and life time so an effect list can find and remove it
 * once it expires.
 */
package com.prinozo.mjwy;

class c_sEffectAni
{
	boolean m_autoDiscardObj = true;

	c_sObject m_displayObj = null;

	int m_lifeTime = 0;

	int m_initTime = 0;

	public final c_sEffectAni m_sEffectAni_new()
	{

		return this;
	}

	/**
	 * Discards the wrapped object only when auto-discard is set and an object exists.
	 */
	public int p_Discard()
	{
		if (m_autoDiscardObj)
		{
			if (m_displayObj != null)
			{
				m_displayObj.p_Discard();
			}

		}
		return 0;
	}

	public final int p_Init46(int t_initTime, int t_lifeTime, c_sObject t_obj, boolean t__autoDiscardObj)
	{
		m_initTime = t_initTime;
		m_lifeTime = t_lifeTime;
		m_displayObj = t_obj;
		m_autoDiscardObj = t__autoDiscardObj;
		return 0;
	}

	// A life time of -1 never expires
	public final boolean p_IsDead2(int t_time)
	{
		// For example, start 1000 and life 500 report dead at time 1500 or later.
		return (m_lifeTime != -1 && t_time >= m_initTime + m_lifeTime) ? true : false;
	}
}
