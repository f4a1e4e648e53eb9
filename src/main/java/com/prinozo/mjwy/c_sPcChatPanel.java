/*
 * Builds and drives an in-game chat panel: a scaled background, a toggle button, and a scrollable
 * layer of chat items. The item layer is rebuilt from the chat manager's current list whenever the
 * channel mask or the window size changes. p_InitChatPanel must run first, since it creates the
 * group, the background and the list layer that the scroll, resize and channel methods read.
 * m_nowHeight is shared between the full rebuild in p_LoadChatPanelList and the incremental append
 * in p_AddNewChatContent, so new items stack below the existing ones. Network replies reach the
 * panel through p_OnReceiveReadChat2 and p_OnReceiveSay2, and a global small-window flag chooses
 * between the compact and full layouts.
 */
package com.prinozo.mjwy;

class c_sPcChatPanel {
    c_sGroup m_chatPanelGroup=null;
    c_sLv2ChatFormEvent m_formEvent=new c_sLv2ChatFormEvent().m_sLv2ChatFormEvent_new();
    int m_left=0;
    int m_bottom=0;
    c_sGroup m_btnGroup=null;
    c_sImage m_pcChatBg=null;
    c_sButton m_btPanelChat=null;
    c_sLayer m_pcChatListview=null;
    c_List48 m_itemList=new c_List48().m_List_new();
    /**
     * Channel filter held as a sum of the channel values 2, 4 and 8, which p_PcChooseChannel adds
     * or removes; 14 starts with all three on.
     */
    int m_nowChannelState=14;
    /**
     * Total height of the items now in the list layer, which is also the y at which the next
     * appended item is placed.
     */
    int m_nowHeight=0;
    /**
     * Objects hidden by p_ShrinkWindow and shown again by p_spreadWindow.
     */
    c_List7 m_objList=new c_List7().m_List_new();
    c_sButton m_shrinkWindowBtn=null;
    c_sButton m_pcWorldBtn=null;
    c_sButton m_pcNationBtn=null;
    c_sButton m_pcLeagueBtn=null;
    c_sButton m_pcSendBtn=null;
    c_sButton m_pcFaceBtn=null;
    c_Editor m_pcInputContent=null;
    c_sButton m_pcChooseChannel=null;
    c_sButton m_scrollUpBtn=null;
    c_sButton m_scrollDownBtn=null;
    c_sImage[] m_channelPanelBtn=new c_sImage[3];
    c_sImage m_channelGroupTop=null;
    c_sTextfield[] m_channelText=new c_sTextfield[3];
    c_sRectangle m_popRectangle=null;
    c_sLayer m_popMenuLayer=null;
    c_sSlider m_scroll=null;
    c_sButton m_faceBtn=null;
    c_sImage m_faceBg=null;
    /**
     * Fixed at 25 slots, which bounds the count p_LoadFace may be asked to create.
     */
    c_sImage[] m_faceImg=new c_sImage[25];
    boolean m_channelPanelIsShow=false;
    int m_nowChooseChannelId=2;
    public final c_sPcChatPanel m_sPcChatPanel_new(){
        return this;
    }
    /**
     * Each kept entry is laid out at m_nowHeight and pushes it down by the item's height, so the
     * list grows downward. Entries with fromId -1 are skipped unless the city's chatNewsFlag is
     * set.
     */
    public final int p_AddNewChatContent(c_List33 t_talkList){
        c_Enumerator28 t_=t_talkList.p_ObjectEnumerator();
        while(t_.p_HasNext()){
            c_sChatBase t_talk=t_.p_NextObject();
            if(GameGlobals.g_gamecity.m_chatNewsFlag || t_talk.m_fromId!=-1){
                c_sPcChatItem t_item=new c_sPcChatItem().m_sPcChatItem_new();
                t_item.p_Init28(this,m_pcChatListview,t_talk,m_nowHeight);
                int t_computerHeight=t_item.m_height;
                m_nowHeight+=t_item.m_height;
                int t_mobileHeight=t_item.m_height;
                m_itemList.p_AddLast48(t_item);
            }
        }
        // The layer is at least as tall as the view, and it is then moved up by the overflow so
        // the newest lines at the bottom are in view. For example, 300 px of content in a 190 px
        // view gives a layer y of -110, while 120 px of content keeps y at 0.
        int t_listheight=m_nowHeight;
        if(t_listheight<m_pcChatListview.m_viewHeight){
            t_listheight=m_pcChatListview.m_viewHeight;
        }
        m_pcChatListview.p_SetHeight(t_listheight);
        m_pcChatListview.p_TransMove2(0,m_pcChatListview.m_viewHeight-t_listheight,0,true);
        // Dragging is allowed only in the full-size window.
        if(GameGlobals.g_gamecity.m_isSmallWindow==true){
            m_pcChatListview.m_canDragY=false;
        }else{
            m_pcChatListview.m_canDragY=true;
        }
        return 0;
    }
    /**
     * Frees the face background and every face image, then hides the popup layer they sit on.
     */
    public final int p_CloseFacePanel(){
        if(m_faceBg!=null){
            m_faceBg.p_Discard();
        }
        for(int t_i=0;t_i<=bb_std_lang.length(m_faceImg)-1;t_i=t_i+1){
            if(m_faceImg[t_i]!=null){
                m_faceImg[t_i].p_Discard();
            }
        }
        m_popMenuLayer.p_Hidden();
        return 0;
    }
    /**
     * The null checks let this run on a panel that was only partly built.
     */
    public final int p_Discard(){
        if(m_pcWorldBtn!=null){
            m_pcWorldBtn.p_Discard();
        }
        if(m_pcNationBtn!=null){
            m_pcNationBtn.p_Discard();
        }
        if(m_pcLeagueBtn!=null){
            m_pcLeagueBtn.p_Discard();
        }
        if(m_pcChatBg!=null){
            m_pcChatBg.p_Discard();
        }
        if(m_pcSendBtn!=null){
            m_pcSendBtn.p_Discard();
        }
        if(m_btPanelChat!=null){
            m_btPanelChat.p_Discard();
        }
        if(m_pcFaceBtn!=null){
            m_pcFaceBtn.p_Discard();
        }
        if(m_pcInputContent!=null){
            m_pcInputContent.p_Discard();
        }
        if(m_pcChooseChannel!=null){
            m_pcChooseChannel.p_Discard();
        }
        if(m_shrinkWindowBtn!=null){
            m_shrinkWindowBtn.p_Discard();
        }
        if(m_scrollUpBtn!=null){
            m_scrollUpBtn.p_Discard();
        }
        if(m_scrollDownBtn!=null){
            m_scrollDownBtn.p_Discard();
        }
        if(m_pcChatListview!=null){
            m_pcChatListview.p_Discard();
        }
        if(m_channelPanelBtn.length!=0){
            for(int t_i=0;t_i<=bb_std_lang.length(m_channelPanelBtn)-1;t_i=t_i+1){
                if(m_channelPanelBtn[t_i]!=null){
                    m_channelPanelBtn[t_i].p_Discard();
                }
            }
        }
        if(m_channelGroupTop!=null){
            m_channelGroupTop.p_Discard();
        }
        if(m_channelText.length!=0){
            for(int t_i2=0;t_i2<=bb_std_lang.length(m_channelText)-1;t_i2=t_i2+1){
                if(m_channelText[t_i2]!=null){
                    m_channelText[t_i2].p_Discard();
                }
            }
        }
        if(m_objList!=null){
            c_Enumerator7 t_2=m_objList.p_ObjectEnumerator();
            while(t_2.p_HasNext()){
                t_2.p_NextObject().p_Discard();
            }
        }
        if(m_itemList!=null){
            c_Enumerator41 t_3=m_itemList.p_ObjectEnumerator();
            while(t_3.p_HasNext()){
                c_sPcChatItem t_item=t_3.p_NextObject();
                if(t_item!=null){
                    t_item.p_Discard();
                }
            }
        }
        if(m_popRectangle!=null){
            m_popRectangle.p_Discard();
        }
        if(m_popMenuLayer!=null){
            m_popMenuLayer.p_Discard();
        }
        if(m_scroll!=null){
            m_scroll.p_Discard();
        }
        if(m_faceBtn!=null){
            m_faceBtn.p_Discard();
        }
        if(m_faceBg!=null){
            m_faceBg.p_Discard();
        }
        c_sImage[] t_=this.m_faceImg;
        int t_4=0;
        while(t_4<bb_std_lang.length(t_)){
            c_sImage t_i3=t_[t_4];
            t_4=t_4+1;
            if(t_i3!=null){
                t_i3.p_Discard();
            }
        }
        // The emptied array keeps a second call from discarding the same images again, and
        // p_LoadFace can no longer fill slots after this point.
        this.m_faceImg=new c_sImage[0];
        return 0;
    }
    /**
     * Undoes p_showChannelGroup and detaches the rectangle from the form event. All three slots of
     * both arrays must be filled before this runs.
     */
    public final int p_HiddenChannelGroup(){
        m_popMenuLayer.p_Hidden();
        m_popRectangle.p_Hidden();
        m_popRectangle.p_DisableTouch();
        m_popRectangle.p_AddCallback(null);
        for(int t_i=0;t_i<=2;t_i=t_i+1){
            m_channelText[t_i].p_Hidden();
            m_channelPanelBtn[t_i].p_Hidden();
        }
        m_channelGroupTop.p_Hidden();
        m_channelPanelIsShow=false;
        return 0;
    }
    /**
     * Order matters here. m_formEvent gets its form reference before any widget can send it
     * events, and the background is scaled to 370 by 250 before p_LoadChatPanelList reads its
     * scaled width to size the list.
     */
    public final int p_InitChatPanel(c_sLayer t_localLayer,int t_localleft,int t_localbottom){
        m_chatPanelGroup=bb_display.g_Display.p_NewGroup(t_localLayer);
        m_chatPanelGroup.p_SetID(1022);
        m_chatPanelGroup.p_AddCallback(m_formEvent);
        m_left=t_localleft;
        m_bottom=t_localbottom;
        m_btnGroup=bb_display.g_Display.p_NewGroup(m_chatPanelGroup);
        m_formEvent.m_cForm=this;
        m_pcChatBg=bb_display.g_Display.p_NewImageFromSprite(m_chatPanelGroup,t_localleft,t_localbottom,(bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene)).m_resMgr.m_lv2bRes,379,3);
        m_pcChatBg.p_SetReferencePoint(8);
        m_pcChatBg.p_SetScaleXY(370.0f/m_pcChatBg.m_width,250.0f/m_pcChatBg.m_height);
        m_pcChatBg.p_EnableTouch();
        m_pcChatBg.p_SetID(1009);
        m_pcChatBg.p_AddCallback(m_formEvent);
        m_btPanelChat=GameGlobals.g_game.p_NewButton2(m_chatPanelGroup,"btPanelChat",0,m_bottom-50,(bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene)).m_resMgr.m_lv2bRes,379,1,2,null,"",0,null);
        // Places the button half its width plus 10 px right of the panel's left edge, 50 px above
        // the bottom.
        m_btPanelChat.p_SetXY(m_left+m_btPanelChat.m_normalImage.m_width/2+10,m_btPanelChat.m_y);
        m_btPanelChat.p_SetID(1023);
        m_btPanelChat.p_AddCallback(m_formEvent);
        p_LoadChatPanelList();
        // A stored small-window state is applied at once, and the shrink button is drawn pressed
        // to match it.
        if(GameGlobals.g_gamecity.m_isSmallWindow==true){
            p_ShrinkWindow();
            if(m_shrinkWindowBtn!=null){
                m_shrinkWindowBtn.p__FadeToPress();
                m_shrinkWindowBtn.m_checked=true;
            }
        }
        return 0;
    }
    /**
     * Tears down the old layer and items, asks the chat manager for the list that matches
     * m_nowChannelState, and lays that list out in a fresh layer. The manager call must come
     * before m_nowChatList is read.
     */
    public final int p_LoadChatPanelList(){
        if(m_pcChatListview!=null){
            m_pcChatListview.p_Discard();
        }
        c_Enumerator41 t_2=m_itemList.p_ObjectEnumerator();
        while(t_2.p_HasNext()){
            c_sPcChatItem t_item=t_2.p_NextObject();
            // Each item is removed from m_itemList and discarded as it is visited, which leaves
            // the list empty for the rebuild.
            m_itemList.p_Remove35(t_item);
            t_item.p_Discard();
        }
        GameGlobals.g_gamecity.m_ChatMgr.p_GetNowChatList(m_nowChannelState);
        // The full layout uses the background's scaled width less 25, a height of 190 and a top
        // 265 px above the screen bottom. The small layout uses a top 140 px above the bottom and
        // a height of 98. With the bottom bar expanded, the small list also starts 100 px in
        // instead of 25 and loses that width.
        int t_width=(int)((m_pcChatBg.m_width) * (m_pcChatBg.m_xScale)-25.0f);
        int t_height=190;
        int t_offsetY=bb_display.g_Display.m_height-265;
        int t_offsetX=m_chatPanelGroup.m_x+m_pcChatBg.m_x+25;
        if(GameGlobals.g_gamecity.m_isSmallWindow==true){
            t_offsetY=bb_display.g_Display.m_height-140;
            if((bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene)).m_mapBottomBar.m_IsExpand==true){
                t_width=(int)((m_pcChatBg.m_width) * (m_pcChatBg.m_xScale)-100.0f);
                t_offsetX=m_chatPanelGroup.m_x+m_pcChatBg.m_x+100;
            }
            t_height=70+28;
        }
        m_pcChatListview=new c_sLayer().m_sLayer_new();
        // Inserting right after the map's uiView layer sets where the chat layer sits in the
        // scene's layer order.
        GameGlobals.g_game.m_gameScene.m_layerList.p_InsertAfter((bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene)).m_uiView,m_pcChatListview);
        m_pcChatListview.p_CreateLayer2(bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene),t_offsetX,t_offsetY,t_width,t_height,t_width,t_height,8);
        int t_nowHeight=0;
        c_Enumerator28 t_3=GameGlobals.g_gamecity.m_ChatMgr.m_nowChatList.p_ObjectEnumerator();
        while(t_3.p_HasNext()){
            c_sChatBase t_talk=t_3.p_NextObject();
            if(GameGlobals.g_gamecity.m_chatNewsFlag || t_talk.m_fromId!=-1){
                c_sPcChatItem t_item2=new c_sPcChatItem().m_sPcChatItem_new();
                t_item2.p_Init28(this,m_pcChatListview,t_talk,t_nowHeight);
                t_nowHeight+=t_item2.m_height;
                m_itemList.p_AddLast48(t_item2);
            }
        }
        int t_listheight=t_nowHeight;
        if(t_listheight<m_pcChatListview.m_viewHeight){
            t_listheight=m_pcChatListview.m_viewHeight;
        }
        m_pcChatListview.p_SetHeight(t_listheight);
        m_pcChatListview.p_TransMove2(0,m_pcChatListview.m_viewHeight-t_listheight,0,true);
        if(GameGlobals.g_gamecity.m_isSmallWindow==true){
            m_pcChatListview.m_canDragY=false;
        }else{
            m_pcChatListview.m_canDragY=true;
        }
        // Stored only at the end, so later appends continue below the rebuilt content.
        m_nowHeight=t_nowHeight;
        return 0;
    }
    /**
     * Lays out t_num face icons in rows of five, starting 20 px inside the background's left edge
     * (its x minus half its width) and 20 px below its top (its y minus its height). The column
     * step and the row step are both one fifth of the background width, so a 250 px background
     * gives 50 px cells. t_num must not exceed 25. Icon i uses sprite frame i+50 and is named
     * pcFace_ followed by i+51, so the first icon is pcFace_51.
     */
    public final int p_LoadFace(int t_num){
        float t_xx=(m_faceBg.m_x-m_faceBg.m_width*1.0f/2.0f+20.0f);
        float t_yy=m_faceBg.m_y-m_faceBg.m_height*1.0f+20.0f;
        float t_xxx=m_faceBg.m_width*1.0f/5.0f;
        float t_yyy=m_faceBg.m_width*1.0f/5.0f;
        for(int t_i=0;t_i<=t_num-1;t_i=t_i+1){
            if(t_i%5==0 && t_i>0){
                t_yy+=t_yyy;
                t_xx=(m_faceBg.m_x-m_faceBg.m_width*1.0f/2.0f+20.0f);
            }
            m_faceImg[t_i]=bb_display.g_Display.p_NewImageFromSprite(m_popMenuLayer,(int)t_xx,(int)t_yy,GameGlobals.g_game.m_gameScene.m_iconRes,220,t_i+50);
            m_faceImg[t_i].p_EnableTouch();
            m_faceImg[t_i].p_SetID(1018);
            m_faceImg[t_i].p_SetName("pcFace_"+String.valueOf(t_i+51));
            m_faceImg[t_i].p_AddCallback(m_formEvent);
            t_xx+=t_xxx;
        }
        return 0;
    }
    /**
     * When expanded, the background is 370 px wide, the list is 345 px wide at x 25, and the
     * toggle button is on screen. When collapsed, the background widens to 610 px and is centred:
     * on a 1024 px display the gap is (1024-610)/2 = 207, so the group moves to x 207, the list to
     * 232, and the button slides left by half its width plus 10. Every move takes 150 ms, and the
     * list alpha goes to 0 over the same time.
     */
    public final int p_OnMainIconsExpand(boolean t_bExpand){
        if(t_bExpand==true){
            m_pcChatBg.p_TransScale2(370.0f/m_pcChatBg.m_width,m_pcChatBg.m_yScale,150);
            m_pcChatListview.p_SetView(m_pcChatListview.m_offsetX,m_pcChatListview.m_offsetY,345,m_pcChatListview.m_viewHeight);
            m_pcChatListview.p_TransPosition(25,m_pcChatListview.m_offsetY,150,true);
            m_chatPanelGroup.p_TransMove2(0,m_chatPanelGroup.m_y,150,true);
            if(m_btPanelChat!=null){
                m_btPanelChat.p_TransMove2(m_btPanelChat.m_normalImage.m_width/2+10,m_btPanelChat.m_y,150,true);
            }
        }else{
            float t_remainlink=((bb_display.g_Display.m_width-610.0f)/2.0f);
            m_pcChatBg.p_TransScale2(610.0f/m_pcChatBg.m_width,m_pcChatBg.m_yScale,150);
            m_pcChatListview.p_SetView(m_pcChatListview.m_offsetX,m_pcChatListview.m_offsetY,585,m_pcChatListview.m_viewHeight);
            m_pcChatListview.p_TransPosition((int)(25.0f+t_remainlink),m_pcChatListview.m_offsetY,150,true);
            m_chatPanelGroup.p_TransMove2((int)t_remainlink,m_chatPanelGroup.m_y,150,true);
            if(m_btPanelChat!=null){
                m_btPanelChat.p_TransMove2(-m_btPanelChat.m_normalImage.m_width/2-10,m_btPanelChat.m_y,150,true);
            }
        }
        m_pcChatListview.p_TransAlpha2(0.0f,150);
        return 0;
    }
    /**
     * Read timeouts are silent. Any other error is shown for 2000 ms, and a non-empty result is
     * appended without rebuilding the list.
     */
    public final int p_OnReceiveReadChat2(String t_cmd,String t_errMsg,c_List33 t_r){
        if(t_errMsg.length()>0){
            if(t_errMsg.compareTo("TimeOut")!=0){
                GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",t_cmd,t_errMsg,false),2000,0,100);
            }
        }else{
            if(t_r.p_Count()>0){
                p_AddNewChatContent(t_r);
            }
        }
        return 0;
    }
    /**
     * The activity indicator is turned off on both paths, and the input is cleared only when the
     * send succeeded.
     */
    public final int p_OnReceiveSay2(String t_cmd,String t_errMsg){
        GameGlobals.g_game.m_gameScene.p_SetActivityIndicator(false,0.5f);
        if(t_errMsg.length()>0){
            GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",t_cmd,t_errMsg,false),2000,0,100);
        }else{
            if(m_pcInputContent!=null){
                m_pcInputContent.p_SetValue("");
            }
        }
        return 0;
    }
    /**
     * Adds the channel's value to the mask when its button is now checked and subtracts it when
     * not, so each call must follow a toggle of that button. For example, mask 14 with the nation
     * button unchecked becomes 10. Other ids leave the mask unchanged, but the mask is still saved
     * and the list reloaded.
     */
    public final int p_PcChooseChannel(int t_channelId){
        if(t_channelId==2){
            if(m_pcWorldBtn.m_checked==true){
                m_nowChannelState+=2;
            }else{
                m_nowChannelState-=2;
            }
        }else{
            if(t_channelId==4){
                if(m_pcNationBtn.m_checked==true){
                    m_nowChannelState+=4;
                }else{
                    m_nowChannelState-=4;
                }
            }else{
                if(t_channelId==8){
                    if(m_pcLeagueBtn.m_checked==true){
                        m_nowChannelState+=8;
                    }else{
                        m_nowChannelState-=8;
                    }
                }
            }
        }
        GameGlobals.g_gamerecord.p_SetChatChannel(m_nowChannelState);
         // 保存选频数值
        p_LoadChatPanelList();
        return 0;
    }
    /**
     * One step is the height of a line in the extra-small font, and nothing scrolls unless the
     * content is taller than 190. If less than one step remains below the view, the layer snaps to
     * its bottom (view height minus layer height) and the slider to 100. Otherwise the layer moves
     * up one step and the slider grows by that step as a percentage of the scrollable range; a 21
     * px step over 400 minus 190 adds 10.
     */
    public final int p_ScrollDown(){
        int t_val=GameGlobals.g_game.m_fontXS.p_GetHeight2("a",40,bb_display.g_Display.m_xScale,bb_display.g_Display.m_yScale,true);
        if(m_nowHeight>190){
            int t_ty=0;
            if((-m_pcChatListview.m_y)+m_pcChatListview.m_viewHeight+t_val>m_pcChatListview.m_layerHeight){
                t_ty=m_pcChatListview.m_viewHeight-m_pcChatListview.m_layerHeight;
                m_scroll.p_SetCurrent(100.0f);
            }else{
                t_ty=m_pcChatListview.m_y-t_val;
                float t_perval=t_val*1.0f/(m_pcChatListview.m_layerHeight-m_pcChatListview.m_viewHeight)*100.0f;
                GameGlobals.g_WriteLog("scroll.GetCurrent() + val...."+String.valueOf(m_scroll.p_GetCurrent()+t_perval));
                m_scroll.p_SetCurrent(m_scroll.p_GetCurrent()+t_perval);
            }
            m_pcChatListview.p_TransMove2(m_pcChatListview.m_x,t_ty,0,true);
        }
        return 0;
    }
    /**
     * Mirrors p_ScrollDown. Within one step of the top, the layer snaps to y 0 and the slider to
     * 0; otherwise the layer moves down one step and the slider drops by the same percentage.
     */
    public final int p_ScrollUP(){
        int t_val=GameGlobals.g_game.m_fontXS.p_GetHeight2("a",40,bb_display.g_Display.m_xScale,bb_display.g_Display.m_yScale,true);
        if(m_nowHeight>190){
            GameGlobals.g_WriteLog(String.valueOf(m_pcChatListview.m_y));
            GameGlobals.g_WriteLog(String.valueOf(t_val));
            int t_ty=0;
            if(m_pcChatListview.m_y>-t_val){
                t_ty=0;
                m_scroll.p_SetCurrent(0.0f);
            }else{
                t_ty=m_pcChatListview.m_y+t_val;
                float t_perval=t_val*1.0f/(m_pcChatListview.m_layerHeight-m_pcChatListview.m_viewHeight)*100.0f;
                GameGlobals.g_WriteLog("scroll.GetCurrent() - val...."+String.valueOf(m_scroll.p_GetCurrent()-t_perval));
                m_scroll.p_SetCurrent(m_scroll.p_GetCurrent()-t_perval);
            }
            m_pcChatListview.p_TransMove2(m_pcChatListview.m_x,t_ty,0,true);
        }
        return 0;
    }
    /**
     * Uses channel numbers 1 to 3 for world, nation and league, not the 2, 4 and 8 mask values.
     */
    public final int p_SetInputHead(int t_channel){
        String t_txt="";
        if(t_channel==1){
            t_txt=GameGlobals.g_langmgr.p_Get3("UI", "Chat", "lbWorld",false);
        }else{
            if(t_channel==2){
                t_txt=GameGlobals.g_langmgr.p_Get3("UI", "Chat", "lbNation",false);
            }else{
                if(t_channel==3){
                    t_txt=GameGlobals.g_langmgr.p_Get3("UI", "Chat", "lbLeague",false);
                }
            }
        }
        m_pcChooseChannel.m_textImage.p_SetValue(GameGlobals.g_gameconfig.p_TextImageApply(t_txt,""));
        return 0;
    }
    /**
     * Hides the extra controls, cuts the background to 100 px tall, and sets the view to 70 px at
     * 140 px above the screen bottom. The flag is set before the reload so p_LoadChatPanelList
     * picks the small layout, and state 0 is recorded through g_gamerecord.
     */
    public final int p_ShrinkWindow(){
        c_Enumerator7 t_=m_objList.p_ObjectEnumerator();
        while(t_.p_HasNext()){
            t_.p_NextObject().p_Hidden();
        }
        m_pcChatBg.p_SetScaleXY(m_pcChatBg.m_xScale,100.0f/m_pcChatBg.m_height);
        m_pcChatListview.p_SetOffsetXY(m_pcChatListview.m_offsetX,bb_display.g_Display.m_height-140);
        m_pcChatListview.p_SetView(m_pcChatListview.m_offsetX,m_pcChatListview.m_offsetY,m_pcChatListview.m_viewWidth,70);
        GameGlobals.g_gamecity.m_isSmallWindow=true;
        GameGlobals.g_gamerecord.p_SetChatWindowState(0);
        p_LoadChatPanelList();
        return 0;
    }
    /**
     * Shows a touch rectangle with ID 1017 behind the popup. Any earlier face background is
     * replaced by a new one anchored at the face button's x and 15 px above the panel bottom,
     * which is then filled with all 25 icons.
     */
    public final int p_openFacePanel(){
        m_popRectangle.p_Show();
        m_popRectangle.p_EnableTouch();
        m_popRectangle.p_SetID(1017);
        m_popRectangle.p_AddCallback(m_formEvent);
        m_popMenuLayer.p_Show();
        if(m_faceBg!=null){
            m_faceBg.p_Discard();
        }
        m_faceBg=bb_display.g_Display.p_NewImageFromSprite(m_popMenuLayer,m_left+m_faceBtn.m_x,m_bottom-15,(bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene)).m_resMgr.m_lv2bRes,379,4);
        m_faceBg.p_SetReferencePoint(7);
        m_faceBg.p_SetScaleXY(1.0f,1.0f);
        m_faceBg.p_SetID(1009);
        m_faceBg.p_AddCallback(m_formEvent);
        p_LoadFace(25);
        return 0;
    }
    /**
     * Shows the three channel choices. Here the rectangle takes ID 1021, a different ID from the
     * face popup's 1017.
     */
    public final int p_showChannelGroup(){
        m_popMenuLayer.p_Show();
        m_popRectangle.p_Show();
        m_popRectangle.p_EnableTouch();
        m_popRectangle.p_SetID(1021);
        m_popRectangle.p_AddCallback(m_formEvent);
        for(int t_i=0;t_i<=2;t_i=t_i+1){
            m_channelText[t_i].p_Show();
            m_channelPanelBtn[t_i].p_Show();
        }
        m_channelGroupTop.p_Show();
        m_channelPanelIsShow=true;
        return 0;
    }
    /**
     * Reverses p_ShrinkWindow: it shows the extra controls, restores the 250 px background, clears
     * the flag and records state 1. The rebuild then recreates the layer with the full 190 px
     * layout.
     */
    public final int p_spreadWindow(){
        c_Enumerator7 t_=m_objList.p_ObjectEnumerator();
        while(t_.p_HasNext()){
            t_.p_NextObject().p_Show();
        }
        m_pcChatBg.p_SetScaleXY(m_pcChatBg.m_xScale,250.0f/m_pcChatBg.m_height);
        m_pcChatListview.p_SetOffsetXY(m_pcChatListview.m_offsetX,bb_display.g_Display.m_height-140);
        m_pcChatListview.p_SetView(m_pcChatListview.m_offsetX,m_pcChatListview.m_offsetY,m_pcChatListview.m_viewWidth,100);
        GameGlobals.g_gamecity.m_isSmallWindow=false;
        GameGlobals.g_gamerecord.p_SetChatWindowState(1);
        p_LoadChatPanelList();
        return 0;
    }
}
