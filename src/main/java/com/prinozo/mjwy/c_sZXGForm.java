/*
 * Runs a hero-draw screen with three purchase cases, a timed loading bar and a result overlay that
 * shows either one or ten drawn heroes. p_OnInit builds the main panel and stacks two more layers
 * above it, the result view and then the loading layer. p_OnShow2 asks the server for state, and
 * p_OnRecvZXGState uses the reply to set the featured hero and each case's free-draw count. A
 * purchase goes through p_RequestBuyHero while p_OnFormUpdate fills the loading bar frame by frame
 * and p_OnRecvZXGBuyHero collects the drawn heroes; m_recvFlag and m_recvShow let whichever of the
 * two finishes last call p_ResultShow. The result is dismissed through p_ResultClose or the
 * p_OnHerosRemove reply, and p_OnResultClose and p_OnDiscard release the display objects that were
 * created.
 */
package com.prinozo.mjwy;

class c_sZXGForm extends c_sLv2BaseForm
{
	/**
	 * Holds the comma-separated resource list while the form is constructed, and is later reused
	 * for the reward message text in p_OnHerosRemove.
	 */
	String m_text;
	c_List87 m_resultCards;
	c_sRectangle m_resultMask;
	c_sButton m_resultBtnGetIt;
	c_sButton m_resultBtnDestory;
	c_sZXGHeroDesCard m_resultDesCard;
	c_sLayer m_resultView;
	/**
	 * The three purchase cases created in p_OnInit with ids 1 to 3; p_GetZXGCase searches this
	 * list by id.
	 */
	c_List88 m_zxgCaseList;
	/**
	 * Heroes returned by the last buy reply; p_ResultShow accepts only a count of 1 or 10.
	 */
	c_List21 m_zxgResultList;
	
	c_sGroup m_btTodayHero;
	c_sButton m_btRule;
	c_sButton m_btHeroManual;
	c_sHero m_tipHero;
	c_sImage m_bg1;
	
	c_sLayer m_loadLayer;
	c_sImage m_loadImg;
	c_sGroup m_posGroup;
	c_sButton m_btloadClose;
	c_sImage m_imgPosBar;
	c_sImage m_imgBorder;
	c_sImage m_imgBg;
	
	c_sSpriteResource m_skillIconRes;
	c_sSpriteResource m_zxgRes;
	c_sZXGMsgBoxEvent m_msgBoxEvent;

	/**
	 * Set once to the first update's time and not read anywhere else in this class.
	 */
	int m_lastTick;
	/**
	 * Visible width in pixels of the loading bar's clip view; 0 or 1 means empty.
	 */
	int m_progressPos;
	/**
	 * 0 while a buy reply is still pending and 1 once it has arrived, whether it succeeded or
	 * failed.
	 */
	int m_recvFlag;
	/**
	 * Set when the loading bar finished before the buy reply arrived, so the reply handler knows
	 * it must show the result itself.
	 */
	boolean m_recvShow;
	/**
	 * Card widgets shown in the result overlay; cards are appended by p_ResultShow and only
	 * removed by p_OnResultClose.
	 */
	c_List87 m_resultCardList;
	/**
	 * Hero id currently drawn in m_btTodayHero; p_SetTodayHero compares against it to skip
	 * rebuilding for the same hero.
	 */
	int m_todayHeroNameId;
	public c_sZXGForm()
	{
		super();
		m_text="";
		m_resultCards=(new c_List87()).m_List_new();
		m_resultMask=null;
		m_resultBtnGetIt=null;
		m_resultBtnDestory=null;
		m_resultDesCard=null;
		m_resultView=null;
		m_zxgCaseList=(new c_List88()).m_List_new();
		m_zxgResultList=(new c_List21()).m_List_new();
		m_btTodayHero=null;
		m_btRule=null;
		m_btHeroManual=null;
		m_tipHero=null;
		m_bg1=null;
		m_loadLayer=null;
		m_loadImg=null;
		m_posGroup=null;
		m_btloadClose=null;
		m_imgPosBar=null;
		m_imgBorder=null;
		m_imgBg=null;
		m_skillIconRes=null;
		m_zxgRes=null;
		m_msgBoxEvent=(new c_sZXGMsgBoxEvent()).m_sZXGMsgBoxEvent_new();
		m_lastTick=0;
		m_progressPos=0;
		m_recvFlag=0;
		m_recvShow=false;
		m_resultCardList=(new c_List87()).m_List_new();
		m_todayHeroNameId=0;
	}
	public final c_sZXGForm m_sZXGForm_new()
	{
		super.m_sLv2BaseForm_new();
		m_nameId=6;
		m_text="sheetZxg.png,sheetCard/card_bg_0006.png,sheetCard/card_bg_0007.png,sheetCard/card_bg_0008.png,sheetCard/card_bg_0009.png,sheetCard/card_bg_0010.png,sheetCard/card_bg_0004.png,sheetLv2Bg/zxg_load_bg.png";
		// The featured hero's portrait is queued only when the city reports a nonzero id, so 0
		// means there is no featured hero to preload.
		if(GameGlobals.g_gamecity.m_ZXGTodayHero!=0)
		{
			m_text=m_text+(",sheetHero/"+String.valueOf(GameGlobals.g_gamecity.m_ZXGTodayHero)+".png");
		}
		// The queue is built from the finished m_text, so any image added to that list has to be
		// appended before this call.
		m_privateResQueue=bb_resource.g_CreateResourceQueue_ByString("LV2FORM_CLASS_ZHAOXIANGE",m_text,false);
		return this;
	}
	public final c_sZXGCase p_GetZXGCase(int id)
	{
		c_Enumerator79 it=m_zxgCaseList.p_ObjectEnumerator();
		while(it.p_HasNext())
		{
			c_sZXGCase t_zxgCase=it.p_NextObject();
			if(t_zxgCase.m_Id==id)
			{
				return t_zxgCase;
			}
		}
		return null;
	}
	public final int p_HerosToBag(boolean isDestory)
	{
		int t_count=0;
		c_Enumerator78 it=m_resultCardList.p_ObjectEnumerator();
		while(it.p_HasNext())
		{
			c_sHeroCard t_heroCard=it.p_NextObject();
			if((isDestory && t_heroCard.m_hero.m_Rare>2 && m_resultCardList.p_Count()>1) || !isDestory)
			{
				t_heroCard.p_TransMove5(bb_display.g_Display.m_width/2,bb_display.g_Display.m_height,120);
				t_count+=1;
			}
			t_heroCard.p_TransScale2(0.2f,0.2f,120);
			t_heroCard.p_TransAlpha2(0.0f,180);
		}
		if(m_resultDesCard!=null)
		{
			m_resultDesCard.p_TransAlpha2(0.0f,120);
		}
		// The pickup sound plays only if at least one card was sent toward the bottom, so
		// destroying a single card stays silent.
		if(t_count!=0)
		{
			GameGlobals.g_mediamgr.p_PlaySnd("getcard",-1,0);
		}
		GameGlobals.g_gamecity.m_GuideMgr.p_OnZXGResult(1);
		return 0;
	}
	public final int p_OnCloseLoading()
	{
		m_loadLayer.p_Hidden();
		m_posGroup.p_SetView(-m_imgPosBar.m_width/2,-m_imgPosBar.m_height/2,1,m_imgPosBar.m_height);
		m_progressPos=0;
		m_btloadClose.p_Hidden();
		if(m_recvFlag==0)
		{
			m_recvShow=true;
			p_SetWaitingState2(true);
		}
		else
		{
			p_ResultShow();
		}
		return 0;
	}
	@Override
	public final int p_OnDiscard()
	{
		c_Enumerator78 it=m_resultCards.p_ObjectEnumerator();
		while(it.p_HasNext())
		{
			c_sHeroCard t_card=it.p_NextObject();
			t_card.p_Discard();
		}
		m_resultCards.p_Clear2();
		// The lists are set to null after clearing, so no other list-based method can run on this
		// form after discard.
		m_resultCards=null;
		if(m_resultMask!=null)
		{
			m_resultMask.p_Discard();
		}
		if(m_resultBtnGetIt!=null)
		{
			m_resultBtnGetIt.p_Discard();
		}
		if(m_resultBtnDestory!=null)
		{
			m_resultBtnDestory.p_Discard();
		}
		if(m_resultDesCard!=null)
		{
			m_resultDesCard.p_Discard();
			m_resultDesCard=null;
		}
		if(m_resultView!=null)
		{
			m_resultView.p_Discard();
		}
		c_Enumerator79 zxgIt=m_zxgCaseList.p_ObjectEnumerator();
		while(zxgIt.p_HasNext())
		{
			c_sZXGCase t_zxgCase=zxgIt.p_NextObject();
			t_zxgCase.p_Discard();
		}
		m_zxgCaseList.p_Clear2();
		m_zxgCaseList=null;
		m_zxgResultList.p_Clear2();
		m_zxgResultList=null;
		if(m_btTodayHero!=null)
		{
			m_btTodayHero.p_Discard();
		}
		if(m_btRule!=null)
		{
			m_btRule.p_Discard();
		}
		if(m_btHeroManual!=null)
		{
			m_btHeroManual.p_Discard();
		}
		if(m_tipHero!=null)
		{
			m_tipHero.p_Discard();
			m_tipHero=null;
		}
		if(m_bg1!=null)
		{
			m_bg1.p_Discard();
		}
		if(m_loadLayer!=null)
		{
			m_loadLayer.p_Discard();
		}
		if(m_loadImg!=null)
		{
			m_loadImg.p_Discard();
		}
		if(m_posGroup!=null)
		{
			m_posGroup.p_Discard();
		}
		if(m_btloadClose!=null)
		{
			m_btloadClose.p_Discard();
		}
		if(m_imgPosBar!=null)
		{
			m_imgPosBar.p_Discard();
		}
		if(m_imgBorder!=null)
		{
			m_imgBorder.p_Discard();
		}
		if(m_imgBg!=null)
		{
			m_imgBg.p_Discard();
		}
		
		return 0;
	}
	@Override
	public final int p_OnFormUpdate(int millisecs)
	{
		// m_lastTick is set only on the first update; the bar below advances per call rather than
		// per elapsed millisecond.
		if(m_lastTick==0)
		{
			m_lastTick=millisecs;
		}
		// advance the loading bar while the loading layer is shown; close it once full
		if(m_loadLayer!=null && m_loadLayer.m_visible)
		{
			// The step uses integer division, 3000 / bar width. For a 300-pixel bar each update
			// adds 10, so the bar passes its width on the 31st update and p_OnCloseLoading runs.
			int t_TotalTime=3000;
			m_progressPos+=t_TotalTime/m_imgPosBar.m_width;
			m_posGroup.p_SetView(-m_imgPosBar.m_width/2,-m_imgPosBar.m_height/2,m_progressPos,m_imgPosBar.m_height);
			if(m_progressPos>m_imgPosBar.m_width)
			{
				p_OnCloseLoading();
			}
		}
		return 0;
	}
	public final int p_OnHerosRemove(String serverTime,String errno,String errinfo,String reward)
	{
		p_SetWaitingState2(false);
		if(errno.length()!=0)
		{
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",serverTime,errno,false),2000,0,100);
		}
		else
		{
			p_ResultClose(true);
			this.m_text=bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI","CardsBag","lbResolveRes",false),"{TEXT}",GameGlobals.g_gameconfig.p_Effect2String(reward,1,100));
			m_scene.p_ShowMessage(GameGlobals.g_gameconfig.p_TextImageApply(m_text,""),2000,1,100);
			GameGlobals.g_mediamgr.p_PlaySnd("delhero",-1,0);
		}
		return 0;
	}
	@Override
	public final int p_OnInit()
	{
		// Skill icons come from the scene's resource manager, so m_scene must be a c_sGsMap here.
		m_skillIconRes=(bb_std_lang.as(c_sGsMap.class,m_scene)).m_resMgr.m_skillIconRes;
		m_zxgRes=(new c_sSpriteResource()).m_sSpriteResource_new2("sheetZxg.json");
		m_zxgRes.p_AddFrameSet("zxgbg",351,1,true);
		m_zxgRes.p_AddFrameSet("Yuankuang",352,1,true);
		m_msgBoxEvent.m_zxgForm=this;
		// centerY is the form height, so the main-panel positions below are offsets upward from
		// the form's bottom edge.
		int centerX=bb_display.g_Display.m_width/2;
		int centerY=this.m_height;
		p_CreateMainPanel(false,false,false,-1,-1,true,-1);
		bb_display.g_Display.p_NewImageFromSprite(m_formView,centerX,centerY-108,m_zxgRes,351,0);
		m_btTodayHero=bb_display.g_Display.p_NewGroup(m_formView);
		m_btTodayHero.p_SetXY(centerX,centerY-108);
		m_bg1=bb_display.g_Display.p_NewImageFromSprite(m_formView,centerX,centerY,m_zxgRes,351,1);
		m_bg1.p_SetReferencePoint(17-10);
		m_resultView=(new c_sLayer()).m_sLayer_new();
		// Inserting the result view right after the form view and then the loading layer after the
		// result view stacks them above the form, with the loading layer above the result view.
		m_scene.m_layerList.p_InsertAfter(m_formView,m_resultView);
		m_resultView.p_CreateLayer2(m_scene,0,0,bb_display.g_Display.m_width,bb_display.g_Display.m_height,bb_display.g_Display.m_width,bb_display.g_Display.m_height,128);
		m_resultView.p_AddCallback(m_formEvent);
		m_resultView.p_SetID(106);
		m_resultView.p_Hidden();
		
		m_loadLayer=(new c_sLayer()).m_sLayer_new();
		m_scene.m_layerList.p_InsertAfter(m_resultView,m_loadLayer);
		m_loadLayer.p_CreateLayer2(m_scene,0,0,bb_display.g_Display.m_width,bb_display.g_Display.m_height,bb_display.g_Display.m_width,bb_display.g_Display.m_height,128);
		m_loadLayer.p_AddCallback(m_formEvent);
		
		// A full-screen black rectangle at 50% alpha dims everything under the result cards, and
		// enabling touch lets it receive taps on the dimmed area.
		m_resultMask=bb_display.g_Display.p_NewRectangle(m_resultView,bb_display.g_Display.m_width/2,bb_display.g_Display.m_height/2,bb_display.g_Display.m_width,bb_display.g_Display.m_height,(new c_Color().m_Color_new(0.0f,0.0f,0.0f,0.5f)),1);
		m_resultMask.p_EnableTouch();
		
		// The cases sit 310 pixels apart, centred on the screen and 220 pixels above the form's
		// bottom; case i gets id i+1 and the config for that id.
		int[] t_poss=new int[]{centerX-310,centerX,centerX+310};
		for(int i=0;i<=2;i=i+1)
		{
			c_sZXGCase t_zxgCase=(new c_sZXGCase()).m_sZXGCase_new(i+1,GameGlobals.g_gameconfig.p_GetZXGCfg(i+1),m_formView,m_formEvent,t_poss[i],centerY-220);
			m_zxgCaseList.p_AddLast88(t_zxgCase);
		}
		m_btRule=GameGlobals.g_game.p_NewButton2(m_formView,"btRule",centerX+280,centerY-74,GameGlobals.g_game.m_gameScene.m_baseResource,400,0,1,GameGlobals.g_game.m_fontBtn,GameGlobals.g_langmgr.p_Get3("UI","Zhaoxiange","btRule",false),0,null);
		// Controls on this form are told apart by ID: 102 featured hero, 104 rule, 105 manual, 106
		// result view, 107 keep, 108 give up, 110 loading close.
		m_btRule.p_SetID(104);
		m_btRule.p_AddCallback(m_formEvent);
		m_btHeroManual=GameGlobals.g_game.p_NewButton2(m_formView,"btHeroManual",centerX-280, centerY-74,GameGlobals.g_game.m_gameScene.m_baseResource,400,0,1,GameGlobals.g_game.m_fontBtn,GameGlobals.g_langmgr.p_Get3("UI","Zhaoxiange","btManual",false),0,null);
		m_btHeroManual.p_SetID(105);
		m_btHeroManual.p_AddCallback(m_formEvent);
		
		c_sSprite t_spriteChouka=bb_display.g_Display.p_NewSprite(m_formView,bb_display.g_Display.m_width/2-5,m_height-108,m_zxgRes,-1,-1);
		t_spriteChouka.p_SetAction(352,100,1);
		t_spriteChouka.p_Play();
		bb_display.g_Display.p_NewImageFromSprite(m_formView,centerX,centerY-40,m_zxgRes,351,2);
		c_sTextfield t_tip=bb_display.g_Display.p_NewTextfield(m_formView,centerX,centerY-12,GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","Zhaoxiange","lbFormTip",false),-1,-1,36);
		GameGlobals.g_gameconfig.m_lightBlueColor.p_CopyTo(t_tip.m_color);
		
		m_imgBg=bb_display.g_Display.p_NewImage5(m_loadLayer,"sheetLv2Bg/zxg_load_bg.png");
		m_imgBg.p_SetXY(bb_display.g_Display.m_width/2, bb_display.g_Display.m_height/2);
		m_imgBg.p_EnableTouch();
		m_imgBg.p_AddCallback(m_formEvent);
		// The loading background is scaled to fit the display, and the bar's y is placed 150
		// source pixels above the background's bottom edge, scaled by the same factor. For
		// example, a 640 display, a 720 image and scale 0.8 give 320 + (360 - 150) * 0.8 = 488.
		float t_scale=GameGlobals.g_game.p_SetImageFitScale(m_imgBg, bb_display.g_Display.m_width, bb_display.g_Display.m_height);
		float t_barY=bb_display.g_Display.m_height/2+(m_imgBg.m_height/2-150)*t_scale;
		bb_display.g_Display.p_NewImageFromSprite(m_loadLayer,bb_display.g_Display.m_width/2, (int)t_barY,GameGlobals.g_game.m_gameScene.m_titleRes,138,2);
		m_posGroup=bb_display.g_Display.p_NewGroup(m_loadLayer);
		m_posGroup.p_SetXY(bb_display.g_Display.m_width/2, (int)t_barY);
		m_imgPosBar=bb_display.g_Display.p_NewImageFromSprite(m_posGroup,0,0,GameGlobals.g_game.m_gameScene.m_titleRes,138,1);
		m_imgBorder=bb_display.g_Display.p_NewImageFromSprite(m_loadLayer,bb_display.g_Display.m_width/2, (int)t_barY,GameGlobals.g_game.m_gameScene.m_titleRes,138,0);
		// The bar image sits in m_posGroup, whose view starts 1 pixel wide; p_OnFormUpdate widens
		// that view to reveal the bar.
		m_posGroup.p_SetView(-m_imgPosBar.m_width/2,-m_imgPosBar.m_height/2,1,m_imgPosBar.m_height);		
		m_btloadClose=GameGlobals.g_game.p_NewButton2(m_loadLayer,"cancelBtn",m_imgBg.m_x+m_imgBg.m_width/2, m_imgBg.m_y-m_imgBg.m_height/2,GameGlobals.g_game.m_gameScene.m_baseResource,409,2,3,null,"",0,null);
		m_btloadClose.p_SetReferencePoint(1);
		m_btloadClose.p_SetID(110);
		m_btloadClose.p_SetBoundScale(3.0f);
		m_btloadClose.p_AddCallback(m_formEvent);
		// The close button's position is computed twice; this final position replaces the one
		// given when the button was created.
		m_btloadClose.p_SetXY(bb_display.g_Display.m_width/2+m_imgBg.m_x-m_btloadClose.m_normalImage.m_width,m_imgBg.m_y-bb_display.g_Display.m_height/2+m_btloadClose.m_normalImage.m_height);
		// The close button and loading layer start hidden; p_RequestBuyHero shows the layer and
		// the buy reply shows the button.
		m_btloadClose.p_Hidden();
		m_loadLayer.p_Hidden();
		return 0;
	}
	public final int p_OnRecvZXGBuyHero(String serverTime,String errno,int zxgId,c_JSONArray heroIds)
	{
		p_SetWaitingState2(false);
		m_recvFlag=1;
		if(errno.length()!=0)
		{
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",serverTime,errno,false),2000,0,100);
			m_loadLayer.p_Hidden();
			m_posGroup.p_SetView(-m_imgPosBar.m_width/2,-m_imgPosBar.m_height/2,1,m_imgPosBar.m_height);
			m_progressPos=0;
		}
		else
		{
			m_zxgResultList.p_Clear2();
			if(heroIds!=null)
			{
				c_Enumerator8 it=heroIds.p_ObjectEnumerator();
				while(it.p_HasNext())
				{
					c_JSONArray t_JSONArray=bb_std_lang.as(c_JSONArray.class, it.p_NextObject());
					
					c_JSONDataItem t_idItem=t_JSONArray.m_values.p_Get2(0);
					int newHeroId=t_idItem.p_ToInt();
					c_sHero t_chooseHero=GameGlobals.g_gamecity.m_CardsBag.p_FindHero(newHeroId);
					m_zxgResultList.p_AddLast21(t_chooseHero);
				}
			}
			// The close button appears only once a successful result is in, and a fresh state
			// request is sent so the free-draw counts reflect this purchase.
			m_btloadClose.p_Show();
			p_SetWaitingState2(false);
			GameGlobals.g_gamenet.p_SendZXGState();
			// If the bar finished first, nothing else will show the result, so the reply does it
			// here. If the reply came first, m_recvShow is still false and p_OnCloseLoading shows
			// the result when the bar fills.
			if(m_recvShow)
			{
				p_ResultShow();
			}
		}
		return 0;
	}
	public final int p_OnRecvZXGState(String serverTime, String errno,int todayHeroId,c_JSONArray freeTimes)
	{
		p_SetWaitingState2(false);
		if(errno.length()!=0)
		{
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",serverTime,errno,false),2000,0,100);
		}
		else
		{
			p_SetTodayHero(todayHeroId);
			c_Enumerator79 it0=m_zxgCaseList.p_ObjectEnumerator();
			while(it0.p_HasNext())
			{
				c_sZXGCase t_zxgCase=it0.p_NextObject();
				t_zxgCase.m_CurrentFreeTimes=0;
			}
			if(freeTimes!=null)
			{
				c_Enumerator79 it=m_zxgCaseList.p_ObjectEnumerator();
				while(it.p_HasNext())
				{
					c_sZXGCase t_zxgCase=it.p_NextObject();
					t_zxgCase.m_CurrentFreeTimes=0;
				}
				
				c_Enumerator8 it2=freeTimes.p_ObjectEnumerator();
				while(it2.p_HasNext())
				{
					c_JSONArray t_JSONArray=bb_std_lang.as(c_JSONArray.class, it2.p_NextObject());
					if(t_JSONArray.m_values.p_Count()!=2)
					{
						bb_std_lang.error("sPktZXGState ERROR:FreeTimes!!...");
					}
					c_JSONDataItem t_idItem=t_JSONArray.m_values.p_Get2(0);
					c_JSONDataItem t_timeItem=t_JSONArray.m_values.p_Get2(1);
					int zxgId=t_idItem.p_ToInt();
					int times=t_timeItem.p_ToInt();
					c_sZXGCase t_zxgCase = p_GetZXGCase(zxgId);
					if(t_zxgCase==null)
					{
						bb_std_lang.error("not found zxgCase, id:"+String.valueOf(zxgId));
					}
					t_zxgCase.m_CurrentFreeTimes=times;
				}
			}
			c_Enumerator79 it1=m_zxgCaseList.p_ObjectEnumerator();
			while(it1.p_HasNext())
			{
				c_sZXGCase t_zxgCase=it1.p_NextObject();
				t_zxgCase.p_Refresh();
			}
		}
		return 0;
	}
	public final int p_OnResultClose()
	{
		// Cards in both m_resultCards and m_resultCardList are discarded here.
		c_Enumerator78 t_heroIt=m_resultCards.p_ObjectEnumerator();
		while(t_heroIt.p_HasNext())
		{
			c_sHeroCard t_card=t_heroIt.p_NextObject();
			t_card.p_Discard();
		}
		m_resultCards.p_Clear2();
		c_Enumerator78 t_cardIt=m_resultCardList.p_ObjectEnumerator();
		while(t_cardIt.p_HasNext())
		{
			c_sHeroCard t_card=t_cardIt.p_NextObject();
			t_card.p_Discard();
		}
		m_resultCardList.p_Clear2();
		if(m_resultDesCard!=null)
		{
			m_resultDesCard.p_Discard();
			m_resultDesCard=null;
		}
		m_resultView.p_Hidden();
		return 0;
	}
	@Override
	public final int p_OnSetFormEvent()
	{
		// Supplies the form's event object; the widgets created in p_OnInit register this
		// m_formEvent as their callback.
		m_formEvent=(new c_sZXGFormEvent()).m_sZXGFormEvent_new();
		return 0;
	}
	@Override
	public final int p_OnShow2()
	{
		p_SetWaitingState2(true);
		GameGlobals.g_gamenet.p_SendZXGState();
		return 0;
	}
	public final int p_RequestBuyHero(int zxgId,int coinNum,int heroNum)
	{
		GameGlobals.g_gamenet.p_SendZXGBuyHero(zxgId,coinNum,heroNum);
		m_zxgResultList.p_Clear2();
		m_recvFlag=0;
		m_recvShow=false;
		m_loadLayer.p_Show();
		return 0;
	}
	public final int p_ResultClose(boolean isDestory)
	{
		p_HerosToBag(isDestory);
		m_resultView.p_TransAlpha2(0.0f,200);
		return 0;
	}
	public final int p_ResultShow()
	{
		m_resultView.p_Show();
		
		if(m_resultBtnGetIt==null)
		{
			m_resultBtnGetIt=GameGlobals.g_game.p_NewButton2(m_resultView,"resultBtnGetIt",bb_display.g_Display.m_width/2+150, m_height-40, GameGlobals.g_game.m_gameScene.m_baseResource,400,0,1,GameGlobals.g_game.m_fontBtn,"---",0,null);
			m_resultBtnGetIt.p_SetID(107);
			m_resultBtnGetIt.p_AddCallback(m_formEvent);
		}
		if(m_resultBtnDestory==null)
		{
			m_resultBtnDestory=GameGlobals.g_game.p_NewButton2(m_resultView,"resultBtnDestory",bb_display.g_Display.m_width/2-150, m_height-40, GameGlobals.g_game.m_gameScene.m_baseResource,400,0,1,GameGlobals.g_game.m_fontBtn,GameGlobals.g_gameconfig.p_TextImageApply(GameGlobals.g_langmgr.p_Get3("UI","Zhaoxiange","btGiveup",false),""),0,null);
			m_resultBtnDestory.p_SetID(108);
			m_resultBtnDestory.p_AddCallback(m_formEvent);
		}
		if(!GameGlobals.g_gamecity.m_TaskMgr.p_IsOpen("10",-1))
		{
			m_resultBtnDestory.p_Hidden();
			m_resultBtnGetIt.p_SetX(bb_display.g_Display.m_width/2);
		}
		else
		{
			m_resultBtnDestory.p_Show();
			m_resultBtnGetIt.p_SetX(bb_display.g_Display.m_width/2+150);
		}
		if(m_zxgResultList.p_Count()==1)
		{
			m_resultBtnGetIt.m_textImage.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI","Zhaoxiange","btBuy",false));
			c_sHero t_hero=m_zxgResultList.p_Get2(0);
			// For a single draw, the hero card and a description card animate over 150 ms to the
			// screen centre minus 270 and minus 90. The description card starts at the right edge,
			// and any earlier description card is discarded first.
			c_sHeroCard t_newCard=(new c_sHeroCard()).m_sHeroCard_new();
			t_newCard.p_Init50(m_resultView,t_hero,0);
			t_newCard.p_TransMove5(-162,bb_display.g_Display.m_height/2,0);
			m_resultCardList.p_AddLast87(t_newCard);
			if(m_resultDesCard!=null)
			{
				m_resultDesCard.p_Discard();
				m_resultDesCard=null;
			}
			m_resultDesCard=(new c_sZXGHeroDesCard()).m_sZXGHeroDesCard_new();
			m_resultDesCard.p_Init33(null,m_resultView,m_formEvent);
			m_resultDesCard.p_UpdateHero3(t_hero);
			m_resultDesCard.p_TransMove5(bb_display.g_Display.m_width,bb_display.g_Display.m_height/2,0);
			t_newCard.p_TransMove5(bb_display.g_Display.m_width/2-270,bb_display.g_Display.m_height/2,150);
			m_resultDesCard.p_TransMove5(bb_display.g_Display.m_width/2-90,bb_display.g_Display.m_height/2,150);
		}
		else if(m_zxgResultList.p_Count()==10)
		{
			m_resultBtnGetIt.m_textImage.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI","Zhaoxiange","btGetIt10",false));
			// For ten draws the cards form 5 columns of 2. Even indexes go in the top row at
			// centre - 107 - 20 and odd indexes in the bottom row at centre + 107. x moves 182
			// pixels (162 card width plus 20 gap) after every second card, giving columns at
			// centre -364, -182, 0, +182 and +364.
			int cardWidth=162;
			int cardHeight=214;
			int startPosX=bb_display.g_Display.m_width/2-364;
			int startPosYUP=bb_display.g_Display.m_height/2-cardHeight/2-20;
			int startPosYDwon=bb_display.g_Display.m_height/2+cardHeight/2;
			int t_index=0;
			c_Enumerator18 t_heroIt=m_zxgResultList.p_ObjectEnumerator();
			while(t_heroIt.p_HasNext())
			{
				c_sHero t_hero=t_heroIt.p_NextObject();
				int posY=t_index%2==0?startPosYUP:startPosYDwon;
				c_sHeroCard t_newCard=(new c_sHeroCard()).m_sHeroCard_new();
				t_newCard.m_showCombat=false;
				t_newCard.p_Init50(m_resultView,t_hero,0);
				// Each card starts one screen width to the left and slides in over 100 + index *
				// 10 ms, so later cards arrive slightly after earlier ones.
				t_newCard.p_TransMove5(startPosX-bb_display.g_Display.m_width,posY,0);
				// Cards are scaled so their width becomes 162, and the soldier group inside is
				// scaled by 1.5.
				float equScale=((float)cardWidth/(float)t_newCard.m_width);
				t_newCard.p_TransScale2(equScale,equScale,0);
				t_newCard.m_soldierGroup.p_TransScale2(1.5f,1.5f,0);
				m_resultCardList.p_AddLast87(t_newCard);
				t_newCard.p_TransMove5(startPosX,posY,100+t_index*10);
				t_index+=1;
				if(t_index%2==0)
				{
					startPosX+=182;
				}
			}
		}
		else
		{
			bb_std_lang.error("ShowResult Error ??? count = "+String.valueOf(m_zxgResultList.p_Count()));
		}
		// The view is set fully transparent before being shown so that it fades in from 0 to 1
		// over 200 ms.
		m_resultView.p_TransAlpha2(0.0f,0);
		m_resultView.p_Show();
		m_resultView.p_TransAlpha2(1.0f,200);
		GameGlobals.g_gamecity.m_GuideMgr.p_OnZXGResult(0);
		return 0;
	}
	public final int p_SetTodayHero(int heroId)
	{
		if(heroId!=0 && heroId==this.m_todayHeroNameId)
		{
			return 0;
		}
		m_todayHeroNameId=heroId;
		if(m_tipHero!=null)
		{
			m_tipHero.p_Discard();
			m_tipHero=null;
		}
		m_btTodayHero.p_Clear2();
		if(m_todayHeroNameId!=0)
		{
			m_tipHero=(new c_sHero()).m_sHero_new();
			m_tipHero.p_BaseInfo(0,m_todayHeroNameId,1,0);
			bb_display.g_Display.p_NewImage(m_btTodayHero,125+37-m_tipHero.m_cfg.m_X1,215-m_tipHero.m_cfg.m_Y1,"sheetHero/"+String.valueOf(m_todayHeroNameId)+".png",0,0.0f);
		}
		c_sRectangle t_rec=bb_display.g_Display.p_NewRectangle(m_btTodayHero,0,0,160,160,(new c_Color().m_Color_new(0.0f,0.0f,0.0f,0.0f)),1);
		t_rec.p_EnableTouch();
		t_rec.p_SetID(102);
		t_rec.p_AddCallback(m_formEvent);
		m_btTodayHero.p_SetView(0-160/2,0-160/2,160,160);
		return 0;
	}
}
