/*
 * Plays an effect animation on a display object after tinting it with a given color. On discard it
 * resets that object's tint to white before the base effect cleanup runs.
 */
package com.prinozo.mjwy;

class c_sFlashEffect extends c_sEffectAni{
	public final c_sFlashEffect m_sFlashEffect_new(){
		super.m_sEffectAni_new();
		return this;
	}
	@Override
	public final int p_Discard(){
		if(m_displayObj!=null){
			m_displayObj.m_color.p_SetColor2(255,255,255);
		}
		super.p_Discard();
		return 0;
	}
	public final int p_InitByColor(int t_res,int t_interval,c_sObject t_object,c_Color t_color){
		t_color.p_CopyTo(t_object.m_color);
		super.p_Init46(t_res,t_interval,t_object,false);
		return 0;
	}
}
