/*
 * A hero detail card built on c_sDesCard. p_OnInit creates four stat rows (HP, ATK, INTL, BRK),
 * each with a value item, an addon label and a max label, plus an EXP bar, an EP bar and a
 * sideways-scrolling skill layer with six skill slots and left and right arrow buttons.
 * p_UpdateHero3, or p_UpdateHero2 by ID, fills these widgets from a hero by looking each row up by
 * key, so p_OnInit must run first. Drag, click and move-end callbacks from the skill layer (612)
 * and the arrows (610, 611) keep the arrows matched to the scroll position. Subclasses hook in
 * through p_OnHeroDesInit, p_OnHeroDesDiscard and p_OnUpdateHero.
 */
package com.prinozo.mjwy;

class c_sHeroDesCard extends c_sDesCard{
	c_sHero m_hero;
	/**
	 * Maps each stat key in m_kvKeys to its value item; p_UpdateHero3 finds rows here by key.
	 */
	c_StringMap13 m_detailMap;
	/**
	 * Scratch string, rebuilt for each stat's addon label during an update.
	 */
	String m__text;
	/**
	 * Addon and max labels, keyed by the same stat keys as m_detailMap.
	 */
	c_StringMap15 m_addonLbMap;
	c_StringMap15 m_maxLbMap;
	c_sProgressBar m_expBar;
	c_sProgressBar m_epBar;

	c_sLayer m_skillBox;
	c_sCardSkill[] m_cardSkills;
	/**
	 * Passed to every skill slot when p_OnInit creates it, so it must be set before p_OnInit runs.
	 */
	boolean m_tipEnable;
	c_sImage m_skillBg;
	c_sSpriteResource m_skillIconRes;

	/**
	 * Parallel arrays indexed by stat row; p_OnInit reads indices 0 to 3, one for each key in
	 * m_kvKeys.
	 */
	String[] m_kvDefaultVal;
	int[] m_kvBgTag;
	String[] m_kvKeys;

	c_sButton m_btSkillLArrow;
	c_sButton m_btSkillRArrow;

	public c_sHeroDesCard(){
		super();
		this.m_hero=null;
		this.m_detailMap=new c_StringMap13().m_StringMap_new();
		this.m__text="";
		this.m_addonLbMap=new c_StringMap15().m_StringMap_new();
		this.m_maxLbMap=new c_StringMap15().m_StringMap_new();
		this.m_expBar=null;
		this.m_epBar=null;
		this.m_skillBox=null;
		this.m_cardSkills=new c_sCardSkill[0];
		this.m_tipEnable=true;
		this.m_skillBg=null;
		this.m_skillIconRes=null;
		this.m_kvDefaultVal=new String[]{"----", "----", "----", "----"};
		this.m_kvBgTag=new int[]{6, 6, 6, 6, -1, -1};
		this.m_kvKeys=new String[]{"HP", "ATK", "INTL", "BRK"};
		this.m_btSkillLArrow=null;
		this.m_btSkillRArrow=null;
	}
	/**
	 * Chained after construction and returns this, so creation and setup fit in one expression.
	 */
	public final c_sHeroDesCard m_sHeroDesCard_new(){
		super.m_sDesCard_new();
		return this;
	}
	/**
	 * Hook for subclasses, called as the last step of p_OnInit; the default does nothing.
	 */
	public int p_OnHeroDesInit(){
		return 0;
	}
	/**
	 * Hook for subclasses, called first in p_OnDiscard while every widget still exists.
	 */
	public int p_OnHeroDesDiscard(){
		return 0;
	}
	// Shows each skill scroll arrow only while the skill box can still scroll that way.
	public final int p_FixArrow(){
		boolean l_l;
		boolean l_r;
		// If layer and view widths differ by under 4 pixels there is nothing to scroll, so both
		// arrows are hidden.
		if(bb_math.g_Abs(this.m_skillBox.m_layerWidth-this.m_skillBox.m_viewWidth)<4){
			if(this.m_btSkillLArrow.p_IsVisible()){
				this.m_btSkillLArrow.p_Hidden();
			}
			if(this.m_btSkillRArrow.p_IsVisible()){
				this.m_btSkillRArrow.p_Hidden();
			}
		}else{
			l_l=true;
			l_r=true;
			// m_x is 0 at the left end and reaches viewWidth - layerWidth at the right end, with 4
			// pixels of slack; for a 644-wide layer in a 328 view the right arrow hides once m_x
			// drops below -312.
			if(this.m_skillBox.m_x>=-4){
				l_l=false;
			}else if(this.m_skillBox.m_x<-this.m_skillBox.m_layerWidth+this.m_skillBox.m_viewWidth+4){
				l_r=false;
			}
			// Show or Hidden is called only when the visibility actually has to change.
			if(this.m_btSkillLArrow.p_IsVisible()!=l_l){
				if(l_l){
					this.m_btSkillLArrow.p_Show();
				}else{
					this.m_btSkillLArrow.p_Hidden();
				}
			}
			if(this.m_btSkillRArrow.p_IsVisible()!=l_r){
				if(l_r){
					this.m_btSkillRArrow.p_Show();
				}else{
					this.m_btSkillRArrow.p_Hidden();
				}
			}
		}
		return 0;
	}
	/**
	 * Takes the skill icon sprites from the owning c_sCardsBagForm; p_OnInit calls this first so
	 * the skill slots receive them.
	 */
	public int p_SetImageRes(){
		this.m_skillIconRes=bb_std_lang.as(c_sCardsBagForm.class,this.m_form).m_skillIconRes;
		return 0;
	}
	@Override
	public final int p_OnInit(){
		c_sKVItem l_kv=null;
		int l_x=300;
		int l_y=26;
		c_sTextfield l_lb=null;
		c_sCardSkill l_skill=null;
		this.p_SetImageRes();
		// Skill background is centred on the same point as the skill layer created below.
		this.m_skillBg=bb_display.g_Display.p_NewImage(this.m_contentGroup,this.m_panel_left+this.m_panel_width/2,this.m_panel_top+330,"sheetCard/card_des_0008.png",0,0);
		// Stat rows start at y 26 and step 42: 26, 68, 110, 152.
		for(int l_i=0;l_i<=3;l_i=l_i+1){
			l_kv=new c_sKVItem().m_sKVItem_new();
			l_kv.p_Init34(this.m_contentGroup,this.m_panel_left+l_x,this.m_panel_top+l_y,"",this.m_kvDefaultVal[l_i],-202,null,this.m_kvBgTag[l_i],-124,0,-1,-1,0,0);
			GameGlobals.g_gameconfig.m_valueColor.p_CopyTo(l_kv.m_lbValue.m_color);
			l_kv.p_SetCaption(GameGlobals.g_langmgr.p_Get3("UI","HeroProperty",this.m_kvKeys[l_i],false),5,90,32,34);
			this.m_detailMap.p_Add43(this.m_kvKeys[l_i],l_kv);
			// The addon label sits at the value item's position and the max label 90 pixels to its
			// left.
			l_lb=bb_display.g_Display.p_NewTextfield(this.m_contentGroup,l_kv.m_x+0,l_kv.m_y,GameGlobals.g_game.m_fontS,"",200,38,33);
			GameGlobals.g_gameconfig.m_warnColor.p_CopyTo(l_lb.m_color);
			l_lb.p_SetReferencePoint(9);
			this.m_addonLbMap.p_Add68(this.m_kvKeys[l_i],l_lb);
			l_lb=bb_display.g_Display.p_NewTextfield(this.m_contentGroup,l_kv.m_x-90,l_kv.m_y,GameGlobals.g_game.m_fontS,"",200,38,33);
			GameGlobals.g_gameconfig.m_warnColor.p_CopyTo(l_lb.m_color);
			l_lb.p_SetReferencePoint(9);
			this.m_maxLbMap.p_Add68(this.m_kvKeys[l_i],l_lb);
			l_y=l_y+42;
		}
		this.m_expBar=new c_sProgressBar().m_sProgressBar_new();
		// The bars carry the 42-pixel spacing on, at 194 and 236.
		this.m_expBar.p_Init36(this.m_contentGroup,this.m_panel_left+l_x,this.m_panel_top+194,0,null);
		l_lb=bb_display.g_Display.p_NewTextfield(this.m_expBar.m_group,-204,0,GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","HeroProperty","EXP",false),90,32,34);
		l_lb.p_SetReferencePoint(5);
		l_y=l_y+42;
		this.m_epBar=new c_sProgressBar().m_sProgressBar_new();
		this.m_epBar.p_Init36(this.m_contentGroup,this.m_panel_left+l_x,this.m_panel_top+236,1,null);
		l_lb=bb_display.g_Display.p_NewTextfield(this.m_epBar.m_group,-204,0,GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","HeroProperty","EP",false),90,32,34);
		l_lb.p_SetReferencePoint(5);
		l_y=l_y+42;
		l_y=this.m_panel_top+316;
		this.m_skillBox=new c_sLayer().m_sLayer_new();
		// The skill layer goes directly after the card's own layer in the scene list, or after the
		// form's cards view when the card has no layer.
		if(this.m_layer==null){
			GameGlobals.g_game.m_gameScene.m_layerList.p_InsertAfter(this.m_form.m_cardsView,this.m_skillBox);
		}else{
			GameGlobals.g_game.m_gameScene.m_layerList.p_InsertAfter(this.m_layer,this.m_skillBox);
		}
		// A 328x120 view centred on the background, over 644-pixel-wide content.
		this.m_skillBox.p_CreateLayer2(GameGlobals.g_game.m_gameScene,this.m_group.m_x+this.m_panel_left+this.m_panel_width/2-328/2,this.m_group.m_y+this.m_panel_top+330-120/2,328,120,644,120,4);
		// Page width 104 matches the spacing of the skill slots.
		this.m_skillBox.p_SetPage(104,120);
		this.m_skillBox.p_AddCallback(this);
		// ID 612 is what p_OnDrag and p_OnTransMoveEnd test for.
		this.m_skillBox.p_SetID(612);
		this.m_cardSkills=new c_sCardSkill[6];
		for(int l_i=0;l_i<=5;l_i=l_i+1){
			// Slot i is centred at i*104+62, so slot 5 sits at 582.
			this.m_cardSkills[l_i]=new c_sCardSkill().m_sCardSkill_new(this.m_skillBox,l_i*104+40+22+0,60,this.m_skillIconRes,false,this.m_tipEnable);
			// Slots get the form and the tip layer only when the card belongs to a form.
			if(this.m_form!=null){
				l_skill=this.m_cardSkills[l_i];
				l_skill.m_form=bb_std_lang.as(c_sCardsBagForm.class,this.m_form);
				l_skill.m_tipAferLayer=this.m_form.m_cardsViewTopLayer;
			}
		}
		this.m_btSkillLArrow=GameGlobals.g_game.p_NewButton2(this.m_contentGroup,"btLeftArrow",this.m_panel_left+84,this.m_panel_top+330,bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_resMgr.m_cardRes,310,0,1,null,"",0,null);
		this.m_btSkillLArrow.p_SetID(610);
		this.m_btSkillLArrow.p_AddCallback(this);
		// Starts the pulse: p_OnTransAlphaEnd keeps toggling the alpha between 0.5 and 1.
		this.m_btSkillLArrow.p_TransAlpha2(0.5f,500);
		this.m_btSkillRArrow=GameGlobals.g_game.p_NewButton2(this.m_contentGroup,"btLeftArrow",this.m_panel_left+450,this.m_panel_top+330,bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_resMgr.m_cardRes,310,0,1,null,"",0,null);
		this.m_btSkillRArrow.p_SetID(611);
		this.m_btSkillRArrow.p_AddCallback(this);
		// Both arrows use the "btLeftArrow" image; this one is mirrored to point right.
		this.m_btSkillRArrow.p_FlipH();
		this.m_btSkillRArrow.p_TransAlpha2(0.5f,500);
		this.p_OnHeroDesInit();
		return 0;
	}
	@Override
	public final int p_OnDiscard(){
		c_ValueEnumerator29 l_kvEnumerator=null;
		c_sKVItem l_obj=null;
		c_ValueEnumerator46 l_lbEnumerator=null;
		c_sTextfield l_label=null;
		c_sCardSkill[] l_skills=null;
		int l_i=0;
		c_sCardSkill l_skill=null;
		// The subclass hook runs before anything is released.
		this.p_OnHeroDesDiscard();
		l_kvEnumerator=this.m_detailMap.p_Values().p_ObjectEnumerator();
		while(l_kvEnumerator.p_HasNext()){
			l_obj=l_kvEnumerator.p_NextObject();
			l_obj.p_Discard();
		}
		this.m_detailMap.p_Clear2();
		// The maps are nulled after clearing, so a later p_UpdateHero3 cannot look up rows.
		this.m_detailMap=null;
		l_lbEnumerator=this.m_addonLbMap.p_Values().p_ObjectEnumerator();
		while(l_lbEnumerator.p_HasNext()){
			l_label=l_lbEnumerator.p_NextObject();
			l_label.p_Discard();
		}
		this.m_addonLbMap.p_Clear2();
		this.m_addonLbMap=null;
		l_lbEnumerator=this.m_maxLbMap.p_Values().p_ObjectEnumerator();
		while(l_lbEnumerator.p_HasNext()){
			l_label=l_lbEnumerator.p_NextObject();
			l_label.p_Discard();
		}
		this.m_maxLbMap.p_Clear2();
		this.m_maxLbMap=null;
		if(this.m_expBar!=null){
			this.m_expBar.p_Discard();
			this.m_expBar=null;
		}
		if(this.m_epBar!=null){
			this.m_epBar.p_Discard();
			this.m_epBar=null;
		}
		if(this.m_skillBg!=null){
			this.m_skillBg.p_Discard();
		}
		if(this.m_btSkillLArrow!=null){
			this.m_btSkillLArrow.p_Discard();
		}
		if(this.m_btSkillRArrow!=null){
			this.m_btSkillRArrow.p_Discard();
		}
		l_skills=this.m_cardSkills;
		for(l_i=0;l_i<bb_std_lang.length(l_skills);l_i=l_i+1){
			l_skill=l_skills[l_i];
			l_skill.p_Discard();
		}
		// The array is emptied so another discard pass loops over nothing.
		this.m_cardSkills=new c_sCardSkill[0];
		// The layer is released after the skill slots it holds.
		if(this.m_skillBox!=null){
			this.m_skillBox.p_Discard();
		}
		return 0;
	}
	@Override
	public final int p_OnDrag(c_sObject p_sender,int p_x,int p_y,int p_xSpeed,int p_ySpeed,int p_pointID){
		if(p_sender.m_id==612){
			this.p_FixArrow();
		}
		return 0;
	}
	public int p_OnUpdateHero(c_sHero p_hero){
		return 0;
	}
	public final int p_UpdateHero3(c_sHero p_hero){
		int l_maxHP=0;
		int l_maxATK=0;
		int l_maxInt=0;
		int l_rare=0;
		int l_addon=0;
		c_sKVItem l_kv=null;
		boolean l_emptyCard=false;
		// The EXP bar gets 4 when the same hero is shown again and 1 when the hero changes.
		int l_effectCode=4;
		if(this.m_hero!=p_hero){
			l_effectCode=1;
		}
		// Stored even when null; a null hero leaves every widget unchanged.
		this.m_hero=p_hero;
		if(p_hero!=null){
			// Holds the length of the hero EXP table, which is passed as the second argument to
			// p_GetHeroStrengthenMax.
			l_rare=bb_std_lang.length(GameGlobals.g_gameconfig.m_HeroExpTable);
			l_maxHP=GameGlobals.g_gameconfig.p_GetHeroStrengthenMax(p_hero.m_cfg.m_HP,l_rare,p_hero.m_cfg.m_Rare,1);
			l_maxATK=GameGlobals.g_gameconfig.p_GetHeroStrengthenMax(p_hero.m_cfg.m_ATK,l_rare,p_hero.m_cfg.m_Rare,2);
			l_maxInt=GameGlobals.g_gameconfig.p_GetHeroStrengthenMax(p_hero.m_cfg.m_INTL,l_rare,p_hero.m_cfg.m_Rare,3);
			// FindNode assumes the key was added by p_OnInit.
			l_kv=this.m_detailMap.p_FindNode("HP").p_Value();
			l_kv.p_SetValue4(String.valueOf(p_hero.m_HP),-1);
			GameGlobals.g_gameconfig.m_valueColor.p_CopyTo(l_kv.m_lbValue.m_color);
			l_addon=p_hero.p_AddonHP(l_emptyCard);
			// An addon of 12 gives "+ 12 " followed by the localized suffix; a zero addon clears
			// the label.
			if(l_addon!=0){
				this.m__text="+ "+String.valueOf(l_addon)+" "+GameGlobals.g_langmgr.p_Get3("UI","CardsBag","AddonAttribExt",false);
			}else{
				this.m__text="";
			}
			this.m_addonLbMap.p_FindNode("HP").p_Value().p_SetValue(this.m__text);
			// A maximum of 300 is shown as "/ 300".
			this.m_maxLbMap.p_FindNode("HP").p_Value().p_SetValue("/ "+String.valueOf(l_maxHP));
			l_kv=this.m_detailMap.p_FindNode("ATK").p_Value();
			l_kv.p_SetValue4(String.valueOf(p_hero.m_ATK),-1);
			GameGlobals.g_gameconfig.m_valueColor.p_CopyTo(l_kv.m_lbValue.m_color);
			l_addon=p_hero.p_AddonATK(l_emptyCard);
			if(l_addon!=0){
				this.m__text="+ "+String.valueOf(l_addon)+" "+GameGlobals.g_langmgr.p_Get3("UI","CardsBag","AddonAttribExt",false);
			}else{
				this.m__text="";
			}
			this.m_addonLbMap.p_FindNode("ATK").p_Value().p_SetValue(this.m__text);
			this.m_maxLbMap.p_FindNode("ATK").p_Value().p_SetValue("/ "+String.valueOf(l_maxATK));
			l_kv=this.m_detailMap.p_FindNode("INTL").p_Value();
			l_kv.p_SetValue4(String.valueOf(p_hero.m_INTL),-1);
			GameGlobals.g_gameconfig.m_valueColor.p_CopyTo(l_kv.m_lbValue.m_color);
			l_addon=p_hero.p_AddonINTL(l_emptyCard);
			if(l_addon!=0){
				this.m__text="+ "+String.valueOf(l_addon)+" "+GameGlobals.g_langmgr.p_Get3("UI","CardsBag","AddonAttribExt",false);
			}else{
				this.m__text="";
			}
			this.m_addonLbMap.p_FindNode("INTL").p_Value().p_SetValue(this.m__text);
			this.m_maxLbMap.p_FindNode("INTL").p_Value().p_SetValue("/ "+String.valueOf(l_maxInt));
			l_kv=this.m_detailMap.p_FindNode("BRK").p_Value();
			l_kv.p_SetValue4(String.valueOf(p_hero.p_GetBRK()),-1);
			GameGlobals.g_gameconfig.m_valueColor.p_CopyTo(l_kv.m_lbValue.m_color);
			// The BRK addon is fixed at 0, so its label is always cleared and no max label is set
			// for it.
			l_addon=0;
			if(l_addon>0){
				this.m__text="+ "+String.valueOf(l_addon)+" "+GameGlobals.g_langmgr.p_Get3("UI","CardsBag","AddonAttribExt",false);
			}else{
				this.m__text="";
			}
			this.m_addonLbMap.p_FindNode("BRK").p_Value().p_SetValue(this.m__text);
			this.m_expBar.p_SetPos(p_hero.m_EXP,GameGlobals.g_gameconfig.p_GetHeroExp(p_hero.m_Level,p_hero.m_Rare),l_effectCode);
			this.m_epBar.p_SetPos(p_hero.p_GetEP(),p_hero.p_GetEPMax(),1);
			// Returns the skill layer to its left end at once (time 0) before the slots are
			// refilled.
			this.m_skillBox.p_TransMove2(0,0,0,true);
			for(int l_i=0;l_i<=5;l_i=l_i+1){
				// With 3 skill slots, slots 0 to 2 show the hero's skills and slots 3 to 5 get -1
				// values, with 4, 5 and 6 as the fourth argument.
				if(l_i<p_hero.m_SkillSlotCnt){
					this.m_cardSkills[l_i].p_UpdateSkill2(p_hero.m_Skills[l_i],p_hero.m_SkillsLevel[l_i],p_hero.m_SkillsEXP[l_i],0,-1,-1);
				}else{
					this.m_cardSkills[l_i].p_UpdateSkill2(-1,-1,-1,l_i+1,-1,-1);
				}
			}
			this.p_OnUpdateHero(p_hero);
		}
		return 0;
	}
	public final int p_UpdateHero2(int p_heroID){
		c_sHero l_hero=null;
		// Whatever the cards bag returns, null included, is passed on to p_UpdateHero3.
		l_hero=GameGlobals.g_gamecity.m_CardsBag.p_FindHero(p_heroID);
		this.p_UpdateHero3(l_hero);
		return 0;
	}
	public final int p_Switch2Hero(){
		this.m_expBar.p_Show();
		this.m_epBar.p_Show();
		this.m_skillBox.p_Show();
		this.m_btSkillLArrow.p_Show();
		this.m_btSkillRArrow.p_Show();
		this.m_skillBg.p_Show();
		// Must come after the Show calls, because they make both arrows visible even when the
		// layer cannot scroll.
		this.p_FixArrow();
		return 0;
	}
	// 611/610 scroll the skill box by one page, 620 toggles the hero details.
	@Override
	public final int p_OnClick(c_sObject p_sender,int p_x,int p_y,int p_pointID){
		boolean l_handle=false;
		int l_x=0;
		int l_y=0;
		int l_w=0;
		int l_num=0;
		if(p_sender.m_id==611){
			l_x=this.m_skillBox.m_x;
			l_y=this.m_skillBox.m_y;
			// Scrolling stops at the rightmost offset, viewWidth - width; with width 644 and view
			// 328, x = -260 would move to -364 and is clamped to -316.
			l_w=-this.m_skillBox.m_width+this.m_skillBox.m_viewWidth;
			l_num=104;
			l_num=l_x-l_num;
			if(l_num<l_w){
				l_num=l_w;
			}
			// When the move ends, p_OnTransMoveEnd calls p_FixArrow again.
			this.m_skillBox.p_TransMove2(l_num,l_y,150,true);
			l_handle=true;
		}else if(p_sender.m_id==610){
			l_x=this.m_skillBox.m_x;
			l_y=this.m_skillBox.m_y;
			l_num=104;
			l_num=l_x+l_num;
			// Scrolling stops at offset 0, the left end.
			if(l_num>0){
				l_num=0;
			}
			this.m_skillBox.p_TransMove2(l_num,l_y,150,true);
			l_handle=true;
		}else{
			l_handle=false;
			if(p_sender.m_id==620){
				// While 620 is checked, every hero-only widget is hidden; unchecking brings them
				// back through p_Switch2Hero.
				if(p_sender.m_checked){
					this.m_expBar.p_Hidden();
					this.m_epBar.p_Hidden();
					this.m_skillBox.p_Hidden();
					this.m_btSkillLArrow.p_Hidden();
					this.m_btSkillRArrow.p_Hidden();
					this.m_skillBg.p_Hidden();
				}else{
					this.p_Switch2Hero();
				}
				l_handle=true;
			}
		}
		// Returns 1 only for the three IDs handled above.
		return l_handle?1:0;
	}
	@Override
	public final int p_OnTransMoveEnd(c_sObject p_sender){
		if(p_sender.m_id==612){
			this.p_FixArrow();
		}
		return 0;
	}
	@Override
	public final int p_OnTransAlphaEnd(c_sObject p_sender){
		if(p_sender.m_id==610 || p_sender.m_id==611){
			// Alpha is compared with exactly 1 to pick which way the next fade goes.
			if(p_sender.m_color.m_a==1){
				p_sender.p_TransAlpha2(0.5f,500);
			}else{
				p_sender.p_TransAlpha2(1,500);
			}
		}
		return 0;
	}
	@Override
	public final int p_OnLoop(int p_delta){
		// Only the EXP bar gets per-frame ticks.
		if(this.m_expBar!=null){
			this.m_expBar.p_OnLoop(p_delta);
		}
		return 0;
	}
	@Override
	public final int p_OnDesTransMove(int p_toX,int p_toY,int p_time){
		if(this.m_skillBox!=null){
			// The skill layer is moved on its own, to the same panel-relative centre used in
			// p_OnInit, with p_toX and p_toY in place of the group origin.
			this.m_skillBox.p_TransPosition(this.m_panel_left+p_toX+this.m_panel_width/2-328/2,this.m_panel_top+p_toY+330-120/2,p_time,true);
		}
		return 0;
	}
	@Override
	public final int p_OnDesTransAlpha(float p_alpha,int p_time){
		if(this.m_skillBox!=null){
			this.m_skillBox.p_TransAlpha2(p_alpha,p_time);
		}
		return 0;
	}
	@Override
	public final int p_OnDesShow(){
		this.p_Switch2Hero();
		return 0;
	}
	@Override
	public final int p_OnDesHidden(){
		// Only the skill layer is hidden here.
		this.m_skillBox.p_Hidden();
		return 0;
	}
}
