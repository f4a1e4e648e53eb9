/*
 * Builds and refreshes one player slot in the PVP form. p_Init79 lays out a background, two
 * challenge buttons and placeholder text fields at a given position. p_UpdataPlayerInfo then fills
 * them from a c_sPlayerInfo, swaps the head image and makes the background clickable. p_Init79
 * must run first, because the update uses its widgets and m_form. Clicks on the challenge button
 * (id 100, named with the character id) and on the background (id 108) go to the form's event
 * callback.
 */
package com.prinozo.mjwy;

class c_sPlayerPVPForm extends c_sCallback{
	c_sGroup m_playerGroup=null;
	c_sImage m_imgHead=null;
	c_sTextfield m_textName=null;
	c_sTextfield m_textFightVal=null;
	c_sTextfield m_textRank=null;
	c_sButton m_btnTiaoZhan=null;
	c_sImage m_playerInfoBg=null;
	c_sButton m_playerBg=null;
	c_sButton m_btnTiaoZhan2=null;
	int m_char_id=0;
	int m_bg_x=0;
	int m_bg_y=0;
	c_sLv2PVPForm m_form=null;
	/**
	 * Localized templates whose {VAL} placeholder is replaced by the rank or fight value; "----"
	 * is shown until data arrives.
	 */
	String m_textRankStr=GameGlobals.g_langmgr.p_Get3("UI","PVP","textRank",false);
	String m_textFightStr=GameGlobals.g_langmgr.p_Get3("UI","PVP","textFightVal",false);
	int m_pId=0;
	int m_fightVal=0;//战力
	String m_pName="";
	int m_rank=0;
	int m_faceId=0;
	int m_VIP=0;
	public final c_sPlayerPVPForm m_sPlayerPVPForm_new(){
		super.m_sCallback_new();
		return this;
	}
	/**
	 * The null checks let this run even before p_Init79 has created the widgets.
	 */
	public final int p_Discard(){
		if(m_playerGroup!=null)
			m_playerGroup.p_Discard();
		if(m_imgHead!=null)
			m_imgHead.p_Discard();
		if(m_textName!=null)
			m_textName.p_Discard();
		if(m_textFightVal!=null)
			m_textFightVal.p_Discard();
		if(m_textRank!=null)
			m_textRank.p_Discard();
		if(m_btnTiaoZhan!=null)
			m_btnTiaoZhan.p_Discard();
		if(m_playerInfoBg!=null)
			m_playerInfoBg.p_Discard();
		if(m_playerBg!=null)
			m_playerBg.p_Discard();
		if(m_btnTiaoZhan2!=null)
			m_btnTiaoZhan2.p_Discard();
		return 0;
	}
	public final int p_Init79(c_sLv2PVPForm aForm,c_sLayer aLayer,final int _bgX,final int _bgY,final int _charId,c_sSpriteResource pvpRes){
		m_char_id=_charId;
		m_bg_x=_bgX;
		m_bg_y=_bgY;
		m_form=aForm;
		m_playerGroup=bb_display.g_Display.p_NewGroup(aLayer);
		m_playerBg=GameGlobals.g_game.p_NewButton2(m_playerGroup, "playerBg",_bgX,_bgY-15
				,pvpRes
				,1903
				, 0, 1, null, "", 0, null);
		// The bound scale is 0 here and is raised to 1 in p_UpdataPlayerInfo, when the background
		// gets its click callback.
		m_playerBg.p_SetBoundScale(0);
		m_playerInfoBg=bb_display.g_Display.p_NewImageFromSprite(m_playerGroup,_bgX,_bgY-15,pvpRes,1902,0);
		m_playerInfoBg.p_SetReferencePoint(8);//top-center
		// The position depends on the info image's height, so that image must exist first; e.g.
		// with _bgY 500 and height 100 the background sits at y 335.
		m_playerBg.p_SetXY(_bgX+89,(int)(_bgY-15-1.5f*m_playerInfoBg.m_height));
		m_playerBg.p_SetReferencePoint(1);//center
		// Both challenge buttons share the same spot, but only this one gets an id, a callback and
		// a name; the second is tinted with the lock colour.
		m_btnTiaoZhan=GameGlobals.g_game.p_NewButton2(m_playerGroup, "btnTiaoZhan",_bgX+m_playerInfoBg.m_width/2,(int)(m_playerBg.m_y-0.9f*m_playerInfoBg.m_height)
				,pvpRes
				,1905, 0, 1, null, "", 0, null);
		m_btnTiaoZhan.p_SetReferencePoint(1);
		m_btnTiaoZhan.p_SetID(100);
		m_btnTiaoZhan.p_AddCallback(m_form.m_formEvent);
		// The button name carries the character id as text for the form's callback.
		m_btnTiaoZhan.p_SetName(String.valueOf(m_char_id));
		m_btnTiaoZhan2=GameGlobals.g_game.p_NewButton2(m_playerGroup, "btnTiaoZhan2",_bgX+m_playerInfoBg.m_width/2,(int)(m_playerBg.m_y-0.9f*m_playerInfoBg.m_height)
				,pvpRes
				,1905, 0, 0, null, "", 0, null);
		m_btnTiaoZhan2.p_SetReferencePoint(1);
		m_btnTiaoZhan2.p_TransColor2(GameGlobals.g_gameconfig.m_lockColor,0);
		// Text rows are placed at the top of the info image and at one quarter and one half of its
		// height below startY.
		int startY=m_playerInfoBg.m_y-m_playerInfoBg.m_height;
		m_textName=bb_display.g_Display.p_NewTextfield(m_playerGroup, _bgX+m_playerInfoBg.m_width/2, startY+5, 
				GameGlobals.g_game.m_fontS, "----", 240, 40,36);
		m_textName.p_SetReferencePoint(3);
		m_textRank=bb_display.g_Display.p_NewTextfield(m_playerGroup, _bgX+5, (int)(startY+0.25f*m_playerInfoBg.m_height+5), 
				GameGlobals.g_game.m_fontS, bb_std_lang.replace(m_textRankStr,"{VAL}","----"), 200, 40,33);
		m_textRank.p_SetReferencePoint(2);
		m_textFightVal=bb_display.g_Display.p_NewTextfield(m_playerGroup, _bgX+5, (int)(startY+0.5f*m_playerInfoBg.m_height+5), 
				GameGlobals.g_game.m_fontS, bb_std_lang.replace(m_textFightStr,"{VAL}","----"), 200, 40,33);
		m_textFightVal.p_SetReferencePoint(2);
		return 0;
	}
	public final int p_UpdataPlayerInfo(final c_sPlayerInfo pInfo){
		// Any previous head image is removed first, and with m_firstHeroId 0 or less no new head
		// is made.
		if(m_imgHead!=null){
			m_playerGroup.p_Remove6(m_imgHead);
			m_imgHead=null;
		}
		if(pInfo.m_firstHeroId>0){
			m_imgHead=bb_display.g_Display.p_NewImage(m_playerGroup,m_playerBg.m_x,(int)(m_playerInfoBg.m_y-1.5f*m_playerInfoBg.m_height)
					,"sheetHero/"+String.valueOf(pInfo.m_firstHeroId)+".png",0,0);	
			m_imgHead.p_SetReferencePoint(1);
			m_imgHead.p_SetScaleXY(0.33950618f,0.33950618f);
		}		
		// Moving these to the end of the group keeps them after the new head image in the group's
		// order.
		m_playerInfoBg.p_ToLast();
		m_textName.p_ToLast();
		m_textRank.p_ToLast();
		m_textFightVal.p_ToLast();
		m_btnTiaoZhan.p_ToLast();
		m_textName.p_SetValue(pInfo.m_name);
		m_textRank.p_SetValue(bb_std_lang.replace(m_textRankStr,"{VAL}",String.valueOf(pInfo.m_rank)));
		m_textFightVal.p_SetValue(bb_std_lang.replace(m_textFightStr,"{VAL}",String.valueOf(pInfo.m_fightVal)));
		m_pId=pInfo.m_pId;
		m_pName=pInfo.m_name;
		m_faceId=pInfo.m_faceId;
		m_VIP=pInfo.m_VIP;
		m_rank=pInfo.m_rank;
		m_fightVal=pInfo.m_fightVal;
		// The background becomes clickable only once player data is set.
		m_playerBg.p_SetID(108);
		m_playerBg.p_AddCallback(m_form.m_formEvent);
		m_playerBg.p_SetBoundScale(1);
		// The name joins pid, face id and VIP with underscores, e.g. playerBg_42_3_1.
		m_playerBg.p_SetName("playerBg_"+String.valueOf(m_pId)+"_"+String.valueOf(m_faceId)+"_"+String.valueOf(m_VIP));
		return 0;
	}
}
