/*
 * Holds one technology's settings and a per-level map; p_Discard walks and clears that map, then
 * drops it for good.
 */
package com.prinozo.mjwy;

class TechCfg
{
	c_IntMap66 m_Level = new c_IntMap66().m_IntMap_new();
	int m_Id = 0;	/**
			// 科技的最高等级
			*/
	int m_MaxLevel = 0;	/**
			// 依赖的建筑
			*/
	int m_DependBuilding = 0;	/**
			// 科技名称
			*/
	String m_Name = "";	/**
			// 科技描述
			*/
	String m_Description = "";


	public final TechCfg m_TechCfg_new()
	{

		return this;
	}

	public final int p_Discard()
	{

		c_ValueEnumerator61 valueEnumerator = m_Level.p_Values().p_ObjectEnumerator();
		while (valueEnumerator.p_HasNext())
		{
			valueEnumerator.p_NextObject();
		}
		m_Level.p_Clear2();
		// With m_Level now null, p_Discard must be the last call on this object, since a second
		// call would throw on p_Values.
		m_Level = null;


		return 0;
	}

}
