package com.prinozo.mjwy;

/**
 * Per-rarity configuration. Every field stays 0 until something assigns it.
 */
class c_sHeroRareCfg
{
	int m_LevelUpArg = 0;		// 等级系数
	int m_CreateArg = 0;		// 生产系数
	int m_BRK = 0;
	int m_ExpRate = 0;			// 经验系数
	int m_Id = 0;
	int m_StrengthenArg = 0;	// 强化系数
	int m_SkillNum = 0;			// 技能数量
	int m_DraftArg = 0;			// 招募系数
	int m_SoulNum = 0;			// 将魂
	int m_PracticeArg = 0;		// 内政经验
	int m_ZXGPrice = 0;			// 招贤馆价格
	
	public final c_sHeroRareCfg m_sHeroRareCfg_new(){
		return this;
	}
}
