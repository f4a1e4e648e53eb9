/*
 * Loading screen that shows a background, a logo and a progress bar while the global file manager
 * downloads update data. p_OnInit loads the background named by m_bgFn, which only
 * p_AddonPreLoadFiles sets. It then builds the display objects on the overlay layer and starts a
 * download chosen by UpdateFlag. p_OnProgress reads UpdateCurrentSize and UpdateTotalSize from the
 * file manager to widen the bar's clipping view, move the running sprite and update the percentage
 * tip. p_OnDownloadError opens a retry/exit message box whose clicks go to m_msgBoxEvent, and
 * p_OnDiscard releases the display objects and both sprite resources.
 */
package com.prinozo.mjwy;

class c_sGsUpdate extends c_sGameScene{
	c_sImage m_imgPosBar=null;
	c_sGroup m_posGroup=null;
	c_sSprite m_spRun=null;
	String m_tipText="";
	c_sTextfield m_lbTip=null;
	c_sUpdateBoxEvent m_msgBoxEvent=null;
	c_sImage m_imgBorder=null;
	c_sSpriteResource m_imgRes=null;
	c_sTitleLogo m_titLogo=null;
	String m_bgFn="";
	public final c_sGsUpdate m_sGsUpdate_new(){
		super.m_sGameScene_new();
		return this;
	}
	@Override
	public final String p_AddonPreLoadFiles(){
		// The tick count modulo 2 plus 1 is 1 or 2, so the scene picks between two backgrounds;
		// for example, tick 1001 gives 1+1=2 and loads loading_bg_2.jpg.
		this.m_bgFn=("loading_bg_"+String.valueOf(NativeTime.GetTickCount() % 2+1)+".jpg");
		return this.m_bgFn;
	}
	@Override
	public final int p_OnDiscard(){
		if(this.m_imgBorder!=null){
			this.m_imgBorder.p_Discard();
		}
		if(this.m_imgPosBar!=null){
			this.m_imgPosBar.p_Discard();
		}
		if(this.m_lbTip!=null){
			this.m_lbTip.p_Discard();
		}
		if(this.m_posGroup!=null){
			this.m_posGroup.p_Discard();
		}
		// Only the two sprite resources are nulled after discard; the display-object fields keep
		// their references.
		if(this.m_imgRes!=null){
			this.m_imgRes.p_Discard();
			this.m_imgRes=null;
		}
		if(this.m_baseResource!=null){
			this.m_baseResource.p_Discard();
			this.m_baseResource=null;
		}
		if(this.m__overlayLayer!=null){
			this.m__overlayLayer.p_Discard();
		}
		this.m_msgBoxEvent=null;
		if(this.m_titLogo!=null){
			this.m_titLogo.p_Discard();
		}
		return 0;
	}
	public final int p_OnDownloadError(int t_errorCode){
		// The box is opened through the current game scene with m_msgBoxEvent as its receiver, and
		// the error code picks the text key; for example, code 3 reads "LiveUpdateError3".
		c_sCommonMessageBox t_box=bb_std_lang.as(c_sCommonMessageBox.class,GameGlobals.g_game.m_gameScene.p_MessageBox(new c_sCommonMessageBox().m_sCommonMessageBox_new(),this.m_msgBoxEvent,0));
		t_box.p_SetInfo3(GameGlobals.g_langmgr.p_Get3("UI","MsgBox","LiveUpdateError"+String.valueOf(t_errorCode),false),GameGlobals.g_langmgr.p_Get3("UI","MsgBox","Title",false),null);
		t_box.p_CreateOkButton("btOk",86,GameGlobals.g_langmgr.p_Get3("UI","MsgBox","LiveUpdateRetry",false),null,0,0);
		t_box.p_CreateCancelButton("btCancel",83,GameGlobals.g_langmgr.p_Get3("UI","MsgBox","LiveUpdateExit",false),null,0,0);
		t_box.p_Show();
		return 0;
	}
	@Override
	public final int p_OnInit(){
		// The event object is created first so that any error box shown after the download starts
		// has a receiver.
		this.m_msgBoxEvent=new c_sUpdateBoxEvent().m_sUpdateBoxEvent_new();
		this.m_imgRes=new c_sSpriteResource().m_sSpriteResource_new2("sheetTitle.json");
		this.m_imgRes.p_AddFrameSet("title_logo",130,1,true);
		this.m_imgRes.p_AddFrameSet("loading",138,1,true);
		this.m_imgRes.p_AddFrameSet("loadingsp",139,1,true);
		this.m_imgRes.p_AddFrameSet("logo_d",132,1,true);
		this.m_baseResource=new c_sSpriteResource().m_sSpriteResource_new2("sheetBase.json");
		this.m_baseResource.p_AddFrameSet("sys_bt2",400,1,true);
		this.m_baseResource.p_AddFrameSet("sys_bt3",401,1,true);
		this.m_baseResource.p_AddFrameSet("sys_bt4",402,1,true);
		this.m_baseResource.p_AddFrameSet("sys_bt5",403,1,true);
		this.m_baseResource.p_AddFrameSet("sys_bt6",404,1,true);
		this.m_baseResource.p_AddFrameSet("sys_bt7",405,1,true);
		this.m_baseResource.p_AddFrameSet("sys_bt8",420,1,true);
		this.m_baseResource.p_AddFrameSet("sys_bt9",421,1,true);
		this.m_baseResource.p_AddFrameSet("sys_bt10",422,1,true);
		this.m_baseResource.p_AddFrameSet("sys_bt11",423,1,true);
		this.m__overlayLayer=bb_display.g_Display.p_NewLayer3(this,0);
		c_sImage t_bgImg=bb_display.g_Display.p_NewImage5(this.m__overlayLayer,this.m_bgFn);
		t_bgImg.p_SetXY(bb_display.g_Display.m_width / 2,bb_display.g_Display.m_height / 2);
		float t_bgScale=GameGlobals.g_game.p_SetImageFitScale(t_bgImg,bb_display.g_Display.m_width,bb_display.g_Display.m_height);
		// Places the logo 150 source pixels inside the top edge of the scaled background; with a
		// screen height of 720, a background height of 800 and a scale of 0.9, this is
		// 360-(400-150)*0.9=135.
		int t_top=(int)(bb_display.g_Display.m_height / 2 - (t_bgImg.m_height / 2 - 150) * t_bgScale);
		this.m_titLogo=GameGlobals.g_game.m_market.p_OnCreateLogo(this.m__overlayLayer,bb_display.g_Display.m_width / 2,t_top,this.m_imgRes);
		// If the logo's top edge would sit above the screen, it is pushed down until its top is at
		// 0.
		if(this.m_titLogo.m_logoImg.m_y-this.m_titLogo.m_logoImg.m_height / 2<0){
			this.m_titLogo.m_logoImg.p_SetXY(this.m_titLogo.m_logoImg.m_x,this.m_titLogo.m_logoImg.m_height / 2);
		}
		// The bar line mirrors the logo, 150 source pixels inside the bottom edge; the same
		// example gives 360+225=585.
		int t_top2=(int)(bb_display.g_Display.m_height / 2 + (t_bgImg.m_height / 2 - 150) * t_bgScale);
		// Frame 2 of set 138 is the empty bar, frame 1 is the fill inside the clipped group, and
		// frame 0 is the border, created last so it draws on top.
		bb_display.g_Display.p_NewImageFromSprite(this.m__overlayLayer,bb_display.g_Display.m_width / 2,t_top2,this.m_imgRes,138,2);
		this.m_posGroup=bb_display.g_Display.p_NewGroup(this.m__overlayLayer);
		this.m_posGroup.p_SetXY(bb_display.g_Display.m_width / 2,t_top2);
		this.m_imgPosBar=bb_display.g_Display.p_NewImageFromSprite(this.m_posGroup,0,0,this.m_imgRes,138,1);
		this.m_imgBorder=bb_display.g_Display.p_NewImageFromSprite(this.m__overlayLayer,bb_display.g_Display.m_width / 2,t_top2,this.m_imgRes,138,0);
		// The view starts one pixel wide, so the bar looks empty until p_OnProgress widens it.
		this.m_posGroup.p_SetView(-this.m_imgPosBar.m_width / 2,-this.m_imgPosBar.m_height / 2,1,this.m_imgPosBar.m_height);
		// The running sprite starts at the bar's left end, level with the top of the border.
		this.m_spRun=bb_display.g_Display.p_NewSprite(this.m__overlayLayer,this.m_posGroup.m_x-this.m_imgPosBar.m_width / 2,this.m_posGroup.m_y-this.m_imgBorder.m_height / 2,this.m_imgRes,-1,-1);
		this.m_spRun.p_SetAction(139,100,1);
		this.m_spRun.p_Play();
		// The tip sits 110 source pixels inside the bottom edge, which is 40 below the bar line.
		int t_top3=(int)(bb_display.g_Display.m_height / 2 + (t_bgImg.m_height / 2 - 110) * t_bgScale);
		this.m_tipText=GameGlobals.g_langmgr.p_Get3("UI","LiveUpdate","Tip0",false);
		this.m_lbTip=bb_display.g_Display.p_NewTextfield(this.m__overlayLayer,bb_display.g_Display.m_width / 2,t_top3,GameGlobals.g_game.m_fontLabel,bb_std_lang.replace(this.m_tipText,"{VAL}","0"),-1,-1,36);
		// The current size is reset before any request starts, so progress counts from zero; flag
		// values other than 1 or 2 start no download.
		this.m_isLoaded=true;
		GameGlobals.g_filemgr.m_UpdateCurrentSize=0;
		if(GameGlobals.g_filemgr.m_UpdateFlag==1){
			GameGlobals.g_filemgr.p_RequestNextFile();
		}else if(GameGlobals.g_filemgr.m_UpdateFlag==2){
			// For flag 2 the total is the new app's size, and the file is saved under the
			// file-name tag plus "mj_inst.apk".
			GameGlobals.g_filemgr.m_UpdateTotalSize=GameGlobals.g_filemgr.m_NewAppSize;
			GameGlobals.g_filemgr.p_RequestDownFile("",GameGlobals.g_filemgr.m_NewAppLink,GameGlobals.g_filemgr.m_NewAppFnTag+"mj_inst.apk");
		}
		return 0;
	}
	public final int p_OnProgress(){
		// For example, 300 of 1200 bytes gives 0.25, so a 400-pixel bar shows 100 pixels of fill
		// and the tip shows 25.
		float t_perc=(float)GameGlobals.g_filemgr.m_UpdateCurrentSize / (float)GameGlobals.g_filemgr.m_UpdateTotalSize;
		int t_progressPos=(int)((float)this.m_imgPosBar.m_width * t_perc);
		GameGlobals.g_WriteLog("progressPos:"+String.valueOf(t_progressPos)+" UpdateCurrentSize:"+String.valueOf(GameGlobals.g_filemgr.m_UpdateCurrentSize)+" UpdateTotalSize:"+String.valueOf(GameGlobals.g_filemgr.m_UpdateTotalSize));
		// At zero width the group is hidden instead of being given an empty view.
		if(t_progressPos!=0){
			this.m_posGroup.p_Show();
			this.m_posGroup.p_SetView(-this.m_imgPosBar.m_width / 2,-this.m_imgPosBar.m_height / 2,t_progressPos,this.m_imgPosBar.m_height);
		}else{
			this.m_posGroup.p_Hidden();
		}
		// The sprite's x follows the right edge of the fill, and its y stays unchanged.
		this.m_spRun.p_SetXY(this.m_posGroup.m_x-this.m_imgPosBar.m_width / 2+t_progressPos,this.m_spRun.m_y);
		this.m_lbTip.p_SetValue(bb_std_lang.replace(this.m_tipText,"{VAL}",String.valueOf((int)(100.0f*t_perc))));
		return 0;
	}
}
