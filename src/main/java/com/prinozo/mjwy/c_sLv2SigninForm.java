/*
 * Builds the daily sign-in form over a centred background image. The form has a close button and
 * seven sign-in items, which are rebuilt from the player's award counters. p_OnInit loads
 * resources, places the background and creates the close button, then calls p_InitBtns.
 * p_OnGetPlayerAward calls p_InitBtns again after a successful award reply. p_OnDiscard releases
 * the images and list entries.
 */
package com.prinozo.mjwy;

class c_sLv2SigninForm extends c_sLv2BaseForm{
	c_sImage m_bg2;
	c_List106 m_getAwardItemList;
	c_List15 m_rectangleList;
	c_sImage m_numImg;
	c_sSpriteResource m_lv2bRes;
	c_sSpriteResource m_gemres;
	/**
	 * m_left and m_top are the top-left corner of the centred background, set in p_OnInit.
	 */
	int m_left;
	int m_top;
	c_sLv2SigninForm(){
		m_bg2=null;
		m_getAwardItemList=new c_List106().m_List_new();
		m_rectangleList=new c_List15().m_List_new();
		m_numImg=null;
		m_lv2bRes=null;
		m_gemres=null;
		m_left=0;
		m_top=0;
	}
	public final c_sLv2SigninForm m_sLv2SigninForm_new(){
		super.m_sLv2BaseForm_new();
		m_nameId=111;
		m_privateResQueue=bb_resource.g_CreateResourceQueue_ByString("LV2FORM_CLASS_SIGNIN","sheetLv2Bg/signin_bg.png",false);
		return this;
	}
	@Override public final int p_OnInit(){
		m_lv2bRes=bb_std_lang.as(c_sGsMap.class,m_scene).m_resMgr.m_lv2bRes;
		m_gemres=bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_resMgr.m_skillIconRes;
		m_bg2=bb_display.g_Display.p_NewImage5(m_formView,"sheetLv2Bg/signin_bg.png");
		m_bg2.p_SetXY(bb_display.g_Display.m_width/2,bb_display.g_Display.m_height/2);
		// For example, a display 1280 wide and a background 700 wide give m_left = 640 - 350 =
		// 290.
		m_left=bb_display.g_Display.m_width/2-m_bg2.m_width/2;
		m_top=bb_display.g_Display.m_height/2-m_bg2.m_height/2;
		// Any existing close button is removed from the top background group first, so
		// re-initialising leaves one button, not two.
		if(m__btClose!=null){
			m__topBgGroup.p_Remove6(m__btClose);
			m__btClose=null;
		}
		// The close button sits 315 right of and 260 above the screen centre, gets id 50, and
		// reports its clicks to m_formEvent.
		m__btClose=bb_display.g_Display.p_NewButton2(m_formView,"_btClose",bb_display.g_Display.m_width/2+315,bb_display.g_Display.m_height/2-260,GameGlobals.g_game.m_gameScene.m_baseResource,409,2,3,null,"",0,null);
		m__btClose.p_SetBoundScale(3.0f);
		m__btClose.p_SetID(50);
		m__btClose.p_AddCallback(m_formEvent);
		p_InitBtns();
		return 0;
	}
	/**
	 * Rebuilds the seven sign-in items from the "PlayerAward" and "PlayerAwardStateToday"
	 * properties, discarding any items built earlier.
	 */
	public final int p_InitBtns(){
		c_Enumerator99 t_=m_getAwardItemList.p_ObjectEnumerator();
		while(t_.p_HasNext()){
			c_sSignInItem t_it=t_.p_NextObject();
			t_it.p_Discard();
			m_getAwardItemList.p_Clear2();
		}
		// Days run from 1 to 7, and each day gets a normal and a "got" button and image.
		for(int t_i=1;t_i<=7;t_i=t_i+1){
			c_sButton t_normalButton=GameGlobals.g_game.p_NewButton2(m_formView,"btn_"+String.valueOf(t_i),0,0,m_lv2bRes,1501,0,0,null,"",0,null);
			c_sButton t_gotButton=GameGlobals.g_game.p_NewButton2(m_formView,"btn2_"+String.valueOf(t_i),0,0,bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_resMgr.m_langRes,1398,1,1,null,"",0,null);
			c_sImage t_normalImg=bb_display.g_Display.p_NewImageFromSprite(m_formView,0,0,m_lv2bRes,1501,1);
			c_sImage t_gotImg=bb_display.g_Display.p_NewImageFromSprite(m_formView,0,0,bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_resMgr.m_langRes,1398,1);
			c_sSignInItem t_item=new c_sSignInItem().m_sSignInItem_new();
			t_item.p_Init80(this,t_normalButton,t_gotButton,t_normalImg,t_gotImg,t_i);
			// Only the day right after the claimed count gets a clickable button (id 20001), and
			// only if today's award is still unclaimed. For example, with PlayerAward = 2 and
			// state 0, day 3 is clickable.
			if(t_i-1==GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("PlayerAward") && GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("PlayerAwardStateToday")==0){
				t_item.p_ShowBtn();
				t_normalButton.p_SetID(20001);
				t_normalButton.p_AddCallback(m_formEvent);
			}
			else{
				t_item.p_HiddenBtnAndImg();
			}
			// Days up to the claimed count show the finished image, so with PlayerAward = 2 that
			// is days 1 and 2.
			if(t_i<=GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("PlayerAward")){
				t_item.p_ShowFinishImg();
			}
			m_getAwardItemList.p_AddLast106(t_item);
		}
		return 0;
	}
	@Override public final int p_OnTransPosition(int t_start_x,int t_start_y,int t_alpha){
		return 0;
	}
	/**
	 * Each resource is checked for null before it is discarded, so this is harmless if p_OnInit
	 * never ran.
	 */
	@Override public final int p_OnDiscard(){
		if(m_bg2!=null){
			m_bg2.p_Discard();
		}
		if(m_getAwardItemList!=null){
			for(c_Enumerator99 t_=m_getAwardItemList.p_ObjectEnumerator();t_.p_HasNext();){
				c_sSignInItem t_item=t_.p_NextObject();
				m_getAwardItemList.p_Remove66(t_item);
				t_item.p_Discard();
			}
		}
		if(m_rectangleList!=null){
			for(c_Enumerator14 t_2=m_rectangleList.p_ObjectEnumerator();t_2.p_HasNext();){
				c_sRectangle t_rect=t_2.p_NextObject();
				m_rectangleList.p_Remove16(t_rect);
				t_rect.p_Discard();
			}
		}
		if(m_numImg!=null){
			m_numImg.p_Discard();
		}
		return 0;
	}
	@Override public final int p_OnShow2(){
		return 0;
	}
	@Override public final int p_OnSetFormEvent(){
		// The buttons created in this form pass m_formEvent as their callback, so their clicks
		// reach this sign-in handler.
		m_formEvent=new c_sSigninEvent().m_sSigninEvent_new();
		return 0;
	}
	/**
	 * Ends the waiting state in every case, but rebuilds the items only when the error message is
	 * empty. On an error, the old buttons stay as they were.
	 */
	public final int p_OnGetPlayerAward(String t_pa_time,String t_errmsg){
		p_SetWaitingState2(false);
		if(t_errmsg.length()==0){
			p_InitBtns();
		}
		return 0;
	}
}
