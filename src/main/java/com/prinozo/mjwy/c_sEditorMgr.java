/*
 * Keeps a list of editors and forwards discard and enable changes to each of them; after p_Discard
 * the list reference is null and the manager must not be used again.
 */
package com.prinozo.mjwy;

class c_sEditorMgr
{
	boolean m_enable = true;

	c_List36 m_editorList = (new c_List36()).m_List_new();

	public final c_sEditorMgr m_sEditorMgr_new()
	{

		return this;
	}

	public final int p_Discard()
	{
		c_Enumerator31 t_e = m_editorList.p_ObjectEnumerator();
		while (t_e.p_HasNext())
		{
			t_e.p_NextObject().p_Discard();
		}
		m_editorList.p_Clear2();
		m_editorList = null;
		return 0;
	}

	public final int p_Remove29(c_Editor t_e)
	{
		m_editorList.p_Remove29(t_e);
		return 0;
	}

	/**
	 * Returns true only when the state actually changes; asking for the current state touches no
	 * editor.
	 */
	public final boolean p__SetEnable(boolean t_enable)
	{
		boolean t_change = false;
		if (t_enable == m_enable)
		{
			return false;
		}
		else
		{
			m_enable = t_enable;
			t_change = true;
			c_Enumerator31 t_i = m_editorList.p_ObjectEnumerator();
			while (t_i.p_HasNext())
			{
				c_Editor t_e = t_i.p_NextObject();
				t_e.p__SetEnable(t_enable);
			}
		}
		return t_change;
	}
}
