/*
 * A plain record for one tech level: a time value and three description strings.
 */
package com.prinozo.mjwy;

class TechLvCfg {
	int m_NeedTime = 0;	/**
		// 资源消耗描述
		*/
	String m_Expend = "";	/**
		// 依赖描述
		*/
	String m_Depend = "";
	
	/**
			// 效果描述
			*/
	String m_Effect = "";


	public final TechLvCfg m_TechLvCfg_new() {

		return this;
	}

}
