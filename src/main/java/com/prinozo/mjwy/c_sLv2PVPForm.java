/*
 * Runs the PVP screen. p_OnInit builds the widgets and five opponent slots, and p_OnShow2 asks the
 * server for properties and the player's PVP info. The p_OnReceive callbacks then fill the labels
 * from the shared GameGlobals.g_gamecity.m_GameProperty store. Each request turns the waiting
 * state on and each reply turns it off, and some replies start further requests: the first info
 * reply starts a player search, and a mirror change asks for both again. p_OnFormUpdate runs a
 * one-second timer for the challenge cooldown label and a five-second refresh countdown, and
 * p_OnDiscard releases the widgets and lists and switches back to the city music.
 */
package com.prinozo.mjwy;

class c_sLv2PVPForm extends c_sLv2BaseForm
{
	/**
	 * Report rows in display order. p_CreateMyReport and p_ReCreateReport rebuild this list,
	 * discarding each old row before clearing it.
	 */
	c_List79 m_reportFromList;
	/**
	 * Starts from the PVPReportCount property in p_CreateMyReport and grows by one for each report
	 * placed at the top. It is not written back to the property there.
	 */
	int m_reportIndex;
	/**
	 * Layer holding the report rows, sized from the report count. Tip and mirror forms are also
	 * opened with it as their parent.
	 */
	c_sLayer m_reportView;
	c_sImage m_pvp_bgImg;
	c_sTextfield m_playerName;
	c_sTextfield m_groupFightText;
	c_sButton m_setmirrorBtn;
	c_sSpriteResource m_pvpRes;
	c_sButton m_refreshBtn;
	c_sTextfield m_pvpCount;
	c_sTextfield m_buyPvpCount;
	c_sTextfield m_pvpCDTime;
	c_sButton m_btnBuyCount;
	c_sButton m_btnNoBuyCount;
	c_sTextfield m_myRankText;
	c_sTextfield m_prizeText;
	c_sButton m_btnReceive;
	c_sButton m_btnisReceive;
	c_sButton m_btnNoAward;
	c_sButton m_seeruleBtn;
	c_sButton m_seerankBtn;
	c_sTextfield m_awardText;
	/**
	 * One slot form per opponent. p_OnInit creates five, and p_RefreshPlayer reaches them by index
	 * 0 to 4.
	 */
	c_List105 m_PVPPlayerGroupList;
	/**
	 * Heroes shown in the army tip from p_OnDetectFinish2; discarded and cleared before each
	 * rebuild.
	 */
	c_List21 m_tipHeroList;
	/**
	 * p_OnInit points this handler's m_pvpForm back at this form.
	 */
	c_sPVPBuyMsgBoxEvent m_msgBoxEvent;
	/**
	 * Language templates, assigned only in p_OnInit. Labels are set from copies with {VAL} or
	 * {TIME} replaced, so the placeholders stay in these strings.
	 */
	String m_myRankStr;
	String m_tipFightText;
	String m_pvpCountStr;
	String m_pvpCDTimeStr;
	String m_buyPvpCountStr;
	String m_awardStr;
	/**
	 * Tick of the last one-second step in p_OnFormUpdate; zero until the first update call.
	 */
	int m_lastTick;
	int m_minute;
	int m_second;
	String m_secStr;
	String m_minStr;
	String m_timeCountStr;
	/**
	 * Working copy of m_pvpCDTimeStr, refilled each second so the {TIME} placeholder in the
	 * template is never lost.
	 */
	String m_pvpCDTimeStr_temp;
	/**
	 * Set by a player-search reply other than the first one; p_OnFormUpdate clears it when
	 * m_refreshTime runs out.
	 */
	boolean m_isRefresh;
	/**
	 * Seconds left on the refresh countdown, put back to 5 once it reaches zero.
	 */
	int m_refreshTime;
	/**
	 * Army group id sent by the latest p_OnMirrorSelected.
	 */
	int m_maId;
	int m_reSecond;
	int m_LastFocusId;
	String m_LastFocusName;
	/**
	 * Keeps p_OnReceivePVPMyInfo2 from sending its automatic player search more than once.
	 */
	boolean m_initfindplayer;
	/**
	 * Stays false until the first player-search reply, so that first reply does not start the
	 * refresh countdown.
	 */
	boolean m_initRefresh;
	String m_awardSuccessMsg;
	/**
	 * Sets field defaults only. The widgets stay null until p_OnInit, and the base setup runs in
	 * m_sLv2PVPForm_new.
	 */
	c_sLv2PVPForm() {
        m_reportFromList = new c_List79().m_List_new();
        m_reportIndex = 0;
        m_reportView = null;
        m_pvp_bgImg = null;
        m_playerName = null;
        m_groupFightText = null;
        m_setmirrorBtn = null;
        m_pvpRes = null;
        m_refreshBtn = null;
        m_pvpCount = null;
        m_buyPvpCount = null;
        m_pvpCDTime = null;
        m_btnBuyCount = null;
        m_btnNoBuyCount = null;
        m_myRankText = null;
        m_prizeText = null;
        m_btnReceive = null;
        m_btnisReceive = null;
        m_btnNoAward = null;
        m_seeruleBtn = null;
        m_seerankBtn = null;
        m_awardText = null;
        m_PVPPlayerGroupList = new c_List105().m_List_new();
        m_tipHeroList = new c_List21().m_List_new();
        m_msgBoxEvent = new c_sPVPBuyMsgBoxEvent().m_sPVPBuyMsgBoxEvent_new();
        m_myRankStr = "";
        m_tipFightText = "";
        m_pvpCountStr = "";
        m_pvpCDTimeStr = "";
        m_buyPvpCountStr = "";
        m_awardStr = "";
        m_lastTick = 0;
        m_minute = 0;
        m_second = 0;
        m_secStr = "";
        m_minStr = "";
        m_timeCountStr = "";
        m_pvpCDTimeStr_temp = "";
        m_isRefresh = false;
        m_refreshTime = 5;
        m_maId = 0;
        m_reSecond = 0;
        m_LastFocusId = 0;
        m_LastFocusName = "----";
        m_initfindplayer = false;
        m_initRefresh = false;
        m_awardSuccessMsg = "";
    }

    /**
     * Runs the base form setup, then adds this form's id and private resource queue.
     */
    public final c_sLv2PVPForm m_sLv2PVPForm_new() {
        super.m_sLv2BaseForm_new();
        m_nameId = 21;
        // The two image paths are joined with a comma and passed as one string.
        m_privateResQueue = bb_resource.g_CreateResourceQueue_ByString("", (new StringBuilder()).append("pvp2.png").append(",").append("sheetHero/1009.png").toString(), false);
        // Music stops while the form opens; p_OnShow2 starts the form's own track and p_OnDiscard
        // switches back to the city track.
        GameGlobals.g_mediamgr.p_StopBgm();
        return this;
    }

    /**
     * Scans every army group and handles any whose id equals armyId. The shared mirror hero list
     * is cleared, then filled from the group's five hero slots, and the group's combat value is
     * stored as PVPMirrorFightVal. Slots whose hero id is not found in the card bag are skipped.
     * If no group matches, the list and property keep their old contents.
     */
    public final int p_CreateMirrorListByArmyId(int armyId) {
        c_Enumerator19 groupEnumerator = GameGlobals.g_gamecity.m_ArmyGroupList.p_ObjectEnumerator();
        for (; groupEnumerator.p_HasNext();) {
            c_sArmyGroup group = groupEnumerator.p_NextObject();
            if (group.m_id == armyId) {
                if (GameGlobals.g_gamecity.m_PVPMirrorHeros != null) {
                    GameGlobals.g_gamecity.m_PVPMirrorHeros.p_Clear2();
                }
                // Read before the heroes are copied and stored only after the slot loop, so the
                // property is written once per matching group.
                int combatVal = group.p_GetCombatVal(true, false);
                for (int slot = 0; slot < 5; slot++) {
                    c_sHero hero = GameGlobals.g_gamecity.m_CardsBag.p_FindHero(group.m_heroIds[slot]);
                    if (hero != null) {
                        GameGlobals.g_gamecity.m_PVPMirrorHeros.p_AddLast21(hero);
                    }
                }

                GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("PVPMirrorFightVal", combatVal, 0);
            }
        }

        return 0;
    }

    /**
     * Discards the old rows and builds a row for each report in m_PVPReportList. Reports at
     * positions below m_reportIndex are appended in order. Each later report goes to the front and
     * raises m_reportIndex, so new reports end up newest-first above the old ones. Example:
     * PVPReportCount 2 and four reports r0 to r3 give r0 and r1 appended, then r2 and r3 pushed to
     * the front, for the order r3, r2, r0, r1 and a final m_reportIndex of 4.
     */
    public final int p_CreateMyReport() {
        for (c_Enumerator70 textEnumerator = m_reportFromList.p_ObjectEnumerator(); textEnumerator.p_HasNext();) {
            textEnumerator.p_NextObject().p_Discard();
        }

        m_reportFromList.p_Clear2();
        m_reportIndex = GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("PVPReportCount");
        int i = 0;
        for (c_Enumerator23 reportEnumerator = GameGlobals.g_gamecity.m_PVPReportList.p_ObjectEnumerator(); reportEnumerator.p_HasNext();) {
            c_sBattleReport report = reportEnumerator.p_NextObject();
            c_sBattleReportText reportText = (new c_sBattleReportText()).m_sBattleReportText_new();
            reportText.p_Init59(this);
            reportText.p_SetReportInfo(report);
            // reports not yet counted are new and go to the top
            if (i >= m_reportIndex) {
                GameGlobals.g_WriteLog("");
                m_reportFromList.p_AddFirst5(reportText);
                m_reportIndex++;
            } else {
                m_reportFromList.p_AddLast79(reportText);
            }
            // Resized inside the loop as well as after it; the later resize is the one that also
            // covers an empty report list.
            if (GameGlobals.g_gamecity.m_PVPReportList.p_Count() <= 3) {
                m_reportView.p_SetHeight(130);
            } else {
                m_reportView.p_SetHeight(GameGlobals.g_gamecity.m_PVPReportList.p_Count() * 45);
            }
            i++;
        }

        // Rows are laid out only after reordering, at y = row * 45, so the first row of the list
        // sits at the top.
        int row = 0;
        for (c_Enumerator70 textEnumerator = m_reportFromList.p_ObjectEnumerator(); textEnumerator.p_HasNext();) {
            c_sBattleReportText reportText = textEnumerator.p_NextObject();
            reportText.m_reportText.p_SetXY(reportText.m_reportText.m_x, row * 45);
            row++;
        }

        // Up to three reports keep the layer at 130 high; four reports give 180 and ten give 450.
        if (GameGlobals.g_gamecity.m_PVPReportList.p_Count() <= 3) {
            m_reportView.p_SetHeight(130);
        } else {
            m_reportView.p_SetHeight(GameGlobals.g_gamecity.m_PVPReportList.p_Count() * 45);
        }
        return 0;
    }

    /**
     * Shows one of three award states. The first is when the configured award for PvpRank is
     * empty: the no-award text appears, m_btnNoAward is shown and m_btnReceive hidden. The second
     * is when PvpAward is 0: the award is described via p_Effect2String and m_btnReceive is shown.
     * The third is any other PvpAward, treated as already received: m_btnisReceive is shown with
     * its received label.
     */
    public final int p_GetAwardShow() {
        if (GameGlobals.g_gameconfig.p_GetPVPRankAward(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("PvpRank")).length() == 0) {
            m_awardText.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI", "PVP", "NoAward", false));
            m_btnNoAward.p_Show();
            m_btnReceive.p_Hidden();
        } else if (GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("PvpAward") == 0) {
            m_awardText.p_SetValue(GameGlobals.g_gameconfig.p_Effect2String(GameGlobals.g_gameconfig.p_GetPVPRankAward(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("PvpRank")), 1, 100));
            m_btnisReceive.p_Hidden();
            m_btnReceive.p_Show();
        } else {
            m_awardText.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI", "PVP", "NoAward", false));
            m_btnisReceive.p_Show();
            m_btnisReceive.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI", "PVP", "btnisReceice", false));
            m_btnReceive.p_Hidden();
        }
        return 0;
    }

    /**
     * Reply to a request for another player's lineup. On success it rebuilds m_tipHeroList from
     * heroData, looks up the player in m_PVPPlayerList by id, and opens an army tip with that
     * player's face, VIP, name and fight value. Any non-empty errorCode only shows the localized
     * error text.
     */
    public final int p_OnDetectFinish2(String errorGroup, String errorCode, int playerId, c_JSONArray heroData) {
        p_SetWaitingState2(false);
        if (errorCode.length() == 0) {
            for (c_Enumerator18 heroEnumerator = m_tipHeroList.p_ObjectEnumerator(); heroEnumerator.p_HasNext();) {
                heroEnumerator.p_NextObject().p_Discard();
            }

            m_tipHeroList.p_Clear2();
            // A null heroData leaves the tip list empty; the tip is still opened if the player is
            // found.
            if (heroData != null) {
                c_sHero hero;
                // Each entry must be a JSON array with at least three values. The hero is appended
                // by the loop's update clause, after each body run.
                for (c_Enumerator8 dataEnumerator = heroData.p_ObjectEnumerator(); dataEnumerator.p_HasNext(); m_tipHeroList.p_AddLast21(hero)) {
                    c_JSONArray entry = bb_std_lang.as(c_JSONArray.class, dataEnumerator.p_NextObject());
                    int firstVal = entry.m_values.p_Get2(0).p_ToInt();
                    int secondVal = entry.m_values.p_Get2(1).p_ToInt();
                    int thirdVal = entry.m_values.p_Get2(2).p_ToInt();
                    c_sHero newHero;
                    c_sHero created = newHero = new c_sHero().m_sHero_new();
                    // The first value is passed as both the first and the second BaseInfo
                    // argument.
                    created.p_BaseInfo(firstVal, firstVal, secondVal, thirdVal);
                    hero = newHero;
                }

            }
            c_sPlayerInfo targetInfo = null;
            c_Enumerator20 playerEnumerator = GameGlobals.g_gamecity.m_PVPPlayerList.p_ObjectEnumerator();
            // Linear search where the first player with a matching m_pId wins. If none matches,
            // targetInfo stays null and no tip opens.
            do {
                if (!playerEnumerator.p_HasNext()) {
                    break;
                }
                c_sPlayerInfo candidate;
                c_sPlayerInfo found = candidate = playerEnumerator.p_NextObject();
                if (candidate.m_pId != playerId) {
                    continue;
                }
                targetInfo = found;
                break;
            } while (true);
            if (targetInfo != null) {
                c_sArmyTipForm tipForm = (new c_sArmyTipForm()).m_sArmyTipForm_new(targetInfo.m_fightVal, m_tipHeroList);
                tipForm.m_stateImgIsFace = true;
                tipForm.m_faceId = targetInfo.m_faceId;
                tipForm.m_vip = targetInfo.m_VIP;
                tipForm.m_playerName = targetInfo.m_name;
                tipForm.p_Init22(m_reportView, null, "", 0.4F, 0, "", 0, false);
            }
        } else {
            GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error", errorGroup, errorCode, false), 2000, 0, 100);
        }
        return 0;
    }

    @Override
    public final int p_OnDiscard() {
        if (m_pvp_bgImg != null) {
            m_pvp_bgImg.p_Discard();
        }
        if (m_playerName != null) {
            m_playerName.p_Discard();
        }
        if (m_groupFightText != null) {
            m_groupFightText.p_Discard();
        }
        if (m_setmirrorBtn != null) {
            m_setmirrorBtn.p_Discard();
        }
        if (m_reportView != null) {
            m_reportView.p_Discard();
        }
        if (m_pvpRes != null) {
            m_pvpRes.p_Discard();
        }
        if (m_refreshBtn != null) {
            m_refreshBtn.p_Discard();
        }
        if (m_pvpCount != null) {
            m_pvpCount.p_Discard();
        }
        if (m_buyPvpCount != null) {
            m_buyPvpCount.p_Discard();
        }
        if (m_pvpCDTime != null) {
            m_pvpCDTime.p_Discard();
        }
        if (m_btnBuyCount != null) {
            m_btnBuyCount.p_Discard();
        }
        if (m_btnNoBuyCount != null) {
            m_btnNoBuyCount.p_Discard();
        }
        if (m_myRankText != null) {
            m_myRankText.p_Discard();
        }
        if (m_prizeText != null) {
            m_prizeText.p_Discard();
        }
        if (m_btnReceive != null) {
            m_btnReceive.p_Discard();
        }
        if (m_btnisReceive != null) {
            m_btnisReceive.p_Discard();
        }
        if (m_btnNoAward != null) {
            m_btnNoAward.p_Discard();
        }
        if (m_seeruleBtn != null) {
            m_seeruleBtn.p_Discard();
        }
        if (m_seerankBtn != null) {
            m_seerankBtn.p_Discard();
        }
        if (m_awardText != null) {
            m_awardText.p_Discard();
        }
        // The slot forms and report rows are discarded one by one before their lists are cleared
        // and dropped.
        for (c_Enumerator98 groupEnumerator = m_PVPPlayerGroupList.p_ObjectEnumerator(); groupEnumerator.p_HasNext();) {
            groupEnumerator.p_NextObject().p_Discard();
        }

        m_PVPPlayerGroupList.p_Clear2();
        m_PVPPlayerGroupList = null;
        for (c_Enumerator70 textEnumerator = m_reportFromList.p_ObjectEnumerator(); textEnumerator.p_HasNext();) {
            textEnumerator.p_NextObject().p_Discard();
        }

        m_reportFromList.p_Clear2();
        m_reportFromList = null;
        if (m_tipHeroList != null) {
            for (c_Enumerator18 heroEnumerator = m_tipHeroList.p_ObjectEnumerator(); heroEnumerator.p_HasNext();) {
                heroEnumerator.p_NextObject().p_Discard();
            }

            m_tipHeroList.p_Clear2();
            m_tipHeroList = null;
        }
        // Stops the form's music and starts the city track again.
        GameGlobals.g_mediamgr.p_StopBgm();
        GameGlobals.g_mediamgr.p_PlayBgm("city", 1);
        return 0;
    }

    @Override
    public final int p_OnFormUpdate(int tick) {
        if (m_lastTick == 0) {
            m_lastTick = tick;
        }
        // update the countdown once per second
        if (tick >= m_lastTick + 1000) {
            m_lastTick = tick;
            if (GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("PVPCDTimes") > 0) {
                m_pvpCDTime.p_Show();
                // Integer division truncates toward zero, so once time has run out this goes
                // negative. For example, -5 gives minute 0 and second -5.
                int remaining = GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("PVPCDTimes") - (tick - GameGlobals.g_gamecity.m_GameProperty.p_GetUpdateTick("PVPCDTimes")) / 1000;
                m_minute = remaining / 60;
                m_second = remaining % 60;
                if (m_second < 10) {
                    m_secStr = (new StringBuilder()).append("0").append(String.valueOf(m_second)).toString();
                } else {
                    m_secStr = String.valueOf(m_second);
                }
                if (m_minute < 10) {
                    m_minStr = (new StringBuilder()).append("0").append(String.valueOf(m_minute)).toString();
                } else {
                    m_minStr = String.valueOf(m_minute);
                }
                // A negative part means the cooldown is over: the label reads 00:00, PVPCDTimes is
                // set to 0 and the label is hidden. Exactly 0 remaining still shows "00:00"
                // through the first branch.
                if (m_minute >= 0 && m_second >= 0) {
                    m_timeCountStr = (new StringBuilder()).append(m_minStr).append(":").append(m_secStr).toString();
                } else {
                    m_timeCountStr = "00:00";
                    GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("PVPCDTimes", 0, 0);
                    m_pvpCDTime.p_Hidden();
                }
                m_pvpCDTimeStr_temp = m_pvpCDTimeStr;
                m_pvpCDTimeStr_temp = bb_std_lang.replace(m_pvpCDTimeStr_temp, "{TIME}", m_timeCountStr);
                m_pvpCDTime.p_SetValue(m_pvpCDTimeStr_temp);
            }
            // Counts the refresh flag down one step per second, from 5 by default, then clears it
            // and resets the count.
            if (m_isRefresh) {
                GameGlobals.g_WriteLog((new StringBuilder()).append("refreshTime").append(String.valueOf(m_refreshTime)).toString());
                m_refreshTime--;
                if (m_refreshTime <= 0) {
                    m_isRefresh = false;
                    m_refreshTime = 5;
                }
            }
        }
        return 0;
    }

    @Override
    public final int p_OnInit() {
        m_msgBoxEvent.m_pvpForm = this;
        m_myRankStr = GameGlobals.g_langmgr.p_Get3("UI", "PVP", "myRankText", false);
        m_tipFightText = GameGlobals.g_langmgr.p_Get3("UI", "PVP", "groupFightVal", false);
        m_pvpCountStr = GameGlobals.g_langmgr.p_Get3("UI", "PVP", "textInfo1", false);
        m_pvpCDTimeStr = GameGlobals.g_langmgr.p_Get3("UI", "PVP", "lbCDTime", false);
        m_buyPvpCountStr = GameGlobals.g_langmgr.p_Get3("UI", "PVP", "buyCount", false);
        m_pvpRes = (new c_sSpriteResource()).m_sSpriteResource_new2("pvp2.json");
        m_pvpRes.p_AddFrameSet("pvp2_bottom", 1901, 1, true);
        m_pvpRes.p_AddFrameSet("pvp2_infobg", 1902, 1, true);
        m_pvpRes.p_AddFrameSet("pvp2_playerbg", 1903, 1, true);
        m_pvpRes.p_AddFrameSet("pvp2_refresh", 1904, 1, true);
        m_pvpRes.p_AddFrameSet("pvp2_tiaozhan", 1905, 1, true);
        m_pvpRes.p_AddFrameSet("pvp2_select", 1803, 1, true);
        // Centred horizontally, and vertically at half the display height plus m_mainPanelTop plus
        // 5.
        m_pvp_bgImg = bb_display.g_Display.p_NewImageFromSprite(m_formView, bb_display.g_Display.m_width / 2, m_mainPanelTop + (bb_display.g_Display.m_height / 2 + 5), m_pvpRes, 1901, 0);
        m_pvp_bgImg.p_SetReferencePoint(1);
        p_CreateMainPanel(false, false, false, -1, -1, true, -1);
        int infoX = m_pvp_bgImg.m_x - m_pvp_bgImg.m_width / 2 + 168 + m_mainPanelLeft;
        int infoY = m_pvp_bgImg.m_y - m_pvp_bgImg.m_height / 2 + 18;
        m_playerName = bb_display.g_Display.p_NewTextfield(m_formView, infoX, infoY + 20, GameGlobals.g_game.m_fontS, "", 320, 40, 36);
        m_playerName.p_SetReferencePoint(1);
        // Shows "----" in place of the fight value until p_OnReceivePVPMyInfo2 fills it.
        m_groupFightText = bb_display.g_Display.p_NewTextfield(m_formView, infoX, (int)((float)infoY + 52F), GameGlobals.g_game.m_fontS, bb_std_lang.replace(m_tipFightText, "{VAL}", "----"), 240, 40, 36);
        m_groupFightText.p_SetValue(bb_std_lang.replace(m_tipFightText, "{VAL}", "----"));
        m_groupFightText.p_SetReferencePoint(1);
        m_setmirrorBtn = GameGlobals.g_game.p_NewButton2(m_formView, "setmirrorBtn", infoX, infoY + 130 - 3, GameGlobals.g_game.m_gameScene.m_baseResource, 400, 0, 1, GameGlobals.g_game.m_fontBtn, GameGlobals.g_langmgr.p_Get3("UI", "PVP", "btMirror", false), 0, null);
        m_setmirrorBtn.p_SetReferencePoint(7);
        m_setmirrorBtn.p_SetID(102);
        m_setmirrorBtn.p_AddCallback(m_formEvent);
        int countY = infoY + 130 + 8;
        m_pvpCount = bb_display.g_Display.p_NewTextfield(m_formView, infoX, (int)((float)countY + 20F), GameGlobals.g_game.m_fontS, bb_std_lang.replace(m_pvpCountStr, "{VAL}", "-"), 280, 40, 36);
        m_pvpCount.p_SetReferencePoint(1);
        m_buyPvpCount = bb_display.g_Display.p_NewTextfield(m_formView, infoX, (int)((float)countY + 44F), GameGlobals.g_game.m_fontS, bb_std_lang.replace(m_buyPvpCountStr, "{VAL}", "----"), 240, 40, 36);
        m_buyPvpCount.p_SetReferencePoint(1);
        m_pvpCDTime = bb_display.g_Display.p_NewTextfield(m_formView, infoX + 20, (int)((float)countY + 66F), GameGlobals.g_game.m_fontS, "00:00", 360, 40, 36);
        m_pvpCDTime.p_SetReferencePoint(1);
        m_pvpCDTime.p_SetValue(bb_std_lang.replace(m_pvpCDTimeStr, "{TIME}", "--:--"));
        // Stays hidden until p_OnFormUpdate sees a positive PVPCDTimes.
        m_pvpCDTime.p_Hidden();
        m_btnBuyCount = GameGlobals.g_game.p_NewButton2(m_formView, "btnBuyCount", infoX, countY + 130 - 3, GameGlobals.g_game.m_gameScene.m_baseResource, 400, 0, 1, GameGlobals.g_game.m_fontBtn, GameGlobals.g_langmgr.p_Get3("UI", "PVP", "btnBuyPVP", false), 0, null);
        m_btnBuyCount.p_SetReferencePoint(7);
        m_btnBuyCount.p_SetID(103);
        m_btnBuyCount.p_AddCallback(m_formEvent);
        // Sits at the same spot as m_btnBuyCount. p_OnReceiveMyPvpCount and p_OnReceivePVPBuyTimes
        // show exactly one of the two.
        m_btnNoBuyCount = GameGlobals.g_game.p_NewButton2(m_formView, "btnNoBuyCount", infoX, countY + 130 - 3, GameGlobals.g_game.m_gameScene.m_baseResource, 400, 2, 2, GameGlobals.g_game.m_fontBtn, GameGlobals.g_langmgr.p_Get3("UI", "PVP", "btnBuyPVP", false), 0, null);
        m_btnNoBuyCount.p_SetReferencePoint(7);
        m_btnNoBuyCount.p_Hidden();
        int topY = m_pvp_bgImg.m_y - m_pvp_bgImg.m_height / 2;
        m_refreshBtn = GameGlobals.g_game.p_NewButton2(m_formView, "refreshBtn", bb_display.g_Display.m_width / 2 + 3, topY + 44, m_pvpRes, 1904, 0, 1, null, "", 0, null);
        m_refreshBtn.p_SetReferencePoint(3);
        m_refreshBtn.p_SetID(104);
        m_refreshBtn.p_AddCallback(m_formEvent);
        m_myRankText = bb_display.g_Display.p_NewTextfield(m_formView, bb_display.g_Display.m_width / 2, topY + 196, GameGlobals.g_game.m_fontS, bb_std_lang.replace(m_myRankStr, "{VAL}", "---"), 400, 40, 36);
        m_myRankText.p_SetReferencePoint(3);
        m_seeruleBtn = GameGlobals.g_game.p_NewButton2(m_formView, "seeruleBtn", bb_display.g_Display.m_width / 2, topY + 240, GameGlobals.g_game.m_gameScene.m_baseResource, 400, 0, 1, GameGlobals.g_game.m_fontBtn, GameGlobals.g_langmgr.p_Get3("UI", "PVP", "btRule", false), 0, null);
        m_seeruleBtn.p_SetReferencePoint(2);
        m_seeruleBtn.p_SetID(105);
        m_seeruleBtn.p_AddCallback(m_formEvent);
        m_seerankBtn = GameGlobals.g_game.p_NewButton2(m_formView, "seerankBtn", bb_display.g_Display.m_width / 2, topY + 240, GameGlobals.g_game.m_gameScene.m_baseResource, 400, 0, 1, GameGlobals.g_game.m_fontBtn, GameGlobals.g_langmgr.p_Get3("UI", "PVP", "btRank", false), 0, null);
        m_seerankBtn.p_SetReferencePoint(4);
        m_seerankBtn.p_SetID(106);
        m_seerankBtn.p_AddCallback(m_formEvent);
        String prizeStr = GameGlobals.g_langmgr.p_Get3("UI", "PVP", "prizeText", false);
        int awardRightX = m_pvp_bgImg.m_x + m_pvp_bgImg.m_width / 2 - 18;
        m_prizeText = bb_display.g_Display.p_NewTextfield(m_formView, m_pvp_bgImg.m_x + 168, (int)((float)topY + 27F), GameGlobals.g_game.m_fontS, prizeStr, 680, 120, 9);
        m_prizeText.p_SetReferencePoint(2);
        m_awardStr = GameGlobals.g_langmgr.p_Get3("UI", "PVP", "award", false);
        m_awardText = bb_display.g_Display.p_NewTextfield(m_formView, (int)((float)m_pvp_bgImg.m_x + 302.4F), (int)((float)topY + 57.6F), GameGlobals.g_game.m_fontS, "----", 320, 40, 12);
        m_awardText.p_SetReferencePoint(3);
        // m_btnReceive, m_btnisReceive and m_btnNoAward share one position, and p_GetAwardShow
        // decides which one is visible.
        m_btnReceive = GameGlobals.g_game.p_NewButton2(m_formView, "btnReceive", awardRightX - 168, (topY + 18 + 130) - 3, GameGlobals.g_game.m_gameScene.m_baseResource, 400, 0, 1, GameGlobals.g_game.m_fontBtn, GameGlobals.g_langmgr.p_Get3("UI", "PVP", "btnReceice", false), 0, null);
        m_btnReceive.p_SetReferencePoint(7);
        m_btnReceive.p_SetID(107);
        m_btnReceive.p_AddCallback(m_formEvent);
        m_btnisReceive = GameGlobals.g_game.p_NewButton2(m_formView, "btnisReceive", awardRightX - 168, (topY + 18 + 130) - 3, GameGlobals.g_game.m_gameScene.m_baseResource, 400, 2, 2, GameGlobals.g_game.m_fontBtn, GameGlobals.g_langmgr.p_Get3("UI", "PVP", "btnisReceice", false), 0, null);
        m_btnisReceive.p_SetReferencePoint(7);
        m_btnisReceive.p_Hidden();
        m_btnNoAward = GameGlobals.g_game.p_NewButton2(m_formView, "btnNoAward", awardRightX - 168, (topY + 18 + 130) - 3, GameGlobals.g_game.m_gameScene.m_baseResource, 400, 2, 2, GameGlobals.g_game.m_fontBtn, GameGlobals.g_langmgr.p_Get3("UI", "PVP", "btnReceice", false), 0, null);
        m_btnNoAward.p_SetReferencePoint(7);
        m_btnNoAward.p_Hidden();
        m_reportView = (new c_sLayer()).m_sLayer_new();
        // The report layer is placed directly after m_formView in the scene's layer list.
        m_scene.m_layerList.p_InsertAfter(m_formView, m_reportView);
        m_reportView.p_CreateLayer2(m_scene, m_pvp_bgImg.m_x + m_pvp_bgImg.m_width / 2 - 336 - 15, countY + 3, 284, 118, 284, 130, 264);
        int playerY = m_pvp_bgImg.m_y + m_pvp_bgImg.m_height / 2 - 16;
        int leftX = m_pvp_bgImg.m_x - m_pvp_bgImg.m_width / 2 + 18;
        int playerRightX = m_pvp_bgImg.m_x + m_pvp_bgImg.m_width / 2 - 18;
        // 895 equals five slot steps of 179, so this is the width left over after the steps,
        // divided by 4. Example: a background 1000 wide gives 964 - 895 = 69, and 69 / 4 = 17.
        // Slot 2 then starts at leftX + 18 + 8 * 2 + 358.
        int spacing = ((awardRightX - leftX) - 895) / 4;
        // Creates five slot forms, indexes 0 to 4, all sharing m_pvpRes.
        for (int index = 0; index <= 4; index++) {
            c_sPlayerPVPForm playerForm = (new c_sPlayerPVPForm()).m_sPlayerPVPForm_new();
            playerForm.p_Init79(this, m_formView, leftX + 18 + spacing / 2 * index + index * 179, playerY, index, m_pvpRes);
            m_PVPPlayerGroupList.p_AddLast105(playerForm);
        }

        return 0;
    }

    /**
     * Remembers the chosen army group and asks the server to switch to it. The reply arrives in
     * p_OnReceivePvpChangeArmyGroup2.
     */
    public final int p_OnMirrorSelected(int maId) {
        m_maId = maId;
        p_SetWaitingState2(true);
        GameGlobals.g_gamenet.p_SendPvpChangeArmyGroup(m_maId);
        return 0;
    }

    /**
     * Fills opponent slots in list order, stopping after five players or at the end of
     * m_PVPPlayerList, whichever comes first. Slots past the list's end are left as they were.
     * Every reply except the first also starts the refresh countdown.
     */
    public final int p_OnReceiveFindPVPPlayer2(String errorGroup, String errorCode, int i) {
        p_SetWaitingState2(false);
        if (m_initRefresh) {
            m_isRefresh = true;
        }
        m_initRefresh = true;
        if (GameGlobals.g_gamecity.m_PVPPlayerList != null) {
            int index = 0;
            c_Enumerator20 playerEnumerator = GameGlobals.g_gamecity.m_PVPPlayerList.p_ObjectEnumerator();
            do {
                if (!playerEnumerator.p_HasNext()) {
                    break;
                }
                p_RefreshPlayer(index, playerEnumerator.p_NextObject());
                // Each filled slot's m_btnTiaoZhan2 is hidden after its info is updated.
                m_PVPPlayerGroupList.p_Get2(index).m_btnTiaoZhan2.p_Hidden();
            } while (++index < 5);
        }
        return 0;
    }

    /**
     * Works out the counters from config tables indexed by the VIP property. Challenges left are
     * the free times minus PvpUsedToday, and purchases left are the buy times minus
     * PvpBuyTimesToday. Example: free times 5 with 3 used leaves 2 challenges, stored back as
     * PVPChallengeTimes. The method ends by refreshing the award state through p_GetAwardShow.
     */
    public final int p_OnReceiveMyPvpCount() {
        int freeTimes = GameGlobals.g_gameconfig.m_Pvp_FreeTimes[GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("VIP")];
        GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("PVPChallengeTimes", freeTimes - GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("PvpUsedToday"), 0);
        m_buyPvpCount.p_SetValue(bb_std_lang.replace(m_buyPvpCountStr, "{VAL}", String.valueOf(GameGlobals.g_gameconfig.m_Pvp_BuyTimes[GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("VIP")] - GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("PvpBuyTimesToday"))));
        m_pvpCount.p_SetValue(bb_std_lang.replace(m_pvpCountStr, "{VAL}", String.valueOf(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("PVPChallengeTimes"))));
        m_myRankText.p_SetValue(bb_std_lang.replace(m_myRankStr, "{VAL}", String.valueOf(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("PVPMyRank"))));
        m_playerName.p_SetValue(GameGlobals.g_gamecity.m_GameProperty.p_GetStringValue("Name"));
        GameGlobals.g_WriteLog((new StringBuilder()).append("").append(String.valueOf(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("PVPMyRank"))).toString());
        // When no purchases are left, or fewer than none, the disabled buy button replaces the
        // active one.
        if (GameGlobals.g_gameconfig.m_Pvp_BuyTimes[GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("VIP")] - GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("PvpBuyTimesToday") <= 0) {
            m_btnBuyCount.p_Hidden();
            m_btnNoBuyCount.p_Show();
        } else {
            m_btnNoBuyCount.p_Hidden();
            m_btnBuyCount.p_Show();
        }
        p_GetAwardShow();
        return 0;
    }

    /**
     * Ignores the report data and always returns 0.
     */
    public final int p_OnReceivePVPBattleReport(String errorGroup, String errorCode, c_JSONObject reportData) {
        return 0;
    }

    /**
     * On success it refreshes both counters from the stored properties. The disabled buy button is
     * shown only when exactly zero purchases remain.
     */
    public final int p_OnReceivePVPBuyTimes(String errorGroup, String errorCode) {
        p_SetWaitingState2(false);
        if (errorCode.length() != 0) {
            GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error", errorGroup, errorCode, false), 2000, 0, 100);
        } else {
            m_pvpCount.p_SetValue(bb_std_lang.replace(m_pvpCountStr, "{VAL}", String.valueOf(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("PVPChallengeTimes"))));
            m_buyPvpCount.p_SetValue(bb_std_lang.replace(m_buyPvpCountStr, "{VAL}", String.valueOf(GameGlobals.g_gameconfig.m_Pvp_BuyTimes[GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("VIP")] - GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("PvpBuyTimesToday"))));
            if (GameGlobals.g_gameconfig.m_Pvp_BuyTimes[GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("VIP")] - GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("PvpBuyTimesToday") == 0) {
                m_btnBuyCount.p_Hidden();
                m_btnNoBuyCount.p_Show();
            } else {
                m_btnNoBuyCount.p_Hidden();
                m_btnBuyCount.p_Show();
            }
        }
        return 0;
    }

    /**
     * On success the received button replaces the receive button, and the award text switches to
     * the no-award text. A message then names the award for PvpRank, built by replacing {VAL} in
     * the GetAwardMsg template.
     */
    public final int p_OnReceivePVPGetAward(String errorGroup, String errorCode) {
        p_SetWaitingState2(false);
        if (errorCode.length() != 0) {
            GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error", errorGroup, errorCode, false), 2000, 0, 100);
        } else {
            m_btnReceive.p_Hidden();
            m_btnisReceive.p_Show();
            m_btnisReceive.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI", "PVP", "btnisReceice", false));
            m_awardSuccessMsg = GameGlobals.g_langmgr.p_Get3("UI", "PVP", "GetAwardMsg", false);
            m_awardText.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI", "PVP", "NoAward", false));
            m_awardSuccessMsg = bb_std_lang.replace(m_awardSuccessMsg, "{VAL}", GameGlobals.g_gameconfig.p_Effect2String(GameGlobals.g_gameconfig.p_GetPVPRankAward(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("PvpRank")), 1, 100));
            GameGlobals.g_game.m_gameScene.p_ShowMessage(m_awardSuccessMsg, 2000, 129, 100);
        }
        return 0;
    }

    /**
     * Only the error code "NoMirror" opens the mirror selection form. Success and every other
     * error code both take the second branch, which fills the fight and rank labels and rebuilds
     * the mirror hero list from PvpArmyGroupId.
     */
    public final int p_OnReceivePVPMyInfo2(String errorGroup, String errorCode) {
        p_SetWaitingState2(false);
        if (errorCode.length() > 0 && errorCode.compareTo("NoMirror") == 0) {
            c_sLv3PVPMirrorForm mirrorForm = (new c_sLv3PVPMirrorForm()).m_sLv3PVPMirrorForm_new();
            mirrorForm.p_Init22(m_reportView, bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_resMgr.m_cardRes, GameGlobals.g_langmgr.p_Get3("UI", "PVP", "btMirror", false), 0.5F, 10, "", 0, false);
        } else {
            m_groupFightText.p_SetValue(bb_std_lang.replace(m_tipFightText, "{VAL}", String.valueOf(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("PVPMyFightVal"))));
            m_myRankText.p_SetValue(bb_std_lang.replace(m_myRankStr, "{VAL}", String.valueOf(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("PVPMyRank"))));
            p_CreateMirrorListByArmyId(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("PvpArmyGroupId"));
            // The automatic player search runs on the first reply only; later searches come from
            // p_RefreshPVPPlayer or a mirror change.
            if (!m_initfindplayer) {
                m_initfindplayer = true;
                p_SetWaitingState2(true);
                GameGlobals.g_gamenet.p_SendPVPFindPlayer();
            }
        }
        return 0;
    }

    public final int p_OnReceivePVPStartBattle(String errorGroup, String errorCode) {
        p_SetWaitingState2(false);
        if (errorCode.length() != 0) {
            GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error", errorGroup, errorCode, false), 2000, 0, 100);
        }
        return 0;
    }

    /**
     * Shows the mirror-changed message whatever errorCode holds. It then asks again for the
     * player's info and for opponents, and the waiting state stays on until those replies turn it
     * off.
     */
    public final int p_OnReceivePvpChangeArmyGroup2(String errorGroup, String errorCode) {
        p_SetWaitingState2(false);
        GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("UI", "PVP", "btMirrorOver", false), 2000, 0, 100);
        p_SetWaitingState2(true);
        GameGlobals.g_gamenet.p_SendGetPVPMyInfo();
        GameGlobals.g_gamenet.p_SendPVPFindPlayer();
        return 0;
    }

    @Override
    public final int p_OnSetFormEvent() {
        m_formEvent = (new c_sLv2PVP2Event()).m_sLv2PVP2Event_new();
        return 0;
    }

    @Override
    public final int p_OnShow2() {
        GameGlobals.g_mediamgr.p_PlayBgm("", 1);
        p_SetWaitingState2(true);
        // Asks in one comma-separated request for the properties that p_OnReceiveMyPvpCount and
        // p_GetAwardShow read.
        GameGlobals.g_gamenet.p_SendGetProperty("VIP,PvpBuyTimesToday,PvpRank,PvpAward,PvpUsedToday,PvpRealTimeRank", true, false);
        GameGlobals.g_gamenet.p_SendGetPVPMyInfo();
        p_CreateMyReport();
        return 0;
    }

    /**
     * Rebuilds the report rows in list order, without the newest-first reordering of
     * p_CreateMyReport. Each row is placed at y = i * 45 before its info is set.
     */
    public final int p_ReCreateReport() {
        for (c_Enumerator70 textEnumerator = m_reportFromList.p_ObjectEnumerator(); textEnumerator.p_HasNext();) {
            textEnumerator.p_NextObject().p_Discard();
        }

        m_reportFromList.p_Clear2();
        int i = 0;
        do {
            if (i > GameGlobals.g_gamecity.m_PVPReportList.p_Count() - 1) {
                break;
            }
            c_sBattleReport report = GameGlobals.g_gamecity.m_PVPReportList.p_Get2(i);
            c_sBattleReportText reportText = (new c_sBattleReportText()).m_sBattleReportText_new();
            reportText.p_Init59(this);
            reportText.m_reportText.p_SetXY(reportText.m_reportText.m_x, i * 45);
            reportText.p_SetReportInfo(report);
            m_reportFromList.p_AddLast79(reportText);
            // Adds one per report on every call instead of setting the count. Example: three
            // reports with a count of 0 leave it at 3, and a second call raises it to 6.
            GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("PVPReportCount", GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("PVPReportCount") + 1, 0);
            i++;
        } while (true);
        if (GameGlobals.g_gamecity.m_PVPReportList.p_Count() <= 3) {
            m_reportView.p_SetHeight(130);
        } else {
            m_reportView.p_SetHeight(GameGlobals.g_gamecity.m_PVPReportList.p_Count() * 45);
        }
        return 0;
    }

    /**
     * Asks the server for a new set of opponents; the reply arrives in p_OnReceiveFindPVPPlayer2.
     */
    public final int p_RefreshPVPPlayer() {
        p_SetWaitingState2(true);
        GameGlobals.g_gamenet.p_SendPVPFindPlayer();
        return 0;
    }

    /**
     * index must be 0 to 4, the range of slots created in p_OnInit. The slot group is made visible
     * before its info is updated.
     */
    public final int p_RefreshPlayer(int index, c_sPlayerInfo playerInfo) {
        c_sPlayerPVPForm playerForm = m_PVPPlayerGroupList.p_Get2(index);
        playerForm.m_playerGroup.p_Show();
        playerForm.p_UpdataPlayerInfo(playerInfo);
        return 0;
    }

    /**
     * Passes the five values unchanged to the start-battle request. The reply goes to
     * p_OnReceivePVPStartBattle, which only acts on errors.
     */
    public final int p_SelectArmy(int i, int j, int k, int l, int m) {
        p_SetWaitingState2(true);
        GameGlobals.g_gamenet.p_SendPVPStartBattle(i, j, k, l, m);
        return 0;
    }
}
