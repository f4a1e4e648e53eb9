/*
 * Runs a form for strengthening one hero's HP, ATK and INTL addons by two routes, CP and BP, each
 * with a price and a button. p_OnInit looks up the hero by m_heroId and builds the layout,
 * progress bars, price rows and buttons, whose IDs are routed to a c_sHeroStrengthenEvent. Server
 * replies arrive in the p_OnReceive methods. The BP reply shows a proposed change per stat with
 * save and discard buttons. The CP and save replies refresh the bars and labels from the hero and
 * play the success animation. p_RunAni records an animation step and its start time, and
 * p_OnFormUpdate polls both to advance the timed steps.
 */
package com.prinozo.mjwy;

class c_sHeroStrengthenForm extends c_sLv2BaseForm {
	/**
	 * Throttle timestamp for p_OnFormUpdate; 0 means the first update has not run yet.
	 */
	int m_lastTick;
	/**
	 * Current p_RunAni step; only 2 and 4 are advanced by p_OnFormUpdate, and the others stay
	 * until p_RunAni is called again.
	 */
	int m_aniStep;
	int m_aniStepStartTime;
	c_sImage m_imgLight0;
	c_sImage m_imgLight1;
	c_sImage m_imgLight2;
	c_sImage m_imgLight3;
	c_sImage m_imgRetSuccess;
	c_sImage m_imgRetFailed;
	/**
	 * Three per-stat slots in HP, ATK, INTL order, shared by the arrow sprites, the number groups
	 * and m_upValues.
	 */
	c_sSprite m_valueUpAni[];
	c_sGroup m_imgValueAdd[];
	/**
	 * Per-stat step amounts in HP, ATK, INTL order. The CP reply shows these amounts, capped by
	 * the room left below each maximum, and p_RunAni hides the arrow for any slot whose amount is
	 * 0.
	 */
	int m_upValues[];
	int m_left;
	int m_top;
	c_sButton m_btUseBP;
	c_sButton m_btnSavePro;
	c_sLv2BaseForm m_parentForm;
	int m_heroId;
	c_sSpriteResource m_strengthenRes;
	c_sHeroStrengMsgEvent m_sMsgboxEvent;
	c_sHero m_hero;
	c_sImage m_heroImage;
	c_sTextEffects m_lbCombat;
	c_sTextfield m_lbTip;
	c_sProgressBar m_progressHP;
	c_sKVItem m_itemHP;
	c_sTextfield m_lbHPAddon;
	c_sProgressBar m_progressATK; 
	c_sKVItem m_itemATK;
	c_sTextfield m_lbATKAddon;
	c_sProgressBar m_progressINTL;
	c_sKVItem m_itemINTL;
	c_sTextfield m_lbINTLAddon;
	/**
	 * Addon maximums for the hero, computed once in p_OnInit from level and rarity; the bars,
	 * labels and button state all compare against them.
	 */
	int m_HPMax;
	int m_ATKMax;
	int m_INTLMax;

	c_sKVItem m_priceItemCP;
	c_sKVItem m_priceItemBP;
	c_sImage m_priceCPIcon;
	c_sImage m_priceBPIcon;
	c_sButton m_btUseCP;
	c_sButton m_btUseCPDisable;
	c_sButton m_btUseBPDisable;
	c_sButton m_btnDiscardPro;
	int m_priceCP;
	int m_priceBP;
	/**
	 * Deltas from the last BP reply (new value minus current addon); reset to 0 after a save or
	 * discard.
	 */
	int m_HPNum;
	int m_ATKNum;
	int m_INTLNum;

	/**
	 * Scratch string used only by p_SetNumGroup to hold the digits being drawn.
	 */
	String m___text;
	/**
	 * Scratch string for the signed delta text and the "current/max" labels; it is overwritten on
	 * every use.
	 */
	String m__text;
	

	c_sHeroStrengthenForm() {
		m_lastTick=0;
		m_aniStep=0;
		m_aniStepStartTime=0;
		m_imgLight0=null;
		m_imgLight1=null;
		m_imgLight2=null;
		m_imgLight3=null;
		m_imgRetSuccess=null;
		m_imgRetFailed=null;
		m_valueUpAni=new c_sSprite[3];
		m_imgValueAdd=new c_sGroup[3];
		// Amounts for HP, ATK and INTL in that order.
		m_upValues=new int[]{30,3,3};
		m_left=0;
		m_top=0;
		m_btUseBP=null;
		m_btnSavePro=null;
		m_parentForm=null;
		m_heroId=0;
		m_strengthenRes=null;
		// The message box event is built here, but it only gets its back-reference to this form in
		// p_OnInit.
		m_sMsgboxEvent=new c_sHeroStrengMsgEvent().m_sHeroStrengMsgEvent_new();
		m_hero=null;
		m_heroImage=null;
		
		m_lbCombat=null;
		m_lbTip=null;
		m_progressHP=null;
		m_itemHP=null;
		m_lbHPAddon=null;
		m_progressATK=null; 
		m_itemATK=null;
		m_lbATKAddon=null;
		m_progressINTL=null;
		m_itemINTL=null;
		m_lbINTLAddon=null;
		m_HPMax=0;
		m_ATKMax=0;
		m_INTLMax=0;
		
		m_priceItemCP=null;
		m_priceItemBP=null;
		m_priceCPIcon=null;
		m_priceBPIcon=null;
		m_btUseCP=null;
		m_btUseCPDisable=null;
		m_btUseBPDisable=null;
		m_btnDiscardPro=null;
		m_priceCP=0;
		m_priceBP=0;
	
		m__text="";
		m_HPNum=0;
		m_ATKNum=0;
		m_INTLNum=0;
		
		m___text="";
	}

	/**
	 * Chained initialiser: runs the base setup, then sets the form's name id and queues the
	 * strengthen sprite sheet as a private resource before returning this.
	 */
	public final c_sHeroStrengthenForm m_sHeroStrengthenForm_new() {
		super.m_sLv2BaseForm_new();
		m_nameId=103;
		m_privateResQueue=bb_resource.g_CreateResourceQueue_ByString("LV2FORM_CLASS_WORLDMAP", "sheetAniStrengthen.png", false);
		return this;
	}

	/**
	 * Drops a pending BP proposal and returns to the purchase state. It blanks the three proposed
	 * values, shows both price rows and buttons again, and hides save and discard. The StrengHero*
	 * values written to GameProperty are left as they are.
	 */
	public final int p_DiscardProperty(){
		m_itemHP.p_SetValue4("0", -1);
		m_itemATK.p_SetValue4("0", -1);
		m_itemINTL.p_SetValue4("0", -1);
		m_btUseBP.p_Show();
		m_btUseCP.p_Show();
		m_priceCPIcon.p_Show();
		m_priceBPIcon.p_Show();
		m_priceItemBP.p_Show();
		m_priceItemCP.p_Show();
		
		m_btnSavePro.p_Hidden();
		m_btnDiscardPro.p_Hidden();
		m_HPNum=0;
		m_ATKNum=0;
		m_INTLNum=0;
		return 0;
	}
	@Override
	public final int p_OnDiscard() {
		if(m_progressHP != null){ m_progressHP.p_Discard();m_progressHP = null;}
		if(m_progressATK != null){ m_progressATK.p_Discard();m_progressATK = null;}
		if(m_progressINTL != null){ m_progressINTL.p_Discard();m_progressINTL = null;}
		if(m_lbTip != null){ m_lbTip.p_Discard();}
		if(m_lbHPAddon != null){ m_lbHPAddon.p_Discard();}
		if(m_lbATKAddon != null){ m_lbATKAddon.p_Discard();}
		if(m_lbINTLAddon != null){ m_lbINTLAddon.p_Discard();}
		if(m_lbCombat != null){ m_lbCombat.p_Discard();}
		if(m_priceItemCP != null){ m_priceItemCP.p_Discard(); m_priceItemCP = null;}
		if(m_priceItemBP != null){ m_priceItemBP.p_Discard(); m_priceItemBP = null;}
		if(m_itemHP != null){ m_itemHP.p_Discard();m_itemHP = null;}
		if(m_itemATK != null){ m_itemATK.p_Discard();m_itemATK = null;}
		if(m_itemINTL != null){ m_itemINTL.p_Discard();m_itemINTL = null;}
		
		if(m_btUseCP != null){ m_btUseCP.p_Discard();}
		if(m_btUseBP != null){ m_btUseBP.p_Discard();}
		if(m_imgRetSuccess != null){ m_imgRetSuccess.p_Discard();}
		if(m_imgRetFailed != null){ m_imgRetFailed.p_Discard();}
		for(c_sSprite obj:m_valueUpAni) if(obj != null) obj.p_Discard(); //foreach
		m_valueUpAni = new c_sSprite[0];
		for(c_sGroup obj:m_imgValueAdd) if(obj != null) obj.p_Discard(); //foreach
		m_imgValueAdd = new c_sGroup[0];
		if(m_heroImage != null){ m_heroImage.p_Discard();}
		if(m_parentForm != null){ bb_std_lang.as(c_sCardsBagForm.class , m_parentForm).m_heroStrengthenForm=null; }
		if(m_strengthenRes != null){ m_strengthenRes.p_Discard();m_strengthenRes = null;}
		if(m_btnSavePro != null){ m_btnSavePro.p_Discard();}
		if(m_btnDiscardPro != null){ m_btnDiscardPro.p_Discard();}
		if(m_priceBPIcon != null){m_priceBPIcon.p_Discard();}
		if(m_priceCPIcon != null){m_priceCPIcon.p_Discard();}
		return 0;
	}

	@Override
	public final int p_OnFormUpdate(int tick) {
		if(m_lastTick==0) m_lastTick=tick;
		if(tick>=m_lastTick+10){
			m_lastTick=tick;
		}
		else return 0;
		switch(m_aniStep){
			case 0:
			case 1: // nothing todo
				break;
			case 2: // wait
				if(tick>m_aniStepStartTime+800) p_RunAni(3); // step3
				break;
			case 3: break;
			case 4: // wait
				if(tick>m_aniStepStartTime+800) p_RunAni(5);
				break;
			case 5: break;
		}
		return 0;
	}

	@Override
	public final int p_OnInit() {
		int x=0,y=0;
		
		m_strengthenRes= new c_sSpriteResource().m_sSpriteResource_new2("sheetAniStrengthen.json");
		m_sMsgboxEvent.m_strengForm=this;

		m_strengthenRes.p_AddFrameSet("strengthen_light", 367, 1, true);
		m_strengthenRes.p_AddFrameSet("ani_arrowup", 365, 1, true);
		m_strengthenRes.p_AddFrameSet("lv2_valueaddone", 366, 1, true);
		m_strengthenRes.p_AddFrameSet("combatval_bg", 368, 1, true);

		// Works on the live hero object from the cards bag, so addon changes made to it elsewhere
		// are what p_UpdateProgress and p_UpdateView later read.
		m_hero=GameGlobals.g_gamecity.m_CardsBag.p_FindHero(m_heroId);
		if(m_hero==null){
			bb_std_lang.error("sHeroStrengthenForm ERROR-->not found hero, id="+String.valueOf(m_heroId));
			return 0;
		}
		c_sImage image=  bb_display.g_Display.p_NewImage5(m_formView, "sheetLv2Bg/lv3_bg_0001.png");
		image.p_SetXY(bb_display.g_Display.m_width/2,bb_display.g_Display.m_height/2);

		// The layout origin comes from the centred background's size. Example: a 1280x720 display
		// and a 900x560 background give left 640-450+22 = 212 and top 360-280+62 = 142.
		m_left=bb_display.g_Display.m_width/2-image.m_width/2+22;
		m_top=bb_display.g_Display.m_height/2-image.m_height/2+62;
		x=m_left+808;
		y=m_top-30;

		// Replaces the base form's close button with one positioned for this layout, so only one
		// exists in the top group.
		if(m__btClose != null){ m__topBgGroup.p_Remove6(m__btClose);m__btClose = null;}
		m__btClose=bb_display.g_Display.p_NewButton2(m__topBgGroup,"_btClose", x,y ,
				GameGlobals.g_game.m_gameScene.m_baseResource,409,2,3,null,"",0,null);
		m__btClose.p_SetID(109);
		m__btClose.p_SetBoundScale(2.0F);
		m__btClose.p_AddCallback(m_formEvent);
		m__topBgGroup.p_ToLast();

		m_lbCaption.p_SetXY(m_left+416,m_top-30);
		m_lbCaption.p_Show();

		bb_display.g_Display.p_NewImage5(m_formView, "sheetLv2Bg/email_bg.png").p_SetXY(m_left+416,m_top+216);
		// Needs m_left and m_top, which is why it runs only after they are computed.
		p_UpdateHeroView(m_hero.m_NameId);
		bb_display.g_Display.p_NewImage5(m_formView, "sheetCard/card_des_0009.png").p_SetXY(m_left+556,m_top+216);
		bb_display.g_Display.p_NewImageFromSprite(m_formView, m_left+556,m_top+96,m_strengthenRes,368,0);
		bb_display.g_Display.p_NewTextfield(m_formView,m_left+510,m_top+96,GameGlobals.g_game.m_fontLabel,GameGlobals.g_langmgr.p_Get3("UI","ArmyGroupProperty","FightVal",false),-1,-1,36);
		m_lbCombat=GameGlobals.g_game.p_NewTextEffects(m_formView,m_left+594,m_top+96,GameGlobals.g_game.m_fontLabel,String.valueOf(m_hero.p_CalCombatVal(true,false)),-1,-1,36);
		GameGlobals.g_gameconfig.m_valueColor.p_CopyTo(m_lbCombat.m_color);

		m_lbTip=bb_display.g_Display.p_NewTextfield(m_formView,m_left+556,m_top+156,GameGlobals.g_game.m_fontS,
			bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI", "HeroStrengthen", "lbTip", false),"{TEXT}",""),
			340,200,36);

		// The three stat rows start at top+238 and step 48 down, giving 238, 286 and 334. The CP
		// reply reuses those offsets to place the number groups beside each row.
		x=m_left+424;y=m_top+238;
		c_Font font1=GameGlobals.g_game.m_fontLabel;
		c_Font font2=GameGlobals.g_game.m_fontS;
		bb_display.g_Display.p_NewTextfield(m_formView,m_left+440+250,m_top+205,font2,GameGlobals.g_langmgr.p_Get3("UI","HeroStrengthen","lbNewStreng",false),120,40,36).p_SetReferencePoint(1);
		bb_display.g_Display.p_NewTextfield(m_formView,m_left+440+85,m_top+205,font2,GameGlobals.g_langmgr.p_Get3("UI","HeroStrengthen","lbOldStreng",false),240,40,36).p_SetReferencePoint(1);

		bb_display.g_Display.p_NewTextfield(m_formView,x,y,font1,GameGlobals.g_langmgr.p_Get3("UI","HeroProperty","HP",false),100,40,34).p_SetReferencePoint(5);
		m_progressHP=new c_sProgressBar().m_sProgressBar_new();
		m_progressHP.p_Init36(m_formView, m_left+440+85, y, 10,null);
		m_progressHP.p_SetScaleXY(0.5f,0.8f);
		m_itemHP= new c_sKVItem().m_sKVItem_new();
		m_itemHP.p_Init34(m_formView, m_left+440+250, y, "", "0", 0,null,1,0,0,-1,-1,0,0);
		m_lbHPAddon=bb_display.g_Display.p_NewTextfield(m_formView,x+100,y,font1,"",-1,-1,36);
		y+=48;

		bb_display.g_Display.p_NewTextfield(m_formView,x,y,font1,GameGlobals.g_langmgr.p_Get3("UI","HeroProperty","ATK",false),100,40,34).p_SetReferencePoint(5);
		m_progressATK=new c_sProgressBar().m_sProgressBar_new();
		m_progressATK.p_Init36(m_formView, m_left+440+85, y, 10,null);
		m_progressATK.p_SetScaleXY(0.5f,0.8f);
		m_itemATK= new c_sKVItem().m_sKVItem_new();
		m_itemATK.p_Init34(m_formView, m_left+440+250, y, "", "0", 0,null,1,0,0,-1,-1,0,0);
		m_lbATKAddon=bb_display.g_Display.p_NewTextfield(m_formView,x+100,y,font1,"",-1,-1,36);
		y+=48;

		bb_display.g_Display.p_NewTextfield(m_formView,x,y,font1,GameGlobals.g_langmgr.p_Get3("UI","HeroProperty","INTL",false),100,40,34).p_SetReferencePoint(5);
		m_progressINTL=new c_sProgressBar().m_sProgressBar_new();
		m_progressINTL.p_Init36(m_formView, m_left+440+85, y, 10,null);
		m_progressINTL.p_SetScaleXY(0.5F, 0.8F);
		m_itemINTL= new c_sKVItem().m_sKVItem_new();
		m_itemINTL.p_Init34(m_formView, m_left+440+250, y, "", "0", 0,null,1,0,0,-1,-1,0,0);
		m_lbINTLAddon=bb_display.g_Display.p_NewTextfield(m_formView,x+100,y,font1,"",-1,-1,36);

		GameGlobals.g_gameconfig.m_warnColor.p_CopyTo(m_lbHPAddon.m_color);
		GameGlobals.g_gameconfig.m_warnColor.p_CopyTo(m_lbATKAddon.m_color);
		GameGlobals.g_gameconfig.m_warnColor.p_CopyTo(m_lbINTLAddon.m_color);

		// Rarity indexes the multiplier tables from 1, so m_Rare must be at least 1 and within the
		// table length. Example: level 5 with a multiplier of 12 gives a maximum of 60.
		m_HPMax=m_hero.m_Level*GameGlobals.g_gameconfig.m_HP_MULTIPLIER[m_hero.m_Rare-1];
		m_ATKMax=m_hero.m_Level*GameGlobals.g_gameconfig.m_ATK_MULTIPLIER[m_hero.m_Rare-1];
		m_INTLMax=m_hero.m_Level*GameGlobals.g_gameconfig.m_INL_MULTIPLIER[m_hero.m_Rare-1];

		m_priceItemCP=new c_sKVItem().m_sKVItem_new();
		m_priceItemCP.p_Init34(m_formView, m_left+154 , m_top+454,"","----", 0,null,1,0,0,-1,-1,0,0);
		m_priceItemBP=new c_sKVItem().m_sKVItem_new();
		m_priceItemBP.p_Init34(m_formView, m_left+546 , m_top+454, "","----",0,null,1,0,0,-1,-1,0,0);

		m_priceCPIcon=bb_display.g_Display.p_NewImageFromSprite(m_formView, m_priceItemCP.m_x-80 , m_priceItemCP.m_y,GameGlobals.g_game.m_gameScene.m_iconRes,220,5);
		m_priceBPIcon=bb_display.g_Display.p_NewImageFromSprite(m_formView, m_priceItemBP.m_x-80 , m_priceItemBP.m_y,GameGlobals.g_game.m_gameScene.m_iconRes,220,4);

		m_btUseCP=GameGlobals.g_game.p_NewButton2(m_formView,"btUseCP",m_priceItemCP.m_x+146,m_top+454,
			m_scene.m_baseResource,400,0, 1,GameGlobals.g_game.m_fontBtn,GameGlobals.g_langmgr.p_Get3("UI", "HeroStrengthen", "btUseCP", false),0,null);
		m_btUseCP.p_SetID(105);
		m_btUseCP.p_AddCallback(m_formEvent);

		m_btUseBP=GameGlobals.g_game.p_NewButton2(m_formView,"btUseBP", m_priceItemBP.m_x+146,m_top+454,
			m_scene.m_baseResource,400,0, 1,GameGlobals.g_game.m_fontBtn,GameGlobals.g_langmgr.p_Get3("UI", "HeroStrengthen", "btUseBP", false),0,null);
		m_btUseBP.p_SetID(104);
		m_btUseBP.p_AddCallback(m_formEvent);

		// The disabled twins sit exactly over the live buttons with no callback. p_UpdateView
		// shows one of each pair and hides the other.
		m_btUseCPDisable=GameGlobals.g_game.p_NewButton2(m_formView,"btUseCP",m_btUseCP.m_x,m_btUseCP.m_y,
			m_scene.m_baseResource,400,2, 2,GameGlobals.g_game.m_fontBtn,GameGlobals.g_langmgr.p_Get3("UI", "HeroStrengthen", "btUseCP", false),0,null);
		m_btUseBPDisable=GameGlobals.g_game.p_NewButton2(m_formView,"btUseBP", m_btUseBP.m_x,m_btUseBP.m_y,
			m_scene.m_baseResource,400,2, 2,GameGlobals.g_game.m_fontBtn,GameGlobals.g_langmgr.p_Get3("UI", "HeroStrengthen", "btUseBP", false),0,null);

		m_btUseCPDisable.p_Hidden();
		m_btUseBPDisable.p_Hidden();

		//添加 放弃洗练 保存洗练按钮 
		m_btnDiscardPro=GameGlobals.g_game.p_NewButton2(m_formView,"btnDiscardPro",m_btUseCP.m_x+30,m_btUseCP.m_y,
				m_scene.m_baseResource,400,0, 1,GameGlobals.g_game.m_fontBtn,GameGlobals.g_langmgr.p_Get3("UI", "HeroStrengthen", "btnDiscardPro", false),0,null);
		m_btnDiscardPro.p_SetID(107);
		m_btnDiscardPro.p_AddCallback(m_formEvent);
		m_btnDiscardPro.p_Hidden();
		
		m_btnSavePro=GameGlobals.g_game.p_NewButton2(m_formView,"btnSavePro", m_priceItemBP.m_x-50,m_priceItemBP.m_y,
				m_scene.m_baseResource,400,0, 1,GameGlobals.g_game.m_fontBtn,GameGlobals.g_langmgr.p_Get3("UI", "HeroStrengthen", "btnSavePro", false),0,null);
		m_btnSavePro.p_SetID(108);
		m_btnSavePro.p_AddCallback(m_formEvent);
		m_btnSavePro.p_Hidden();
		
		// Each arrow sprite is started on the frame set registered as "ani_arrowup" while still
		// hidden, so showing it later needs no restart.
		for(int i=0;i<=2;i++){
			m_valueUpAni[i]=bb_display.g_Display.p_NewSprite(m_formView,0,0, m_strengthenRes,-1,-1);
			m_valueUpAni[i].p_Hidden();
			m_valueUpAni[i].p_SetAction(365,100,1);
			m_valueUpAni[i].p_Play();
		}

		// The groups start empty; p_SetNumGroup fills them with digit images when a CP reply
		// arrives.
		for(int i=0;i<=2;i++){
			m_imgValueAdd[i]=bb_display.g_Display.p_NewGroup(m_formView);
		}

		p_UpdateProgress();
		p_RefreshUiInfo(false);

		return 0;
	}

	/**
	 * Handles the BP reply. A non-empty msg is an error text looked up by key and msg and shown
	 * for 2000. Otherwise each stat's delta is the returned value minus the hero's current addon,
	 * and it is stored in GameProperty. Example: addon 40 and returned HP 52 give "<C2>+12", while
	 * returned 35 gives "<C3>-5". A delta of 0 is shown as "<C2>+0". The hero's addons are not
	 * changed here; that is left to the save path.
	 */
	public final int p_OnReceiveHeroTrainingByBP2(String key,String msg,c_JSONObject json){
		p_SetWaitingState2(false);
		if(msg.length()!=0){
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error", key, msg,false
				), 2000, 0, 100);
			return 0;
		}
		else{
			m_HPNum=json.p_GetItem("HP").p_ToInt()-m_hero.m__AddonHP;
			GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("StrengHeroHP",m_HPNum , 0);
			if(m_HPNum>=0)m__text="<C2>"+"+"+String.valueOf(m_HPNum);
			else m__text="<C3>"+String.valueOf(m_HPNum);
			m_itemHP.p_SetValue4(m__text, 1);

			m_ATKNum=json.p_GetItem("ATK").p_ToInt()-m_hero.m__AddonATK;
			m__text="";
			if(m_ATKNum>=0)m__text="<C2>"+"+"+String.valueOf(m_ATKNum);
			else m__text="<C3>"+String.valueOf(m_ATKNum);
			m_itemATK.p_SetValue4(m__text,1);
			GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("StrengHeroATK", m_ATKNum, 0);

			m_INTLNum=json.p_GetItem("INT").p_ToInt()-m_hero.m__AddonINTL;
			m__text="";
			if(m_INTLNum>=0)m__text="<C2>"+"+"+String.valueOf(m_INTLNum);
			else m__text="<C3>"+String.valueOf(m_INTLNum);
			m_itemINTL.p_SetValue4(m__text,1);
			GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("StrengHeroINTL", m_INTLNum, 0);

			GameGlobals.g_WriteLog(json.p_GetItem("HP").p_ToString()+" HP"
							+json.p_GetItem("ATK").p_ToString()+" ATK"
							+json.p_GetItem("INT").p_ToString()+" INTL");

			// 保存洗练按钮，隐藏CP、BP按钮
			m_btUseBP.p_Hidden();
			m_btUseCP.p_Hidden();
			m_priceCPIcon.p_Hidden();
			m_priceBPIcon.p_Hidden();
			m_priceItemBP.p_Hidden();
			m_priceItemCP.p_Hidden();
			// 保存洗练按钮，显示保存 放弃洗练按钮
			if(json.p_GetItem("HP").p_ToInt()-m_hero.m__AddonHP<0&&
				json.p_GetItem("ATK").p_ToInt()-m_hero.m__AddonATK<0&&
				json.p_GetItem("INT").p_ToInt()-m_hero.m__AddonINTL<0
					){
				m_btnDiscardPro.p_Show();
				m_btnDiscardPro.p_SetX(bb_display.g_Display.m_width/2);
				m_btnSavePro.p_Hidden();
			}else{
				m_btnSavePro.p_Show();
				m_btnDiscardPro.p_Show();
				m_btnDiscardPro.p_SetX(m_btUseCP.m_x+30);
			}
			GameGlobals.g_mediamgr.p_PlaySnd("strengthenf", -1, 0);
		}

		return 0;
	}

	/**
	 * Handles the CP reply. On success it refreshes the bars and labels from the hero and starts
	 * the success animation, then sets up the number groups.
	 */
	public final int p_OnReceiveHeroTrainingByCP2(String key,String msg){
		p_SetWaitingState2(false);
		if(msg.length()!=0){
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error", key, msg,false
				), 2000, 0, 100);
			return 0;
		}
		else{
			p_UpdateProgress();
			p_UpdateView();
			// p_RunAni(1) shows all three number groups and arrows, so the hiding in the loop
			// below must come after this call.
			p_OnResult(true);

			int[] value={238,286,334};

			for(int i=0;i<=2;i++){
				m_valueUpAni[i].p_Hidden();
				// A stat whose stored old addon had already reached its maximum gets no number
				// shown.
				if(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("StrengOldAddonHP")>=m_HPMax) m_imgValueAdd[0].p_Hidden();
				if(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("StrengOldAddonATK")>=m_ATKMax) m_imgValueAdd[1].p_Hidden();
				if(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("StrengOldAddonINTL")>=m_INTLMax) m_imgValueAdd[2].p_Hidden();

				// The amount shown is the step amount capped by the room left. Example: maximum
				// 100 with an old addon of 85 leaves 15, which is below 30, so 15 is drawn instead
				// of 30.
				if(m_HPMax-GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("StrengOldAddonHP")<m_upValues[0]){
					p_SetNumGroup(m_imgValueAdd[0],m_HPMax-GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("StrengOldAddonHP"));
				}else {
					p_SetNumGroup(m_imgValueAdd[0], m_upValues[0]);
				}
				if(m_ATKMax-GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("StrengOldAddonATK")<m_upValues[1]){
					p_SetNumGroup(m_imgValueAdd[1],m_ATKMax-GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("StrengOldAddonATK"));
				}else {
					p_SetNumGroup(m_imgValueAdd[1], m_upValues[1]);
				}
				if(m_INTLMax-GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("StrengOldAddonINTL")<m_upValues[2]){
					p_SetNumGroup(m_imgValueAdd[2],m_INTLMax-GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("StrengOldAddonINTL"));
				}else {
					p_SetNumGroup(m_imgValueAdd[2], m_upValues[2]);
				}
				// Snaps each group with no duration to the right of its stat row, at the same y
				// offsets used for the rows in p_OnInit.
				m_imgValueAdd[i].p_TransMove2(m_left+650,m_top+value[i],0,true);
			}

		}
		return 0;
	}
	// 保存洗练
	public final int p_OnReceiveSaveHeroTraining2(String key,String msg){
		p_SetWaitingState2(false);
		if(msg.length()!=0){
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error", key, msg,false
				), 2000, 0, 100);
			return 0;
		}
		else {
			p_UpdateProgress();
			p_DiscardProperty();
			p_UpdateView();
			p_OnResult(true);
			for(int i=0;i<=2;i++){
				m_imgValueAdd[i].p_Hidden();
				m_valueUpAni[i].p_Hidden();
			}

			m_HPNum = 0;
			m_ATKNum = 0;
			m_INTLNum = 0;
		}
		return 0;
	}

	/**
	 * True plays the success sequence (step 1); false plays the failure sequence (step 4), which
	 * p_OnFormUpdate later fades out through step 5.
	 */
	public final int p_OnResult(boolean success) {
		if(success) p_RunAni(1);
		else p_RunAni(4);
		return 0;
	}

	@Override
	public final int p_OnSetFormEvent() {
		m_formEvent= new c_sHeroStrengthenEvent().m_sHeroStrengthenEvent_new();
		return 0;
	}

	@Override
	public final int p_OnSetWaitingState(boolean value) {
		m__waitingMask.p_Hidden();
		if (value) {
			m_btUseBP.p_SetBoundScale(0);
			m_btUseCP.p_SetBoundScale(0);
		}
		else {
			m_btUseBP.p_SetBoundScale(1.0f);
			m_btUseCP.p_SetBoundScale(1.0f);
		}
		return 0;
	}

	@Override
	public final int p_OnShow2() {
		return 0;
	}

	/**
	 * The CP price is a fixed config value, and the BP price grows with level. Example: level 10
	 * gives (10+50)*(10+16) = 60*26 = 1560. With skipUpdate true only the fields are recomputed,
	 * and no label or button is touched.
	 */
	public final int p_RefreshUiInfo(boolean skipUpdate) {
		m_priceCP=GameGlobals.g_gameconfig.m_Hero_Training_CP;
		m_priceBP=(m_hero.m_Level+50)*(m_hero.m_Level+16);
		if(!skipUpdate) {
			m_priceItemBP.p_SetValue4(String.valueOf(m_priceBP),1);
			m_priceItemCP.p_SetValue4(String.valueOf(m_priceCP),1);
			p_UpdateView();
		}
		return 0;
	}

	/**
	 * Sets up one animation step and records it with a start time. Step 0 hides everything. Step 1
	 * is success: the lights fade in over 200, and the result image grows from scale 0 at 40 below
	 * light 0. Steps 2 and 3 show the third light, then fade the success parts out while the
	 * number groups shrink toward m_left+590. Step 4 is failure, and step 5 fades the failure
	 * parts out.
	 */
	public final int p_RunAni(int value) {
		if(value==0){
			m_imgLight0.p_Hidden();
			m_imgLight1.p_Hidden();
			m_imgLight2.p_Hidden();
			m_imgLight3.p_Hidden();
			m_imgRetSuccess.p_Hidden();
			m_imgRetFailed.p_Hidden();
			m_valueUpAni[0].p_Hidden();
			m_valueUpAni[1].p_Hidden();
			m_valueUpAni[2].p_Hidden();
			m_imgValueAdd[0].p_Hidden();
			m_imgValueAdd[1].p_Hidden();
			m_imgValueAdd[2].p_Hidden();
		}
		else if(value==1){
			m_imgLight3.p_Hidden();
			m_imgRetFailed.p_Hidden();
			m_imgLight0.p_TransAlpha2(0.0F,0);
			m_imgLight1.p_TransAlpha2(0.0F,0);
			m_imgRetSuccess.p_SetScaleXY(0.0F,0.0F);
			m_imgRetSuccess.p_TransAlpha2(1.0F,0);
			m_imgRetSuccess.p_TransMove2(m_imgRetSuccess.m_x,m_imgLight0.m_y+40,0,true);
			m_imgLight0.p_Show();
			m_imgLight1.p_Show();
			m_imgRetSuccess.p_Show();
			for(int i=0;i<=2;i++){
				if(m_upValues[i]!=0){
					m_valueUpAni[i].p_Show();
				}
				else{
					m_valueUpAni[i].p_Hidden();
				}
				m_imgValueAdd[i].p_TransAlpha2(1.0F,0);
				m_imgValueAdd[i].p_SetScaleXY(1.0F,1.0F);
				m_imgValueAdd[i].p_Show();
			}
			m_imgLight0.p_TransAlpha2(1.0f,200);
			m_imgLight1.p_TransAlpha2(1.0f,200);
			m_imgRetSuccess.p_TransScale2(1.0F,1.0F,200);
			GameGlobals.g_mediamgr.p_PlaySnd("strengthens", -1, 0);
		}
        else if(value==2){
			m_imgLight2.p_TransAlpha2(0.5f,0);
			m_imgLight2.p_Show();
			m_imgLight2.p_TransAlpha2(1.0f,100);
		}
        else if(value==3){
			m_imgLight2.p_Hidden();
			m_imgLight0.p_TransAlpha2(0.0F,200);
			m_imgLight1.p_TransAlpha2(0.0F,200);
			m_imgRetSuccess.p_TransAlpha2(0.0F,200);
			m_imgRetSuccess.p_TransMove2(m_imgRetSuccess.m_x,m_imgLight0.m_y-40,200,true);
			for(int i=0;i<=2;i++){
				if(m_upValues[i]!=0){
					m_imgValueAdd[i].p_TransAlpha2(0.0F,200);
					m_imgValueAdd[i].p_TransMove2(m_left+590,m_imgValueAdd[i].m_y,200,true);
					m_imgValueAdd[i].p_TransScale2(0.0F,0.0F,200);
				}
			}
		}
		else if(value==4){
			m_imgLight0.p_Hidden();
			m_imgLight1.p_Hidden();
			m_imgLight2.p_Hidden();
			m_imgRetSuccess.p_Hidden();
			m_valueUpAni[0].p_Hidden();
			m_valueUpAni[1].p_Hidden();
			m_valueUpAni[2].p_Hidden();
			m_imgValueAdd[0].p_Hidden();
			m_imgValueAdd[1].p_Hidden();
			m_imgValueAdd[2].p_Hidden();
			m_imgLight3.p_TransAlpha2(0.0F,0);
			m_imgLight3.p_Show();
			m_imgRetFailed.p_TransAlpha2(1.0F,0);
			// The failed image is first placed 40 above light 0 and then bounces down to 40 below
			// it with an elastic ease over 700.
			m_imgRetFailed.p_TransMove2(m_imgRetFailed.m_x,m_imgLight0.m_y-40,0,true);
			m_imgRetFailed.p_Show();
			m_imgLight3.p_TransAlpha2(0.8F,200);
			m_imgRetFailed.p_TransMove(c_Tween.m_Elastic.m_EaseOut,m_imgRetFailed.m_x,m_imgLight0.m_y+40,700, true);
			GameGlobals.g_mediamgr.p_PlaySnd("strengthenf", -1, 0);
		}
        else if(value==5){
			m_imgLight3.p_TransAlpha2(0.0F,200);
			m_imgRetFailed.p_TransAlpha2(0.0F,200);
		}

		m_aniStep=value;
		// The start time comes from NativeTime, while p_OnFormUpdate compares it with the tick it
		// is passed, so both must share the same clock for the 800 wait to hold.
		m_aniStepStartTime=NativeTime.GetTickCount();
		return 0;
	}

	/**
	 * Replaces the group's contents with one image from frame set 366 (frame 10), followed by one
	 * image per decimal digit of the absolute value, laid left to right by width. Each digit's
	 * frame index is its numeric value. Example: -27 draws frame 10, then frame 2, then frame 7. A
	 * value of 0 leaves the group empty.
	 */
	public final int p_SetNumGroup(c_sGroup group,int num) {
		group.p_Clear2(); // 先删除之前的内容

		if(num!=0){
			c_sImage img0=bb_display.g_Display.p_NewImageFromSprite(group, 0, 0,m_strengthenRes,366,10);
			img0.p_SetReferencePoint(9);

			int x=0;
			x+=img0.m_width;
			m___text = String.valueOf(bb_math.g_Abs(num));
			for(int i=0;i<=m___text.length()-1;i++){
				int e=m___text.charAt(i) - '0';
				c_sImage img=bb_display.g_Display.p_NewImageFromSprite(group, x, 0,m_strengthenRes,366,e);
				img.p_SetReferencePoint(9);
				x+=img.m_width;
			}
		}

		return 0;
	}

	/**
	 * Can be called again: any existing light and result images are removed first. The light
	 * anchor defaults to the hero position (left+198, top+198). If the hero config has a non-zero
	 * X or Y, the anchor becomes X+x-162 and Y+y-355. Example: X 200, Y 300, left 100 and top 50
	 * give 336 and 193. A missing config is only logged, and the defaults are used.
	 */
	public final int p_UpdateHeroView(int heroNameId) {
		if(m_imgLight0 != null){ m_formView.p_Remove6(m_imgLight0);m_imgLight0 = null;}
		if(m_imgLight1 != null){ m_formView.p_Remove6(m_imgLight1);m_imgLight1 = null;}
		if(m_imgLight2 != null){ m_formView.p_Remove6(m_imgLight2);m_imgLight2 = null;}
		if(m_imgLight3 != null){ m_formView.p_Remove6(m_imgLight3);m_imgLight3 = null;}
		if(m_imgRetSuccess != null){ m_formView.p_Remove6(m_imgRetSuccess);m_imgRetSuccess = null;}
		if(m_imgRetFailed != null){ m_formView.p_Remove6(m_imgRetFailed);m_imgRetFailed = null;}
		int x=m_left+198;
		int y=m_top+198;
		int lightOffX=x;
		int lightOffY=y;
		String path;
		c_sHeroCfg config=GameGlobals.g_gameconfig.p_GetHeroCfg(heroNameId);
		if(config==null)GameGlobals.g_WriteLog("Error, not found hero cfg, nameId:"+String.valueOf(heroNameId));
		else if(config.m_X!=0||config.m_Y!=0){
			lightOffX=config.m_X+x-162;
			lightOffY=config.m_Y+y-215-140;
		}

		// The second light sits 140 below the anchor at 0.8 scale. Lights 0 to 2 are created
		// before the hero image, and light 3 and the result images after it.
		m_imgLight0=bb_display.g_Display.p_NewImageFromSprite(m_formView, lightOffX, lightOffY,m_strengthenRes,367,0);
		m_imgLight1=bb_display.g_Display.p_NewImageFromSprite(m_formView, lightOffX, lightOffY+140,m_strengthenRes,367,1);
		m_imgLight1.p_SetScaleXY(0.8F,0.8F);
		m_imgLight2=bb_display.g_Display.p_NewImageFromSprite(m_formView, lightOffX, lightOffY,m_strengthenRes,367,2);
		m_imgLight0.p_SetID(100);
		m_imgLight1.p_SetID(101);
		m_imgLight2.p_SetID(102);
		m_imgLight0.p_AddCallback(m_formEvent);
		m_imgLight1.p_AddCallback(m_formEvent);
		m_imgLight2.p_AddCallback(m_formEvent);

		path="sheetHero/"+String.valueOf(heroNameId)+".png";
		m_heroImage=bb_display.g_Display.p_NewImage(m_formView, x, y,path,0,0F);

		m_imgLight3=bb_display.g_Display.p_NewImageFromSprite(m_formView, lightOffX, lightOffY,m_strengthenRes,367,3);
		m_imgLight3.p_SetID(103);
		m_imgLight3.p_AddCallback(m_formEvent);

		// The result images come from the scene's language resource, so the game scene must be a
		// c_sGsMap for the cast to succeed.
		m_imgRetSuccess=bb_display.g_Display.p_NewImageFromSprite(m_formView,lightOffX,lightOffY+40,bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_resMgr.m_langRes,504,0);
		m_imgRetFailed=bb_display.g_Display.p_NewImageFromSprite(m_formView,lightOffX,lightOffY+40,bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_resMgr.m_langRes,504,1);

		m_imgLight0.p_Hidden();
		m_imgLight1.p_Hidden();
		m_imgLight2.p_Hidden();
		m_imgLight3.p_Hidden();
		m_imgRetSuccess.p_Hidden();
		m_imgRetFailed.p_Hidden();
		return 0;
	}

	/**
	 * Bars show each current addon against its maximum; they read the hero directly, so they
	 * reflect any change already applied to it.
	 */
	public final int p_UpdateProgress() {
		m_progressHP.p_SetPos(m_hero.m__AddonHP,m_HPMax,1);
		m_progressATK.p_SetPos(m_hero.m__AddonATK,m_ATKMax,1);
		m_progressINTL.p_SetPos(m_hero.m__AddonINTL,m_INTLMax,1);
		return 0;
	}

	/**
	 * Purchase buttons switch to their disabled twins only when all three stats are at maximum;
	 * one stat below maximum keeps both usable. Labels are clamped to the maximum, so an addon of
	 * 130 against 120 reads "120/120". The combat value is recomputed with arguments
	 * (false,false), which differ from the (true,false) used when the label was created.
	 */
	public final int p_UpdateView() {
		if(m_hero.m__AddonHP>=m_HPMax
			&&m_hero.m__AddonATK>=m_ATKMax
			&&m_hero.m__AddonINTL>=m_INTLMax){
			m_btUseBP.p_Hidden();
			m_btUseCP.p_Hidden();
			m_btUseCPDisable.p_Show();
			m_btUseBPDisable.p_Show();
		}
		else{
			m_btUseBP.p_Show();
			m_btUseCP.p_Show();
			m_btUseCPDisable.p_Hidden();
			m_btUseBPDisable.p_Hidden();
		}

		if(m_hero.m__AddonHP>=m_HPMax)m__text=String.valueOf(m_HPMax)+"/"+String.valueOf(m_HPMax);
		else m__text=String.valueOf(m_hero.m__AddonHP)+"/"+String.valueOf(m_HPMax);
		m_lbHPAddon.p_SetValue(m__text);

		if(m_hero.m__AddonATK>=m_ATKMax)m__text=String.valueOf(m_ATKMax)+"/"+String.valueOf(m_ATKMax);
		else m__text=String.valueOf(m_hero.m__AddonATK)+"/"+String.valueOf(m_ATKMax);
		m_lbATKAddon.p_SetValue(m__text);

		if(m_hero.m__AddonINTL>=m_INTLMax)m__text=String.valueOf(m_INTLMax)+"/"+String.valueOf(m_INTLMax);
		else m__text=String.valueOf(m_hero.m__AddonINTL)+"/"+String.valueOf(m_INTLMax);
		m_lbINTLAddon.p_SetValue(m__text);

		m_lbCombat.p_SetTextValue(String.valueOf(m_hero.p_CalCombatVal(false,false)));

		return 0;
	}

}
