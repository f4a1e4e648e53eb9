/*
 * Shows one gamble-shop card built from a c_sZBGCfg entry: a cover picture, a price label with an
 * icon, and two buy buttons, all inside the card's content group. Whether the card is playable
 * depends on the config's dependent instance. Playable cards make the picture touchable. Locked
 * cards tint it with the lock color and add a lock sprite. The picture and both buttons report to
 * the form's event under ids 100, 101 and 106, and p_OnDiscard releases what p_Init66 created.
 */
package com.prinozo.mjwy;

// 珍宝阁卡片
class c_sGambleCard extends c_sCardBase{
	c_sZBGCfg m_cfg=null;// c_sZBGCfg 
	String m__text="";// String 
	c_sImage m_picBgImg=null;// c_sImage 
	c_sKVItem m_priceItem=null;// c_sKVItem
	int m_priceValue=-1;// int
	int m_priceValue10=-1;// int
	c_sImage m_priceIcon=null;// c_sImage
	c_sButton m_cardBtn=null;// c_sButton
	c_sButton m_cardBtn10=null;// c_sButton
	public final c_sGambleCard m_sGambleCard_new(){
		super.m_sCardBase_new();
		return this;
	}
	public final int p_Init66(c_sGambleForm t_form,c_sZBGCfg t_zbgCfg,int t_index){
		m_cfg=t_zbgCfg;
		m_id=m_cfg.m_Id;
		// The card uses type 11 with a placeholder picture unless CoverId is positive. In that
		// case it uses type 0 and the cover path, so CoverId 12 gives "sheetCardPkt/12.png".
		int t_cardType=11;
		m__text="sheetHero/empty.png";
		if(m_cfg!=null && m_cfg.m_CoverId>0){
			t_cardType=0;
			m__text="sheetCardPkt/"+String.valueOf(m_cfg.m_CoverId)+".png";
		}
		p_InitBase2(t_cardType,t_form,t_index,null,0);
		m_picBgImg=bb_display.g_Display.p_NewImage(m_contentGroup,0,0,m__text,0,0.0f);
		// The picture is named "cardinfo_" plus the config id.
		m_picBgImg.p_SetName("cardinfo_"+String.valueOf(m_cfg.m_Id));
		m_picBgImg.p_SetID(100);
		// Centers the picture in the card, 10 pixels above the middle.
		m_picBgImg.p_SetXY(m_cardLeft+m_width/2,m_cardTop+m_height/2-10);
		boolean t_canPlay=true;
		// A DependInstance of 0 means the card has no dependency. Otherwise, InstanceCanPlay
		// returning 0 locks the card.
		if(m_cfg.m_DependInstance!=0 && GameGlobals.g_gamecity.m_GameProperty.p_InstanceCanPlay(m_cfg.m_DependInstance,0)==0){
			t_canPlay=false;
		}
		if(t_canPlay){
			m_picBgImg.p_EnableTouch();
			m_picBgImg.p_AddCallback(m_form.m_formEvent);
		}else{
			m_picBgImg.p_TransColor2(GameGlobals.g_gameconfig.m_lockColor,0);
			bb_display.g_Display.p_NewImageFromSprite(m_contentGroup,0,0,(bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene)).m_resMgr.m_cardRes,311,7).p_SetScaleXY(1.5f,1.5f);
		}
		m_priceItem=(new c_sKVItem().m_sKVItem_new());
		m_priceItem.p_Init34(m_contentGroup,-80,186,"","----",0,null,1,8,0,-1,-1,0,0);
		GameGlobals.g_gameconfig.m_valueColor.p_CopyTo(m_priceItem.m_lbValue.m_color);
		// The single buy uses CubeKey, and the ten buy uses ChainCubeKey. Only the single price is
		// shown in the price label.
		m_priceValue=m_cfg.m_CubeKey;
		m_priceValue10=m_cfg.m_ChainCubeKey;
		m_priceIcon=bb_display.g_Display.p_NewImageFromSprite(m_contentGroup,0,0,GameGlobals.g_game.m_gameScene.m_iconRes,220,37);
		m_priceIcon.p_SetXY(m_priceItem.m_x-42,m_priceItem.m_y);
		m_priceItem.p_SetValue4(String.valueOf(m_priceValue),1);
		// The button name encodes the config id and the playable flag. For example, id 7 on a
		// locked card gives "buy_7_0".
		m_cardBtn=GameGlobals.g_game.p_NewButton2(m_contentGroup,"buy_"+String.valueOf(m_cfg.m_Id)+"_"+String.valueOf(t_canPlay?1:0),60,186,m_form.m_scene.m_baseResource,400,0,1,GameGlobals.g_game.m_fontLabel,GameGlobals.g_langmgr.p_Get3("UI","Zhenbaoge","btBuy",false),0,null);
		m_cardBtn.p_SetID(101);
		m_cardBtn.p_AddCallback(m_form.m_formEvent);
		// The ten-hero buy (id 106) at the chain price m_priceValue10, named like the single buy.
		m_cardBtn10=GameGlobals.g_game.p_NewButton2(m_contentGroup,"buy10_"+String.valueOf(m_cfg.m_Id)+"_"+String.valueOf(t_canPlay?1:0),60,236,m_form.m_scene.m_baseResource,400,0,1,GameGlobals.g_game.m_fontLabel,bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI","Zhenbaoge","btBuy10",false),"{VAL}",String.valueOf(m_priceValue10)),0,null);
		m_cardBtn10.p_SetID(106);
		m_cardBtn10.p_AddCallback(m_form.m_formEvent);
		return 0;
	}
	@Override
	public final int p_OnDiscard(){
		if(m_picBgImg!=null){
			m_picBgImg.p_Discard();
		}
		if(m_cardBtn!=null){
			m_cardBtn.p_Discard();
		}
		if(m_cardBtn10!=null){
			m_cardBtn10.p_Discard();
		}
		if(m_priceIcon!=null){
			m_priceIcon.p_Discard();
		}
		if(m_priceItem!=null){
			m_priceItem.p_Discard();
			m_priceItem=null;
		}
		return 0;
	}
}
