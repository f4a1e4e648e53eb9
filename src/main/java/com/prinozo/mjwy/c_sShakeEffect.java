/*
 * Runs a shake effect. InitByShakeData records the object's position, moves it by the given offset
 * and starts the base animation, and Discard moves the object back to the recorded position before
 * the base discard.
 */
package com.prinozo.mjwy;

//Class c_sShakeEffect Extends c_sEffectAni
class c_sShakeEffect extends c_sEffectAni{
	int m_x=0;
	int m_y=0;
	public final c_sShakeEffect m_sShakeEffect_new(){
		super.m_sEffectAni_new();
		return this;
	}
	@Override
	public final int p_Discard(){
		if(this.m_displayObj!=null){
			this.m_displayObj.p_TransMove2(this.m_x,this.m_y,0,true);
		}
		super.p_Discard();
		return 0;
	}
	public final int p_InitByShakeData(int t_aniType,int t_frames,c_sObject t_gameObject,int t_offsetX,int t_offsetY){
		// The position is recorded before the move, so Discard returns the object to where it was.
		this.m_x=t_gameObject.m_x;
		this.m_y=t_gameObject.m_y;
		t_gameObject.p_TransMove2(this.m_x+t_offsetX,this.m_y+t_offsetY,0,true);
		super.p_Init46(t_aniType,t_frames,t_gameObject,false);
		return 0;
	}
}
