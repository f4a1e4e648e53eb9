/*
 * Renders one result row: a group at y = index*120 + offy in the given layer, with an optional
 * separator line, an optional title and one thumbnail per award entry. The award text comes from
 * txtAward, else from bcfg, else from the config of level index+1; p_Discard releases the title,
 * group and thumbnails.
 */
package com.prinozo.mjwy;

class c_sBabelResItem{
	c_sTextfield m_lbTitle=null;
	c_sGroup m_group=null;
	c_List63 m_itemList=new c_List63().m_List_new();
	String m_txtAward="";
	c_sBabelCfg m_babelCfg=null;
	/**
	 * X offsets of the first four thumbnails, before the extra 120 added in p_Init92.
	 */
	int[] m_itemOffx=new int[]{50,180,310,440};
	public final c_sBabelResItem m_sBabelResItem_new(){
		return this;
	}
	public final int p_Discard(){
		if(m_lbTitle!=null){
			m_lbTitle.p_Discard();
		}
		if(m_group!=null){
			m_group.p_Discard();
		}
		for(c_Enumerator56 i=m_itemList.p_ObjectEnumerator();i.p_HasNext();){
			i.p_NextObject().p_Discard();
		}
		m_itemList.p_Clear2();
		m_itemList=null;
		return 0;
	}
	public final int p_Init92(c_sLayer viewLayer,int index,c_sSpriteResource res,boolean needtext,int offx,int offy,c_sBabelCfg bcfg,String txtAward){
		m_group=bb_display.g_Display.p_NewGroup(viewLayer);
		m_group.p_SetXY(offx, index*120 + offy);
		// Rows after the first get a separator stretched by view width / image width so it spans
		// the layer.
		if(index>0){
			c_sImage line=bb_display.g_Display.p_NewImageFromSprite(m_group,viewLayer.m_viewWidth / 2, 0,bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_resMgr.m_lv2bRes, 393, 0);
			float scalex=viewLayer.m_viewWidth/(float)line.m_width;
			line.p_SetScaleXY(scalex,1.0f);
		}
		if(needtext){
			// The title shows the 1-based level, so index 0 reads as 1.
			m_lbTitle=bb_display.g_Display.p_NewTextfield(m_group,18,65,GameGlobals.g_game.m_fontS,bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI","BabelAward","ItemTitle",false),"{IDX}",String.valueOf(index + 1)),200,40,33);
			m_lbTitle.p_SetReferencePoint(9);
		}
		if(txtAward.length()!=0){
			m_txtAward=txtAward;
		}else{
			m_babelCfg=bcfg;
			if(m_babelCfg==null){
				m_babelCfg=GameGlobals.g_gameconfig.p_GetBabelCfg(index+1);
			}
			m_txtAward=m_babelCfg.m_Award;
		}
		GameGlobals.g_gameconfig.p_Effect2sThumbnail(m_txtAward,1,m_itemList,m_group,18,50,res,true,true,false,100);
		int num=0;
		for(c_Enumerator56 i=m_itemList.p_ObjectEnumerator();i.p_HasNext();){
			// Only four x offsets exist, so thumbnails past the fourth continue at the same
			// spacing; the first lands at 50+120 = 170.
			int ox=num<m_itemOffx.length?m_itemOffx[num]:m_itemOffx[m_itemOffx.length-1]+(num-m_itemOffx.length+1)*(m_itemOffx[1]-m_itemOffx[0]);
			i.p_NextObject().m_rootGroup.p_SetX(ox+120);
			num=num+1;
		}
		return 0;
	}
}
