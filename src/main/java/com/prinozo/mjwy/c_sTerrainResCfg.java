/*
 * Plain record of one terrain entry's id, level and its ore, stone, wood and food amounts.
 */
package com.prinozo.mjwy;

class c_sTerrainResCfg
{
	int m_Id = 0;
	int m_Level = 0;
	int m_Ore = 0;	/**
			// 石产量
			*/
	int m_Stone = 0;	/**
			// 木材产量
			*/
	int m_Wood = 0;	/**
			// 粮食产量
			*/
	int m_Food = 0;

	public final c_sTerrainResCfg m_sTerrainResCfg_new()
	{

		return this;
	}
}
