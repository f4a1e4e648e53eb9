/*
 * Transition scene shown between two scenes. It draws a random background, a logo, a progress bar
 * clipped by a group view, a running sprite and a random tip, then works through three steps. Step
 * 0 waits on the loading flag and asks the game to change to the next scene. Step 1 maps the
 * resource queue's progress onto the bar. Step 2 is entered from OnCanLost and fills the rest of
 * the bar in twentieths. The scene may be left only after the flag reaches 2, MAXTIME ticks have
 * passed and the bar is full.
 */
package com.prinozo.mjwy;

class c_sLoadingScene extends c_sGameScene{
	int m_lastSceneId=-1;
	int m_nextSceneId=-1;
	int m_lparam=-1;
	int m_wparam=-1;
	c_sLoadingEvent m__loadingEvent=(new c_sLoadingEvent().m_sLoadingEvent_new());
	c_sSpriteResource m_imgRes=null;
	c_sLayer m_layer=null;
	String m_bgFn="";
	c_sTitleLogo m_titLogo=null;
	c_sGroup m_posGroup=null;
	c_sImage m_imgPosBar=null;
	c_sImage m_imgBorder=null;
	c_sSprite m_spRun=null;
	int m_startTick=0;
	/**
	 * Step 0 needs a flag of at least 1, and leaving the scene needs 2. Init sets 2 when no
	 * auto-login is running, and a network timeout also sets 2.
	 */
	int m__loadingFlag=0;
	c_sButton m__loadingLedBtn=null;
	int m_lastTick=0;
	int m_progressPos=-1;
	int m_runStep=0;
	int m_stepTick=0;
	/**
	 * Minimum number of ticks after init before OnCanLost allows leaving.
	 */
	int m_MAXTIME=3000;
	public final c_sLoadingScene m_sLoadingScene_new(int t_lastId,int t_nextId,int t_lparam,int t_wparam){
		super.m_sGameScene_new();
		this.m_lastSceneId=t_lastId;
		this.m_nextSceneId=t_nextId;
		this.m_lparam=t_lparam;
		this.m_wparam=t_wparam;
		return this;
	}
	public final c_sLoadingScene m_sLoadingScene_new2(){
		super.m_sGameScene_new();
		return this;
	}
	@Override
	public final String p_AddonPreLoadFiles(){
		// Tick mod 2 plus 1 gives 1 or 2, choosing one of two background files.
		int t_r=NativeTime.GetTickCount()%2+1;
		this.m_bgFn="loading_bg_"+String.valueOf(t_r)+".jpg";
		return m_bgFn;
	}
	public final int p_ChgStep(int t_step){
		this.m_runStep=t_step;
		this.m_stepTick=NativeTime.GetTickCount();
		return 0;
	}
	@Override
	public final boolean p_OnCanLost(){
		if(this.m__loadingFlag>=2){
			if(NativeTime.GetTickCount()>=m_startTick+this.m_MAXTIME && m_progressPos>=m_imgPosBar.m_width){
				return true;
			}
			if(this.m_runStep==1){
				p_ChgStep(2);
			}
		}
		return false;
	}
	@Override
	public final int p_OnDiscard(){
		if((m_imgBorder)!=null){
			m_imgBorder.p_Discard();
		}
		if((m_imgPosBar)!=null){
			m_imgPosBar.p_Discard();
		}
		if((m_posGroup)!=null){
			m_posGroup.p_Discard();
		}
		if((m_imgRes)!=null){
			m_imgRes.p_Discard();
			m_imgRes=null;
		}
		if((m__loadingLedBtn)!=null){
			m__loadingLedBtn.p_Discard();
		}
		this.m__loadingEvent=null;
		if((m_layer)!=null){
			m_layer.p_Discard();
		}
		if((m_titLogo)!=null){
			m_titLogo.p_Discard();
		}
		return 0;
	}
	@Override
	public final int p_OnInit(){
		m__loadingEvent.m_loadingScene=this;
		this.m_isLoaded=true;
		m_imgRes=(new c_sSpriteResource().m_sSpriteResource_new2("sheetTitle.json"));
		m_imgRes.p_AddFrameSet("title_logo",130,1,true);
		m_imgRes.p_AddFrameSet("loading",138,1,true);
		m_imgRes.p_AddFrameSet("loadingsp",139,1,true);
		m_imgRes.p_AddFrameSet("logo_d",132,1,true);
		m_layer=bb_display.g_Display.p_NewLayer3(this,0);
		c_sImage t_bg=bb_display.g_Display.p_NewImage5(m_layer,m_bgFn);
		t_bg.p_SetXY(bb_display.g_Display.m_width/2,bb_display.g_Display.m_height/2);
		float t_scale=GameGlobals.g_game.p_SetImageFitScale(t_bg,bb_display.g_Display.m_width,bb_display.g_Display.m_height);
		// Places the logo 150 scaled pixels below the background's top edge. With screen height
		// 1000, image height 800 and scale 1, this gives 500-(400-150)=250.
		int t_yPos=(int)(bb_display.g_Display.m_height/2-(t_bg.m_height/2-150)*t_scale);
		m_titLogo=GameGlobals.g_game.m_market.p_OnCreateLogo(m_layer,bb_display.g_Display.m_width/2,t_yPos,m_imgRes);
		// If the logo's top would sit above the screen, it is moved down so its top is at 0.
		if(m_titLogo.m_logoImg.m_y-m_titLogo.m_logoImg.m_height/2<0){
			m_titLogo.m_logoImg.p_SetXY(m_titLogo.m_logoImg.m_x,m_titLogo.m_logoImg.m_height/2);
		}
		// Places the bar 150 scaled pixels above the background's bottom edge, mirroring the logo.
		int t_yPos2=(int)(bb_display.g_Display.m_height/2+(t_bg.m_height/2-150)*t_scale);
		bb_display.g_Display.p_NewImageFromSprite(m_layer,bb_display.g_Display.m_width/2,t_yPos2,m_imgRes,138,2);
		m_posGroup=bb_display.g_Display.p_NewGroup(m_layer);
		m_posGroup.p_SetXY(bb_display.g_Display.m_width/2,t_yPos2);
		m_imgPosBar=bb_display.g_Display.p_NewImageFromSprite(m_posGroup,0,0,m_imgRes,138,1);
		m_imgBorder=bb_display.g_Display.p_NewImageFromSprite(m_layer,bb_display.g_Display.m_width/2,t_yPos2,m_imgRes,138,0);
		// The view starts one pixel wide, so only a sliver of the bar shows until progress comes
		// in.
		m_posGroup.p_SetView(-m_imgPosBar.m_width/2,-m_imgPosBar.m_height/2,1,m_imgPosBar.m_height);
		// The running sprite starts at the bar's left edge; later updates shift it right by
		// m_progressPos.
		m_spRun=bb_display.g_Display.p_NewSprite(m_layer,m_posGroup.m_x-m_imgPosBar.m_width/2,m_posGroup.m_y-m_imgBorder.m_height/2,m_imgRes,-1,-1);
		m_spRun.p_SetAction(139,100,1);
		m_spRun.p_Play();
		c_JSONObject t_tipsJson=bb_std_lang.as(c_JSONObject.class,GameGlobals.g_langmgr.m_jsonObj.p_GetItem("Tips"));
		if((t_tipsJson)!=null){
			c_JSONObject t_tipJo=bb_std_lang.as(c_JSONObject.class,t_tipsJson.p_GetItem("tip"));
			if(((t_tipJo)!=null) && t_tipJo.m_values.p_Count()!=0){
				int t_max=t_tipJo.m_values.p_Count();
				// The tip key runs from 1 to the tip count; with 5 tips and tick 12 the key is
				// "3".
				int t_r=NativeTime.GetTickCount()%t_max+1;
				int t_tipYpos=(int)(bb_display.g_Display.m_height/2+(t_bg.m_height/2-110)*t_scale);
				bb_display.g_Display.p_NewTextfield(m_layer,bb_display.g_Display.m_width/2,t_tipYpos,GameGlobals.g_game.m_fontLabel,GameGlobals.g_langmgr.p_Get3("Tips","tip",String.valueOf(t_r),false),-1,-1,36);
			}
		}
		m_startTick=NativeTime.GetTickCount();
		GameGlobals.g_game.p_UnloadLastSceneResQueue();
		// With no auto-login in progress the flag goes straight to 2; otherwise it stays at 0
		// here.
		if(GameGlobals.g_game.m_autoLoginStep==0){
			m__loadingFlag=2;
		}
		return 0;
	}
	@Override
	public final int p_OnNetErrorTimeOut(){
		// A network timeout redirects to scene 2 and unblocks both the scene change and leaving.
		m_nextSceneId=2;
		m__loadingFlag=2;
		return 0;
	}
	@Override
	public final int p_OnUpdate(){
		int t_nowTick=NativeTime.GetTickCount();
		if(GameGlobals.g_game.m_autoLoginStep!=0){
			GameGlobals.g_gamenet.p_OnLoop(t_nowTick);
		}
		// The first update seeds the tick so the 10-tick throttle starts from now.
		if(m_lastTick==0){
			m_lastTick=t_nowTick;
		}
		if(t_nowTick>=m_lastTick+10){
			m_lastTick=t_nowTick;
			int t_posLast=m_progressPos;
			int t_step=this.m_runStep;
			if(t_step==0){
				// m_stepTick starts at 0, so unless ChgStep ran earlier the 100-tick wait is
				// already met.
				if(t_nowTick>m_stepTick+100 && this.m__loadingFlag>=1){
					GameGlobals.g_game.p_ChangeScene(m_nextSceneId,m_lparam,m_wparam);
					p_ChgStep(1);
				}
			}else if(t_step==1){
				if(GameGlobals.g_game.m_currentQueueMax>0){
					// Progress is the loaded share of the queue times the bar width. With a max of
					// 40, 10 still loading and width 200, this gives 30*200/40=150. The guard
					// avoids dividing by 0.
					m_progressPos=(int)((float)(GameGlobals.g_game.m_currentQueueMax-bb_resource.g_resmanager.m__resLoading.p_Count())*(float)(m_imgPosBar.m_width)/(float)GameGlobals.g_game.m_currentQueueMax);
				}
			}else if(t_step==2){
				if(m_progressPos<m_imgPosBar.m_width){
					// Adds one twentieth of the width per pass; an overshoot is clamped to the
					// width on the next pass.
					m_progressPos+=m_imgPosBar.m_width/20;
				}else{
					m_progressPos=m_imgPosBar.m_width;
				}
			}
			// Redraws only when progress changed. A value of 0 hides the group rather than setting
			// a zero-width view.
			if(m_progressPos!=t_posLast){
				if(m_progressPos==0){
					m_posGroup.p_Hidden();
				}else{
					m_posGroup.p_Show();
					m_posGroup.p_SetView(-m_imgPosBar.m_width/2,-m_imgPosBar.m_height/2,m_progressPos,m_imgPosBar.m_height);
				}
				m_spRun.p_SetXY(m_posGroup.m_x-m_imgPosBar.m_width/2+m_progressPos,m_spRun.m_y);
			}
		}
		return 0;
	}
}
