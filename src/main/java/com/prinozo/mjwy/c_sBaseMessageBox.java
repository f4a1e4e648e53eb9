/*
 * Builds a modal message box on a layer: a full-screen translucent mask that catches touches, a
 * background image chosen by mode, and buttons whose clicks go to a shared c_sBaseMsgBoxEvent.
 * Call m_sBaseMessageBox_new, then p_Init21 (which leaves the box hidden), then add buttons or
 * editors, then p_Show. p_Discard tears it all down. While the box exists, the scene's map touch
 * is off under the "msgbox" tag.
 */
package com.prinozo.mjwy;

class c_sBaseMessageBox extends c_sCallback
{
	c_sEditorMgr m_editormgr;
	c_sGameScene m_scene;
	c_sRectangle m__rtMask;
	c_sImage m_formBg;
	c_List7 m__btnList;
	/**
	 * Coordinates are relative to the box centre (m_x, m_y), so call this after p_Init21 has set a
	 * mode. The button goes into m__btnList so that p_Show and p_Discard see it.
	 */
	public final c_sButton p_CreateButton4(String btnName, int id, int x, int y, c_sSpriteResource imgRes, int imgID, String txt,
			int downImgIdx, int disableImgIdx, c_sSpriteResource iconRes, int iconID, int iconXY)
	{
		c_sButton button;
		c_sImage iconImage;

		button = GameGlobals.g_game.p_NewButton2(m_group, btnName, this.m_x+x, this.m_y+y,
				imgRes, imgID, downImgIdx, disableImgIdx, GameGlobals.g_game.m_fontBtn, txt, 0, null);
		if (iconRes!=null)
		{
			// The icon sits 32 px in from the button's left edge, and the text shifts right by
			// half the icon width to make room.
			iconImage = bb_display.g_Display.p_NewImageFromSprite(button, -button.m_normalImage.m_width/2 + 32, 0, iconRes, iconID, iconXY);
			button.m_textImage.p_SetXY(iconImage.m_width / 2, 0);
		}
		button.p_SetID(id);
		button.p_AddCallback(m_formEvent);
		m__btnList.p_AddLast7(button);
		return button;
	}
	c_sGroup m_group;
	c_sGroup m_bgGroup;
	c_sGroup m_rootGroup;
	c_sBaseMsgBoxEvent m_formEvent;
	public final int p_Discard()
	{
		// Undoes the scene changes made by p_Init21 and p_Show before it releases the box's own
		// objects.
		this.m_scene.p_FixMapSetTouchEnable(true, "msgbox");
		this.m_scene.p_FixEditboxs(true, -1);
		this.p_OnDiscard();
		this.m_editormgr.p_Discard();
		this.m_editormgr=null;
		this.m__rtMask.p_Discard();
		if(this.m_formBg!=null)
		{
			this.m_formBg.p_Discard();
		}
		c_Enumerator7 it = this.m__btnList.p_ObjectEnumerator();
		while(it.p_HasNext())
		{
			c_sObject btn=it.p_NextObject();
			btn.p_Discard();
		}
		this.m__btnList=null;
		this.m_group.p_Discard();
		this.m_bgGroup.p_Discard();
		this.m_rootGroup.p_Discard();
		this.m_formEvent=null;
		this.m_scene=null;
		return 0;
	}
	c_sLayer m_layer;
	float m_maskAlpha;
	public final int p_Init21(c_sGameScene scene, c_sLayer layer, c_sBaseMsgBoxEvent formEvent)
	{
		this.m_scene=scene;
		this.m_layer=layer;
		this.m_formEvent=formEvent;
		// Without a caller-supplied event, a default one is created so that OK and cancel clicks
		// still close the box.
		if(this.m_formEvent==null)
		{
			this.m_formEvent=(new c_sBaseMsgBoxEvent()).m_sBaseMsgBoxEvent_new();
		}
		this.m_formEvent.m_form=this;
		this.m_rootGroup=bb_display.g_Display.p_NewGroup(layer);
		// The mask covers the whole display at m_maskAlpha (0.5 from the constructor) and takes
		// touches, so taps don't reach what lies beneath. The event ignores its ID 71.
		this.m__rtMask=bb_display.g_Display.p_NewRectangle(this.m_rootGroup, 0, 0, bb_display.g_Display.m_width, bb_display.g_Display.m_height, (new c_Color()).m_Color_new(0.0f, 0.0f, 0.0f, this.m_maskAlpha), 1);
		this.m__rtMask.p_SetName("_rtMask");
		this.m__rtMask.p_SetID(71);
		this.m__rtMask.p_EnableTouch();
		this.m__rtMask.p_SetXY(bb_display.g_Display.m_width / 2, bb_display.g_Display.m_height / 2);
		this.m_bgGroup=bb_display.g_Display.p_NewGroup(this.m_rootGroup);
		this.m_group=bb_display.g_Display.p_NewGroup(this.m_rootGroup);
		this.p_OnInit();
		// p_OnInit may choose a mode; if it left m_msgMode at 0, mode 1 adds the default
		// background.
		if(this.m_msgMode==0)
		{
			this.p_SetMsgBoxMode(1, 0);
		}
		this.m_scene.p_FixMapSetTouchEnable(false, "msgbox");
		this.m_rootGroup.p_Hidden();
		return 0;
	}
	public int p_OnInputFieldGetFocus(xdInputfield inputFiled)
	{
		return 0;
	}
	int m_msgMode;
	int m_x;
	int m_y;
	public final int p_SetMsgBoxMode(int mode, int flag)
	{
		// Removing the old background first keeps at most one image in m_bgGroup.
		if(this.m_formBg!=null)
		{
			this.m_bgGroup.p_Remove6(this.m_formBg);
			this.m_formBg=null;
		}
		this.m_msgMode=mode;
		this.m_x=bb_display.g_Display.m_width/2;
		this.m_y=bb_display.g_Display.m_height/2;
		switch(this.m_msgMode)
		{
			case 0:
				break;
			case 1:
				this.m_formBg=bb_display.g_Display.p_NewImage(this.m_bgGroup, this.m_x, this.m_y, "sheetLv2Bg/msg_bg_0001.png", 0, 0.0f);
				break;
			case 2:
				this.m_formBg=bb_display.g_Display.p_NewImage(this.m_bgGroup, this.m_x, this.m_y, "sheetLv2Bg/msg_bg_0001.png", 0, 0.0f);
				break;
		}
		return 0;
	}
	public int p_OnInit()
	{
		return 0;
	}
	public int p_OnDiscard()
	{
		return 0;
	}
	public int p_OnOkClick()
	{
		return 0;
	}
	public int p_OnCancelClick()
	{
		return 0;
	}
	public int p_OnBoxShow()
	{
		return 0;
	}
	public final int p_Show()
	{
		c_sButton btn;
		// A box with no buttons gets a default OK button (ID 73) 120 px below centre, which closes
		// the box through the event.
		if(this.m__btnList.p_Count()==0)
		{
			btn=bb_display.g_Display.p_NewEasyButton(this.m_group, "btOk", this.m_x+0, this.m_y+120, 50, 25, null, "", 0, null);
			btn.p_SetID(73);
			btn.p_AddCallback(this.m_formEvent);
			this.m__btnList.p_AddLast7(btn);
		}
		if(this.m__btnList.p_Count()==1)
		{
			// A lone button is placed 120 px below the background, so this relies on a mode that
			// created one.
			this.m__btnList.p_Get2(0).p_SetXY(this.m_formBg.m_x+0, this.m_formBg.m_y+120);
		}
		this.m_rootGroup.p_Show();
		this.p_OnBoxShow();
		m_scene.p_FixEditboxs(false, -1);
		return 0;
	}
	public final c_Editor p_CreateEditor(c_sLayer layer, int x, int y, int w, int h, c_Font font,
			c_Color txtColor, c_Color cursorColor, String text, int autoPlay, int textType, int texPos, int disPos)
	{
		c_Editor editor;
		// Every editor shares this box's editor manager, which p_Discard releases.
		editor=(new c_Editor()).m_Editor_new(this.m_editormgr);
		editor.p_CreateEditor(layer, x, y, w, h, font, txtColor, cursorColor, text, 
				autoPlay, textType, texPos, disPos);
		return editor;
	}
	public final c_sBaseMessageBox m_sBaseMessageBox_new()
	{
		super.m_sCallback_new();
		this.m_editormgr=(new c_sEditorMgr()).m_sEditorMgr_new();
		this.m_scene=null;
		this.m__rtMask=null;
		this.m_formBg=null;
		this.m__btnList=(new c_List7()).m_List_new();
		this.m_group=null;
		this.m_bgGroup=null;
		this.m_rootGroup=null;
		this.m_formEvent=null;
		this.m_layer=null;
		this.m_maskAlpha=0.5f;
		this.m_msgMode=0;
		this.m_x=0;
		this.m_y=0;
		return this;
	}
}
