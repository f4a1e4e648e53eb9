/*
 * Builds and refreshes one row of an activities list: a background, a title, award thumbnails each
 * paired with a hidden glow sprite, a claim button and a disabled status button. p_Init73 must run
 * first, since it stores the sub-item, the parent form and the layer, and creates the buttons that
 * the other methods use. p_UpdateItemForm then gets the award progress from the form, and
 * p_OnShowAward sends the row's condition key to a checker. The checker either shows the claim
 * button with the glow, or shows the disabled button labelled btnIsGet (claims used up) or
 * btnCondition (condition not met). p_Discard releases the display objects the row made.
 */
package com.prinozo.mjwy;

class c_sActiveSubItemForm {
    c_sImage m_itemBg = null;
    c_sImage m_titleImgBg = null;
    c_sTextfield m_titleText = null;
    c_sButton m_btn = null;
    c_sActiveAwardStat m_awardItem = null;
    /**
     * One glow sprite per award thumbnail, placed at the thumbnail's x; they are shown together
     * only while the award can be claimed.
     */
    c_List50 m_effectList = new c_List50().m_List_new();
    c_sButton m_disBtn = null;
    c_sActiveSubItem m_activeSubItem = null;
    c_sLayer m_layer = null;
    c_sActivitiesForm m_form = null;
    /**
     * Copied from the sub-item's conditionKey in p_Init73; p_UpdateItemForm passes it to
     * p_OnShowAward to pick the checker.
     */
    String m_condition = "";
    /**
     * Scratch value shared by the checkers: the last player stat read, or the condition parameter
     * being unpacked in p_IsHaveFourHeros; each call overwrites it.
     */
    int m__parm = 0;
    /**
     * Room for up to two hero ids from each condition parameter; it is not cleared between calls,
     * and only the first t_heroCount entries are read.
     */
    int[] m_herosId = {0, 0, 0, 0};
    /**
     * Filled by p_Effect2sThumbnail with one thumbnail per award entry; p_InitThumbnailAward adds
     * one glow sprite for each entry.
     */
    c_List63 m_itemList;

    c_sActiveSubItemForm() {
        m_itemList = new c_List63().m_List_new();
    }

    /**
     * Rows with an empty award string are skipped, because p_Init73 never created m_btn or
     * m_disBtn for them; a missing award stat is skipped too, since every checker reads
     * m_awardItem.
     */
    public final int p_UpdateItemForm() {
        if (m_activeSubItem.m_award.length() != 0) {
            m_awardItem = m_form.p_FindActiveAwawd(m_activeSubItem.m_ID);
            if (m_awardItem != null) {
                p_OnShowAward(m_condition);
            }
        }
        return 0;
    }

    // Returns 1 when the condition key is known, 0 otherwise.
    public final int p_OnShowAward(String t_key) {
        int handled = 1;
        if (t_key.compareTo("ArmyGroupCombat") == 0) {
            p_OnArmyGroupCombat();
        } else if (t_key.compareTo("BabelLevel") == 0) {
            p_OnBabelLevel();
        } else if (t_key.compareTo("BabelRank") == 0) {
            p_OnBabelRank();
        } else if (t_key.compareTo("CityLevel") == 0) {
            p_OnCityLevel();
        } else if (t_key.compareTo("ExpendCP") == 0) {
            // Several keys share this progress checker, which judges by the stored completion
            // count m_complete rather than by a live player stat.
            p_OnZXGBatchPayTimes();
        } else if (t_key.compareTo("GuildLevel") == 0) {
            p_OnGuildLevel();
        } else if (t_key.compareTo("InstanceRate") == 0) {
            p_OnInstanceRate();
        } else if (t_key.compareTo("PvpRank") == 0) {
            p_OnPvpRank();
        } else if (t_key.compareTo("TopRecharge") == 0) {
            p_OnZXGBatchPayTimes();
        } else if (t_key.compareTo("TotalRecharge") == 0) {
            p_OnZXGBatchPayTimes();
        } else if (t_key.compareTo("ZXGBatchPayTimes") == 0) {
            p_OnZXGBatchPayTimes();
        } else if (t_key.compareTo("ZXGPayTimes") == 0) {
            p_OnZXGBatchPayTimes();
        } else if (t_key.compareTo("ArmyGroupCount") == 0) {
            p_OnArmyGroupCount();
        } else if (t_key.compareTo("TotalArmyGroupCombat") == 0) {
            p_OnTotalArmyGroupCombat();
        } else if (t_key.compareTo("HeroTrainingByBP") == 0) {
            p_OnZXGBatchPayTimes();
        } else if (t_key.compareTo("HeroTrainingByCP") == 0) {
            p_OnZXGBatchPayTimes();
        } else if (t_key.compareTo("ExpendSoul") == 0) {
            p_OnZXGBatchPayTimes();
        } else if (t_key.compareTo("BetSkillTimes") == 0) {
            p_OnZXGBatchPayTimes();
        } else if (t_key.compareTo("AnySkillLevel") == 0) {
            p_OnAnySkillLevel();
        } else if (t_key.compareTo("VipLevel") == 0) {
            p_OnVipLevel();
        } else if (t_key.compareTo("AttackCity") == 0) {
            p_OnZXGBatchPayTimes();
        } else if (t_key.compareTo("AttackResource") == 0) {
            p_OnZXGBatchPayTimes();
        } else if (t_key.compareTo("HasHeros") == 0) {
            p_OnHasHeros();
        } else if (t_key.compareTo("BP") == 0) {
            p_OnBP();
        } else {
            // An unknown key changes nothing, so both buttons stay as p_InitThumbnailAward left
            // them, hidden.
            handled = 0;
        }
        return handled;
    }

    /**
     * Judges by progress. Claims are used up when getAwardCount equals awardCount, unless
     * getAwardCount is -1, which never counts as used up. Otherwise, m_complete / conditionParm1
     * is the number of thresholds reached, and the award is claimable while that number differs
     * from the claims already taken, m_complete is at least conditionParm1 and the form allows
     * claims. Example: parm1 10, complete 25, awardCount 1 gives 2 - 1 = 1, so the button shows;
     * after a second claim 2 - 2 = 0 gives btnCondition. conditionParm1 must be nonzero because it
     * divides.
     */
    public final int p_OnZXGBatchPayTimes() {
        if (m_activeSubItem.m_conditionParm2 > 0) {
            if (m_activeSubItem.m_getAwardCount - m_awardItem.m_awardCount == 0
                    && m_activeSubItem.m_getAwardCount != -1) {
                m_disBtn.p_Show();
                m_disBtn.m_textImage.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI", "Activities",
                        "btnIsGet", false));
                p_HiddenEffect();
            } else if (m_awardItem.m_complete / m_activeSubItem.m_conditionParm1 - m_awardItem.m_awardCount != 0
                    && m_awardItem.m_complete >= m_activeSubItem.m_conditionParm1
                    && m_awardItem.m_complete <= m_activeSubItem.m_conditionParm2
                    && m_form.m_activeItem.m_canGetAward != 0) {
                m_btn.p_Show();
                p_ShowEffect();
                m_disBtn.p_Hidden();
            } else {
                m_disBtn.p_Show();
                m_disBtn.m_textImage.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI", "Activities",
                    "btnCondition", false));
                p_HiddenEffect();
                m_btn.p_Hidden();
            }
        } else {
            if (m_activeSubItem.m_getAwardCount - m_awardItem.m_awardCount == 0
                    && m_activeSubItem.m_getAwardCount != -1) {
                m_disBtn.p_Show();
                m_disBtn.m_textImage.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI", "Activities",
                        "btnIsGet", false));
                p_HiddenEffect();
            } else if (m_awardItem.m_complete / m_activeSubItem.m_conditionParm1 - m_awardItem.m_awardCount != 0
                    && m_awardItem.m_complete >= m_activeSubItem.m_conditionParm1
                    && m_form.m_activeItem.m_canGetAward != 0) {
                m_btn.p_Show();
                p_ShowEffect();
                m_disBtn.p_Hidden();
            } else {
                m_disBtn.p_Show();
                m_disBtn.m_textImage.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI", "Activities",
                        "btnCondition", false));
                p_HiddenEffect();
                m_btn.p_Hidden();
            }
        }
        return 0;
    }

    /**
     * Reads the player's BP value and leaves the button choice to p_ShowActivies; the other
     * one-stat checkers below follow the same pattern.
     */
    public final int p_OnBP() {
        m__parm = GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("BP");
        p_ShowActivies(m__parm);
        return 0;
    }

    /**
     * Tests a live value f_value against conditionParm1 as a minimum, and also against
     * conditionParm2 as a maximum when that is positive. Example: parm1 5, parm2 10 and f_value 12
     * is blocked and shows btnCondition. Here getAwardCount -1 gets no special case. The order of
     * checks differs between the branches. With a range, used-up claims are checked first, so they
     * show btnIsGet even when the value is out of range. Without a range, the threshold is checked
     * first, so a value below it shows btnCondition even when claims are used up.
     */
    public final int p_ShowActivies(int f_value) {
        if (m_activeSubItem.m_conditionParm2 > 0) {
            boolean awardsLeft = m_activeSubItem.m_getAwardCount - m_awardItem.m_awardCount != 0;
            if (!awardsLeft) {
                m_disBtn.p_Show();
                m_disBtn.m_textImage.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI", "Activities",
                        "btnIsGet", false));
                p_HiddenEffect();
            } else {
                boolean blocked = f_value < m_activeSubItem.m_conditionParm1;
                if (!blocked) {
                    blocked = f_value > m_activeSubItem.m_conditionParm2;
                }
                if (!blocked) {
                    blocked = m_form.m_activeItem.m_canGetAward == 0;
                }
                if (!blocked) {
                    m_btn.p_Show();
                    p_ShowEffect();
                    m_disBtn.p_Hidden();
                } else {
                    m_disBtn.m_textImage.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI", "Activities",
                        "btnCondition", false));
                    m_disBtn.p_Show();
                    m_btn.p_Hidden();
                    p_HiddenEffect();
                }
            }
        } else {
            boolean blocked = f_value < m_activeSubItem.m_conditionParm1;
            if (!blocked) {
                blocked = m_form.m_activeItem.m_canGetAward == 0;
            }
            if (!blocked) {
                boolean awardsLeft = m_activeSubItem.m_getAwardCount - m_awardItem.m_awardCount != 0;
                if (!awardsLeft) {
                    m_disBtn.p_Show();
                    m_disBtn.m_textImage.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI", "Activities",
                            "btnIsGet", false));
                    p_HiddenEffect();
                } else {
                    m_btn.p_Show();
                    p_ShowEffect();
                    m_disBtn.p_Hidden();
                }
            } else {
                m_disBtn.m_textImage.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI", "Activities",
                    "btnCondition", false));
                m_disBtn.p_Show();
                m_btn.p_Hidden();
                p_HiddenEffect();
            }
        }
        return 0;
    }

    public final int p_OnVipLevel() {
        m__parm = GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("VIP");
        p_ShowActivies(m__parm);
        return 0;
    }

    /**
     * conditionParm1 is a packed skill code and conditionParm2 is how many matching skills or gems
     * are needed; see p_IsHaveSkill.
     */
    public final int p_OnAnySkillLevel() {
        boolean awardsLeft = m_activeSubItem.m_getAwardCount - m_awardItem.m_awardCount != 0;
        if (!awardsLeft) {
            m_disBtn.p_Show();
            m_disBtn.m_textImage.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI", "Activities",
                    "btnIsGet", false));
            p_HiddenEffect();
        } else {
            if (p_IsHaveSkill(m_activeSubItem.m_conditionParm1, m_activeSubItem.m_conditionParm2)
                    && m_form.m_activeItem.m_canGetAward != 0) {
                m_btn.p_Show();
                p_ShowEffect();
                m_disBtn.p_Hidden();
            } else {
                m_disBtn.m_textImage.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI", "Activities",
                    "btnCondition", false));
                m_disBtn.p_Show();
                m_btn.p_Hidden();
                p_HiddenEffect();
            }
        }
        return 0;
    }

    // f_code packs a skill id with an optional minimum level in its last one or two digits;
    // counts hero skills and skill gems that match and compares against f_level.
    public final boolean p_IsHaveSkill(int f_code, int f_level) {
        int t_SkillId = 0;
        int t_SkillLevel = 0;
        int t_Count = 0;
        // Decoding examples: 1234 gives id 1234 at level 0; 12345 gives id 1234 at minimum level
        // 5; 123456 gives id 1234 at minimum level 56 (the top bound 1000000 is inclusive). A code
        // outside these ranges leaves t_SkillId at 0.
        if (f_code >= 1000 && f_code < 10000) {
            t_SkillId = f_code;
        } else if (f_code >= 10000 && f_code < 100000) {
            t_SkillId = f_code / 10;
            t_SkillLevel = f_code % 10;
        } else if (f_code >= 100000 && f_code <= 1000000) {
            t_SkillId = f_code / 100;
            t_SkillLevel = f_code % 100;
        }
        c_ValueEnumerator42 heroes = GameGlobals.g_gamecity.m_CardsBag.m_heroMap.p_Values().p_ObjectEnumerator();
        while (heroes.p_HasNext()) {
            // t_idx runs alongside skillIndex so the level is read from m_SkillsLevel at the same
            // slot as the id; each matching slot counts once.
            int t_idx = 0;
            c_sHero t_hero = bb_std_lang.as(c_sHero.class, heroes.p_NextObject());
            int[] skills = t_hero.m_Skills;
            int skillIndex = 0;
            while (skillIndex < bb_std_lang.length(skills)) {
                int f_id = skills[skillIndex];
                skillIndex++;
                // Slots holding id 0 are skipped, so an id of 0 never matches a hero skill.
                if (f_id != 0 && f_id == t_SkillId && t_hero.m_SkillsLevel[t_idx] >= t_SkillLevel) {
                    t_Count += 1;
                }
                t_idx += 1;
            }
        }
        c_ValueEnumerator4 gems = GameGlobals.g_gamecity.m_GemBagMap.p_Values().p_ObjectEnumerator();
        while (gems.p_HasNext()) {
            c_sObjData t_gdata = gems.p_NextObject();
            // A gem counts when its level meets the minimum and its configured skill id equals
            // t_SkillId; gems without a config are skipped.
            if (t_gdata.m_Level >= t_SkillLevel && bb_std_lang.as(c_sSkillGem.class, t_gdata).m_cfg != null &&
                bb_std_lang.as(c_sSkillGem.class, t_gdata).m_cfg.p_Id() == t_SkillId) {
                t_Count += 1;
            }
        }
        // With f_level 0 this is true even when nothing matched.
        boolean t_myLevel2 = t_Count >= f_level;
        return t_myLevel2;
    }

    public final int p_OnHasHeros() {
        boolean awardsLeft = m_activeSubItem.m_getAwardCount - m_awardItem.m_awardCount != 0;
        if (!awardsLeft) {
            m_disBtn.p_Show();
            m_disBtn.m_textImage.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI", "Activities",
                    "btnIsGet", false));
            p_HiddenEffect();
        } else {
            // p_IsHaveFourHeros works with two to four ids, depending on how the two condition
            // parameters are packed.
            if (p_IsHaveFourHeros() && m_form.m_activeItem.m_canGetAward != 0) {
                m_btn.p_Show();
                p_ShowEffect();
                m_disBtn.p_Hidden();
            } else {
                m_disBtn.m_textImage.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI", "Activities",
                    "btnCondition", false));
                m_disBtn.p_Show();
                m_btn.p_Hidden();
                p_HiddenEffect();
            }
        }
        return 0;
    }

    // Each condition parameter holds one hero id, or two ids packed as high * 10000 + low.
    public final boolean p_IsHaveFourHeros() {
        m__parm = m_activeSubItem.m_conditionParm1;
        int t_heroCount = 0;
        // Example: 30015001 gives ids 3001 and 5001; a value of exactly 10000 or less is taken as
        // a single id, so 0 adds a required id of 0.
        if (m__parm > 10000) {
            m_herosId[t_heroCount] = m__parm / 10000;
            t_heroCount += 1;
            m_herosId[t_heroCount] = m__parm % 10000;
            t_heroCount += 1;
        } else {
            m_herosId[t_heroCount] = m__parm;
            t_heroCount += 1;
        }
        m__parm = m_activeSubItem.m_conditionParm2;
        if (m__parm > 10000) {
            m_herosId[t_heroCount] = m__parm / 10000;
            t_heroCount += 1;
            m_herosId[t_heroCount] = m__parm % 10000;
            t_heroCount += 1;
        } else {
            m_herosId[t_heroCount] = m__parm;
            t_heroCount += 1;
        }
        int t_Count = 0;
        // For each wanted id it counts every hero whose m_NameId equals it, then compares the
        // total with the number of ids. Example: ids 3001 and 5001 with one hero of each gives 2
        // >= 2, which is true.
        for (int t_i = 0; t_i <= t_heroCount - 1; t_i++) {
            c_ValueEnumerator42 heroes = GameGlobals.g_gamecity.m_CardsBag.m_heroMap.p_Values().p_ObjectEnumerator();
            while (heroes.p_HasNext()) {
                if (bb_std_lang.as(c_sHero.class, heroes.p_NextObject()).m_NameId == m_herosId[t_i]) {
                    t_Count += 1;
                }
            }
        }
        boolean t_myLevel = t_Count >= t_heroCount;
        return t_myLevel;
    }

    public final int p_OnBabelLevel() {
        m__parm = GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("BestBabelLevel");
        p_ShowActivies(m__parm);
        return 0;
    }

    public final int p_OnBabelRank() {
        m__parm = GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("BabelRank");
        p_ShowActivies(m__parm);
        return 0;
    }

    public final int p_OnGuildLevel() {
        // A missing guild (null) always leads to btnCondition; otherwise the level test matches
        // p_ShowActivies, but the used-up check comes first in both branches.
        c_GuildInfo t_guild = GameGlobals.g_gamecity.p_FindGuild(
                GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("GuildId"));
        if (m_activeSubItem.m_conditionParm2 > 0) {
            boolean awardsLeft = m_activeSubItem.m_getAwardCount - m_awardItem.m_awardCount != 0;
            if (!awardsLeft) {
                m_disBtn.p_Show();
                m_disBtn.m_textImage.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI", "Activities",
                        "btnIsGet", false));
                p_HiddenEffect();
            } else {
                if (t_guild != null && t_guild.m_Lv >= m_activeSubItem.m_conditionParm1
                        && t_guild.m_Lv <= m_activeSubItem.m_conditionParm2
                        && m_form.m_activeItem.m_canGetAward != 0) {
                    m_btn.p_Show();
                    p_ShowEffect();
                    m_disBtn.p_Hidden();
                } else {
                    m_disBtn.p_Show();
                    m_disBtn.m_textImage.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI", "Activities",
                            "btnCondition", false));
                    p_HiddenEffect();
                    m_btn.p_Hidden();
                }
            }
        } else {
            boolean awardsLeft = m_activeSubItem.m_getAwardCount - m_awardItem.m_awardCount != 0;
            if (!awardsLeft) {
                m_disBtn.p_Show();
                m_disBtn.m_textImage.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI", "Activities",
                        "btnIsGet", false));
                p_HiddenEffect();
            } else {
                if (t_guild != null && t_guild.m_Lv >= m_activeSubItem.m_conditionParm1
                        && m_form.m_activeItem.m_canGetAward != 0) {
                    m_btn.p_Show();
                    p_ShowEffect();
                    m_disBtn.p_Hidden();
                } else {
                    m_disBtn.p_Show();
                    m_disBtn.m_textImage.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI", "Activities",
                            "btnCondition", false));
                    p_HiddenEffect();
                    m_btn.p_Hidden();
                }
            }
        }
        return 0;
    }

    /**
     * Requires m_complete to equal conditionParm1 exactly, so the quotient is 1. The award is
     * claimable only while awardCount is not 1; for example, awardCount 0 gives 1 - 0 = 1, so the
     * button shows.
     */
    public final int p_OnInstanceRate() {
        if (m_activeSubItem.m_getAwardCount - m_awardItem.m_awardCount == 0
                && m_activeSubItem.m_getAwardCount != -1) {
            m_disBtn.p_Show();
            m_disBtn.m_textImage.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI", "Activities",
                    "btnIsGet", false));
            p_HiddenEffect();
        } else {
            if (m_awardItem.m_complete / m_activeSubItem.m_conditionParm1 - m_awardItem.m_awardCount != 0
                    && m_awardItem.m_complete == m_activeSubItem.m_conditionParm1
                    && m_form.m_activeItem.m_canGetAward != 0) {
                m_btn.p_Show();
                p_ShowEffect();
                m_disBtn.p_Hidden();
            } else {
                m_disBtn.p_Show();
                m_disBtn.m_textImage.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI", "Activities",
                    "btnCondition", false));
                p_HiddenEffect();
                m_btn.p_Hidden();
            }
        }
        return 0;
    }

    public final int p_OnCityLevel() {
        m__parm = GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CityLevel");
        p_ShowActivies(m__parm);
        return 0;
    }

    public final int p_OnPvpRank() {
        m__parm = GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("PvpRank");
        p_ShowActivies(m__parm);
        return 0;
    }

    /**
     * The player's number of army groups is the value tested.
     */
    public final int p_OnArmyGroupCount() {
        m__parm = GameGlobals.g_gamecity.m_ArmyGroupList.p_Count();
        p_ShowActivies(m__parm);
        return 0;
    }

    public final int p_OnTotalArmyGroupCombat() {
        m__parm = GameGlobals.g_gamecity.p_GetAnyArmyGroupCombat();
        p_ShowActivies(m__parm);
        return 0;
    }

    public final int p_OnArmyGroupCombat() {
        m__parm = GameGlobals.g_gamecity.p_GetArmyGroupMaxCombat();
        p_ShowActivies(m__parm);
        return 0;
    }

    /**
     * Does no setup; p_Init73 sets the row up.
     */
    public final c_sActiveSubItemForm m_sActiveSubItemForm_new() {
        return this;
    }

    /**
     * The null check lets this run on a list that was set to null; p_ShowEffect mirrors it.
     */
    public final int p_HiddenEffect() {
        if (m_effectList != null) {
            c_Enumerator43 effects = m_effectList.p_ObjectEnumerator();
            while (effects.p_HasNext()) {
                c_sSprite t_effect = effects.p_NextObject();
                t_effect.p_Hidden();
            }
        }
        return 0;
    }

    public final int p_ShowEffect() {
        if (m_effectList != null) {
            c_Enumerator43 effects = m_effectList.p_ObjectEnumerator();
            while (effects.p_HasNext()) {
                c_sSprite t_effect = effects.p_NextObject();
                t_effect.p_Show();
            }
        }
        return 0;
    }

    /**
     * Rows are stacked 155 px apart from y 20 by f_curIdx (index 2 puts the background at y 330)
     * and centred across the layer's view width. The frame set 19230 is the id the scene reader
     * registers as "activities".
     */
    public final int p_Init73(c_sActivitiesForm f_form, c_sLayer f_layer, int f_curIdx,
                              c_sActiveSubItem f_activeSubItem) {
        m_activeSubItem = f_activeSubItem;
        m_form = f_form;
        m_layer = f_layer;
        m_condition = f_activeSubItem.m_conditionKey;
        c_sDisplay display = bb_display.g_Display;
        int layerX = f_layer.m_x;
        m_itemBg = display.p_NewImageFromSprite(f_layer, f_layer.m_viewWidth / 2 + layerX, f_curIdx * 155 + 20,
                f_form.m_formRes, 19230, 0);
        m_itemBg.p_SetReferencePoint(3);
        m_titleImgBg = bb_display.g_Display.p_NewImageFromSprite(f_layer, m_itemBg.m_x,
                m_itemBg.m_y + 2, f_form.m_formRes, 19230, 7);
        m_titleText = bb_display.g_Display.p_NewTextfield(f_layer, m_titleImgBg.m_x, m_titleImgBg.m_y,
                GameGlobals.g_game.m_fontS, "", m_titleImgBg.m_width + 160, 40, 0x24);
        m_titleText.p_SetReferencePoint(1);
        m_titleText.p_SetValue(f_activeSubItem.m_titleTxt);
        // The award thumbnails and both buttons exist only when the award string is non-empty,
        // which is why p_UpdateItemForm tests the same condition.
        if (f_activeSubItem.m_award.length() != 0) {
            p_InitThumbnailAward();
        }
        return 0;
    }

    /**
     * Discards and clears the old glow sprites before making new ones, so calling this again does
     * not stack them. Thumbnails are spaced 125 px apart, starting 70 px inside the background's
     * left edge. Example: background x 400, width 600 gives startX 170 and thumbnails at 170, 295
     * and 420. Each thumbnail gets a looping 19231 glow sprite at the same spot.
     */
    public final int p_InitThumbnailAward() {
        c_Enumerator43 oldEffects = m_effectList.p_ObjectEnumerator();
        while (oldEffects.p_HasNext()) {
            oldEffects.p_NextObject().p_Discard();
        }
        m_effectList.p_Clear2();
        int startX = m_itemBg.m_x - m_itemBg.m_width / 2 + 70;
        GameGlobals.g_gameconfig.p_Effect2sThumbnail(m_activeSubItem.m_award, 1,
                m_itemList, m_layer, startX, m_itemBg.m_y + 63, m_form.m_skillIconRes, true,
                true, true, 100);
        int index = 0;
        c_Enumerator56 thumbnails = m_itemList.p_ObjectEnumerator();
        while (thumbnails.p_HasNext()) {
            c_sThumbnail thumbnail = thumbnails.p_NextObject();
            // Tooltips are drawn after the form's activity list layer.
            thumbnail.m_tipAferLayer = m_form.m_activeListLayer;
            thumbnail.m_rootGroup.p_SetX(index * 125 + startX);
            c_sSprite effect = bb_display.g_Display.p_NewSprite(m_layer, startX + index * 125, m_itemBg.m_y + 63,
                    m_form.m_formRes, -1, -1);
            effect.p_SetAction(19231, 100, 1);
            effect.p_Play();
            // Glows start playing but hidden; the checkers reveal them only when the award is
            // claimable.
            effect.p_Hidden();
            m_effectList.p_AddLast50(effect);
            index++;
        }
        // Both buttons sit at the same point, 70 px inside the right edge and at the vertical
        // centre; the checkers keep only one of them visible.
        int btnX = m_itemBg.m_x + m_itemBg.m_width / 2 - 70;
        m_btn = GameGlobals.g_game.p_NewButton2(m_layer, "btn_" + m_activeSubItem.m_ID, btnX,
                m_itemBg.m_y + m_itemBg.m_height / 2, GameGlobals.g_game.m_gameScene.m_baseResource, 400,
                0, 1, GameGlobals.g_game.m_fontBtn, GameGlobals.g_langmgr.p_Get3("UI", "Activities",
                "btnGet", false), 0, null);
        m_btn.p_SetReferencePoint(1);
        // ID 101 and the form's scene callback let the parent form handle a claim click; the
        // disabled button gets no callback.
        m_btn.p_SetID(101);
        m_btn.p_AddCallback(m_form.m_scene_event);
        m_btn.p_Hidden();
        m_disBtn = GameGlobals.g_game.p_NewButton2(m_layer, "disBtn", btnX, m_itemBg.m_y + m_itemBg.m_height / 2,
                GameGlobals.g_game.m_gameScene.m_baseResource, 400, 2, 2, GameGlobals.g_game.m_fontBtn,
                GameGlobals.g_langmgr.p_Get3("UI", "Activities", "btnCondition", false), 0, null);
        m_disBtn.p_SetReferencePoint(1);
        m_disBtn.p_Hidden();
        return 0;
    }

    /**
     * Each single display object is null-checked because p_InitThumbnailAward may never have run;
     * the lists always exist and are emptied after discarding.
     */
    public final int p_Discard() {
        if (m_itemBg != null) {
            m_itemBg.p_Discard();
        }
        if (m_titleImgBg != null) {
            m_titleImgBg.p_Discard();
        }
        if (m_titleText != null) {
            m_titleText.p_Discard();
        }
        if (m_btn != null) {
            m_btn.p_Discard();
        }
        c_Enumerator56 thumbnails = m_itemList.p_ObjectEnumerator();
        while (thumbnails.p_HasNext()) {
            c_sThumbnail thumbnail = thumbnails.p_NextObject();
            thumbnail.p_Discard();
        }
        m_itemList.p_Clear2();
        if (m_awardItem != null) {
            m_awardItem.p_Discard();
        }
        c_Enumerator43 effects = m_effectList.p_ObjectEnumerator();
        while (effects.p_HasNext()) {
            c_sSprite effect = effects.p_NextObject();
            effect.p_Discard();
        }
        m_effectList.p_Clear2();
        if (m_disBtn != null) {
            m_disBtn.p_Discard();
        }
        return 0;
    }

    /**
     * Only rows whose sub-item has loopCount 1 are reset: their progress and claim count go back
     * to zero, and the row is re-evaluated at once.
     */
    public final int p_ClearComplete() {
        if (m_activeSubItem.m_loopCount == 1) {
            if (m_awardItem != null) {
                m_awardItem.m_complete = 0;
                m_awardItem.m_awardCount = 0;
            }
            p_UpdateItemForm();
        }
        return 0;
    }
}
