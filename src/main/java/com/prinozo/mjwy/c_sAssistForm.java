/*
 * Builds a help form with tab buttons on the left and a scrolling list layer on the right, both
 * filled from language-table text. p_OnInit loads the sheetAssist frame sets and places the
 * background, close button, caption, list layer and tabs, and p_OnShow2 shows tab 0. p_OnClickTab
 * marks the chosen tab and rebuilds c_sAssistListItem rows from a pipe-separated string. Clicks go
 * to c_sAssistFormEvent, which is set in p_OnSetFormEvent. p_OnDiscard releases the rows, tabs,
 * images, layer, group and sprite resource.
 */
package com.prinozo.mjwy;

//底图：rule_bg
class c_sAssistForm extends c_sLv2BaseForm
{
	
	c_List128 m_list=new c_List128().m_List_new();
	c_List14  m_tabList=new c_List14().m_List_new();
	c_sImage m_bgLeft=null;
	c_sImage m_bgMain=null;
	c_sLayer m_listView=null;
	c_sGroup m_leftGroup=null;
	c_sSpriteResource m_assistRes=null;
	int m_left=0, m_top=0;
	/**
	 * Scratch split buffer, holding two fields per tab in p_OnInit and four fields per row in
	 * p_OnClickTab.
	 */
	String m__textinfo[] = new String[0], m__text="";
	public final c_sAssistForm m_sAssistForm_new(int width, int height)
	{
		super.m_sLv2BaseForm_new();
		m_nameId = 124;
		m_privateResQueue = bb_resource.g_CreateResourceQueue_ByString("LV2FORM_CLASS_ASSIST", "sheetLv2Bg/rule_bg.png,sheetAssist.png", false);
		return this;
	}
	public final int p_OnClickTab( int indexTab) 
	{
		c_Enumerator123 it;
		c_sAssistListItem ali;
		it = m_list.p_ObjectEnumerator();
		while(it.p_HasNext())
		{
			ali = it.p_NextObject();
			ali.p_Discard();
		}
		m_list.p_Clear2();
		int i = 0;
		
		c_sButton pBt;
		c_Enumerator13 iTab = m_tabList.p_ObjectEnumerator();
		while (iTab.p_HasNext())
		{
			pBt = iTab.p_NextObject();
			// Tab positions follow m_tabList order, so only the button at indexTab is checked; an
			// index out of range leaves every tab unchecked.
			if (i == indexTab)
			{
				pBt.m_checked = true;
				pBt.p__FadeToPress();
			}
			else 
			{
				pBt.m_checked = false;
				pBt.p__FadeToNormal();
			}
			i += 1;
			
		}

		// The key is TabText plus the index, so tab 2 reads TabText2; empty text is logged and
		// leaves the list empty.
		m__text=GameGlobals.g_langmgr.p_Get3("UI", "AssistForm", "TabText"+String.valueOf(indexTab), false);
		if(m__text.length()==0)
		{
    		GameGlobals.g_WriteLog("not found UI -> AssistForm -> TabText"+String.valueOf(indexTab));

		}else
		{
			m__textinfo=bb_std_lang.split(m__text,"|");
			// Integer division drops a trailing partial row: 10 fields give 2 rows, and the last 2
			// fields are ignored.
			int count = bb_std_lang.length(m__textinfo)/4;
			for (int i2 = 0; i2 <= count - 1; i2 += 1) 
			{
				c_sAssistListItem newItem = new c_sAssistListItem().m_sAssistListItem_new();
				
				GameGlobals.g_WriteLog("assist:"+String.valueOf(i2)+","+m__textinfo[i2 * 4 + 0]+",star:"+String.valueOf(Integer.parseInt((m__textinfo[i2 * 4 + 1]).trim()))+"_textinfo[i * 4 + 3]"+m__textinfo[i2 * 4 + 3]);
        		// Fields per row are the title, the star count (trimmed then parsed, so
        		// non-numeric text throws), the description, and the key used in the go button
        		// name.
        		newItem.p_Init90(this, i2,  m__textinfo[i2 * 4 + 0],  Integer.parseInt((m__textinfo[i2 * 4 + 1]).trim()),  m__textinfo[i2 * 4 + 2], m__textinfo[i2 * 4 + 3]);
				m_list.p_AddLast128(newItem);
			}
		}
		return 0;
	}
	@Override
	public final int p_OnDiscard()
	{
		c_Enumerator123 it;
		c_sAssistListItem ali;
		it = m_list.p_ObjectEnumerator();
		while(it.p_HasNext())
		{
			ali = it.p_NextObject();
			ali.p_Discard();
		}
		
		m_list.p_Clear2();
		// The lists are nulled here, so p_OnClickTab must not run after discard.
		m_list=null;
		c_sButton sb;
		c_Enumerator13  it2=m_tabList.p_ObjectEnumerator();
		while (it2.p_HasNext()) {
			sb = it2.p_NextObject();
			sb.p_Discard();
		}
		m_tabList.p_Clear2();
		m_tabList = null;
		if(m_bgLeft!=null){
			m_bgLeft.p_Discard();
		}
		if(m_bgMain!=null){
			m_bgMain.p_Discard();
		}
		
		if (m_listView != null)
			{
			m_listView.p_Discard();
			}

		if (m_leftGroup != null)
			{
			m_leftGroup.p_Discard();
			}
			if(m_assistRes!=null)
			{
				m_assistRes.p_Discard();
				m_assistRes=null;
			}
		return 0;
	}
	@Override
	public final int p_OnInit() 
	{
		int i, x, y, count;
		c_sButton sb;
		c_sImage bg;

		// Frame set 470 supplies the backgrounds, the row background and the tab frames, 471 the
		// tab icons and 472 the stars.
		m_assistRes = new c_sSpriteResource().m_sSpriteResource_new2("sheetAssist.json");
		m_assistRes.p_AddFrameSet("lv3_assist", 470, 1, true);
		m_assistRes.p_AddFrameSet("lv3_assisticon", 471, 1, true);
		m_assistRes.p_AddFrameSet("assist_star", 472, 1, true);

		bg = bb_display.g_Display.p_NewImage5(m_formView, "sheetLv2Bg/lv3_bg_0001.png");
		bg.p_SetXY(bb_display.g_Display.m_width / 2, bb_display.g_Display.m_height / 2);
		// For example, display width 1280 and background width 900 give m_left = 640 - 450 + 22 =
		// 212.
		m_left = bb_display.g_Display.m_width / 2 - bg.m_width / 2 + 22;
		m_top = bb_display.g_Display.m_height / 2 - bg.m_height / 2 + 62;
		//关闭按钮
		x = m_left + 808;
		y = m_top - 30;
		if (m__btClose != null)
		{
			m__topBgGroup.p_Remove6(m__btClose);
			m__btClose=null;
		}
		m__btClose = bb_display.g_Display.p_NewButton2(m__topBgGroup, "_btClose", x, y, GameGlobals.g_game.m_gameScene.m_baseResource, 409, 2, 3, null, "", 0, null);
		m__btClose.p_SetID(51);
		m__btClose.p_SetBoundScale(2.0F);
		m__btClose.p_AddCallback(m_formEvent);
		
		m__topBgGroup.p_ToLast();
		//标题
		m_lbCaption.p_SetXY(m_left + 416, m_top - 30);
		m_lbCaption.p_Show();

		m_bgLeft = bb_display.g_Display.p_NewImageFromSprite(m_formView, m_left + 100, m_top + 240, m_assistRes, 470, 0);
		m_bgMain = bb_display.g_Display.p_NewImageFromSprite(m_formView, m_left + 510, m_top + 240, m_assistRes, 470, 1);



		m_listView = new c_sLayer().m_sLayer_new();
		m_scene.m_layerList.p_InsertAfter(m_formView, m_listView);
		// The viewport is the main background inset by 5 px on each side, hence 10 less overall.
		x = m_bgMain.m_width - 10;
		y = m_bgMain.m_height - 10;

		m_listView.p_CreateLayer2(m_scene, m_bgMain.m_x - m_bgMain.m_width / 2 + 5, m_bgMain.m_y - m_bgMain.m_height / 2 + 5,  x,  y,  x,  y, 264);

		m_listView.p_SetName("listView");

		m_leftGroup = bb_display.g_Display.p_NewGroup(m_formView);

		m__textinfo = bb_std_lang.split(GameGlobals.g_langmgr.p_Get3("UI", "AssistForm", "TabTitles", false), "|");
		// TabTitles holds pairs of icon frame index and label, so 6 fields give 3 tabs.
		count = bb_std_lang.length(m__textinfo) / 2;
		y = 76;
		for (i = 0; i <= count - 1; i += 1) 
		{
			// The name tab_i lets the event handler recover the index; tabs stack 72 px apart,
			// starting at m_top + 76.
			sb = GameGlobals.g_game.p_NewButton2(m_leftGroup, "tab_" + String.valueOf(i), m_bgLeft.m_x, m_top + y, m_assistRes, 470, 3, 4, GameGlobals.g_game.m_fontM, m__textinfo[i * 2 + 1], 2, null);
			sb.p_SetID(101);
			sb.p_AddCallback(m_formEvent);
			y = y + 72;
			bb_display.g_Display.p_NewImageFromSprite(sb, -48, -1, m_assistRes, 471, Integer.parseInt((m__textinfo[i * 2 + 0]).trim()));
			sb.m_textImage.p_SetXY(30, 0);
			m_tabList.p_AddLast14(sb);
		}

		return 0;
	}
	@Override
	public final int p_OnSetFormEvent()
	{
		m_formEvent = new c_sAssistFormEvent().m_sAssistFormEvent_new();
		return 0;
	}
	@Override
	public final int p_OnShow2()
	{
		p_OnClickTab(0);
		return 0;
	}
}
