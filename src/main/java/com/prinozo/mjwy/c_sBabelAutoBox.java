/*
 * Message box with a checkbox read by p_GetAutoDraft and a number editor read by p_GetTargetLevel.
 * p_SetDefault2 creates both, so it must run before p_GetAutoDraft, p_GetTargetLevel, p_OnUpdate2
 * or p_SetTagLevel use them. p_OnUpdate2 polls the editor and clamps its number to the range 1 to
 * BestBabelLevel, writing the result back through p_SetTagLevel.
 */
package com.prinozo.mjwy;

class c_sBabelAutoBox extends c_sCommonMessageBox
{
	c_Editor m_layerNumInput=null;
	c_sButton m_chkBtn=null;
	int m_left=0, m_top=0;
	/**
	 * Zero means not yet set; the first update seeds it with the current tick.
	 */
	int m__lastTick=0;
	String m__text="", m__lastNumString="";
	int m_num=1;
	public final c_sBabelAutoBox m_sBabelAutoBox_new()
	{
		super.m_sCommonMessageBox_new();
		return this;
	}
	public final int p_GetAutoDraft()
	{
		return (m_chkBtn.m_checked)?1:0;
	}
	public final int p_GetTargetLevel()
	{
		// Empty or non-numeric editor text yields 0 rather than an exception.
		return (GameGlobals.g_IsNumString(m_layerNumInput.p_GetValue()))?Integer.parseInt(String.valueOf(m_layerNumInput.p_GetValue()).trim()):0;
	}
	@Override
	public final int p_OnDiscard()
	{
		if(m_chkBtn!=null){
			m_chkBtn.p_Discard();
		}
		
		if(m_layerNumInput!=null){
			m_layerNumInput.p_Discard();
			m_layerNumInput=null;
		}
		super.p_OnDiscard();
		return 0;
	}
	@Override
	public final int p_OnUpdate2( c_sObject myobj)
	{
		int nowTick=NativeTime.GetTickCount();
		if(m__lastTick==0){
			m__lastTick=nowTick;
		}
		// Reads the editor at most once per 200 ticks.
		if(nowTick>=m__lastTick+200){
		
		m__lastTick=nowTick;
			m__text=m_layerNumInput.p_GetValue();
			if(!(m__text.length()==0)){
				if(GameGlobals.g_IsNumString(m__text) && m__text.compareTo(m__lastNumString)!=0){
					m_num=Integer.parseInt((m__text).trim());
					// Clamps to 1..BestBabelLevel and writes the value back; for example, with a
					// best of 30, typing 45 shows 30 and typing 0 shows 1.
					if(m_num<1){
						m_num=1;
					}else{
						if(m_num > GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("BestBabelLevel")){
							m_num = GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("BestBabelLevel");
						}
					}
					
					p_SetTagLevel(m_num);
				}
			}
		}
		return 0;

	}
	
	public final int p_SetDefault2(int login,  int level)
	{
		bb_display.g_Display.p_NewTextfield(m_group, m_formBg.m_x, m_formBg.m_y - 152, GameGlobals.g_game.m_fontLabel, GameGlobals.g_langmgr.p_Get3("UI", "Tower", "titleAutoMsgbox", false), -1, -1,  36);
		m_left = m_formBg.m_x - m_formBg.m_width / 2;
		m_top = m_formBg.m_y - m_formBg.m_height / 2;
		int autoType = 1;
		if (login != 0)
		{
			// A nonzero login adds flag bit 0x80 to button type 1, giving 0x81.
			autoType = autoType | 0x80;  
		}
 		m_chkBtn = GameGlobals.g_game.p_NewButton2(m_group, "chkBtn", m_left + 380, m_top + 105, GameGlobals.g_game.m_gameScene.m_baseResource, 413, 0, 1, null, "", autoType, null);

  		bb_display.g_Display.p_NewTextfield(m_group, m_left + 50, m_top + 105, GameGlobals.g_game.m_fontS, GameGlobals.g_gameconfig.p_TextImageApply(GameGlobals.g_langmgr.p_Get3("UI", "Tower", "lbAutoMsgboxAddArmy", false), ""), 300, 30, 33).p_SetReferencePoint(9);
  		 
		c_sTextfield tfAit = bb_display.g_Display.p_NewTextfield(m_group,m_left + 50 + 0, m_top + 145, GameGlobals.g_game.m_fontS, GameGlobals.g_gameconfig.p_TextImageApply(GameGlobals.g_langmgr.p_Get3("UI", "Tower", "lbAutoMsgboxfinalLayer", false), ""), 200, 30, 33);

		tfAit.p_SetReferencePoint(9);

		// The editor sits to the right of this sprite frame, 10 px past its half-width.
		int ix=tfAit.m_x+160;
		int iy=m_top+145;
		c_sSpriteResource resource;
		int normalspriteid;
		resource=bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_resMgr.m_gameSysRes;
		normalspriteid=222;
		c_sImage img = bb_display.g_Display.p_NewImageFromSprite(m_group, ix,  iy, resource, normalspriteid, 2);

		img.p_SetReferencePoint(9);
  		m_layerNumInput = p_CreateEditor(m_group, img.m_x+img.m_width/2+10, img.m_y, 80, 40, GameGlobals.g_game.m_fontS, bb_color.g_Colors.p_White(), bb_color.g_Colors.p_Transparent(), "", 3, -1, 3, 1);
		// The given level is shown unchanged until the next p_OnUpdate2 poll clamps it.
		m_layerNumInput.p_SetValue(String.valueOf(level));

		bb_display.g_Display.p_NewTextfield(m_group, m_left + 50, m_top + 185, GameGlobals.g_game.m_fontS, GameGlobals.g_gameconfig.p_TextImageApply(GameGlobals.g_langmgr.p_Get3("UI", "Tower", "lbAutoMsgboxintro1", false), ""), 250, 30, 33).p_SetReferencePoint(9);
		bb_display.g_Display.p_NewTextfield(m_group, m_left + 50, m_top + 225, GameGlobals.g_game.m_fontS, GameGlobals.g_gameconfig.p_TextImageApply(GameGlobals.g_langmgr.p_Get3("UI", "Tower", "lbAutoMsgboxintro2", false), ""), 410, 30, 33).p_SetReferencePoint(9);

		m_formBg.p_AddCallback(this);
		return 0;
	}

	public final int p_SetTagLevel(int num)
	{
		m_layerNumInput.p_SetValue(String.valueOf(num));
		return 0;
	}
}
