/*
 * Builds a confirmation box listing the food cost, march time and a speed-up checkbox for a march,
 * on city or world map scenes. p_SetMarchInfo stacks the rows at m_linePosY offsets, skipping any
 * food row whose value is -1. p_OnClick mirrors the checkbox state into m_speedUpFlag.
 */
package com.prinozo.mjwy;

class c_sMarchExpendBox extends c_sCommonMessageBox{
	public final c_sMarchExpendBox m_sMarchExpendBox_new() {
		super.m_sCommonMessageBox_new();
		return this;
	}
	/**
	 * Row y offsets from the form background, with the title at index 0. When both food rows are
	 * present the checkbox uses index 4, the last entry.
	 */
	int[] m_linePosY=new int[]{-114,-68,-28,18,58};
	c_sTextfield m_lbTime=null;
	c_sButton m_chkGo=null;
	/**
	 * 1 while the checkbox is checked, 0 otherwise, updated on each click of id 1.
	 */
	int m_speedUpFlag=0;
	@Override
	public final int p_OnClick(c_sObject t_from,int t_x,int t_y,int t_key){
		// Only the checkbox is given id 1, in p_SetMarchInfo.
		if(t_from.m_id==1){
			if(m_chkGo.m_checked){
				m_speedUpFlag=1;
			}else{
				m_speedUpFlag=0;
			}
		}
		return 0;
	}
	@Override
	public final int p_OnDiscard(){
		if(m_lbTime!=null){
			m_lbTime.p_Discard();
		}
		super.p_OnDiscard();
		return 0;
	}
	public final int p_SetMarchInfo(String t_title,int t_marchTime,int t_marchUsedFood,int t_stationUsedFood,boolean t_enough,boolean t_leagueMember){
		// Only scenes 6 and 7 are allowed; any other scene reports an error and builds nothing.
		if(GameGlobals.g_game.m_gameSceneId!=6 && GameGlobals.g_game.m_gameSceneId!=7){//city map OR WORLD MAP
			bb_std_lang.error("ERROR : sExpendMessageBox used in sceneid-"+String.valueOf(GameGlobals.g_game.m_gameSceneId));
			return 0;
		}
		c_sSpriteResource t_iconRes=GameGlobals.g_game.m_gameScene.m_iconRes;
		c_Color t_colorResSrc=GameGlobals.g_gameconfig.m_valueColor;
		int t_inzx=1;
		// When food is short, the numbers use the warn color and frame 2 of sprite 417 behind
		// them; otherwise they use the value color and frame 1.
		if(!t_enough){
			t_colorResSrc=GameGlobals.g_gameconfig.m_warnColor;
			t_inzx=2;
		}
		//shift the rows right when there is no station food
		int t_disFixX=0;
		if(t_stationUsedFood==-1){
			t_disFixX=50;
		}
		bb_display.g_Display.p_NewTextfield(m_group,m_formBg.m_x,m_formBg.m_y-152,GameGlobals.g_game.m_fontLabel,GameGlobals.g_langmgr.p_Get3("UI","MsgBox","Title",false),-1,-1,36);
		m_lbText=bb_display.g_Display.p_NewTextfield(m_group,m_formBg.m_x,m_formBg.m_y+m_linePosY[0],GameGlobals.g_game.m_fontLabel,t_title,-1,-1,36);
		int t_rowi=1;
		// A value of -1 omits the row, and later rows move up. With march food only, food uses
		// index 1, time 2 and the checkbox 3.
		if(t_marchUsedFood!=-1){
			bb_display.g_Display.p_NewTextfield(m_group,m_formBg.m_x-76+t_disFixX,m_formBg.m_y+m_linePosY[t_rowi],GameGlobals.g_game.m_fontLabel,GameGlobals.g_langmgr.p_Get3("UI","MsgBox","MarchFood",false),200,40,34).p_SetReferencePoint(5);
			bb_display.g_Display.p_NewImageFromSprite(m_group,m_formBg.m_x-46+t_disFixX,m_formBg.m_y+m_linePosY[t_rowi],t_iconRes,220,3);
			bb_display.g_Display.p_NewImageFromSprite(m_group,m_formBg.m_x+40+t_disFixX,m_formBg.m_y+m_linePosY[t_rowi],m_scene.m_baseResource,417,t_inzx);
			t_colorResSrc.p_CopyTo(bb_display.g_Display.p_NewTextfield(m_group,m_formBg.m_x+40+t_disFixX,m_formBg.m_y+m_linePosY[t_rowi],GameGlobals.g_game.m_fontS,String.valueOf(t_marchUsedFood),-1,-1,36).m_color);
			t_rowi=t_rowi+1;
		}
		if(t_stationUsedFood!=-1){
			bb_display.g_Display.p_NewTextfield(m_group,m_formBg.m_x-76,m_formBg.m_y+m_linePosY[t_rowi],GameGlobals.g_game.m_fontLabel,GameGlobals.g_langmgr.p_Get3("UI","MsgBox","StationFood",false),200,40,34).p_SetReferencePoint(5);
			bb_display.g_Display.p_NewImageFromSprite(m_group,m_formBg.m_x-46+t_disFixX,m_formBg.m_y+m_linePosY[t_rowi],t_iconRes,220,3);
			// This row is drawn only when t_disFixX is 0, so the unshifted x values still line up
			// with the shifted ones.
			bb_display.g_Display.p_NewImageFromSprite(m_group,m_formBg.m_x+40,m_formBg.m_y+m_linePosY[t_rowi],m_scene.m_baseResource,417,t_inzx);
			t_colorResSrc.p_CopyTo(bb_display.g_Display.p_NewTextfield(m_group,m_formBg.m_x+40,m_formBg.m_y+m_linePosY[t_rowi],GameGlobals.g_game.m_fontS,String.valueOf(t_stationUsedFood),-1,-1,36).m_color);
			bb_display.g_Display.p_NewTextfield(m_group,m_formBg.m_x+100,m_formBg.m_y+m_linePosY[t_rowi],GameGlobals.g_game.m_fontLabel,GameGlobals.g_langmgr.p_Get3("UI","MsgBox","StationFoodUnit",false),-1,-1,36).p_SetReferencePoint(9);
			t_rowi=t_rowi+1;
		}

		bb_display.g_Display.p_NewTextfield(m_group,m_formBg.m_x-76+t_disFixX,m_formBg.m_y+m_linePosY[t_rowi],GameGlobals.g_game.m_fontLabel,GameGlobals.g_langmgr.p_Get3("UI","MsgBox","MarchTime",false),200,40,34).p_SetReferencePoint(5);
		// Kept in a field so p_OnDiscard can free it; it always uses the value color, whatever
		// t_enough is.
		m_lbTime=bb_display.g_Display.p_NewTextfield(m_group,m_formBg.m_x-54+t_disFixX,m_formBg.m_y+m_linePosY[t_rowi],GameGlobals.g_game.m_fontLabel,GameGlobals.g_game.p_Sec2TimeString(t_marchTime,false),-1,-1,36);
		m_lbTime.p_SetReferencePoint(9);
		GameGlobals.g_gameconfig.m_valueColor.p_CopyTo(m_lbTime.m_color);
		t_rowi=t_rowi+1;
		m_chkGo=GameGlobals.g_game.p_NewButton2(m_group,"chkGo",m_formBg.m_x-54,m_formBg.m_y+m_linePosY[t_rowi],GameGlobals.g_game.m_gameScene.m_baseResource,413,0,1,null,"",1,null);
		m_chkGo.p_SetID(1);
		// The box registers itself so that clicks reach p_OnClick.
		m_chkGo.p_AddCallback(this);
		m_chkGo.p_SetBoundScale((float)(1.5));
		bb_display.g_Display.p_NewImageFromSprite(m_group,m_chkGo.m_x+44,m_formBg.m_y+m_linePosY[t_rowi],GameGlobals.g_game.m_gameScene.m_iconRes,220,5);
		bb_display.g_Display.p_NewTextfield(m_group,m_chkGo.m_x+18+44,m_formBg.m_y+m_linePosY[t_rowi],GameGlobals.g_game.m_fontLabel,GameGlobals.g_gameconfig.p_TextImageApply(GameGlobals.g_langmgr.p_Get3("UI","MsgBox","MarchSpdupTip1",false),""),200,40,33).p_SetReferencePoint(9);
		return 0;
	}
}
