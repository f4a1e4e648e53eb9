/*
 * Builds and removes the display objects for one chat row in a chat form, plus an optional pop-up
 * panel with two action buttons. p_Init58 or p_SetSystemContent copy fields from a source chat,
 * create a group at the given y on a form layer, and put a background button and a text field
 * inside it; p_SetEmptyItem builds the same pair with empty text. p_ShowBtnPanel2 places the panel
 * on the form's pop-menu layer and arms the form's pop rectangle through p_openRt2, and
 * p_CloseBtnPanel undoes both. Background, panel buttons and rectangle all report to the form's
 * m_formEvent, each tagged with its own ID.
 */
package com.prinozo.mjwy;

class c_sChatItem extends c_sChatBase
{
	/**
	 * Owning form. Only p_Init58 sets it, so p_CloseBtnPanel, p_ShowBtnPanel2 and p_openRt2 need
	 * p_Init58 to have run first.
	 */
	c_sLv2ChatForm m_form;
	/**
	 * Layer chosen in p_Init58 to hold m_cGroup; its y is added into the panel position in
	 * p_ShowBtnPanel2.
	 */
	c_sLayer m_layer;
	c_sGroup m_cGroup;
	c_sButton m_chatBgBtn;
	c_sTextfield m_chatContentText;
	
	/**
	 * The panel and its two buttons live on the form's pop-menu layer rather than in m_cGroup, so
	 * they are discarded on their own and rebuilt on each p_ShowBtnPanel2.
	 */
	c_sImage m_btnPanel;
	c_sButton m_seeInfoBtn;
	c_sButton m_privateBtn;
	
	c_sChatItem()
	{
		m_form=null;
		m_layer=null;
		m_cGroup=null;
		m_chatBgBtn=null;
		m_chatContentText=null;
		m_btnPanel=null;
		m_seeInfoBtn=null;
		m_privateBtn=null;
	}
	
	public final c_sChatItem m_sChatItem_new()
	{
		super.m_sChatBase_new();
		return this;
	}
	
	public final int p_CloseBtnPanel()
	{
		// Discards the panel parts, then hides the pop layer and undoes what p_openRt2 armed on
		// the pop rectangle, including clearing the callback it set.
		if(m_btnPanel!=null)m_btnPanel.p_Discard();
		if(m_seeInfoBtn!=null)m_seeInfoBtn.p_Discard();
		if(m_privateBtn!=null)m_privateBtn.p_Discard();		
		
		m_form.m_popMenuLayer.p_Hidden();
		m_form.m_popRectangle.p_DisableTouch();
		m_form.m_popRectangle.p_AddCallback(null);
		m_form.m_popRectangle.p_Hidden();
		
		return 0;
	}
	
	@Override
	public final int p_Discard()
	{
		// Releases every object the row may own in both the list group and the pop-menu layer; the
		// null checks let it run whichever setup method built the row, or none.
		if(m_chatBgBtn!=null)m_chatBgBtn.p_Discard();
		if(m_chatContentText!=null)m_chatContentText.p_Discard();
		if(m_cGroup!=null)m_cGroup.p_Discard();
		if(m_btnPanel!=null)m_btnPanel.p_Discard();
		if(m_seeInfoBtn!=null)m_seeInfoBtn.p_Discard();
		if(m_privateBtn!=null)m_privateBtn.p_Discard();
		return 0;		
	}
	
	/**
	 * Copies identity and sender fields from chat, then builds the background and text in a group
	 * at y on the layer picked below.
	 */
	public final int p_Init58(c_sLv2ChatForm form, c_sChatBase chat, int y)
	{
		this.m_form=form;
		m_chatId=chat.m_chatId;
		m_channelId=chat.m_channelId;
		m_channelName=chat.m_channelName;
		m_fromName=chat.m_fromName;
		m_fromId=chat.m_fromId;
		m_chatContent=chat.p_SetChatContent();
		int dy,sprite;
		// Background frame: height above 38 at width 900 gives 2, else 3, and a system sender
		// lowers it by 2, so a tall system row uses frame 0 and a short one frame 1, matching
		// p_SetSystemContent.
		if(p_GetChatHeight(900) > 38)
		{
			dy=2;
		}else{
			dy=3;
		}
		// System messages go to the system layer with their own background sprite
		if(m_fromId==-2)
		{
			m_layer=this.m_form.m_systemChatLayer;	
			sprite=377;
			dy-=2;
		}else{
			m_layer=this.m_form.m_chatListView;	
			sprite=375;
		}
		
		m_cGroup=bb_display.g_Display.p_NewGroup(m_layer);
		m_cGroup.p_SetXY(0, y);

		m_chatBgBtn=GameGlobals.g_game.p_NewButton2(m_cGroup, "chatBgBtn_"+String.valueOf(m_chatId), 0, 0, this.m_form.m_lv2bRes, sprite,dy,dy, null, "", 0, null);
		m_chatBgBtn.p_SetReferencePoint(2);
		// Channel 4 rows get no ID and no form handler on their background.
		if(m_channelId!=4){
			m_chatBgBtn.p_SetID(1003);
			m_chatBgBtn.p_AddCallback(this.m_form.m_formEvent);
		}
		// Negative channel ids swap in the text from p_SetMsgChatContent and detach the handler
		// added above.
		if(m_channelId<0)
		{
			m_chatContent=chat.p_SetMsgChatContent();
			m_chatBgBtn.p_AddCallback(null);
		}
		// Text sits at (20,10) inside the group and is 900 wide, the same width the height was
		// measured at.
		this.m_chatContentText=bb_display.g_Display.p_NewTextfield(this.m_cGroup, 20, 10, GameGlobals.g_game.m_fontS, GameGlobals.g_gameconfig.p_TextImageApply(this.m_chatContent, ""), 900, 76, 9);
		m_chatContentText.p_SetReferencePoint(2);
		return 0;		
	}
	
	/**
	 * Compares against half the screen height with integer division, e.g. height 640 puts y=320 in
	 * the top half and 321 outside it.
	 */
	public final boolean p_IsInTopHalf(int y)
	{
		return y<=bb_display.g_Display.m_height/2;
	}
	
	/**
	 * Placeholder row on the system layer with a frame 1 background and empty text. It copies no
	 * chat fields and sets neither m_form nor m_layer.
	 */
	public final int p_SetEmptyItem(c_sLv2ChatForm form,int y,int index)
	{
		this.m_cGroup=bb_display.g_Display.p_NewGroup(form.m_systemChatLayer);
		this.m_cGroup.p_SetXY(0, y);
		this.m_chatBgBtn=GameGlobals.g_game.p_NewButton2(this.m_cGroup, "chatBgBtn_system_"+String.valueOf(index), 0, 0, form.m_lv2bRes, 377,1,1, null, "", 0, null);
		m_chatBgBtn.p_SetReferencePoint(2);
				
		this.m_chatContentText=bb_display.g_Display.p_NewTextfield(this.m_cGroup, 20, 10, GameGlobals.g_game.m_fontS, GameGlobals.g_gameconfig.p_TextImageApply("", ""), 900, 76, 9);
		m_chatContentText.p_SetReferencePoint(2);	
		return 0;
	}
	
	/**
	 * Returns the row count, 2 or 1, picked with the background frame below.
	 */
	public final int p_SetSystemContent(c_sLv2ChatForm form, c_sChatBase chat, int y,int index)
	{
		int frame,lines;
		m_chatId=chat.m_chatId;
		m_channelId=chat.m_channelId;
		m_channelName=chat.m_channelName;
		m_fromName=chat.m_fromName;
		m_fromId=chat.m_fromId;
		m_chatContent=chat.p_SetChatContent();
		
		this.m_cGroup=bb_display.g_Display.p_NewGroup(form.m_systemChatLayer);
		this.m_cGroup.p_SetXY(0, y);
		
		// Tall content uses background frame 0 and reports 2, short content frame 1 and reports 1
		if(p_GetChatHeight(900) > 38)
		{
			frame=0;
			lines=2;
		}else{
			frame=1;
			lines=1;
		}
		
		this.m_chatBgBtn=GameGlobals.g_game.p_NewButton2(this.m_cGroup, "chatBgBtn_system_0", 0, 0, form.m_lv2bRes, 377,frame,frame, null, "", 0, null);
		m_chatBgBtn.p_SetReferencePoint(2);
		
		this.m_chatContentText=bb_display.g_Display.p_NewTextfield(this.m_cGroup, 20, 10, GameGlobals.g_game.m_fontS, GameGlobals.g_gameconfig.p_TextImageApply(this.m_chatContent, ""), 900, 76, 9);
		m_chatContentText.p_SetReferencePoint(2);
		return lines;		
	}
	
	public final int p_ShowBtnPanel2(int btnImageId)
	{
		// Opens only when the task manager reports "20" open and no form with name id 102 is
		// found; otherwise nothing changes.
		if(GameGlobals.g_gamecity.m_TaskMgr.p_IsOpen("20", -1)&&GameGlobals.g_game.m_gameScene.p_GetFormByNameId(102, true)==null)
		{
			// Converts the row's middle to screen space: list scroll offset + group y + layer y +
			// half the background height, e.g. -200 + 500 + 100 + 76/2 = 438.
			int btnY=this.m_form.m_chatListView.m_offsetY+this.m_cGroup.m_y+this.m_layer.m_y+this.m_chatBgBtn.m_normalImage.m_height/2;
			this.m_form.m_popMenuLayer.p_Show();
			
			// Earlier panel objects are discarded first so repeated opens do not stack buttons.
			if(this.m_btnPanel!=null)this.m_btnPanel.p_Discard();
			if(this.m_seeInfoBtn!=null)this.m_seeInfoBtn.p_Discard();
			if(this.m_privateBtn!=null)this.m_privateBtn.p_Discard();
			
			this.m_btnPanel=bb_display.g_Display.p_NewImageFromSprite(this.m_form.m_popMenuLayer, btnImageId, btnY, this.m_form.m_lv2bRes, 381,0);
			this.m_btnPanel.p_SetReferencePoint(3);
			int btnPanelY,privateBtnY;
			// In the lower half the panel is flipped to open upwards
			if(this.p_IsInTopHalf(btnY)==false)
			{
				// Buttons start 80 below the panel's top and sit 90 apart. When flipped, the top
				// is m_y minus the panel height, e.g. m_y 600 and height 250 give 430 and 520.
				btnPanelY=this.m_btnPanel.m_y-this.m_btnPanel.m_height+80;
				privateBtnY=btnPanelY+90;
				this.m_btnPanel.p_FlipV();
			}else{
				btnPanelY=this.m_btnPanel.m_y+80;
				privateBtnY=btnPanelY+90;
			}
			this.m_seeInfoBtn=GameGlobals.g_game.p_NewButton2(this.m_form.m_popMenuLayer, "seeInfoBtn_"+String.valueOf(this.m_chatId), this.m_btnPanel.m_x, btnPanelY, GameGlobals.g_game.m_gameScene.m_baseResource, 400,0, 1,GameGlobals.g_game.m_fontBtn , GameGlobals.g_langmgr.p_Get3("UI", "Chat", "btnSeeInfo", false), 0, null);
			this.m_seeInfoBtn.p_SetID(1006);
			this.m_seeInfoBtn.p_AddCallback(this.m_form.m_formEvent);
			this.m_privateBtn=GameGlobals.g_game.p_NewButton2(this.m_form.m_popMenuLayer, "privateBtn_"+String.valueOf(this.m_chatId), this.m_seeInfoBtn.m_x, privateBtnY, GameGlobals.g_game.m_gameScene.m_baseResource, 400,0, 1,GameGlobals.g_game.m_fontBtn, GameGlobals.g_langmgr.p_Get3("UI", "Chat", "btnEmail", false), 0, null);
			this.m_privateBtn.p_SetID(1007);
			this.m_privateBtn.p_AddCallback(this.m_form.m_formEvent);
			
			// The pop rectangle is named after this row's background button.
			this.p_openRt2(this.m_chatBgBtn.m_name);
		}
		return 0;
	}
	
	/**
	 * Shows the form's pop rectangle, makes it touchable with ID 1004 and the given name, and
	 * hands it the form handler; p_CloseBtnPanel reverses these steps.
	 */
	public final int p_openRt2(String name)
	{
		this.m_form.m_popRectangle.p_Show();
		this.m_form.m_popRectangle.p_EnableTouch();
		this.m_form.m_popRectangle.p_SetID(1004);
		this.m_form.m_popRectangle.p_SetName(name);
		this.m_form.m_popRectangle.p_AddCallback(this.m_form.m_formEvent);
		return 0;
	}
}
