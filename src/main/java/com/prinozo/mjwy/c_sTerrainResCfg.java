package com.prinozo.mjwy;

class c_sTerrainResCfg
{
	int id = 0;
	int level = 0;
	int ore = 0;	/**
			// 石产量
			*/
	int stone = 0;	/**
			// 木材产量
			*/
	int wood = 0;	/**
			// 粮食产量
			*/
	int food = 0;

	/**
	 * This is a plain record, and init only returns this so it can chain after new.
	 */
	public final c_sTerrainResCfg init()
	{

		return this;
	}
}
