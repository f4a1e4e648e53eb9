package com.prinozo.mjwy;

class c_sGambleForm extends c_sCardBaseForm
{
    String text;
    TabList tabs;
    c_sKVItem keyItem;
    c_sGroup bottomTipGroup;
    c_sHeroCard resultCard;
    c_sHeroCard resultCardShadow;
    c_sRectangle resultMask;
    c_sLayer resultView;
    c_sSpriteResource aniRes;
    c_sGambleMsgBoxEvent msgboxEvent;
    c_sGroup resultBgGroup;
    c_sImage resultBg;
    c_sImage resultStoveBg;
    c_sGroup resultStoveUp;
    c_sImage resultGateUp;
    c_sGroup resultStoveDown;
    c_sImage resultGateDown;
    c_sGroup resultLed;
    c_sImage resultLight;
    c_sImage resultLightBg;
    int lastTick;
    /**
     * Stored values are 0 to 11 and are used to index aniTime.
     */
    int aniStep;
    int aniStepStartTime;
    // delay in ms per animation step before the next step runs; 0 stops the automatic advance
    int[] aniTime = {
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
    boolean detailReqing ;
    boolean lastGambleIs10;
    /**
     * 1 means onUpdateGamblesAfterLoaded must run once resultView has loaded. It is reset to 0
     * after that run.
     */
    int updateGambleState;

    public c_sGambleForm()
    {
        text = "";
        tabs = new TabList().init();
        keyItem = null;
        resultMask = null;
        resultView = null;
        aniRes = null;
        msgboxEvent = new c_sGambleMsgBoxEvent().init();
        bottomTipGroup = null;
        resultBgGroup = null;
        resultBg = null;
        resultStoveBg = null;
        resultStoveUp = null;
        resultGateUp = null;
        resultStoveDown = null;
        resultGateDown = null;
        resultLed = null;
        resultLight = null;
        resultLightBg = null;
        resultCard = null;
        resultCardShadow = null;
        lastGambleIs10 = false;
        updateGambleState = 0;
        lastTick = 0;
        aniStep = 0;
        aniStepStartTime = 0;
        detailReqing = false;
    }

    public final c_sGambleForm init()
    {
        super.init();

        nameId = 5;
        text = "sheetAniZxg.png,sheetLv2Bg/zbg_ani_bg.jpg,sheetHero/empty.png";
        // Card pack images 1 to 8 are appended, giving 11 comma-separated resources in total.
        for (int i = 1; i <= 8; i++)
        {
            text = text + ",sheetCardPkt/" + String.valueOf(i) + ".png";
        }

        privateResQueue = ResourceUtil.createResourceQueueByString("LV2FORM_CLASS_GAMBLE", text, false);

        return this;
    }

    public final int aniInit(boolean fullyUnload)
    {
        c_sHeroCard card = this.resultCard;
        card.rootGroup.hidden();

        card = this.resultCardShadow;
        card.rootGroup.hidden();

        this.resultCard.lbName.hidden();
        this.resultCard.lbLevel.hidden();
        if (fullyUnload)
        {
            this.resultStoveBg.hidden();
            this.resultGateUp.transMove2(0, 0, 0, true);
            this.resultGateDown.transMove2(0, 0, 0, true);
            // This is the closed position: both stove halves are 350 units off centre, gates are
            // back at 0, and the lights are invisible. Step 1 slides the halves back to 0.
            this.resultStoveUp.transMove2(0, -350, 0, true);
            this.resultStoveDown.transMove2(0, 350, 0, true);
            this.resultLed.transAlpha2(0.0f, 0);
            this.resultLight.transAlpha2(0.0f, 0);
            this.resultLightBg.transAlpha2(0.0f, 0);
            // The light background callback is removed here so that step 10 or 11 attaches it
            // again.
            this.resultLightBg.addCallback(null);

            this.resultBg.transAlpha2(0.0f, 0);
        }
        this.resultView.show();
        // The mask is moved to the end of resultView's children.
        this.resultMask.toLast();
        this.cardsViewTopLayer.hidden();

        return 0;
    }

    @Override
    public final int onCardFormDiscard()
    {
        TabEnumerator e = this.tabs.objectEnumerator();
        while (e.hasNext())
        {
            e.nextObject().discard();
        }
        if (this.keyItem != null)
        {
            this.keyItem.discard();
            this.keyItem = null;
        }
        if (this.bottomTipGroup != null)
        {
            this.bottomTipGroup.discard();
        }
        // Both cards are set to null so that onUpdateGambles creates them again.
        if (this.resultCard != null)
        {
            this.resultCard.discard();
            this.resultCard = null;
        }
        if (this.resultCardShadow != null)
        {
            this.resultCardShadow.discard();
            this.resultCardShadow = null;
        }
        if (this.resultMask != null)
        {
            this.resultMask.discard();
        }
        if (this.resultView != null)
        {
            this.resultView.discard();
        }
        if (this.aniRes != null)
        {
            this.aniRes.discard();
        }
        this.msgboxEvent = null;
        return 0;
    }

    @Override
    public final int onCardFormInit()
    {
        this.aniRes = new c_sSpriteResource().init2("sheetAniZxg.json");
        this.aniRes.addFrameSet("zxg_ani",350,1,true);
        GameGlobals.g_gamecity.gambleResults.clear2();
        int sw = bb_display.g_Display.m_width;
        int sh = bb_display.g_Display.m_height;
        this.resultView = new c_sLayer().init();
        // resultView is placed directly after cardsView in the scene's layer list, and it stays
        // hidden until aniInit shows it.
        this.scene.layerList.insertAfter(this.cardsView, this.resultView);
        this.resultView.createLayer2(this.scene, 0, 0, sw, sh, sw, sh, 0);
        this.resultView.hidden();

        int centerX = sw / 2;
        int centerY = sh / 2;
        // The full-screen black mask starts fully transparent. It takes touches under ID 104 and
        // forwards them to formEvent.
        c_sRectangle mask = bb_display.g_Display.p_NewRectangle(this.resultView, 0, 0,
            sw,
            sh,
            new c_Color().init(0.0f, 0.0f, 0.0f, 1.0f),
            1);
        mask.setName("reslutMask");
        mask.setID(104);
        mask.enableTouch();
        mask.setXY(sw / 2, sh / 2);
        mask.transAlpha2(0.0f, 0);
        mask.addCallback(this.formEvent);
        this.resultMask = mask;

        this.resultBgGroup = bb_display.g_Display.p_NewGroup(this.resultView);
        this.resultBgGroup.setXY(centerX, centerY);
        this.resultBgGroup.setScaleXY(2.0f,2.0f);

        this.resultBg = bb_display.g_Display.p_NewImage5(this.resultBgGroup, "sheetLv2Bg/zbg_ani_bg.jpg");
        this.resultBg.transAlpha2(0.0f, 0);
        this.resultStoveBg = bb_display.g_Display.p_NewImageFromSprite(this.resultBgGroup, 0, 0, this.aniRes, 350, 0);
        this.resultStoveUp = bb_display.g_Display.p_NewGroup(this.resultBgGroup);

        this.resultGateUp = bb_display.g_Display.p_NewImageFromSprite(this.resultStoveUp,0,0,this.aniRes,350,1);
        this.resultGateUp.setReferencePoint(7);
        c_sImage img = bb_display.g_Display.p_NewImageFromSprite(this.resultStoveUp,0,0,this.aniRes,350,3);
        img.setReferencePoint(7);
        // The upper half is clipped from one image height above its origin to 10 units below it.
        // The lower half is clipped from its origin down by one image height.
        this.resultStoveUp.setView(-img.width/2,-img.height,
            img.width,img.height+10);
        this.resultStoveDown = bb_display.g_Display.p_NewGroup(this.resultBgGroup);
        this.resultGateDown = bb_display.g_Display.p_NewImageFromSprite(this.resultStoveDown,0,0,this.aniRes,350,2);
        this.resultGateDown.setReferencePoint(3);
        img = bb_display.g_Display.p_NewImageFromSprite(this.resultStoveDown,0,0,this.aniRes,350,4);
        img.setReferencePoint(3);
        this.resultStoveDown.setView(-img.width/2,0,img.width,img.height);
        this.resultLed = bb_display.g_Display.p_NewGroup(this.resultBgGroup);
        this.resultLed.setXY(0,0);
        // The same LED image is placed 100 units either side of centre, and the left copy is
        // mirrored.
        img = bb_display.g_Display.p_NewImageFromSprite(this.resultLed,100,0,this.aniRes,350,5);
        img.setReferencePoint(9);
        img = bb_display.g_Display.p_NewImageFromSprite(this.resultLed,-100,0,this.aniRes,350,5);
        img.setReferencePoint(9);
        img.flipH();
        this.resultLight = bb_display.g_Display.p_NewImageFromSprite(this.resultBgGroup, 0, 0, this.aniRes,350,7);
        this.resultLight.setScaleXY(2.0f,2.0f);
        this.resultLightBg = bb_display.g_Display.p_NewImageFromSprite(this.resultBgGroup, 0, 0,this.aniRes,350,6);
        this.resultLightBg.setID(200);
        this.bottomTipGroup = bb_display.g_Display.p_NewGroup(this.formView);
        this.keyItem = new c_sKVItem().init();
        this.keyItem.init34(
            this.formView,
            bb_display.g_Display.m_width-126,
            84,
            "",
            String.valueOf(GameGlobals.g_gamecity.gameProperty.getIntValue("CubeKey")),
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
        this.keyItem.setCaption(GameGlobals.g_langmgr.get3("UI", "Zhenbaoge", "lbMyKeyTip", false),
            5,
            100,
            40,
            34
        );
        GameGlobals.g_gameconfig.valueColor.copyTo(this.keyItem.lbValue.color);
        //key image
        bb_display.g_Display.p_NewImageFromSprite(
            this.formView,
            bb_display.g_Display.m_width-200,
            84,
            GameGlobals.g_game.gameScene.iconRes,
            220,
            37);
        //info text
        int y = (this.height - (this.height - (mainPanelTop + mainPanelHeight + 18))/2);
        bb_display.g_Display.p_NewTextfield(this.formView,
            bb_display.g_Display.m_width /2,
            y,
            GameGlobals.g_game.fontS,
            GameGlobals.g_langmgr.get3("UI", "Zhenbaoge", "lbFormTip", false),
            -1,
            -1,
            36);

        this.msgboxEvent.parentForm = this;
        return 0;
    }

    @Override
    public final int onCardFormUpdate(int tick)
    {
        // Work runs at most once every 10 ticks. lastTick only moves when this branch runs.
        if(tick>=this.lastTick +10)
        {
            this.lastTick = tick;
            if (this.updateGambleState == 1 && this.resultView.isLoaded2())
            {
                onUpdateGamblesAfterLoaded();
                this.updateGambleState = 0;//finish
            }
            // Steps 4 to 7 are never advanced by the timer here, whatever their aniTime entry
            // says. Steps 0 and 11 have a delay of 0, so the sequence rests there until runAni is
            // called again.
            if(this.aniStep != 4 && this.aniStep != 5 && this.aniStep != 6 && this.aniStep != 7 &&//when animating card
                this.aniTime[this.aniStep] > 0 &&//this step really needs lag time
                tick > this.aniStepStartTime + this.aniTime[this.aniStep] //waiting time is finished
                )
            {
                runAniNextStep();
            }
        }
        return 0;
    }

    public final int onDeleteZBGHero(int Res, String Usage, String Code, String Items)
    {
        // A non-empty Code means failure. An empty Code shows the resolve result with {TEXT}
        // replaced. Either way the sound plays and the results are refreshed.
        if (Code.length() > 0)
        {
            this.scene.showMessage(GameGlobals.g_langmgr.get3("Error", Usage, Code, false), 2000, 0,100);
        }
        else
        {
            this.text = bb_std_lang.replace(
                GameGlobals.g_langmgr.get3("UI", "CardsBag", "lbResolveRes", false),
                "{TEXT}", GameGlobals.g_gameconfig.effect2String(Items, 1, 100));
            this.scene.showMessage(
                GameGlobals.g_gameconfig.textImageApply(this.text, ""), 2000, 1, 100);
        }

        GameGlobals.g_mediamgr.playSnd("delhero", -1, 0);
        onUpdateGambles();
        return 0;
    }

    public final int onGambleError(String Usage, int gambleId, String Code)
    {
        setWaitingState2(false);

        // Waiting state is always cleared first. A full hero bag on Game.SaveZBGHero opens a box
        // whose buttons 81 and 82 go to msgboxEvent. Other codes show the translated error.
        if (Usage.compareTo("Game.SaveZBGHero") == 0)
        {
            if (Code.compareTo("HeroIsFull") == 0)
            {
                c_sCommonMessageBox msgbox = bb_std_lang.as(c_sCommonMessageBox.class,
                    GameGlobals.g_game.gameScene.messageBox(
                    new c_sCommonMessageBox().init(),
                    msgboxEvent,0));
                msgbox.setInfo3(GameGlobals.g_langmgr.get3("UI", "MsgBox", "ZBGBagFull", false), "", null);
                msgbox.createOkButton("btGotoBag", 81, GameGlobals.g_langmgr.get3("UI", "Zhenbaoge", "btGotoBag", false), null, 0, 0);
                msgbox.createCancelButton("btCancel", 82, GameGlobals.g_langmgr.get3("UI", "Common", "Cancel", false), null, 0, 0);
                msgbox.show();
            }
            else
            {
                GameGlobals.g_game.gameScene.showMessage(GameGlobals.g_langmgr.get3("Error", Usage, Code, false), 2000, 0,100);
            }
        }
        else if (Code.compareTo("InstanceNotFinished") == 0)
        {
            c_sCardBase cond = this.findCard(gambleId);
            // If no card matches gambleId, no message is shown.
            if (cond != null)
            {
                this.text = GameGlobals.g_langmgr.get3("Instance",
                    String.valueOf(bb_std_lang.as(c_sGambleCard.class, cond).cfg.dependInstance), "Name", false);
                GameGlobals.g_game.gameScene.showMessage(bb_std_lang.replace(
                    GameGlobals.g_langmgr.get3("Error", Usage, Code, false),
                    "{NAME}", this.text), 2000, 0, 100);
            }
        }
        else
        {
            GameGlobals.g_game.gameScene.showMessage(GameGlobals.g_langmgr.get3("Error", Usage, Code, false), 2000, 0,100);
        }

        return 0;
    }

    public final int onGetGambleDetail(int randomId)
    {
        // Only a reply to a pending request is handled. A second or unrequested reply is ignored
        // because the flag is cleared below.
        if(this.detailReqing)
        {
            c_sGambleDetail cond;
            c_sRandomHeroPkt detailCfg;
            int layout;
            setWaitingState2(false);
            this.detailReqing = false;
            detailCfg = GameGlobals.g_gamecity.findRandomHeroPkt(randomId);
            if (detailCfg == null)
            {
                GameGlobals.g_WriteLog("!!!!!!!!!!!!!!!!!!!!!OnGetGambleDetail ERROR, id is not exist:" + String.valueOf(randomId));
            }
            else
            {
                layout = 0;
                if (detailCfg.heros.count()>=12)
                {
                    // 0x52 | 0x20 = 0x72 = 114. Lists of 12 or more heroes get the extra 0x20 bit,
                    // compared with 82 (0x52) for shorter lists.
                    layout = 0x52|0x20;
                }
                else
                {
                    layout = 82;
                }
                cond = new c_sGambleDetail().init(randomId);
                cond.rId = randomId;
                cond.init22(
                    this.cardsViewTopLayer,
                    this.imageRes,
                    "\u6b66\u5c06\u5217\u8868",
                    1.0f,
                    layout,
                    "lv2_bg_0001.png", //bg
                    3480608,
                    false);
                cond.setTipText("\u5361\u5305\u5185\u6b66\u5c06\u5217\u8868");
            }
        }

        return 0;
    }

    public final int onRecvGambleHero2()
    {
        setWaitingState2(false);
        onUpdateGambles();
        return 0;
    }

    @Override
    public final int onSetCardsViewParam()
    {
        createMainPanel(false, false, true, -1, -1, true, -1);
        // The top offset scales with display height, at 100 per 684. For example, a height of 1368
        // gives 200. Integer division truncates.
        this.cardsViewTop = (bb_display.g_Display.m_height * 100) / 684;
        this.cardsViewLeft = this.mainPanelLeft;
        this.cardsViewWidth = this.mainPanelWidth;
        // The cards view runs from cardsViewTop down to the bottom edge of the main panel.
        this.cardsViewHeight = this.mainPanelTop + this.mainPanelHeight - this.cardsViewTop;
        return 0;
    }

    @Override
    public final int onSetFormEvent()
    {
        this.formEvent = new c_sGambleFormEvent().init();
        return 0;
    }

    @Override
    public final int onShow2()
    {
        onUpdateGambles();
        return 0;
    }

    public final int onUpdateCubeKey(int num)
    {
        // keyItem is null before onCardFormInit and after discard, so updates at those times are
        // dropped.
        if (this.keyItem != null)
        {
            this.keyItem.setValue4(String.valueOf(num),-1);
        }
        return 0;
    }

    public final int onUpdateGambles()
    {
        GameGlobals.g_WriteLog("sGambleForm...................begin create cards");
        if(GameGlobals.g_gamecity.gambleResults.count()>0)
        {
            c_sHero h = GameGlobals.g_gamecity.gambleResults.first();
            // The two cards are created once and then only updated. Both show the first result
            // hero, but only resultCard takes touches, under ID 201.
            if (this.resultCard == null)
            {
                this.resultCard = new c_sGambleHeroCard().init();
                this.resultCard.init49(this, h, 0, this.resultView);
                this.resultCard.rootGroup.setID(201);
                this.resultCard.rootGroup.addCallback(this.formEvent);

                this.resultCardShadow = new c_sGambleHeroCard().init();
                this.resultCardShadow.init49(this, h, 0, this.resultView);
            }
            else
            {
                this.resultCard.updateHero(h, 0);
                this.resultCardShadow.updateHero(h, 0);
            }
            // A full reset closes the stove and fades everything out. It is skipped only when the
            // previous gamble was a 10-gamble and fewer than 10 results remain. This must match
            // the 12-versus-1 choice in onUpdateGamblesAfterLoaded, or step 12 would start from a
            // closed stove.
            boolean init_flag = (!this.lastGambleIs10)||GameGlobals.g_gamecity.gambleResults.count()>=10;//fully init
            aniInit(init_flag);
        }

        // This is set even when there are no results, so the update loop still calls
        // onUpdateGamblesAfterLoaded once resultView has loaded. That call then shows the form
        // again.
        this.updateGambleState = 1;//after hero loaded
        return 0;
    }

    public final int onUpdateGamblesAfterLoaded()
    {
        setWaitingState2(false);
        if(GameGlobals.g_gamecity.gambleResults.count()>0)
        {
            // With a partial reset the stove is still open, so step 12 restores the open state and
            // jumps to the card reveal. Otherwise step 1 plays the stove opening from the start.
            runAni(this.lastGambleIs10&&GameGlobals.g_gamecity.gambleResults.count()<10?
                12://quick reset
                1);
        }
        else
        {
            this.resultView.hidden();
            this.cardsViewTopLayer.show();
            this.formView.show();
            // When no cards exist, the tab buttons are removed from the top group and the list is
            // cleared before the card list is rebuilt.
            if(this.cardList.count() == 0)
            {
                TabEnumerator e = this.tabs.objectEnumerator();
                while (e.hasNext())
                {
                    c_sButton button = e.nextObject();
                    this._topBgGroup.remove6(button);
                }
                this.tabs.clear2();
                this.text = "";
                updateGambleByTag(this.text);
            }
        }
        return 0;
    }

    public final boolean runAni(int step)
    {
        int centerX = bb_display.g_Display.m_width/2;
        int centerY = bb_display.g_Display.m_height/2;
        if(step == 0)
        {
        }
        else if(step == 1)
        {
            this.resultBg.transAlpha2(1.0f, 500);
            this.resultStoveUp.transMove(Tween.elastic.easeOut, 0, 0, 500, true);
            this.resultStoveDown.transMove(Tween.elastic.easeOut, 0, 0, 500, true);
        }
        else if(step == 2)
        {
            this.formView.hidden();
            this.resultStoveBg.show();
            this.resultGateUp.transMove(Tween.elastic.easeOut, 0, -100, 250, true);
            this.resultGateDown.transMove(Tween.elastic.easeOut, 0, 100, 250, true);
            this.resultLed.transAlpha2(1.0f, 250);
        }
        else if(step == 3)
        {
            this.resultLight.transAlpha2(1.0f, 0);
            this.resultLightBg.transAlpha2(1.0f, 200);
            this.resultLed.transAlpha2(0.0f, 250);
        }
        else if(step == 4)
        {
            this.resultCard.transMove5(centerX, centerY, 0);
            this.resultCardShadow.transMove5(centerX, centerY, 0);
            this.resultCard.rootGroup.transScale2(
                0.15432099f,
                0.15432099f,
                0);
            this.resultCard.rootGroup.show();
            // The x scale goes to 0 while the y scale goes to (1.0 - 0.15432099) / 2 = 0.4228.
            // Steps 5 to 8 then scale the card through 1, 0x1.5, 2 and finally 1.
            this.resultCard.rootGroup.transScale2(0.0f,
                (1.0f-0.15432099f)/2.0f,
                50);
            this.resultLight.transAlpha2(0.0f, 100);
            this.resultLightBg.transAlpha2(0.0f, 100);
        }
        else if(step == 5)
        {
            this.resultCard.rootGroup.transScale2(1.0f,1.0f, 50);
        }
        else if(step == 6)
        {
            this.resultCard.rootGroup.transScale2(0.0f,1.5f, 50);
        }
        else if(step == 7)
        {
            this.resultCard.rootGroup.transScale2(2.0f,2.0f, 50);
            this.resultCard.lbName.show();
            this.resultCard.lbLevel.show();
        }
        else if(step == 8)
        {
            this.resultCard.rootGroup.transScale2(1.0f, 1.0f, 200);
            this.resultLed.transAlpha2(1.0f, 360);
        }
        else if(step == 9)
        {
            this.resultLight.transAlpha2(1.0f, 0);
            this.resultLightBg.transAlpha2(1.0f, 20);
        }
        else if(step == 10)
        {
            this.resultCardShadow.rootGroup.transAlpha2(0.5f, 0);
            // The shadow starts half transparent at 1.2x, then fades out over 160 ms while
            // stretching to 2x wide and 1x tall.
            this.resultCardShadow.rootGroup.transScale2(1.2f,
                1.2f, 0);
            this.resultCardShadow.rootGroup.show();
            this.resultCardShadow.rootGroup.transAlpha2(0.0f, 160);
            this.resultCardShadow.rootGroup.transScale2(2.0f, 1.0f, 160);
            this.resultLightBg.addCallback(this.formEvent);
            this.resultLightBg.transAlpha2(0.5f,1000);
        }
        else if(step == 11)
        {
            this.resultBg.transAlpha2(1.0f, 0);
            this.resultView.show();
            this.cardsViewTopLayer.hidden();
            // Transitions still queued from the step 4 to 10 sequence are dropped first, so the
            // fixed final scale and position set here are not overwritten.
            TransUtil.transQueue.transClear2(this.resultCard.rootGroup);
            this.resultCard.rootGroup.show();
            this.resultCard.rootGroup.transMove2(centerX, centerY, 0, true);
            this.resultCard.rootGroup.transScale2(1.0f,
                1.0f,
                0);
            resultCard.lbName.show();
            resultCard.lbLevel.show();
            TransUtil.transQueue.transClear2(this.resultCardShadow.rootGroup);
            this.resultCardShadow.rootGroup.transAlpha2(0.0f, 0);
            // The callback is added only if step 10 has not already added it. aniInit(true) resets
            // it to null, so a fully reset run re-adds it exactly once.
            if(this.resultLightBg.callback==null)
            {
                this.resultLightBg.addCallback(this.formEvent);
                this.resultLightBg.transAlpha2(0.5f,1000);
            }
        }
        else if(step == 12)
        {
            // jump straight to the opened stove state, then continue with the card animation
            this.resultStoveUp.transMove2(0, 0, 0, true);
            this.resultStoveDown.transMove2(0, 0, 0, true);
            this.resultStoveBg.show();
            this.resultGateUp.transMove2(0, -100, 0, true);
            this.resultGateDown.transMove2(0, 100, 0, true);
            this.resultLed.transAlpha2(1.0f, 0);
            // Step 12 is never stored in aniStep, because this returns before the assignment
            // below. aniStep becomes 4, so aniTime, which only has entries 0 to 11, is never
            // indexed with 12.
            return runAni(4);
        }
        this.aniStep = step;
        GameGlobals.g_WriteLog(" set ani step:"+String.valueOf(this.aniStep));
        this.aniStepStartTime = NativeTime.GetTickCount();

        return true;
    }

    public final int runAniNextStep()
    {
        int aniStep = this.aniStep + 1;
        // After step 11 the sequence wraps to 0. Step 0 does nothing, and its delay of 0 stops
        // automatic advancing.
        if (aniStep > 11)
        {
            aniStep = 0;
        }
        runAni(aniStep);

        return 0;
    }

    public final int updateGambleByTag(String tag)
    {
        int i = 0;
        CardEnumerator e = this.cardList.objectEnumerator();
        // Existing cards are discarded before the list is cleared, so a rebuild never keeps old
        // cards.
        while (e.hasNext())
        {
            e.nextObject().discard();
        }
        this.cardList.clear2();
        ZbgCfgEnumerator e2 = GameGlobals.g_gameconfig.zbgCfgList.objectEnumerator();
        while (e2.hasNext())
        {
            c_sZBGCfg zbgCfg = e2.nextObject();
            c_sGambleCard card = new c_sGambleCard().init();
            card.init66(this, zbgCfg, i);
            // Each card starts one display width to the right of its start position.
            card.transMove5(card.startX+bb_display.g_Display.m_width, card.startY,0);
            this.cardList.addLast81(card);
            i++;
        }
        setViewMode(0, 200, true, 0);
        return 0;
    }
}
