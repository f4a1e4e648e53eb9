/*
 * Builds and runs a form where the player picks one of two practice modes and a duration in hours
 * for an army group's heroes. It shows each hero's projected experience and the total cost, and
 * sends begin and stop requests over the network. p_OnInit builds the widgets and one practice
 * item per nonzero hero id, then calls p_OnUpdateArmyGroup2. That call either locks the controls
 * and reads the running settings from flagStr, or unlocks them; both paths end in p_FixOption,
 * which recomputes the labels, the cost and whether Begin is available. p_OnFormUpdate refreshes
 * the live progress once per second while practice runs, and otherwise re-runs p_FixOption when
 * the BP or CP balance changes.
 */
package com.prinozo.mjwy;

class c_sPracticeForm extends c_sLv2BaseForm
{
	/**
	 * Group whose heroes are practiced; p_OnInit dereferences it unchecked, so it must be set
	 * before init.
	 */
	c_sArmyGroup m_armyGroup=null;
	c_sButton m_btBegin=null;
	/**
	 * Greyed Begin button drawn at m_btBegin's position; p_FixOption shows one or the other
	 * depending on affordability.
	 */
	c_sButton m_btBeginDisable=null;
	c_sButton m_btEnd=null;
	c_sButton m_btSub=null;
	c_sImage m_btSubDisable=null;
	c_sButton m_btAdd=null;
	c_sImage m_btAddDisable=null;
	c_sButton m_rdMode0=null;
	c_sButton m_rdMode1=null;
	/**
	 * Comma-separated fields of the group's flagStr while practice runs: mode id, hours, VIP
	 * value.
	 */
	String[] m__txtinfo=bb_std_lang.emptyStringArray;
	/**
	 * Selected mode id, 1 or 2, matching the radio buttons rdMode0 and rdMode1.
	 */
	int m_optionPId=0;
	/**
	 * Duration in hours; p_FixOption wraps it into 1..MaxHour of the current config.
	 */
	int m_optionPHour=0;
	/**
	 * VIP value taken from flagStr and used for live experience while running; the idle projection
	 * reads the current VIP property instead.
	 */
	int m_vip=0;
	c_sPracticeCfg m_currentCfg=null;
	c_sTextfield m_lbPracticeTime=null;
	/**
	 * Sprite frame of the cost icon (4 for BP, 5 for CP), cached so the icon is rebuilt only when
	 * the currency changes.
	 */
	int m_costIconId=0;
	c_sImage m_costIcon=null;
	/**
	 * Origin of the content area, derived from the centered background in p_OnInit; all widget
	 * offsets are relative to it.
	 */
	int m_left=0;
	int m_top=0;
	int m_totalCostVal=0;
	/**
	 * One practice item per hero, keyed by hero id.
	 */
	c_IntMap62 m_practiceTable=(new c_IntMap62()).m_IntMap_new();
	c_sTextfield m_lbCost=null;
	c_sGroup m_warnGroup=null;
	c_sGroup m_rdGroup=null;
	c_sGroup m_optionGroup=null;
	/**
	 * Balances seen at the last check; p_OnFormUpdate compares against them to detect changes.
	 */
	int m_lastBP=0;
	int m_lastCP=0;
	/**
	 * Tick of the last once-per-second refresh; 0 means the first running update has not happened
	 * yet.
	 */
	int m_lastTick=0;
	String m__text="";
	public final c_sPracticeForm m_sPracticeForm_new()
	{
		super.m_sLv2BaseForm_new();
		this.m_nameId=112;
		this.m_privateResQueue=bb_resource.g_CreateResourceQueue_ByString("LV2FORM_CLASS_PRACTICE","sheetLv2Bg/practice_bg.png",false);
		return this;
	}
	public final int p_FixOption()
	{
		if(this.m_optionPHour<1){
			this.m_optionPHour=this.m_currentCfg.m_MaxHour;
		}else{
			if(this.m_optionPHour>this.m_currentCfg.m_MaxHour){
				this.m_optionPHour=1;
			}
		}
		this.m_lbPracticeTime.p_SetValue(GameGlobals.g_game.p_Sec2TimeString(this.m_optionPHour*3600,false));
		c_sButton[] t_buttonList=new c_sButton[]{this.m_rdMode0,this.m_rdMode1};
		// The radio button at index cfg Id-1 is pressed and the other released, so Id 1 selects
		// rdMode0 and Id 2 selects rdMode1.
		for(int t_i=0;t_i<=1;t_i=t_i+1){
			if(this.m_currentCfg.m_Id-1==t_i){
				t_buttonList[t_i].p__FadeToPress();
				t_buttonList[t_i].m_checked=true;
			}else{
				t_buttonList[t_i].p__FadeToNormal();
				t_buttonList[t_i].m_checked=false;
			}
		}
		// A config with CP > 0 is paid in CP (icon frame 5); otherwise it is paid in BP (frame 4).
		int t_ncostId=4;
		if(this.m_currentCfg.m_CP>0){
			t_ncostId=5;
		}
		// The old icon is removed before a new one is made, so switching modes never stacks icons.
		if(t_ncostId!=this.m_costIconId){
			if(this.m_costIcon!=null){
				this.m_formView.p_Remove6(this.m_costIcon);
				this.m_costIcon=null;
			}
			this.m_costIconId=t_ncostId;
			this.m_costIcon=bb_display.g_Display.p_NewImageFromSprite(this.m_formView,this.m_left+172,this.m_top+116,GameGlobals.g_game.m_gameScene.m_iconRes,220,this.m_costIconId);
		}
		// The total is rebuilt from scratch; heroes whose level has reached the length of
		// HeroExpTable are at max level and add no cost.
		this.m_totalCostVal=0;
		c_ValueEnumerator51 t_enumerator=this.m_practiceTable.p_Values().p_ObjectEnumerator();
		while(t_enumerator.p_HasNext()){
			c_sPracticeItem t_practiceitem=t_enumerator.p_NextObject();
			t_practiceitem.m_lbTime.p_SetValue("--:--:--");
			if(t_practiceitem.m_hero.m_Level<bb_std_lang.length(GameGlobals.g_gameconfig.m_HeroExpTable)){
				// Projection for the full duration, for example 3 hours gives 180 minutes, with
				// zero elapsed time and the current VIP property.
				int t_useMin=this.m_optionPHour*60;
				int t_val=t_practiceitem.m_hero.p_CalcPracticeExp(t_useMin,this.m_currentCfg,0,GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("VIP"));
				t_practiceitem.m_lbExp.p_SetValue(String.valueOf(t_val));
				if(GameGlobals.g_gameconfig.p_GetHeroRareCfg(t_practiceitem.m_hero.m_Rare)==null){
					bb_std_lang.error("not found rarecfg:"+String.valueOf(t_practiceitem.m_hero.m_Rare));
				}
				int t_costVal=0;
				// Per-hero cost is hours times the rate: 3 hours at CP 10 costs 30, so two non-max
				// heroes total 60.
				if(this.m_currentCfg.m_CP>0){
					t_costVal=this.m_optionPHour*this.m_currentCfg.m_CP;
				}else{
					t_costVal=this.m_optionPHour*this.m_currentCfg.m_BP;
				}
				this.m_totalCostVal+=t_costVal;
			}else{
				t_practiceitem.m_lbExp.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI","ArmyPractice","lbLevelMax",false));
				GameGlobals.g_gameconfig.m_warnColor.p_CopyTo(t_practiceitem.m_lbExp.m_color);
			}
		}
		this.m_lbCost.p_SetValue(String.valueOf(this.m_totalCostVal));
		// A zero total means every hero is at max level, so Begin is disabled unless practice is
		// already running (state 4 or 9).
		if(this.m_totalCostVal==0){
			this.m_warnGroup.p_Hidden();
			if(this.m_armyGroup.m_state!=4 && this.m_armyGroup.m_state!=9){
				this.m_btBeginDisable.p_Show();
				this.m_btBegin.p_Hidden();
			}
			GameGlobals.g_gameconfig.m_valueColor.p_CopyTo(this.m_lbCost.m_color);
		}else{
			// The cost is checked against the balance only in state 0. Because && binds tighter
			// than ||, the test reads: (CP mode and total > CP) or (BP mode and total > BP).
			if(this.m_armyGroup.m_state==0){
				if(this.m_currentCfg.m_CP>0 && this.m_totalCostVal>GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP") || this.m_currentCfg.m_CP==0 && this.m_totalCostVal>GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("BP")){
					this.m_warnGroup.p_Show();
					this.m_btBeginDisable.p_Show();
					this.m_btBegin.p_Hidden();
					GameGlobals.g_gameconfig.m_warnColor.p_CopyTo(this.m_lbCost.m_color);
				}else{
					this.m_warnGroup.p_Hidden();
					this.m_btBeginDisable.p_Hidden();
					this.m_btBegin.p_Show();
					GameGlobals.g_gameconfig.m_valueColor.p_CopyTo(this.m_lbCost.m_color);
				}
			}
		}
		return 0;
	}
	public final int p_OnAddClick()
	{
		// Overflow past MaxHour is wrapped by p_FixOption.
		this.m_optionPHour+=1;
		p_FixOption();
		return 0;
	}
	public final int p_OnBeginClick()
	{
		// The form stays in the waiting state until the server reply reaches p_OnUpdateArmyGroup2,
		// which clears it. The mode is stored locally so the next opening of the form restores it.
		p_SetWaitingState2(true);
		GameGlobals.g_gamerecord.p_SetPracticeMode(this.m_optionPId);
		GameGlobals.g_gamenet.p_SendPractice(this.m_armyGroup.m_id,this.m_optionPId,this.m_optionPHour,this.m_totalCostVal,this.m_currentCfg.m_CP);
		return 0;
	}
	@Override
	public final int p_OnDiscard()
	{
		if(this.m_btBegin!=null){
			this.m_btBegin.p_Discard();
		}
		if(this.m_btEnd!=null){
			this.m_btEnd.p_Discard();
		}
		if(this.m_lbPracticeTime!=null){
			this.m_lbPracticeTime.p_Discard();
		}
		if(this.m_btAdd!=null){
			this.m_btAdd.p_Discard();
		}
		if(this.m_btSub!=null){
			this.m_btSub.p_Discard();
		}
		if(this.m_btAddDisable!=null){
			this.m_btAddDisable.p_Discard();
		}
		if(this.m_btSubDisable!=null){
			this.m_btSubDisable.p_Discard();
		}
		if(this.m_rdGroup!=null){
			if(this.m_rdMode0!=null){
				this.m_rdMode0.p_Discard();
			}
			if(this.m_rdMode1!=null){
				this.m_rdMode1.p_Discard();
			}
			this.m_rdGroup.p_Discard();
		}
		if(this.m_warnGroup!=null){
			this.m_warnGroup.p_Discard();
		}
		// Every practice item is discarded, then the table is cleared and nulled, so p_FixOption
		// or p_OnFormUpdate must not run after discard.
		c_ValueEnumerator51 t_enumerator=this.m_practiceTable.p_Values().p_ObjectEnumerator();
		while(t_enumerator.p_HasNext()){
			c_sPracticeItem t_practiceitem=t_enumerator.p_NextObject();
			t_practiceitem.p_Discard();
		}
		this.m_practiceTable.p_Clear2();
		this.m_practiceTable=null;
		if(this.m_optionGroup!=null){
			this.m_optionGroup.p_Discard();
		}
		return 0;
	}
	public final int p_OnEndClick()
	{
		// Waits for the server reply, which p_OnUpdateArmyGroup2 handles.
		p_SetWaitingState2(true);
		GameGlobals.g_gamenet.p_SendStopPractice(this.m_armyGroup.m_id);
		return 0;
	}
	@Override
	public final int p_OnFormUpdate(int t_updatetick)
	{
		if(this.m_armyGroup!=null){
			// States 4 and 9 are the ones in which the form shows End; the first such update only
			// records the tick, and later ones refresh once at least 1000 ticks have passed.
			if(this.m_armyGroup.m_state==4 || this.m_armyGroup.m_state==9){
				if(this.m_lastTick==0){
					this.m_lastTick=t_updatetick;
				}else{
					if(t_updatetick>=this.m_lastTick+1000){
						this.m_lastTick=t_updatetick;
						// Ticks are treated as milliseconds. Remaining = max(time - elapsed/1000,
						// 0) and used = hours*3600 - remaining; for example, 2 hours with time
						// 3000 and 600000 ms elapsed gives remaining 2400 and used 4800 s, which
						// is 80 minutes.
						int t_elapsedMs=t_updatetick-this.m_armyGroup.m_updateTick;
						int t_useTime=this.m_optionPHour*3600;
						int t_endTime=bb_math.g_Max(this.m_armyGroup.m_time-t_elapsedMs/1000,0);
						t_useTime-=t_endTime;
						this.m__text=GameGlobals.g_game.p_Sec2TimeString(t_useTime,false);
						c_ValueEnumerator51 t_enumerator=this.m_practiceTable.p_Values().p_ObjectEnumerator();
						while(t_enumerator.p_HasNext()){
							c_sPracticeItem t_practiceitem=t_enumerator.p_NextObject();
							t_practiceitem.m_lbTime.p_SetValue(this.m__text);
							if(t_practiceitem.m_hero.m_Level<bb_std_lang.length(GameGlobals.g_gameconfig.m_HeroExpTable)){
								int t_practiceUseTime=t_useTime/60;
								int t_val=t_practiceitem.m_hero.p_CalcPracticeExp(t_practiceUseTime,this.m_currentCfg,t_useTime,this.m_vip);
								t_practiceitem.m_lbExp.p_SetValue(String.valueOf(t_val));
							}else{
								t_practiceitem.m_lbExp.p_SetValue("MAX");
								GameGlobals.g_gameconfig.m_warnColor.p_CopyTo(t_practiceitem.m_lbExp.m_color);
							}
						}
					}
				}
			}else{
				// While idle, p_FixOption re-runs only when a balance changes, so the cost warning
				// follows income or spending.
				if(this.m_lastBP!=GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("BP") || this.m_lastCP!=GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP")){
					this.m_lastBP=GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("BP");
					this.m_lastCP=GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP");
					p_FixOption();
				}
			}
		}
		return 0;
	}
	@Override
	public final int p_OnInit()
	{
		c_sNpcTask t_currentTask=GameGlobals.g_gamecity.m_TaskMgr.p_CurrentNpcTask();
		// A current NPC task that depends on Practice presets 1 hour; otherwise the hour stays 0
		// and p_FixOption wraps it to MaxHour.
		if(t_currentTask!=null){
			if(t_currentTask.m_cfg.m_DependAction.startsWith("Practice")){
				this.m_optionPHour=1;
			}
		}
		c_sImage t_bgImage=bb_display.g_Display.p_NewImage5(this.m_formView,"sheetLv2Bg/lv3_bg_0001.png");
		t_bgImage.p_SetXY(bb_display.g_Display.m_width/2,bb_display.g_Display.m_height/2);
		this.m_left=(bb_display.g_Display.m_width/2-t_bgImage.m_width/2)+22;
		this.m_top=(bb_display.g_Display.m_height/2-t_bgImage.m_height/2)+62;
		int t_bx=this.m_left+808;
		int t_by=this.m_top-30;
		// The base form's close button is replaced with one placed for this layout, ID 51.
		if(this.m__btClose!=null){
			this.m__topBgGroup.p_Remove6(this.m__btClose);
			this.m__btClose=null;
		}
		this.m__btClose=bb_display.g_Display.p_NewButton2(this.m__topBgGroup,"_btClose",t_bx,t_by,GameGlobals.g_game.m_gameScene.m_baseResource,409,2,3,null,"",0,null);
		this.m__btClose.p_SetID(51);
		this.m__btClose.p_SetBoundScale(2.0f);
		this.m__btClose.p_AddCallback(this.m_formEvent);
		this.m__topBgGroup.p_ToLast();
		this.m_lbCaption.p_SetXY(this.m_left+416,this.m_top-30);
		this.m_lbCaption.p_Show();
		bb_display.g_Display.p_NewImage5(this.m_formView,"sheetLv2Bg/practice_bg.png").p_SetXY(this.m_left+418,this.m_top+220);
		// Begin, its disabled twin and End share one position; only their visibility differs
		// between states.
		this.m_btBegin=GameGlobals.g_game.p_NewButton2(this.m_formView,"btBegin",this.m_left+416,this.m_top+450,this.m_scene.m_baseResource,400,0,1,GameGlobals.g_game.m_fontBtn,GameGlobals.g_langmgr.p_Get3("UI","ArmyPractice","btBegin",false),0,null);
		this.m_btBegin.p_SetID(100);
		this.m_btBegin.p_AddCallback(this.m_formEvent);
		this.m_btBeginDisable=GameGlobals.g_game.p_NewButton2(this.m_formView,"btBegin",this.m_btBegin.m_x,this.m_btBegin.m_y,this.m_scene.m_baseResource,400,2,2,GameGlobals.g_game.m_fontBtn,GameGlobals.g_langmgr.p_Get3("UI","ArmyPractice","btBegin",false),0,null);
		this.m_btBeginDisable.p_Hidden();
		this.m_btEnd=GameGlobals.g_game.p_NewButton2(this.m_formView,"btEnd",this.m_btBegin.m_x,this.m_btBegin.m_y,this.m_scene.m_baseResource,400,0,1,GameGlobals.g_game.m_fontBtn,GameGlobals.g_langmgr.p_Get3("UI","ArmyPractice","btEnd",false),0,null);
		this.m_btEnd.p_SetID(101);
		this.m_btEnd.p_AddCallback(this.m_formEvent);
		this.m_btEnd.p_Hidden();
		this.m_optionGroup=bb_display.g_Display.p_NewGroup(this.m_formView);
		// Restores the mode last saved by p_OnBeginClick.
		this.m_optionPId=GameGlobals.g_gamerecord.p_GetPracticeMode();
		this.m_currentCfg=GameGlobals.g_gameconfig.p_GetPracticeCfg(this.m_optionPId);
		this.m_rdGroup=bb_display.g_Display.p_NewGroup(this.m_formView);
		GameGlobals.g_WriteLog(" mode(optionPID):"+String.valueOf(this.m_optionPId));
		// Radio ids 104 and 105 are mapped to modes 1 and 2 by c_sPracticeFormEvent.
		this.m_rdMode0=GameGlobals.g_game.p_NewButton2(this.m_rdGroup,"rdMode0",this.m_left+214,this.m_top+52,GameGlobals.g_game.m_gameScene.m_baseResource,413,0,1,GameGlobals.g_game.m_fontBtn,"",2,null);
		this.m_rdMode0.p_SetID(104);
		this.m_rdMode0.p_AddCallback(this.m_formEvent);
		this.m_rdMode0.p_SetBoundScale(2.0f);
		bb_display.g_Display.p_NewTextfield(this.m_rdGroup,this.m_left+214+26,this.m_top+52,GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("Practice","1","Name",false),100,40,33).p_SetReferencePoint(9);
		this.m_rdMode1=GameGlobals.g_game.p_NewButton2(this.m_rdGroup,"rdMode1",this.m_left+530,this.m_top+52,GameGlobals.g_game.m_gameScene.m_baseResource,413,0,1,GameGlobals.g_game.m_fontBtn,"",2,null);
		this.m_rdMode1.p_SetID(105);
		this.m_rdMode1.p_AddCallback(this.m_formEvent);
		this.m_rdMode1.p_SetBoundScale(2.0f);
		bb_display.g_Display.p_NewTextfield(this.m_rdGroup,this.m_left+530+26,this.m_top+52,GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("Practice","2","Name",false),100,40,33).p_SetReferencePoint(9);
		bb_display.g_Display.p_NewTextfield(this.m_formView,this.m_left+554,this.m_top+116,GameGlobals.g_game.m_fontS,"修炼时间",554,40,34).p_SetReferencePoint(5);
		bb_display.g_Display.p_NewImageFromSprite(this.m_formView,this.m_left+676,this.m_top+116,this.m_scene.m_baseResource,417,1);
		this.m_lbPracticeTime=bb_display.g_Display.p_NewTextfield(this.m_formView,this.m_left+676,this.m_top+116,GameGlobals.g_game.m_fontS,"--:--:--",-1,-1,36);
		bb_display.g_Display.p_NewTextfield(this.m_formView,this.m_left+146,this.m_top+116,GameGlobals.g_game.m_fontS,"修炼消耗",146,40,34).p_SetReferencePoint(5);
		bb_display.g_Display.p_NewImageFromSprite(this.m_formView,this.m_left+260,this.m_top+116,this.m_scene.m_baseResource,417,1);
		// The warning overlays the cost field and is shown only when the cost exceeds the balance.
		this.m_warnGroup=bb_display.g_Display.p_NewGroup(this.m_formView);
		bb_display.g_Display.p_NewImageFromSprite(this.m_warnGroup,this.m_left+260,this.m_top+116,this.m_scene.m_baseResource,417,2);
		bb_display.g_Display.p_NewTextfield(this.m_warnGroup,this.m_left+320,this.m_top+116,GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","ArmyPractice","lbCostWarn",false),100,40,33).p_SetReferencePoint(9);
		this.m_warnGroup.p_Hidden();
		this.m_lbCost=bb_display.g_Display.p_NewTextfield(this.m_formView,this.m_left+260,this.m_top+116,GameGlobals.g_game.m_fontS,"--",-1,-1,36);
		this.m_btAdd=GameGlobals.g_game.p_NewButton2(this.m_formView,"btAdd",this.m_left+758,this.m_lbPracticeTime.m_y,this.m_imageRes,328,0,1,null,"",0,null);
		this.m_btAdd.p_SetID(102);
		this.m_btAdd.p_AddCallback(this.m_formEvent);
		this.m_btAdd.p_SetBoundScale(2.0f);
		// A grey copy of the Add button, shown in its place while practice runs.
		this.m_btAddDisable=bb_display.g_Display.p_NewImageFromSprite(this.m_formView,this.m_btAdd.m_x,this.m_btAdd.m_y,this.m_imageRes,328,0);
		this.m_btAddDisable.m_color.p_SetColor2(128,128,128);
		this.m_btAddDisable.p_Hidden();
		this.m_btSub=GameGlobals.g_game.p_NewButton2(this.m_formView,"btSub",this.m_left+586,this.m_lbPracticeTime.m_y,this.m_imageRes,328,2,3,null,"",0,null);
		this.m_btSub.p_SetID(103);
		this.m_btSub.p_AddCallback(this.m_formEvent);
		this.m_btSub.p_SetBoundScale(2.0f);
		this.m_btSubDisable=bb_display.g_Display.p_NewImageFromSprite(this.m_formView,this.m_btSub.m_x,this.m_btSub.m_y,this.m_imageRes,328,2);
		this.m_btSubDisable.m_color.p_SetColor2(128,128,128);
		this.m_btSubDisable.p_Hidden();
		bb_display.g_Display.p_NewTextfield(this.m_formView,this.m_left+632,this.m_top+182,GameGlobals.g_game.m_fontM,GameGlobals.g_langmgr.p_Get3("UI","ArmyPractice","lbDesTip",false),-1,-1,36);
		// The localized description uses "~n" as its line break marker.
		String t_txt=bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI","ArmyPractice","lbDes",false),"~n","\n");
		bb_display.g_Display.p_NewTextfield(this.m_formView,this.m_left+632,this.m_top+214,GameGlobals.g_game.m_fontS,t_txt,306,202,9).p_SetReferencePoint(3);
		bb_display.g_Display.p_NewTextfield(this.m_formView,this.m_left+124+0,this.m_top+180,GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","ArmyPractice","tbCol0Name",false),-1,-1,36);
		bb_display.g_Display.p_NewTextfield(this.m_formView,this.m_left+124+132,this.m_top+180,GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","ArmyPractice","tbCol1Name",false),-1,-1,36);
		bb_display.g_Display.p_NewTextfield(this.m_formView,this.m_left+124+264,this.m_top+180,GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","ArmyPractice","tbCol2Name",false),-1,-1,36);
		// Items are numbered from 1 in the order of the nonzero hero ids; zero entries are empty
		// slots. For example, ids [7,0,9] put hero 7 at index 1 and hero 9 at index 2.
		int t_heroIndex=1;
		int[] t_heroIds=this.m_armyGroup.m_heroIds;
		int t_heroPos=0;
		while(t_heroPos<bb_std_lang.length(t_heroIds)){
			int t_heroId=t_heroIds[t_heroPos];
			t_heroPos=t_heroPos+1;
			if(t_heroId!=0){
				c_sPracticeItem t_item=(new c_sPracticeItem()).m_sPracticeItem_new();
				t_item.p_Init82(this.m_formView,this.m_left,this.m_top,t_heroIndex,t_heroId);
				this.m_practiceTable.p_Add79(t_heroId,t_item);
				t_heroIndex+=1;
			}
		}
		// Snapshots the balances so the first idle update does not re-run p_FixOption needlessly.
		this.m_lastBP=GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("BP");
		this.m_lastCP=GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP");
		// Applies the group's current state through the same path that server replies take.
		p_OnUpdateArmyGroup2("","",this.m_armyGroup.m_id);
		return 0;
	}
	public final int p_OnRdModeClick(int t_id)
	{
		// The config is swapped before p_FixOption so the radio buttons, cost icon and totals
		// reflect the new mode.
		this.m_currentCfg=GameGlobals.g_gameconfig.p_GetPracticeCfg(t_id);
		p_FixOption();
		this.m_optionPId=t_id;
		return 0;
	}
	@Override
	public final int p_OnSetFormEvent()
	{
		this.m_formEvent=(new c_sPracticeFormEvent()).m_sPracticeFormEvent_new();
		return 0;
	}
	@Override
	public final int p_OnShow2()
	{
		return 0;
	}
	public final int p_OnSubClick()
	{
		// Going below 1 is wrapped to MaxHour by p_FixOption.
		this.m_optionPHour-=1;
		p_FixOption();
		return 0;
	}
	public final int p_OnUpdateArmyGroup2(String t_module,String t_error,int t_id)
	{
		if(this.m_armyGroup!=null){
			c_sArmyGroup t_ag=GameGlobals.g_gamecity.p_FindArmyGroupById(t_id);
			// Updates for other groups are ignored by comparing identity with the lookup by id.
			if(this.m_armyGroup==t_ag){
				p_SetWaitingState2(false);
				if(t_error.length()!=0){
					// On error, a localized message is shown for 2000 and the controls keep their
					// current state.
					GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",t_module,t_error,false),2000,0,100);
				}else{
					if(this.m_armyGroup.m_state==4 || this.m_armyGroup.m_state==9){
						// flagStr must hold exactly three fields; for example, "2,3,1" gives mode
						// 2, 3 hours and VIP 1.
						this.m__txtinfo=bb_std_lang.split(this.m_armyGroup.m_flagStr,",");
						if(bb_std_lang.length(this.m__txtinfo)!=3){
							bb_std_lang.error("armyGroup.flagStr ERROR:"+this.m_armyGroup.m_flagStr);
						}
						this.m_optionPId=Integer.parseInt(this.m__txtinfo[0].trim());
						this.m_optionPHour=Integer.parseInt(this.m__txtinfo[1].trim());
						this.m_vip=Integer.parseInt(this.m__txtinfo[2].trim());
						this.m_currentCfg=GameGlobals.g_gameconfig.p_GetPracticeCfg(this.m_optionPId);
						this.m_btBegin.p_Hidden();
						this.m_btBeginDisable.p_Hidden();
						this.m_btEnd.p_Show();
						this.m_btSub.p_Hidden();
						this.m_btSubDisable.p_Show();
						this.m_btAdd.p_Hidden();
						this.m_btAddDisable.p_Show();
						// The mode radios are greyed and given bound scale 0 while running, so
						// their hit area is reduced.
						this.m_rdMode0.p_TransColor2((new c_Color()).m_Color_new2(128.0f,128.0f,128.0f),0);
						this.m_rdMode1.p_TransColor2((new c_Color()).m_Color_new2(128.0f,128.0f,128.0f),0);
						this.m_rdMode0.p_SetBoundScale(0.0f);
						this.m_rdMode1.p_SetBoundScale(0.0f);
					}else{
						this.m_btBegin.p_Show();
						this.m_btBeginDisable.p_Hidden();
						this.m_btEnd.p_Hidden();
						this.m_btSub.p_Show();
						this.m_btSubDisable.p_Hidden();
						this.m_btAdd.p_Show();
						this.m_btAddDisable.p_Hidden();
						this.m_rdMode0.p_TransColor2(bb_color.g_Colors.p_White(),0);
						this.m_rdMode1.p_TransColor2(bb_color.g_Colors.p_White(),0);
						this.m_rdMode0.p_SetBoundScale(2.0f);
						this.m_rdMode1.p_SetBoundScale(2.0f);
					}
					// Both successful branches recompute the labels and costs for the settings now
					// in force.
					p_FixOption();
				}
			}
		}
		return 0;
	}
}
