/*
 * Shows a dialog that recruits troops, either for one hero through a slider or for every hero of
 * an army group at once. One of m_hero or m_armyGroup must be set before p_OnInit runs, because
 * that choice decides which controls get built. In hero mode, each slider move recomputes
 * m_needRes. In group mode, m_needRes is summed once over all heroes that are below their cap.
 * p_UpdateValues2 compares Food and BP against the player's stock and swaps the buy and disabled
 * buttons. A buy click sends a network request and holds a waiting state until p_OnDraftComplete
 * clears it.
 */
package com.prinozo.mjwy;

class c_sHeroDraftForm extends c_sLv2BaseForm{
	c_sButton m_btBuy=null;
	c_sLv2BaseForm m_parentForm=null;
	c_sHero m_hero=null;
	int m_left=0;
	int m_top=0;
	/**
	 * These keys index both the price labels and the player property lookup, and their order must
	 * match needValue in p_UpdateValues2 (Food, then BP).
	 */
	String[] m_price_key=new String[]{"Food","BP"};
	/**
	 * Holds one price label per key in m_price_key; the labels are created in p_OnInit.
	 */
	c_sKVItem[] m_priceItem=new c_sKVItem[2];
	c_sButton m_btBuyDisable=null;
	int m_minValue=0;
	int m_maxValue=0;
	c_sKVItem m_setCntItem=null;
	c_sKVItem m_cntItem=null;
	c_sSlider m_slider=null;
	int m_nowValue=0;
	/**
	 * Holds the Food and BP cost. In hero mode p_CalDraftPrice rewrites it on each slider change;
	 * in group mode it accumulates per hero during init.
	 */
	c_sResource m_needRes=new c_sResource().m_sResource_new();
	c_sArmyGroup m_armyGroup=null;
	/**
	 * Holds the troops needed to fill every hero of the group to its cap; a value of zero makes
	 * p_OnShow2 close the form.
	 */
	int m_totalDraftCnt=0;
	c_List59 m_armyWantItems=new c_List59().m_List_new();
	
	
	public final c_sHeroDraftForm m_sHeroDraftForm_new(){
		super.m_sLv2BaseForm_new();
		m_nameId=104;
		return this;
	}
	@Override
	public final int p_OnDiscard(){
		for(c_sKVItem it : m_priceItem){
			it.p_Discard();
		}
		m_priceItem=new c_sKVItem[0];
		m_hero=null;
		m_armyGroup=null;
		// The slider and both count labels exist only in hero mode, so the slider check also
		// guards the two labels.
		if(m_slider!=null){
			m_slider.p_Discard();
			m_setCntItem.p_Discard();
			m_cntItem.p_Discard();
		}
		c_Enumerator51 it=m_armyWantItems.p_ObjectEnumerator();
		while(it.p_HasNext()){
			c_sKVItem kv=it.p_NextObject();
			m_armyWantItems.p_Remove42(kv);
			kv.p_Discard();
		}
		m_armyWantItems=null;
		m_btBuy.p_Discard();
		m_btBuyDisable.p_Discard();
		// Clears the parent's back reference, chosen by its m_nameId (1 or 2), so the parent does
		// not keep pointing at this discarded form.
		if(m_parentForm!=null){
			if(m_parentForm.m_nameId==1){
				bb_std_lang.as(c_sCardsBagForm.class,m_parentForm).m_draftForm=null;
			}else{
				if(m_parentForm.m_nameId==2){
					bb_std_lang.as(c_sArmyGroupForm.class,m_parentForm).m_draftForm=null;
				}
			}
		}
		m_needRes=null;
		return 0;
	}
	public final int p_OnDraftClick(){
		if(m_hero!=null){
			// Hero mode sends the hero id, the chosen count and the computed costs; group mode
			// sends only the group id.
			GameGlobals.g_gamenet.p_SendDraft(m_hero.m_Id,m_nowValue,m_needRes.m_Food,m_needRes.m_BP);
		}else{
			GameGlobals.g_gamenet.p_SendAutoDraft(m_armyGroup.m_id);
		}
		// Stays in the waiting state until p_OnDraftComplete turns it off.
		p_SetWaitingState2(true);
		return 0;
	}
	public final int p_OnDraftComplete(String module,String errorMsg,int hid,int cnt,int headAdd,c_JSONArray reward){
		p_SetWaitingState2(false);
		// A message appears only for a non-empty error; a success needs no further action here.
		if(errorMsg.length()>0){
			m_scene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",module,errorMsg,false),2000,0,100);
		}
		return 0;
	}
	@Override
	public final int p_OnInit(){
		c_sImage formBg=bb_display.g_Display.p_NewImage5(m_formView,"sheetLv2Bg/lv3_bg_0001.png");
		formBg.p_SetXY(bb_display.g_Display.m_width/2,bb_display.g_Display.m_height/2);
		// m_left and m_top anchor every later position to the centred background image, shifted
		// inward by 22 and 62.
		m_left=bb_display.g_Display.m_width/2-formBg.m_width/2+22;
		m_top=bb_display.g_Display.m_height/2-formBg.m_height/2+62;
		int _x=m_left+808;
		int _y=m_top-30;
		// Replaces any existing close button with one placed at this form's own corner.
		if(m__btClose!=null){
			m__topBgGroup.p_Remove6(m__btClose);
			m__btClose=null;
		}
		m__btClose=bb_display.g_Display.p_NewButton2(m__topBgGroup,"_btClose",_x,_y,GameGlobals.g_game.m_gameScene.m_baseResource,409,2,3,null,"",0,null);
		m__btClose.p_SetID(51);
		m__btClose.p_SetBoundScale(2.0f);
		m__btClose.p_AddCallback(m_formEvent);
		m__topBgGroup.p_ToLast();
		m_lbCaption.p_SetXY(m_left+416,m_top-30);
		m_lbCaption.p_Show();
		c_sImage borderImg=bb_display.g_Display.p_NewImage5(m_formView,"sheetLv2Bg/email_bg.png");
		borderImg.p_SetXY(m_left+416,m_top+216);
		borderImg=bb_display.g_Display.p_NewImage5(m_formView,"sheetCard/card_des_0010.png");
		borderImg.p_SetXY(m_left+416,m_top+288);
		bb_display.g_Display.p_NewTextfield(m_formView,m_left+416,m_top+252,GameGlobals.g_game.m_fontLabel,GameGlobals.g_langmgr.p_Get3("UI","HeroDraft","NeedCaption",false),-1,-1,36);
		c_sSpriteResource iconRes=GameGlobals.g_game.m_gameScene.m_iconRes;
		_x=m_left+316;
		// Places the price labels 212 apart, starting at m_left+316, with each label's icon 80 to
		// its left.
		for(int i=0;i<=bb_std_lang.length(m_price_key)-1;i=i+1){
			m_priceItem[i]=new c_sKVItem().m_sKVItem_new();
			m_priceItem[i].p_Init34(m_formView,_x,m_top+310,"","----",0,null,1,0,0,-1,-1,0,0);
			bb_display.g_Display.p_NewImageFromSprite(m_formView,m_priceItem[i].m_x-80,m_priceItem[i].m_y,iconRes,220,GameGlobals.g_gameconfig.p_Text2IconId("{img:"+m_price_key[i]+"}"));
			_x=_x+212;
		}
		m_btBuy=GameGlobals.g_game.p_NewButton2(m_formView,"btBuy",m_left+416,m_top+450,m_scene.m_baseResource,400,0,1,GameGlobals.g_game.m_fontBtn,GameGlobals.g_langmgr.p_Get3("UI","HeroDraft","btBuy",false),0,null);
		m_btBuy.p_SetID(100);
		m_btBuy.p_AddCallback(m_formEvent);
		// Sits at the same spot as the buy button and starts hidden; p_UpdateValues2 decides which
		// of the two is visible.
		m_btBuyDisable=GameGlobals.g_game.p_NewButton2(m_formView,"btBuyDisable",m_btBuy.m_x,m_btBuy.m_y,m_scene.m_baseResource,400,2,2,GameGlobals.g_game.m_fontBtn,GameGlobals.g_langmgr.p_Get3("UI","HeroDraft","btBuy",false),0,null);
		m_btBuyDisable.p_Hidden();
		if(m_hero!=null){
			bb_display.g_Display.p_NewTextfield(m_formView,m_left+110,m_top+152,GameGlobals.g_game.m_fontLabel,GameGlobals.g_langmgr.p_Get3("UI","HeroDraft","WantCaption",false),-1,-1,36);
			m_minValue=1;
			// Sets the maximum to the hero's remaining capacity. A full hero, such as 50/50, gives
			// 0, which is clamped to 1 so the slider range stays valid.
			m_maxValue=m_hero.m_ArmyMax-m_hero.m_ArmyNum;
			if(m_maxValue<m_minValue){
				m_maxValue=m_minValue;
			}
			int nowVal=m_minValue;
			m_setCntItem=new c_sKVItem().m_sKVItem_new();
			m_setCntItem.p_Init34(m_formView,m_left+282,m_top+152,"",String.valueOf(nowVal),0,GameGlobals.g_game.m_fontLabel,1,0,0,-1,-1,0,0);
			GameGlobals.g_gameconfig.m_valueColor.p_CopyTo(m_setCntItem.m_lbValue.m_color);
			bb_display.g_Display.p_NewImageFromSprite(m_formView,m_setCntItem.m_x-84,m_setCntItem.m_y,m_scene.m_iconRes,220,m_hero.m_ArmyId-100+23);
			m_cntItem=new c_sKVItem().m_sKVItem_new();
			m_cntItem.p_Init34(m_formView,m_left+282,m_top+82,GameGlobals.g_langmgr.p_Get3("UI","HeroDraft","lbCurrentCnt",false),String.valueOf(m_hero.m_ArmyNum)+"/"+String.valueOf(m_hero.m_ArmyMax),-170,GameGlobals.g_game.m_fontLabel,1,0,0,-1,-1,0,0);
			c_sImage valueImage=bb_display.g_Display.p_NewImageFromSprite(m_formView,m_left+566,m_top+152,m_scene.m_baseResource,415,0);
			m_slider=bb_display.g_Display.p_NewSlider(m_formView,"valueSlider",valueImage.m_x,valueImage.m_y,310,m_minValue,m_maxValue,nowVal,m_scene.m_baseResource,415,1,2,0);
			m_slider.p_SetID(104);
			m_slider.p_AddCallback(m_formEvent);
			m_slider.p_SetCurrent(nowVal);
			bb_display.g_Display.p_NewTextfield(m_formView,valueImage.m_x-(valueImage.m_width/2)-66-8,valueImage.m_y,GameGlobals.g_game.m_fontLabel,String.valueOf(m_minValue),132,valueImage.m_height,34);
			bb_display.g_Display.p_NewTextfield(m_formView,valueImage.m_x+(valueImage.m_width/2)+66+8,valueImage.m_y,GameGlobals.g_game.m_fontLabel,String.valueOf(m_maxValue),132,valueImage.m_height,33);
			// Computes the first price, because m_nowValue starts at 0 while the slider shows 1,
			// so the change check passes.
			p_OnSliderValueChange2();
		}else{
			if(m_armyGroup!=null){
				bb_display.g_Display.p_NewTextfield(m_formView,m_left+110,m_top+80,GameGlobals.g_game.m_fontLabel,GameGlobals.g_langmgr.p_Get3("UI","HeroDraft","WantCaption",false),-1,-1,36);
				int idx=0;
				_x=m_left+280;
				_y=m_top+80;
				m_totalDraftCnt=0;
				// Scans five hero slots and skips any slot holding id 0; only heroes below their
				// cap add a row, a cost and a count.
				for(int i=0;i<=4;i=i+1){
					if(m_armyGroup.m_heroIds[i]!=0){
						c_sHero hero=GameGlobals.g_gamecity.m_CardsBag.p_FindHero(m_armyGroup.m_heroIds[i]);
						if(hero.m_ArmyNum<hero.m_ArmyMax){
							int cnt=hero.m_ArmyMax-hero.m_ArmyNum;
							c_sResource draftRes=new c_sResource().m_sResource_new();
							// The running Food and BP totals are passed in; the per-hero cost
							// comes back in draftRes and is added to m_needRes.
							hero.p_CalDraftPrice(cnt,draftRes,m_needRes.m_Food,m_needRes.m_BP);
							m_needRes.p_Add91(draftRes);
							c_sKVItem kvArmy=new c_sKVItem().m_sKVItem_new();
							kvArmy.p_Init34(m_formView,_x,_y,"",String.valueOf(cnt),0,GameGlobals.g_game.m_fontLabel,1,0,0,-1,-1,0,0);
							GameGlobals.g_gameconfig.m_valueColor.p_CopyTo(kvArmy.m_lbValue.m_color);
							bb_display.g_Display.p_NewImageFromSprite(m_formView,kvArmy.m_x-84,kvArmy.m_y,m_scene.m_iconRes,220,hero.m_ArmyId-100+23);
							m_armyWantItems.p_AddLast59(kvArmy);
							idx+=1;
							_x+=192;
							// Lays the rows out three per line. For example, after the third item
							// idx is 3, so x resets and y moves down 78.
							if(idx%3==0){
								_x=m_left+280;
								_y+=78;
							}
							m_totalDraftCnt+=cnt;
						}
					}
				}
				// Passing the total means a group needing nothing disables the buy button.
				p_UpdateValues2(m_totalDraftCnt);
			}else{
				bb_std_lang.error("ERROR: hero == Null And armyGroup == Null");
			}
		}
		return 0;
	}
	@Override
	public final int p_OnSetFormEvent(){
		m_formEvent=new c_sHeroDraftEvent().m_sHeroDraftEvent_new();
		return 0;
	}
	@Override
	public final int p_OnShow2(){
		// A group with nothing to recruit shows a notice and closes right away.
		if(m_armyGroup!=null&&m_totalDraftCnt==0){
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("UI","HeroDraft","ResourceTooPoor",false),2000,0,100);
			p_Discard();
		}
		return 0;
	}
	public final int p_OnSliderValueChange2(){
		// Truncates the slider value to an int and acts only when it changes, which avoids
		// repeated price recalculation.
		int val=(int)(m_slider.p_GetCurrent());
		if(val!=m_nowValue){
			GameGlobals.g_WriteLog("slider val:"+String.valueOf(val)+" min:"+String.valueOf(m_minValue)+" max:"+String.valueOf(m_maxValue));
			m_nowValue=val;
			m_setCntItem.p_SetValue4(String.valueOf(m_nowValue),-1);
			if(m_hero==null){
				bb_std_lang.error("OnSliderValueChange ERROR: hero == Null");
			}
			m_hero.p_CalDraftPrice(m_nowValue,m_needRes,0,0);
			// -1 is never 0, so in hero mode only the resource checks can disable buying.
			p_UpdateValues2(-1);
		}
		return 0;
	}
	public final int p_UpdateValues2(int needCnt){
		boolean enabled=true;
		// A count of zero disables buying whatever the resources are.
		if(needCnt==0){
			enabled=false;
		}
		int[] needValue=new int[]{m_needRes.m_Food,m_needRes.m_BP};
		int vidx=0;
		for(c_sKVItem it : m_priceItem){
			// For example, needing 500 Food with only 300 held turns that label to the warning
			// colour and disables buying; a single shortfall is enough.
			if(needValue[vidx]>GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue(m_price_key[vidx])){
				GameGlobals.g_gameconfig.m_warnColor.p_CopyTo(m_priceItem[vidx].m_lbValue.m_color);
				enabled=false;
			}else{
				GameGlobals.g_gameconfig.m_valueColor.p_CopyTo(m_priceItem[vidx].m_lbValue.m_color);
			}
			m_priceItem[vidx].p_SetValue4(String.valueOf(needValue[vidx]),-1);
			vidx+=1;
		}
		// Exactly one of the buy and disabled buttons ends up visible.
		if(!enabled){
			m_btBuyDisable.p_Show();
			m_btBuy.p_Hidden();
		}else{
			m_btBuyDisable.p_Hidden();
			m_btBuy.p_Show();
		}
		return 0;
	}
}
