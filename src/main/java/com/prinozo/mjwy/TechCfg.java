package com.prinozo.mjwy;

class TechCfg
{
	TechLevelMap level = new TechLevelMap().init();
	int id = 0;	/**
			// 科技的最高等级
			*/
	int maxLevel = 0;	/**
			// 依赖的建筑
			*/
	int dependBuilding = 0;	/**
			// 科技名称
			*/
	String name = "";	/**
			// 科技描述
			*/
	String description = "";


	public final TechCfg init()
	{

		return this;
	}

	public final int discard()
	{

		TechLevelValueEnumerator valueEnumerator = level.values().objectEnumerator();
		while (valueEnumerator.hasNext())
		{
			valueEnumerator.nextObject();
		}
		level.clear();
		level = null;


		return 0;
	}

}
