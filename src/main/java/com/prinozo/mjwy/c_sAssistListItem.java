/*
 * Builds one row of the assist list as a group in the form's list layer, holding a background, a
 * title, five star slots, a go button and a description. Rows sit 116 px apart, and each p_Init90
 * resets the layer height to this row's bottom.
 */
package com.prinozo.mjwy;

class c_sAssistListItem{
	c_sGroup m_group = null;

	public final c_sAssistListItem m_sAssistListItem_new()
	{
  		return this;
	}

	public final int p_Discard()
	{
  		if (m_group != null)
  		{
	  		m_group.p_Discard();
  		}
  		return 0;
	}

	public final int p_Init90( c_sAssistForm parentForm,  int i,  String sz,  int starCount,  String sz2,  String key) 
	{
		int x;
		c_sImage listItemBg;
		m_group = bb_display.g_Display.p_NewGroup(parentForm.m_listView);

		x = parentForm.m_listView.m_viewWidth / 2;
		listItemBg = bb_display.g_Display.p_NewImageFromSprite(m_group, x, 0, parentForm.m_assistRes, 470, 2);
		listItemBg.p_SetReferencePoint(3);
  
		bb_display.g_Display.p_NewTextfield(m_group, 24, 32, GameGlobals.g_game.m_fontM, sz, listItemBg.m_width / 2, 40,  33).p_SetReferencePoint(9);
  		int k;
  		// Filled stars are drawn for starCount and empty ones up to five; for example, 3 gives
  		// frames 1,1,1,0,0 at x 200, 246, 292, 338, 384.
  		for (k=0;k<=starCount-1;k++){
  			bb_display.g_Display.p_NewImageFromSprite(m_group,  200+k*46, 32, parentForm.m_assistRes, 472,  1).p_SetScaleXY(0.85F, 0.85F);
  		}
  		if(starCount<5){
  			for(k=starCount;k<=4;k++){
  				bb_display.g_Display.p_NewImageFromSprite(m_group,  200+k*46, 32, parentForm.m_assistRes, 472,  0).p_SetScaleXY(0.85F, 0.85F);
  			}
	  	}

		//go
  		c_sButton btGo = GameGlobals.g_game.p_NewButton2(m_group, "btGo_"+key, listItemBg.m_width-90, 32, GameGlobals.g_game.m_gameScene.m_baseResource, 401, 0, 1, GameGlobals.g_game.m_fontM, GameGlobals.g_langmgr.p_Get3("UI", "AssistForm", "btGo", false), 0, null);
  		btGo.p_SetID(102);
  		btGo.p_AddCallback(parentForm.m_formEvent);
  		
  		bb_display.g_Display.p_NewTextfield(m_group, 24, 60, GameGlobals.g_game.m_fontS, sz2, listItemBg.m_width-40, 70, 9).p_SetReferencePoint(2);

		x = i * 116;
		m_group.p_SetXY(0,  x);
		// For example, row 3 with a 110 px background ends at 348 + 110 = 458; the height never
		// drops below the view height.
		i = x + listItemBg.m_height;
		if (i < parentForm.m_listView.m_viewHeight)
		{
			i = parentForm.m_listView.m_viewHeight;
		}
		
		parentForm.m_listView.p_SetHeight(i);
  		
		return 0;
	}
}
