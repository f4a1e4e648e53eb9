/*
 * Drives a step-numbered tutorial through the instance screen, army setup and a first battle,
 * reacting to UI and battle callbacks inherited from the guide base. Each callback checks
 * m_stepNum and, when it matches, calls p_RunStep(0) to remove the current highlights and then
 * runs the next step. Non-zero steps draw a view focus, a clickable control range and/or an arrow
 * around a widget, or play a talk, and then store their number in m_stepNum. Form and scene
 * references are cached by the callbacks that first see them and read by later steps, so those
 * steps depend on the callbacks having fired in that order.
 */
package com.prinozo.mjwy;

class c_sGdInstanceIntro extends c_sGuideBase {
    /**
     * Set by p_OnFormShow or by step 200 once form 14 appears; steps 2 and 3 read its card list,
     * map list and view offsets.
     */
    c_sInstanceForm m_InstanceForm = null;
    /**
     * Filled in p_OnOpenArmyItem; steps 5, 6, 8 and 9 all read the first army item from it.
     */
    c_sArmyGroupForm m_armyGroupForm = null;
    /**
     * Set with m_battleGui on entering scene 8; the battle steps 100 to 107 and p_OnLoop rely on
     * both.
     */
    c_sBattleScene m_battleScene = null;
    c_BattleGUI m_battleGui = null;
    c_sBattleResultForm m_battleResultForm = null;
    /**
     * Tick count taken when step 106 starts; p_OnLoop measures elapsed time against it.
     */
    int m_tick = 0;

    public final c_sGdInstanceIntro m_sGdInstanceIntro_new() {
        super.m_sGuideBase_new();
        this.m_name = "InstanceIntro";
        return this;
    }

    @Override
    public final boolean p_OnBattleCanDragCreate() {
        // Dragging to create units in battle is allowed only once step 107 has run, after the last
        // battle talk.
        return this.m_stepNum == 107;
    }

    @Override
    public final int p_OnBattleCreateMyArmy(int i) {
        // Creating the player's army while the deployment area is highlighted (step 105) resumes
        // the battle and moves to the step 106 talk.
        if (this.m_stepNum == 105) {
            this.m_battleScene.p_Pause(false);
            p_RunStep(0, (c_sObject) null);
            p_RunStep(106, (c_sObject) null);
        }
        return 0;
    }

    @Override
    public final int p_OnBattleLineShow() {
        // The battle line appearing while the first card slot is clickable (step 102) advances to
        // the talk in step 103.
        if (this.m_stepNum == 102) {
            p_RunStep(0, (c_sObject) null);
            p_RunStep(103, (c_sObject) null);
        }
        return 0;
    }

    @Override
    public final int p_OnBattleReady() {
        // Re-attaches the guide to the battle scene's overlay layer once the battle is ready; the
        // cast expects the current game scene to be a battle scene.
        p_Init11(GameGlobals.g_game.m_gameScene, bb_std_lang.as(c_sBattleScene.class, GameGlobals.g_game.m_gameScene).m__overlayLayer, null);
        return 0;
    }

    @Override
    public final int p_OnBattleStart() {
        // The battle starting after the army steps (step 9) pauses it so the step 100 highlights
        // are shown over a frozen scene.
        if (this.m_stepNum == 9) {
            this.m_battleScene.p_Pause(true);
            p_RunStep(0, (c_sObject) null);
            p_RunStep(100, (c_sObject) null);
        }
        return 0;
    }

    @Override
    public final int p_OnCardFormEnterFinish(c_sCardBaseForm form) {
        // Card form 14 finishing its entry while the map button is highlighted (step 1) moves on
        // to highlighting its first card.
        if (form.m_nameId == 14 && this.m_stepNum == 1) {
            p_RunStep(2, (c_sObject) null);
        }
        return 0;
    }

    @Override
    public final int p_OnDiscard() {
        this.m_InstanceForm = null;
        this.m_armyGroupForm = null;
        this.m_battleScene = null;
        this.m_battleGui = null;
        this.m_battleResultForm = null;
        return 0;
    }

    @Override
    public final int p_OnFormDiscard(c_sLv2BaseForm form) {
        // Closing form 104 jumps to step 8 whatever the current step is. Closing form 2 only
        // clears highlights. Closing form 14 in step 200 either finishes the guide (step 99) when
        // the npc task check passes or starts over from step 1.
        if (form.m_nameId == 104) {
            p_RunStep(0, (c_sObject) null);
            p_RunStep(8, (c_sObject) null);
        } else {
            if (form.m_nameId == 2) {
                p_RunStep(0, (c_sObject) null);
            }
            if (form.m_nameId == 14) {
                p_RunStep(0, (c_sObject) null);
                if (this.m_stepNum == 200) {
                    if (this.m_npcTask.p_Check()) {
                        p_RunStep(99, (c_sObject) null);
                    } else {
                        p_RunStep(1, (c_sObject) null);
                    }
                }
            }
        }
        return 0;
    }

    @Override
    public final int p_OnFormShow(c_sLv2BaseForm form) {
        // Form 14 is cached on every show; if it is shown again after the battle (step 107), the
        // guide moves to step 200 to point at its close button.
        if (form.m_nameId == 14) {
            GameGlobals.g_WriteLog("found instance form");
            this.m_InstanceForm = bb_std_lang.as(c_sInstanceForm.class, form);
            p_RunStep(0, (c_sObject) null);
            if (this.m_stepNum == 107) {
                p_RunStep(200, (c_sObject) null);
            }
        }
        // Form 105 hands its enter button to step 4, which reads the button's position from that
        // object.
        if (form.m_nameId == 105) {
            p_RunStep(0, (c_sObject) null);
            p_RunStep(4, bb_std_lang.as(c_sEnterStageForm.class, form).m_btEnter);
        }
        if (form.m_nameId == 104) {
            p_RunStep(0, (c_sObject) null);
            p_RunStep(7, (c_sObject) null);
        }
        return 0;
    }

    @Override
    public final int p_OnGameSceneEnter2(int sceneId) {
        // Scene 8 is treated as the battle scene: leftover guide visuals are cleared, then the
        // scene and its GUI are cached for the battle steps.
        if (sceneId == 8) {
            p_Clear3(true);
            this.m_battleScene = bb_std_lang.as(c_sBattleScene.class, GameGlobals.g_game.m_gameScene);
            this.m_battleGui = this.m_battleScene.m_battleGui;
            if (this.m_battleGui == null) {
                bb_std_lang.error("battleGui is Null");
            }
        }
        return 0;
    }

    @Override
    public final boolean p_OnInit2(c_sObject object) {
        // Mask skipping is off for this whole guide; only a guide still at step 0 is started at
        // step 1, otherwise the stored step is kept for later callbacks to continue from.
        p_SetSkipByMaskEnable(false, 0);
        if (this.m_stepNum == 0) {
            p_RunStep(1, (c_sObject) null);
        }
        return true;
    }

    @Override
    public final int p_OnInstanceMapShow(c_sInstanceMap map) {
        if (this.m_stepNum == 2) {
            p_RunStep(0, (c_sObject) null);
            p_RunStep(301, (c_sObject) null);
        }
        return 0;
    }

    @Override
    public final int p_OnLoop(int now) {
        // While the step 106 talk runs, the battle is paused again once more than 2000 ms have
        // passed since the step began; with m_tick 10000 this first happens at now 10001 past
        // 12000, and it repeats on every loop until the step changes.
        if (this.m_stepNum == 106 && now > this.m_tick + 2000) {
            this.m_battleScene.p_Pause(true);
        }
        return 0;
    }

    @Override
    public final int p_OnOpenArmyItem(c_sArmyItem item) {
        // Caches the army group form (nameId 2) before step 5 reads its first army item.
        this.m_armyGroupForm = bb_std_lang.as(c_sArmyGroupForm.class, GameGlobals.g_game.m_gameScene.p_GetFormByNameId(2, true));
        p_RunStep(0, (c_sObject) null);
        p_RunStep(5, (c_sObject) null);
        return 0;
    }

    @Override
    public final int p_RunStep(int step, c_sObject object) {
        if (step == 0) {
            p_ClearViewFocus();
            p_ClearCtrlRange();
            p_ClearArrowTip();
            p_ClearNpcTip();
        } else {
            if (step == 1) {
                // If the npc task check already passes, the guide finishes at once through step
                // 99.
                if (this.m_npcTask.p_Check()) {
                    p_RunStep(99, (c_sObject) null);
                    return 0;
                }
                c_sSysMainBtn mainBtn = bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_mapBottomBar.p_FindSysMainBtn("btInstance");
                c_sButton button = mainBtn.m_btn;
                // The bottom-bar button position is its centre, so the box starts half an image
                // left and up: a button at (100, 600) with an 80x60 image gives left 60, top 570,
                // and the arrow at (100, 570).
                int left = mainBtn.m_x - (button.m_normalImage.m_width / 2);
                int top = mainBtn.m_y - (button.m_normalImage.m_height / 2);
                int width = button.m_normalImage.m_width;
                int height = button.m_normalImage.m_height;
                p_CreateViewFocus(left, top, width, height, true);
                p_CreateCtrlRange(left, top, width, height);
                bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_mapBottomBar.p_SetTouchEnable(true);
                p_CreateArrowTip(left + (width / 2), top, 1, false, "", null);
            } else if (step == 2) {
                c_sCardBase card = this.m_InstanceForm.m_cardList.p_First();
                if (card == null) {
                    bb_std_lang.error("not found instance card......");
                    return 0;
                }
                c_sImage picBg = bb_std_lang.as(c_sInstanceCard.class, card).m_picBgImg;
                // The card's start position plus the cards view scroll offset gives its on-screen
                // origin; the background image is placed relative to that origin and centred on
                // its own position.
                int cardX = card.m_startX + this.m_InstanceForm.m_cardsView.m_offsetX;
                int cardY = card.m_startY + this.m_InstanceForm.m_cardsView.m_offsetY;
                p_CreateViewFocus(cardX + picBg.m_x + (-(picBg.m_width / 2)), cardY + picBg.m_y + (-(picBg.m_height / 2)), picBg.m_width, picBg.m_height, true);
                p_CreateCtrlRange(cardX + picBg.m_x + (-(picBg.m_width / 2)), cardY + picBg.m_y + (-(picBg.m_height / 2)), picBg.m_width, picBg.m_height);
                p_CreateArrowTip(picBg.m_x + cardX + (picBg.m_width / 2), cardY + picBg.m_y, 2, false, "", null);
            } else if (step == 301) {
                // Each talk step passes a talk index and the step number this chain continues
                // with; here talk 1 is paired with step 3.
                p_PlayTalk(1, 3, null, 0, 0);
            } else if (step == 3) {
                c_sInstanceStageNode stageNode = this.m_InstanceForm.m_mapList.p_First().m_stageList.p_First();
                c_sButton enterButton = stageNode.m_btEnter;
                // The first stage's enter button is located on screen by adding the button, its
                // layer, the layer offset, the maps view and the maps view scroll offset on each
                // axis.
                int x = enterButton.m_x + stageNode.m_layer.m_x + stageNode.m_layer.m_offsetX + this.m_InstanceForm.m_mapsView.m_x + this.m_InstanceForm.m_mapsView.m_offsetX;
                int y = enterButton.m_y + stageNode.m_layer.m_y + stageNode.m_layer.m_offsetY + this.m_InstanceForm.m_mapsView.m_y + this.m_InstanceForm.m_mapsView.m_offsetY;
                int width = enterButton.m_normalImage.m_width;
                int height = enterButton.m_normalImage.m_height;
                p_CreateCtrlRange(x - (width / 2), y - (height / 2), width, height);
                p_CreateArrowTip(x + (width / 2), y, 2, false, "", null);
            } else if (step == 4) {
                // Expects the enter button that p_OnFormShow passes in for form 105.
                c_sButton button = bb_std_lang.as(c_sButton.class, object);
                int x = button.m_x;
                int y = button.m_y;
                int width = button.m_normalImage.m_width;
                int height = button.m_normalImage.m_height;
                p_CreateViewFocus(x - (width / 2), y - (height / 2), width, height, true);
                p_CreateCtrlRange(x - (width / 2), y - (height / 2), width, height);
                p_CreateArrowTip(x + (width / 2), y, 2, false, "", null);
            } else if (step == 5) {
                c_sArmyItem armyItem = this.m_armyGroupForm.m_armyItemList.p_First();
                int screenX = armyItem.p_GetScreenX();
                int screenY = armyItem.p_GetScreenY();
                c_sMiniHeroInArmy heroCard = armyItem.m_cardList.p_Get2(0);
                c_sTextfield soldierLabel = heroCard.m_lbSoldier;
                // The focus covers the left half of the first hero card's background, as tall as
                // the soldier label and ending at the card's bottom edge, so top is rootGroup y
                // plus half the card height minus the label height; 1000 is handed on as the
                // follow-on step.
                int width = heroCard.m_cardBgImg.m_width / 2;
                int height = soldierLabel.m_height;
                p_CreateViewFocus2(screenX + heroCard.m_rootGroup.m_x, screenY + heroCard.m_rootGroup.m_y + (heroCard.m_cardBgImg.m_height / 2) + (-soldierLabel.m_height), width, height, 1000);
            } else if (step == 1000) {
                p_PlayTalk(2, 6, null, 0, 0);
            } else if (step == 6) {
                p_RunStep(0, (c_sObject) null);
                p_SetSkipByMaskEnable(false, 0);
                c_sArmyItem armyItem = this.m_armyGroupForm.m_armyItemList.p_First();
                if (armyItem.m_armyGroup == null) {
                    bb_std_lang.error("not found armyItem.armyGroup = Null");
                }
                c_sHero hero = armyItem.m_armyGroup.p_GetHero(0);
                if (hero == null) {
                    bb_std_lang.error("not found armyItem hero, id = " + String.valueOf(armyItem.m_armyGroup.m_heroIds[0]));
                }
                // A hero whose army is already full skips control button 107 and goes straight to
                // step 8.
                if (hero.m_ArmyNum >= hero.m_ArmyMax) {
                    p_RunStep(8, (c_sObject) null);
                    return 0;
                }
                int screenX = armyItem.p_GetScreenX();
                int screenY = armyItem.p_GetScreenY();
                armyItem.p_GetWidth3();
                armyItem.p_GetHeight3();
                c_sButton ctrlBtn = armyItem.p_GetCtrlBtn(107);
                // The control button position is relative to the control group, which in turn is
                // relative to the item's screen position.
                int x = screenX + ctrlBtn.m_x + armyItem.m_ctrlGroup.m_x;
                int y = screenY + ctrlBtn.m_y + armyItem.m_ctrlGroup.m_y;
                int width = ctrlBtn.m_normalImage.m_width;
                int height = ctrlBtn.m_normalImage.m_height;
                p_CreateViewFocus(x - (width / 2), y - (height / 2), width, height, true);
                p_CreateCtrlRange(x - (width / 2), y - (height / 2), width, height);
                p_CreateArrowTip(x - (width / 2), y, 0, false, "", null);
            } else if (step == 7) {
                // p_OnFormShow runs this step when form 104 appears, so its buy button is read
                // straight from that form.
                c_sButton buyButton = bb_std_lang.as(c_sHeroDraftForm.class, GameGlobals.g_game.m_gameScene.p_GetFormByNameId(104, true)).m_btBuy;
                int x = buyButton.m_x;
                int y = buyButton.m_y;
                int width = buyButton.m_normalImage.m_width;
                int height = buyButton.m_normalImage.m_height;
                p_CreateViewFocus(x - (width / 2), y - (height / 2), width, height, true);
                p_CreateCtrlRange(x - (width / 2), y - (height / 2), width, height);
                p_CreateArrowTip(x + (width / 2), y, 2, false, "", null);
            } else if (step == 8) {
                // Steps 8 and 9 target control button 108 of the same first army item: step 8 adds
                // a view focus that leads through 1001 to talk 3, then step 9 makes the button
                // clickable with an arrow but no focus.
                c_sArmyItem armyItem = this.m_armyGroupForm.m_armyItemList.p_First();
                c_sButton ctrlBtn = armyItem.p_GetCtrlBtn(108);
                int x = ctrlBtn.m_x + armyItem.p_GetScreenX() + armyItem.m_ctrlGroup.m_x;
                int y = ctrlBtn.m_y + armyItem.p_GetScreenY() + armyItem.m_ctrlGroup.m_y;
                int width = ctrlBtn.m_normalImage.m_width;
                int height = ctrlBtn.m_normalImage.m_height;
                p_CreateViewFocus2(x - (width / 2), y - (height / 2), width, height, 1001);
            } else if (step == 1001) {
                p_PlayTalk(3, 9, null, 0, 0);
            } else if (step == 9) {
                c_sArmyItem armyItem = this.m_armyGroupForm.m_armyItemList.p_First();
                c_sButton ctrlBtn = armyItem.p_GetCtrlBtn(108);
                int x = ctrlBtn.m_x + armyItem.p_GetScreenX() + armyItem.m_ctrlGroup.m_x;
                int y = ctrlBtn.m_y + armyItem.p_GetScreenY() + armyItem.m_ctrlGroup.m_y;
                int width = ctrlBtn.m_normalImage.m_width;
                int height = ctrlBtn.m_normalImage.m_height;
                p_CreateArrowTip(x - (width / 2), y, 0, false, "", null);
                p_CreateCtrlRange(x - (width / 2), y - (height / 2), width, height);
            } else if (step == 100) {
                // A 50-pixel strip across the top of the display, with the arrow at the centre of
                // its bottom edge.
                p_CreateViewFocus2(0, 0, bb_display.g_Display.m_width, 50, 1002);
                p_CreateArrowTip(bb_display.g_Display.m_width / 2, 50, 3, false, "", null);
            } else if (step == 1002) {
                p_PlayTalk(4, 101, null, 0, 0);
            } else if (step == 101) {
                p_RunStep(0, (c_sObject) null);
                c_sBattleCardSlot slot = this.m_battleGui.m_cardSlotList.p_First();
                // The box is 110 wide, centred on the slot and reaching 101 pixels above it: a
                // slot at (200, 400) gives left 145, top 299 and height 101.
                int left = slot.m_group.m_x - 55;
                int top = (slot.m_group.m_y - 30) - 71;
                p_CreateViewFocus2(left, top, 110, slot.m_group.m_y - top, 1003);
            } else if (step == 1003) {
                p_PlayTalk(5, 102, null, 0, 0);
            } else if (step == 102) {
                c_sBattleCardSlot slot = this.m_battleGui.m_cardSlotList.p_First();
                int left = slot.m_group.m_x - 55;
                int top = (slot.m_group.m_y - 30) - 71;
                p_CreateCtrlRange(left, top, 110, slot.m_group.m_y - top);
                p_CreateArrowTip(left + (110 / 2), top, 1, false, "", null);
            } else if (step == 103) {
                p_PlayTalk(6, 104, null, 0, 0);
            } else if (step == 104) {
                c_sObject rect = this.m_battleGui.m_rtList.p_Get2(3);
                // The deployment area is rect 3 of the battle GUI, scaled by stageScale and moved
                // down 50; it starts one cell width plus 36, scaled, from the left and is
                // display-width wide, so with CELL_W 64 and scale 1.5 the left edge is 150.
                int top = (int) (rect.m_y * this.m_battleScene.m_stageScale + 50.0f);
                p_CreateViewFocus2((int) ((((float) GameGlobals.g_gameconfig.m_BATTLESCENE_CELL_W) + 36.0f) * this.m_battleScene.m_stageScale), top, bb_display.g_Display.m_width, (int) (this.m_battleScene.m_stageScale * rect.m_height), 1004);
            } else if (step == 1004) {
                p_PlayTalk(7, 105, null, 0, 0);
            } else if (step == 105) {
                c_sObject rect = this.m_battleGui.m_rtList.p_Get2(3);
                p_CreateCtrlRange((int) ((((float) GameGlobals.g_gameconfig.m_BATTLESCENE_CELL_W) + 36.0f) * this.m_battleScene.m_stageScale), (int) (rect.m_y * this.m_battleScene.m_stageScale + 50.0f), bb_display.g_Display.m_width, (int) (this.m_battleScene.m_stageScale * rect.m_height));
            } else if (step == 106) {
                // Start time for the re-pause check in p_OnLoop.
                this.m_tick = NativeTime.GetTickCount();
                p_PlayTalk(8, 107, null, 0, 0);
            } else if (step == 107) {
                // The last battle step resumes play and clears guide visuals; from now on
                // p_OnBattleCanDragCreate returns true.
                this.m_battleScene.p_Pause(false);
                p_Clear3(true);
            } else if (step == 200) {
                // Re-attaches the guide to the current scene's overlay and fetches form 14 again,
                // then treats its close button as centred 34 pixels from the right edge and 32
                // from the top; on a 960-wide display x is 926.
                p_Init11(GameGlobals.g_game.m_gameScene, GameGlobals.g_game.m_gameScene.m__overlayLayer, null);
                this.m_InstanceForm = bb_std_lang.as(c_sInstanceForm.class, GameGlobals.g_game.m_gameScene.p_GetFormByNameId(14, true));
                c_sButton closeButton = this.m_InstanceForm.m__btClose;
                int x = bb_display.g_Display.m_width - 34;
                int top = 32 - (closeButton.m_normalImage.m_height / 2);
                int width = closeButton.m_normalImage.m_width;
                int height = closeButton.m_normalImage.m_height;
                p_CreateViewFocus(x - (width / 2), top, width, height, true);
                p_CreateCtrlRange(x - (width / 2), top, width, height);
                p_CreateArrowTip(x - (width / 2), 32, 0, false, "", null);
            } else if (step == 99) {
                p_RunStep(0, (c_sObject) null);
                // Clears visuals and asks the guide manager to finish this guide task.
                GameGlobals.g_gamecity.m_GuideMgr.p_RequestFinishGuideTask(this);
            }
            this.m_stepNum = step;
        }
        return 0;
    }
}
