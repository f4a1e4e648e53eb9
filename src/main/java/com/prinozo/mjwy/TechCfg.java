package com.prinozo.mjwy;

class TechCfg
{
	TechLevelMap m_Level = new TechLevelMap().init();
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

		TechLevelValueEnumerator valueEnumerator = m_Level.values().objectEnumerator();
		while (valueEnumerator.hasNext())
		{
			valueEnumerator.nextObject();
		}
		m_Level.clear();
		m_Level = null;


		return 0;
	}

}
