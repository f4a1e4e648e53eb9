/*
 * Builds one touchable chat line and the pop-up menu it opens. p_Init28 copies sender and channel
 * data from a source chat entry, lays the text out at a vertical offset and routes its touches to
 * an event object that links back to this item. p_ShowBtnPanel, allowed only when task "20" is
 * open, rebuilds a background image and two buttons (ids 1014, 1015) in the panel's pop-up layer,
 * and p_openRt makes the panel's cover rectangle touchable as id 1011. p_CloseBtnPanel discards
 * the menu, hides the layer and disconnects the cover.
 */
package com.prinozo.mjwy;

class c_sPcChatItem extends c_sChatBase{
	c_sTextfield m_channelNameText = null;
	c_sTextfield m_channelContentText = null;
	c_sPcChatPanel m_panel = null;
	c_sLayer m_layer = null;
	int m_offY = 0;
	String m__text = "";
	int m_height = 0;
	/**
	 * One event object per item, used as the callback of the text field, the cover and both
	 * buttons.
	 */
	c_ChatGroupEvent m_groupEvent = (new c_ChatGroupEvent()).m_ChatGroupEvent_new();
	c_sImage m_btnPanel = null;//快捷操作面板
	c_sButton m_seeInfoBtn = null;//查看信息
	c_sButton m_mailBtn = null;//发送私聊邮件

	public final c_sPcChatItem m_sPcChatItem_new(){
		super.m_sChatBase_new();
		return this;
	}

	//关闭快捷面板
	public final int p_CloseBtnPanel(){
		if(m_btnPanel!=null){
			m_btnPanel.p_Discard();
		}
		if(m_seeInfoBtn!=null){
			m_seeInfoBtn.p_Discard();
		}
		if(m_mailBtn!=null){
			m_mailBtn.p_Discard();
		}
		m_panel.m_popMenuLayer.p_Hidden();
		m_panel.m_popRectangle.p_DisableTouch();
		// Clearing the callback stops the shared cover from forwarding touches to this item.
		m_panel.m_popRectangle.p_AddCallback(null);
		return 0;
	}

	/**
	 * Frees only the text fields; the menu widgets are released by p_CloseBtnPanel.
	 */
	@Override
	public final int p_Discard(){
		if(m_channelNameText!=null){
			m_channelNameText.p_Discard();
		}
		if(m_channelContentText!=null){
			m_channelContentText.p_Discard();
		}
		return 0;
	}

	public final int p_Init28(c_sPcChatPanel t_panel,c_sLayer t_layer,c_sChatBase t_chat,int t_offY){
		this.m_panel=t_panel;
		this.m_layer=t_layer;
		this.m_offY=t_offY;
		this.m_chatId=t_chat.m_chatId;
		this.m_channelId=t_chat.m_channelId;
		this.m_channelName=t_chat.p_SetChatName();
		this.m_fromName=t_chat.m_fromName;
		this.m_fromId=t_chat.m_fromId;
		// A negative channel id selects the message-style content formatter.
		if(this.m_channelId<0){
			this.m_chatContent=t_chat.p_SetPcMsgChatContent();
		}else{
			this.m_chatContent=t_chat.p_SetPcChatContent();
		}
		this.m__text=GameGlobals.g_gameconfig.p_TextImageApply(this.m_channelName+this.m_chatContent,"");
		c_Font t_font=GameGlobals.g_game.m_fontS;
		// Prefers the extra-small font when it is loaded.
		if(GameGlobals.g_game.m_fontXS!=null){
			t_font=GameGlobals.g_game.m_fontXS;
		}
		// Leaves a 25-pixel margin, e.g. view width 400 gives 375, and the height is measured for
		// that width at display scale.
		int t_width=this.m_layer.m_viewWidth-25;
		this.m_height=t_font.p_GetHeight2(this.m__text,t_width,bb_display.g_Display.m_xScale,bb_display.g_Display.m_yScale,true);
		this.m_channelContentText=bb_display.g_Display.p_NewTextfield(this.m_layer,0,this.m_offY,t_font,this.m__text,t_width,this.m_height,9);
		this.m_channelContentText.p_SetReferencePoint(2);
		this.m_channelContentText.p_EnableTouch();
		this.m_channelContentText.p_AddCallback(this.m_groupEvent);
		this.m_groupEvent.m_item=this;
		return 0;
	}

	//显示快捷操作面板
	public final int p_ShowBtnPanel(){
		if((GameGlobals.g_gamecity.m_TaskMgr.p_IsOpen("20",-1))&&m_panel.m_popMenuLayer!=null){
			m_panel.m_popMenuLayer.p_Show();
			// Old widgets are discarded first so repeated opens don't stack menus.
			if(m_btnPanel!=null){
				m_btnPanel.p_Discard();
			}
			if(m_seeInfoBtn!=null){
				m_seeInfoBtn.p_Discard();
			}
			if(m_mailBtn!=null){
				m_mailBtn.p_Discard();
			}
			int t_yPos=0;
			if(!GameGlobals.g_gamecity.m_isSmallWindow){
				// E.g. offsetY -120, offY 300 and list y 80 give 260, and the image sits at 271.
				t_yPos=m_panel.m_pcChatListview.m_offsetY+m_offY+m_panel.m_pcChatListview.m_y;
			}else{
				t_yPos=m_panel.m_chatPanelGroup.m_y+m_channelContentText.m_y;
			}
			m_btnPanel=bb_display.g_Display.p_NewImageFromSprite(m_panel.m_popMenuLayer,100,t_yPos+11,bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_resMgr.m_lv2bRes,381,1);
			m_btnPanel.p_SetScaleXY(0.5F,0.5F);
			m_btnPanel.p_SetReferencePoint(9);
			p_openRt();
			// Buttons sit 60 right of the image, 30 above and 30 below its position.
			m_seeInfoBtn=GameGlobals.g_game.p_NewButton2(m_panel.m_popMenuLayer,"seeInfoBtn_"+String.valueOf(m_fromId),m_btnPanel.m_x+60,m_btnPanel.m_y-30,GameGlobals.g_game.m_gameScene.m_baseResource,420,0,1,GameGlobals.g_game.m_fontXS,GameGlobals.g_langmgr.p_Get3("UI","Chat","btnSeeInfo",false),0,null);
			m_seeInfoBtn.p_SetID(1014);
			m_seeInfoBtn.p_AddCallback(m_groupEvent);
			m_mailBtn=GameGlobals.g_game.p_NewButton2(m_panel.m_popMenuLayer,"mailBtn_"+String.valueOf(m_fromId),m_btnPanel.m_x+60,m_btnPanel.m_y+30,GameGlobals.g_game.m_gameScene.m_baseResource,420,0,1,GameGlobals.g_game.m_fontXS,GameGlobals.g_langmgr.p_Get3("UI","Chat","btnEmail",false),0,null);
			m_mailBtn.p_SetID(1015);
			m_mailBtn.p_AddCallback(m_groupEvent);
		}
		return 0;
	}

	//显示弹出遮罩并接收其点击
	public final int p_openRt(){
		m_panel.m_popRectangle.p_Show();
		m_panel.m_popRectangle.p_EnableTouch();
		m_panel.m_popRectangle.p_SetID(1011);
		m_panel.m_popRectangle.p_AddCallback(m_groupEvent);
		return 0;
	}
}
