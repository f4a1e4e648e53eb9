/*
 * Base for on-screen message tips. p_InitBase stores the scene, layer and flag bits, and it must
 * come before p_Show, which reads them. p_Show creates a new group in the layer and moves it to
 * the end. It can add a full-screen touch catcher, then a banner or a dim band, then calls
 * p_OnTipShow for subclass content. After that it may add a title image and play a sound. Tapping
 * the catcher sets m_isIgnore.
 */
package com.prinozo.mjwy;

class c_sMsgTipBase extends c_sCallback{
	c_sObject m_rtMask=null;
	c_sGroup m_group=null;
	c_sGameScene m_scene=null;
	c_sLayer m_layer=null;
	int m_Flag=0;
	String m_Text="";
	boolean m_IsShowing=false;
	boolean m_isIgnore=false;
	public final c_sMsgTipBase m_sMsgTipBase_new(){
		super.m_sCallback_new();
		return this;
	}
	public int p_Discard(){
		if(m_rtMask!=null){m_rtMask.p_Discard();}
		if(m_group!=null){m_group.p_Discard();}
		return 0;
	}
	public boolean p_IsFinished(){
		return false;
	}

	public final int p_InitBase(c_sGameScene scene, c_sLayer tLayer, int flag){
		m_scene=scene;
		m_layer=tLayer;
		m_Flag=flag;
		return 0;
	}	
	public int p_OnTipShow(){
		return 0;
	}
	
	@Override public final int p_OnClick(c_sObject obj, int x, int y, int key){
		// Returns 1 only for the touch catcher, whose id is 1.
		if(obj.m_id==1){m_isIgnore=true;return 1;}
		return 0;
	}	
	public int p_OnLoop(int tick){
		return 0;
	}
	public final int p_Show(){
		m_group=bb_display.g_Display.p_NewGroup(m_layer);
		m_group.p_ToLast();
		int ww=bb_display.g_Display.m_width/2;
		int hh=bb_display.g_Display.m_height/2;
		// Flag bit 0x40 adds a fully transparent rectangle over the whole screen.
		if((m_Flag&0x40)!=0){
			c_sRectangle rt=bb_display.g_Display.p_NewRectangle(m_group,ww,hh,bb_display.g_Display.m_width,bb_display.g_Display.m_height,new c_Color().m_Color_new(0,0,0,0),1);
			rt.p_SetID(1);
			rt.p_EnableTouch();
			rt.p_AddCallback(this);
		}		
		// The sprite banner needs flag bit 2 and scene 6 or 7. Otherwise the mask is a 160-high
		// black band at 0.6 alpha, so m_rtMask is set on every path.
		if( (m_Flag&2)!=0 && (GameGlobals.g_game.m_gameSceneId==7 || GameGlobals.g_game.m_gameSceneId==6) ){
			c_sSpriteResource spriteRes=bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_resMgr.m_cardRes;
			c_sImage img=bb_display.g_Display.p_NewImageFromSprite(m_group,ww,hh-80,spriteRes,126, 0);
			img.p_SetReferencePoint(7);
			m_rtMask=bb_display.g_Display.p_NewImageFromSprite(m_group,ww,hh,spriteRes,126, 1);
			// Stretches the mask across the screen. A screen 1280 wide and a sprite 640 wide give
			// a horizontal scale of 2.
			m_rtMask.p_SetScaleXY(bb_display.g_Display.m_width/(float)m_rtMask.m_width, 1);
			if((m_Flag&4)!=0){
				bb_display.g_Display.p_NewImageFromSprite(m_group,ww,hh-50,spriteRes,126, 2);
			}
		}else{
			m_rtMask=bb_display.g_Display.p_NewRectangle(m_group,ww,hh,bb_display.g_Display.m_width,160,new c_Color().m_Color_new(0,0,0,0.6f),1);
		}
		m_rtMask.p_SetName("rtMask");
		p_OnTipShow();
		if(GameGlobals.g_game.m_gameSceneId==7 || GameGlobals.g_game.m_gameSceneId==6){
			c_sSpriteResource spriteRes=bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_resMgr.m_langRes;
			int frameIndex=-1;
			// Bit 8 is checked before 0x10, so when both are set frame 0 is used.
			if((m_Flag&8)!=0){
				frameIndex=0;
			}else if((m_Flag&0x10)!=0){
				frameIndex=1;
			}
			if(frameIndex>=0){
				bb_display.g_Display.p_NewImageFromSprite(m_group,ww,hh-80,spriteRes,512, frameIndex);				
			}
		}
		if((m_Flag&0x80)!=0){
			GameGlobals.g_mediamgr.p_PlaySnd("getitems", -1, 0);
		}
		// m_IsShowing is set only after the subclass content and extras are in place.
		m_IsShowing=true;
		return 0;
	}
}
