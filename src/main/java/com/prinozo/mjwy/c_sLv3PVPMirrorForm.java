/*
 * Builds a centered PVP dialog that shows the opponent's mirror army. p_OnInit lays out the
 * background, title, close and choose-army buttons, an explanation box, a framed army area and a
 * fight-value row. It then calls p_CreateMirrorArmy, which places one mini hero card and name
 * plate per mirror hero inside that frame. The frame images and m_top set by p_OnInit are read by
 * p_CreateMirrorArmy, so the layout must exist before the army is built. Button clicks go to the
 * event object installed by p_OnSetFormEvent, and p_OnDiscard releases the images, cards and name
 * lists.
 */
package com.prinozo.mjwy;

import java.util.ArrayList;

class c_sLv3PVPMirrorForm extends c_sLv2BaseForm{
	c_sImage m_armyinfoBg=null;
	c_sButton m_choosearmyBtn=null;
	c_sMiniHeroCard m_heroCard=null;
	/**
	 * Holds every hero card except the most recent one, which stays in m_heroCard, so both must be
	 * discarded together.
	 */
	ArrayList<c_sMiniHeroCard> m_heroCardList=new ArrayList<c_sMiniHeroCard>();
	c_sArmyGroup m_armyGroup=null;
	c_sImage m__bg=null;	
	c_sImage m_frameTop=null;
	c_sImage m_frameBottom=null;
	c_sImage m_frameLeft=null;
	c_sImage m_frameRight=null;
	c_sImage m_textinfoBg=null;
	c_sImage m_fightvalBg=null;
	c_sImage m_imgline=null;
	/**
	 * Name plate backgrounds, one per hero; rebuilt on each p_CreateMirrorArmy and set to null by
	 * p_OnDiscard.
	 */
	c_List60 m_heroNameBgList=new c_List60().m_List_new();
	c_List51 m_heroNameList=new c_List51().m_List_new();
	c_sButton m_mirroroverBtn=null;
	/**
	 * m_left and m_top are the top-left corner of m__bg, set in p_OnInit and used as the origin
	 * for most layout positions.
	 */
	int m_left=0;
	int m_top=0;
	c_sTextfield m_textFightVal=null;
	public final c_sLv3PVPMirrorForm m_sLv3PVPMirrorForm_new(){
		super.m_sLv2BaseForm_new();
		this.m_nameId=122;
		return this;
	}
	/**
	 * Discards the previous cards and name plates first, so repeated calls do not stack
	 * duplicates, then lays out the heroes of GameGlobals.g_gamecity.m_PVPMirrorHeros from left to
	 * right. It reads m_frameLeft, m_frameRight, m__bg and m_textFightVal from p_OnInit and walks
	 * the name lists, which p_OnDiscard sets to null, so it cannot run after discard.
	 */
	public final int p_CreateMirrorArmy(){
		//创建对方镜像军团
		for (c_sMiniHeroCard card : this.m_heroCardList){card.p_Discard();}
		this.m_heroCardList.clear();
		if (this.m_heroCard!=null){this.m_heroCard.p_Discard();this.m_heroCard=null;}
		c_Enumerator52 r_j=this.m_heroNameBgList.p_ObjectEnumerator();
		while(r_j.p_HasNext()){
			c_sImage namebg=r_j.p_NextObject();
			namebg.p_Discard();			
		}
		this.m_heroNameBgList.p_Clear2();
		c_Enumerator53 r_k=this.m_heroNameList.p_ObjectEnumerator();
		while(r_k.p_HasNext()){
			c_sTextfield text=r_k.p_NextObject();
			text.p_Discard();			
		}
		this.m_heroNameList.p_Clear2();
		// The slot spacing is a fifth of the inner frame width, and the first slot sits two
		// spacings left of screen center, so five heroes are centered. For example, frames at x
		// 100 and 700 with width 10 give (600-20)/5=116, and on an 800-wide display the slots fall
		// at 168, 284, 400, 516 and 632.
		float disSpace=(this.m_frameRight.m_x-this.m_frameLeft.m_x-this.m_frameLeft.m_width*2)/5;
		float initx=bb_display.g_Display.m_width/2-2*disSpace;
		float inity=(float)bb_display.g_Display.m_height*0.55f;
		c_List21 mirroheros=GameGlobals.g_gamecity.m_PVPMirrorHeros;
		// With no mirror heroes nothing is created and the fight value is not touched here;
		// p_OnInit sets it afterwards anyway.
		if (mirroheros!=null){
			this.m_textFightVal.p_SetValue(String.valueOf(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("PVPMyFightVal")));
			for (int i=0;i<mirroheros.p_Count();i++){
				c_sHero hero=mirroheros.p_Get2(i);
				// The previous card moves into the list before a new one is made, so after the
				// loop the last hero's card is held only by m_heroCard.
				if (this.m_heroCard!=null){this.m_heroCardList.add(this.m_heroCard);}
				this.m_heroCard=new c_sMiniHeroCard().m_sMiniHeroCard_new(1);
				this.m_heroCard.p_Init50(this.m__topBgGroup, hero, 0);
				this.m_heroCard.p_TransMove5((int)initx,(int)inity,0);
				// Name plates share their card's x and sit at 74% of the background height below
				// m_top.
				c_sImage namebg=bb_display.g_Display.p_NewImageFromSprite(this.m__topBgGroup, (int)initx,(int)(this.m_top+this.m__bg.m_height*0.74f) , GameGlobals.g_game.m_gameScene.m_baseResource, 417, 1);
				namebg.p_SetReferencePoint(1);
				this.m_heroNameBgList.p_AddLast60(namebg);
				c_sTextfield texthero = bb_display.g_Display.p_NewTextfield(this.m__topBgGroup,(int)initx,(int)(this.m_top+this.m__bg.m_height*0.74f), GameGlobals.g_game.m_fontM, hero.m_cfg.m_Name, namebg.m_width, namebg.m_height, 36 );
				texthero.p_SetReferencePoint(1);
				initx+=disSpace;
			}
		}
		return 0;
	}
	@Override
	public final int p_OnDiscard(){
		if (this.m_heroCard!=null){this.m_heroCard.p_Discard();this.m_heroCard=null;}
		for (c_sMiniHeroCard card : this.m_heroCardList){card.p_Discard();}
		this.m_heroCardList.clear();
		if (this.m_armyGroup!=null){this.m_armyGroup.p_Discard();this.m_armyGroup=null;}
		if (this.m__bg!=null){this.m__bg.p_Discard();this.m__bg=null;}
		if (this.m_frameTop!=null){this.m_frameTop.p_Discard();this.m_frameTop=null;}
		if (this.m_frameBottom!=null){this.m_frameBottom.p_Discard();this.m_frameBottom=null;}
		if (this.m_frameLeft!=null){this.m_frameLeft.p_Discard();this.m_frameLeft=null;}
		if (this.m_frameRight!=null){this.m_frameRight.p_Discard();this.m_frameRight=null;}
		if (this.m_textinfoBg!=null){this.m_textinfoBg.p_Discard();this.m_textinfoBg=null;}
		if (this.m_armyinfoBg!=null){this.m_armyinfoBg.p_Discard();this.m_armyinfoBg=null;}
		if (this.m_fightvalBg!=null){this.m_fightvalBg.p_Discard();}
		if (this.m_imgline!=null){this.m_imgline.p_Discard();}
		// Both name lists are nulled after clearing, which is why they are null-checked here.
		if (this.m_heroNameBgList!=null){
			c_Enumerator52 r_k=this.m_heroNameBgList.p_ObjectEnumerator();
			while(r_k.p_HasNext()){
				c_sImage heroName=r_k.p_NextObject();
				heroName.p_Discard();
			}
			this.m_heroNameBgList.p_Clear2();
			this.m_heroNameBgList=null;
		}
		if (this.m_heroNameList!=null){
			c_Enumerator53 r_k=this.m_heroNameList.p_ObjectEnumerator();
			while(r_k.p_HasNext()){
				c_sTextfield heroName=r_k.p_NextObject();
				heroName.p_Discard();
			}
			this.m_heroNameList.p_Clear2();
			this.m_heroNameList=null;
		}
		if (this.m_choosearmyBtn!=null){this.m_choosearmyBtn.p_Discard();}
		if (this.m_mirroroverBtn!=null){this.m_mirroroverBtn.p_Discard();}
		return 0;
	}
	@Override
	public final int p_OnInit(){
		// The frame sprites come from this form's scene, while the info backgrounds come from the
		// already open PVP form with name id 21. If that form is missing, bb_std_lang.error is
		// raised before any widget is built.
		c_sSpriteResource lv2bRes=bb_std_lang.as(c_sGsMap.class,this.m_scene).m_resMgr.m_lv2bRes;
		c_sSpriteResource cardRes=bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_resMgr.m_gameSysRes;
		//资源管理
		c_sLv2BaseForm pvpform=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(21, true);
		if (pvpform==null){bb_std_lang.error("not found pvpform");}
		c_sSpriteResource pvpRes=bb_std_lang.as(c_sLv2PVPForm.class, pvpform).m_pvpRes;
		//三级窗口界面
		this.m__bg=bb_display.g_Display.p_NewImage5(this.m_formView, "sheetLv2Bg/lv3_bg_0001.png");
		this.m__bg.p_SetXY(bb_display.g_Display.m_width/2, bb_display.g_Display.m_height/2);
		this.m_left=bb_display.g_Display.m_width/2-this.m__bg.m_width/2;
		this.m_top=bb_display.g_Display.m_height/2-this.m__bg.m_height/2;
		// Any close button from the base form is removed from the group and replaced by one at the
		// right edge of this background, with id 51 and the form event as its callback.
		if (this.m__btClose!=null){
			this.m__topBgGroup.p_Remove6(this.m__btClose);
			this.m__btClose=null;
		}
		int closeLeft=this.m_left+130;
		int positionY=this.m_top+30;
		bb_display.g_Display.p_NewTextfield(this.m__topBgGroup, bb_display.g_Display.m_width/2, positionY, GameGlobals.g_game.m_fontL, GameGlobals.g_langmgr.p_Get3("UI", "PVP", "btMirror", false), -1, -1,32+4);
		int positionX=this.m_left+this.m__bg.m_width-34;
		int closeTop=this.m_top+75;
		this.m__btClose=bb_display.g_Display.p_NewButton2(this.m__topBgGroup, "_btClose", positionX, positionY, GameGlobals.g_game.m_gameScene.m_baseResource, 409, 2, 3, (c_Font)null, "",0, (c_Sound)null);
		this.m__btClose.p_SetID(51);
		this.m__btClose.p_SetBoundScale(2);
		this.m__btClose.p_AddCallback(this.m_formEvent);
		this.m__topBgGroup.p_ToLast();
		// Choose-army button with id 105, centered 70 pixels above the bottom of the background.
		this.m_choosearmyBtn=GameGlobals.g_game.p_NewButton2(this.m__topBgGroup, "choosearmyBtn", this.m_left+this.m__bg.m_width/2, this.m_top+this.m__bg.m_height-70,GameGlobals.g_game.m_gameScene.m_baseResource , 400, 0, 1, GameGlobals.g_game.m_fontBtn,GameGlobals.g_langmgr.p_Get3("UI", "PVP", "btChooseArmy", false), 0, (c_Sound)null);
		this.m_choosearmyBtn.p_SetID(105);
		this.m_choosearmyBtn.p_AddCallback(this.m_formEvent);
		//提示
		this.m_textinfoBg=bb_display.g_Display.p_NewImageFromSprite(this.m__topBgGroup, this.m_left+this.m__bg.m_width/2, (int)(this.m_top+this.m__bg.m_height*0.2f), pvpRes, 1803, 0);
		this.m_textinfoBg.p_SetReferencePoint(1);
		this.m_textinfoBg.m_color.p_SetAlpha(0.5f);
		c_sTextfield infotext=bb_display.g_Display.p_NewTextfield(this.m__topBgGroup, this.m_textinfoBg.m_x, this.m_textinfoBg.m_y,GameGlobals.g_game.m_fontS, GameGlobals.g_langmgr.p_Get3("UI", "PVP", "lbMirrorExplain", false), this.m_textinfoBg.m_width, this.m_textinfoBg.m_height, 32+4);
		infotext.p_SetReferencePoint(1);
		// The army box spans 5% to 95% of the background width and 35% to 75% of its height. With
		// a 600x400 background at left 100 and top 50, that is x 130 to 670 and y 190 to 350.
		float rightX=this.m_left+0.95f*this.m__bg.m_width;
		float leftX=this.m_left+0.05f*this.m__bg.m_width;
		float topY=this.m_top+0.35f*this.m__bg.m_height;
		float bottomY=this.m_top+0.75f*this.m__bg.m_height;
		this.m_armyinfoBg=bb_display.g_Display.p_NewImageFromSprite(this.m__topBgGroup, (int)((rightX+leftX)/2), (int)((bottomY+topY)/2), pvpRes, 1803, 0);
		this.m_armyinfoBg.p_SetReferencePoint(1);
		this.m_armyinfoBg.m_color.p_SetAlpha(0.5f);
		this.m_frameTop=bb_display.g_Display.p_NewImageFromSprite(this.m__topBgGroup, (int)((leftX+rightX)/2), (int)(topY), lv2bRes, 396, 0);
		this.m_frameTop.p_SetReferencePoint(7);
		// The top and bottom strips are stretched only in x, to the box width divided by the
		// sprite width.
		float scale=(rightX-leftX)/this.m_frameTop.m_width;
		this.m_frameTop.p_SetScaleXY(scale, 1);
		this.m_frameBottom=bb_display.g_Display.p_NewImageFromSprite(this.m__topBgGroup, (int)((leftX+rightX)/2), (int)(bottomY), lv2bRes, 396, 2);
		this.m_frameBottom.p_SetReferencePoint(3);
		this.m_frameBottom.p_SetScaleXY(scale, 1);
		// The side strips sit 3 pixels outside the box and are stretched vertically to its height;
		// the right strip is the same sprite mirrored with p_FlipH.
		this.m_frameLeft=bb_display.g_Display.p_NewImageFromSprite(this.m__topBgGroup, (int)(leftX-3), (int)((topY+bottomY)/2), lv2bRes, 396, 1);
		this.m_frameLeft.p_SetReferencePoint(9);
		scale=(bottomY-topY)/this.m_frameLeft.m_height;
		this.m_frameLeft.p_SetScaleXY(1, scale);
		this.m_frameRight=bb_display.g_Display.p_NewImageFromSprite(this.m__topBgGroup, (int)(rightX+3), (int)((topY+bottomY)/2), lv2bRes, 396, 1);
		this.m_frameRight.p_SetReferencePoint(9);
		this.m_frameRight.p_SetScaleXY(1, scale);
		this.m_frameRight.p_FlipH();
		// The translucent army background is scaled to the box width minus one side strip and to
		// the box height plus both strip heights, so it fills the area behind the frame.
		scale=(rightX-leftX-this.m_frameLeft.m_width)/this.m_armyinfoBg.m_width;
		float scaleY=(bottomY-topY+this.m_frameBottom.m_height+this.m_frameTop.m_height)/this.m_armyinfoBg.m_height;
		this.m_armyinfoBg.p_SetScaleXY(scale, scaleY);
		//战斗力
		this.m_fightvalBg=bb_display.g_Display.p_NewImageFromSprite(this.m__topBgGroup, infotext.m_x,(int)(this.m_top+this.m__bg.m_height*0.35f),GameGlobals.g_game.m_gameScene.m_baseResource, 417, 1);
		this.m_fightvalBg.p_SetReferencePoint(1);
		this.m_textFightVal =bb_display.g_Display.p_NewTextfield(this.m__topBgGroup, this.m_fightvalBg.m_x,this.m_fightvalBg.m_y , GameGlobals.g_game.m_fontS, GameGlobals.g_langmgr.p_Get3("UI", "PVP", "lbBar", false), -1, -1, 32+4);
		this.m_textFightVal.p_SetReferencePoint(1);
		c_sTextfield textFighting =bb_display.g_Display.p_NewTextfield(this.m__topBgGroup, this.m_fightvalBg.m_x-this.m_fightvalBg.m_width, (int)(this.m_top+this.m__bg.m_height*0.355f), GameGlobals.g_game.m_fontM, GameGlobals.g_langmgr.p_Get3("UI", "ArmyGroupProperty", "FightVal", false), -1, -1, 32+4);
		textFighting.p_SetReferencePoint(1);
		this.m_imgline=bb_display.g_Display.p_NewImageFromSprite(this.m__topBgGroup, infotext.m_x, this.m_fightvalBg.m_y+this.m_fightvalBg.m_height, lv2bRes, 393, 0);
		this.m_imgline.p_SetReferencePoint(1);
		// This call must come after the frames are built, because slots are measured from
		// m_frameLeft and m_frameRight. The fight value is set again afterwards so it shows even
		// when there are no mirror heroes.
		this.p_CreateMirrorArmy();
		this.m_textFightVal.p_SetValue(String.valueOf(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("PVPMyFightVal")));
		return 0;
	}
	@Override
	public final int p_OnSetFormEvent(){
		// The buttons in p_OnInit register m_formEvent as their callback, so this object has to be
		// in place before p_OnInit runs.
		this.m_formEvent=new c_sLv3PVPMirrorEvent().m_sLv3PVPMirrorEvent_new();
		return 0;
	}
	/**
	 * Opens an army group selection form over this form's view, with only one tab shown and target
	 * action 123.
	 */
	public final int p_SelectArmy2(){
		c_sArmyGroupForm formarmy = new c_sArmyGroupForm().m_sArmyGroupForm_new();
		formarmy.m_showAllTab=false;
		formarmy.m_targetAct=123;
		formarmy.p_Init22(this.m_formView, bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_resMgr.m_cardRes, "选择军团", 1, 2, "lv2_bg_0001.png", 3480608, false);
		return 0;
	}
}
