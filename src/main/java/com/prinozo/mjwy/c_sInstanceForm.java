/*
 * Drives the instance screen, which has two views. A scrolling row of instance cards is shown
 * while m_focusIdx is -1. A paged maps layer, one page per opened instance, is shown while a card
 * is focused. OnShow2 asks the server for instance state and enters a waiting state. The first
 * OnUpdateInstanceSav reply builds the cards and maps; later replies refresh them from the city's
 * saved instance data. SetFocusInstance and SetFocusNone2 switch between the two views by
 * cross-fading them, and FixArrow keeps the scroll arrows in step with whichever layer is active.
 */
package com.prinozo.mjwy;

class c_sInstanceForm extends c_sCardBaseForm{
    String m_text = "";
    int m_defaultFocus = -1;
    int m_defaultFocusDifficulty = -1;

    c_sEnterStageForm m_enterForm = null;
    c_List102 m_mapList = new c_List102().m_List_new();
    c_sLayer m_mapsView = null;
    c_sImage m_detailTitle = null;
    c_sInstanceMsgBoxEvent m_msgBoxEvent = new c_sInstanceMsgBoxEvent().m_sInstanceMsgBoxEvent_new();
    c_sSpriteResource m_instanceRes = null;
    c_sSpriteResource m_skillIconRes = null;
    int m_focusIdx = -1;
    boolean m_inited = false;
    public final c_sInstanceForm m_sInstanceForm_new(){
        super.m_sCardBaseForm_new();
        this.m_nameId = 14;
        // Seeds the resource list with the base sheet. An image is then appended for every config
        // that is both shown and opened.
        this.m_text = "sheetInstance.png";
        int _idx = 0;
        c_Enumerator44 t__enumerator = GameGlobals.g_gameconfig.m_InstanceCfgList.p_ObjectEnumerator();
        while(t__enumerator.p_HasNext()){
            c_sInstanceCfg _cfg = t__enumerator.p_NextObject();
            if(_cfg.m_IsShow){
                if(_cfg.m_IsOpened && this.m_text.length()!=0){
                    // The map image number comes from the config's position in the whole list,
                    // hidden configs included. For example, an opened config at position 2 adds
                    // the image numbered from 3.
                    this.m_text = this.m_text + ("," + "sheetLv2Bg/instance_map_" + bb_objects_sprites.g_PackNumString(_idx + 1) + ".png");
                }
            }
            _idx = _idx + 1;
        }
        this.m_privateResQueue = bb_resource.g_CreateResourceQueue_ByString("LV2FORM_CLASS_INSTANCE",this.m_text,false);
        return this;
    }
    /**
     * Linear search of the built maps by config id. It returns the first match, or null if no map
     * has that id, including before the list is built.
     */
    public final c_sInstanceMap p_FindInstanceMap(int instanceId){
        c_sInstanceMap _map = null;
        c_Enumerator95 t__enumerator = this.m_mapList.p_ObjectEnumerator();
        while(t__enumerator.p_HasNext()){
            c_sInstanceMap t_map = t__enumerator.p_NextObject();
            if(t_map.m_cfg.m_Id==instanceId){
                _map = t_map;
                break;
            }
        }
        return _map;
    }
    @Override
    public final int p_FixArrow(){
        if(this.m_showArrow){
            // Arrows track the cards view when nothing is focused and the maps layer while a map
            // is shown.
            c_sLayer t_layer = this.m_cardsView;
            if(this.m_focusIdx!=-1){
                t_layer = this.m_mapsView;
            }
            if(bb_math.g_Abs(t_layer.m_layerWidth - t_layer.m_viewWidth)<4){
                // Layer fits the view: no scrolling, so no arrows
                if(this.m__btLeftArrow.p_IsVisible()){
                    this.m__btLeftArrow.p_Hidden();
                }
                if(this.m__btRightArrow.p_IsVisible()){
                    this.m__btRightArrow.p_Hidden();
                }
            }else{
                boolean _leftVisible = true;
                boolean _rightVisible = true;
                // 4 pixels of slack at each end. For example, with a layer width of 1000 and a
                // view width of 400, the left arrow hides once x is -4 or more, and the right
                // arrow hides once x drops below -596. Because of the else-if, at most one arrow
                // is hidden here.
                if(t_layer.m_x>=-4){
                    _leftVisible = false;
                }else if(t_layer.m_x<-t_layer.m_layerWidth + t_layer.m_viewWidth + 4){
                    _rightVisible = false;
                }
                // Show or Hidden is called only when the visibility actually changes.
                if(this.m__btLeftArrow.p_IsVisible()!=_leftVisible){
                    if(_leftVisible){
                        this.m__btLeftArrow.p_Show();
                    }else{
                        this.m__btLeftArrow.p_Hidden();
                    }
                }
                if(this.m__btRightArrow.p_IsVisible()!=_rightVisible){
                    if(_rightVisible){
                        this.m__btRightArrow.p_Show();
                    }else{
                        this.m__btRightArrow.p_Hidden();
                    }
                }
                this.p_FlashArrow(true);
            }
        }
        return 0;
    }
    @Override
    public final int p_OnCardFormDiscard(){
        if(this.m_enterForm!=null){
            this.m_enterForm.p_Discard();
            this.m_enterForm = null;
        }
        // Every map is discarded before the list is cleared and dropped. m_skillIconRes is
        // borrowed from the scene's resource manager in OnCardFormInit and is not discarded here.
        c_Enumerator95 t__enumerator = this.m_mapList.p_ObjectEnumerator();
        while(t__enumerator.p_HasNext()){
            c_sInstanceMap t_map = t__enumerator.p_NextObject();
            t_map.p_Discard();
        }
        this.m_mapList.p_Clear2();
        this.m_mapList = null;
        if(this.m_mapsView!=null){
            this.m_mapsView.p_Discard();
        }
        if(this.m_detailTitle!=null){
            this.m_detailTitle.p_Discard();
        }
        this.m_msgBoxEvent = null;
        if(this.m_instanceRes!=null){
            this.m_instanceRes.p_Discard();
            this.m_instanceRes = null;
        }
        return 0;
    }
    @Override
    public final int p_OnCardFormInit(){
        this.m_instanceRes = new c_sSpriteResource().m_sSpriteResource_new2("sheetInstance.json");
        // Registers the named frame sets of the instance sheet that the cards and maps draw from.
        this.m_instanceRes.p_AddFrameSet("instance_cardpic",652,1,true);
        this.m_instanceRes.p_AddFrameSet("enterstage_bg",660,1,true);
        this.m_instanceRes.p_AddFrameSet("enterstage_btreward",661,1,true);
        this.m_instanceRes.p_AddFrameSet("instance_perfect",655,1,true);
        this.m_instanceRes.p_AddFrameSet("instance_btreward",654,1,true);
        this.m_instanceRes.p_AddFrameSet("instance_card",650,1,true);
        this.m_instanceRes.p_AddFrameSet("instance_stagebt",651,1,true);
        this.m_instanceRes.p_AddFrameSet("instance_star",653,1,true);
        this.m_instanceRes.p_AddFrameSet("instance_mapbg",656,1,true);
        // Requires the owning scene to be a c_sGsMap; the cast supplies the shared skill icon
        // sheet.
        this.m_skillIconRes = bb_std_lang.as(c_sGsMap.class,this.m_scene).m_resMgr.m_skillIconRes;
        // Gives the message box event a back-reference to this form.
        this.m_msgBoxEvent.m_lv2form = this;
        int _cardTop = this.m_mainPanelTop + (this.m_cardsViewTop - this.m_mainPanelTop) / 2;
        int _cardHeight = this.m_height + 0 - this.m_titleBarHeight;
        this.m_mapsView = new c_sLayer().m_sLayer_new();
        // Puts the maps layer directly after the cards view in the scene's layer list.
        this.m_scene.m_layerList.p_InsertAfter(this.m_cardsView,this.m_mapsView);
        // Sized to the cards view's width and to the form height below the title bar. It starts
        // hidden until a card is focused.
        this.m_mapsView.p_CreateLayer2(this.m_scene,this.m_formView.m_x + this.m_cardsViewLeft,this.m_titleBarHeight,this.m_cardsViewWidth,_cardHeight,this.m_cardsViewWidth,_cardHeight,4);
        this.m_mapsView.m_scrollColor.p_SetColor3(255,255,255,0.3f);
        // Id 101 is how OnCardFormTransMoveEnd recognizes a finished move of the maps layer.
        this.m_mapsView.p_SetID(101);
        this.m_mapsView.p_AddCallback(this.m_formEvent);
        this.m_mapsView.p_Hidden();
        return 0;
    }
    @Override
    public final int p_OnCardFormTransMoveEnd(c_sObject sObj){
        if(sObj.m_id==101){
            // Converts the scroll position into a page index by integer division; for example, x
            // -800 with a view width of 400 gives index 2. Passing -1 as the difficulty keeps the
            // map's current difficulty.
            this.p_SetFocusInstance(-sObj.m_x / this.m_mapsView.m_viewWidth,-1,150);
            this.p_FixArrow();
        }else if(sObj.m_id==58){
            boolean _endResult = true;
            int _opacityCount = 0;
            c_Enumerator72 t__enumerator = this.m_cardList.p_ObjectEnumerator();
            while(t__enumerator.p_HasNext()){
                c_sCardBase _fcard = t__enumerator.p_NextObject();
                // A card counts as settled when it is within 3 pixels of its start position on
                // both axes. OnCardsEnterFinish runs only when the first unsettled card found is
                // none, that is, when every card is in place.
                if(bb_math.g_Abs(_fcard.m_rootGroup.m_x - _fcard.m_startX)>3 || bb_math.g_Abs(_fcard.m_rootGroup.m_y - _fcard.m_startY)>3){
                    _endResult = false;
                    break;
                }else{
                    _opacityCount = _opacityCount + 1;
                }
            }
            if(_endResult){
                this.p_OnCardsEnterFinish();
            }
            return 0;
        }
        return 0;
    }
    @Override
    public final boolean p_OnClickFocusBack(){
        boolean _gotoPrev = false;
        this.p_SetFocusNone2(200);
        this.p_BtGoBackHidden(150);
        return _gotoPrev;
    }
    public final int p_OnInstanceGetAward(String band,String progress,int iId,int difficulty){
        // Award replies are used only while a card is focused and that card's map matches the
        // reply's instance id and difficulty; any other reply is ignored and does not clear the
        // waiting state.
        if(this.m_focusIdx>=0){
            c_sInstanceMap _map = this.p_FindInstanceMap(bb_std_lang.as(c_sInstanceCard.class,this.m_cardList.p_Get2(this.m_focusIdx)).m_cfg.m_Id);
            if(_map!=null && _map.m_cfg.m_Id==iId && _map.m_difficulty==difficulty){
                this.p_SetWaitingState2(false);
                // A non-empty progress is treated as an error key, looked up under "Error" and the
                // band section and shown as a message. Only an empty progress passes the award on
                // to the map.
                if(progress.length()!=0){
                    GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",band,progress,false),2000,0,100);
                }else{
                    _map.p_OnInstanceGetAward2();
                }
            }
        }
        return 0;
    }
    @Override
    public final int p_OnSetCardsViewParam(){
        this.p_CreateMainPanel(false,false,false,-1,-1,true,-1);
        // Scales the top of the cards view with the display height; 684 pixels give 108 and 1368
        // give 216. The view then runs down to the bottom of the main panel.
        this.m_cardsViewTop = bb_display.g_Display.m_height * 108 / 684;
        this.m_cardsViewLeft = this.m_mainPanelLeft;
        this.m_cardsViewWidth = this.m_mainPanelWidth;
        this.m_cardsViewHeight = this.m_mainPanelTop + this.m_mainPanelHeight - this.m_cardsViewTop;
        return 0;
    }
    public final int p_OnSetFocusFinish(int instanceId,int difficulty){
        c_sInstanceMap _map = this.p_FindInstanceMap(instanceId);
        if(_map!=null){
            _map.p_UpdateMapView(difficulty);
        }
        // The guide manager is told about the shown map whether or not a map with this id was
        // found.
        GameGlobals.g_gamecity.m_GuideMgr.p_OnInstanceMapShow(_map);
        return 0;
    }
    @Override
    public final int p_OnSetFormEvent(){
        this.m_formEvent = new c_sLv2InstanceEvent().m_sLv2InstanceEvent_new();
        return 0;
    }
    @Override
    public final int p_OnSetWaitingState(boolean waiting){
        if(waiting){
            // When waiting starts, the waiting mask is made fully transparent; when waiting ends,
            // nothing is done here.
            this.m__waitingMask.m_color.p_SetAlpha(0.0f);
        }
        return 0;
    }
    @Override
    public final int p_OnShow2(){
        // The reply comes back through OnUpdateInstanceSav, which clears the waiting state.
        GameGlobals.g_gamenet.p_SendInstanceGetState();
        this.p_SetWaitingState2(true);
        return 0;
    }
    @Override
    public final int p_OnTransPosition(int xOffset,int yOffset,int moveTime){
        if(this.m_mapsView!=null){
            // Moves the maps layer along with the form's transition, using the same left and
            // title-bar offsets as the cards view.
            this.m_mapsView.p_TransPosition(this.m_cardsViewLeft + xOffset,this.m_titleBarHeight + yOffset,moveTime,true);
        }
        return 0;
    }
    public final int p_OnUpdateInstanceList(){
        int _order = 0;
        int _mapCount = 0;
        c_Enumerator44 t__enumerator = GameGlobals.g_gameconfig.m_InstanceCfgList.p_ObjectEnumerator();
        while(t__enumerator.p_HasNext()){
            c_sInstanceCfg _cfg = t__enumerator.p_NextObject();
            // Only shown configs get a card, and their _order counts shown cards only. Of those,
            // only opened configs also get a map, placed at the same order value.
            if(_cfg.m_IsShow){
                c_sInstanceCard _card = new c_sInstanceCard().m_sInstanceCard_new();
                _card.p_Init85(this,_order,_cfg);
                this.m_cardList.p_AddLast81(_card);
                if(_cfg.m_IsOpened){
                    c_sInstanceMap _map = new c_sInstanceMap().m_sInstanceMap_new();
                    _map.p_Init78(this,_order,_cfg.m_Id,1);
                    this.m_mapList.p_AddLast102(_map);
                    _mapCount = _mapCount + 1;
                }
                _order = _order + 1;
            }
        }
        c_Enumerator72 t__enumerator2 = this.m_cardList.p_ObjectEnumerator();
        while(t__enumerator2.p_HasNext()){
            c_sCardBase _card2 = t__enumerator2.p_NextObject();
            // Every card is first jumped one display width to the right with no delay.
            _card2.p_TransMove5(_card2.m_startX + bb_display.g_Display.m_width,_card2.m_startY,0);
        }
        c_Enumerator95 t__enumerator3 = this.m_mapList.p_ObjectEnumerator();
        while(t__enumerator3.p_HasNext()){
            c_sInstanceMap _map2 = t__enumerator3.p_NextObject();
            _map2.p_TransMove5(_map2.m_startX,_map2.m_startY,0);
        }
        int _transTime = 150;
        c_Enumerator72 t__enumerator4 = this.m_cardList.p_ObjectEnumerator();
        while(t__enumerator4.p_HasNext()){
            c_sCardBase _card3 = t__enumerator4.p_NextObject();
            // The cards then slide back to their starts with delays of 150, 200, 250 and so on, so
            // they arrive one after another.
            int _dno = _transTime;
            _transTime = _transTime + 50;
            _card3.p_TransMove5(_card3.m_startX,_card3.m_startY,_dno);
        }
        // Each card after the first adds 178 pixels to a base of 220; for example, 5 cards give
        // 932. The result never falls below the view width, so a short list does not scroll.
        int _totalWidth = 220 +  (178 * (_order - 1));
        if(_totalWidth<this.m_cardsView.m_viewWidth){
            _totalWidth = this.m_cardsView.m_viewWidth;
        }
        this.m_cardsView.p_SetWidth(_totalWidth);
        // One view-wide page per map, which lets SetFocusInstance scroll by page index.
        this.m_mapsView.p_SetWidth(this.m_cardsView.m_viewWidth * _mapCount);
        this.m_mapsView.p_SetPage(this.m_cardsView.m_viewWidth,this.m_mapsView.m_viewHeight);
        this.p_FixArrow();
        // An initial focus set by the caller is applied once the list exists.
        if(this.m_defaultFocus>=0){
            this.p_SetFocusInstance(this.m_defaultFocus,this.m_defaultFocusDifficulty,150);
        }
        return 0;
    }
    public final int p_OnUpdateInstanceSav(String band,String progress){
        this.p_SetWaitingState2(false);
        // The first reply builds the list; every later reply refreshes it from the city's saved
        // instance data.
        if(!this.m_inited){
            this.p_OnUpdateInstanceList();
            this.m_inited = true;
        }else{
            int _iId = 0;
            int _difficulty = 0;
            if(progress.length()>0){
                this.m_scene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",band,progress,false),2000,0,100);
            }else{
                c_ValueEnumerator15 t__enumerator = GameGlobals.g_gamecity.m_instanceSavMap.p_Values().p_ObjectEnumerator();
                while(t__enumerator.p_HasNext()){
                    c_sInstanceData _data = t__enumerator.p_NextObject();
                    c_sInstanceMap _map = this.p_FindInstanceMap(_data.m_instanceId);
                    // Only saved data whose map currently shows the same difficulty refreshes that
                    // map. _iId and _difficulty keep the last such match.
                    if(_map!=null && _map.m_difficulty==_data.m_difficulty){
                        _iId = _data.m_instanceId;
                        _difficulty = _data.m_difficulty;
                        GameGlobals.g_WriteLog("_iId" + String.valueOf(_iId) + "_difficulty" + String.valueOf(_difficulty));
                        _map.p_UpdateMapView(_data.m_difficulty);
                    }
                }
                c_Enumerator72 t__enumerator2 = this.m_cardList.p_ObjectEnumerator();
                while(t__enumerator2.p_HasNext()){
                    c_sInstanceCard _card = bb_std_lang.as(c_sInstanceCard.class,t__enumerator2.p_NextObject());
                    GameGlobals.g_WriteLog("instanceCard.cfg.Id" + String.valueOf(_card.m_cfg.m_Id) + "_iiD" + String.valueOf(_iId) + "instanceCard.canPlayLevel" + String.valueOf(_card.m_canPlayLevel) + "_difficulty" + String.valueOf(_difficulty));
                    // Card progress is updated only for the card that matches the last refreshed
                    // map's instance id and difficulty.
                    if(_card.m_cfg.m_Id==_iId && _card.m_canPlayLevel==_difficulty){
                        _card.p_UpdateProgress2(_difficulty);
                    }
                }
            }
        }
        return 0;
    }
    public final int p_SetFocusInstance(int index,int difficulty,int tTime){
        // Does nothing for an out-of-range index or for the card that is already focused.
        if(index<this.m_cardList.p_Count() && index>=0 && index!=this.m_focusIdx){
            c_sCardBase _card = null;
            // Coming from the card list, the back button appears and the panel and cards fade out.
            // The maps layer is set to fully transparent, shown, and then faded in.
            if(this.m_focusIdx==-1){
                this.p_BtGoBackShow(tTime);
                if(this.m_panelGroup!=null){
                    this.m_panelGroup.p_TransAlpha2(0.0f,tTime);
                }
                this.m_cardsView.p_TransAlpha2(0.0f,tTime);
                this.m_mapsView.p_TransAlpha2(0.0f,0);
                this.m_mapsView.p_Show();
                this.m_mapsView.p_TransAlpha2(1.0f,tTime);
            }
            if(this.m_lbCaption!=null){
                this.m_lbCaption.p_Hidden();
            }
            // The previous card's title image is removed before a new one is created in the
            // caption's place. The new title grows from zero scale.
            if(this.m_detailTitle!=null){
                this.m__topBgGroup.p_Remove6(this.m_detailTitle);
                this.m_detailTitle = null;
            }
            _card = this.m_cardList.p_Get2(index);
            this.m_detailTitle = bb_std_lang.as(c_sInstanceCard.class,_card).p_CreateTitleImage(this.m__topBgGroup,this.m_lbCaption.m_x,this.m_lbCaption.m_y);
            this.m_detailTitle.p_TransScale2(0.0f,0.0f,0);
            this.m_detailTitle.p_TransScale2(1.0f,1.0f,tTime);
            this.m_focusIdx = index;
            if(this.m_focusIdx!=-1){
                // Scrolls the maps layer to the page matching the card index; for example, index 2
                // with a view width of 400 moves it to x -800.
                int _mapOffsetX = -this.m_focusIdx * this.m_mapsView.m_viewWidth;
                this.m_mapsView.p_TransMove2(_mapOffsetX,0,tTime,true);
            }
            this.p_FixArrow();
            c_sInstanceMap _map = this.p_FindInstanceMap(bb_std_lang.as(c_sInstanceCard.class,_card).m_cfg.m_Id);
            if(_map!=null){
                // -1 means keep whatever difficulty the map currently shows.
                if(difficulty==-1){
                    difficulty = _map.m_difficulty;
                }
                this.p_OnSetFocusFinish(bb_std_lang.as(c_sInstanceCard.class,_card).m_cfg.m_Id,difficulty);
            }
        }
        return 0;
    }
    @Override
    public final int p_SetFocusNone2(int tTime){
        // Resetting m_focusIdx to -1 first makes FixArrow at the end track the cards view again.
        this.m_focusIdx = -1;
        if(this.m_detailTitle!=null){
            this.m__topBgGroup.p_Remove6(this.m_detailTitle);
            this.m_detailTitle = null;
        }
        if(this.m_lbCaption!=null){
            this.m_lbCaption.p_TransScale2(0.0f,0.0f,0);
            this.m_lbCaption.p_Show();
            this.m_lbCaption.p_TransScale2(1.0f,1.0f,tTime);
        }
        if(this.m_panelGroup!=null){
            this.m_panelGroup.p_TransAlpha2(1.0f,tTime);
        }
        this.m_cardsView.p_Show();
        this.m_cardsView.p_TransAlpha2(1.0f,tTime);
        // The maps layer only fades to transparent here; it is not hidden.
        this.m_mapsView.p_TransAlpha2(0.0f,tTime);
        this.p_FixArrow();
        return 0;
    }
}
