/*
 * Builds and runs the character-creation screen. On init it loads a sprite sheet and lays out a
 * male and a female portrait, each with paired images, plus a name editor with a placeholder
 * label, a random-name button, a start button and two invisible touch rectangles. All clicks go to
 * one shared c_sGsCreateCharEvent, which calls back into p_OnSelect or p_ReqRandNickname, or sends
 * the create request. Server replies arrive through p_OnRecvRndName, p_OnRecvCharacter and
 * p_OnRecvCharacterId, which lower or raise the activity indicator and either show an error or
 * move on. m_sexId is shared by the selection, the random-name request and the create request.
 */
package com.prinozo.mjwy;

class c_sGsCreateChar extends c_sGameScene {
	c_sLayer m_formView=null;
	c_sImage m_imgBg=null;
	c_sSpriteResource m_createcharRes=null;
	c_sImage m_manImg_1=null;
	c_sImage m_manImg_2=null;
	c_sImage m_manFlag=null;
	c_sImage m_womanFlag=null;

	c_sImage m_bgImg_1=null;
	c_sImage m_bgImg_2=null;
	c_sImage m_womanImg_1=null;
	c_sImage m_womanImg_2=null;
	c_sImage m_editBg=null;
	c_sButton m_btCreateChar=null;
	c_sImage m_logoImg=null;
	c_sTextfield m_lbNick=null;
	c_sButton m_randName=null;
	c_sImage m_selectMan_1=null;
	c_sImage m_selectMan_2=null;
	c_sImage m_selectWoman_1=null;
	c_sImage m_selectWoman_2=null;
	c_sSprite m_selectEffect=null;
	c_Editor m_editName=null;
	c_sRectangle m_sex_man=null;
	c_sRectangle m_sex_woman=null;
	
	c_sTitleLogo m_titLogo=null;
	/**
	 * Selected sex, set to 2 during init and overwritten by p_OnSelect; it is sent with both the
	 * random-name request and the create request.
	 */
	int m_sexId=0;

	/**
	 * One callback object serves every clickable control and tells them apart by the ID set on
	 * each: 100 for the sex rectangles, 101 for random name, 102 for create.
	 */
	c_sGsCreateCharEvent m_sceneEvent=new c_sGsCreateCharEvent().m_sGsCreateCharEvent_new();
	public final c_sGsCreateChar m_sGsCreateChar_new(){
		super.m_sGameScene_new();
		return this;
	}
	@Override
	public final int p_OnInputFieldGetFocus(xdInputfield inputField){
		if(inputField!=null){
			if(inputField==m_editName.m_inputfield.m_inputfield){
				m_lbNick.p_Hidden();
			}else{
				if(((m_editName.p_GetValue().length()) == 0)){
					m_lbNick.p_Show();
				}
			}
		}else{
			if(((m_editName.p_GetValue().length()) == 0)){
				m_lbNick.p_Show();
			}else{
				m_lbNick.p_Hidden();
			}
		}
		return 0;
	}	
	
	String m_lastRndNick="";
	/**
	 * An empty msg means the character was accepted, so the scene changes. Otherwise the indicator
	 * raised by the create click is cleared and the id/msg pair is looked up as an error text
	 * shown for 2000 ms.
	 */
	public final int p_OnRecvCharacter(String id,String msg){
		if(msg.length()==0){
			GameGlobals.g_game.p_ChangeScene(6,-1,-1);
		}else{
			p_SetActivityIndicator(false,0.5F);
			p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",id,msg,false),2000,0,100);
		}
		return 0;	
	}
	
	
	/**
	 * Rebuilds the game city and keeps the activity indicator up; token, id and level are not read
	 * here.
	 */
	public final int p_OnRecvCharacterId(String token,String id,int level){
		GameGlobals.g_game.p_ReCreateGameCity();
		
		p_SetActivityIndicator(true,0.5F);	
		return 0;
	}
	
	/**
	 * Reply to p_ReqRandNickname. On success the name fills the editor and the placeholder is
	 * hidden so it does not cover the filled-in text.
	 */
	public final int p_OnRecvRndName(String id,String msg,String nickname){
		p_SetActivityIndicator(false,0.5F);
		if(msg.length()>0){
			p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",id,msg,false),2000,0,100);
		}else{
			m_lastRndNick=nickname;
			m_editName.p_SetValue(nickname);
			m_lbNick.p_Hidden();
		}
		return 0;
	}
	
	@Override
	public final int p_OnSceneBegin(){
		// Each time the scene begins, a random name is requested for the current m_sexId, so the
		// editor starts filled.
		p_ReqRandNickname();
		return 0;
	}
	@Override
	public final int p_OnSceneDiscard(){
		// Releases every display object and the sprite resource that p_OnSceneInit creates. Each
		// is null-checked, so discarding fields that init never set does nothing.
		if (m_formView!=null) {
			m_formView.p_Discard();
		}
		if (m_imgBg!=null) {
			m_imgBg.p_Discard();
		}
		if (m_createcharRes!=null) {
			m_createcharRes.p_Discard();
		}
		if (m_manImg_1!=null) {
			m_manImg_1.p_Discard();
		}
		if (m_manImg_2!=null) {
			m_manImg_2.p_Discard();
		}
		if (m_manFlag!=null) {
			m_manFlag.p_Discard();
		}
		if (m_womanFlag!=null) {
			m_womanFlag.p_Discard();
		}
		if (m_bgImg_1!=null) {
			m_bgImg_1.p_Discard();
		}
		if (m_bgImg_2!=null) {
			m_bgImg_2.p_Discard();
		}
		if (m_womanImg_1!=null) {
			m_womanImg_1.p_Discard();
		}
		if (m_womanImg_2!=null) {
			m_womanImg_2.p_Discard();
		}
		if (m_editBg!=null) {
			m_editBg.p_Discard();
		}
		if (m_btCreateChar!=null) {
			m_btCreateChar.p_Discard();
		}
		if (m_logoImg!=null) {
			m_logoImg.p_Discard();
		}
		if (m_lbNick!=null) {
			m_lbNick.p_Discard();
		}
		if (m_randName!=null) {
			m_randName.p_Discard();
		}
		if (m_selectMan_1!=null) {
			m_selectMan_1.p_Discard();
		}
		if (m_selectMan_2!=null) {
			m_selectMan_2.p_Discard();
		}
		if (m_selectWoman_1!=null) {
			m_selectWoman_1.p_Discard();
		}
		if (m_selectWoman_2!=null) {
			m_selectWoman_2.p_Discard();
		}
		if (m_selectEffect!=null) {
			m_selectEffect.p_Discard();
		}
		if (m_editName!=null) {
			m_editName.p_Discard();
		}
		if (m_sex_man!=null) {
			m_sex_man.p_Discard();
		}
		if (m_sex_woman!=null) {
			m_sex_woman.p_Discard();
		}
		if (m_titLogo!=null) {
			m_titLogo.p_Discard();
		}
		return 0;
	}
	
	@Override
	public final int p_OnSceneInit(){
		
		// Every p_NewImageFromSprite call and the selection sprite below refer to these four frame
		// sets by number; the last argument of those calls picks a frame within a set.
		m_createcharRes=new c_sSpriteResource().m_sSpriteResource_new2("createchar.json");
		m_createcharRes.p_AddFrameSet("createchar",142,1,true);
		m_createcharRes.p_AddFrameSet("createchar_man",143,1,true);
		m_createcharRes.p_AddFrameSet("createchar_woman",144,1,true);
		m_createcharRes.p_AddFrameSet("createchar_sprite",145,1,true);
		
		m_formView=bb_display.g_Display.p_NewLayer3(this,0);
		m_imgBg=bb_display.g_Display.p_NewImage5(m_formView,"title_bg.jpg");
		m_imgBg.p_SetXY(bb_display.g_Display.m_width/2,bb_display.g_Display.m_height/2);
		GameGlobals.g_game.p_SetImageFitScale( m_imgBg,bb_display.g_Display.m_width,bb_display.g_Display.m_height);
		
		// The male portrait sits at a quarter of the screen width and is vertically centred; on
		// 1280x720 that is (320, 360).
		int xcenter=bb_display.g_Display.m_width/4;
		int ycenter=bb_display.g_Display.m_height/2;
		
		// Two images of each portrait are stacked at the same point, from frames 1 and 0 of one
		// set. p_OnSelect shows frame 0 for the chosen side and frame 1 for the other, so one
		// image of each pair is visible.
		m_manImg_1=bb_display.g_Display.p_NewImageFromSprite(m_formView,xcenter,ycenter,m_createcharRes,143,1);
		m_manImg_1.p_SetReferencePoint(1);
		m_manImg_2=bb_display.g_Display.p_NewImageFromSprite(m_formView,xcenter,ycenter,m_createcharRes,143,0);
		m_manImg_2.p_SetReferencePoint(1);
		m_manImg_2.p_Hidden();
		
		// The female portrait is 440 px right of centre and 45 px lower than the male one; on
		// 1280x720 it lands at (1080, 405).
		xcenter=bb_display.g_Display.m_width/2+440;
		ycenter=ycenter+45;
		m_womanImg_1=bb_display.g_Display.p_NewImageFromSprite(m_formView,xcenter,ycenter,m_createcharRes,144,1);
		m_womanImg_1.p_SetReferencePoint(1);
		m_womanImg_2=bb_display.g_Display.p_NewImageFromSprite(m_formView,xcenter,ycenter,m_createcharRes,144,0);
		m_womanImg_2.p_SetReferencePoint(1);
		m_womanImg_2.p_Hidden();
		
		// The selection effect plays continuously but starts hidden; p_OnSelect shows it and moves
		// it under the chosen portrait.
		m_selectEffect=bb_display.g_Display.p_NewSprite(m_formView,xcenter,ycenter,m_createcharRes,-1,-1);
		m_selectEffect.p_SetAction(145,100,1);
		m_selectEffect.p_SetReferencePoint(1);
		m_selectEffect.p_Play();
		m_selectEffect.p_Hidden();
		// This pedestal is 70 px left of the male portrait, at the portrait's centre y plus half
		// its height minus 50. p_OnSelect uses the same formula for the effect, so the two line
		// up.
		m_bgImg_1=bb_display.g_Display.p_NewImageFromSprite(m_formView,m_manImg_1.m_x-70,m_manImg_1.m_y+m_manImg_1.m_height/2-50,m_createcharRes,142,0);
		m_bgImg_1.p_SetReferencePoint(1);
		
		// Selection markers anchor near the pedestal's left edge: half its width left of its
		// centre, plus 5 px.
		m_selectMan_1=bb_display.g_Display.p_NewImageFromSprite(m_formView,m_bgImg_1.m_x - m_bgImg_1.m_width / 2 + 5,m_bgImg_1.m_y,m_createcharRes,142,1);
		m_selectMan_1.p_SetReferencePoint(9);
		m_selectMan_2=bb_display.g_Display.p_NewImageFromSprite(m_formView,m_bgImg_1.m_x - m_bgImg_1.m_width / 2 + 5,m_bgImg_1.m_y,m_createcharRes,142,2);
		m_selectMan_2.p_SetReferencePoint(9);
		m_selectMan_2.p_Hidden();
		
		m_manFlag=bb_display.g_Display.p_NewImageFromSprite(m_formView,m_bgImg_1.m_x,m_bgImg_1.m_y,m_createcharRes,143,2);
		m_manFlag.p_SetReferencePoint(9);
		
		// The female pedestal takes its y from the male portrait, so both pedestals sit at one
		// height despite the 45 px portrait offset.
		m_bgImg_2=bb_display.g_Display.p_NewImageFromSprite(m_formView,m_womanImg_1.m_x-50,m_manImg_1.m_y+m_manImg_1.m_height/2-50,m_createcharRes,142,0);
		m_bgImg_2.p_SetReferencePoint(1);
		
		m_selectWoman_1=bb_display.g_Display.p_NewImageFromSprite(m_formView,m_bgImg_2.m_x - m_bgImg_2.m_width / 2 + 5,m_bgImg_1.m_y,m_createcharRes,142,1);
		m_selectWoman_1.p_SetReferencePoint(9);
		m_selectWoman_2=bb_display.g_Display.p_NewImageFromSprite(m_formView,m_bgImg_2.m_x - m_bgImg_2.m_width / 2 + 5,m_bgImg_1.m_y,m_createcharRes,142,2);
		m_selectWoman_2.p_SetReferencePoint(9);
		m_selectWoman_2.p_Hidden();
		
		m_womanFlag=bb_display.g_Display.p_NewImageFromSprite(m_formView,m_bgImg_2.m_x,m_bgImg_2.m_y,m_createcharRes,144,2);
		m_womanFlag.p_SetReferencePoint(9);
		
		m_titLogo=GameGlobals.g_game.m_market.p_OnCreateLogo(m_formView,bb_display.g_Display.m_width/2,bb_display.g_Display.m_height/2-235,m_titleRes);
		
		xcenter=bb_display.g_Display.m_width/2;
		ycenter=bb_display.g_Display.m_height/2+120;
		// The editor background is centred horizontally, 120 px below screen centre; the editor,
		// label and start button use this same centre.
		m_editBg=bb_display.g_Display.p_NewImageFromSprite(m_formView,xcenter,ycenter,m_titleRes,133,0);
		m_editBg.p_SetReferencePoint(1);
		
		m_sexId=2;//1:男；2：女
		int tmpY=4;
		int btn_width=100;
		// The random-name button sits at the right end of the editor background: half its width
		// right of centre, minus half the 100 px button width and a 20 px margin, 4 px below
		// centre.
		m_randName=GameGlobals.g_game.p_NewButton2(m_formView,"randName",m_editBg.m_x+m_editBg.m_width/2-btn_width/2-20 ,m_editBg.m_y + tmpY,m_titleRes,140,0,1,null,"",0,null);
		m_randName.p_SetID(101);
		m_randName.p_AddCallback(m_sceneEvent);
		
		int btn_height = bb_display.g_Display.m_height ;
		//产生两个透明的矩形来控制性别选择
		m_sex_man=bb_display.g_Display.p_NewRectangle(m_formView, m_editBg.m_x-m_editBg.m_width/2 , bb_display.g_Display.m_height / 2, bb_display.g_Display.m_width/2 - m_editBg.m_width/2, btn_height, new c_Color().m_Color_new(0.0F, 0.0F, 0.0F, 0.0F),1);
		m_sex_man.p_EnableTouch();
		m_sex_man.p_SetReferencePoint(5);
		// The event parses this name into the sex id passed to p_OnSelect. Both rectangles share
		// ID 100, so the name is what tells them apart.
		m_sex_man.p_SetName("1");
		m_sex_man.p_SetID(100);
		m_sex_man.p_AddCallback(m_sceneEvent);
		
		m_sex_woman=bb_display.g_Display.p_NewRectangle(m_formView, m_editBg.m_x+ m_editBg.m_width/2 , bb_display.g_Display.m_height / 2, bb_display.g_Display.m_width/2 - m_editBg.m_width/2,  btn_height, new c_Color().m_Color_new(0.0F, 0.0F, 0.0F, 0.0F),1);
		m_sex_woman.p_SetReferencePoint(9);
		m_sex_woman.p_EnableTouch();
		m_sex_woman.p_SetName("2");
		m_sex_woman.p_SetID(100);
		m_sex_woman.p_AddCallback(m_sceneEvent);
		
		// The editor is 30 px left of centre and narrower than its background by the button width
		// plus 50 px, which leaves room for the random-name button.
		m_editName=p_CreateEditor(m_formView,xcenter-30,ycenter,m_editBg.m_width-btn_width-50,m_editBg.m_height,GameGlobals.g_game.m_fontEdit,bb_color.g_Colors.p_White(),bb_color.g_Colors.p_Transparent(),"",0,0,0,1);
		m_lbNick=bb_display.g_Display.p_NewTextfield(m_formView,xcenter,ycenter,GameGlobals.g_game.m_fontLabel,GameGlobals.g_langmgr.p_Get3("UI","Common","Nickname",false),-1,-1,36);
		
		m_btCreateChar=GameGlobals.g_game.p_NewButton2(m_formView,"btCreateChar",xcenter,ycenter+100,GameGlobals.g_game.m_gameScene.m_baseResource,403,0,1,GameGlobals.g_game.m_fontBtn,GameGlobals.g_langmgr.p_Get3("UI","Common","StartGame",false),0,null);
		m_btCreateChar.p_SetID(102);
		m_btCreateChar.p_AddCallback(m_sceneEvent);
		// Applies the initial selection only after every image above exists, because p_OnSelect
		// uses them all.
		p_OnSelect(m_sexId);
		return 0;
	}

	/**
	 * Stores the id, switches the visible portrait and marker pairs, and moves the effect onto the
	 * chosen pedestal. An id other than 1 or 2 only stores the id and shows the effect where it
	 * already was.
	 */
	public final int p_OnSelect(int id){
		m_selectEffect.p_Show();
		
		m_sexId=id;
		if(id==1){
			m_manImg_2.p_Show();
			m_manImg_1.p_Hidden();
			m_womanImg_2.p_Hidden();
			m_womanImg_1.p_Show();
			
			m_selectMan_2.p_Show();
			m_selectWoman_2.p_Hidden();
			
			m_selectEffect.p_SetXY(m_manImg_1.m_x-70,m_manImg_1.m_y+m_manImg_1.m_height/2-50);
		
		}else if(id==2){
			m_womanImg_2.p_Show();
			m_womanImg_1.p_Hidden();
			m_manImg_2.p_Hidden();
			m_manImg_1.p_Show();
			m_selectMan_2.p_Hidden();
			m_selectWoman_2.p_Show();
			// Uses the male portrait's y, matching m_bgImg_2, so the effect sits on the female
			// pedestal.
			m_selectEffect.p_SetXY(m_womanImg_1.m_x-50,m_manImg_1.m_y+m_manImg_1.m_height/2-50);
		}
		
		return 0;
	}
	
	public final int p_ReqRandNickname(){
		GameGlobals.g_gamenet.p_SendGetName(m_sexId);	//请求服务器生成随机名
		// p_OnRecvRndName lowers this indicator when the reply arrives.
		p_SetActivityIndicator(true,0.5F);
		return 0;
	}
}
