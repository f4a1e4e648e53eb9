/*
 * Shows a full-screen logo from the market settings, then switches to scene 0 once more than 2000
 * ticks have passed since p_OnInit recorded its start tick.
 */
package com.prinozo.mjwy;

class c_sGsMarketLogo extends c_sGameScene{
	c_sLayer m_layer = null;
	c_sImage m_imgLogo = null;
	int m_delayChgScene = -1;
	public final c_sGsMarketLogo m_sGsMarketLogo_new(){
		super.m_sGameScene_new();
		return this;
	}
	@Override
	public final String p_AddonPreLoadFiles(){
		return GameGlobals.g_game.m_market.m_LOGO_FILE;
	}
	@Override
	public final int p_OnDiscard(){
		if(m_imgLogo!=null){
			m_imgLogo.p_Discard();
		}
		if(m_layer!=null){
			m_layer.p_Discard();
		}
		return 0;
	}
	@Override
	public final int p_OnInit(){
		m_layer=bb_display.g_Display.p_NewLayer3(this,0);
		// The backdrop is 10 pixels larger than the screen each way, so no edge shows.
		bb_display.g_Display.p_NewRectangle(m_layer,bb_display.g_Display.m_width/2,bb_display.g_Display.m_height/2,bb_display.g_Display.m_width+10,bb_display.g_Display.m_height+10,GameGlobals.g_game.m_market.m_LOGO_BGCOLOR,1);
		m_imgLogo=bb_display.g_Display.p_NewImage5(m_layer,GameGlobals.g_game.m_market.m_LOGO_FILE);
		m_imgLogo.p_SetXY(bb_display.g_Display.m_width/2,bb_display.g_Display.m_height/2);
		if(GameGlobals.g_game.m_market.m_LOGO_FITSCALE==true){
			// Fit scaling matches the logo's height to the screen, e.g. a 360-high logo on a 720
			// screen scales by 2.
			float t_s=bb_display.g_Display.m_height/(float)(m_imgLogo.m_height);
			m_imgLogo.p_SetScaleXY(t_s,t_s);
		}
		m_delayChgScene=NativeTime.GetTickCount();
		m_isLoaded=true;
		return 0;
	}
	@Override
	public final int p_OnSceneLoop(int t_svrTick){
		if(m_delayChgScene>=0 && t_svrTick>m_delayChgScene+2000){
			// Resetting to -1 disables the check, so the change fires once.
			m_delayChgScene=-1;
			GameGlobals.g_game.p_ChangeScene(0,-1,-1);
		}
		return 0;
	}
}
