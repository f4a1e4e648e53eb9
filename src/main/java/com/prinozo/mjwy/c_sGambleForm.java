/*
 * Runs a card form that lists one card per entry of the ZBG config list, plus a full-screen result
 * layer that plays a stepped stove-opening animation revealing the first hero in GambleResults.
 * p_OnCardFormInit builds the result layer, stove images and key counter, so it must run before
 * any refresh. Show, receive and delete callbacks call p_OnUpdateGambles, which prepares the
 * result cards, resets the stage and sets m_updateGambleState. p_OnCardFormUpdate then waits for
 * the result layer to load and calls p_OnUpdateGamblesAfterLoaded, which either starts the
 * animation or returns to the card list. From there m_aniStep, m_aniStepStartTime and m_aniTime
 * drive p_RunAni through its steps.
 */
package com.prinozo.mjwy;

class c_sGambleForm extends c_sCardBaseForm
{
    /**
     * Scratch string reused for several jobs: the resource list at construction, message text in
     * callbacks, and the empty tag passed to p_UpdateGambleByTag.
     */
    String m_text;
    c_List14 m_tabs;
    c_sKVItem m_keyItem;
    c_sGroup m_bottomTipGroup;
    c_sHeroCard m_resultCard;
    c_sHeroCard m_resultCardShadow;
    c_sRectangle m_resultMask;
    c_sLayer m_resultView;
    c_sSpriteResource m_aniRes;
    c_sGambleMsgBoxEvent m_msgboxEvent;
    c_sGroup m_resultBgGroup;
    c_sImage m_resultBg;
    c_sImage m_resultStoveBg;
    c_sGroup m_resultStoveUp;
    c_sImage m_resultGateUp;
    c_sGroup m_resultStoveDown;
    c_sImage m_resultGateDown;
    c_sGroup m_resultLed;
    c_sImage m_resultLight;
    c_sImage m_resultLightBg;
    /**
     * Tick at which the update body last ran; it limits that body to at most once per 10 ticks.
     */
    int m_lastTick;
    /**
     * Current animation step, 0 to 11, and the index into m_aniTime. The value 12 is never stored,
     * because step 12 returns through p_RunAni(4).
     */
    int m_aniStep;
    /**
     * Set from NativeTime.GetTickCount each time p_RunAni stores a step; p_OnCardFormUpdate
     * measures the step's delay from it.
     */
    int m_aniStepStartTime;
    // delay in ms per animation step before the next step runs; 0 stops the automatic advance
    int[] m_aniTime = {
        0,
        500,
        250,
        200,
        50,
        50,
        50,
        50,
        180,
        20,
        160,
        0
    };
    /**
     * Must be true for p_OnGetGambleDetail to act; that method clears it, so a repeated reply is
     * ignored.
     */
    boolean m_detailReqing ;
    /**
     * Read with the result count to choose between a full stage reset (start at step 1) and a
     * quick reset (start at step 12).
     */
    boolean m_lastGambleIs10;
    /**
     * 0 means idle; 1 means p_OnUpdateGambles ran and the result layer's load is still awaited.
     */
    int m_updateGambleState;

    public c_sGambleForm()
    {
        m_text = "";
        m_tabs = new c_List14().m_List_new();
        m_keyItem = null;
        m_resultMask = null;
        m_resultView = null;
        m_aniRes = null;
        m_msgboxEvent = new c_sGambleMsgBoxEvent().m_sGambleMsgBoxEvent_new();
        m_bottomTipGroup = null;
        m_resultBgGroup = null;
        m_resultBg = null;
        m_resultStoveBg = null;
        m_resultStoveUp = null;
        m_resultGateUp = null;
        m_resultStoveDown = null;
        m_resultGateDown = null;
        m_resultLed = null;
        m_resultLight = null;
        m_resultLightBg = null;
        m_resultCard = null;
        m_resultCardShadow = null;
        m_lastGambleIs10 = false;
        m_updateGambleState = 0;
        m_lastTick = 0;
        m_aniStep = 0;
        m_aniStepStartTime = 0;
        m_detailReqing = false;
    }

    /**
     * Sets the form id and queues this form's private resources; the instance is returned so the
     * call can be chained after the constructor.
     */
    public final c_sGambleForm m_sGambleForm_new()
    {
        super.m_sCardBaseForm_new();

        m_nameId = 5;
        // Eight card-pack images are appended after these three paths, giving a comma-separated
        // list of 11 entries that ends in ",sheetCardPkt/8.png".
        m_text = "sheetAniZxg.png,sheetLv2Bg/zbg_ani_bg.jpg,sheetHero/empty.png";
        for (int i = 1; i <= 8; i++)
        {
            m_text = m_text + ",sheetCardPkt/" + String.valueOf(i) + ".png";
        }

        m_privateResQueue = bb_resource.g_CreateResourceQueue_ByString("LV2FORM_CLASS_GAMBLE", m_text, false);

        return this;
    }

    /**
     * Hides both result cards and the name and level labels, then shows the result layer over the
     * card list. With fullyUnload true it also returns the stove to its closed, dark starting
     * pose, which steps 1 to 3 animate out of. With false it leaves the stove as it is, and step
     * 12 places it open.
     */
    public final int p_AniInit(boolean fullyUnload)
    {
        c_sHeroCard card = this.m_resultCard;
        card.m_rootGroup.p_Hidden();

        card = this.m_resultCardShadow;
        card.m_rootGroup.p_Hidden();

        this.m_resultCard.m_lbName.p_Hidden();
        this.m_resultCard.m_lbLevel.p_Hidden();
        if (fullyUnload)
        {
            this.m_resultStoveBg.p_Hidden();
            this.m_resultGateUp.p_TransMove2(0, 0, 0, true);
            this.m_resultGateDown.p_TransMove2(0, 0, 0, true);
            // The stove halves start 350 units above and below their meeting point, so step 1 can
            // tween them back to 0.
            this.m_resultStoveUp.p_TransMove2(0, -350, 0, true);
            this.m_resultStoveDown.p_TransMove2(0, 350, 0, true);
            this.m_resultLed.p_TransAlpha2(0.0f, 0);
            this.m_resultLight.p_TransAlpha2(0.0f, 0);
            this.m_resultLightBg.p_TransAlpha2(0.0f, 0);
            // Clears the callback on the light background so step 11 adds it again; step 11 tests
            // this callback for null.
            this.m_resultLightBg.p_AddCallback(null);

            this.m_resultBg.p_TransAlpha2(0.0f, 0);
        }
        this.m_resultView.p_Show();
        this.m_resultMask.p_ToLast();
        // The card list's top layer stays hidden while a result is on screen; the empty-result
        // branch of p_OnUpdateGamblesAfterLoaded shows it again.
        this.m_cardsViewTopLayer.p_Hidden();

        return 0;
    }

    @Override
    public final int p_OnCardFormDiscard()
    {
        c_Enumerator13 e = this.m_tabs.p_ObjectEnumerator();
        while (e.p_HasNext())
        {
            e.p_NextObject().p_Discard();
        }
        if (this.m_keyItem != null)
        {
            this.m_keyItem.p_Discard();
            this.m_keyItem = null;
        }
        if (this.m_bottomTipGroup != null)
        {
            this.m_bottomTipGroup.p_Discard();
        }
        if (this.m_resultCard != null)
        {
            this.m_resultCard.p_Discard();
            this.m_resultCard = null;
        }
        if (this.m_resultCardShadow != null)
        {
            this.m_resultCardShadow.p_Discard();
            this.m_resultCardShadow = null;
        }
        if (this.m_resultMask != null)
        {
            this.m_resultMask.p_Discard();
        }
        if (this.m_resultView != null)
        {
            this.m_resultView.p_Discard();
        }
        if (this.m_aniRes != null)
        {
            this.m_aniRes.p_Discard();
        }
        this.m_msgboxEvent = null;
        return 0;
    }

    @Override
    public final int p_OnCardFormInit()
    {
        this.m_aniRes = new c_sSpriteResource().m_sSpriteResource_new2("sheetAniZxg.json");
        this.m_aniRes.p_AddFrameSet("zxg_ani",350,1,true);
        // Clears any earlier results so the first refresh after opening the form does not replay
        // an old draw.
        GameGlobals.g_gamecity.m_GambleResults.p_Clear2();
        int sw = bb_display.g_Display.m_width;
        int sh = bb_display.g_Display.m_height;
        this.m_resultView = new c_sLayer().m_sLayer_new();
        // The result layer sits directly after the cards view in the scene's layer list.
        this.m_scene.m_layerList.p_InsertAfter(this.m_cardsView, this.m_resultView);
        this.m_resultView.p_CreateLayer2(this.m_scene, 0, 0, sw, sh, sw, sh, 0);
        this.m_resultView.p_Hidden();

        int centerX = sw / 2;
        int centerY = sh / 2;
        // A full-screen black rectangle, fully transparent but touch-enabled, that reports touches
        // to the form event under ID 104.
        c_sRectangle mask = bb_display.g_Display.p_NewRectangle(this.m_resultView, 0, 0,
            sw,
            sh,
            new c_Color().m_Color_new(0.0f, 0.0f, 0.0f, 1.0f),
            1);
        mask.p_SetName("reslutMask");
        mask.p_SetID(104);
        mask.p_EnableTouch();
        mask.p_SetXY(sw / 2, sh / 2);
        mask.p_TransAlpha2(0.0f, 0);
        mask.p_AddCallback(this.m_formEvent);
        this.m_resultMask = mask;

        this.m_resultBgGroup = bb_display.g_Display.p_NewGroup(this.m_resultView);
        this.m_resultBgGroup.p_SetXY(centerX, centerY);
        // Every stove piece is a child of this centred group scaled by 2, so the offsets below and
        // in p_RunAni are in unscaled units.
        this.m_resultBgGroup.p_SetScaleXY(2.0f,2.0f);

        this.m_resultBg = bb_display.g_Display.p_NewImage5(this.m_resultBgGroup, "sheetLv2Bg/zbg_ani_bg.jpg");
        this.m_resultBg.p_TransAlpha2(0.0f, 0);
        this.m_resultStoveBg = bb_display.g_Display.p_NewImageFromSprite(this.m_resultBgGroup, 0, 0, this.m_aniRes, 350, 0);
        this.m_resultStoveUp = bb_display.g_Display.p_NewGroup(this.m_resultBgGroup);

        this.m_resultGateUp = bb_display.g_Display.p_NewImageFromSprite(this.m_resultStoveUp,0,0,this.m_aniRes,350,1);
        this.m_resultGateUp.p_SetReferencePoint(7);
        c_sImage img = bb_display.g_Display.p_NewImageFromSprite(this.m_resultStoveUp,0,0,this.m_aniRes,350,3);
        img.p_SetReferencePoint(7);
        // The upper half's view runs from the top of its image down to 10 units below the group
        // origin. The lower half's view starts at the origin, so the two halves meet at the
        // centre.
        this.m_resultStoveUp.p_SetView(-img.m_width/2,-img.m_height,
            img.m_width,img.m_height+10);
        this.m_resultStoveDown = bb_display.g_Display.p_NewGroup(this.m_resultBgGroup);
        this.m_resultGateDown = bb_display.g_Display.p_NewImageFromSprite(this.m_resultStoveDown,0,0,this.m_aniRes,350,2);
        this.m_resultGateDown.p_SetReferencePoint(3);
        img = bb_display.g_Display.p_NewImageFromSprite(this.m_resultStoveDown,0,0,this.m_aniRes,350,4);
        img.p_SetReferencePoint(3);
        this.m_resultStoveDown.p_SetView(-img.m_width/2,0,img.m_width,img.m_height);
        this.m_resultLed = bb_display.g_Display.p_NewGroup(this.m_resultBgGroup);
        this.m_resultLed.p_SetXY(0,0);
        // Two copies of frame 5 sit 100 units to either side of the centre; the left one is
        // flipped horizontally to mirror the right.
        img = bb_display.g_Display.p_NewImageFromSprite(this.m_resultLed,100,0,this.m_aniRes,350,5);
        img.p_SetReferencePoint(9);
        img = bb_display.g_Display.p_NewImageFromSprite(this.m_resultLed,-100,0,this.m_aniRes,350,5);
        img.p_SetReferencePoint(9);
        img.p_FlipH();
        this.m_resultLight = bb_display.g_Display.p_NewImageFromSprite(this.m_resultBgGroup, 0, 0, this.m_aniRes,350,7);
        this.m_resultLight.p_SetScaleXY(2.0f,2.0f);
        this.m_resultLightBg = bb_display.g_Display.p_NewImageFromSprite(this.m_resultBgGroup, 0, 0,this.m_aniRes,350,6);
        this.m_resultLightBg.p_SetID(200);
        this.m_bottomTipGroup = bb_display.g_Display.p_NewGroup(this.m_formView);
        // Shows the current CubeKey property near the top-right corner; p_OnUpdateCubeKey changes
        // it later.
        this.m_keyItem = new c_sKVItem().m_sKVItem_new();
        this.m_keyItem.p_Init34(
            this.m_formView,
            bb_display.g_Display.m_width-126,
            84,
            "",
            String.valueOf(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CubeKey")),
            -100,
            null,
            1,
            0,
            0,
            -1,
            -1,
            0,
            0
        );
        this.m_keyItem.p_SetCaption(GameGlobals.g_langmgr.p_Get3("UI", "Zhenbaoge", "lbMyKeyTip", false),
            5,
            100,
            40,
            34
        );
        GameGlobals.g_gameconfig.m_valueColor.p_CopyTo(this.m_keyItem.m_lbValue.m_color);
        //key image
        bb_display.g_Display.p_NewImageFromSprite(
            this.m_formView,
            bb_display.g_Display.m_width-200,
            84,
            GameGlobals.g_game.m_gameScene.m_iconRes,
            220,
            37);
        //info text
        int y = (this.m_height - (this.m_height - (m_mainPanelTop + m_mainPanelHeight + 18))/2);
        bb_display.g_Display.p_NewTextfield(this.m_formView,
            bb_display.g_Display.m_width /2,
            y,
            GameGlobals.g_game.m_fontS,
            GameGlobals.g_langmgr.p_Get3("UI", "Zhenbaoge", "lbFormTip", false),
            -1,
            -1,
            36);

        // Links the message-box handler back to this form before p_OnGambleError can open a box
        // with it.
        this.m_msgboxEvent.m_parentForm = this;
        return 0;
    }

    @Override
    public final int p_OnCardFormUpdate(int tick)
    {
        // The body runs only once at least 10 ticks have passed since its last run.
        if(tick>=this.m_lastTick +10)
        {
            this.m_lastTick = tick;
            // Deferred from p_OnUpdateGambles until the result layer reports that it has loaded,
            // so the animation does not start on unloaded hero images.
            if (this.m_updateGambleState == 1 && this.m_resultView.p_IsLoaded2())
            {
                p_OnUpdateGamblesAfterLoaded();
                this.m_updateGambleState = 0;//finish
            }
            // Steps 4 to 7 are never advanced here, and neither is a step whose delay is 0 (steps
            // 0 and 11). Any other step moves on once its delay has passed: step 1 leads to step 2
            // after 500 ms, then step 3 after 250 ms, then step 4 after 200 ms.
            if(this.m_aniStep != 4 && this.m_aniStep != 5 && this.m_aniStep != 6 && this.m_aniStep != 7 &&//when animating card
                this.m_aniTime[this.m_aniStep] > 0 &&//this step really needs lag time
                tick > this.m_aniStepStartTime + this.m_aniTime[this.m_aniStep] //waiting time is finished
                )
            {
                p_RunAniNextStep();
            }
        }
        return 0;
    }

    /**
     * Handles the reply to deleting a ZBG hero by showing either the localized error for Code or a
     * summary of the returned items. In both cases it plays the delete sound and refreshes the
     * results.
     */
    public final int p_OnDeleteZBGHero(int Res, String Usage, String Code, String Items)
    {
        if (Code.length() > 0)
        {
            this.m_scene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error", Usage, Code, false), 2000, 0,100);
        }
        else
        {
            // Puts the effect text built from Items into the {TEXT} slot of the localized resolve
            // message.
            this.m_text = bb_std_lang.replace(
                GameGlobals.g_langmgr.p_Get3("UI", "CardsBag", "lbResolveRes", false),
                "{TEXT}", GameGlobals.g_gameconfig.p_Effect2String(Items, 1, 100));
            this.m_scene.p_ShowMessage(
                GameGlobals.g_gameconfig.p_TextImageApply(this.m_text, ""), 2000, 1, 100);
        }

        GameGlobals.g_mediamgr.p_PlaySnd("delhero", -1, 0);
        p_OnUpdateGambles();
        return 0;
    }

    /**
     * Clears the waiting state, then turns a failed request into feedback. A full hero bag on save
     * opens a box whose OK button has ID 81 and cancel button has ID 82. InstanceNotFinished names
     * the required instance. Any other code shows the plain localized error.
     */
    public final int p_OnGambleError(String Usage, int gambleId, String Code)
    {
        p_SetWaitingState2(false);

        if (Usage.compareTo("Game.SaveZBGHero") == 0)
        {
            if (Code.compareTo("HeroIsFull") == 0)
            {
                c_sCommonMessageBox msgbox = bb_std_lang.as(c_sCommonMessageBox.class,
                    GameGlobals.g_game.m_gameScene.p_MessageBox(
                    new c_sCommonMessageBox().m_sCommonMessageBox_new(),
                    m_msgboxEvent,0));
                msgbox.p_SetInfo3(GameGlobals.g_langmgr.p_Get3("UI", "MsgBox", "ZBGBagFull", false), "", null);
                msgbox.p_CreateOkButton("btGotoBag", 81, GameGlobals.g_langmgr.p_Get3("UI", "Zhenbaoge", "btGotoBag", false), null, 0, 0);
                msgbox.p_CreateCancelButton("btCancel", 82, GameGlobals.g_langmgr.p_Get3("UI", "Common", "Cancel", false), null, 0, 0);
                msgbox.p_Show();
            }
            else
            {
                GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error", Usage, Code, false), 2000, 0,100);
            }
        }
        else if (Code.compareTo("InstanceNotFinished") == 0)
        {
            c_sCardBase cond = this.p_FindCard(gambleId);
            // If no card matches gambleId, the error is dropped and no message is shown.
            if (cond != null)
            {
                this.m_text = GameGlobals.g_langmgr.p_Get3("Instance",
                    String.valueOf(bb_std_lang.as(c_sGambleCard.class, cond).m_cfg.m_DependInstance), "Name", false);
                GameGlobals.g_game.m_gameScene.p_ShowMessage(bb_std_lang.replace(
                    GameGlobals.g_langmgr.p_Get3("Error", Usage, Code, false),
                    "{NAME}", this.m_text), 2000, 0, 100);
            }
        }
        else
        {
            GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error", Usage, Code, false), 2000, 0,100);
        }

        return 0;
    }

    /**
     * Opens the hero-list panel for a random hero pack, but only while a detail request is
     * pending. An unknown id is logged and nothing is shown.
     */
    public final int p_OnGetGambleDetail(int randomId)
    {
        if(this.m_detailReqing)
        {
            c_sGambleDetail cond;
            c_sRandomHeroPkt detailCfg;
            int layout;
            p_SetWaitingState2(false);
            this.m_detailReqing = false;
            detailCfg = GameGlobals.g_gamecity.p_FindRandomHeroPkt(randomId);
            if (detailCfg == null)
            {
                GameGlobals.g_WriteLog("!!!!!!!!!!!!!!!!!!!!!OnGetGambleDetail ERROR, id is not exist:" + String.valueOf(randomId));
            }
            else
            {
                layout = 0;
                // Packs with 12 or more heroes add bit 0x20 to the base layout 0x52 (82), which
                // gives 114.
                if (detailCfg.m_Heros.p_Count()>=12)
                {
                    layout = 0x52|0x20;
                }
                else
                {
                    layout = 82;
                }
                cond = new c_sGambleDetail().m_sGambleDetail_new(randomId);
                cond.m_rId = randomId;
                cond.p_Init22(
                    this.m_cardsViewTopLayer,
                    this.m_imageRes,
                    "\u6b66\u5c06\u5217\u8868",
                    1.0f,
                    layout,
                    "lv2_bg_0001.png", //bg
                    3480608,
                    false);
                cond.p_SetTipText("\u5361\u5305\u5185\u6b66\u5c06\u5217\u8868");
            }
        }

        return 0;
    }

    /**
     * Handles receipt of a drawn hero by clearing the waiting state and refreshing, which in turn
     * starts the reveal animation.
     */
    public final int p_OnRecvGambleHero2()
    {
        p_SetWaitingState2(false);
        p_OnUpdateGambles();
        return 0;
    }

    @Override
    public final int p_OnSetCardsViewParam()
    {
        // The card area starts at a height scaled from a 684-unit layout: 684 gives 100 and 1368
        // gives 200. It ends at the main panel's bottom.
        p_CreateMainPanel(false, false, true, -1, -1, true, -1);
        this.m_cardsViewTop = (bb_display.g_Display.m_height * 100) / 684;
        this.m_cardsViewLeft = this.m_mainPanelLeft;
        this.m_cardsViewWidth = this.m_mainPanelWidth;
        this.m_cardsViewHeight = this.m_mainPanelTop + this.m_mainPanelHeight - this.m_cardsViewTop;
        return 0;
    }

    @Override
    public final int p_OnSetFormEvent()
    {
        this.m_formEvent = new c_sGambleFormEvent().m_sGambleFormEvent_new();
        return 0;
    }

    @Override
    public final int p_OnShow2()
    {
        p_OnUpdateGambles();
        return 0;
    }

    /**
     * Updates the key counter; a call before init or after discard does nothing.
     */
    public final int p_OnUpdateCubeKey(int num)
    {
        if (this.m_keyItem != null)
        {
            this.m_keyItem.p_SetValue4(String.valueOf(num),-1);
        }
        return 0;
    }

    /**
     * Prepares the result stage for the first hero in GambleResults. Both cards are created on
     * first use and updated on later calls. The state flag is set even when there are no results,
     * so the empty branch of p_OnUpdateGamblesAfterLoaded also runs.
     */
    public final int p_OnUpdateGambles()
    {
        GameGlobals.g_WriteLog("sGambleForm...................begin create cards");
        if(GameGlobals.g_gamecity.m_GambleResults.p_Count()>0)
        {
            c_sHero h = GameGlobals.g_gamecity.m_GambleResults.p_First();
            // Only the main card gets ID 201 and the form-event callback; the shadow card is
            // display only.
            if (this.m_resultCard == null)
            {
                this.m_resultCard = new c_sGambleHeroCard().m_sGambleHeroCard_new();
                this.m_resultCard.p_Init49(this, h, 0, this.m_resultView);
                this.m_resultCard.m_rootGroup.p_SetID(201);
                this.m_resultCard.m_rootGroup.p_AddCallback(this.m_formEvent);

                this.m_resultCardShadow = new c_sGambleHeroCard().m_sGambleHeroCard_new();
                this.m_resultCardShadow.p_Init49(this, h, 0, this.m_resultView);
            }
            else
            {
                this.m_resultCard.p_UpdateHero(h, 0);
                this.m_resultCardShadow.p_UpdateHero(h, 0);
            }
            // A full reset is skipped only when the last draw was a 10-draw and fewer than 10
            // results are left. This is the same case in which p_OnUpdateGamblesAfterLoaded starts
            // at step 12.
            boolean init_flag = (!this.m_lastGambleIs10)||GameGlobals.g_gamecity.m_GambleResults.p_Count()>=10;//fully init
            p_AniInit(init_flag);
        }

        this.m_updateGambleState = 1;//after hero loaded
        return 0;
    }

    /**
     * Runs once the result layer has loaded. With results it starts the reveal; with none it
     * returns to the form view and the card list.
     */
    public final int p_OnUpdateGamblesAfterLoaded()
    {
        p_SetWaitingState2(false);
        if(GameGlobals.g_gamecity.m_GambleResults.p_Count()>0)
        {
            // Step 12 matches the partial reset chosen in p_OnUpdateGambles: the stove was not
            // closed, so it is snapped open rather than animated.
            p_RunAni(this.m_lastGambleIs10&&GameGlobals.g_gamecity.m_GambleResults.p_Count()<10?
                12://quick reset
                1);
        }
        else
        {
            this.m_resultView.p_Hidden();
            this.m_cardsViewTopLayer.p_Show();
            this.m_formView.p_Show();
            // The tabs and cards are rebuilt only when no cards exist yet; each tab button is
            // first removed from the top background group, then the tab list is cleared.
            if(this.m_cardList.p_Count() == 0)
            {
                c_Enumerator13 e = this.m_tabs.p_ObjectEnumerator();
                while (e.p_HasNext())
                {
                    c_sButton button = e.p_NextObject();
                    this.m__topBgGroup.p_Remove6(button);
                }
                this.m_tabs.p_Clear2();
                this.m_text = "";
                p_UpdateGambleByTag(this.m_text);
            }
        }
        return 0;
    }

    /**
     * Applies one step's tweens, records the step and its start time, and always returns true.
     * Steps 1 to 3 open the stove, 4 to 7 flip the card in, 8 to 10 settle it with light and a
     * fading shadow, and 11 snaps everything to its final state. Step 12 opens the stove instantly
     * and continues as step 4. Step 0 changes nothing and only stops the automatic advance.
     */
    public final boolean p_RunAni(int step)
    {
        int centerX = bb_display.g_Display.m_width/2;
        int centerY = bb_display.g_Display.m_height/2;
        if(step == 0)
        {
        }
        else if(step == 1)
        {
            this.m_resultBg.p_TransAlpha2(1.0f, 500);
            this.m_resultStoveUp.p_TransMove(c_Tween.m_Elastic.m_EaseOut, 0, 0, 500, true);
            this.m_resultStoveDown.p_TransMove(c_Tween.m_Elastic.m_EaseOut, 0, 0, 500, true);
        }
        else if(step == 2)
        {
            this.m_formView.p_Hidden();
            this.m_resultStoveBg.p_Show();
            this.m_resultGateUp.p_TransMove(c_Tween.m_Elastic.m_EaseOut, 0, -100, 250, true);
            this.m_resultGateDown.p_TransMove(c_Tween.m_Elastic.m_EaseOut, 0, 100, 250, true);
            this.m_resultLed.p_TransAlpha2(1.0f, 250);
        }
        else if(step == 3)
        {
            this.m_resultLight.p_TransAlpha2(1.0f, 0);
            this.m_resultLightBg.p_TransAlpha2(1.0f, 200);
            this.m_resultLed.p_TransAlpha2(0.0f, 250);
        }
        else if(step == 4)
        {
            // The card is placed at the screen centre at a small scale, then its width starts
            // shrinking toward 0 for a flip-in; steps 5 to 7 finish the flip and overshoot to
            // twice its size.
            this.m_resultCard.p_TransMove5(centerX, centerY, 0);
            this.m_resultCardShadow.p_TransMove5(centerX, centerY, 0);
            this.m_resultCard.m_rootGroup.p_TransScale2(
                0.15432099f,
                0.15432099f,
                0);
            this.m_resultCard.m_rootGroup.p_Show();
            this.m_resultCard.m_rootGroup.p_TransScale2(0.0f,
                (1.0f-0.15432099f)/2.0f,
                50);
            this.m_resultLight.p_TransAlpha2(0.0f, 100);
            this.m_resultLightBg.p_TransAlpha2(0.0f, 100);
        }
        else if(step == 5)
        {
            this.m_resultCard.m_rootGroup.p_TransScale2(1.0f,1.0f, 50);
        }
        else if(step == 6)
        {
            this.m_resultCard.m_rootGroup.p_TransScale2(0.0f,1.5f, 50);
        }
        else if(step == 7)
        {
            this.m_resultCard.m_rootGroup.p_TransScale2(2.0f,2.0f, 50);
            this.m_resultCard.m_lbName.p_Show();
            this.m_resultCard.m_lbLevel.p_Show();
        }
        else if(step == 8)
        {
            this.m_resultCard.m_rootGroup.p_TransScale2(1.0f, 1.0f, 200);
            this.m_resultLed.p_TransAlpha2(1.0f, 360);
        }
        else if(step == 9)
        {
            this.m_resultLight.p_TransAlpha2(1.0f, 0);
            this.m_resultLightBg.p_TransAlpha2(1.0f, 20);
        }
        else if(step == 10)
        {
            // The shadow copy starts at half alpha and 1.2 scale, then fades out over 160 ms while
            // stretching horizontally.
            this.m_resultCardShadow.m_rootGroup.p_TransAlpha2(0.5f, 0);
            this.m_resultCardShadow.m_rootGroup.p_TransScale2(1.2f,
                1.2f, 0);
            this.m_resultCardShadow.m_rootGroup.p_Show();
            this.m_resultCardShadow.m_rootGroup.p_TransAlpha2(0.0f, 160);
            this.m_resultCardShadow.m_rootGroup.p_TransScale2(2.0f, 1.0f, 160);
            this.m_resultLightBg.p_AddCallback(this.m_formEvent);
            this.m_resultLightBg.p_TransAlpha2(0.5f,1000);
        }
        else if(step == 11)
        {
            // Pending tweens on both cards are cleared first, so the snapped final position, scale
            // and alpha are not overwritten by tweens still running.
            this.m_resultBg.p_TransAlpha2(1.0f, 0);
            this.m_resultView.p_Show();
            this.m_cardsViewTopLayer.p_Hidden();
            bb_trans.g_TransQueue.p_TransClear2(this.m_resultCard.m_rootGroup);
            this.m_resultCard.m_rootGroup.p_Show();
            this.m_resultCard.m_rootGroup.p_TransMove2(centerX, centerY, 0, true);
            this.m_resultCard.m_rootGroup.p_TransScale2(1.0f,
                1.0f,
                0);
            m_resultCard.m_lbName.p_Show();
            m_resultCard.m_lbLevel.p_Show();
            bb_trans.g_TransQueue.p_TransClear2(this.m_resultCardShadow.m_rootGroup);
            this.m_resultCardShadow.m_rootGroup.p_TransAlpha2(0.0f, 0);
            // The callback is added only if none is set, so both the path through step 10 and a
            // direct jump to step 11 end with exactly one callback and the same fade.
            if(this.m_resultLightBg.m_callback==null)
            {
                this.m_resultLightBg.p_AddCallback(this.m_formEvent);
                this.m_resultLightBg.p_TransAlpha2(0.5f,1000);
            }
        }
        else if(step == 12)
        {
            // jump straight to the opened stove state, then continue with the card animation
            this.m_resultStoveUp.p_TransMove2(0, 0, 0, true);
            this.m_resultStoveDown.p_TransMove2(0, 0, 0, true);
            this.m_resultStoveBg.p_Show();
            this.m_resultGateUp.p_TransMove2(0, -100, 0, true);
            this.m_resultGateDown.p_TransMove2(0, 100, 0, true);
            this.m_resultLed.p_TransAlpha2(1.0f, 0);
            return p_RunAni(4);
        }
        this.m_aniStep = step;
        GameGlobals.g_WriteLog(" set ani step:"+String.valueOf(this.m_aniStep));
        this.m_aniStepStartTime = NativeTime.GetTickCount();

        return true;
    }

    public final int p_RunAniNextStep()
    {
        // After step 11 the sequence wraps to step 0, whose delay of 0 keeps the animation
        // stopped.
        int aniStep = this.m_aniStep + 1;
        if (aniStep > 11)
        {
            aniStep = 0;
        }
        p_RunAni(aniStep);

        return 0;
    }

    /**
     * Discards every card, then creates one card per ZBG config entry, numbered from 0 in list
     * order.
     */
    public final int p_UpdateGambleByTag(String tag)
    {
        int i = 0;
        c_Enumerator72 e = this.m_cardList.p_ObjectEnumerator();
        while (e.p_HasNext())
        {
            e.p_NextObject().p_Discard();
        }
        this.m_cardList.p_Clear2();
        c_Enumerator81 e2 = GameGlobals.g_gameconfig.m_ZBGCfgList.p_ObjectEnumerator();
        while (e2.p_HasNext())
        {
            c_sZBGCfg zbgCfg = e2.p_NextObject();
            c_sGambleCard card = new c_sGambleCard().m_sGambleCard_new();
            card.p_Init66(this, zbgCfg, i);
            // Each card starts one screen width to the right of its own start position.
            card.p_TransMove5(card.m_startX+bb_display.g_Display.m_width, card.m_startY,0);
            this.m_cardList.p_AddLast81(card);
            i++;
        }
        p_SetViewMode(0, 200, true, 0);
        return 0;
    }
}
