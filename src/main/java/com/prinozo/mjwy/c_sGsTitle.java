/*
 * Shows the title screen: a centred background and form, with Enter and Register buttons placed
 * 180 px to either side of the form's centre and 160 px below it. p_OnSceneInit first gives the
 * shared click handler a reference back to this scene, then registers it on the UI layer and on
 * both buttons, so all clicks go through c_sGsTitleButtonEvent. p_OnSceneDiscard null-checks each
 * widget before releasing it.
 */
package com.prinozo.mjwy;

class c_sGsTitle extends c_sGameScene{
	
	public final c_sGsTitle m_sGsTitle_new(){
		super.m_sGameScene_new();
		return this;
	}
	c_sButton m_btReg=null;
	c_sButton m_btEnter=null;
	c_sImage m_imgFormBg=null;
	c_sImage m_imgBg=null;
	c_sSpriteResource m_imgList=null;
	c_sLayer m_uiLayer=null;
	c_sGsTitleButtonEvent m_gsTitleBtnEvent=(new c_sGsTitleButtonEvent().m_sGsTitleButtonEvent_new());
	@Override
	public final int p_OnRender(){
		return 0;
	}
	@Override
	public final int p_OnSceneDiscard(){
		if(this.m_btReg!=null){
			this.m_btReg.p_Discard();
		}
		if(this.m_btEnter!=null){
			this.m_btEnter.p_Discard();
		}
		if(this.m_imgFormBg!=null){
			this.m_imgFormBg.p_Discard();
		}
		if(this.m_imgBg!=null){
			this.m_imgBg.p_Discard();
		}
		if(this.m_imgList!=null){
			this.m_imgList.p_Discard();
			this.m_imgList=null;
		}
		if(this.m_uiLayer!=null){
			this.m_uiLayer.p_Discard();
		}
		this.m_gsTitleBtnEvent=null;
		return 0;
	}
	@Override
	public final int p_OnSceneInit(){
		this.m_gsTitleBtnEvent.m_scene=this;
		bb_display.g_Display.p_NewLayer3(this,0);
		this.m_uiLayer=bb_display.g_Display.p_NewLayer3(this,0);
		this.m_uiLayer.p_SetName("uiLayer");
		// Registering the handler on the layer as well means clicks on the layer itself also reach
		// it, named "uiLayer".
		this.m_uiLayer.p_AddCallback(this.m_gsTitleBtnEvent);
		this.m_imgList=(new c_sSpriteResource().m_sSpriteResource_new2("sheetTitle.json"));
		// Frame set 0 is the one used for the form background below.
		this.m_imgList.p_AddFrameSet("title_bg",0,1,true);
		this.m_imgBg=bb_display.g_Display.p_NewImage5(this.m_uiLayer,"title_bg.jpg");
		this.m_imgBg.p_SetReferencePoint(1);
		this.m_imgBg.p_SetXY(bb_display.g_Display.m_width/2,bb_display.g_Display.m_height/2);
		this.m_imgFormBg=bb_display.g_Display.p_NewImageFromSprite(this.m_uiLayer,0,0,this.m_imgList,0,0);
		this.m_imgFormBg.p_SetReferencePoint(1);
		this.m_imgFormBg.p_SetXY(bb_display.g_Display.m_width/2,bb_display.g_Display.m_height/2);
		this.m_btEnter=GameGlobals.g_game.p_NewButton2(this.m_uiLayer,"btTitleEnter",this.m_imgFormBg.m_x+180,this.m_imgFormBg.m_y+160,GameGlobals.g_game.m_gameScene.m_baseResource,403,0,1,GameGlobals.g_game.m_fontBtn,GameGlobals.g_langmgr.p_Get3("UI","Common","Enter",false),0,null);
		this.m_btEnter.p_AddCallback(this.m_gsTitleBtnEvent);
		this.m_btReg=GameGlobals.g_game.p_NewButton2(this.m_uiLayer,"btTitleReg",this.m_imgFormBg.m_x-180,this.m_imgFormBg.m_y+160,GameGlobals.g_game.m_gameScene.m_baseResource,403,0,1,GameGlobals.g_game.m_fontBtn,GameGlobals.g_langmgr.p_Get3("UI","Common","Register",false),0,null);
		this.m_btReg.p_AddCallback(this.m_gsTitleBtnEvent);
		return 0;
	}
	@Override
	public final int p_OnSceneLoop(int _lastTime){
		return 0;
	}
}
