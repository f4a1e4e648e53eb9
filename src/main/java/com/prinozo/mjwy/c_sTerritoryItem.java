/*
 * Builds one row of the territory table inside the form's list layer. p_Init84 places a group at y
 * = rowHeight*index and gives it an alternating background, column dividers and a coordinate
 * button. When the world city config has an entry at that position, it also adds level, name and
 * resource-yield text. Call p_Init84 only after the form has created m_tListView and set
 * m_rowHeight and m_formEvent, because it reads all three. p_Discard releases the widgets, then
 * the group.
 */
package com.prinozo.mjwy;

class c_sTerritoryItem
{
	c_sTerritoryForm m_form=null;
	c_sTerritory m_territory=null;
	int m_index=0;
	c_sGroup m_tGroup=null;
	c_sButton m_posBtn=null;
	c_sTextfield m_territoryLv=null;
	c_sTextfield m_territoryBuilding=null;
	c_sTextfield m_labelCol4=null;
	public final c_sTerritoryItem m_sTerritoryItem_new(){
		return this;
	}
	/**
	 * Each widget is null-checked because the three textfields exist only when a city config was
	 * found.
	 */
	public final int p_Discard(){
		if(m_posBtn!=null){
			m_posBtn.p_Discard();
		}
		if(m_territoryLv!=null){
			m_territoryLv.p_Discard();
		}
		if(m_labelCol4!=null){
			m_labelCol4.p_Discard();
		}
		if(m_territoryBuilding!=null){
			m_territoryBuilding.p_Discard();
		}
		if(m_tGroup!=null){
			m_tGroup.p_Discard();
		}
		return 0;
	}
	public final int p_Init84(c_sTerritoryForm f,c_sTerritory t,int i){
		m_form=f;
		m_territory=t;
		m_index=i;
		m_tGroup=bb_display.g_Display.p_NewGroup(m_form.m_tListView);
		// Rows stack downward; for example, row height 60 and index 3 give y=180.
		m_tGroup.p_SetXY(0,m_form.m_rowHeight*m_index);
		m_tGroup.p_SetReferencePoint(2);
		// Even rows use background frame 2 and odd rows use frame 1, giving striped rows.
		if(m_index%2==0){
			c_sImage back=bb_display.g_Display.p_NewImageFromSprite(m_tGroup,0,0,(bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene)).m_resMgr.m_lv2bRes,394,2);
			back.p_SetReferencePoint(2);
		}else{
			c_sImage back2=bb_display.g_Display.p_NewImageFromSprite(m_tGroup,0,0,(bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene)).m_resMgr.m_lv2bRes,394,1);
			back2.p_SetReferencePoint(2);
		}
		p_drawPartLine();
		// The button name encodes the index and the position; for example, index 2 at (15,40)
		// gives "posBtn_2_15_40", with the label "15,40".
		m_posBtn=GameGlobals.g_game.p_NewButton2(m_tGroup,"posBtn_"+String.valueOf(m_index)+"_"+String.valueOf(m_territory.m_x)+"_"+String.valueOf(m_territory.m_y),120,33,GameGlobals.g_game.m_gameScene.m_baseResource,400,0,1,GameGlobals.g_game.m_fontBtn,String.valueOf(m_territory.m_x)+","+String.valueOf(m_territory.m_y),0,null);
		m_posBtn.p_SetID(113);
		// Clicks go to the form's event handler under id 113.
		m_posBtn.p_AddCallback(m_form.m_formEvent);
		c_sLandResource landr=GameGlobals.g_gameconfig.p_GetWorldCityCfgByPos(m_territory.m_x,m_territory.m_y);
		// With no config at this position, the row shows only the coordinate button.
		if(landr!=null){
			m_territoryLv=bb_display.g_Display.p_NewTextfield(m_tGroup,360,33,GameGlobals.g_game.m_fontS,String.valueOf(landr.m_Level),-1,-1,36);
			m_territoryBuilding=bb_display.g_Display.p_NewTextfield(m_tGroup,580,33,GameGlobals.g_game.m_fontS,landr.m_Name,-1,-1,36);
			// Builds "{img:<resource>} <yield>" and passes it to p_TextImageApply to produce the
			// shown text.
			m_labelCol4=bb_display.g_Display.p_NewTextfield(m_tGroup,820,33,GameGlobals.g_game.m_fontS,GameGlobals.g_gameconfig.p_TextImageApply("{img:"+landr.m_Resource+"} "+String.valueOf(landr.m_Yield),""),-1,-1,36);
		}
		return 0;
	}
	public final int p_drawPartLine(){
		// The dividers at x 240, 474 and 709 fall between the column text positions 120, 360, 580
		// and 820.
		c_sImage image=bb_display.g_Display.p_NewImageFromSprite(m_tGroup,240,0,(bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene)).m_resMgr.m_lv2bRes,702,0);
		image.p_SetReferencePoint(2);
		image=bb_display.g_Display.p_NewImageFromSprite(m_tGroup,474,0,(bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene)).m_resMgr.m_lv2bRes,702,0);
		image.p_SetReferencePoint(2);
		image=bb_display.g_Display.p_NewImageFromSprite(m_tGroup,709,0,(bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene)).m_resMgr.m_lv2bRes,702,0);
		image.p_SetReferencePoint(2);
		return 0;
	}
}
