/*
 * Runs a two-view magic upgrade form. The list view on m_magicLayer shows four magics, each with a
 * level read from the city's game properties. The detail view on m_infoLayer shows one magic's
 * current and next-level stats and the materials the next level needs. p_OnInit builds both layers
 * and the list. p_ShowFocusMagic expects one of the list button ids (10010 to 10013), and
 * p_UpdateProView refills the detail view from the weapon config and the player's stuff map.
 * m_magicStat and the title image track which view is up, p_OnClickFocusBack returns to the list,
 * and p_OnCompoundWeaponStuff2 reacts to a compound result with an effect and a refresh.
 */
package com.prinozo.mjwy;

/**
 * The panel, caption, top background group, back button, scene and waiting state used here come
 * from c_sLv2BaseForm. The widgets declared below are built in p_OnInit and the show methods and
 * released in p_OnDiscard.
 */
class c_sMagicFormByCocos extends c_sLv2BaseForm
{
	/**
	 * Sprite sheet loaded from magic_res.json in p_OnInit. It supplies the magic images and list
	 * buttons (19233) and the stuff flash and upgrade buttons (19234).
	 */
	c_sSpriteResource m_formRes=null;
	c_sTextfield m_lbcapion=null;
	c_sButton m_btmagicHelp=null;
	/**
	 * One entry per magic, indexes 0 to 3 matching game properties Weapon1 to Weapon4. p_ShowMagic
	 * discards and recreates them on every rebuild.
	 */
	c_sTextfield[] m_magics=new c_sTextfield[4];
	c_sButton[] m_magicBtns=new c_sButton[4];
	/**
	 * At most three upgrade buttons, one per row 10401 to 10403. Each is created on first need and
	 * afterwards only renamed, shown or hidden, so it keeps its callback across refreshes.
	 */
	c_sButton[] m_btsUpdate=new c_sButton[3];
	/**
	 * Material thumbnails on the info layer. Emptied at every detail refresh and when going back
	 * to the list.
	 */
	c_List107 m_magicItemList=(new c_List107()).m_List_new();
	c_sSprite m_infoEffect=null;
	/**
	 * Level-up animation sprite; p_OnFormUpdate steps its frames and removes it after the last
	 * one.
	 */
	c_sSprite m_uplvEffect=null;
	c_sImage m_upstuffEffect=null;
	/**
	 * Level-effect sprites from p_ShowMagicEffect on either layer. p_UpdateProView discards all of
	 * them, including the list view's, before adding its own.
	 */
	c_List50 m_effectList=(new c_List50()).m_List_new();
	c_sImage m_magicImg=null;
	c_sTextfield m_magicTxt=null;
	c_sTextfield m_currstar=null;
	c_sTextfield m_nextstar=null;
	c_sTextfield m_currHP=null;
	c_sTextfield m_currINL=null;
	c_sTextfield m_currATK=null;
	c_sTextfield m_nextHP=null;
	c_sTextfield m_nextINTL=null;
	c_sTextfield m_nextATK=null;
	c_sTextfield m_currentPro=null;
	c_sTextfield m_nextPro=null;
	c_sImage m_titleImg=null;
	c_sTextfield m_magicCaption=null;
	c_sSpriteResource m_spriteRes=null;
	c_sLayer m_infoLayer=null;
	c_sLayer m_magicLayer=null;
	c_sMagicFormByCocosEvent m_formMagicEvent=(new c_sMagicFormByCocosEvent()).m_sMagicFormByCocosEvent_new();
	c_sMagicInfoFormByCocosScene m_cocos_info_scene=null;
	c_sMagicFormByCocosScene m_cocos_scene=null;
	c_sSpriteResource m_skillIconRes=null;
	/**
	 * Top-left corner of a 1024x768 design area centred on the display, clamped at 0 when the
	 * display is smaller.
	 */
	int m_cocos_left=0;
	int m_cocos_top=0;
	/**
	 * Set to 1 while the list view is up and 2 in the detail view. p_CreateTitleImage uses it
	 * minus one as the title frame.
	 */
	int m_magicStat=1;
	/**
	 * Scratch holder for a localized template before its {VAL} placeholder is replaced.
	 */
	String m__text="";
	/**
	 * Registers form id 29 and a private resource queue of the four images this form draws, then
	 * returns this so construction can be chained.
	 */
	public final c_sMagicFormByCocos m_sMagicFormByCocos_new()
	{
		super.m_sLv2BaseForm_new();
		m_nameId=29;
		m_privateResQueue=bb_resource.g_CreateResourceQueue_ByString("LV2FORM_CLASS_MAGIC","magic_res.png,sheetLv2Bg/magicInfo_bg.png,sheetLv2Bg/magic_pro_bg_0001.png,weaponEffect.png",false);
		return this;
	}
	/**
	 * Only read in this class. While it is -1, p_ShowFocusMagic runs the full switch from list to
	 * detail on every call.
	 */
	int m_focusIdx=-1;
	/**
	 * List button id (10010 to 10013) of the magic shown in detail. A non-positive id passed to
	 * p_UpdateProView keeps the previous one.
	 */
	int m_selectId=0;
	/**
	 * Discards the detail-view image and text fields but leaves the fields pointing at them. A
	 * caller must recreate all of them before they are used again, as p_ShowFocusMagic does right
	 * after this call.
	 */
	public final int p_ClearLast()
	{
		if(m_magicImg!=null)
		{
			m_magicImg.p_Discard();
		}
		if(m_magicTxt!=null)
		{
			m_magicTxt.p_Discard();
		}
		if(m_currstar!=null)
		{
			m_currstar.p_Discard();
		}
		if(m_nextstar!=null)
		{
			m_nextstar.p_Discard();
		}
		if(m_currHP!=null)
		{
			m_currHP.p_Discard();
		}
		if(m_currINL!=null)
		{
			m_currINL.p_Discard();
		}
		if(m_currATK!=null)
		{
			m_currATK.p_Discard();
		}
		if(m_nextHP!=null)
		{
			m_nextHP.p_Discard();
		}
		if(m_nextINTL!=null)
		{
			m_nextINTL.p_Discard();
		}
		if(m_nextATK!=null)
		{
			m_nextATK.p_Discard();
		}
		return 0;
	}
	/**
	 * Builds the title from sprite 513 of the game scene's language sheet at frame m_magicStat-1:
	 * frame 0 in the list view, frame 1 in the detail view. The game scene must be a c_sGsMap for
	 * the cast to succeed.
	 */
	public final c_sImage p_CreateTitleImage(c_sLayer _layer,int _x,int _y)
	{
		c_sGsMap t_cocos=bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene);
		c_sSpriteResource t_langRes=t_cocos.m_resMgr.m_langRes;
		return bb_display.g_Display.p_NewImageFromSprite(_layer,_x,_y,t_langRes,513,m_magicStat-1);
	}
	/**
	 * Time of the last animation step. 0 means no step has happened yet.
	 */
	int m__lastTick=0;
	/**
	 * Next frame of the level-up animation. p_RunAni resets it to 0.
	 */
	int m_frameInt=0;
	/**
	 * Switches back to the list view. The state is set to 1 first so the recreated title image
	 * picks frame 0.
	 */
	public final boolean p_OnClickFocusBack()
	{
		m_magicStat=1;
		if(m_infoLayer!=null)
		{
			m_infoLayer.p_TransAlpha2(0.0f,150);
		}
		if(m_magicLayer!=null)
		{
			m_magicLayer.p_TransAlpha2(1.0f,150);
		}
		if(m_panelGroup!=null)
		{
			m_panelGroup.p_TransAlpha2(1.0f,150);
		}
		if(m_lbCaption!=null)
		{
			m_lbCaption.p_Hidden();
		}
		// Material thumbnails belong to the detail view, so they are discarded rather than just
		// hidden.
		c_Enumerator100 t_=m_magicItemList.p_ObjectEnumerator();
		while(t_.p_HasNext())
		{
			c_sMagicThumbnail t_tb=t_.p_NextObject();
			t_tb.p_Discard();
		}
		m_magicItemList.p_Clear2();
		if(m_titleImg!=null)
		{
			m__topBgGroup.p_Remove6(m_titleImg);
			m_titleImg=null;
		}
		// The old title is removed and a new one scales in from zero over 150. m_lbCaption must
		// exist here because its position is read.
		m_titleImg=p_CreateTitleImage(m__topBgGroup,m_lbCaption.m_x,m_lbCaption.m_y);
		m_titleImg.p_TransScale2(0,0,0);
		m_titleImg.p_TransScale2(1,1,150);
		// The alpha fades start above, and then visibility switches at once, so the info layer
		// stops showing immediately.
		m_infoLayer.p_Hidden();
		m_magicLayer.p_Show();
		// The list is rebuilt so the level texts and effects reflect any upgrade made in the
		// detail view.
		p_ShowMagic();
		p_BtGoBackHidden(150);
		return false;
	}		
	/**
	 * Handles the answer to a compound request. The waiting state is lifted first, so the form
	 * accepts input again on both success and error.
	 */
	public final int p_OnCompoundWeaponStuff2(String _errorMsg,String _msg,int _id)
	{
		p_SetWaitingState2(false);
		// A non-empty message means failure: a localized error is shown for 2000 and nothing else
		// changes.
		if(_msg.length()>0)
		{
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",_errorMsg,_msg,false),2000,0,100);
		}else{
			GameGlobals.g_WriteLog("OnCompoundWeaponStuff id "+String.valueOf(_id));
			// Ids 1 to 4 mean a magic itself levelled up, which plays the level-up animation on
			// the magic image.
			if(_id>=1 && _id<=4)
			{
				p_RunAni(1000);
			}else{
				// Any other id names a material slot by its last digit. For example, 106 gives
				// 6-6=0, which is slot 10201, and 107 gives 1, which is slot 10204.
				int idx=_id%10-6;
				c_sObject ctStuff=m_cocos_info_scene.p_GetObjById(m_magicStuffs[idx]);
				if(m_upstuffEffect!=null)
				{
					m_infoLayer.p_Remove6(m_upstuffEffect);
					m_upstuffEffect=null;
				}
				// A flash is placed on that material slot at frame 20 of sprite 19234. Any
				// previous flash is removed first, so only one exists at a time.
				m_upstuffEffect=bb_display.g_Display.p_NewImageFromSprite(m_infoLayer,ctStuff.m_x,ctStuff.m_y,m_formRes,19234,20);
				m_upstuffEffect.p_Show();
				m_upstuffEffect.p_SetID(1001);
				m_upstuffEffect.p_AddCallback(m_formMagicEvent);
				m_upstuffEffect.p_TransAlpha2(0,150);
			}
			// Passing -1 refreshes the current selection with the new levels and stock counts.
			p_UpdateProView(-1);
		}
		return 0;
	}
	/**
	 * Final teardown. The arrays are replaced by empty ones and both lists are nulled, so no show
	 * or update method may run after this.
	 */
	@Override public final int p_OnDiscard(){
		if(m_formRes!=null)
		{
			m_formRes.p_Discard();
		}
		if(m_lbcapion!=null)
		{
			m_lbcapion.p_Discard();
		}
		if(m_btmagicHelp!=null)
		{
			m_btmagicHelp.p_Discard();
		}
		for(int _i=0; _i<=3; _i=_i+1){
			if(m_magics[_i]!=null)
			{
				m_magics[_i].p_Discard();
			}
		}
		m_magics=new c_sTextfield[0];
		for(int _i=0; _i<=3; _i=_i+1){
			if(m_magicBtns[_i]!=null)
			{
				m_magicBtns[_i].p_Discard();
			}
		}
		m_magicBtns=new c_sButton[0];
		for(int _i=0; _i<=2; _i=_i+1){
			if(m_btsUpdate[_i]!=null)
			{
				m_btsUpdate[_i].p_Discard();
			}
		}
		m_btsUpdate=new c_sButton[0];
		c_Enumerator100 t_=m_magicItemList.p_ObjectEnumerator();
		while(t_.p_HasNext())
		{
			c_sMagicThumbnail t_tb=t_.p_NextObject();
			t_tb.p_Discard();
		}
		m_magicItemList.p_Clear2();
		m_magicItemList=null;
		if(m_infoEffect!=null)
		{
			m_infoEffect.p_Discard();
		}
		if(m_uplvEffect!=null)
		{
			m_uplvEffect.p_Discard();
		}
		if(m_upstuffEffect!=null)
		{
			m_upstuffEffect.p_Discard();
		}		
		c_Enumerator43 t_2=m_effectList.p_ObjectEnumerator();
		while(t_2.p_HasNext())
		{
			c_sSprite t_tb=t_2.p_NextObject();
			t_tb.p_Discard();
		}
		m_effectList.p_Clear2();
		m_effectList=null;
		// p_ClearLast handles the detail image and stat fields. The caption, property labels and
		// title are released separately below.
		p_ClearLast();
		if(m_currentPro!=null)
		{
			m_currentPro.p_Discard();
		}
		if(m_nextPro!=null)
		{
			m_nextPro.p_Discard();
		}
		if(m_titleImg!=null)
		{
			m_titleImg.p_Discard();
		}
		if(m_magicCaption!=null)
		{
			m_magicCaption.p_Discard();
		}
		if(m_spriteRes!=null)
		{
			m_spriteRes.p_Discard();
		}
		if(m_infoLayer!=null)
		{
			m_infoLayer.p_Discard();
		}
		if(m_magicLayer!=null)
		{
			m_magicLayer.p_Discard();
		}
		if(m_formMagicEvent!=null)
		{
			m_formMagicEvent.p_Discard();
		}
		if(m_cocos_info_scene!=null)
		{
			m_cocos_info_scene.p_Discard();
		}
		if(m_cocos_scene!=null)
		{
			m_cocos_scene.p_Discard();
		}
		return 0;
	}
	/**
	 * Advances the level-up animation once every 40. The first call only records the time. Worked
	 * case: after p_RunAni, frames 0 to 14 are set on 15 successive steps, leaving m_frameInt at
	 * 15, and the next step removes the sprite.
	 */
	@Override public final int p_OnFormUpdate(int _time){
		if(m__lastTick==0)
		{
			m__lastTick=_time;
		}
		if(_time>=m__lastTick+40)
		{
			m__lastTick=_time;
			if(m_frameInt>14)
			{
				if(m_uplvEffect!=null)
				{
					m_infoLayer.p_Remove6(m_uplvEffect);
					m_uplvEffect=null;
				}
			}else{
				if(m_uplvEffect!=null)
				{
					m_uplvEffect.p_SetFrame(m_frameInt);
					m_frameInt+=1;
				}
			}
		}
		return 0;
	}
	/**
	 * Builds the whole form. The list scene must exist before p_ShowMagic reads its object
	 * positions, and m_infoLayer is created last and hidden.
	 */
	@Override public final int p_OnInit(){
		m_formRes=(new c_sSpriteResource()).m_sSpriteResource_new2("magic_res.json");
		m_spriteRes=(new c_sSpriteResource()).m_sSpriteResource_new2("weaponEffect.json");
		// Frame sets named for level bands, matching the sprite ids picked in p_ShowMagicEffect,
		// plus 19240 for the level-up animation used by p_RunAni.
		m_spriteRes.p_AddFrameSet("magic_lv1",19235,1,true);
		m_spriteRes.p_AddFrameSet("magic_lv3",19236,1,true);
		m_spriteRes.p_AddFrameSet("magic_lv5",19237,1,true);
		m_spriteRes.p_AddFrameSet("magic_lv7",19238,1,true);
		m_spriteRes.p_AddFrameSet("magic_lv9",19239,1,true);
		m_spriteRes.p_AddFrameSet("magiclvup",19240,1,true);
		
		c_sGsMap t_cocos=bb_std_lang.as(c_sGsMap.class,m_scene);
		m_skillIconRes=t_cocos.m_resMgr.m_skillIconRes;
		m_formMagicEvent.m_magicform=this;
		
		// For example, a 1280x720 display gives left (1280-1024)/2=128 and top (720-768)/2=-24,
		// which is clamped to 0.
		m_cocos_left=(bb_display.g_Display.m_width-1024)/2;
		m_cocos_top=(bb_display.g_Display.m_height-768)/2;
		if(m_cocos_left<0)
		{
			m_cocos_left=0;
		}
		if(m_cocos_top<0)
		{
			m_cocos_top=0;
		}
		m_magicLayer=(new c_sLayer()).m_sLayer_new();
		// The magic layer goes right after the form view in the scene's layer list. The info layer
		// is inserted after it further down.
		m_scene.m_layerList.p_InsertAfter(m_formView,m_magicLayer);
		m_magicLayer.p_CreateLayer2(m_scene,m_formView.m_offsetX+bb_display.g_Display.m_width/2,m_formView.m_offsetY+m_cocos_top,bb_display.g_Display.m_width,bb_display.g_Display.m_height,bb_display.g_Display.m_width,bb_display.g_Display.m_height,0);
		m_cocos_scene=(new c_sMagicFormByCocosScene()).m_sMagicFormByCocosScene_new();
		m_cocos_scene.p_SetEvent2(null);
		m_cocos_scene.p_Init39(m_magicLayer,m_formRes,m_cocos_left,m_cocos_top);
		p_CreateMainPanel(false,false,true,-1,-1,true,-1);

		if(m_lbCaption!=null)
		{
			m_lbCaption.p_Hidden();
		}

		if(m_titleImg!=null)
		{
			m__topBgGroup.p_Remove6(m_titleImg);
			m_titleImg=null;
		}
		m_titleImg=p_CreateTitleImage(m__topBgGroup,m_lbCaption.m_x,m_lbCaption.m_y);
		int _x=bb_display.g_Display.m_width/2;
		// The caption text sits 15 above the bottom edge of the main panel.
		int _y=m_mainPanelHeight+m_mainPanelTop-15;
		m_lbcapion=bb_display.g_Display.p_NewTextfield(m_magicLayer,_x,_y,GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","Magic","lbmagic",false),-1,-1,36);
				
		m_btmagicHelp=GameGlobals.g_game.p_NewButton2(m_magicLayer,"disBtn",0,0,GameGlobals.g_game.m_gameScene.m_baseResource,400,0,1,GameGlobals.g_game.m_fontBtn,GameGlobals.g_langmgr.p_Get3("UI","Magic","btmagicHelp",false),0,null);

		m_btmagicHelp.p_SetID(100);
		m_btmagicHelp.p_AddCallback(m_formMagicEvent);
		// The help button, id 100, shares m_formMagicEvent with every other button here and is
		// added to the base form's main buttons.
		p_MainBtnsAdd(m_btmagicHelp);
		
		p_ShowMagic();//建立法术数据列表CELL
		m__btGoBack.p_AddCallback(m_formMagicEvent);//RETURN点击后的处理

		// Same centring and clamping as the fields above, recomputed for the info scene.
		int _cocos_left=(bb_display.g_Display.m_width-1024)/2;
		int _cocos_top=(bb_display.g_Display.m_height-768)/2;
		if(_cocos_left<0)
		{
			_cocos_left=0;
		}
		if(_cocos_top<0)
		{
			_cocos_top=0;
		}

		m_infoLayer=(new c_sLayer()).m_sLayer_new();
		m_scene.m_layerList.p_InsertAfter(m_magicLayer,m_infoLayer);
		m_infoLayer.p_CreateLayer2(m_scene,m_formView.m_offsetX+bb_display.g_Display.m_width/2,m_formView.m_offsetY+bb_display.g_Display.m_height/2,bb_display.g_Display.m_width,bb_display.g_Display.m_height,bb_display.g_Display.m_width,bb_display.g_Display.m_height,0);
		// The detail layer starts hidden until a magic is focused.
		m_infoLayer.p_Hidden();
		m_cocos_info_scene=(new c_sMagicInfoFormByCocosScene()).m_sMagicInfoFormByCocosScene_new();
		m_cocos_info_scene.p_SetEvent2(null);
		m_cocos_info_scene.p_Init39(m_infoLayer,m_formRes,_cocos_left,_cocos_top);
		
		return 0;
	}
	/**
	 * Keeps both layers moving with the form during its slide transitions.
	 */
	@Override public final int p_OnTransPosition(int _offpos,int _fromPos,int _time){
		if(m_magicLayer!=null)
		{
			m_magicLayer.p_TransPosition(_offpos,_fromPos,_time,true);
		}
		if(m_infoLayer!=null)
		{
			m_infoLayer.p_TransPosition(_offpos,_fromPos,_time,true);
		}
		return 0;
	}
	/**
	 * Only id 1000 does anything. It restarts the frame counter and replaces any running level-up
	 * sprite at the magic image, so p_ShowFocusMagic must have created m_magicImg first.
	 * p_OnFormUpdate then steps the frames.
	 */
	public final int p_RunAni(int _id)
	{
		if(_id==1000)
		{
			m_frameInt=0;
			if(m_uplvEffect!=null)
			{
				m_infoLayer.p_Remove6(m_uplvEffect);
				m_uplvEffect=null;
			}
			m_uplvEffect=bb_display.g_Display.p_NewSprite(m_infoLayer,m_magicImg.m_x,m_magicImg.m_y,m_spriteRes,-1,-1);
			m_uplvEffect.p_SetAction(19240,40,1);
			m_uplvEffect.p_SetScaleXY(3.0f,3.0f);
			m_uplvEffect.p_SetFrame(0);
		}
		return 0;
	}
	/**
	 * Opens or refreshes the detail view for a list button id. With 10010 the image frame is
	 * 10010-10008=2, and p_UpdateProView reads property Weapon1 and text key magic_0.
	 */
	public final int p_ShowFocusMagic(int _focusid,int _time)
	{
		// State 2 is set before the title is rebuilt, so the detail title frame is used.
		m_magicStat=2;
		if(m_focusIdx==-1)
		{
			p_BtGoBackShow(_time);		
			if(m_magicLayer!=null)
			{
				m_magicLayer.p_TransAlpha2(0,_time);
				m_magicLayer.p_Hidden();
			}
			if(m_panelGroup!=null)
			{
				m_panelGroup.p_TransAlpha2(0,_time);
			}
			if(m_titleImg!=null)
			{
				m__topBgGroup.p_Remove6(m_titleImg);
				m_titleImg=null;
			}
			m_titleImg=p_CreateTitleImage(m__topBgGroup,m_lbCaption.m_x,m_lbCaption.m_y);
			m_titleImg.p_TransScale2(0,0,0);
			m_titleImg.p_TransScale2(1,1,_time);
			
			// Alpha is forced to 0 before showing, so the layer fades in from transparent instead
			// of flashing at full alpha.
			m_infoLayer.p_TransAlpha2(0,0);
			m_infoLayer.p_Show();			
			m_infoLayer.p_TransAlpha2(1,_time);
		}
		
		// Previous detail widgets are discarded before new ones are created at the same info-scene
		// slots.
		p_ClearLast();

		c_sObject t_img=m_cocos_info_scene.p_GetObjById(10007);
		m_magicImg=bb_display.g_Display.p_NewImageFromSprite(m_infoLayer,t_img.m_x,t_img.m_y,m_formRes,19233,_focusid-10008);
		m_magicImg.p_SetReferencePoint(1);
		
		c_sObject t_magicCaptionTxt=m_cocos_info_scene.p_GetObjById(10009);
		if(m_magicCaption!=null)
		{
			m_magicCaption.p_Discard();
		}
		if(m_currentPro!=null)
		{
			m_currentPro.p_Discard();
		}
		if(m_nextPro!=null)
		{
			m_nextPro.p_Discard();
		}
		m_magicCaption=bb_display.g_Display.p_NewTextfield(m_infoLayer,t_magicCaptionTxt.m_x,t_magicCaptionTxt.m_y,GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","Magic","addDescription",false),-1,-1,36);
		// Current-level and next-level headings sit 40 and 250 below the description caption.
		m_currentPro=bb_display.g_Display.p_NewTextfield(m_infoLayer,t_magicCaptionTxt.m_x,t_magicCaptionTxt.m_y+40,GameGlobals.g_game.m_fontLabel,GameGlobals.g_langmgr.p_Get3("UI","Magic","currPro",false),-1,-1,36);
		m_nextPro=bb_display.g_Display.p_NewTextfield(m_infoLayer,t_magicCaptionTxt.m_x,t_magicCaptionTxt.m_y+250,GameGlobals.g_game.m_fontLabel,GameGlobals.g_langmgr.p_Get3("UI","Magic","nextPro",false),-1,-1,36);
				
		c_sObject t_magicTxt=m_cocos_info_scene.p_GetObjById(10008);
		m_magicTxt=bb_display.g_Display.p_NewTextfield(m_infoLayer,t_magicTxt.m_x,t_magicTxt.m_y,GameGlobals.g_game.m_fontS,"",-1,-1,36);

		c_sObject t_currstar=m_cocos_info_scene.p_GetObjById(10004);
		m_currstar=bb_display.g_Display.p_NewTextfield(m_infoLayer,t_currstar.m_x,t_currstar.m_y,GameGlobals.g_game.m_fontS,"",-1,-1,36);
		c_sObject t_nextstar=m_cocos_info_scene.p_GetObjById(10005);
		m_nextstar=bb_display.g_Display.p_NewTextfield(m_infoLayer,t_nextstar.m_x,t_nextstar.m_y,GameGlobals.g_game.m_fontS,"",-1,-1,36);

		c_sObject t_currHP=m_cocos_info_scene.p_GetObjById(10002);
		// The stat column starts from slot 10002's top-left corner offset by 30 and 50. The INTL
		// and ATK rows follow 30 apart, and all show 0 until p_UpdateProView fills them.
		m_currHP=bb_display.g_Display.p_NewTextfield(m_infoLayer,t_currHP.m_x-t_currHP.m_width/2+30,t_currHP.m_y-t_currHP.m_height/2+50,GameGlobals.g_game.m_fontS,"",t_currHP.m_width,40,33);
		m_currHP.p_SetReferencePoint(9);
		m_currHP.p_SetValue(bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI","Magic","HP",false),"{VAL}","0"));
		m_currINL=bb_display.g_Display.p_NewTextfield(m_infoLayer,m_currHP.m_x,m_currHP.m_y+30,GameGlobals.g_game.m_fontS,"",t_currHP.m_width,40,33);
		m_currINL.p_SetReferencePoint(9);
		m_currINL.p_SetValue(bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI","Magic","INTL",false),"{VAL}","0"));
		m_currATK=bb_display.g_Display.p_NewTextfield(m_infoLayer,m_currINL.m_x,m_currINL.m_y+30,GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","Magic","ATK",false),t_currHP.m_width,40,33);
		m_currATK.p_SetReferencePoint(9);
		m_currATK.p_SetValue(bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI","Magic","ATK",false),"{VAL}","0"));
		
		// The next-level column mirrors the current one, starting from slot 10003.
		c_sObject t_nextHP=m_cocos_info_scene.p_GetObjById(10003);
		m_nextHP=bb_display.g_Display.p_NewTextfield(m_infoLayer,t_nextHP.m_x-t_nextHP.m_width/2+30,t_nextHP.m_y-t_nextHP.m_height/2+50,GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","Magic","HP",false),t_nextHP.m_width,40,33);
		m_nextHP.p_SetReferencePoint(9);
		m_nextHP.p_SetValue(bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI","Magic","HP",false),"{VAL}","0"));
		m_nextINTL=bb_display.g_Display.p_NewTextfield(m_infoLayer,m_nextHP.m_x,m_nextHP.m_y+30,GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","Magic","INTL",false),t_nextHP.m_width,40,33);
		m_nextINTL.p_SetReferencePoint(9);
		m_nextINTL.p_SetValue(bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI","Magic","INTL",false),"{VAL}","0"));
		m_nextATK=bb_display.g_Display.p_NewTextfield(m_infoLayer,m_nextINTL.m_x,m_nextINTL.m_y+30,GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","Magic","ATK",false),t_nextHP.m_width,40,33);
		m_nextATK.p_SetReferencePoint(9);
		m_nextATK.p_SetValue(bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI","Magic","ATK",false),"{VAL}","0"));
		
		// Filling happens last, because p_UpdateProView writes into every field created above.
		p_UpdateProView(_focusid);

		return 0;
	}
	
	/**
	 * Rebuilds the four list entries. Magic i shows its level text at slot 10001+i and a button
	 * with id 10010+i at slot 10010+i.
	 */
	public final int p_ShowMagic()
	{
		for(int _i=0; _i<=3; _i=_i+1){
			if(m_magics[_i]!=null)
			{
				m_magics[_i].p_Discard();
			}
			if(m_magicBtns[_i]!=null)
			{
				m_magicBtns[_i].p_Discard();
			}
		}
		for(int _i=0; _i<=3; _i=_i+1){
			c_sObject t_objT=m_cocos_scene.p_GetObjById(10001+_i);
			m__text=GameGlobals.g_langmgr.p_Get3("UI","Magic","magic_"+String.valueOf(_i),false);
			// The level comes from game property Weapon1 to Weapon4. The same value picks the
			// effect band below.
			int _lv=GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("Weapon"+String.valueOf(_i+1));
			m_magics[_i]=bb_display.g_Display.p_NewTextfield(m_magicLayer,t_objT.m_x,t_objT.m_y,GameGlobals.g_game.m_fontS,bb_std_lang.replace(m__text,"{VAL}",String.valueOf(_lv)),-1,-1,36);
			t_objT=m_cocos_scene.p_GetObjById(10010+_i);
			// The scene's own object at the button slot is made transparent, so only the real
			// button drawn over it is seen.
			t_objT.p_TransAlpha2(0,0);
			m_magicBtns[_i]=GameGlobals.g_game.p_NewButton2(m_magicLayer,"magicBtns_"+String.valueOf(_i),t_objT.m_x,t_objT.m_y,m_formRes,19233,0,1,GameGlobals.g_game.m_fontBtn,"",0,null);
			m_magicBtns[_i].p_SetID(10010+_i);
			m_magicBtns[_i].p_AddCallback(m_formMagicEvent);
			
			p_ShowMagicEffect(m_magicLayer,_lv,t_objT.m_x,t_objT.m_y);			
		}
		return 0;
	}
	/**
	 * Material slot ids used by p_OnCompoundWeaponStuff2: the first and fourth slots of the
	 * requirement grid.
	 */
	int[] m_magicStuffs={10201,10204};
	/**
	 * Maps a level to an effect band: 1 to 2 gives 19235, 3 to 4 gives 19236, 5 to 6 gives 19237,
	 * 7 to 8 gives 19238, and 9 or more gives 19239. A level below 1 adds no effect. The sprite is
	 * kept in m_effectList so it can be discarded later.
	 */
	public final int p_ShowMagicEffect(c_sLayer _layer,int _lv,int _x,int _y)
	{
		int _spId=0;
		if(_lv>=1 && _lv<3)
		{
			_spId=19235;
		}else if(_lv>=3 && _lv<5)
		{
			_spId=19236;
		}else if(_lv>=5 && _lv<7)
		{
			_spId=19237;
		}else if(_lv>=7 && _lv<9)
		{
			_spId=19238;
		}else if(_lv>=9)
		{
			_spId=19239;
		}
		if(_spId>0)
		{
			c_sSprite t_spEffect=bb_display.g_Display.p_NewSprite(_layer,_x-20,_y+5,m_spriteRes,-1,-1);
			t_spEffect.p_SetAction(_spId,100,1);
			t_spEffect.p_SetScaleXY(3,3);
			t_spEffect.p_Play();
			m_effectList.p_AddLast50(t_spEffect);
		}
		return 0;
	}
	/**
	 * Refills the detail view for m_selectId. Everything it draws is torn down and rebuilt on each
	 * call.
	 */
	public final int p_UpdateProView(int _id)
	{
		if(_id>0)
		{
			m_selectId=_id;
		}
		c_Enumerator100 t_=m_magicItemList.p_ObjectEnumerator();
		while(t_.p_HasNext())
		{
			c_sMagicThumbnail t_tb=t_.p_NextObject();
			t_tb.p_Discard();
		}
		m_magicItemList.p_Clear2();
		c_Enumerator43 t_2=m_effectList.p_ObjectEnumerator();
		while(t_2.p_HasNext())
		{
			c_sSprite t_tb=t_2.p_NextObject();
			t_tb.p_Discard();
		}
		m_effectList.p_Clear2();

		// Button id minus 10009 gives the weapon number: 10012 reads Weapon3, and text key index
		// is id minus 10010, here magic_2.
		int _lv=GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("Weapon"+String.valueOf(m_selectId-10009));
		
		m__text=GameGlobals.g_langmgr.p_Get3("UI","Magic","magic_"+String.valueOf(m_selectId-10010),false);
		m_magicTxt.p_SetValue(bb_std_lang.replace(m__text,"{VAL}",String.valueOf(_lv)));
		p_ShowMagicEffect(m_infoLayer,_lv,m_magicImg.m_x,m_magicImg.m_y);
		
		m__text=GameGlobals.g_langmgr.p_Get3("UI","Magic","magic_"+String.valueOf(m_selectId-10010),false);
		m_currstar.p_SetValue(bb_std_lang.replace(m__text,"{VAL}",String.valueOf(_lv)));

		m__text=GameGlobals.g_langmgr.p_Get3("UI","Magic","magic_"+String.valueOf(m_selectId-10010),false);
		int _i=0;
		// Nine star objects, 10040 to 10048; the first _lv become visible. Level 3 shows 10040 to
		// 10042.
		for(_i=0; _i<9; _i=_i+1){
			c_sObject t_objT=m_cocos_info_scene.p_GetObjById(10040+_i);
			if(_i>=_lv)
			{
				t_objT.p_TransAlpha2(0,0);
			}else{
				t_objT.p_TransAlpha2(1,0);
			}
		}		
		c_sWeaponCfg t_cfg=GameGlobals.g_gameconfig.p_GetWeaponCfg(m_selectId-10009);
		c_sWeaponLevelCfg t_lvCfg=t_cfg.m_weaponLvMap.p_Get2(_lv);
		// A missing config for the current level, such as level 0, shows all current stats as 0.
		if(t_lvCfg!=null)
		{
			m_currHP.p_SetValue(bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI","Magic","HP",false),"{VAL}",String.valueOf(t_lvCfg.m_HP)));
			m_currINL.p_SetValue(bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI","Magic","INTL",false),"{VAL}",String.valueOf(t_lvCfg.m_INL)));
			m_currATK.p_SetValue(bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI","Magic","ATK",false),"{VAL}",String.valueOf(t_lvCfg.m_ATK)));
		}else{
			m_currHP.p_SetValue(bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI","Magic","HP",false),"{VAL}","0"));
			m_currINL.p_SetValue(bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI","Magic","INTL",false),"{VAL}","0"));
			m_currATK.p_SetValue(bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI","Magic","ATK",false),"{VAL}","0"));
		}
		int _nextLv=_lv+1;
		// At level 9 there is no next level, so the next stats show 0.
		if(_nextLv>9)
		{
			m_nextHP.p_SetValue(bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI","Magic","HP",false),"{VAL}","0"));
			m_nextINTL.p_SetValue(bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI","Magic","INTL",false),"{VAL}","0"));
			m_nextATK.p_SetValue(bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI","Magic","ATK",false),"{VAL}","0"));
		}else{
			c_sWeaponLevelCfg t_lvCfg2=t_cfg.m_weaponLvMap.p_Get2(_nextLv);
			m_nextHP.p_SetValue(bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI","Magic","HP",false),"{VAL}",String.valueOf(t_lvCfg2.m_HP)));
			m_nextINTL.p_SetValue(bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI","Magic","INTL",false),"{VAL}",String.valueOf(t_lvCfg2.m_INL)));
			m_nextATK.p_SetValue(bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI","Magic","ATK",false),"{VAL}",String.valueOf(t_lvCfg2.m_ATK)));
		}
		
		// From here _lv is the target level: current plus one, capped at 9. A maxed magic
		// therefore shows level 9 again and level 9's requirements.
		if(_lv<9)
		{
			_lv=_lv+1;
		}
		m_nextstar.p_SetValue(bb_std_lang.replace(m__text,"{VAL}",String.valueOf(_lv)));
		// Every tick (10301 to 10308) and every upgrade row background (10401 to 10403) with its
		// button is reset to hidden before the requirements are recounted.
		for(_i=0; _i<=7; _i=_i+1){
			c_sObject t_objT=m_cocos_info_scene.p_GetObjById(10301+_i);
			t_objT.p_TransAlpha2(0,0);
		}
		for(_i=0; _i<=2; _i=_i+1){
			c_sObject t_objT=m_cocos_info_scene.p_GetObjById(10401+_i);
			t_objT.p_TransAlpha2(0,0);
			if(m_btsUpdate[_i]!=null)
			{
				m_btsUpdate[_i].p_Hidden();
			}
		}
		

		c_sWeaponLevelCfg t_nLvCfg=t_cfg.m_weaponLvMap.p_Get2(_lv);
		int _complet=0;
		int _completeLine=0;
		int _idx=0;//道具位置从10201开始
		// Each top-level material takes one slot and its own ingredients take the following slots.
		// With two materials of two ingredients each, the first uses 10201 to 10203 and the second
		// 10204 to 10206; ticks follow the same offset from 10301.
		c_Enumerator122 t_4=t_nLvCfg.m_stuffList.p_ObjectEnumerator();
		while(t_4.p_HasNext())
		{
			c_sStuff t_stuff=t_4.p_NextObject();
			c_sWeaponStuffCfg t_stuffCfg=GameGlobals.g_gameconfig.p_GetWeaponStuffCfg(t_stuff.m_Id);
			c_sObject t_objT=m_cocos_info_scene.p_GetObjById(10201+_idx);
			c_sStuff t_stuffByPlay=GameGlobals.g_gamecity.m_stuffMap.p_Get2(t_stuffCfg.m_Id);
			if(t_stuffByPlay!=null)
			{
				c_sMagicThumbnail t_magTb=(new c_sMagicThumbnail()).m_sMagicThumbnail_new(m_infoLayer,t_objT.m_x,t_objT.m_y,m_skillIconRes,t_stuffCfg,t_stuffByPlay.m_Num,t_stuff.m_Num,false,true,true);
				m_magicItemList.p_AddLast107(t_magTb);
			}else{
				c_sMagicThumbnail t_magTb=(new c_sMagicThumbnail()).m_sMagicThumbnail_new(m_infoLayer,t_objT.m_x,t_objT.m_y,m_skillIconRes,t_stuffCfg,0,t_stuff.m_Num,false,true,true);
				m_magicItemList.p_AddLast107(t_magTb);
			}
			if(t_stuffByPlay!=null)
			{			
				// A requirement counts as met when the stock covers it. Its tick is shown only if
				// the required amount is above 0.
				if(t_stuffByPlay.m_Num>=t_stuff.m_Num)
				{
					t_objT=m_cocos_info_scene.p_GetObjById(10301+_idx);
					if(t_stuff.m_Num>0)
					{
						t_objT.p_TransAlpha2(1,0);
					}else{
						t_objT.p_TransAlpha2(0,0);
					}
					_complet+=1;
				}
			}else{
				if(t_stuff.m_Num==0)//如果未持有，数量为0，也视为完成
				{
					_complet+=1;
				}
			}
				
			_idx=_idx+1;
			// Counts the met ingredients of this material, with the same rules as the outer count.
			int _cout=0;
			c_Enumerator122 t_3=t_stuffCfg.m_stuffList.p_ObjectEnumerator();
			while(t_3.p_HasNext())
			{
				c_sStuff t_stuff2=t_3.p_NextObject();
				c_sWeaponStuffCfg t_stuffCfg2=GameGlobals.g_gameconfig.p_GetWeaponStuffCfg(t_stuff2.m_Id);
				t_objT=m_cocos_info_scene.p_GetObjById(10201+_idx);
				c_sStuff t_stuffByPlay2=GameGlobals.g_gamecity.m_stuffMap.p_Get2(t_stuffCfg2.m_Id);
				if(t_stuffByPlay2!=null)
				{
					c_sMagicThumbnail t_magTb=(new c_sMagicThumbnail()).m_sMagicThumbnail_new(m_infoLayer,t_objT.m_x,t_objT.m_y,m_skillIconRes,t_stuffCfg2,t_stuffByPlay2.m_Num,t_stuff2.m_Num,false,true,true);
					m_magicItemList.p_AddLast107(t_magTb);
				}else{
					c_sMagicThumbnail t_magTb=(new c_sMagicThumbnail()).m_sMagicThumbnail_new(m_infoLayer,t_objT.m_x,t_objT.m_y,m_skillIconRes,t_stuffCfg2,0,t_stuff2.m_Num,false,true,true);
					m_magicItemList.p_AddLast107(t_magTb);
				}
				if(t_stuffByPlay2!=null)
				{
					if(t_stuffByPlay2.m_Num>=t_stuff2.m_Num)
					{
						t_objT=m_cocos_info_scene.p_GetObjById(10301+_idx);
						if(t_stuff2.m_Num>0)
						{
							t_objT.p_TransAlpha2(1,0);
						}else{
							t_objT.p_TransAlpha2(0,0);
						}
						_cout+=1;
					}
				}else{
					if(t_stuff2.m_Num==0)
					{
						_cout+=1;
					}
				}
				_idx=_idx+1;//道具位置累加
			}
			
			GameGlobals.g_WriteLog("_cntCout"+String.valueOf(_cout));
			// All ingredients met, which includes a material with no ingredients (0 >= 0), unlocks
			// a compound button for this material's row.
			if(_cout>=t_stuffCfg.m_stuffList.p_Count())
			{
				//显示10401-10403所对应的升级按钮
				if(_completeLine<=1)
				{
					t_objT=m_cocos_info_scene.p_GetObjById(10401+_completeLine);
					t_objT.p_TransAlpha2(1,0);
					if(m_btsUpdate[_completeLine]==null)
					{//一次显示最多三个按钮
						m_btsUpdate[_completeLine]=GameGlobals.g_game.p_NewFlashButton(m_infoLayer,"btupdateLv_"+String.valueOf(t_stuffCfg.m_Id),t_objT.m_x+t_objT.m_width/2-15,t_objT.m_y,m_formRes,19234,10,11,19,null,"",0,1.0f,0,500,null);
						m_btsUpdate[_completeLine].p_SetID(102);
						m_btsUpdate[_completeLine].p_AddCallback(m_formMagicEvent);
					}else{
						m_btsUpdate[_completeLine].p_SetName("btupdateLv_"+String.valueOf(t_stuffCfg.m_Id));
						m_btsUpdate[_completeLine].p_Show();
					}
				}
			}else{
				// When ingredients are short, the button that would occupy this row is hidden.
				if(m_btsUpdate[_completeLine]!=null)
				{
					m_btsUpdate[_completeLine].p_Hidden();
				}
			}
			// Rows stop at index 2, so a third or later material gets no row button of its own.
			// Row 10403 (index 2) is then left for the weapon upgrade below.
			if(_completeLine<2)
			{
				_completeLine+=1;
			}
		}
		GameGlobals.g_WriteLog("_completeCnt"+String.valueOf(_complet)+"_completeLine"+String.valueOf(_completeLine)+"stuffList.Count"+String.valueOf(t_nLvCfg.m_stuffList.p_Count()));
		//如果前面的道具匹配已完成
		if(_complet>=t_nLvCfg.m_stuffList.p_Count())
		{
			//显示10401-10403所对应的升级按钮
			c_sObject t_objT=m_cocos_info_scene.p_GetObjById(10401+_completeLine);
			// Row index here is the number of top-level materials capped at 2. With one material
			// the weapon upgrade button lands on row 10402.
			t_objT.p_TransAlpha2(1,0);
			if(m_btsUpdate[_completeLine]==null)
			{
				m_btsUpdate[_completeLine]=GameGlobals.g_game.p_NewFlashButton(m_infoLayer,"btupdateLv_"+String.valueOf(t_cfg.m_Id),t_objT.m_x+t_objT.m_width/2-15,t_objT.m_y,m_formRes,19234,10,11,19,null,"",0,1.0f,0,500,null);
				m_btsUpdate[_completeLine].p_SetID(102);
				m_btsUpdate[_completeLine].p_AddCallback(m_formMagicEvent);
			}else{
				// This button's name carries the weapon config id, while row buttons carry the
				// material id, though both use id 102.
				m_btsUpdate[_completeLine].p_SetName("btupdateLv_"+String.valueOf(t_cfg.m_Id));
				m_btsUpdate[_completeLine].p_Show();
			}
		}else{
			if(m_btsUpdate[_completeLine]!=null)
			{
				m_btsUpdate[_completeLine].p_Hidden();
			}
		}
		// The stuff flash is moved to the last place in its layer, after the thumbnails just
		// recreated.
		if(m_upstuffEffect!=null)
		{
			m_upstuffEffect.p_ToLast();
		}
		
		return 0;
	}
}
