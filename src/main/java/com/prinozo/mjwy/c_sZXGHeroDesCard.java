/*
 * Hero description card with tips turned off, taking its skill icons from the form with name id 6.
 */
package com.prinozo.mjwy;

class c_sZXGHeroDesCard extends c_sHeroDesCard
{
	public final c_sZXGHeroDesCard m_sZXGHeroDesCard_new(){
		super.m_sHeroDesCard_new();
		m_tipEnable=false;
		return this;
	}
	@Override
	public final int p_SetImageRes(){
		m_skillIconRes=bb_std_lang.as(c_sZXGForm.class,GameGlobals.g_game.m_gameScene.p_GetFormByNameId(6,true)).m_skillIconRes;
		return 0;
	}
}
