/*
 * Holds a map node's coordinates and element id, and p_Discard runs the overridable p_OnDiscard
 * hook, which is empty here.
 */
package com.prinozo.mjwy;

class c_sMapNodeInfo
{
	int m_cx=0;
	int m_cy=0;
	int m_eleId=0;
	int m_x=0;
	int m_y=0;
	public c_sMapNodeInfo()
	{
	}
	public final c_sMapNodeInfo m_sMapNodeInfo_new()
	{
		return this;
	}
	public final int p_Discard()
	{
		this.p_OnDiscard();
		return 0;
	}
	public int p_OnDiscard()
	{
		return 0;
	}
}
