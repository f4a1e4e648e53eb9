/*
 * Shows the startup logo on a black full-screen backdrop and steps it through a fade sequence
 * tracked by m_fadeState. p_OnInit fades the logo image, and its optional animated part, from
 * transparent to opaque over 400 ms and sets state 1. p_OnLogoFadeIn resets the game, requests the
 * next scene and sets state 2. p_OnCanLost then starts a 400 ms fade-out once more than 1000 ms
 * have passed, and reports the scene as releasable only in state 4.
 */
package com.prinozo.mjwy;

class c_sGsLogo extends c_sGameScene{
	c_sImage m_imgLogo=null;
	c_sRectangle m_bgrt=null;
	c_sLayer m_layer=null;
	c_sUpdateMsgBoxEvent m_msgBoxEvent=new c_sUpdateMsgBoxEvent().m_sUpdateMsgBoxEvent_new();
	c_sTitleLogo m_titLogo=null;
	c_sLogoSceneEvent m__logoSceneEvent=new c_sLogoSceneEvent().m_sLogoSceneEvent_new();
	int m_fadeState=0;
	int m_delayChgScene=0;
	
	public final c_sGsLogo m_sGsLogo_new(){
		super.m_sGameScene_new();
		return this;
	}
	@Override public final boolean p_OnCanLost() {
		// Polled while the scene is being left; moving to state 3 makes this branch fire once. For
		// example, a change requested at tick 5000 starts fading at the first poll after tick
		// 6000.
		if(m_fadeState==2 && NativeTime.GetTickCount()>m_delayChgScene+1000){
			m_titLogo.m_logoImg.p_TransAlpha(c_Tween.m_Linear,0.0f,400);
			if(m_titLogo.m_aniLogo!=null){
				m_titLogo.m_aniLogo.p_TransAlpha(c_Tween.m_Linear,0.0f,400);
			}
			m_fadeState=3;
		}else if(m_fadeState==4){
			return true;
		}
		return false;
	}
	@Override public final int p_OnDiscard(){
		if(m_imgLogo!=null){m_imgLogo.p_Discard();}
		if(m_bgrt!=null){m_bgrt.p_Discard();}
		if(m_layer!=null){m_layer.p_Discard();}
		m_titleRes.p_Discard();
		m_titleRes=null;
		m_msgBoxEvent=null;
		if(m_titLogo!=null){m_titLogo.p_Discard();}
		return 0;
	}
	@Override public final int p_OnInit(){
		m__logoSceneEvent.m_scene=this;
		m_titleRes=new c_sSpriteResource().m_sSpriteResource_new2("sheetTitle.json");
		{
			m_titleRes.p_AddFrameSet("title_logo",130,1,true);
		}
		{
			m_titleRes.p_AddFrameSet("logo_d",132,1,true);
		}
		m_layer=bb_display.g_Display.p_NewLayer3(this,0);
		m_bgrt=bb_display.g_Display.p_NewRectangle(m_layer,0,0,bb_display.g_Display.m_width,bb_display.g_Display.m_height,bb_color.g_Colors.p_Black(),1);
		m_bgrt.p_SetXY(bb_display.g_Display.m_width/2,bb_display.g_Display.m_height/2);
		m_titLogo=GameGlobals.g_game.m_market.p_OnCreateLogo(m_layer,bb_display.g_Display.m_width/2,bb_display.g_Display.m_height/2,m_titleRes);
		// The ID and callback let m__logoSceneEvent, which holds this scene through m_scene, tell
		// which sprite raised an event.
		m_titLogo.m_logoImg.p_SetID(100);
		m_titLogo.m_logoImg.p_AddCallback(m__logoSceneEvent);
		// Alpha is forced to 0 with a duration of 0, so the 400 ms fade-in below starts from fully
		// transparent.
		m_titLogo.m_logoImg.p_TransAlpha2(0.0f,0);
		if(m_titLogo.m_aniLogo!=null){
			m_titLogo.m_aniLogo.p_TransAlpha2(0.0f,0);
		}
		m_fadeState=1;
		m_titLogo.m_logoImg.p_TransAlpha(c_Tween.m_Linear,1.0f,400);
		if(m_titLogo.m_aniLogo!=null){
			m_titLogo.m_aniLogo.p_TransAlpha(c_Tween.m_Linear,1.0f,400);
		}
		m_isLoaded=true;
		return 0;
	}
	@Override public final int p_OnRender(){
		return 0;
	}
	public final int p_OnLogoFadeIn(){
		int sceneId;
		GameGlobals.g_WriteLog("OnCanFadeOut...");
		GameGlobals.g_game.p_OnReset();
		// scene 8 replays a battle log, scene 2 is the regular start
		if(GameGlobals.g_game.m_battleCfg.p_BattleReplayInit(GameGlobals.g_gameconfig.m__checkBtlLog,0,0,false)){
			sceneId=8;
		}else{
			sceneId=2;
		}
		GameGlobals.g_WriteLog("game.ChangeScene..."+String.valueOf(sceneId));
		GameGlobals.g_game.p_ChangeScene(sceneId,-1,-1);
		m_fadeState=2;
		// Recorded so that p_OnCanLost keeps the logo on screen for more than 1000 ms after the
		// scene change is requested.
		m_delayChgScene=NativeTime.GetTickCount();
		return 0;
	}
}
