/*
 * Message box where the player picks how many of an item to use, from 1 up to a maximum.
 * p_SetItemInfo2 must follow construction; it builds three rows: the item name, a count editor
 * with -/+ buttons, and the maximum. The count lives in m_num, and every change copies it into the
 * form event's m_lparam. p_OnUpdate2 polls typed input every 200 ticks, and while the editor lacks
 * focus a plain label shows the count over it.
 */
package com.prinozo.mjwy;

class c_sItemsUseBox extends c_sCommonMessageBox
{
	//data
	int m_maxCnt=1;
	int m_num=1;
	//Ctrls
	int m_left=0;
	int m_top=0;
	
	c_sTextfield m_lb1=null;
	c_sTextfield m_lb2=null;
	c_sTextfield m_lb3=null;
	c_sImage[] m_valbg=new c_sImage[3];
	c_sTextfield m_valText1=null;
	c_sButton m_decreaseBtn=null;
	c_sButton m_increaseBtn=null;
	c_Editor m_valText2=null;
	c_sTextfield m_valText2Tip=null;
	c_sTextfield m_valText3=null;
	//data
	String m__lastNumString="";
	int m__lastTick=0;
	public c_sItemsUseBox() 
	{
		super();
	}
	public final c_sItemsUseBox m_sItemsUseBox_new()
	{
		super.m_sCommonMessageBox_new();
		return this;
	}
	@Override
	public final int p_OnInputFieldGetFocus(xdInputfield inputfield)
	{
		// On focus the label hides and the editor is seeded with the current count; when focus
		// goes to any other input the label shows again and the editor is emptied.
		if(inputfield!=null && inputfield==m_valText2.m_inputfield.m_inputfield)
		{
			m_valText2Tip.p_Hidden();
			m_valText2.p_SetValue(String.valueOf(m_num));
		}
		else
		{
			m_valText2Tip.p_Show();
			m_valText2.p_SetValue("");
		}
		return 0;
	}
	String m__text="";
	@Override
	public final int p_OnUpdate2(c_sObject dt)
	{
		// The first call only records the tick; after that the text is checked at most once per
		// 200 ticks.
		int _now=NativeTime.GetTickCount();
		if(m__lastTick==0){m__lastTick = _now;}
		if(_now>=m__lastTick+200 )
		{
			m__lastTick = _now;
			// Reads whichever control is visible: the label while the editor is idle, otherwise
			// the typed text.
			if(m_valText2Tip.m_visible)
			{
				m__text = m_valText2Tip.p_GetValue();
			}
			else
			{
				m__text = m_valText2.p_GetValue();
			}
			// Empty or non-numeric text is ignored, and m_num stays as it was until a valid number
			// appears.
			if(m__text.length()==0)
			{
			
			}
			else
			{
				if(GameGlobals.g_IsNumString(m__text)==false)
				{
			
				}
				else
				{
					if(m__text.compareTo(m__lastNumString)==0)
					{
				
					}
					else
					{
						// Typed values are clamped to 1..m_maxCnt, so with a maximum of 5, typing
						// 0 gives 1 and 12 gives 5; p_OnChangeNum then rewrites the editor with
						// the clamped value.
						m_num = (Integer.parseInt(m__text.trim()));
						if(m_num<1)
						{m_num = 1;}else{
							if(m_num>m_maxCnt){m_num = m_maxCnt;}
						}
						p_OnChangeNum();
					}
				}
			}
		}
		return 0;
	}
	public final int p_OnChangeNum()
	{
		// The label always takes the new count; the editor is rewritten only while it is shown.
		m_valText2Tip.p_SetValue(String.valueOf(m_num));
		if(m_valText2Tip.m_visible==false)
		{
			m_valText2.p_SetValue(String.valueOf(m_num));
		}
		m__lastNumString = String.valueOf(m_num);
		// Hiding the decrease button at 1 is what stops clicks going below 1, since p_OnClick
		// decrements without a check.
		if(m_num==1)
		{
			m_decreaseBtn.p_Hidden();
		}
		else
		{
			m_decreaseBtn.p_Show();
		}
		// The count is published on the event that the form's handler receives.
		bb_std_lang.as(c_sBagMsgBoxEvent.class, m_formEvent).m_lparam = m_num;
		return 0;
	}
	public final int p_SetItemInfo2(c_sItemCfg itemCfg,int _max)
	{
		m_maxCnt = _max;
		bb_display.g_Display.p_NewTextfield(m_group, m_formBg.m_x, m_formBg.m_y - 152, GameGlobals.g_game.m_fontLabel, GameGlobals.g_langmgr.p_Get3("UI", "MsgBox", "UseItemsTitle", false), -1, -1, 36);
		// Seeds the event with the starting count of 1 before any change.
		bb_std_lang.as(c_sBagMsgBoxEvent.class, m_formEvent).m_lparam = m_num;
		m_left = m_formBg.m_x - m_formBg.m_width / 2;
		m_top = m_formBg.m_y - m_formBg.m_height / 2;
		m_lb1 = bb_display.g_Display.p_NewTextfield(m_group, m_formBg.m_x - 135, m_formBg.m_y - 60, GameGlobals.g_game.m_fontS, GameGlobals.g_langmgr.p_Get3("UI", "MsgBox", "UseItemsTip1", false), -1, -1, 36);
		m_lb2 = bb_display.g_Display.p_NewTextfield(m_group, m_formBg.m_x - 135, m_formBg.m_y - 20, GameGlobals.g_game.m_fontS, GameGlobals.g_langmgr.p_Get3("UI", "MsgBox", "UseItemsTip2", false), -1, -1, 36);
		m_lb3 = bb_display.g_Display.p_NewTextfield(m_group, m_formBg.m_x - 135, m_formBg.m_y + 20, GameGlobals.g_game.m_fontS, GameGlobals.g_langmgr.p_Get3("UI", "MsgBox", "UseItemsTip3", false), -1, -1, 36);
		for(int i=0;i<=2;i=i+1)
		{
			// Three value backgrounds are stacked 40 pixels apart and 210 pixels right of the
			// first label: row 0 holds the name, row 1 the count and row 2 the maximum.
			m_valbg[i] = bb_display.g_Display.p_NewImageFromSprite(m_group, m_lb1.m_x + 210, m_lb1.m_y + i * 40, GameGlobals.g_game.m_gameScene.m_baseResource, 417, 0);
		}
		m_valText1 = bb_display.g_Display.p_NewTextfield(m_group, m_valbg[0].m_x, m_valbg[0].m_y, GameGlobals.g_game.m_fontS, itemCfg.m_Name, -1, -1, 36);
		m_decreaseBtn = bb_display.g_Display.p_NewButton2(m_group, "decreaseBtn", m_valbg[1].m_x - m_valbg[1].m_width / 2 - 20, m_valbg[1].m_y, bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_resMgr.m_cardRes, 328, 2, 3, null, "", 0, null);
		m_decreaseBtn.p_SetBoundScale(2);
		m_decreaseBtn.p_AddCallback(this);
		// Starts hidden because the count starts at 1.
		m_decreaseBtn.p_Hidden();
		m_increaseBtn = bb_display.g_Display.p_NewButton2(m_group, "increaseBtn", m_valbg[1].m_x + m_valbg[1].m_width / 2 + 20, m_valbg[1].m_y, bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_resMgr.m_cardRes, 328, 0, 1, null, "", 0, null);
		m_increaseBtn.p_SetBoundScale(2);
		m_increaseBtn.p_AddCallback(this);
		// With a maximum of 1 or an item that cannot be batched, both buttons are hidden and only
		// the editor is left to change the count.
		if(m_maxCnt==1 || (itemCfg.m_CanBatch==false))
		{
			m_decreaseBtn.p_Hidden();
			m_increaseBtn.p_Hidden();
		}
		// The editor sits on the count background and is 30 pixels narrower.
		int _width=m_valbg[1].m_width-30;
		m_valText2 = p_CreateEditor(m_group, m_valbg[1].m_x, m_valbg[1].m_y, _width, 30, GameGlobals.g_game.m_fontS, bb_color.g_Colors.p_White(), bb_color.g_Colors.p_Transparent(), "", 3, -1, 5, 1);
		m_valText2Tip = bb_display.g_Display.p_NewTextfield(m_group, m_valbg[1].m_x, m_valbg[1].m_y, GameGlobals.g_game.m_fontS, String.valueOf(m_num), -1, -1, 36);
		m_valText3 = bb_display.g_Display.p_NewTextfield(m_group, m_valbg[1].m_x, m_valbg[2].m_y, GameGlobals.g_game.m_fontS, String.valueOf(m_maxCnt), -1, -1, 36);
		m_formBg.p_AddCallback(this);
		return 0;
	}
	@Override
	public final int p_OnClick(c_sObject obj,int lparam,int wparam,int mouse)
	{
		if(obj.m_name.compareTo("decreaseBtn")==0)
		{
		
			m_num = m_num - 1;
			p_OnChangeNum();
		
		}
		else
		{
			if(obj.m_name.compareTo("increaseBtn")==0)
			{
				// Increase stops at m_maxCnt but still refreshes the fields.
				if(m_num<m_maxCnt){m_num = m_num + 1;}
				p_OnChangeNum();
			}
		}
		return 0;
	}
	@Override
	public final int p_OnDiscard()
	{
		if(m_lb1!=null)
		{
			m_lb1.p_Discard();
		}
		if(m_lb2!=null)
		{
			m_lb2.p_Discard();
		}
		if(m_lb3!=null)
		{
			m_lb3.p_Discard();
		}
		for(int i = 0; i <= bb_std_lang.length(m_valbg) - 1; i=i+1)
		{
			if(m_valbg[i]!=null)
			{
				m_valbg[i].p_Discard();
			}
		}
		if(m_valText1!=null)
		{
			m_valText1.p_Discard();
		}
		if(m_valText2Tip!=null)
		{
			m_valText2Tip.p_Discard();
		}
		if(m_valText2!=null)
		{
			m_valText2.p_Discard();
			m_valText2 = null;
		}
		if(m_valText3!=null)
		{
			m_valText3.p_Discard();
		}
		if(m_increaseBtn!=null)
		{
			m_increaseBtn.p_Discard();
		}
		if(m_decreaseBtn!=null)
		{
			m_decreaseBtn.p_Discard();
		}
		// The base class cleans up only after this box's own controls are discarded.
		super.p_OnDiscard();
		return 0;
	}
}
