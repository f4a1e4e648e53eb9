/*
 * Hero description card for the bag that overrides its init, discard and hero-update hooks with
 * empty bodies returning 0.
 */
package com.prinozo.mjwy;

class c_sBagHeroDesCard extends c_sHeroDesCard {
	
	public final c_sBagHeroDesCard m_sBagHeroDesCard_new() {
		
		super.m_sHeroDesCard_new();

		return this;
	}
	
	@Override
	public final int p_OnHeroDesInit(){
		return 0;
	}
	@Override
	public final int p_OnHeroDesDiscard(){
		return 0;
	}
	@Override
	public final int p_OnUpdateHero(c_sHero _hero){
		
		return 0;
	}
	
	
}
