/*
 * Base for game data holders: it holds a name and a format, and p_Discard delegates to the
 * overridable p_OnDiscard hook.
 */
package com.prinozo.mjwy;

class c_sGameDatas
{
	String m_dataName = "";
	int m_dataFormat = 0;

	public final c_sGameDatas m_sGameDatas_new()
	{
		return this;
	}

	public final int p_Discard()
	{
		p_OnDiscard();
		return 0;
	}

	public int p_Clear2()
	{
		return 0;
	}

	public int p_OnDiscard()
	{
		return 0;
	}
}
