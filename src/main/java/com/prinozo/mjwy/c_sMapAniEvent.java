/*
 * Forwards sprite loop-finish, move-end and alpha-end callbacks to the matching handlers on
 * m_gamemap, which must be set before any of these callbacks fire.
 */
package com.prinozo.mjwy;

class c_sMapAniEvent extends c_sCallback
{
	c_sGameMap m_gamemap = null;
	public final c_sMapAniEvent m_sMapAniEvent_new()
	{
		super.m_sCallback_new();
		return this;
	}
	@Override
	public final int p_Sprite_OnFinishLoop(c_sObject obj){
		this.m_gamemap.p_OnMapAniFinishLoop(obj);
		return 0;
	}
	@Override
	public final int p_OnTransMoveEnd(c_sObject obj){
		this.m_gamemap.p_OnMapAniTransMoveEnd(obj);
		return 0;
	}
	@Override
	public final int p_OnTransAlphaEnd(c_sObject obj){
		this.m_gamemap.p_OnMapAniTransAlphaEnd(obj);
		return 0;
	}
}
