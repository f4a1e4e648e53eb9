/*
 * A bag unit of type 3 that holds no data of its own: discarding does nothing, and JSON updates
 * are ignored but still report success.
 */
package com.prinozo.mjwy;

class c_sFace extends c_sBagUnit
{
	public c_sFace()
	{
	}

	public final c_sFace m_sFace_new()
	{
		super.m_sBagUnit_new();
		m_UnitType = 3;
		return this;
	}

	@Override
	public final int p_Discard()
	{
		return 0;
	}

	@Override
	public final boolean p_UpdateByJsonArray(c_JSONArray data)
	{
		boolean result = true;
		return result;
	}
}
