/*
 * Runs a skill-gem screen with three parts: a hero's equipped gem slots, a scrollable bag grid of
 * gem slots, and a column of draw buttons that spend soul to obtain new gems. p_Init38 builds
 * every view, and clicks then arrive in p_OnClick, which checks local limits and sends a request
 * through GameGlobals.g_gamenet while putting the form into its waiting state. Each p_OnReceive*
 * handler turns that waiting state off, applies the server result to the data lists (m_bagGemList,
 * m_equipGemList) and to the slot views, and may start a flash animation. Animation ends come back
 * through p_OnTransMoveEnd and p_OnTransAlphaEnd, which chain the next flash or re-enable input
 * through p_SceneTouchEnable. m_nowChoseGem is shared between the handlers that set it and the
 * methods that read it.
 */
package com.prinozo.mjwy;

/**
 * Extends c_sCallback, and p_Init38 stores this object as m_formEvent, so the buttons it creates
 * and the gem items it passes itself to report clicks and animation ends back here.
 */
class c_sLv2GemBox extends c_sCallback{
	/**
	 * Only created when m_hid is non-zero, together with m_gemBg and m_gemTib.
	 */
	c_sMiniHeroCard m_heroCard=null;
	c_sImage m_gemBg=null;
	c_sTextfield m_gemTib=null;
	/**
	 * Each entry carries its 1-based slot number in m_s, and p_RefreshGemItemsView uses that
	 * number to pick the view at index m_s-1 in m_equipGemItemList.
	 */
	c_List82 m_equipGemList=(new c_List82()).m_List_new();//英雄拥有技能
	/**
	 * The order of this list is the display order: p_RefreshGemItemsView puts gem i into bag slot
	 * view i.
	 */
	c_List82 m_bagGemList=(new c_List82()).m_List_new();//背包存放所有技能
	/**
	 * Holds one view per unlocked hero slot, so index k shows slot number k+1, and p_FindEmptyS
	 * and p_FindEquipGemByS depend on this order.
	 */
	c_List83 m_equipGemItemList=(new c_List83()).m_List_new();//英雄装备技能
	/**
	 * Holds the greyed views for slot indices from the hero's m_SkillSlotCnt up to 5, which
	 * together with the equipped views gives six positions.
	 */
	c_List83 m_equipGemItemAddonList=(new c_List83()).m_List_new();//附属英雄的灰色技能框
	/**
	 * Grows or shrinks in p_RefreshGemSlotsView and p_DelGem, and click handlers index it directly
	 * with the number parsed from a sender's name.
	 */
	c_List83 m_bagGemItemList=(new c_List83()).m_List_new();//背包中技能表现框。
	/**
	 * The four draw buttons are named betBtn_0 to betBtn_3, and p_OnClick, p_DisableDrawBtn and
	 * p_btnDraw parse the suffix after "_" as the bet index; buttons 1 to 3 are rebuilt in place
	 * when their state changes, so these fields are reassigned.
	 */
	c_sButton m_btn_100=null;
	c_sButton m_btn_200=null;
	c_sButton m_btn_500=null;
	c_sButton m_btn_1000=null;
	c_sButton m_btnAddBag=null;
	c_sButton m_btnHelp=null;
	c_sButton m_btnSort=null;
	c_sButton m_btnAutoDraw=null;
	c_sImage m_bagBg=null;//背包背景框
	c_sImage m_bagBgTop=null;
	c_sImage m_bagBgBottom=null;
	c_sImage m_lineTop=null;
	c_sImage m_lineBottom=null;
	/**
	 * Three images placed between the four stacked draw buttons; p_Init38 fills each index.
	 */
	c_sImage[] m_downImg=new c_sImage[3];
	c_sTextfield m_soulNumtextfield=null;
	/**
	 * Discarded and set to null when a flash sequence finishes, in p_OnTransAlphaEnd.
	 */
	c_sLayer m_flashLayer=null;
	/**
	 * Target for the confirmation message boxes opened from p_OnClick; p_Init38 points its
	 * m_ccForm back at this object.
	 */
	c_sCardsCombineMsgEvent m_ccMsgboxEvent=(new c_sCardsCombineMsgEvent()).m_sCardsCombineMsgEvent_new();
	/**
	 * Slot views filled by the latest batch draw, in result order; p_OnTransMoveEnd walks them
	 * with m_nowFlashIndex, and after the last reveal the list is emptied and set to null, then
	 * recreated lazily by the next batch result.
	 */
	c_List83 m_batchBetList=(new c_List83()).m_List_new();
	/**
	 * Scroll layer that holds the bag slot views; p_gemIsView treats -m_y as the current scroll
	 * offset.
	 */
	c_sLayer m_bgListView=null;
	c_sGroup m_rootGroup=null;
	c_sSpriteResource m_combineRes=null;
	c_sLv2BaseForm m_form=null;
	c_sSpriteResource m_skillIconRes=null;
	c_sCallback m_formEvent=null;
	/**
	 * Soul shown in m_soulNumtextfield; it only changes to values the server reports after a draw.
	 */
	int m_soulNum=0;
	/**
	 * Flag set read by p_changeContainerState, where the values 8, 4 and 2 enable draw buttons 3,
	 * 2 and 1.
	 */
	int m_skillBoxState=0;
	/**
	 * Number of bag expansions already bought; used as the index into the price table in
	 * p_OnClick.
	 */
	int m_BuySkillMaxCount=0;
	/**
	 * Hero whose slots are shown; must be set before p_Init38, and 0 skips the whole hero panel.
	 */
	int m_hid=0;
	/**
	 * m_gemBgTop and m_gemBgLeft anchor the equipped slot row: slot k is drawn at
	 * m_gemBgLeft+65+k*101.
	 */
	int m_gemBgTop=0;
	int m_gemBgLeft=0;
	int m_bagLeft=0;
	int m_bagTop=0;
	int m_bagBottom=0;
	/**
	 * Visible height of the bag scroll area, derived in p_Init38; bag rows are 89 pixels tall
	 * throughout.
	 */
	int m_bagHeight=0;
	int m_nowLastRow=0;
	/**
	 * Reset to 0 when a batch result arrives, passed to p_FlashLight, and compared with the
	 * m_batchBetList count in p_OnTransMoveEnd to decide whether another flash follows.
	 */
	int m_nowFlashIndex=0;
	/**
	 * One box index per batch result, computed by p_calBoxState and read in the same order as
	 * m_batchBetList.
	 */
	int[] m_boxStateArray=bb_std_lang.emptyIntArray;
	/**
	 * State reported by the last single draw; p_OnClick uses it to look up the cost of the
	 * auto-draw bet.
	 */
	int m_ContainerState=0;
	/**
	 * Set by the receive handlers to the slot found by uuid or by slot number; p_CalEngulfExp
	 * dereferences it without a null check, so it must be set before that is called.
	 */
	c_sSkillGemItem m_nowChoseGem=null;//操作用临时变量，表示当前被选中的技能框。
	/**
	 * Only runs the base constructor and returns this for chaining; p_Init38 still has to be
	 * called before the object can be used.
	 */
	public final c_sLv2GemBox m_sLv2GemBox_new(){
		super.m_sCallback_new();
		return this;
	}
	/**
	 * The gem goes into the data list only when p_InsertToGemBag found an empty slot, so the list
	 * and the slot grid stay in step; with a full bag the gem is added to neither. Passing true
	 * means gems whose trait is 3 or 4 arrive locked.
	 */
	public final int p_AddGemToBagItem(c_sSkillGem t_gem){
		if(p_InsertToGemBag(t_gem,true)){
			this.m_bagGemList.p_AddLast82(t_gem);
		}
		return 0;
	}
	/**
	 * Builds a level-1 gem whose experience is the configured level-1 value for t_nameId, then
	 * stores it the same way as p_AddGemToBagItem.
	 */
	public final int p_AddNewGemToBagItem(int t_uuid,int t_nameId){
		c_sSkillGem t_item=(new c_sSkillGem()).m_sSkillGem_new();
		t_item.p_UpdateBaseInfo(t_uuid,0,t_nameId,1,GameGlobals.g_gameconfig.p_GetSkillCfg(t_nameId,1).m_Exp,-1);
		if(p_InsertToGemBag(t_item,true)){
			this.m_bagGemList.p_AddLast82(t_item);
		}
		return 0;
	}
	/**
	 * Sums the Exp of every unlocked bag gem except the selected one, matched by uuid; for
	 * example, unlocked gems holding 30 and 50 plus the selected gem holding 100 give 80.
	 */
	public final int p_CalEngulfExp(){
		int t_exp=0;
		c_Enumerator73 t_gemEnum=this.m_bagGemList.p_ObjectEnumerator();
		while(t_gemEnum.p_HasNext()){
			c_sSkillGem t_gem=t_gemEnum.p_NextObject();
			if(!t_gem.m_isLocked && this.m_nowChoseGem.m_skillGem.m_uuid!=t_gem.m_uuid){
				t_exp+=t_gem.m_Exp;
			}
		}
		return t_exp;
	}
	/**
	 * True only when a gem is selected, at least one other unlocked gem is in the bag, and the
	 * selected gem's level is below the number of levels configured for its NameId; a level-5 gem
	 * with 5 configured levels returns false.
	 */
	public final boolean p_CanEngulf(){
		boolean t_canEngulf=false;
		if(this.m_nowChoseGem!=null){
			int t_cnt=0;
			c_Enumerator73 t_gemEnum=this.m_bagGemList.p_ObjectEnumerator();
			while(t_gemEnum.p_HasNext()){
				c_sSkillGem t_gem=t_gemEnum.p_NextObject();
				if(t_gem.m_uuid!=this.m_nowChoseGem.m_skillGem.m_uuid && !t_gem.m_isLocked){
					t_cnt+=1;
				}
			}
			if(t_cnt>0 && this.m_nowChoseGem.m_skillGem.m_Level<GameGlobals.g_gameconfig.p_GetSkillLvCnt(this.m_nowChoseGem.m_skillGem.m_NameId)){
				t_canEngulf=true;
			}
		}
		return t_canEngulf;
	}
	/**
	 * Finds the first bag slot holding the uuid and drops its gem from the data list. A slot whose
	 * index is below SkillMax is only emptied, while a slot beyond that capacity is removed and
	 * discarded, so extra slots created for an overfull bag go away again. For example, with
	 * SkillMax 30 the slot at index 31 is removed. Only the first match is handled.
	 */
	public final int p_DelGem(int t_uuid){
		int t_inc=0;
		c_Enumerator74 t_itemEnum=this.m_bagGemItemList.p_ObjectEnumerator();
		while(t_itemEnum.p_HasNext()){
			c_sSkillGemItem t_gemItem=t_itemEnum.p_NextObject();
			if(t_gemItem.m_skillGem!=null && t_uuid==t_gemItem.m_skillGem.m_uuid){
				this.m_bagGemList.p_Remove55(t_gemItem.m_skillGem);
				if(t_inc>=GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("SkillMax")){
					this.m_bagGemItemList.p_Remove56(t_gemItem);
					t_gemItem.p_Discard();
				}else{
					t_gemItem.p_setEmpty();
				}
				break;
			}
			t_inc+=1;
		}
		return 0;
	}
	/**
	 * Replaces a draw button with a new one at the same place, with the same name and text,
	 * created with the other frame arguments and with touch and callback removed by
	 * p_btnDelCallback.
	 */
	public final int p_DisableDrawBtn(c_sButton t_betBtn){
		int t_x=t_betBtn.m_x;
		int t_y=t_betBtn.m_y;
		String t_name=t_betBtn.m_name;
		String t_eachTime=t_betBtn.m_textImage.p_GetValue();
		// Position, name and text are read first because the button is gone after this call.
		t_betBtn.p_Discard();
		// Only suffixes 1 to 3 are rebuilt, and p_btnReset passes only those three buttons.
		int t_btnIndx=Integer.parseInt(bb_std_lang.split(t_name,"_")[1].trim());
		if(t_btnIndx==1){
			this.m_btn_200=GameGlobals.g_game.p_NewButton2(this.m_rootGroup,t_name,t_x,t_y,GameGlobals.g_game.m_gameScene.m_baseResource,404,2,2,GameGlobals.g_game.m_fontBtn,t_eachTime,0,null);
			p_btnDelCallback(this.m_btn_200);
		}else if(t_btnIndx==2){
			this.m_btn_500=GameGlobals.g_game.p_NewButton2(this.m_rootGroup,t_name,t_x,t_y,GameGlobals.g_game.m_gameScene.m_baseResource,404,2,2,GameGlobals.g_game.m_fontBtn,t_eachTime,0,null);
			p_btnDelCallback(this.m_btn_500);
		}else if(t_btnIndx==3){
			this.m_btn_1000=GameGlobals.g_game.p_NewButton2(this.m_rootGroup,t_name,t_x,t_y,GameGlobals.g_game.m_gameScene.m_baseResource,404,2,2,GameGlobals.g_game.m_fontBtn,t_eachTime,0,null);
			p_btnDelCallback(this.m_btn_1000);
		}
		return 0;
	}
	/**
	 * Tears down every view and gem this object created; the lists are set to null, so the object
	 * must not be used after this call.
	 */
	public final int p_Discard(){
		if(this.m_heroCard!=null){
			this.m_heroCard.p_Discard();
		}
		if(this.m_gemBg!=null){
			this.m_gemBg.p_Discard();
		}
		if(this.m_gemTib!=null){
			this.m_gemTib.p_Discard();
		}
		// Each list is drained while its gems or views are discarded, so nothing keeps references
		// to them afterwards.
		c_Enumerator73 t_equipGemEnum=this.m_equipGemList.p_ObjectEnumerator();
		while(t_equipGemEnum.p_HasNext()){
			c_sSkillGem t_gem=t_equipGemEnum.p_NextObject();
			this.m_equipGemList.p_Remove55(t_gem);
			t_gem.p_Discard();
		}
		this.m_equipGemList=null;
		c_Enumerator73 t_bagGemEnum=this.m_bagGemList.p_ObjectEnumerator();
		while(t_bagGemEnum.p_HasNext()){
			c_sSkillGem t_gem2=t_bagGemEnum.p_NextObject();
			this.m_bagGemList.p_Remove55(t_gem2);
			t_gem2.p_Discard();
		}
		this.m_bagGemList=null;
		c_Enumerator74 t_equipItemEnum=this.m_equipGemItemList.p_ObjectEnumerator();
		while(t_equipItemEnum.p_HasNext()){
			c_sSkillGemItem t_gemItem=t_equipItemEnum.p_NextObject();
			this.m_equipGemItemList.p_Remove56(t_gemItem);
			t_gemItem.p_Discard();
		}
		this.m_equipGemItemList=null;
		c_Enumerator74 t_addonItemEnum=this.m_equipGemItemAddonList.p_ObjectEnumerator();
		while(t_addonItemEnum.p_HasNext()){
			c_sSkillGemItem t_gemItem2=t_addonItemEnum.p_NextObject();
			this.m_equipGemItemAddonList.p_Remove56(t_gemItem2);
			t_gemItem2.p_Discard();
		}
		this.m_equipGemItemAddonList=null;
		c_Enumerator74 t_bagItemEnum=this.m_bagGemItemList.p_ObjectEnumerator();
		while(t_bagItemEnum.p_HasNext()){
			c_sSkillGemItem t_gemItem3=t_bagItemEnum.p_NextObject();
			this.m_bagGemItemList.p_Remove56(t_gemItem3);
			t_gemItem3.p_Discard();
		}
		this.m_bagGemItemList=null;
		if(this.m_btn_100!=null){
			this.m_btn_100.p_Discard();
		}
		if(this.m_btn_200!=null){
			this.m_btn_200.p_Discard();
		}
		if(this.m_btn_500!=null){
			this.m_btn_500.p_Discard();
		}
		if(this.m_btn_1000!=null){
			this.m_btn_1000.p_Discard();
		}
		if(this.m_btnAddBag!=null){
			this.m_btnAddBag.p_Discard();
		}
		if(this.m_btnHelp!=null){
			this.m_btnHelp.p_Discard();
		}
		if(this.m_btnSort!=null){
			this.m_btnSort.p_Discard();
		}
		if(this.m_btnAutoDraw!=null){
			this.m_btnAutoDraw.p_Discard();
		}
		if(this.m_bagBg!=null){
			this.m_bagBg.p_Discard();
		}
		if(this.m_bagBgTop!=null){
			this.m_bagBgTop.p_Discard();
		}
		if(this.m_bagBgBottom!=null){
			this.m_bagBgBottom.p_Discard();
		}
		if(this.m_lineTop!=null){
			this.m_lineTop.p_Discard();
		}
		if(this.m_lineBottom!=null){
			this.m_lineBottom.p_Discard();
		}
		c_sImage[] t_downImgs=this.m_downImg;
		int t_imgIdx=0;
		while(t_imgIdx<bb_std_lang.length(t_downImgs)){
			c_sImage t_img=t_downImgs[t_imgIdx];
			t_imgIdx=t_imgIdx+1;
			if(t_img!=null){
				t_img.p_Discard();
			}
		}
		if(this.m_soulNumtextfield!=null){
			this.m_soulNumtextfield.p_Discard();
		}
		if(this.m_flashLayer!=null){
			this.m_flashLayer.p_Discard();
		}
		// The message event is only dropped, not discarded.
		if(this.m_ccMsgboxEvent!=null){
			this.m_ccMsgboxEvent=null;
		}
		if(this.m_batchBetList!=null){
			c_Enumerator74 t_batchItemEnum=this.m_batchBetList.p_ObjectEnumerator();
			while(t_batchItemEnum.p_HasNext()){
				c_sSkillGemItem t_gemItem4=t_batchItemEnum.p_NextObject();
				this.m_batchBetList.p_Remove56(t_gemItem4);
				t_gemItem4.p_Discard();
			}
			this.m_batchBetList=null;
		}
		if(this.m_bgListView!=null){
			this.m_bgListView.p_Discard();
		}
		if(this.m_rootGroup!=null){
			this.m_rootGroup.p_Discard();
		}
		// Only the combine sheet is discarded, because p_Init38 created it; the card, icon and
		// other resources are taken from the scene's resource manager.
		if(this.m_combineRes!=null){
			this.m_combineRes.p_Discard();
			this.m_combineRes=null;
		}
		return 0;
	}
	/**
	 * Linear search in grid order that skips empty slots through the null check and returns null
	 * when no slot holds the uuid.
	 */
	public final c_sSkillGemItem p_FindBagGemByUuid(int t_uuid){
		c_Enumerator74 t_itemEnum=this.m_bagGemItemList.p_ObjectEnumerator();
		while(t_itemEnum.p_HasNext()){
			c_sSkillGemItem t_gemItem=t_itemEnum.p_NextObject();
			if(t_gemItem.m_skillGem!=null && t_gemItem.m_skillGem.m_uuid==t_uuid){
				return t_gemItem;
			}
		}
		return null;
	}
	/**
	 * Returns the 1-based number of the first empty equipped slot, or 0 when all are filled; for
	 * example, with slots 1 and 2 filled and slot 3 empty it returns 3.
	 */
	public final int p_FindEmptyS(){
		int t_inc=0;
		c_Enumerator74 t_itemEnum=this.m_equipGemItemList.p_ObjectEnumerator();
		while(t_itemEnum.p_HasNext()){
			c_sSkillGemItem t_gemItem=t_itemEnum.p_NextObject();
			if(t_gemItem.m_isEmpty){
				return t_inc+1;
			}
			t_inc+=1;
		}
		return 0;
	}
	/**
	 * t_hid is not used; slot number s maps to list index s-1, matching the order built in
	 * p_InitHeroSkillGemView.
	 */
	public final c_sSkillGemItem p_FindEquipGemByS(int t_hid,int t_s){
		return this.m_equipGemItemList.p_Get2(t_s-1);
	}
	/**
	 * Ceiling division by the 6 columns of the bag grid: 13 items need 2+1=3 rows, 12 need 2, and
	 * 0 need 0.
	 */
	public final int p_GetRow(int t_item){
		int t_row=t_item/6;
		if(t_item%6!=0){
			t_row+=1;
		}
		return t_row;
	}
	/**
	 * Compares NameId/10 with the value passed in, and callers pass a NameId already divided by
	 * 10, so ids 1234 and 1237 both give 123 and count as the same gem.
	 */
	public final boolean p_HasSameGem(int t_nameId){
		c_Enumerator73 t_gemEnum=this.m_equipGemList.p_ObjectEnumerator();
		while(t_gemEnum.p_HasNext()){
			c_sSkillGem t_gem=t_gemEnum.p_NextObject();
			if(t_gem.m_NameId/10==t_nameId){
				return true;
			}
		}
		return false;
	}
	/**
	 * Builds the whole screen: the optional hero panel, the bag frame and its scroll area, the
	 * bottom buttons, the soul display and the stacked draw buttons, then applies the saved box
	 * state. The vertical bag bounds come from t_x and t_height. It must run before any other
	 * method because they all use the views created here.
	 */
	public final int p_Init38(c_sLv2BaseForm t_form,int t_x,int t_y,int t_width,int t_height){
		this.m_form=t_form;
		this.m_skillIconRes=bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_resMgr.m_skillIconRes;
		this.m_formEvent=this;
		// This sprite sheet belongs to this object and is released in p_Discard.
		this.m_combineRes=(new c_sSpriteResource()).m_sSpriteResource_new2("sheetCombine.json");
		this.m_combineRes.p_AddFrameSet("lv2_cardcombine_bg",358,1,true);
		this.m_combineRes.p_AddFrameSet("lv2_combine_draw",355,1,true);
		this.m_combineRes.p_AddFrameSet("lv2_combine_flash",361,1,true);
		this.m_combineRes.p_AddFrameSet("lv2_combine_gembg",356,1,true);
		this.m_combineRes.p_AddFrameSet("lv2_combine_geminfo",359,1,true);
		c_sSpriteResource t_cardRes=bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_resMgr.m_cardRes;
		c_sSpriteResource t_lv2bRes=bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_resMgr.m_lv2bRes;
		this.m_rootGroup=bb_display.g_Display.p_NewGroup(this.m_form.m_formView);
		// Soul, box state and purchase count are snapshots of the game properties; later changes
		// arrive only through the receive handlers.
		this.m_soulNum=GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("Soul");
		this.m_skillBoxState=GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("SkillBoxState");
		this.m_BuySkillMaxCount=GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("BuySkillMaxCount");
		this.m_ccMsgboxEvent.m_ccForm=this;
		// With a hero, a missing hero id raises an error before any hero view is built.
		if(this.m_hid!=0){
			c_sHero t_hero=GameGlobals.g_gamecity.m_CardsBag.p_FindHero(this.m_hid);
			if(t_hero==null){
				bb_std_lang.error("Not found hero, heroId:"+String.valueOf(this.m_hid));
			}
			p_LoadHeroGem(t_hero);
			this.m_gemBg=bb_display.g_Display.p_NewImageFromSprite(this.m_rootGroup,bb_display.g_Display.m_width/2,61,this.m_combineRes,356,0);
			this.m_gemBg.p_SetReferencePoint(2);
			this.m_heroCard=(new c_sMiniHeroCard()).m_sMiniHeroCard_new(1);
			this.m_heroCard.p_Init50(this.m_rootGroup,t_hero,0);
			// The gem background and the hero card are centered together with an 80-pixel gap.
			// With a gem background 600 wide, a card 200 wide and a display 1280 wide, the total
			// is 880, the left edge is 640-440=200, the card center is 300, and m_gemBgLeft ends
			// at 200+100+80=380.
			int t_gemBgAndHeroCardWidth=this.m_gemBg.m_width+this.m_heroCard.m_picBgImg.m_width+80;
			this.m_heroCard.p_TransMove5(bb_display.g_Display.m_width/2-t_gemBgAndHeroCardWidth/2+this.m_heroCard.m_picBgImg.m_width/2,this.m_gemBg.m_y+this.m_gemBg.m_height/2+5,0);
			this.m_gemBgTop=61;
			this.m_gemBgLeft=bb_display.g_Display.m_width/2-t_gemBgAndHeroCardWidth/2;
			this.m_gemBg.p_SetXY(this.m_gemBgLeft+this.m_heroCard.m_picBgImg.m_width/2+80,71);
			this.m_gemBgLeft+=this.m_heroCard.m_picBgImg.m_width/2+80;
			p_InitHeroSkillGemView(t_hero);
			this.m_gemTib=bb_display.g_Display.p_NewTextfield(this.m_rootGroup,this.m_gemBgLeft+this.m_gemBg.m_width/2,this.m_gemBgTop+30,GameGlobals.g_game.m_fontM,GameGlobals.g_langmgr.p_Get3("UI","CardCombine","EquipGemTip",false),-1,-1,36);
		}
		// Centers a 1024-wide area and indents it by 22; a 1280-wide display gives 128+22=150.
		this.m_bagLeft=(bb_display.g_Display.m_width-1024)/2+22;
		this.m_bagTop=t_x+30;
		this.m_bagBottom=t_x+t_height+16;
		this.m_bagBg=bb_display.g_Display.p_NewImageFromSprite(this.m_rootGroup,0,0,this.m_combineRes,358,2);
		this.m_bagBg.p_SetReferencePoint(2);
		this.m_bagBgTop=bb_display.g_Display.p_NewImageFromSprite(this.m_rootGroup,this.m_bagLeft+20,this.m_bagTop-17,this.m_combineRes,358,0);
		this.m_bagBgTop.p_SetReferencePoint(2);
		this.m_bagBgBottom=bb_display.g_Display.p_NewImageFromSprite(this.m_rootGroup,this.m_bagLeft+20,this.m_bagBottom-20+5,this.m_combineRes,358,1);
		this.m_bagBgBottom.p_SetReferencePoint(8);
		this.m_bagBg.p_SetXY(this.m_bagLeft+20,this.m_bagBgTop.m_y);
		// Stretches the middle background vertically to fill the gap between the top and bottom
		// pieces, less 10 pixels.
		float t_scaleY=((float)(this.m_bagBgBottom.m_y-this.m_bagBgTop.m_y-10))*1.0f/((float)this.m_bagBg.m_height);
		this.m_bagBg.p_SetScaleXY(1.0f,t_scaleY);
		this.m_btnSort=GameGlobals.g_game.p_NewButton2(this.m_rootGroup,"btnSort",this.m_bagLeft+this.m_bagBg.m_width-30,this.m_bagBottom-63,GameGlobals.g_game.m_gameScene.m_baseResource,400,0,1,GameGlobals.g_game.m_fontBtn,GameGlobals.g_langmgr.p_Get3("UI","CardCombine","btnSort",false),0,null);
		this.m_btnSort.p_SetReferencePoint(5);
		this.m_btnSort.p_SetID(1008);
		this.m_btnSort.p_AddCallback(this.m_formEvent);
		this.m_btnAddBag=GameGlobals.g_game.p_NewButton2(this.m_rootGroup,"btnAddBag",this.m_bagLeft+this.m_bagBg.m_width-190,this.m_bagBottom-63,GameGlobals.g_game.m_gameScene.m_baseResource,400,0,1,GameGlobals.g_game.m_fontBtn,GameGlobals.g_langmgr.p_Get3("UI","CardCombine","btnAddBag",false)+String.valueOf(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("SkillMax")),0,null);
		this.m_btnAddBag.p_SetReferencePoint(5);
		this.m_btnAddBag.m_textImage.p_SetXY(-15,0);
		this.m_btnAddBag.p_SetID(1016);
		this.m_btnAddBag.p_AddCallback(this.m_formEvent);
		bb_display.g_Display.p_NewImageFromSprite(this.m_btnAddBag,-30,0,t_cardRes,328,0);
		// Centers the auto-draw column in the space between the right edge of the bag top and 980
		// pixels from m_bagLeft.
		int t_autoDrawBtnPosX=this.m_bagLeft+this.m_bagBgTop.m_width+(980-this.m_bagBgTop.m_width)/2;
		this.m_btnAutoDraw=GameGlobals.g_game.p_NewButton2(this.m_rootGroup,"btnAutoDraw",t_autoDrawBtnPosX,this.m_bagBottom-63,GameGlobals.g_game.m_gameScene.m_baseResource,400,0,1,GameGlobals.g_game.m_fontBtn,GameGlobals.g_langmgr.p_Get3("UI","CardCombine","btnAutoDraw",false),0,null);
		this.m_btnAutoDraw.p_SetID(1001);
		this.m_btnAutoDraw.p_AddCallback(this.m_formEvent);
		this.m_lineTop=bb_display.g_Display.p_NewImageFromSprite(this.m_rootGroup,this.m_bagBgTop.m_x+this.m_bagBgTop.m_width/2,this.m_bagTop+30,t_lv2bRes,393,0);
		this.m_lineBottom=bb_display.g_Display.p_NewImageFromSprite(this.m_rootGroup,this.m_bagBgTop.m_x+this.m_bagBgTop.m_width/2,this.m_bagBottom-98,t_lv2bRes,393,0);
		// The visible bag height is the distance between the two divider lines less 5, and
		// m_nowLastRow is how many whole 89-pixel rows fit in it.
		this.m_bagHeight=this.m_lineBottom.m_y-this.m_lineTop.m_y-5;
		this.m_nowLastRow=this.m_bagHeight/89;
		this.m_lineTop.p_SetScaleXY(0.95f,1.0f);
		this.m_lineBottom.p_SetScaleXY(0.95f,1.0f);
		bb_display.g_Display.p_NewTextfield(this.m_rootGroup,this.m_bagLeft+this.m_bagBgTop.m_width/2,this.m_bagTop+15,GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","CardCombine","BagTip",false),-1,-1,36);
		// Creates at least SkillMax slots, or more when the cached bag already holds more gems.
		int t_itemCnt=bb_math.g_Max(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("SkillMax"),GameGlobals.g_gamecity.m_GemBagMap.p_Count());
		p_InitBagSkillGem(t_itemCnt);
		this.m_btnHelp=GameGlobals.g_game.p_NewButton2(this.m_rootGroup,"btnHelp",this.m_bagLeft+130,this.m_bagBottom-63,GameGlobals.g_game.m_gameScene.m_baseResource,400,0,1,GameGlobals.g_game.m_fontBtn,GameGlobals.g_langmgr.p_Get3("UI","Help","btnGemHelp",false),0,null);
		this.m_btnHelp.p_SetID(1018);
		this.m_btnHelp.p_AddCallback(this.m_formEvent);
		bb_display.g_Display.p_NewImageFromSprite(this.m_rootGroup,this.m_bagLeft+130+125,this.m_bagBottom-63,GameGlobals.g_game.m_gameScene.m_iconRes,220,GameGlobals.g_gameconfig.p_Text2IconId("{img:Soul}"));
		bb_display.g_Display.p_NewImageFromSprite(this.m_rootGroup,this.m_bagLeft+130+205,this.m_bagBottom-63,GameGlobals.g_game.m_gameScene.m_baseResource,417,1);
		this.m_soulNumtextfield=bb_display.g_Display.p_NewTextfield(this.m_rootGroup,this.m_bagLeft+130+205,this.m_bagBottom-63,GameGlobals.g_game.m_fontS,String.valueOf(this.m_soulNum),-1,-1,36);
		int t_drawBtnPosY=this.m_lineTop.m_y-10;
		// All four draw buttons share ID 1002, so p_OnClick tells them apart only by the name
		// suffix.
		this.m_btn_100=bb_display.g_Display.p_NewButton2(this.m_rootGroup,"betBtn_0",t_autoDrawBtnPosX,t_drawBtnPosY,GameGlobals.g_game.m_gameScene.m_baseResource,404,0,1,GameGlobals.g_game.m_fontBtn,String.valueOf(GameGlobals.g_gameconfig.p_GetBetSkill(0).m_Soul),0,null);
		c_sImage t_drawIcon=bb_display.g_Display.p_NewImageFromSprite(this.m_btn_100,this.m_btn_100.m_normalImage.m_width/2-5,this.m_btn_100.m_normalImage.m_height/2-5,this.m_combineRes,355,0);
		t_drawIcon.p_SetReferencePoint(6);
		this.m_btn_100.m_textImage.p_SetXY(-20,0);
		this.m_btn_100.p_SetID(1002);
		this.m_btn_100.p_AddCallback(this.m_formEvent);
		this.m_downImg[0]=bb_display.g_Display.p_NewImageFromSprite(this.m_rootGroup,t_autoDrawBtnPosX,t_drawBtnPosY+this.m_btn_100.m_normalImage.m_height/2,GameGlobals.g_game.m_gameScene.m_baseResource,405,0);
		this.m_downImg[0].p_SetReferencePoint(3);
		int t_drawButtonSpace=(this.m_lineBottom.m_y-this.m_lineTop.m_y+this.m_btn_100.m_normalImage.m_height/2+10-this.m_btn_100.m_normalImage.m_height*4-this.m_downImg[0].m_width*3)/6;
		t_drawButtonSpace/=2;
		this.m_downImg[0].p_SetXY(this.m_downImg[0].m_x,this.m_downImg[0].m_y+t_drawButtonSpace);
		this.m_btn_200=bb_display.g_Display.p_NewButton2(this.m_rootGroup,"betBtn_1",t_autoDrawBtnPosX,this.m_downImg[0].m_y+this.m_downImg[0].m_height,GameGlobals.g_game.m_gameScene.m_baseResource,404,2,2,GameGlobals.g_game.m_fontBtn,String.valueOf(GameGlobals.g_gameconfig.p_GetBetSkill(1).m_Soul),0,null);
		this.m_btn_200.p_SetReferencePoint(3);
		this.m_btn_200.p_SetXY(this.m_btn_200.m_x,this.m_btn_200.m_y+t_drawButtonSpace);
		this.m_btn_200.m_textImage.p_SetXY(-20,0);
		this.m_btn_200.p_SetID(1002);
		this.m_btn_200.p_AddCallback(this.m_formEvent);
		c_sImage t_drawIcon2=bb_display.g_Display.p_NewImageFromSprite(this.m_btn_200,this.m_btn_200.m_normalImage.m_width/2-5,this.m_btn_200.m_normalImage.m_height-5,this.m_combineRes,355,4);
		t_drawIcon2.p_SetReferencePoint(6);
		this.m_downImg[1]=bb_display.g_Display.p_NewImageFromSprite(this.m_rootGroup,t_autoDrawBtnPosX,this.m_btn_200.m_y+this.m_btn_100.m_normalImage.m_height,GameGlobals.g_game.m_gameScene.m_baseResource,405,0);
		this.m_downImg[1].p_SetReferencePoint(3);
		this.m_downImg[1].p_SetXY(this.m_downImg[1].m_x,this.m_downImg[1].m_y+t_drawButtonSpace);
		this.m_btn_500=bb_display.g_Display.p_NewButton2(this.m_rootGroup,"betBtn_2",t_autoDrawBtnPosX,this.m_downImg[1].m_y+this.m_downImg[1].m_height,GameGlobals.g_game.m_gameScene.m_baseResource,404,2,2,GameGlobals.g_game.m_fontBtn,String.valueOf(GameGlobals.g_gameconfig.p_GetBetSkill(2).m_Soul),0,null);
		this.m_btn_500.p_SetReferencePoint(3);
		this.m_btn_500.p_SetXY(this.m_btn_500.m_x,this.m_btn_500.m_y+t_drawButtonSpace);
		this.m_btn_500.m_textImage.p_SetXY(-20,0);
		this.m_btn_500.p_SetID(1002);
		this.m_btn_500.p_AddCallback(this.m_formEvent);
		c_sImage t_drawIcon3=bb_display.g_Display.p_NewImageFromSprite(this.m_btn_500,this.m_btn_500.m_normalImage.m_width/2-5,this.m_btn_500.m_normalImage.m_height-5,this.m_combineRes,355,4);
		t_drawIcon3.p_SetReferencePoint(6);
		this.m_downImg[2]=bb_display.g_Display.p_NewImageFromSprite(this.m_rootGroup,t_autoDrawBtnPosX,this.m_btn_500.m_y+this.m_btn_100.m_normalImage.m_height,GameGlobals.g_game.m_gameScene.m_baseResource,405,0);
		this.m_downImg[2].p_SetReferencePoint(3);
		this.m_downImg[2].p_SetXY(this.m_downImg[2].m_x,this.m_downImg[2].m_y+t_drawButtonSpace);
		this.m_btn_1000=bb_display.g_Display.p_NewButton2(this.m_rootGroup,"betBtn_3",t_autoDrawBtnPosX,this.m_downImg[2].m_y+this.m_downImg[2].m_height,GameGlobals.g_game.m_gameScene.m_baseResource,404,2,2,GameGlobals.g_game.m_fontBtn,String.valueOf(GameGlobals.g_gameconfig.p_GetBetSkill(3).m_Soul),0,null);
		this.m_btn_1000.p_SetXY(this.m_btn_1000.m_x,this.m_btn_1000.m_y+t_drawButtonSpace);
		this.m_btn_1000.p_SetReferencePoint(3);
		this.m_btn_1000.m_textImage.p_SetXY(-20,0);
		this.m_btn_1000.p_SetID(1002);
		this.m_btn_1000.p_AddCallback(this.m_formEvent);
		c_sImage t_drawIcon4=bb_display.g_Display.p_NewImageFromSprite(this.m_btn_1000,this.m_btn_1000.m_normalImage.m_width/2-5,this.m_btn_1000.m_normalImage.m_height-5,this.m_combineRes,355,4);
		t_drawIcon4.p_SetReferencePoint(6);
		// Rebuilds buttons 1 to 3 according to the saved flags; p_updateBagNum needs m_bgListView
		// and m_btnAddBag, which exist by now.
		p_changeContainerState(this.m_skillBoxState);
		p_updateBagNum();
		return 0;
	}
	/**
	 * Replaces any earlier scroll layer, inserts the new one right after the form's view in the
	 * scene's layer list, gives it a 750-pixel-wide viewport of m_bagHeight, ties its position to
	 * the form, and then creates the slot views; t_itemCnt is not read.
	 */
	public final int p_InitBagSkillGem(int t_itemCnt){
		if(this.m_bgListView!=null){
			this.m_bgListView.p_Discard();
			this.m_bgListView=null;
		}
		this.m_bgListView=(new c_sLayer()).m_sLayer_new();
		GameGlobals.g_game.m_gameScene.m_layerList.p_InsertAfter(this.m_form.m_formView,this.m_bgListView);
		this.m_bgListView.p_CreateLayer2(GameGlobals.g_game.m_gameScene,this.m_form.m_formView.m_offsetX+this.m_bagLeft,this.m_bagTop+35,750,this.m_bagHeight,750,this.m_bagHeight,264);
		this.m_bgListView.p_LinkPosition(this.m_form.m_formView);
		p_RefreshGemSlotsView();
		return 0;
	}
	/**
	 * Creates one view per unlocked slot, 101 pixels apart at y 157, then fills the remaining
	 * positions up to index 5 with greyed add-on views that receive their slot number. With
	 * m_SkillSlotCnt 4, indices 0 to 3 are equipped views and 4 and 5 are add-ons.
	 */
	public final int p_InitHeroSkillGemView(c_sHero t_hero){
		for(int t_dx=0;t_dx<=t_hero.m_SkillSlotCnt-1;t_dx=t_dx+1){
			c_sSkillGemItem t_gemItem=(new c_sSkillGemItem()).m_sSkillGemItem_new();
			t_gemItem.m_defaultBorderSet=282;
			t_gemItem.m_defaultBorderId0=2;
			t_gemItem.m_defaultBorderId1=2;
			t_gemItem.p_Init62(this,this.m_rootGroup,t_dx,this.m_gemBgLeft+65+t_dx*101,157,true);
			t_gemItem.p_UpdateSkill2(0,0,0,0,-1,-1);
			this.m_equipGemItemList.p_AddLast83(t_gemItem);
		}
		int t_dx2=t_hero.m_SkillSlotCnt;
		while(t_dx2<=5){
			c_sSkillGemItem t_gemItem2=(new c_sSkillGemItem()).m_sSkillGemItem_new();
			t_gemItem2.p_Init62(this,this.m_rootGroup,t_dx2,this.m_gemBgLeft+65+t_dx2*101,157,true);
			t_gemItem2.p_UpdateSkill2(-1,-1,-1,t_dx2+1,-1,-1);
			this.m_equipGemItemAddonList.p_AddLast83(t_gemItem2);
			t_dx2+=1;
		}
		return 0;
	}
	/**
	 * Puts the gem into the first empty equipped slot and stamps it with that slot number, uuid 0
	 * and unlocked, the same way p_LoadHeroGem marks equipped gems; returns false and changes
	 * nothing when every slot is filled.
	 */
	public final boolean p_InsertToEquipItem(c_sSkillGem t_gem){
		int t_s=p_FindEmptyS();
		if(t_s!=0){
			c_sSkillGemItem t_gemItem=this.m_equipGemItemList.p_Get2(t_s-1);
			t_gem.m_s=t_s;
			t_gem.m_uuid=0;
			t_gem.m_isLocked=false;
			t_gemItem.p_AssignSkill(t_gem);
			return true;
		}
		return false;
	}
	/**
	 * Assigns the gem to the first empty bag slot, marks it as a bag gem with m_s 0, and scrolls
	 * so the slot is visible. Slots in the first two rows (y below 178) scroll back to the top;
	 * otherwise the layer moves so that row lands near the last visible row. Returns false when no
	 * empty slot exists.
	 */
	public final boolean p_InsertToGemBag(c_sSkillGem t_gem,boolean t_isSameHero){
		boolean t_isSuc=true;
		c_sSkillGemItem t_emptySkillItem=p_findEmptyBag();
		if(t_emptySkillItem!=null){
			t_gem.m_s=0;
			if(t_isSameHero && (t_gem.p_Trait()==4 || t_gem.p_Trait()==3)){
				t_gem.m_isLocked=true;
			}
			t_emptySkillItem.p_AssignSkill(t_gem);
			if(!p_gemIsView(t_emptySkillItem.m_y)){
				int t_finalRow=this.m_bagHeight/89;
				int t_adjustY=0;
				if(t_emptySkillItem.m_y>=178){
					// For example, with m_bagHeight 400 (4 rows) and a slot at y 584, the layer
					// moves to -(584-356-44) = -184.
					t_adjustY=-(t_emptySkillItem.m_y-t_finalRow*89-44);
				}
				this.m_bgListView.p_TransMove2(this.m_bgListView.m_x,t_adjustY,0,true);
			}
		}else{
			t_isSuc=false;
		}
		return t_isSuc;
	}
	/**
	 * Full means the number of gems, not of slots, has reached SkillMax; the grid can hold more
	 * slots than that.
	 */
	public final boolean p_IsBagFull(){
		return this.m_bagGemList.p_Count()>=GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("SkillMax");
	}
	public final boolean p_IsNotEnoughSoul(int t_costSoul){
		return this.m_soulNum-t_costSoul<0;
	}
	/**
	 * Creates data gems only for slots with a non-zero skill id, keeping each one's 1-based slot
	 * number, so the list can be shorter than m_SkillSlotCnt.
	 */
	public final int p_LoadHeroGem(c_sHero t_hero){
		for(int t_dx=0;t_dx<=t_hero.m_SkillSlotCnt-1;t_dx=t_dx+1){
			c_sSkillGem t_gem=(new c_sSkillGem()).m_sSkillGem_new();
			if(t_hero.m_Skills[t_dx]!=0){
				t_gem.p_UpdateBaseInfo(0,t_dx+1,t_hero.m_Skills[t_dx],t_hero.m_SkillsLevel[t_dx],t_hero.m_SkillsEXP[t_dx],-1);
				this.m_equipGemList.p_AddLast82(t_gem);
			}
		}
		return 0;
	}
	/**
	 * Refreshes the soul label, then either asks the server for the bag when the cached flag is 0,
	 * or copies each cached gem into a new c_sSkillGem, fills the bag list and rebuilds the views
	 * sorted.
	 */
	public final int p_OnBoxShow(){
		this.m_soulNumtextfield.p_SetValue(String.valueOf(this.m_soulNum));
		if(GameGlobals.g_gamecity.m_GemBagQuestFlag==0){
			GameGlobals.g_gamenet.p_SendGetSkills();
			this.m_form.p_SetWaitingState2(true);
		}else{
			c_ValueEnumerator4 t_valueEnum=GameGlobals.g_gamecity.m_GemBagMap.p_Values().p_ObjectEnumerator();
			while(t_valueEnum.p_HasNext()){
				c_sSkillGem t_orignGem=bb_std_lang.as(c_sSkillGem.class,t_valueEnum.p_NextObject());
				c_sSkillGem t_newGem=(new c_sSkillGem()).m_sSkillGem_new();
				t_newGem.p_CopyFrom(t_orignGem);
				this.m_bagGemList.p_AddLast82(t_newGem);
			}
			p_RefreshGemItemsView(1);
		}
		return 0;
	}
	@Override
	public final int p_OnClick(c_sObject t_sender,int t_x,int t_y,int t_finger){
		int t_processed=1;
		int t_id=t_sender.m_id;
		if(t_id==1018){
			c_sRuleForm t_gemHelp=(new c_sRuleForm()).m_sRuleForm_new(0,0);
			t_gemHelp.m_introText=GameGlobals.g_langmgr.p_Get3("UI","Help","lbGemHelp",false);
			t_gemHelp.p_Init22(this.m_bgListView,bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_resMgr.m_cardRes,GameGlobals.g_langmgr.p_Get3("UI","Help","btnGemHelp",false),0.5f,10,"",0,false);
		}else if(t_id==1001){
			if(p_IsBagFull()){
				GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("UI","CardCombine","BagIsFull",false),2000,0,100);
			}else if(p_IsNotEnoughSoul(GameGlobals.g_gameconfig.p_GetBetSkillByState(this.m_ContainerState).m_Soul)){
				GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("UI","CardCombine","NotEnoughSoul",false),2000,0,100);
			}else{
				GameGlobals.g_gamenet.p_SendBatchBetSkill();
				this.m_form.p_SetWaitingState2(true);
			}
		}else if(t_id==1002){
			String[] t_btnInfo=bb_std_lang.split(t_sender.m_name,"_");
			if(bb_std_lang.length(t_btnInfo)>1){
				int t_betSkillIndx=Integer.parseInt(t_btnInfo[1].trim());
				if(p_IsBagFull()){
					GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("UI","CardCombine","BagIsFull",false),2000,0,100);
				}else if(p_IsNotEnoughSoul(GameGlobals.g_gameconfig.p_GetBetSkill(t_betSkillIndx).m_Soul)){
					GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("UI","CardCombine","NotEnoughSoul",false),2000,0,100);
				}else{
					GameGlobals.g_gamenet.p_SendBetSkill(t_betSkillIndx);
					this.m_form.p_SetWaitingState2(true);
				}
			}
		}else if(t_id==1004){
			int t_findS=p_FindEmptyS();
			String[] t_btnInfo2=bb_std_lang.split(t_sender.m_name,"_");
			if(bb_std_lang.length(t_btnInfo2)>1){
				c_sSkillGemItem t_bagGemItem=this.m_bagGemItemList.p_Get2(Integer.parseInt(t_btnInfo2[1].trim()));
				if(t_findS==0){
					t_bagGemItem.p_UnSelectGem();
					GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("UI","CardCombine","EquipGemIsFull",false),2000,0,100);
				}else if(p_HasSameGem(t_bagGemItem.m_skillGem.m_NameId/10)){
					t_bagGemItem.p_UnSelectGem();
					GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("UI","CardCombine","cantEquipSameGem",false),2000,0,100);
				}else{
					GameGlobals.g_gamenet.p_SendEquipSkill(this.m_hid,t_findS,t_bagGemItem.m_skillGem.m_uuid,t_bagGemItem.m_skillGem);
					this.m_form.p_SetWaitingState2(true);
				}
			}
		}else if(t_id==1003){
			String[] t_btnInfo3=bb_std_lang.split(t_sender.m_name,"_");
			if(bb_std_lang.length(t_btnInfo3)>1){
				c_sSkillGemItem t_equipGemItem=this.m_equipGemItemList.p_Get2(Integer.parseInt(t_btnInfo3[1].trim()));
				GameGlobals.g_gamenet.p_SendRemoveSkill(this.m_hid,t_equipGemItem.m_skillGem.m_s);
				this.m_form.p_SetWaitingState2(true);
			}
		}else if(t_id==1005){
			String[] t_uuidArr=bb_std_lang.split(t_sender.m_name,"_");
			if(bb_std_lang.length(t_uuidArr)>2){
				c_sSkillGemItem t_bagGemItem2=this.m_bagGemItemList.p_Get2(Integer.parseInt(t_uuidArr[2].trim()));
				if(t_bagGemItem2.m_skillGem.m_isLocked){
					GameGlobals.g_gamenet.p_SendUnLockSkill(t_bagGemItem2.m_skillGem.m_uuid);
					this.m_form.p_SetWaitingState2(true);
				}else{
					GameGlobals.g_gamenet.p_SendLockSkill(t_bagGemItem2.m_skillGem.m_uuid);
					this.m_form.p_SetWaitingState2(true);
				}
			}
		}else if(t_id==1006){
			String t_tip=bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI","CardCombine","MsgUpGem",false),"{EXP}",String.valueOf(p_CalEngulfExp()));
			c_sCommonMessageBox t_msgBox=bb_std_lang.as(c_sCommonMessageBox.class,GameGlobals.g_game.m_gameScene.p_MessageBox((new c_sCommonMessageBox()).m_sCommonMessageBox_new(),this.m_ccMsgboxEvent,0));
			t_msgBox.p_SetInfo3(t_tip,"",null);
			t_msgBox.p_CreateOkButton("btMsgBuy",109,GameGlobals.g_langmgr.p_Get3("UI","Common","Ok",false),null,0,0);
			t_msgBox.p_CreateCancelButton("btCancel",72,GameGlobals.g_langmgr.p_Get3("UI","Common","Cancel",false),null,0,0);
			t_msgBox.m_layer.p_ToLast();
			t_msgBox.p_Show();
			bb_std_lang.as(c_sCardsCombineMsgEvent.class,t_msgBox.m_formEvent).m_objName=t_sender.m_name;
			bb_std_lang.as(c_sCardsCombineMsgEvent.class,t_msgBox.m_formEvent).m_ccForm=this;
			bb_std_lang.as(c_sCardsCombineMsgEvent.class,t_msgBox.m_formEvent).m_objId=1006;
		}else if(t_id==1008){
			p_RefreshGemItemsView(1);
			this.m_bgListView.p_TransMove2(this.m_bgListView.m_x,0,0,true);
		}else if(t_id==1016){
			if(this.m_BuySkillMaxCount<bb_std_lang.length(GameGlobals.g_gameconfig.m_BuySkillMaxPrice)){
				String t_tip2=bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI","CardCombine","MsgAddBag",false),"{VAL}",String.valueOf(GameGlobals.g_gameconfig.p_GetBuySkillMaxPrice(this.m_BuySkillMaxCount)));
				c_sCommonMessageBox t_msgBox2=bb_std_lang.as(c_sCommonMessageBox.class,GameGlobals.g_game.m_gameScene.p_MessageBox((new c_sCommonMessageBox()).m_sCommonMessageBox_new(),this.m_ccMsgboxEvent,0));
				t_msgBox2.p_SetInfo3(GameGlobals.g_gameconfig.p_TextImageApply(t_tip2,""),"",null);
				t_msgBox2.p_CreateOkButton("btMsgBuy",109,GameGlobals.g_langmgr.p_Get3("UI","Common","Ok",false),null,0,0);
				t_msgBox2.p_CreateCancelButton("btCancel",72,GameGlobals.g_langmgr.p_Get3("UI","Common","Cancel",false),null,0,0);
				t_msgBox2.m_layer.p_ToLast();
				t_msgBox2.p_Show();
				bb_std_lang.as(c_sCardsCombineMsgEvent.class,t_msgBox2.m_formEvent).m_objName=t_sender.m_name;
				bb_std_lang.as(c_sCardsCombineMsgEvent.class,t_msgBox2.m_formEvent).m_objId=t_sender.m_id;
				bb_std_lang.as(c_sCardsCombineMsgEvent.class,t_msgBox2.m_formEvent).m_ccForm=this;
			}else{
				GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("UI","CardCombine","BagIsMax",false),2000,0,100);
			}
		}else{
			t_processed=0;
		}
		return t_processed;
	}
	/**
	 * The soul spent is the value currently displayed minus the final value. Each result is added
	 * to the bag, recorded in m_batchBetList and hidden, so the flashes can reveal the results one
	 * by one. Only the first flash starts here, and input stays disabled until the chain ends in
	 * p_OnTransAlphaEnd.
	 */
	public final int p_OnReceiveBatchBetSkill2(String t_errorCode,String t_errorMsg,int t_finalSoul,int t_newBoxState,c_List82 t_bulkList){
		this.m_form.p_SetWaitingState2(false);
		if(t_errorMsg.length()>0){
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",t_errorCode,t_errorMsg,false),2000,0,100);
		}else{
			this.m_boxStateArray=new int[t_bulkList.p_Count()-1];
			int t_costSoul=Integer.parseInt(this.m_soulNumtextfield.p_GetValue().trim())-t_finalSoul;
			this.m_boxStateArray=p_calBoxState(t_costSoul,t_bulkList);
			this.m_nowFlashIndex=0;
			c_Enumerator73 t_resultEnum=t_bulkList.p_ObjectEnumerator();
			while(t_resultEnum.p_HasNext()){
				c_sSkillGem t_resultGem=t_resultEnum.p_NextObject();
				p_AddNewGemToBagItem(t_resultGem.m_uuid,t_resultGem.m_NameId);
				if(this.m_batchBetList==null){
					this.m_batchBetList=(new c_List83()).m_List_new();
				}
				this.m_batchBetList.p_AddLast83(p_FindBagGemByUuid(t_resultGem.m_uuid));
				c_sSkillGemItem t_emptyGemItem=p_FindBagGemByUuid(t_resultGem.m_uuid);
				if(t_emptyGemItem.m_lockImage!=null){
					t_emptyGemItem.m_lockImage.p_Hidden();
				}
				t_emptyGemItem.m_btSkillGem.p_Hidden();
				t_emptyGemItem.m_imgSkillGem.p_Hidden();
				t_emptyGemItem.m_lbSkillGemLv.p_Hidden();
			}
			// The first result's slot flashes with its computed box state; later ones are started
			// from p_OnTransMoveEnd, ID 1014.
			p_FindBagGemByUuid(t_bulkList.p_Get2(0).m_uuid).p_initFlash(this.m_boxStateArray[0],"batch");
			p_SceneTouchEnable(false);
			this.m_soulNum=t_finalSoul;
			this.m_soulNumtextfield.p_SetValue(String.valueOf(t_finalSoul));
			GameGlobals.g_gameconfig.m_skillBoxState=t_newBoxState;
			this.m_skillBoxState=t_newBoxState;
			p_updateBagNum();
		}
		return 0;
	}
	/**
	 * The empty slot is looked up before the gem is added, because after p_AddNewGemToBagItem that
	 * slot is no longer empty; it is the slot that receives the new gem and plays the flash.
	 */
	public final int p_OnReceiveBetSkill2(String t_errorCode,String t_errorMsg,int t_soul,int t_boxState,c_sSkillGem t_gem,int t_flashIndx){
		this.m_form.p_SetWaitingState2(false);
		if(t_errorMsg.length()>0){
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",t_errorCode,t_errorMsg,false),2000,0,100);
		}else{
			this.m_soulNum=t_soul;
			this.m_ContainerState=t_boxState;
			c_sSkillGemItem t_bagGemItem=p_findEmptyBag();
			p_AddNewGemToBagItem(t_gem.m_uuid,t_gem.m_NameId);
			p_changeContainerState(this.m_ContainerState);
			t_bagGemItem.p_initFlash(t_flashIndx,"single");
			p_SceneTouchEnable(false);
			this.m_soulNumtextfield.p_SetValue(String.valueOf(this.m_soulNum));
			GameGlobals.g_gameconfig.m_skillBoxState=this.m_ContainerState;
			this.m_skillBoxState=this.m_ContainerState;
			p_updateBagNum();
		}
		return 0;
	}
	/**
	 * Stores the new purchase count and resizes the grid without sorting; p_RefreshGemSlotsView
	 * reads SkillMax from the game property, not from the value passed in.
	 */
	public final int p_OnReceiveBuySkillMax2(String t_errorCode,String t_errorMsg,int t_finalGold,int t_finalBuySkillMaxCnt,int t_finalSkillMax){
		this.m_form.p_SetWaitingState2(false);
		if(t_errorMsg.length()>0){
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",t_errorCode,t_errorMsg,false),2000,0,100);
		}else{
			this.m_BuySkillMaxCount=t_finalBuySkillMaxCnt;
			p_RefreshGemItemsView(0);
		}
		return 0;
	}
	/**
	 * The gem that absorbs the others is found by uuid. Each consumed gem's slot animates toward
	 * it in screen coordinates, with the scroll layer offsets added because both are inside the
	 * layer, and is then removed through p_DelGem. Finally the target takes the server's
	 * experience, its level is recalculated and it is deselected.
	 */
	public final int p_OnReceiveDevourSkill2(String t_errorCode,String t_errorMsg,int t_exp,c_JSONArray t_deleteList,int t_uuid){
		this.m_form.p_SetWaitingState2(false);
		if(t_errorMsg.length()>0){
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",t_errorCode,t_errorMsg,false),2000,0,100);
		}else{
			this.m_nowChoseGem=p_FindBagGemByUuid(t_uuid);
			int t_x=this.m_nowChoseGem.m_x;
			int t_y=this.m_nowChoseGem.m_y;
			c_Enumerator8 t_deleteEnum=t_deleteList.p_ObjectEnumerator();
			while(t_deleteEnum.p_HasNext()){
				c_JSONDataItem t_item=t_deleteEnum.p_NextObject();
				c_Enumerator74 t_bagItemEnum=this.m_bagGemItemList.p_ObjectEnumerator();
				while(t_bagItemEnum.p_HasNext()){
					c_sSkillGemItem t_bagGemItem=t_bagItemEnum.p_NextObject();
					if(!t_bagGemItem.m_isEmpty && t_bagGemItem.m_skillGem.m_uuid==t_item.p_ToInt()){
						int t_x2=t_x+this.m_bgListView.m_offsetX;
						int t_y2=t_y+this.m_bgListView.m_offsetY+this.m_nowChoseGem.m_layer.m_y;
						c_sSkillGemItem t_nowChoseBagGem=this.m_nowChoseGem;
						t_bagGemItem.p_devourFlash(t_x2,t_y2,t_nowChoseBagGem);
						p_SceneTouchEnable(false);
					}
				}
				p_DelGem(t_item.p_ToInt());
			}
			if(this.m_nowChoseGem!=null){
				this.m_nowChoseGem.m_skillGem.m_Exp=t_exp;
				this.m_nowChoseGem.m_skillGem.p_FixExpLevel();
				this.m_nowChoseGem.p_UpdateLevel();
				this.m_nowChoseGem.p_UnSelectGem();
			}
			p_updateBagNum();
			GameGlobals.g_mediamgr.p_PlaySnd("gemdevour",-1,0);
		}
		return 0;
	}
	/**
	 * Like p_OnReceiveDevourSkill2, but the target is equipped slot t_s, whose views are outside
	 * the scroll layer, so no layer offset is added. Afterwards the form with name id 2, when it
	 * is open, is told the hero's skills changed.
	 */
	public final int p_OnReceiveDevourSkillByHero2(String t_errorCode,String t_errorMsg,int t_exp,c_JSONArray t_deleteList,int t_hid,int t_s){
		this.m_form.p_SetWaitingState2(false);
		if(t_errorMsg.length()>0){
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",t_errorCode,t_errorMsg,false),2000,0,100);
		}else{
			c_Enumerator8 t_deleteEnum=t_deleteList.p_ObjectEnumerator();
			while(t_deleteEnum.p_HasNext()){
				c_JSONDataItem t_item=t_deleteEnum.p_NextObject();
				c_sSkillGemItem t_equipGemItem=this.m_equipGemItemList.p_Get2(t_s-1);
				int t_x=t_equipGemItem.m_x;
				int t_y=t_equipGemItem.m_y;
				c_Enumerator74 t_bagItemEnum=this.m_bagGemItemList.p_ObjectEnumerator();
				while(t_bagItemEnum.p_HasNext()){
					c_sSkillGemItem t_bagGemItem=t_bagItemEnum.p_NextObject();
					if(!t_bagGemItem.m_isEmpty && t_bagGemItem.m_skillGem.m_uuid==t_item.p_ToInt()){
						t_bagGemItem.p_devourFlash(t_x,t_y,this.m_nowChoseGem);
						p_SceneTouchEnable(false);
					}
				}
				p_DelGem(t_item.p_ToInt());
			}
			this.m_nowChoseGem=p_FindEquipGemByS(t_hid,t_s);
			if(this.m_nowChoseGem!=null){
				this.m_nowChoseGem.m_skillGem.m_Exp=t_exp;
				this.m_nowChoseGem.m_skillGem.p_FixExpLevel();
				this.m_nowChoseGem.p_UpdateLevel();
				this.m_nowChoseGem.p_UnSelectGem();
			}
			p_updateBagNum();
			c_sLv2BaseForm t_lv2Form=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(2,true);
			if(t_lv2Form!=null){
				bb_std_lang.as(c_sArmyGroupForm.class,t_lv2Form).p_OnSkillUpdate(t_hid);
			}
			GameGlobals.g_mediamgr.p_PlaySnd("gemdevour",-1,0);
		}
		return 0;
	}
	/**
	 * With a selected bag slot, the gem leaves the bag list, is placed in the first free equipped
	 * slot (and added to the equipped list only if that works), and the bag slot is unlocked,
	 * emptied and deselected.
	 */
	public final int p_OnReceiveEquipSkill(String t_errorCode,String t_errorMsg,int t_hid,int t_s,c_sSkillGem t_gem){
		this.m_form.p_SetWaitingState2(false);
		if(t_errorMsg.length()>0){
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",t_errorCode,t_errorMsg,false),2000,0,100);
		}else{
			GameGlobals.g_mediamgr.p_PlaySnd("equipgem",-1,0);
			if(this.m_nowChoseGem!=null){
				this.m_bagGemList.p_Remove55(t_gem);
				if(p_InsertToEquipItem(t_gem)){
					this.m_equipGemList.p_AddLast82(t_gem);
				}
				this.m_nowChoseGem.p_setUnlock();
				this.m_nowChoseGem.p_setEmpty();
				this.m_nowChoseGem.p_UnSelectGem();
			}
			p_updateBagNum();
		}
		return 0;
	}
	/**
	 * Copies each gem returned by the server into a new object in the bag list, then rebuilds the
	 * views sorted.
	 */
	public final int p_OnReceiveGetSkills2(String t_errorCode,String t_errorMsg,c_List82 t_gemList){
		this.m_form.p_SetWaitingState2(false);
		if(t_errorMsg.length()>0){
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",t_errorCode,t_errorMsg,false),2000,0,100);
		}else{
			c_Enumerator73 t_gemEnum=t_gemList.p_ObjectEnumerator();
			while(t_gemEnum.p_HasNext()){
				c_sSkillGem t_orignGem=t_gemEnum.p_NextObject();
				c_sSkillGem t_newGem=(new c_sSkillGem()).m_sSkillGem_new();
				t_newGem.p_CopyFrom(t_orignGem);
				this.m_bagGemList.p_AddLast82(t_newGem);
			}
			p_RefreshGemItemsView(1);
		}
		return 0;
	}
	/**
	 * Marks the slot holding the uuid as locked and deselects it; an unknown uuid is ignored.
	 */
	public final int p_OnReceiveLockSkill(String t_errorCode,String t_errorMsg,int t_uuid){
		this.m_form.p_SetWaitingState2(false);
		if(t_errorMsg.length()>0){
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",t_errorCode,t_errorMsg,false),2000,0,100);
		}else{
			this.m_nowChoseGem=p_FindBagGemByUuid(t_uuid);
			if(this.m_nowChoseGem!=null){
				this.m_nowChoseGem.p_setLock();
				this.m_nowChoseGem.p_UnSelectGem();
			}
		}
		return 0;
	}
	/**
	 * The slot's gem takes the uuid sent by the server, is locked when its trait is 3 or 4, moves
	 * from the equipped list into the bag, and the equipped slot is emptied.
	 */
	public final int p_OnReceiveRemoveSkill2(String t_errorCode,String t_errorMsg,int t_uuid,int t_hid,int t_s){
		this.m_form.p_SetWaitingState2(false);
		if(t_errorMsg.length()>0){
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",t_errorCode,t_errorMsg,false),2000,0,100);
		}else{
			this.m_nowChoseGem=p_FindEquipGemByS(t_hid,t_s);
			if(this.m_nowChoseGem!=null){
				this.m_nowChoseGem.m_skillGem.m_uuid=t_uuid;
				if(this.m_nowChoseGem.m_skillGem.p_Trait()==4 || this.m_nowChoseGem.m_skillGem.p_Trait()==3){
					this.m_nowChoseGem.m_skillGem.m_isLocked=true;
				}
				c_sSkillGem t_skillGem=this.m_nowChoseGem.m_skillGem;
				this.m_equipGemList.p_Remove55(t_skillGem);
				p_AddGemToBagItem(t_skillGem);
				this.m_nowChoseGem.p_setEmpty();
				this.m_nowChoseGem.p_UnSelectGem();
			}
			p_updateBagNum();
			GameGlobals.g_mediamgr.p_PlaySnd("equipgem",-1,0);
		}
		return 0;
	}
	/**
	 * Mirror of p_OnReceiveLockSkill that clears the lock.
	 */
	public final int p_OnReceiveUnlockSkill(String t_errorCode,String t_errorMsg,int t_uuid){
		this.m_form.p_SetWaitingState2(false);
		if(t_errorMsg.length()>0){
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",t_errorCode,t_errorMsg,false),2000,0,100);
		}else{
			this.m_nowChoseGem=p_FindBagGemByUuid(t_uuid);
			if(this.m_nowChoseGem!=null){
				this.m_nowChoseGem.p_setUnlock();
				this.m_nowChoseGem.p_UnSelectGem();
			}
		}
		return 0;
	}
	@Override
	public final int p_OnTransAlphaEnd(c_sObject t_sender){
		int t_id=t_sender.m_id;
		if(t_id==1010){
			String[] t_tempArr=bb_std_lang.split(t_sender.m_name,"_");
			if(bb_std_lang.length(t_tempArr)>0){
				c_sSkillGemItem t_gemItim=this.m_bagGemItemList.p_Get2(Integer.parseInt(t_tempArr[1].trim()));
				if(t_gemItim.m_betLightImg!=null){
					t_gemItim.m_betLightImg.p_Discard();
				}
				if(t_gemItim.m_lockImage!=null){
					t_gemItim.m_lockImage.p_Show();
				}
				t_gemItim.m_btSkillGem.p_Show();
				t_gemItim.m_imgSkillGem.p_Show();
				t_gemItim.m_lbSkillGemLv.p_Show();
				if(this.m_flashLayer!=null){
					this.m_flashLayer.p_Discard();
					this.m_flashLayer=null;
				}
				p_changeContainerState(this.m_skillBoxState);
				p_SceneTouchEnable(true);
			}
		}else if(t_id==1012){
			String[] t_tempArr2=bb_std_lang.split(t_sender.m_name,"_");
			if(bb_std_lang.length(t_tempArr2)>0){
				c_sSkillGemItem t_gemItim2=this.m_bagGemItemList.p_Get2(Integer.parseInt(t_tempArr2[1].trim()));
				if(t_gemItim2.m_devourLightImg!=null){
					t_gemItim2.m_devourLightImg.p_Discard();
				}
			}
			if(this.m_flashLayer!=null){
				this.m_flashLayer.p_Discard();
				this.m_flashLayer=null;
			}
			p_SceneTouchEnable(true);
		}else if(t_id==1015){
			String[] t_tempArr3=bb_std_lang.split(t_sender.m_name,"_");
			if(bb_std_lang.length(t_tempArr3)>0){
				c_sSkillGemItem t_gemItim3=p_FindBagGemByUuid(Integer.parseInt(t_tempArr3[2].trim()));
				if(t_gemItim3.m_betLightImg!=null){
					t_gemItim3.m_betLightImg.p_Discard();
				}
				t_gemItim3.m_btSkillGem.p_Show();
				t_gemItim3.m_lbSkillGemLv.p_Show();
				t_gemItim3.m_imgSkillGem.p_Show();
				if(t_gemItim3.m_lockImage!=null){
					t_gemItim3.m_lockImage.p_Show();
				}
				// Only the flash whose sequence number equals the batch size ends the sequence;
				// earlier ones just reveal their own slot.
				if(Integer.parseInt(t_tempArr3[1].trim())==this.m_batchBetList.p_Count()){
					if(this.m_flashLayer!=null){
						this.m_flashLayer.p_Discard();
						this.m_flashLayer=null;
					}
					if(this.m_batchBetList!=null){
						c_Enumerator74 t_batchItemEnum=this.m_batchBetList.p_ObjectEnumerator();
						while(t_batchItemEnum.p_HasNext()){
							c_sSkillGemItem t_gemItem=t_batchItemEnum.p_NextObject();
							this.m_batchBetList.p_Remove56(t_gemItem);
						}
						this.m_batchBetList=null;
					}
					p_changeContainerState(this.m_skillBoxState);
					p_SceneTouchEnable(true);
				}
			}
		}
		return 0;
	}
	@Override
	public final int p_OnTransMoveEnd(c_sObject t_sender){
		int t_id=t_sender.m_id;
		if(t_id==1009){
			String[] t_tempArr=bb_std_lang.split(t_sender.m_name,"_");
			if(bb_std_lang.length(t_tempArr)>0){
				c_sSkillGemItem t_gemItim=this.m_bagGemItemList.p_Get2(Integer.parseInt(t_tempArr[1].trim()));
				if(t_gemItim.m_flashImg!=null){
					t_gemItim.m_flashImg.p_Discard();
				}
				t_gemItim.p_FlashLight("single",0);
			}
		}else if(t_id==1011){
			String[] t_tempArr2=bb_std_lang.split(t_sender.m_name,"_");
			if(bb_std_lang.length(t_tempArr2)>1){
				c_sSkillGemItem t_orignBagGemItem=this.m_bagGemItemList.p_Get2(Integer.parseInt(t_tempArr2[1].trim()));
				if(t_orignBagGemItem.m_flashImg!=null){
					t_orignBagGemItem.m_flashImg.p_Discard();
				}
				c_sSkillGemItem t_bagGemItem=this.m_bagGemItemList.p_Get2(Integer.parseInt(t_tempArr2[2].trim()));
				t_bagGemItem.p_devourFlashLight("bag");
			}
		}else if(t_id==1013){
			String[] t_tempArr3=bb_std_lang.split(t_sender.m_name,"_");
			if(bb_std_lang.length(t_tempArr3)>1){
				c_sSkillGemItem t_orignBagGemItem2=this.m_bagGemItemList.p_Get2(Integer.parseInt(t_tempArr3[1].trim()));
				if(t_orignBagGemItem2.m_flashImg!=null){
					t_orignBagGemItem2.m_flashImg.p_Discard();
				}
				c_sSkillGemItem t_equipGemItem=this.m_equipGemItemList.p_Get2(Integer.parseInt(t_tempArr3[2].trim()));
				t_equipGemItem.p_devourFlashLight("equip");
			}
		}else if(t_id==1014){
			String[] t_tempArr4=bb_std_lang.split(t_sender.m_name,"_");
			if(bb_std_lang.length(t_tempArr4)>0){
				c_sSkillGemItem t_gemItim2=p_FindBagGemByUuid(Integer.parseInt(t_tempArr4[1].trim()));
				if(t_gemItim2.m_flashImg!=null){
					t_gemItim2.m_flashImg.p_Discard();
				}
				t_gemItim2.p_FlashLight("batch",this.m_nowFlashIndex);
			}
			// Before each next batch flash, the draw buttons switch to that result's box state so
			// the matching button shows as active.
			if(this.m_nowFlashIndex<this.m_batchBetList.p_Count()){
				p_changeBoxState(this.m_boxStateArray[this.m_nowFlashIndex]);
				c_sSkillGemItem t_newFlashGemItem=this.m_batchBetList.p_Get2(this.m_nowFlashIndex);
				t_newFlashGemItem.p_initFlash(this.m_boxStateArray[this.m_nowFlashIndex],"batch");
			}
		}
		return 0;
	}
	/**
	 * Resizes the slot grid, puts each equipped gem into the view for its m_s, optionally sorts
	 * the bag, then empties every bag slot and refills them in list order so slot i shows gem i.
	 * Pass 1 to sort and 0 to keep the current order.
	 */
	public final int p_RefreshGemItemsView(int t_toSort){
		p_RefreshGemSlotsView();
		int t_inc=0;
		c_Enumerator73 t_equipGemEnum=this.m_equipGemList.p_ObjectEnumerator();
		while(t_equipGemEnum.p_HasNext()){
			c_sSkillGem t_gem=t_equipGemEnum.p_NextObject();
			this.m_equipGemItemList.p_Get2(t_gem.m_s-1).p_AssignSkill(t_gem);
			t_inc+=1;
		}
		if(t_toSort==1){
			p_SortSkill();
		}
		int t_inc2=0;
		c_Enumerator74 t_bagItemEnum=this.m_bagGemItemList.p_ObjectEnumerator();
		while(t_bagItemEnum.p_HasNext()){
			c_sSkillGemItem t_bagItem=t_bagItemEnum.p_NextObject();
			t_bagItem.p_setEmpty();
		}
		c_Enumerator73 t_bagGemEnum=this.m_bagGemList.p_ObjectEnumerator();
		while(t_bagGemEnum.p_HasNext()){
			c_sSkillGem t_bagGem=t_bagGemEnum.p_NextObject();
			this.m_bagGemItemList.p_Get2(t_inc2).p_AssignSkill(t_bagGem);
			t_inc2+=1;
		}
		String t_bagCnt=bb_std_lang.replace(this.m_btnAddBag.m_textImage.p_GetValue(),"{VAL}",String.valueOf(t_inc2));
		this.m_btnAddBag.m_textImage.p_SetValue(t_bagCnt);
		p_updateBagNum();
		GameGlobals.g_gamecity.m_GuideMgr.p_OnRefreshGemItemsView();
		return 0;
	}
	/**
	 * The target slot count is the larger of SkillMax and the cached bag size. Only when
	 * m_bagGemList holds more gems than that target are the surplus slots removed from the end;
	 * then slots are appended until the target is reached. Slot k goes to column k%6 and row k/6,
	 * so k=13 is drawn at x 231, y 228.
	 */
	public final int p_RefreshGemSlotsView(){
		int t_val=bb_math.g_Max(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("SkillMax"),GameGlobals.g_gamecity.m_GemBagMap.p_Count());
		if(this.m_bagGemList.p_Count()>t_val){
			int t_s=this.m_bagGemList.p_Count()-t_val;
			for(int t_dx=0;t_dx<t_s;t_dx=t_dx+1){
				c_sSkillGemItem t_lastBagItem=this.m_bagGemItemList.p_Last();
				this.m_bagGemItemList.p_Remove56(t_lastBagItem);
				t_lastBagItem.p_Discard();
			}
		}
		int t_dx2=this.m_bagGemItemList.p_Count();
		while(t_dx2<t_val){
			c_sSkillGemItem t_newGenItem=(new c_sSkillGemItem()).m_sSkillGemItem_new();
			t_newGenItem.p_Init62(this,this.m_bgListView,t_dx2,t_dx2%6*101+130,t_dx2/6*89+50,false);
			this.m_bagGemItemList.p_AddLast83(t_newGenItem);
			t_dx2+=1;
		}
		return 0;
	}
	/**
	 * Disabling removes the callbacks of the draw, expansion, sort and auto-draw buttons and
	 * shrinks the touch bounds of every filled slot to 0; enabling restores them. The help button
	 * and empty slots are not changed.
	 */
	public final int p_SceneTouchEnable(boolean t_enable){
		if(!t_enable){
			this.m_btn_100.p_AddCallback(null);
			this.m_btn_200.p_AddCallback(null);
			this.m_btn_500.p_AddCallback(null);
			this.m_btn_1000.p_AddCallback(null);
			this.m_btnAddBag.p_AddCallback(null);
			this.m_btnSort.p_AddCallback(null);
			this.m_btnAutoDraw.p_AddCallback(null);
			c_Enumerator74 t_equipItemEnum=this.m_equipGemItemList.p_ObjectEnumerator();
			while(t_equipItemEnum.p_HasNext()){
				c_sSkillGemItem t_gemItem=t_equipItemEnum.p_NextObject();
				if(!t_gemItem.m_isEmpty){
					t_gemItem.m_btSkillGem.p_SetBoundScale(0.0f);
				}
			}
			c_Enumerator74 t_bagItemEnum=this.m_bagGemItemList.p_ObjectEnumerator();
			while(t_bagItemEnum.p_HasNext()){
				c_sSkillGemItem t_gemItem2=t_bagItemEnum.p_NextObject();
				if(!t_gemItem2.m_isEmpty){
					t_gemItem2.m_btSkillGem.p_SetBoundScale(0.0f);
				}
			}
		}else{
			this.m_btn_100.p_AddCallback(this.m_formEvent);
			this.m_btn_200.p_AddCallback(this.m_formEvent);
			this.m_btn_500.p_AddCallback(this.m_formEvent);
			this.m_btn_1000.p_AddCallback(this.m_formEvent);
			this.m_btnAddBag.p_AddCallback(this.m_formEvent);
			this.m_btnSort.p_AddCallback(this.m_formEvent);
			this.m_btnAutoDraw.p_AddCallback(this.m_formEvent);
			c_Enumerator74 t_equipItemEnum2=this.m_equipGemItemList.p_ObjectEnumerator();
			while(t_equipItemEnum2.p_HasNext()){
				c_sSkillGemItem t_gemItem3=t_equipItemEnum2.p_NextObject();
				if(!t_gemItem3.m_isEmpty){
					t_gemItem3.m_btSkillGem.p_SetBoundScale(1.0f);
				}
			}
			c_Enumerator74 t_bagItemEnum2=this.m_bagGemItemList.p_ObjectEnumerator();
			while(t_bagItemEnum2.p_HasNext()){
				c_sSkillGemItem t_gemItem4=t_bagItemEnum2.p_NextObject();
				if(!t_gemItem4.m_isEmpty){
					t_gemItem4.m_btSkillGem.p_SetBoundScale(1.0f);
				}
			}
		}
		return 0;
	}
	/**
	 * Splits the bag by trait 1 to 4, sorts each group by NameId, and rebuilds the bag list with
	 * trait 4 first, then 3, 2 and 1.
	 */
	public final int p_SortSkill(){
		c_List82 t_badList=(new c_List82()).m_List_new();
		c_List82 t_normalList=(new c_List82()).m_List_new();
		c_List82 t_superList=(new c_List82()).m_List_new();
		c_List82 t_legendList=(new c_List82()).m_List_new();
		c_Enumerator73 t_bagGemEnum=this.m_bagGemList.p_ObjectEnumerator();
		while(t_bagGemEnum.p_HasNext()){
			c_sSkillGem t_gem=t_bagGemEnum.p_NextObject();
			this.m_bagGemList.p_Remove55(t_gem);
			int t_traint=t_gem.p_Trait();
			if(t_traint==1){
				t_badList.p_AddLast82(t_gem);
			}else if(t_traint==2){
				t_normalList.p_AddLast82(t_gem);
			}else if(t_traint==3){
				t_superList.p_AddLast82(t_gem);
			}else if(t_traint==4){
				t_legendList.p_AddLast82(t_gem);
			}
		}
		p_sort(t_badList);
		p_sort(t_normalList);
		p_sort(t_superList);
		p_sort(t_legendList);
		c_Enumerator73 t_legendEnum=t_legendList.p_ObjectEnumerator();
		while(t_legendEnum.p_HasNext()){
			c_sSkillGem t_gem2=t_legendEnum.p_NextObject();
			this.m_bagGemList.p_AddLast82(t_gem2);
		}
		c_Enumerator73 t_superEnum=t_superList.p_ObjectEnumerator();
		while(t_superEnum.p_HasNext()){
			c_sSkillGem t_gem3=t_superEnum.p_NextObject();
			this.m_bagGemList.p_AddLast82(t_gem3);
		}
		c_Enumerator73 t_normalEnum=t_normalList.p_ObjectEnumerator();
		while(t_normalEnum.p_HasNext()){
			c_sSkillGem t_gem4=t_normalEnum.p_NextObject();
			this.m_bagGemList.p_AddLast82(t_gem4);
		}
		c_Enumerator73 t_badEnum=t_badList.p_ObjectEnumerator();
		while(t_badEnum.p_HasNext()){
			c_sSkillGem t_gem5=t_badEnum.p_NextObject();
			this.m_bagGemList.p_AddLast82(t_gem5);
		}
		return 0;
	}
	/**
	 * Makes a rebuilt draw button active: touchable, ID 1002 so p_OnClick handles it, a callback
	 * to this object, and an icon taken from frame t_newGemId.
	 */
	public final int p_btnAddCallback(c_sButton t_btn,int t_newGemId){
		t_btn.p_SetReferencePoint(3);
		t_btn.p_EnableTouch();
		t_btn.p_SetID(1002);
		t_btn.p_AddCallback(this.m_formEvent);
		t_btn.m_textImage.p_SetXY(-20,0);
		c_sImage t_rp=bb_display.g_Display.p_NewImageFromSprite(t_btn,t_btn.m_normalImage.m_width/2-5,t_btn.m_normalImage.m_height-5,this.m_combineRes,355,t_newGemId);
		t_rp.p_SetReferencePoint(6);
		return 0;
	}
	/**
	 * Makes a rebuilt draw button inactive: no touch, no callback, and the icon taken from frame
	 * 4.
	 */
	public final int p_btnDelCallback(c_sButton t_btn){
		t_btn.p_SetReferencePoint(3);
		t_btn.p_DisableTouch();
		t_btn.p_AddCallback(null);
		t_btn.m_textImage.p_SetXY(-20,0);
		c_sImage t_rp=bb_display.g_Display.p_NewImageFromSprite(t_btn,t_btn.m_normalImage.m_width/2-5,t_btn.m_normalImage.m_height-5,this.m_combineRes,355,4);
		t_rp.p_SetReferencePoint(6);
		return 0;
	}
	/**
	 * Same rebuild as p_DisableDrawBtn but with the active frame arguments and p_btnAddCallback;
	 * suffixes other than 1 to 3 discard the button without replacing it.
	 */
	public final int p_btnDraw(c_sButton t_betBtn,int t_newGemId){
		int t_x=t_betBtn.m_x;
		int t_y=t_betBtn.m_y;
		String t_eachTime=t_betBtn.m_textImage.p_GetValue();
		String t_name=t_betBtn.m_name;
		t_betBtn.p_Discard();
		int t_btnIndx=Integer.parseInt(bb_std_lang.split(t_name,"_")[1].trim());
		if(t_btnIndx==1){
			this.m_btn_200=bb_display.g_Display.p_NewButton2(this.m_rootGroup,t_name,t_x,t_y,GameGlobals.g_game.m_gameScene.m_baseResource,404,0,1,GameGlobals.g_game.m_fontBtn,t_eachTime,0,null);
			p_btnAddCallback(this.m_btn_200,t_newGemId);
		}else if(t_btnIndx==2){
			this.m_btn_500=bb_display.g_Display.p_NewButton2(this.m_rootGroup,t_name,t_x,t_y,GameGlobals.g_game.m_gameScene.m_baseResource,404,0,1,GameGlobals.g_game.m_fontBtn,t_eachTime,0,null);
			p_btnAddCallback(this.m_btn_500,t_newGemId);
		}else if(t_btnIndx==3){
			this.m_btn_1000=bb_display.g_Display.p_NewButton2(this.m_rootGroup,t_name,t_x,t_y,GameGlobals.g_game.m_gameScene.m_baseResource,404,0,1,GameGlobals.g_game.m_fontBtn,t_eachTime,0,null);
			p_btnAddCallback(this.m_btn_1000,t_newGemId);
		}
		return 0;
	}
	/**
	 * Returns buttons 1 to 3 to the inactive form; betBtn_0 is never changed, so the cheapest draw
	 * stays available.
	 */
	public final int p_btnReset(){
		p_DisableDrawBtn(this.m_btn_200);
		p_DisableDrawBtn(this.m_btn_500);
		p_DisableDrawBtn(this.m_btn_1000);
		return 0;
	}
	/**
	 * Works out which box each batch result came from, using only the soul spent. If the cost
	 * equals the count times the box-0 price, every result is box 0. Otherwise each result is
	 * first assumed to be box trait-1. If that total misses, the code goes from box 3 down: each
	 * result whose trait equals the box is moved up one box, keeping the change while the total
	 * stays below the cost, returning on an exact match and undoing it and moving to the next
	 * lower box on overshoot.
	 */
	public final int[] p_calBoxState(int t_costSoul,c_List82 t_bulkList){
		int t_boxArr[]=new int[t_bulkList.p_Count()];
		int t_testSoul=0;
		if(t_costSoul==t_bulkList.p_Count()*GameGlobals.g_gameconfig.p_GetBetSkill(0).m_Soul){
			int t_inc=0;
			while(t_inc<=t_bulkList.p_Count()-1){
				t_boxArr[t_inc]=0;
				t_inc+=1;
			}
		}else{
			int t_dx=0;
			c_Enumerator73 t_gemEnum=t_bulkList.p_ObjectEnumerator();
			while(t_gemEnum.p_HasNext()){
				c_sSkillGem t_gem=t_gemEnum.p_NextObject();
				t_testSoul+=GameGlobals.g_gameconfig.p_GetBetSkill(t_gem.p_Trait()-1).m_Soul;
				t_boxArr[t_dx]=t_gem.p_Trait()-1;
				t_dx+=1;
			}
			if(t_testSoul!=t_costSoul){
				int t_tryboxIndx=3;
				while(t_tryboxIndx>=0){//从宝箱3开始倒序试算
					int t_dx2=0;
					c_Enumerator73 t_gemEnum2=t_bulkList.p_ObjectEnumerator();
					while(t_gemEnum2.p_HasNext()){
						c_sSkillGem t_gem2=t_gemEnum2.p_NextObject();
						if(t_gem2.p_Trait()==t_tryboxIndx){
							// For example, with prices 10, 20 and 50 for boxes 0 to 2 and results
							// of trait 2 and 1, the first guess is boxes 1 and 0 for a total of
							// 30. If 60 was spent, the trait-2 result moves to box 2: 30-20+50=60,
							// so it matches and the array is returned.
							t_testSoul=t_testSoul-GameGlobals.g_gameconfig.p_GetBetSkill(t_tryboxIndx-1).m_Soul+GameGlobals.g_gameconfig.p_GetBetSkill(t_tryboxIndx).m_Soul;
							if(t_testSoul==t_costSoul){
								t_boxArr[t_dx2]=t_tryboxIndx;
								return t_boxArr;
							}else if(t_testSoul>t_costSoul){
								t_testSoul=t_testSoul-GameGlobals.g_gameconfig.p_GetBetSkill(t_tryboxIndx).m_Soul+GameGlobals.g_gameconfig.p_GetBetSkill(t_tryboxIndx-1).m_Soul;
								break;
							}else{
								t_boxArr[t_dx2]=t_tryboxIndx;
							}
						}
						t_dx2+=1;
					}
					t_tryboxIndx-=1;
				}
			}
		}
		return t_boxArr;
	}
	/**
	 * Shows only the button for one box as active; 0 leaves every button except betBtn_0 inactive.
	 */
	public final int p_changeBoxState(int t_boxState){
		p_btnReset();
		if(t_boxState==1){
			p_btnDraw(this.m_btn_200,1);
		}else if(t_boxState==2){
			p_btnDraw(this.m_btn_500,2);
		}else if(t_boxState==3){
			p_btnDraw(this.m_btn_1000,3);
		}
		return 0;
	}
	/**
	 * Decodes the flags from the high value down: 8 enables button 3, 4 enables button 2 and 2
	 * enables button 1, subtracting each one found. For example, 6 enables buttons 2 and 1, and 14
	 * enables all three; the value 1 has no effect.
	 */
	public final int p_changeContainerState(int t_containerState){
		p_btnReset();
		if(t_containerState/8!=0){
			p_btnDraw(this.m_btn_1000,3);
			t_containerState-=8;
		}
		if(t_containerState/4!=0){
			p_btnDraw(this.m_btn_500,2);
			t_containerState-=4;
		}
		if(t_containerState/2!=0){
			p_btnDraw(this.m_btn_200,1);
			t_containerState-=2;
		}
		return 0;
	}
	/**
	 * Returns the first empty slot in grid order, or null when every slot holds a gem.
	 */
	public final c_sSkillGemItem p_findEmptyBag(){
		c_Enumerator74 t_itemEnum=this.m_bagGemItemList.p_ObjectEnumerator();
		while(t_itemEnum.p_HasNext()){
			c_sSkillGemItem t_bagGemItem=t_itemEnum.p_NextObject();
			if(t_bagGemItem.m_isEmpty){
				return t_bagGemItem;
			}
		}
		return null;
	}
	/**
	 * A slot is centered on t_gemY with a half-height of 44, and it is visible when that span
	 * overlaps the scrolled window from -m_y to -m_y+m_bagHeight. With m_y at -178 and a height of
	 * 400, a slot at y 50 reaches only 94 and is not visible.
	 */
	public final boolean p_gemIsView(int t_gemY){
		return t_gemY+44>=-this.m_bgListView.m_y && t_gemY-44<=-this.m_bgListView.m_y+this.m_bagHeight;
	}
	/**
	 * Bubble sort by ascending NameId that swaps only on strictly greater ids, so equal ids keep
	 * their order.
	 */
	public final int p_sort(c_List82 t_sortList){
		for(int t_p=0;t_p<=t_sortList.p_Count()-1;t_p=t_p+1){
			for(int t_k=0;t_k<=t_sortList.p_Count()-2-t_p;t_k=t_k+1){
				if(t_sortList.p_Get2(t_k).m_NameId>t_sortList.p_Get2(t_k+1).m_NameId){
					t_sortList.p_Swap(t_k,t_k+1);
				}
			}
		}
		return 0;
	}
	/**
	 * Shows the gem count against SkillMax, for example "12/30", and sets the scroll content to
	 * the row count times 89, with SkillMax 30 giving 5 rows or 445 pixels, but never less than
	 * the visible height.
	 */
	public final int p_updateBagNum(){
		String t_bagNum=String.valueOf(this.m_bagGemList.p_Count())+"/"+String.valueOf(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("SkillMax"));
		this.m_btnAddBag.m_textImage.p_SetValue(t_bagNum);
		int t_bagListHeight=p_GetRow(bb_math.g_Max(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("SkillMax"),GameGlobals.g_gamecity.m_GemBagMap.p_Count()))*89;
		if(t_bagListHeight<this.m_bagHeight){
			t_bagListHeight=this.m_bagHeight;
		}
		this.m_bgListView.p_SetHeight(t_bagListHeight);
		return 0;
	}
}
