/*
 * Builds one building card on top of the shared card base. Init32 creates the card's widgets
 * inside the card's content group, placed relative to the card's left and top: the picture, name,
 * level, a hidden countdown, a build button and, for some cards, one extra key-value line. Touches
 * on the picture and on the button go to the form's event handler. SetLeftTime relies on the
 * countdown widgets that Init32 creates, so it must run after Init32, and OnDiscard releases the
 * widgets.
 */
package com.prinozo.mjwy;

class c_sBuildingCard extends c_sCardBase {
	c_sTextfield m_lbLv=null;
	c_sTextfield m_lbLeftTimeTip=null;
	c_sTextfield m_lbTimeTitle=null;
	c_sImage m_imgTimeTitle=null;
	c_sBuildingCfg m_cfg=null;
	c_sConditionList m_conditionList=null;
	boolean m_canBuild=true;
	int m_orders=0;
	c_sImage m_picBgImg=null;
	c_sImage m_imgLv=null;
	c_sButton m_cardBtn=null;
	c_sKVItem m_kvAddonInfo=null;
	c_sImage m_imgCardFlag=null;
	public final c_sBuildingCard m_sBuildingCard_new(){
		super.m_sCardBase_new();
		return this;
	}
	/**
	 * The level picks both the picture (through GetBuildingPng) and the number in the level label.
	 * t_btn_show only decides whether the build button starts hidden. The method always returns 0.
	 */
	public final int p_Init32(c_sCardBaseForm t_form,c_sBuildingCfg t_cfg,int t_dsy,c_sConditionList t_conditionList,boolean t_canBuild,int t_orders,int t_level,boolean t_btn_show){
		p_InitBase2(3,t_form,t_dsy,null,0);
		m_cfg=t_cfg;
		// The card id comes from the config and is reused for the picture, for the names
		// "cardinfo_<id>" and "build_<id>", and for choosing the extra line below.
		m_id=m_cfg.m_Id;
		m_conditionList=t_conditionList;
		m_canBuild=t_canBuild;
		m_orders=t_orders;
		m_picBgImg=bb_display.g_Display.p_NewImage(m_contentGroup,0,0,GameGlobals.g_game.p_GetBuildingPng(m_id,t_level),0,0.0f);
		m_picBgImg.p_SetID(200);
		m_picBgImg.p_SetXY(m_cardLeft+162,m_cardTop+215);
		m_picBgImg.p_SetName("cardinfo_"+String.valueOf(m_cfg.m_Id));
		m_picBgImg.p_EnableTouch();
		m_picBgImg.p_AddCallback(t_form.m_formEvent);
		m_imgTimeTitle=bb_display.g_Display.p_NewImageFromSprite(m_contentGroup,m_cardLeft+m_width/2,m_cardTop+260,bb_std_lang.as(c_sGsMap.class,m_form.m_scene).m_resMgr.m_cardRes,306,0);
		m_lbTimeTitle=bb_display.g_Display.p_NewTextfield(m_contentGroup,0,0,GameGlobals.g_game.m_fontBtn,"\u5269\u4f59\u65f6\u95f4",-1,-1,36);
		m_lbTimeTitle.p_SetXY(m_cardLeft+m_width/2,m_cardTop+260-20);
		m_lbLeftTimeTip=bb_display.g_Display.p_NewTextfield(m_contentGroup,0,0,GameGlobals.g_game.m_fontBtn,"00:00:00",-1,-1,36);
		m_lbLeftTimeTip.p_SetXY(m_cardLeft+m_width/2,m_cardTop+260+20);
		m_lbLeftTimeTip.m_color.p_SetColor2(GameGlobals.g_gameconfig.m_valueColor.m_r,GameGlobals.g_gameconfig.m_valueColor.m_g,GameGlobals.g_gameconfig.m_valueColor.m_b);
		// The countdown widgets start hidden; SetLeftTime shows them once it gets a non-negative
		// time.
		m_imgTimeTitle.p_Hidden();
		m_lbTimeTitle.p_Hidden();
		m_lbLeftTimeTip.p_Hidden();
		c_sTextfield t_buildingNameTxt=bb_display.g_Display.p_NewTextfield(m_contentGroup,0,0,GameGlobals.g_game.m_fontLabel,m_cfg.p_GetName(),-1,-1,36);
		t_buildingNameTxt.p_SetReferencePoint(1);
		t_buildingNameTxt.p_SetXY(m_cardLeft+168,m_cardTop+34);
		m_lbLv=bb_display.g_Display.p_NewTextfield(m_contentGroup,m_cardLeft+276,m_cardTop+34,GameGlobals.g_game.m_fontLabel,String.valueOf(t_level),-1,-1,36);
		// The level icon is placed 24 pixels left of the level label, so the label has to be
		// created first.
		m_imgLv=bb_display.g_Display.p_NewImageFromSprite(m_contentGroup,m_lbLv.m_x-24,m_lbLv.m_y,GameGlobals.g_game.m_gameScene.m_iconRes,329,0);
		m_imgLv.p_SetReferencePoint(5);
		int t_traceIconId=0;
		int t_traceIconIdOver=1;
		// When building is not allowed, the button uses sprite index 2 for both its normal and
		// over states instead of 0 and 1.
		if(!m_canBuild){
			t_traceIconId=2;
			t_traceIconIdOver=2;
		}
		m_cardBtn=GameGlobals.g_game.p_NewButton2(m_contentGroup,"build_"+String.valueOf(m_cfg.m_Id),m_cardLeft+m_width/2,m_cardTop+459,t_form.m_scene.m_baseResource,400,t_traceIconId,t_traceIconIdOver,GameGlobals.g_game.m_fontLabel,GameGlobals.g_langmgr.p_Get3("UI","Common","Build",false),0,null);
		m_cardBtn.p_SetID(101);
		m_cardBtn.p_AddCallback(t_form.m_formEvent);
		if(!t_btn_show){
			m_cardBtn.p_Hidden();
		}
		// Id 1001 shows the wall army description. Any other buildable config on a form whose name
		// id is 9 shows its current count; for example, id 2050 reads the Territory counter and id
		// 1500 reads the Building counter.
		if(m_id==1001){
			m_kvAddonInfo=new c_sKVItem().m_sKVItem_new();
			m_kvAddonInfo.p_Init34(m_contentGroup,m_cardLeft+m_width/2,m_cardTop+394,GameGlobals.g_langmgr.p_Get3("UI","BuidingForm","WallArmyTip",false),GameGlobals.g_gamecity.p_GetWallArmyDes(),-100,null,3,0,0,-1,-1,0,0);
		}else if(m_cfg.m_CanBuild && m_form.m_nameId==9){
			int t_in=0;
			// ids from 2000 up are territories, below are buildings
			if(m_id>=2000){
				t_in=GameGlobals.g_gamecity.m_conditionParser.m_Territory.p_GetValue3(m_id,0);
			}else{
				t_in=GameGlobals.g_gamecity.m_conditionParser.m_Building.p_GetValue3(m_id,0);
			}
			m_kvAddonInfo=new c_sKVItem().m_sKVItem_new();
			m_kvAddonInfo.p_Init34(m_contentGroup,m_cardLeft+m_width/2,m_cardTop+394,GameGlobals.g_langmgr.p_Get3("UI","BuidingForm","BuildingCntTip",false),String.valueOf(t_in),-100,null,3,0,0,-1,-1,0,0);
		}
		return 0;
	}
	@Override
	public final int p_OnDiscard(){
		// Each field is checked for null because fields stay null until Init32 assigns them.
		if(m_picBgImg!=null){
			m_picBgImg.p_Discard();
		}
		if(m_imgLv!=null){
			m_imgLv.p_Discard();
		}
		if(m_lbLv!=null){
			m_lbLv.p_Discard();
		}
		if(m_imgTimeTitle!=null){
			m_imgTimeTitle.p_Discard();
		}
		if(m_cardBtn!=null){
			m_cardBtn.p_Discard();
		}
		if(m_imgCardFlag!=null){
			m_imgCardFlag.p_Discard();
		}
		if(m_kvAddonInfo!=null){
			m_kvAddonInfo.p_Discard();
			// This field is cleared after its discard, unlike the others.
			m_kvAddonInfo=null;
		}
		if(m_lbLeftTimeTip!=null){
			m_imgTimeTitle.p_Discard();
			m_lbLeftTimeTip.p_Discard();
			m_lbTimeTitle.p_Discard();
		}
		return 0;
	}
	/**
	 * A negative value hides the countdown. Zero or more is formatted by Sec2TimeString and shown,
	 * so 0 still shows the countdown.
	 */
	public final int p_SetLeftTime(int t_sec){
		if(t_sec>=0){
			m_lbLeftTimeTip.p_SetValue(GameGlobals.g_game.p_Sec2TimeString(t_sec,false));
			m_lbLeftTimeTip.p_Show();
			m_lbTimeTitle.p_Show();
			m_imgTimeTitle.p_Show();
		}else{
			m_lbLeftTimeTip.p_Hidden();
			m_lbTimeTitle.p_Hidden();
			m_imgTimeTitle.p_Hidden();
		}
		return 0;
	}
}
