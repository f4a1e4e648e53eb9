/*
 * Builds one card of the daily-welfare panel from a config entry and tears it down again. p_Init72
 * stores the entry, then creates the card's sprites on the given layer. Each sprite is placed
 * relative to the background image, so the layout follows the background's size. p_Discard
 * releases whichever sprites exist. The completion stamp starts hidden and appears only when
 * p_UpdateComplete runs with m_flag nonzero, which the owning form arranges from its show handler.
 */
package com.prinozo.mjwy;

class c_sEveryDayItem {
	c_sLayer m_layer = null;
	c_sLv2FormEvent m_formEvent = null;
	c_sSpriteResource m_forRes = null;
	int m_id = 0;
	int m_imgId = 0;
	int m_titleImgId = 0;
	int m_x = 0;
	int m_y = 0;
	String m_timeTitle = "";
	String m_title = "";
	String m_content = "";
	String m_paramString = "";
	c_sImage m_timeTitleImg = null;
	c_sTextfield m_timeTitleText = null;
	c_sImage m_bg = null;
	c_sButton m_btnGo = null;
	c_sImage m_giftImg = null;
	c_sTextfield m_contentText = null;
	c_sImage m_completeImg = null;
	c_sTextfield m_titleText = null;
	c_sImage m_wealName = null;
	/**
	 * Nonzero marks the card as completed; only p_UpdateComplete reads it.
	 */
	int m_flag = 0;
	public final c_sEveryDayItem m_sEveryDayItem_new() {
		return this;
	}
	/**
	 * p_x and p_y place the card, and p_paramString becomes part of the go button's name, which
	 * the click handler reads back.
	 */
	public final int p_Init72(c_sLayer p_layer,c_sLv2FormEvent p_formEvent,c_sSpriteResource p_forRes,int p_id,
		int p_imgId,int p_titleImgId,int p_x,int p_y,String p_timeTitle,String p_title,String p_content,
		String p_paramString) {
		this.m_layer=p_layer;
		this.m_formEvent=p_formEvent;
		this.m_forRes=p_forRes;
		this.m_id=p_id;
		this.m_imgId=p_imgId;
		this.m_titleImgId=p_titleImgId;
		this.m_x=p_x;
		this.m_y=p_y;
		this.m_timeTitle=p_timeTitle;
		this.m_title=p_title;
		this.m_content=p_content;
		this.m_paramString=p_paramString;
		//创建时间标题图片
		this.m_timeTitleImg=bb_display.g_Display.p_NewImageFromSprite(p_layer,p_x,p_y,p_forRes,19219,1);
		this.m_timeTitleText=bb_display.g_Display.p_NewTextfield(p_layer,p_x,p_y,GameGlobals.g_game.m_fontS,p_timeTitle,240,40,36);
		//创建背景图
		this.m_bg=bb_display.g_Display.p_NewImageFromSprite(p_layer,p_x,p_y-3,p_forRes,19219,0);
		this.m_bg.p_SetReferencePoint(3);
		//创建按钮
		int p_btnHeight=this.m_bg.m_y+28;
		// Only ids 1 to 99 get a working go button, with id 100 and the form's callback; the form
		// event matches id 100 and splits the name at "_" to recover p_paramString. Any other id
		// gets an unnamed button with different frame arguments and no callback.
		if (p_id>0&&p_id<100) {
			//配表区分按钮类型
			this.m_btnGo=GameGlobals.g_game.p_NewButton2(p_layer,"btnGo_"+p_paramString,this.m_bg.m_x,p_btnHeight,p_forRes, 19220,0,1,null, "",0,null);
			this.m_btnGo.p_SetID(100);
			this.m_btnGo.p_AddCallback(this.m_formEvent);
		}else{
			this.m_btnGo=GameGlobals.g_game.p_NewButton2(p_layer,"",this.m_bg.m_x,p_btnHeight,p_forRes, 19220,2,2,null, "",0,null);
		}
		this.m_btnGo.p_SetReferencePoint(3);
		//创建礼包图
		int p_giftHeight=this.m_btnGo.m_y+10;
		this.m_giftImg=bb_display.g_Display.p_NewImageFromSprite(p_layer,p_x,p_giftHeight,p_forRes,19221,p_imgId);
		this.m_giftImg.p_SetReferencePoint(3);
		//创建标题图
		int p_titleHeight=(int)(this.m_bg.m_y+this.m_bg.m_height*0.68f);
		// With no title image id the name image stays null, and p_Discard tolerates that.
		if (p_titleImgId>0) {
			this.m_wealName=bb_display.g_Display.p_NewImageFromSprite(p_layer,p_x,p_titleHeight,p_forRes,19222,p_titleImgId);
		}
		//创建礼包内容
		int p_contentHeight=(int)(this.m_bg.m_y+this.m_bg.m_height*0.81f);
		this.m_contentText=bb_display.g_Display.p_NewTextfield(p_layer,p_x,p_contentHeight,GameGlobals.g_game.m_fontS,p_content,800,40,36);
		this.m_contentText.p_SetReferencePoint(3);
		//创建完成状态图
		this.m_completeImg=bb_display.g_Display.p_NewImageFromSprite(p_layer,this.m_bg.m_x+this.m_bg.m_width/2-20,this.m_bg.m_y+20,
			bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_resMgr.m_langRes,1398,0);
		this.m_completeImg.p_SetReferencePoint(4);
		this.m_completeImg.p_Hidden();
		//将时间图和时间文字放置在顶层
		this.m_timeTitleImg.p_ToLast();
		this.m_timeTitleText.p_ToLast();
		return 0;
	}
	public final int p_Discard() {
		// Each sprite is null-checked because the name image may never have been created.
		if (this.m_timeTitleText!=null) {
			this.m_timeTitleText.p_Discard();
		}
		if (this.m_titleText!=null) {
			this.m_titleText.p_Discard();
		}
		if (this.m_contentText!=null) {
			this.m_contentText.p_Discard();
		}
		if (this.m_bg!=null) {
			this.m_bg.p_Discard();
		}
		if (this.m_timeTitleImg!=null) {
			this.m_timeTitleImg.p_Discard();
		}
		if (this.m_giftImg!=null) {
			this.m_giftImg.p_Discard();
		}
		if (this.m_wealName!=null) {
			this.m_wealName.p_Discard();
		}
		if (this.m_btnGo!=null) {
			this.m_btnGo.p_Discard();
		}
		if (this.m_completeImg!=null) {
			this.m_completeImg.p_Discard();
		}
		return 0;
	}
	public final int p_UpdateComplete(){
		if (this.m_flag!=0) {
			this.m_completeImg.p_Show();
		}
		return 0;
	}
}
