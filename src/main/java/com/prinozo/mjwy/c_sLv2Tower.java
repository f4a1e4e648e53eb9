/*
 * Drives a tower-climbing screen: a scrolling column of tower pages with four levels each, a side
 * panel that switches between a top-five ranking and a challenge panel, and a row of main buttons
 * that change with the challenge state. p_OnInit builds every widget once, and p_OnShow2 then
 * sends the rank and state requests and calls p_LoadTowers to build the pages and the player's
 * avatar group. Server replies come back through the p_On* handlers, and p_OnUpdateState picks
 * p_Back, p_AutoChallenge or p_Change2 from m_BabelState. Shared game state in
 * GameGlobals.g_game.m_battleCfg (level, state, life, buffs) is read everywhere, while m_offY and
 * m_oldtowerLayer tie scrolling and avatar moves together. p_OnInit must run before p_LoadTowers,
 * and p_LoadTowers before p_ReSetFaceImg or p_MoveNext, because each uses widgets the earlier one
 * creates.
 */
package com.prinozo.mjwy;

/**
 * Subclass of c_sLv2BaseForm; it relies on base members such as m_mainPanelLeft/Top/Width/Height,
 * m_formView, m_scene and m_formEvent, which are set up by p_CreateMainPanel and p_OnSetFormEvent.
 */
class c_sLv2Tower extends c_sLv2BaseForm {
    /**
     * Ranking rows on m_rankGroup; p_LoadTopPlayer discards all existing rows before it adds the
     * new ones, so only the latest rank reply is shown.
     */
    c_List78 m_topPlayerList = new c_List78().m_List_new();
    c_sGroup m_rankGroup = null;
    /**
     * Left edge of the rank title image, set in p_OnInit as the title's x minus its width; rank
     * rows are placed 210 px to the right of it.
     */
    int m_rankLeft = 0;
    c_sLayer m_towerListView = null;
    c_sButton m_btnChallengeTower = null;
    c_sButton m_btnRule = null;
    c_sButton m_btnRule2 = null;
    c_sImage m_bg = null;
    c_sButton m_btnAuto = null;
    c_sButton m_btnAutoDisable = null;
    c_sButton m_btnChallenge = null;
    c_sButton m_btnChallengeDisable = null;
    c_sButton m_btnReset = null;
    c_sButton m_btnSupply = null;
    c_sButton m_btnHearten = null;
    c_sTextfield m_enemyArmy = null;
    /**
     * Enemy army icons for the current level; p_SetNowLayerInfo removes them from m_challengeGroup
     * and rebuilds them for every level shown.
     */
    c_List60 m_armyIcons = new c_List60().m_List_new();
    /**
     * p_DeleteLock relies on the order of this list, because it compares each form's position
     * against the best level reached.
     */
    c_List103 m_sTowerFormList = new c_List103().m_List_new();
    c_sSprite m_spSupplyEffect = null;
    c_sSprite m_spHeartenEffect = null;
    c_sButton m_btnReward = null;
    c_sGroup m_challengeGroup = null;
    c_sTextfield m_remainCountText = null;
    c_sButton m_btnStopAuto = null;
    c_sButton m_btnStopAutoDisable = null;
    c_sTextfield m_bestRecordText = null;
    /**
     * One image per life slot, filled by the loop in p_OnInit; p_SetLife hides the first
     * m_BabelLife of them.
     */
    c_sImage[] m_lifeImg = new c_sImage[3];
    c_sTextfield m_nowChallengeText = null;
    c_sTextfield m_remainTimeTextlb = null;
    c_sGroup m_autoGroup = null;
    c_sTextfield m_effectlb = null;
    c_sLayer m_awardLayer = null;
    c_sArmyGroupForm m_armyForm = null;
    c_List16 m_towerList = new c_List16().m_List_new();
    c_sTextfield m_nowPlayerLayerText = null;
    /**
     * Tower pages, built only once by p_LoadTowers; because they are added with p_AddFirst, the
     * page created last sits first in the list.
     */
    c_List104 m_sTowerPageList = new c_List104().m_List_new();
    c_sSpriteResource m_towerRes = null;
    c_sImage m_faceImg = null;
    c_sGroup m_autoBattleGroup = null;
    c_sSprite m_battleIcon = null;
    c_sImage m_faceImgBg = null;
    c_sImage m_pageBgImage = null;
    c_sImage m_pageBgImage2 = null;
    c_sTowerMsgEvent m_sMsgboxEvent = new c_sTowerMsgEvent().m_sTowerMsgEvent_new();
    c_sSpriteResource m_skillIconRes = null;
    c_sSpriteResource m_cardRes = null;
    float m_tempScaleX = 0.0f;
    float m_tempScaleY = 0.0f;
    /**
     * Width of the side panel, which is the main panel width minus the 615 px taken up by the
     * tower column.
     */
    int m_challengeGroupWidth = 0;
    int m_rankTop = 0;
    String m_tempText = "";
    /**
     * y used for the best-record text in ranking view (p_Back), taken from the challenge group's y
     * plus 10.
     */
    int m_RecordY2 = 0;
    /**
     * 1-based level shown to the player, worked out by p_Reset as m_BabelLevel + 1 and capped at
     * the number of configured levels.
     */
    int m_nowPlayerLayer = 0;
    c_sTextfield m_enemyCapacity = null;
    /**
     * y used for the best-record text in challenge view (p_Change2 and the end of p_OnInit), 20 px
     * below the top of the supply button.
     */
    int m_RecordY1 = 0;
    /**
     * Index of the last page; with four levels per page, a m_BabelMap of 100 entries gives 100 / 4
     * - 1 = 24.
     */
    int m_layerHeightNum = 0;
    int m_templayer = 0;
    String m_armytext = "";
    /**
     * Vertical scroll distance to the player's page, (m_layerHeightNum - page) * panel height; the
     * list view sits at y = -m_offY to show that page.
     */
    int m_offY = 0;
    c_sImage m_autoImgBg = null;
    /**
     * Page index of the current level, m_BabelLevel / 4, so levels 0-3 map to page 0 and levels
     * 4-7 to page 1.
     */
    int m_nowPlayerViewLayer = 0;
    /**
     * x of the avatar for each of the four slots on a page, indexed by level % 4.
     */
    int[] m_battleGroupX = {285, 14, 193, 360};
    /**
     * y of the avatar as a fraction of the panel height, indexed by level % 4; the fraction
     * shrinks from slot 0 (0.78) to slot 3 (0.2), so each level sits higher on the page.
     */
    float[] m_battleGroupY = {0.78f, 0.68f, 0.33f, 0.2f};
    int m_viewDragPage = 0;
    /**
     * Tick of the last countdown refresh in p_OnFormUpdate; 0 means no refresh has happened yet.
     */
    int m_lastTick = 0;
    /**
     * targetAct most recently passed to p_ShowArmyForm; when it equals 121, p_OnArmySelected and
     * p_OnBabelBattle take the auto-battle path.
     */
    int m_fightAct = 0;
    /**
     * Target level sent with the auto-battle request in p_OnArmySelected.
     */
    int m_autoModeTargetLevel = 0;
    /**
     * Becomes true after the first successful p_OnUpdateState has placed the view and avatar at
     * the player's level.
     */
    boolean m_towerInit = false;
    /**
     * Level at which the avatar was last placed; p_MoveNext moves the avatar by the slot
     * difference between this level and the current one.
     */
    int m_oldtowerLayer = 0;
    /**
     * While true, p_OnDragLimit skips its clamping; p_MoveNext sets it when a move starts a new
     * page.
     */
    boolean m_autoMove = false;

    /**
     * Sets the form id and its private resource queue; the id 13 is the same value p_OnBabelBattle
     * stores in m_lastFormNameId before it changes scene.
     */
    public final c_sLv2Tower m_sLv2Tower_new() {
        super.m_sLv2BaseForm_new();
        this.m_nameId = 13;
        this.m_privateResQueue = bb_resource.g_CreateResourceQueue_ByString("LV2FORM_CLASS_TONGTIANTA", "sheetBabel.png", false);
        return this;
    }

    /**
     * Auto-battle layout: the challenge panel is visible and stop-auto is the only action button
     * shown. p_OnUpdateState calls this for states 1, 2 and 3, and for state 1 it then swaps
     * stop-auto for its disabled twin.
     */
    public final int p_AutoChallenge() {
        this.m_btnChallengeTower.p_Hidden();
        this.m_challengeGroup.p_Show();
        this.m_rankGroup.p_Hidden();
        this.m_btnAuto.p_Hidden();
        this.m_btnAutoDisable.p_Hidden();
        this.m_btnChallenge.p_Hidden();
        this.m_btnChallengeDisable.p_Hidden();
        this.m_btnStopAuto.p_Show();
        this.m_btnStopAutoDisable.p_Hidden();
        this.m_btnReset.p_Hidden();
        // Run after every visibility change so the main button row is laid out again from the
        // buttons that are now visible.
        p_MainBtnsUpdate(0, 0);
        this.m_remainCountText.p_Hidden();
        // Shows or hides the buff effects to match m_battleCfg, since the challenge panel has just
        // been made visible.
        p_UpdateBuffEffect();
        return 0;
    }

    /**
     * Ranking layout, used when p_OnUpdateState sees state -1: the ranking panel, the
     * challenge-tower button and the remaining-count text are shown, and every challenge control
     * is hidden.
     */
    public final int p_Back() {
        this.m_btnChallengeTower.p_Show();
        this.m_challengeGroup.p_Hidden();
        this.m_rankGroup.p_Show();
        // Moves the best-record text at once (duration 0) to the ranking position, 360 px left of
        // the panel's right edge at m_RecordY2.
        this.m_bestRecordText.p_TransMove2((this.m_mainPanelLeft + this.m_mainPanelWidth) - 360, this.m_RecordY2, 0, true);
        this.m_btnAuto.p_Hidden();
        this.m_btnAutoDisable.p_Hidden();
        this.m_btnChallenge.p_Hidden();
        this.m_btnChallengeDisable.p_Hidden();
        this.m_btnStopAuto.p_Hidden();
        this.m_btnStopAutoDisable.p_Hidden();
        this.m_btnReset.p_Hidden();
        p_MainBtnsUpdate(0, 0);
        this.m_remainCountText.p_Show();
        this.m_btnRule2.p_Hidden();
        return 0;
    }

    /**
     * Manual challenge layout, used for state 0: the challenge panel and reset button are shown,
     * and the auto and challenge buttons are enabled or disabled according to lives and progress.
     */
    public final int p_Change2() {
        this.m_btnChallengeTower.p_Hidden();
        this.m_challengeGroup.p_Show();
        this.m_bestRecordText.p_TransMove2((this.m_mainPanelLeft + this.m_towerListView.m_viewWidth) + 50, this.m_RecordY1, 0, true);
        this.m_rankGroup.p_Hidden();
        // m_BabelLife is compared with the failed-count limit, so challenging stays possible only
        // while that count is below the limit; otherwise both the auto and challenge buttons show
        // their disabled twins.
        if (GameGlobals.g_game.m_battleCfg.m_BabelLife < GameGlobals.g_gameconfig.m_BabelFailedCountLimit) {
            // Auto is offered only below the best level reached; for example, with best 10, level
            // 7 enables auto while level 10 shows the disabled auto button.
            if (GameGlobals.g_game.m_battleCfg.m_BabelLevel >= GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("BestBabelLevel")) {
                this.m_btnAuto.p_Hidden();
                this.m_btnAutoDisable.p_Show();
            } else {
                this.m_btnAuto.p_Show();
                this.m_btnAutoDisable.p_Hidden();
            }
            this.m_btnChallenge.p_Show();
            this.m_btnChallengeDisable.p_Hidden();
        } else {
            this.m_btnAuto.p_Hidden();
            this.m_btnAutoDisable.p_Show();
            this.m_btnChallenge.p_Hidden();
            this.m_btnChallengeDisable.p_Show();
        }
        this.m_btnReset.p_Show();
        this.m_btnStopAuto.p_Hidden();
        this.m_btnStopAutoDisable.p_Hidden();
        p_MainBtnsUpdate(0, 0);
        this.m_remainCountText.p_Hidden();
        p_UpdateBuffEffect();
        return 0;
    }

    /**
     * Hides the lock on each tower form whose 0-based position is at most BestBabelLevel; with a
     * best of 3, forms 0 to 3 (four forms) are unlocked.
     */
    public final int p_DeleteLock() {
        int i = 0;
        c_Enumerator96 enumerator = this.m_sTowerFormList.p_ObjectEnumerator();
        while (enumerator.p_HasNext()) {
            c_sTowerForm form = enumerator.p_NextObject();
            if (i <= GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("BestBabelLevel")) {
                form.p_HiddenLock();
            }
            i++;
        }
        return 0;
    }

    /**
     * Replaces the ranking rows with one row per entry of list, drawn in list order.
     */
    public final int p_LoadTopPlayer(c_List77 list) {
        // Removes every previous row from m_topPlayerList and discards it before new rows are
        // added.
        if (this.m_topPlayerList.p_Count() > 0) {
            c_Enumerator68 enumerator = this.m_topPlayerList.p_ObjectEnumerator();
            while (enumerator.p_HasNext()) {
                c_sTowerTopPlayer topPlayer = enumerator.p_NextObject();
                this.m_topPlayerList.p_Remove52(topPlayer);
                if (topPlayer != null) {
                    topPlayer.p_Discard();
                }
            }
        }
        int i = 0;
        c_Enumerator69 rankEnumerator = list.p_ObjectEnumerator();
        while (rankEnumerator.p_HasNext()) {
            c_TowerRankPlayer rankPlayer = rankEnumerator.p_NextObject();
            c_sTowerTopPlayer topPlayer = new c_sTowerTopPlayer().m_sTowerTopPlayer_new();
            // Rows are 52 px apart starting at y 75, so the third entry (i = 2) is drawn at y 179;
            // the pass count is shown as text.
            topPlayer.p_Init57(this.m_rankGroup, this.m_rankLeft + 210, (i * 52) + 75, rankPlayer.m_playerName, String.valueOf(rankPlayer.m_passNum));
            this.m_topPlayerList.p_AddLast78(topPlayer);
            i++;
        }
        return 0;
    }

    /**
     * Builds the tower pages on the first call only, scrolls to the player's page, and rebuilds
     * the avatar group on every call.
     */
    public final int p_LoadTowers() {
        if (this.m_sTowerPageList.p_Count() == 0) {
            // Creates m_layerHeightNum + 1 pages stacked downwards at y = i * panel height, each
            // labelled 24 - i, so page 0 is at the top of the list view.
            for (int i = 0; i <= this.m_layerHeightNum; i++) {
                c_sTowerPage page = new c_sTowerPage().m_sTowerPage_new();
                page.p_SetLayerNum(24 - i);
                page.p_OnInit4(this, this.m_towerListView, 0, this.m_mainPanelHeight * i, 615, this.m_mainPanelHeight, this.m_towerRes);
                this.m_sTowerPageList.p_AddFirst7(page);
            }
            this.m_towerListView.p_SetPage(this.m_towerListView.m_viewWidth, this.m_mainPanelHeight);
            // Scroll height covers all the pages, for example 25 pages of 600 px make 15000 px.
            this.m_towerListView.p_SetHeight((this.m_layerHeightNum + 1) * this.m_mainPanelHeight);
        }
        // Jumps the column with no animation to the player's page (y = -m_offY).
        this.m_towerListView.p_TransMove2(this.m_towerListView.m_x, 0 - this.m_offY, 0, true);
        c_sGroup oldAutoBattleGroup = this.m_autoBattleGroup;
        // The new avatar group is created as a child of the list view so that it scrolls with the
        // pages; p_SetID and the callback send its events to m_formEvent.
        this.m_autoBattleGroup = bb_display.g_Display.p_NewGroup(this.m_towerListView);
        this.m_autoBattleGroup.p_SetID(1016);
        this.m_autoBattleGroup.p_AddCallback(this.m_formEvent);
        this.m_autoBattleGroup.p_ToLast();
        // The face widgets must be rebuilt inside the new group before the old group is discarded;
        // p_ReSetFaceImg first discards the previous face widgets and then creates new ones in
        // m_autoBattleGroup.
        p_ReSetFaceImg();
        if (oldAutoBattleGroup != null) {
            oldAutoBattleGroup.p_Discard();
        }
        // Page index of the current level, the same m_BabelLevel / 4 used for
        // m_nowPlayerViewLayer.
        this.m_viewDragPage = GameGlobals.g_game.m_battleCfg.m_BabelLevel / 4;
        return 0;
    }

    /**
     * Animates the avatar from the slot of m_oldtowerLayer to the slot of the current level, and
     * scrolls to the next page when the new level starts one. p_OnUpdateState calls it only when
     * the level has risen.
     */
    public final int p_MoveNext() {
        this.m_nowPlayerViewLayer = GameGlobals.g_game.m_battleCfg.m_BabelLevel / 4;
        this.m_offY = (this.m_layerHeightNum - this.m_nowPlayerViewLayer) * this.m_mainPanelHeight;
        // Moves by the difference between the two slots over 600 ms; going from level 1 (x 14,
        // 0.68) to level 2 (x 193, 0.33) gives dx = +179 and dy = -0.35 * panel height.
        this.m_autoBattleGroup.p_TransMove2((this.m_autoBattleGroup.m_x + this.m_battleGroupX[GameGlobals.g_game.m_battleCfg.m_BabelLevel % 4]) - this.m_battleGroupX[this.m_oldtowerLayer % 4], (int) ((this.m_autoBattleGroup.m_y + (this.m_mainPanelHeight * this.m_battleGroupY[GameGlobals.g_game.m_battleCfg.m_BabelLevel % 4])) - (this.m_mainPanelHeight * this.m_battleGroupY[this.m_oldtowerLayer % 4])), 600, true);
        // Level % 4 == 0 means the new level is slot 0 of a new page, so the column scrolls to it
        // over 500 ms and m_autoMove turns off drag clamping.
        if (GameGlobals.g_game.m_battleCfg.m_BabelLevel % 4 == 0) {
            this.m_autoMove = true;
            this.m_towerListView.p_TransMove2(this.m_towerListView.m_x, 0 - this.m_offY, 500, true);
            // Issues the slot move again with a target one panel height higher; from level 3 (x
            // 360, 0.2) to level 4 (x 285, 0.78) this gives dx = -75 and dy = 0.58H - H = -0.42H.
            this.m_autoBattleGroup.p_TransMove2((this.m_autoBattleGroup.m_x + this.m_battleGroupX[GameGlobals.g_game.m_battleCfg.m_BabelLevel % 4]) - this.m_battleGroupX[this.m_oldtowerLayer % 4], (int) (((this.m_autoBattleGroup.m_y - this.m_mainPanelHeight) + (this.m_mainPanelHeight * this.m_battleGroupY[GameGlobals.g_game.m_battleCfg.m_BabelLevel % 4])) - (this.m_mainPanelHeight * this.m_battleGroupY[this.m_oldtowerLayer % 4])), 600, true);
        }
        GameGlobals.g_WriteLog("oldtowerLayer:" + String.valueOf(this.m_oldtowerLayer) + " nowLayer:" + String.valueOf(GameGlobals.g_game.m_battleCfg.m_BabelLevel));
        // Records the level just animated to, so that the next call moves from here.
        this.m_oldtowerLayer = GameGlobals.g_game.m_battleCfg.m_BabelLevel;
        return 0;
    }

    /**
     * Called when the player has picked an army in the form opened by p_ShowArmyForm. The form is
     * discarded before the battle request is sent.
     */
    public final int p_OnArmySelected(int armyId) {
        if (this.m_armyForm != null) {
            this.m_armyForm.p_Discard();
            this.m_armyForm = null;
        }
        // Auto requests use the form's waiting state and manual requests use the scene's activity
        // indicator; p_OnBabelBattle clears the one that matches m_fightAct, so the two must stay
        // paired.
        if (this.m_fightAct == 121) {
            p_SetWaitingState2(true);
            GameGlobals.g_gamenet.p_SendBabelAutoBattle(armyId, this.m_autoModeTargetLevel);
        } else {
            GameGlobals.g_game.m_gameScene.p_SetActivityIndicator(true, 0.5f);
            GameGlobals.g_gamenet.p_SendBabelManualBattle(armyId);
        }
        return 0;
    }

    /**
     * Handles the reply to either battle request; an empty error means success.
     */
    public final int p_OnBabelBattle(String section, String error, int code) {
        if (error.length() > 0) {
            GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error", section, error, false), 2000, 0, 100);
            // On error the auto-battle icon and its background are hidden, and whichever wait
            // indicator p_OnArmySelected raised is cleared.
            this.m_battleIcon.p_Hidden();
            this.m_autoImgBg.p_Hidden();
            if (this.m_fightAct == 121) {
                p_SetWaitingState2(false);
            } else {
                GameGlobals.g_game.m_gameScene.p_SetActivityIndicator(false, 0.5f);
            }
        } else if (this.m_fightAct == 121) {
            p_SetWaitingState2(false);
            // A successful auto battle stays on this form and refreshes the layout through
            // p_OnUpdateState with no error text.
            p_OnUpdateState("", "");
        } else {
            // A successful manual battle stores the current scene (and, for scene 7, the X/Y
            // properties) and form id 13 in m_battleCfg, then changes to scene 8 with the activity
            // indicator on.
            GameGlobals.g_game.m_battleCfg.m_lastSceneId = GameGlobals.g_game.m_gameSceneId;
            if (GameGlobals.g_game.m_gameSceneId == 7) {
                GameGlobals.g_game.m_battleCfg.m_lastSceneX = GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("X");
                GameGlobals.g_game.m_battleCfg.m_lastSceneY = GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("Y");
            }
            GameGlobals.g_game.m_battleCfg.m_lastFormNameId = 13;
            GameGlobals.g_game.m_gameScene.p_SetActivityIndicator(true, 0.5f);
            GameGlobals.g_game.p_ChangeScene(8, -1, -1);
        }
        return 0;
    }

    /**
     * Reply to leaving the challenge; on success it scrolls to the player's page at once and runs
     * p_OnShow2 again, which sends fresh rank and state requests.
     */
    public final int p_OnBabelLeaveChallenges(String section, String error) {
        p_SetWaitingState2(false);
        if (error.length() > 0) {
            GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error", section, error, false), 2000, 0, 100);
        } else {
            this.m_nowPlayerViewLayer = GameGlobals.g_game.m_battleCfg.m_BabelLevel / 4;
            this.m_offY = (this.m_layerHeightNum - this.m_nowPlayerViewLayer) * this.m_mainPanelHeight;
            this.m_towerListView.p_TransMove2(this.m_towerListView.m_x, 0 - this.m_offY, 0, true);
            GameGlobals.g_WriteLog("oldtowerLayer---------------------------" + String.valueOf(this.m_oldtowerLayer) + "game.battleCfg.BabelLevel change" + String.valueOf(GameGlobals.g_game.m_battleCfg.m_BabelLevel));
            p_OnShow2();
            // Unlocks the first tower form without waiting for p_DeleteLock, and hides the second
            // rule button, which p_OnUpdateState shows again only for state 0.
            this.m_sTowerFormList.p_Get2(0).p_HiddenLock();
            this.m_btnRule2.p_Hidden();
        }
        return 0;
    }

    /**
     * Reply to stopping auto battle; on success the layout is rebuilt through p_OnUpdateState,
     * which clears the waiting state a second time.
     */
    public final int p_OnBabelStopStopAutoBattle(String section, String error) {
        p_SetWaitingState2(false);
        if (error.length() > 0) {
            GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error", section, error, false), 2000, 0, 100);
        } else {
            p_OnUpdateState("", "");
        }
        return 0;
    }

    @Override
    public final int p_OnDiscard() {
        if (this.m_towerListView != null) {
            this.m_towerListView.p_Discard();
        }
        if (this.m_btnChallengeTower != null) {
            this.m_btnChallengeTower.p_Discard();
        }
        if (this.m_btnRule != null) {
            this.m_btnRule.p_Discard();
        }
        if (this.m_btnRule2 != null) {
            this.m_btnRule2.p_Discard();
        }
        if (this.m_bg != null) {
            this.m_bg.p_Discard();
        }
        if (this.m_btnAuto != null) {
            this.m_btnAuto.p_Discard();
        }
        if (this.m_btnAutoDisable != null) {
            this.m_btnAutoDisable.p_Discard();
        }
        if (this.m_btnChallenge != null) {
            this.m_btnChallenge.p_Discard();
        }
        if (this.m_btnChallengeDisable != null) {
            this.m_btnChallengeDisable.p_Discard();
        }
        if (this.m_btnReset != null) {
            this.m_btnReset.p_Discard();
        }
        if (this.m_btnSupply != null) {
            this.m_btnSupply.p_Discard();
        }
        if (this.m_btnHearten != null) {
            this.m_btnHearten.p_Discard();
        }
        if (this.m_enemyArmy != null) {
            this.m_enemyArmy.p_Discard();
        }
        c_Enumerator52 iconEnumerator = this.m_armyIcons.p_ObjectEnumerator();
        while (iconEnumerator.p_HasNext()) {
            iconEnumerator.p_NextObject().p_Discard();
        }
        this.m_armyIcons.p_Clear2();
        // Icons are discarded one by one before the list is cleared, because clearing alone does
        // not discard the widgets.
        this.m_armyIcons = null;
        c_Enumerator96 formEnumerator = this.m_sTowerFormList.p_ObjectEnumerator();
        while (formEnumerator.p_HasNext()) {
            formEnumerator.p_NextObject().p_Discard();
        }
        this.m_sTowerFormList.p_Clear2();
        this.m_sTowerFormList = null;
        if (this.m_spSupplyEffect != null) {
            this.m_spSupplyEffect.p_Discard();
        }
        if (this.m_spHeartenEffect != null) {
            this.m_spHeartenEffect.p_Discard();
        }
        if (this.m_btnReward != null) {
            this.m_btnReward.p_Discard();
        }
        if (this.m_rankGroup != null) {
            this.m_rankGroup.p_Discard();
        }
        if (this.m_challengeGroup != null) {
            this.m_challengeGroup.p_Discard();
        }
        if (this.m_remainCountText != null) {
            this.m_remainCountText.p_Discard();
        }
        if (this.m_btnStopAuto != null) {
            this.m_btnStopAuto.p_Discard();
        }
        if (this.m_btnStopAutoDisable != null) {
            this.m_btnStopAutoDisable.p_Discard();
        }
        if (this.m_bestRecordText != null) {
            this.m_bestRecordText.p_Discard();
        }
        // m_lifeImg is always created with three slots, so the loop covers the images p_OnInit
        // placed in it.
        if (this.m_lifeImg.length != 0) {
            for (int i = 0; i <= bb_std_lang.length(this.m_lifeImg) - 1; i++) {
                this.m_lifeImg[i].p_Discard();
            }
        }
        if (this.m_nowChallengeText != null) {
            this.m_nowChallengeText.p_Discard();
        }
        if (this.m_remainTimeTextlb != null) {
            this.m_remainTimeTextlb.p_Discard();
        }
        if (this.m_autoGroup != null) {
            this.m_autoGroup.p_Discard();
        }
        if (this.m_effectlb != null) {
            this.m_effectlb.p_Discard();
        }
        if (this.m_awardLayer != null) {
            this.m_awardLayer.p_Discard();
        }
        // The army form is only dereferenced here; p_OnArmySelected is where it gets discarded.
        if (this.m_armyForm != null) {
            this.m_armyForm = null;
        }
        if (this.m_towerList != null) {
            c_Enumerator15 towerEnumerator = this.m_towerList.p_ObjectEnumerator();
            while (towerEnumerator.p_HasNext()) {
                c_sGroup group = towerEnumerator.p_NextObject();
                this.m_towerList.p_Remove17(group);
                if (group != null) {
                    group.p_Discard();
                }
            }
            this.m_towerList = null;
        }
        if (this.m_nowPlayerLayerText != null) {
            this.m_nowPlayerLayerText.p_Discard();
        }
        c_Enumerator97 pageEnumerator = this.m_sTowerPageList.p_ObjectEnumerator();
        while (pageEnumerator.p_HasNext()) {
            pageEnumerator.p_NextObject().p_Discard();
        }
        this.m_sTowerPageList.p_Clear2();
        this.m_sTowerPageList = null;
        // m_towerRes was created by p_OnInit, so it is discarded here. m_skillIconRes and
        // m_cardRes are borrowed from the scene's resource manager and are left untouched.
        if (this.m_towerRes != null) {
            this.m_towerRes.p_Discard();
            this.m_towerRes = null;
        }
        if (this.m_faceImg != null) {
            this.m_faceImg.p_Discard();
        }
        if (this.m_autoBattleGroup != null) {
            this.m_autoBattleGroup.p_Discard();
        }
        if (this.m_battleIcon != null) {
            this.m_battleIcon.p_Discard();
        }
        if (this.m_faceImgBg != null) {
            this.m_faceImgBg.p_Discard();
        }
        if (this.m_pageBgImage != null) {
            this.m_pageBgImage.p_Discard();
        }
        if (this.m_pageBgImage2 == null) {
            return 0;
        }
        this.m_pageBgImage2.p_Discard();
        return 0;
    }

    /**
     * Limits dragging of the tower column to between the player's page (y = -m_offY) and three
     * pages of smaller index (y = -m_offY + 3H); with H = 600 and m_offY = 6000, y stays within
     * -6000..-4200.
     */
    public final int p_OnDragLimit() {
        // Clamping is skipped while p_MoveNext's page scroll is active (m_autoMove), so that it
        // does not cut the animation short.
        if (!this.m_autoMove) {
            if (this.m_towerListView.m_y > (0 - this.m_offY) + (this.m_mainPanelHeight * 3)) {
                this.m_towerListView.p_TransMove2(this.m_towerListView.m_x, (0 - this.m_offY) + (this.m_mainPanelHeight * 3), 0, true);
            }
            if (this.m_towerListView.m_y < 0 - this.m_offY) {
                this.m_towerListView.p_TransMove2(this.m_towerListView.m_x, 0 - this.m_offY, 0, true);
            }
        }
        return 0;
    }

    @Override
    public final int p_OnFormUpdate(int tick) {
        if (GameGlobals.g_game.m_battleCfg.m_BabelState == 2 || GameGlobals.g_game.m_battleCfg.m_BabelState == 3 || GameGlobals.g_game.m_battleCfg.m_BabelState == 1) {
            // The first call only stores the tick, so the first refresh comes at least 1000 ticks
            // later.
            if (this.m_lastTick == 0) {
                this.m_lastTick = tick;
            }
            if (tick >= this.m_lastTick + 1000) {
                this.m_lastTick = tick;
                // The template is reset to the {TIME} placeholder on each refresh, because the
                // previous replace removed the placeholder.
                this.m_tempText = "{TIME}";
                this.m_autoImgBg.p_Show();
                this.m_battleIcon.p_Show();
                this.m_remainTimeTextlb.p_Show();
                c_Enumerator19 enumerator = GameGlobals.g_gamecity.m_ArmyGroupList.p_ObjectEnumerator();
                while (enumerator.p_HasNext()) {
                    c_sArmyGroup group = enumerator.p_NextObject();
                    // Uses the first army group in state 8; remaining seconds = (m_time * 1000 +
                    // m_updateTick - tick) / 1000, so m_time 300, m_updateTick 50000 and tick
                    // 110000 give 240 s. If no group is in that state, the label keeps its last
                    // value.
                    if (group.m_state == 8) {
                        int remainMs = ((group.m_time * 1000) + group.m_updateTick) - tick;
                        this.m_tempText = bb_std_lang.replace(this.m_tempText, "{TIME}", GameGlobals.g_game.p_Sec2TimeString(remainMs / 1000, false));
                        this.m_remainTimeTextlb.p_SetValue(this.m_tempText);
                        return 0;
                    }
                }
            }
        } else if (this.m_autoBattleGroup != null) {
            this.m_battleIcon.p_Hidden();
            this.m_autoImgBg.p_Hidden();
            this.m_remainTimeTextlb.p_Hidden();
        }
        return 0;
    }

    @Override
    public final int p_OnInit() {
        // Links the message-box event handler back to this form.
        this.m_sMsgboxEvent.m_tForm = this;
        this.m_towerRes = new c_sSpriteResource().m_sSpriteResource_new2("sheetBabel.json");
        this.m_skillIconRes = bb_std_lang.as(c_sGsMap.class, this.m_scene).m_resMgr.m_skillIconRes;
        this.m_towerRes.p_AddFrameSet("lv2_tower", 710, 1, true);
        this.m_towerRes.p_AddFrameSet("lv2_tower_bg", 711, 1, true);
        this.m_towerRes.p_AddFrameSet("lv2_towerbuf", 712, 1, true);
        this.m_cardRes = bb_std_lang.as(c_sGsMap.class, this.m_scene).m_resMgr.m_cardRes;
        p_CreateMainPanel(false, true, true, -1, -1, true, -1);
        this.m_pageBgImage = bb_display.g_Display.p_NewImageFromSprite(this.m_panelGroup, this.m_mainPanelLeft, this.m_mainPanelTop, this.m_towerRes, 711, 5);
        // The page background is scaled to 615 px wide and one panel high; both background copies
        // use the same scale and differ only in reference point.
        this.m_tempScaleX = 615.0f / this.m_pageBgImage.m_width;
        this.m_tempScaleY = (this.m_mainPanelHeight * 1.0f) / this.m_pageBgImage.m_height;
        this.m_pageBgImage.p_SetScaleXY(this.m_tempScaleX, this.m_tempScaleY);
        this.m_pageBgImage.p_SetReferencePoint(2);
        this.m_pageBgImage2 = bb_display.g_Display.p_NewImageFromSprite(this.m_panelGroup, this.m_mainPanelLeft, this.m_mainPanelTop, this.m_towerRes, 711, 5);
        this.m_pageBgImage2.p_SetScaleXY(this.m_tempScaleX, this.m_tempScaleY);
        this.m_pageBgImage2.p_SetReferencePoint(8);
        this.m__topBgGroup.p_ToLast();
        this.m_towerListView = new c_sLayer().m_sLayer_new();
        // The tower column is inserted right after the form view in the scene's layer list, and it
        // shows one 615 px by panel-height window of its pages.
        this.m_scene.m_layerList.p_InsertAfter(this.m_formView, this.m_towerListView);
        this.m_towerListView.p_CreateLayer2(this.m_scene, this.m_mainPanelLeft, this.m_mainPanelTop, 615, this.m_mainPanelHeight, 615, this.m_mainPanelHeight, 24);
        this.m_towerListView.p_SetID(1002);
        this.m_towerListView.p_AddCallback(this.m_formEvent);
        this.m_rankGroup = bb_display.g_Display.p_NewGroup(this.m_formView);
        // The ranking and challenge panels share the same position to the right of the tower
        // column; only one is visible at a time, and the challenge panel starts hidden.
        this.m_rankGroup.p_SetXY(this.m_mainPanelLeft + 615, this.m_mainPanelTop);
        this.m_challengeGroup = bb_display.g_Display.p_NewGroup(this.m_formView);
        this.m_challengeGroup.p_SetXY(this.m_mainPanelLeft + 615, this.m_mainPanelTop);
        this.m_challengeGroupWidth = this.m_mainPanelWidth - 615;
        this.m_challengeGroup.p_Hidden();
        // Rank title at the right edge of the side panel, 38 px down; its left edge becomes
        // m_rankLeft for the rank rows.
        c_sImage rankTitleImage = bb_display.g_Display.p_NewImageFromSprite(this.m_rankGroup, this.m_challengeGroupWidth - 5, 38, this.m_towerRes, 710, 1);
        rankTitleImage.p_SetReferencePoint(4);
        this.m_rankTop = this.m_mainPanelTop + 38;
        this.m_rankLeft = rankTitleImage.m_x - rankTitleImage.m_width;
        this.m_tempText = GameGlobals.g_langmgr.p_Get3("UI", "Tower", "btReward", false);
        this.m_btnReward = GameGlobals.g_game.p_NewButton2(this.m_challengeGroup, "btnReward", this.m_challengeGroupWidth - 100, this.m_mainPanelHeight - 50, GameGlobals.g_game.m_gameScene.m_baseResource, 400, 0, 1, GameGlobals.g_game.m_fontBtn, this.m_tempText, 0, null);
        this.m_btnReward.p_SetID(1013);
        this.m_btnReward.p_AddCallback(this.m_formEvent);
        // The level panel image sits 110 px above the reward button, and the labels and buff panel
        // below are placed relative to it.
        c_sImage layerPanelImage = bb_display.g_Display.p_NewImageFromSprite(this.m_challengeGroup, 0, this.m_btnReward.m_y - 110, this.m_towerRes, 711, 0);
        layerPanelImage.p_SetReferencePoint(9);
        c_sImage buffPanelImage = bb_display.g_Display.p_NewImageFromSprite(this.m_challengeGroup, 14, (layerPanelImage.m_y - (layerPanelImage.m_height / 2)) - 20, this.m_towerRes, 711, 1);
        buffPanelImage.p_SetReferencePoint(8);
        this.m_RecordY2 = this.m_challengeGroup.m_y + 10;
        // Current-level label, filled from a literal template with a {VAL} placeholder; p_Reset
        // updates it.
        this.m_nowPlayerLayerText = bb_display.g_Display.p_NewTextfield(this.m_challengeGroup, (layerPanelImage.m_x + (layerPanelImage.m_width / 2)) + 7, (layerPanelImage.m_y - (layerPanelImage.m_height / 2)) + 18, GameGlobals.g_game.m_fontS, bb_std_lang.replace("第{VAL}层", "{VAL}", String.valueOf(this.m_nowPlayerLayer)), -1, -1, 36);
        // Enemy combat power label; p_SetNowLayerInfo replaces its text with the lbCombatTip
        // template.
        this.m_enemyCapacity = bb_display.g_Display.p_NewTextfield(this.m_challengeGroup, layerPanelImage.m_x + 30, layerPanelImage.m_y - 24, GameGlobals.g_game.m_fontM, "敌军战力：{VAL}", 250, 40, 9);
        this.m_enemyCapacity.p_SetReferencePoint(2);
        this.m_enemyArmy = bb_display.g_Display.p_NewTextfield(this.m_challengeGroup, layerPanelImage.m_x + 30, layerPanelImage.m_y + 24, GameGlobals.g_game.m_fontM, GameGlobals.g_langmgr.p_Get3("UI", "Tower", "lbArmysTip", false), 400, 40, 9);
        this.m_enemyArmy.p_SetReferencePoint(2);
        // Placed at the display's width/height and then moved by p_SetXY into the panel's bottom
        // corner, once the button's image size is known.
        this.m_btnRule = GameGlobals.g_game.p_NewButton2(this.m_rankGroup, "btnRule", bb_display.g_Display.m_width, bb_display.g_Display.m_height, GameGlobals.g_game.m_gameScene.m_baseResource, 400, 0, 1, GameGlobals.g_game.m_fontBtn, GameGlobals.g_langmgr.p_Get3("UI", "Tower", "btRule", false), 0, null);
        this.m_btnRule.p_SetXY(rankTitleImage.m_x - (this.m_btnRule.m_normalImage.m_width / 2), ((this.m_mainPanelTop + this.m_mainPanelHeight) - this.m_rankGroup.m_y) - (this.m_btnRule.m_normalImage.m_height / 2));
        this.m_btnRule.p_SetID(1014);
        this.m_btnRule.p_AddCallback(this.m_formEvent);
        // Main-row buttons are created at (0, 0) and registered with p_MainBtnsAdd, which lays
        // them out; each state method then chooses which ones are visible.
        this.m_btnChallengeTower = GameGlobals.g_game.p_NewButton2(this.m_formView, "btnChallengeTower", 0, 0, GameGlobals.g_game.m_gameScene.m_baseResource, 400, 0, 1, GameGlobals.g_game.m_fontBtn, GameGlobals.g_langmgr.p_Get3("UI", "Tower", "btChallengeTower", false), 0, null);
        this.m_btnChallengeTower.p_SetID(1000);
        this.m_btnChallengeTower.p_AddCallback(this.m_formEvent);
        p_MainBtnsAdd(this.m_btnChallengeTower);
        this.m_btnStopAuto = GameGlobals.g_game.p_NewButton2(this.m_formView, "btnStopAuto", 0, 0, GameGlobals.g_game.m_gameScene.m_baseResource, 400, 0, 1, GameGlobals.g_game.m_fontBtn, GameGlobals.g_langmgr.p_Get3("UI", "Tower", "btStopAuto", false), 0, null);
        this.m_btnStopAuto.p_SetID(1008);
        this.m_btnStopAuto.p_AddCallback(this.m_formEvent);
        this.m_btnStopAuto.p_Hidden();
        p_MainBtnsAdd(this.m_btnStopAuto);
        this.m_btnRule2 = GameGlobals.g_game.p_NewButton2(this.m_formView, "btnRule2", 0, 0, GameGlobals.g_game.m_gameScene.m_baseResource, 400, 0, 1, GameGlobals.g_game.m_fontBtn, GameGlobals.g_langmgr.p_Get3("UI", "Tower", "btRule", false), 0, null);
        // Shares id 1014 with m_btnRule, so both rule buttons produce the same event in
        // m_formEvent.
        this.m_btnRule2.p_SetID(1014);
        this.m_btnRule2.p_AddCallback(this.m_formEvent);
        p_MainBtnsAdd(this.m_btnRule2);
        // The disabled twins get no id or callback, so they only stand in visually for their
        // active buttons.
        this.m_btnStopAutoDisable = GameGlobals.g_game.p_NewButton2(this.m_formView, "btnStopAutoDisable", 0, 0, GameGlobals.g_game.m_gameScene.m_baseResource, 400, 2, 2, GameGlobals.g_game.m_fontBtn, "停止中...", 0, null);
        this.m_btnStopAutoDisable.p_Hidden();
        p_MainBtnsAdd(this.m_btnStopAutoDisable);
        this.m_btnAuto = GameGlobals.g_game.p_NewButton2(this.m_formView, "btnAuto", 0, 0, GameGlobals.g_game.m_gameScene.m_baseResource, 400, 0, 1, GameGlobals.g_game.m_fontBtn, GameGlobals.g_langmgr.p_Get3("UI", "Tower", "btStartAuto", false), 0, null);
        this.m_btnAuto.p_Hidden();
        this.m_btnAuto.p_SetID(1009);
        this.m_btnAuto.p_AddCallback(this.m_formEvent);
        p_MainBtnsAdd(this.m_btnAuto);
        this.m_btnAutoDisable = GameGlobals.g_game.p_NewButton2(this.m_formView, "btnAutoDisable", 0, 0, GameGlobals.g_game.m_gameScene.m_baseResource, 400, 2, 2, GameGlobals.g_game.m_fontBtn, GameGlobals.g_langmgr.p_Get3("UI", "Tower", "btStartAuto", false), 0, null);
        this.m_btnAutoDisable.p_Hidden();
        p_MainBtnsAdd(this.m_btnAutoDisable);
        this.m_btnChallenge = GameGlobals.g_game.p_NewButton2(this.m_formView, "btnChallenge", 0, 0, GameGlobals.g_game.m_gameScene.m_baseResource, 400, 0, 1, GameGlobals.g_game.m_fontBtn, GameGlobals.g_langmgr.p_Get3("UI", "Tower", "btChallenge", false), 0, null);
        this.m_btnChallenge.p_SetID(120);
        this.m_btnChallenge.p_AddCallback(this.m_formEvent);
        this.m_btnChallenge.p_Hidden();
        p_MainBtnsAdd(this.m_btnChallenge);
        this.m_btnChallengeDisable = GameGlobals.g_game.p_NewButton2(this.m_formView, "btnChallengeDisable", 0, 0, GameGlobals.g_game.m_gameScene.m_baseResource, 400, 2, 2, GameGlobals.g_game.m_fontBtn, GameGlobals.g_langmgr.p_Get3("UI", "Tower", "btChallenge", false), 0, null);
        this.m_btnChallengeDisable.p_Hidden();
        p_MainBtnsAdd(this.m_btnChallengeDisable);
        this.m_btnReset = GameGlobals.g_game.p_NewButton2(this.m_formView, "btnReset", 0, 0, GameGlobals.g_game.m_gameScene.m_baseResource, 400, 0, 1, GameGlobals.g_game.m_fontBtn, GameGlobals.g_langmgr.p_Get3("UI", "Tower", "btReset", false), 0, null);
        this.m_btnReset.p_SetID(1019);
        this.m_btnReset.p_AddCallback(this.m_formEvent);
        this.m_btnReset.p_Hidden();
        p_MainBtnsAdd(this.m_btnReset);
        // Vertically center the remaining-count text in the area below the main panel
        int bottomAreaTop = this.m_mainPanelTop + this.m_mainPanelHeight + 18;
        int remainCountY = ((this.m_height - bottomAreaTop) / 2) + bottomAreaTop;
        this.m_remainCountText = bb_display.g_Display.p_NewTextfield(this.m_formView, this.m_mainPanelLeft, remainCountY, GameGlobals.g_game.m_fontS, GameGlobals.g_langmgr.p_Get3("UI", "Tower", "textRemainTimes", false), bb_display.g_Display.m_width / 2, 40, 33);
        this.m_remainCountText.p_SetReferencePoint(9);
        // Supply and hearten buttons sit on icon images; their top labels show the configured rise
        // percentage (the first m_BabelSupplyBoxRise entry and m_BabelHeartenRise).
        c_sImage supplyIconImage = bb_display.g_Display.p_NewImageFromSprite(this.m_challengeGroup, buffPanelImage.m_x + 90, buffPanelImage.m_y - 80, this.m_towerRes, 710, 4);
        this.m_btnSupply = GameGlobals.g_game.p_NewButton2(this.m_challengeGroup, "buyBtn_supply", supplyIconImage.m_x, supplyIconImage.m_y, bb_std_lang.as(c_sGsMap.class, this.m_scene).m_resMgr.m_lv2bRes, 720, 1, 2, null, "", 0, null);
        this.m_btnSupply.p_SetID(1005);
        this.m_btnSupply.p_AddCallback(this.m_formEvent);
        bb_display.g_Display.p_NewTextfield(this.m_btnSupply, (this.m_btnSupply.m_normalImage.m_width / 2) - 10, ((-this.m_btnSupply.m_normalImage.m_height) / 2) + 10, GameGlobals.g_game.m_fontS, String.valueOf(GameGlobals.g_gameconfig.m_BabelSupplyBoxRise[0]) + "%", 80, 40, 10).p_SetReferencePoint(4);
        bb_display.g_Display.p_NewTextfield(this.m_btnSupply, 0, (this.m_btnSupply.m_normalImage.m_height / 2) - 10, GameGlobals.g_game.m_fontS, GameGlobals.g_langmgr.p_Get3("UI", "Tower", "lbSupplyBox", false), 120, 40, 20).p_SetReferencePoint(7);
        c_sImage heartenIconImage = bb_display.g_Display.p_NewImageFromSprite(this.m_challengeGroup, supplyIconImage.m_x + 160, buffPanelImage.m_y - 80, this.m_towerRes, 710, 7);
        this.m_btnHearten = GameGlobals.g_game.p_NewButton2(this.m_challengeGroup, "buyBtn_hearten", heartenIconImage.m_x, heartenIconImage.m_y, bb_std_lang.as(c_sGsMap.class, this.m_scene).m_resMgr.m_lv2bRes, 720, 1, 2, null, "", 0, null);
        // Shares id 1005 with the supply button, so both buff purchases reach the same event
        // handler.
        this.m_btnHearten.p_SetID(1005);
        this.m_btnHearten.p_AddCallback(this.m_formEvent);
        bb_display.g_Display.p_NewTextfield(this.m_btnHearten, (this.m_btnHearten.m_normalImage.m_width / 2) - 10, ((-this.m_btnHearten.m_normalImage.m_height) / 2) + 10, GameGlobals.g_game.m_fontS, String.valueOf(GameGlobals.g_gameconfig.m_BabelHeartenRise) + "%", 80, 40, 10).p_SetReferencePoint(4);
        bb_display.g_Display.p_NewTextfield(this.m_btnHearten, 0, (this.m_btnHearten.m_normalImage.m_height / 2) - 10, GameGlobals.g_game.m_fontS, GameGlobals.g_langmgr.p_Get3("UI", "Tower", "lbHearten", false), 120, 40, 20).p_SetReferencePoint(7);
        // Looping buff effects are created at the button positions and started, then hidden;
        // p_UpdateBuffEffect shows them when the matching buff is active.
        this.m_spSupplyEffect = bb_display.g_Display.p_NewSprite(this.m_challengeGroup, this.m_btnSupply.m_x, this.m_btnSupply.m_y, this.m_towerRes, -1, -1);
        this.m_spSupplyEffect.p_SetAction(712, 100, 1);
        this.m_spSupplyEffect.p_SetScaleXY(2.0f, 2.0f);
        this.m_spSupplyEffect.p_Play();
        this.m_spSupplyEffect.p_Hidden();
        this.m_spHeartenEffect = bb_display.g_Display.p_NewSprite(this.m_challengeGroup, this.m_btnHearten.m_x, this.m_btnHearten.m_y, this.m_towerRes, -1, -1);
        this.m_spHeartenEffect.p_SetAction(712, 100, 1);
        this.m_spHeartenEffect.p_SetScaleXY(2.0f, 2.0f);
        this.m_spHeartenEffect.p_Play();
        this.m_spHeartenEffect.p_Hidden();
        this.m_RecordY1 = (this.m_btnSupply.m_y - (this.m_btnSupply.m_normalImage.m_height / 2)) + 20;
        // Best-record text, created on the form view at m_RecordY2 and then moved to m_RecordY1
        // for the challenge layout.
        this.m_bestRecordText = bb_display.g_Display.p_NewTextfield(this.m_formView, (this.m_mainPanelLeft + this.m_towerListView.m_viewWidth) + 40, this.m_RecordY2, GameGlobals.g_game.m_fontM, bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI", "Tower", "textBestRecord", false), "{VAL}", String.valueOf(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("BestBabelLevel"))), 300, 40, 9);
        this.m_bestRecordText.p_SetReferencePoint(2);
        bb_display.g_Display.p_NewTextfield(this.m_challengeGroup, (this.m_challengeGroupWidth - 120) - 160, (this.m_btnSupply.m_y - (this.m_btnSupply.m_normalImage.m_height / 2)) - 70, GameGlobals.g_game.m_fontS, "复活次数", 120, 40, 6);
        for (int i = 0; i <= 2; i++) {
            // Each of the three slots gets a background frame with a life image on top of it, 50
            // px apart going left: x = W-120, W-170 and W-220.
            bb_display.g_Display.p_NewImageFromSprite(this.m_challengeGroup, (this.m_challengeGroupWidth - 120) - (i * 50), (this.m_btnSupply.m_y - (this.m_btnSupply.m_normalImage.m_height / 2)) - 70, this.m_towerRes, 710, 6).p_SetReferencePoint(9);
            this.m_lifeImg[i] = bb_display.g_Display.p_NewImageFromSprite(this.m_challengeGroup, (this.m_challengeGroupWidth - 120) - (i * 50), (this.m_btnSupply.m_y - (this.m_btnSupply.m_normalImage.m_height / 2)) - 70, this.m_towerRes, 710, 5);
            this.m_lifeImg[i].p_SetReferencePoint(9);
        }
        this.m_bestRecordText.p_TransMove2(this.m_mainPanelLeft + this.m_towerListView.m_viewWidth + 50, this.m_RecordY1, 0, true);
        // Four levels per page, so the last page index is count / 4 - 1.
        this.m_layerHeightNum = (GameGlobals.g_gameconfig.m_BabelMap.p_Count() / 4) - 1;
        this.m_templayer = GameGlobals.g_game.m_battleCfg.m_BabelLevel;
        return 0;
    }

    /**
     * Reply to a buff purchase; on success the form shows a confirmation and refreshes the buff
     * effects from m_battleCfg.
     */
    public final int p_OnReceiveBuyBuff(String section, String error) {
        p_SetWaitingState2(false);
        if (error.length() > 0) {
            GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error", section, error, false), 2000, 0, 100);
        } else {
            this.m_scene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("UI", "Tower", "buySuccess", false), 2000, 0, 100);
            p_UpdateBuffEffect();
        }
        return 0;
    }

    /**
     * Handles only rank list 1; it reads positions 1 to 5 and adds the ones that exist, so a rank
     * map of 3 entries gives three rows.
     */
    public final int p_OnReceiveGetRank3(String section, String error, int rankId) {
        if (rankId == 1) {
            if (error.length() > 0) {
                GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error", section, error, false), 2000, 0, 100);
            } else {
                c_sRankDatas rankDatas = GameGlobals.g_gamecity.m_RankMgr.p_GetRankDatas(1);
                if (rankDatas == null) {
                    // bb_std_lang.error reports a missing rank list; the loop below reads
                    // rankDatas without a further check.
                    bb_std_lang.error("not found rankDatas, id=1");
                }
                c_List77 list = new c_List77().m_List_new();
                for (int i = 1; i <= 5; i++) {
                    c_TowerRankPlayer player = new c_TowerRankPlayer().m_TowerRankPlayer_new();
                    if (i <= rankDatas.m_RankMap.p_Count()) {
                        c_sRank rank = rankDatas.p_Get2(i);
                        player.m_playerName = rank.m_player.m_GameProperty.p_GetStringValue("Name");
                        player.m_passNum = rank.m_player.m_GameProperty.p_GetIntValue("BestBabelLevel");
                        list.p_AddLast77(player);
                    }
                }
                p_LoadTopPlayer(list);
            }
        }
        return 0;
    }

    @Override
    public final int p_OnSetFormEvent() {
        this.m_formEvent = new c_sTowerEvent().m_sTowerEvent_new();
        return 0;
    }

    @Override
    public final int p_OnShow2() {
        GameGlobals.g_gamenet.p_SendGetRank(1, 1, 5);
        GameGlobals.g_gamenet.p_SendGetBabelState();
        p_SetWaitingState2(true);
        p_Reset();
        p_LoadTowers();
        return 0;
    }

    /**
     * Reply to the state request. The layout follows m_BabelState: -1 gives ranking, 1-3 give
     * auto, and 0 gives manual challenge; any other value leaves the layout as it is but still
     * refreshes labels, locks and lives.
     */
    public final int p_OnUpdateState(String section, String error) {
        p_SetWaitingState2(false);
        if (error.length() > 0) {
            GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error", section, error, false), 2000, 0, 100);
        } else {
            if (GameGlobals.g_game.m_battleCfg.m_BabelState == -1) {
                p_Back();
            } else if (GameGlobals.g_game.m_battleCfg.m_BabelState == 1 || GameGlobals.g_game.m_battleCfg.m_BabelState == 2 || GameGlobals.g_game.m_battleCfg.m_BabelState == 3) {
                this.m_btnRule2.p_Hidden();
                p_AutoChallenge();
                if (GameGlobals.g_game.m_battleCfg.m_BabelState == 1) {
                    this.m_btnStopAuto.p_Hidden();
                    this.m_btnStopAutoDisable.p_Show();
                }
            } else if (GameGlobals.g_game.m_battleCfg.m_BabelState == 0) {
                p_Change2();
                this.m_battleIcon.p_Hidden();
                this.m_autoImgBg.p_Hidden();
                this.m_btnRule2.p_Show();
                this.m_remainTimeTextlb.p_Hidden();
            }
            this.m_bestRecordText.p_SetValue(bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI", "Tower", "textBestRecord", false), "{VAL}", String.valueOf(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("BestBabelLevel"))));
            GameGlobals.g_WriteLog("BestBabelLevel" + String.valueOf(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("BestBabelLevel")));
            // This writes the raw used counts, but p_Reset further down overwrites the same label
            // with the remaining counts.
            this.m_remainCountText.p_SetValue(bb_std_lang.replace(bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI", "Tower", "textRemainTimes", false), "{VAL0}", String.valueOf(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("BabelResetsToday"))), "{VAL1}", String.valueOf(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("BabelCPResetsToday"))));
            p_DeleteLock();
            p_SetLife(GameGlobals.g_game.m_battleCfg.m_BabelLife);
            // On the first successful update only, the column is scrolled to the player's page and
            // the avatar is placed without animation, so there is no move from level 0.
            if (!this.m_towerInit) {
                this.m_oldtowerLayer = GameGlobals.g_game.m_battleCfg.m_BabelLevel;
                this.m_nowPlayerViewLayer = GameGlobals.g_game.m_battleCfg.m_BabelLevel / 4;
                this.m_offY = (this.m_layerHeightNum - this.m_nowPlayerViewLayer) * this.m_mainPanelHeight;
                this.m_towerListView.p_TransMove2(this.m_towerListView.m_x, 0 - this.m_offY, 0, true);
                p_ReSetFaceImg();
                this.m_towerInit = true;
            }
            // At level 0 the last drawn level is reset, so a restarted climb does not count as
            // progress.
            if (GameGlobals.g_game.m_battleCfg.m_BabelLevel == 0) {
                this.m_oldtowerLayer = 0;
            }
            GameGlobals.g_WriteLog("game.battleCfg.BabelLevel" + String.valueOf(GameGlobals.g_game.m_battleCfg.m_BabelLevel) + "  oldtowerLayer" + String.valueOf(this.m_oldtowerLayer));
            // The avatar is animated only when the level rose above the last drawn level; for
            // example, going from 5 to 6 runs p_MoveNext.
            if (GameGlobals.g_game.m_battleCfg.m_BabelLevel > this.m_oldtowerLayer) {
                p_MoveNext();
            }
            p_Reset();
            p_MainBtnsUpdate(0, 0);
        }
        return 0;
    }

    /**
     * Discards the avatar widgets and recreates them in m_autoBattleGroup at the slot of the
     * current level; m_autoBattleGroup must already exist, which p_LoadTowers ensures.
     */
    public final int p_ReSetFaceImg() {
        if (this.m_autoImgBg != null) {
            this.m_autoImgBg.p_Discard();
            this.m_autoImgBg = null;
        }
        if (this.m_faceImg != null) {
            this.m_faceImg.p_Discard();
            this.m_faceImg = null;
        }
        if (this.m_battleIcon != null) {
            this.m_battleIcon.p_Discard();
            this.m_battleIcon = null;
        }
        if (this.m_remainTimeTextlb != null) {
            this.m_remainTimeTextlb.p_Discard();
            this.m_remainTimeTextlb = null;
        }
        if (this.m_faceImgBg != null) {
            this.m_faceImgBg.p_Discard();
            this.m_faceImgBg = null;
        }
        this.m_nowPlayerViewLayer = GameGlobals.g_game.m_battleCfg.m_BabelLevel / 4;
        this.m_offY = (this.m_layerHeightNum - this.m_nowPlayerViewLayer) * this.m_mainPanelHeight;
        GameGlobals.g_WriteLog("game.battleCfg.BabelLevel" + String.valueOf(GameGlobals.g_game.m_battleCfg.m_BabelLevel) + "nowPlayerViewLayer:" + String.valueOf(this.m_nowPlayerViewLayer) + "offY%%%%%%%%%%%%%%%%" + String.valueOf(this.m_offY));
        // The slot is at y = m_offY + H * fraction within the group; with H = 600, level 6 and 25
        // pages, m_offY = 23 * 600 = 13800 and slot 2 gives x 193 and y 13998.
        this.m_faceImgBg = bb_display.g_Display.p_NewImageFromSprite(this.m_autoBattleGroup, this.m_battleGroupX[GameGlobals.g_game.m_battleCfg.m_BabelLevel % 4], (int) (((float) this.m_offY) + (((float) this.m_mainPanelHeight) * this.m_battleGroupY[GameGlobals.g_game.m_battleCfg.m_BabelLevel % 4])), this.m_towerRes, 711, 2);
        this.m_faceImgBg.p_SetReferencePoint(9);
        // The face picture is centred on the background's horizontal midpoint and drawn above it.
        this.m_faceImg = GameGlobals.g_game.p_CreateFacePic(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("FaceId"), this.m_autoBattleGroup, this.m_faceImgBg.m_x + (this.m_faceImgBg.m_width / 2), this.m_faceImgBg.m_y, bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_resMgr.m_faceRes);
        this.m_faceImg.p_SetReferencePoint(1);
        this.m_faceImg.p_ToLast();
        this.m_autoImgBg = bb_display.g_Display.p_NewImageFromSprite(this.m_autoBattleGroup, this.m_faceImgBg.m_x, this.m_faceImgBg.m_y, this.m_towerRes, 711, 4);
        this.m_autoImgBg.p_SetReferencePoint(9);
        // The auto-battle background goes behind the other avatar widgets and starts hidden;
        // p_OnFormUpdate shows it during auto states.
        this.m_autoImgBg.p_ToFirst();
        this.m_autoImgBg.p_Hidden();
        // The battle icon sits at 65% of the background's width and 20% of its height above its y,
        // and starts hidden.
        this.m_battleIcon = bb_display.g_Display.p_NewSprite(this.m_autoBattleGroup, (int) (((float) this.m_autoImgBg.m_x) + (((float) this.m_autoImgBg.m_width) * 0.65f)), (int) (((float) this.m_autoImgBg.m_y) - (((float) this.m_autoImgBg.m_height) * 0.2f)), bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_resMgr.m_gameSysRes, -1, -1);
        this.m_battleIcon.p_SetReferencePoint(3);
        this.m_battleIcon.p_SetAction(155, 100, 1);
        this.m_battleIcon.p_Play();
        this.m_battleIcon.p_Hidden();
        this.m_remainTimeTextlb = bb_display.g_Display.p_NewTextfield(this.m_autoBattleGroup, (int) (((float) this.m_autoImgBg.m_x) + (((float) this.m_autoImgBg.m_width) * 0.65f)), this.m_autoImgBg.m_y, GameGlobals.g_game.m_fontL, "--:--:--", -1, -1, 36);
        this.m_remainTimeTextlb.p_SetReferencePoint(3);
        this.m_remainTimeTextlb.p_Hidden();
        return 0;
    }

    /**
     * Refreshes the current-level text, the remaining counts and the enemy info from m_battleCfg
     * and the game properties.
     */
    public final int p_Reset() {
        this.m_nowPlayerLayer = GameGlobals.g_game.m_battleCfg.m_BabelLevel + 1;
        // Capped at the configured level count: with 100 levels, m_BabelLevel 99 gives 100 and
        // m_BabelLevel 100 also gives 100.
        if (this.m_nowPlayerLayer > GameGlobals.g_gameconfig.m_BabelMap.p_Count()) {
            this.m_nowPlayerLayer = GameGlobals.g_gameconfig.m_BabelMap.p_Count();
        }
        // Shows remaining counts as allowance minus used today; for example, 3 free resets with 1
        // used shows 2.
        this.m_remainCountText.p_SetValue(bb_std_lang.replace(bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI", "Tower", "textRemainTimes", false), "{VAL0}", String.valueOf(GameGlobals.g_gamecity.p_Babel_FreeTimes() - GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("BabelResetsToday"))), "{VAL1}", String.valueOf(GameGlobals.g_gamecity.p_Babel_BuyTimes() - GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("BabelCPResetsToday"))));
        this.m_nowPlayerLayerText.p_SetValue(bb_std_lang.replace("第{VAL}层", "{VAL}", String.valueOf(this.m_nowPlayerLayer)));
        p_SetNowLayerInfo(this.m_nowPlayerLayer);
        return 0;
    }

    /**
     * Hides the first life images (i < life) and shows the rest; life 1 hides image 0 and shows
     * images 1 and 2, and life 3 or more hides all of them.
     */
    public final int p_SetLife(int life) {
        for (int i = 0; i <= 2; i++) {
            if (i < life) {
                this.m_lifeImg[i].p_Hidden();
            } else {
                this.m_lifeImg[i].p_Show();
            }
        }
        return 0;
    }

    /**
     * Fills the enemy combat text and army icons for a 1-based level from its config.
     */
    public final int p_SetNowLayerInfo(int layer) {
        c_sBabelCfg babelCfg = GameGlobals.g_gameconfig.p_GetBabelCfg(layer);
        this.m_armytext = "----";
        // "----" is shown when the level has no config or its combat value is 0.
        if (!(babelCfg == null || babelCfg.m_ClientCombat == 0)) {
            this.m_armytext = String.valueOf(babelCfg.m_ClientCombat);
        }
        this.m_enemyCapacity.p_SetValue(bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI", "Tower", "lbCombatTip", false), "{VAL}", this.m_armytext));
        c_Enumerator52 iconEnumerator = this.m_armyIcons.p_ObjectEnumerator();
        while (iconEnumerator.p_HasNext()) {
            // Old icons are only removed from the challenge group, not discarded, before the list
            // is cleared for the new ones.
            this.m_challengeGroup.p_Remove6(iconEnumerator.p_NextObject());
        }
        this.m_armyIcons.p_Clear2();
        if (babelCfg != null) {
            int iconX = this.m_enemyArmy.m_x + 130;
            if (babelCfg.m_ArmyIds.p_Count() == 0) {
                // Army list not loaded yet: request it and show placeholder icons
                GameGlobals.g_gamenet.p_SendGetBabelArmys(layer);
                for (int i = 0; i <= 4; i++) {
                    c_sImage icon = bb_display.g_Display.p_NewImageFromSprite(this.m_challengeGroup, iconX, this.m_enemyArmy.m_y + 15, this.m_scene.m_iconRes, 220, 23);
                    // Each icon is scaled to 38 px wide to match the 38 px step; a 76 px icon gets
                    // a scale of 0.5.
                    float scale = 38.0f / icon.m_width;
                    icon.p_SetScaleXY(scale, scale);
                    this.m_armyIcons.p_AddLast60(icon);
                    iconX += 38;
                }
            } else {
                c_Enumerator85 armyEnumerator = babelCfg.m_ArmyIds.p_ObjectEnumerator();
                while (armyEnumerator.p_HasNext()) {
                    c_Integer heroId = armyEnumerator.p_NextObject();
                    c_sHeroCfg heroCfg = GameGlobals.g_gameconfig.p_GetHeroCfg(heroId.m_val);
                    if (heroCfg == null) {
                        // A hero id without a config is reported here; heroCfg is used on the next
                        // line without a further check.
                        bb_std_lang.error("not found herocfg, hid:" + String.valueOf(heroId.m_val));
                    }
                    // The icon id is looked up from a text tag built from the hero's rarity
                    // followed by its army id.
                    int iconId = GameGlobals.g_gameconfig.p_Text2IconId("{img:Army" + String.valueOf(heroCfg.m_Rare) + String.valueOf(heroCfg.m_ArmyId) + "}");
                    c_sImage icon = bb_display.g_Display.p_NewImageFromSprite(this.m_challengeGroup, iconX, this.m_enemyArmy.m_y + 15, this.m_scene.m_iconRes, 220, iconId);
                    float scale = 38.0f / icon.m_width;
                    icon.p_SetScaleXY(scale, scale);
                    this.m_armyIcons.p_AddLast60(icon);
                    iconX += 38;
                }
            }
        }
        return 0;
    }

    /**
     * Opens the army picker for the next level (m_BabelLevel + 1) and remembers targetAct in
     * m_fightAct, which p_OnArmySelected uses to choose between the auto and manual requests.
     */
    public final int p_ShowArmyForm(int targetAct) {
        c_sArmyGroupForm form = new c_sArmyGroupForm().m_sArmyGroupForm_new();
        form.m_showAllTab = false;
        form.m_targetAct = targetAct;
        form.m_targetX = GameGlobals.g_game.m_battleCfg.m_BabelLevel + 1;
        form.p_Init22(this.m_towerListView, bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_resMgr.m_cardRes, "选择军团....看不见我啊", 1.0f, 2, "lv2_bg_0001.png", 3480608, false);
        this.m_armyForm = form;
        this.m_fightAct = targetAct;
        return 0;
    }

    /**
     * Called when the challenge or auto view opens and after a buff purchase. For each buff the
     * matching effect is moved onto its button and shown with bound scale 0.0 when the buff is
     * active, or hidden with bound scale 1.0 when it is not.
     */
    public final int p_UpdateBuffEffect() {
        if (GameGlobals.g_game.m_battleCfg.m_BabelSupplyBox != 0) {
            this.m_spSupplyEffect.p_SetXY(this.m_btnSupply.m_x, this.m_btnSupply.m_y);
            this.m_spSupplyEffect.p_Show();
            this.m_btnSupply.p_SetBoundScale(0.0f);
        } else {
            this.m_btnSupply.p_SetBoundScale(1.0f);
            this.m_spSupplyEffect.p_Hidden();
        }
        if (GameGlobals.g_game.m_battleCfg.m_BabelHearten != 0) {
            this.m_spHeartenEffect.p_SetXY(this.m_btnHearten.m_x, this.m_btnHearten.m_y);
            this.m_spHeartenEffect.p_Show();
            this.m_btnHearten.p_SetBoundScale(0.0f);
        } else {
            this.m_btnHearten.p_SetBoundScale(1.0f);
            this.m_spHeartenEffect.p_Hidden();
        }
        return 0;
    }
}
