/*
 * Hero card variant for the gamble screen that hides the soldier count and combat values and makes
 * the init, discard and post-update hooks do nothing.
 */
package com.prinozo.mjwy;

class c_sGambleHeroCard extends c_sHeroCard
{
	public final c_sGambleHeroCard m_sGambleHeroCard_new()
	{
		super.m_sHeroCard_new();
		m_showSoldierCount = false;
		m_showCombat = false;
		return this;
	}

	@Override
	public final int p_OnHeroCardInit()
	{
		return 0;
	}

	@Override
	public final int p_OnHeroCardDiscard()
	{
		return 0;
	}

	@Override
	public final int p_OnAfterUpdateHero(c_sHero hero)
	{
		return 0;
	}
}
