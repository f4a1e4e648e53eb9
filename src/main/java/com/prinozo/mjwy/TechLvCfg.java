package com.prinozo.mjwy;

class TechLvCfg {
	int needTime = 0;	/**
		// 资源消耗描述
		*/
	String expend = "";	/**
		// 依赖描述
		*/
	String depend = "";
	
	/**
			// 效果描述
			*/
	String effect = "";


	/**
	 * This is a plain record, and init only returns this so it can chain after new.
	 */
	public final TechLvCfg init() {

		return this;
	}

}
