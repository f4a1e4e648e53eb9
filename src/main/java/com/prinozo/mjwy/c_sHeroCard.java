/*
 * Shows one hero as a card. It picks a background tag from the hero's rarity, then builds the
 * portrait, name, level, "new" marker, soldier icon and count, army flag and combat-digit sprites
 * inside a lazily created hero group. Each init variant works out the tag and army id, calls
 * p_InitBase2, runs the p_OnHeroCardInit hook and then p_UpdateHero. p_UpdateHero removes most
 * per-hero sprites and rebuilds them. A level-up flash runs as a small state machine:
 * p_PlayFlashAni sets up each step, and the transition-end callbacks choose the next step by
 * matching the sprite ids 1–3 against m_aniLvupStep.
 */
package com.prinozo.mjwy;

class c_sHeroCard extends c_sCardBase {
    boolean m_showImgArmyFlag = true;
    boolean m_showSoldierCount = true;
    boolean m_showCombat = true;
    c_sHero m_hero = null;
    /**
     * When true, a null hero gets background tag 5; otherwise it gets tag 12 in the init methods
     * and tag 0 in p_UpdateHero. It must be set before init to affect the first tag.
     */
    boolean m_nullIsUnknown = false;
    c_sGroup m_heroGroup = null;
    /**
     * Portrait sprite, reused across updates only while the hero's m_NameId equals m_picBgId.
     * m_picBgId is -1 when there is no portrait.
     */
    c_sImage m_picBgImg = null;
    int m_picBgId = -1;
    c_sGroup m_soldierGroup = null;
    c_sImage m_soldierTypeImg = null;
    c_sTextfield m_lbSoldierCount = null;
    c_sImage m_imgSoldierCountBg = null;
    c_sGroup m_combatGroup = null;
    c_sTextfield m_lbName = null;
    c_sTextfield m_lbLevel = null;
    c_sImage m_imgLv = null;
    c_sImage m_imgNew = null;
    c_sImage m_imgArmyFlag = null;
    /**
     * Decimal text of the last combat value; p_UpdateCombat turns each character into a digit
     * sprite.
     */
    String m___text = "";
    c_sGroup m_groupLvupLight = null;
    c_sImage m_imgLvupMoveLight = null;
    c_sImage m_imgLvupBlockLight = null;
    c_sImage m_imgLvupTxt = null;
    /**
     * Set to 1 when the flash starts with light and sound, otherwise 0. After the step-1 move,
     * only type 0 ends the animation; type 1 ends when the text fades out.
     */
    int m_aniType = 0;
    /**
     * Ids given to the flash sprites so the shared transition callbacks can tell them apart.
     */
    int m_HEROCARD_UIID_LEVELUP_MOVELIGHT = 3;
    int m_HEROCARD_UIID_LEVELUP_BLOCKLIGHT = 2;
    int m_HEROCARD_UIID_LEVELUP_TXT = 1;
    /**
     * Last step passed to p_PlayFlashAni (-1, 0, 1 or 2), read by p_OnTransMoveEnd.
     */
    int m_aniLvupStep = 0;

    public final c_sHeroCard m_sHeroCard_new() {
        super.m_sCardBase_new();
        return this;
    }

    /**
     * Looks the hero up in the card bag by id. A found hero with Rare >= 0 gets tag Rare+5 (Rare 2
     * gives 7); otherwise the tag stays 0. A failed lookup passes id 0 to p_UpdateHero, so m_id
     * becomes 0, not t_heroId.
     */
    public final int p_Init48(c_sCardBaseForm t_cf, int t_heroId, int t_id, c_sLayer t_layer) {
        int t_cardType = 0;
        int t_armyId = 0;
        c_sHero t_hero = GameGlobals.g_gamecity.m_CardsBag.p_FindHero(t_heroId);
        if (t_hero != null) {
            if (t_hero.m_Rare >= 0) {
                t_cardType = t_hero.m_Rare + 5;
            }
            if (t_hero.m_ArmyId != 0) {
                t_armyId = t_hero.m_ArmyId;
            }
        }
        p_InitBase2(t_cardType, t_cf, t_id, t_layer, t_armyId);
        p_OnHeroCardInit();
        p_UpdateHero(t_hero, 0);
        return 0;
    }

    /**
     * Tags: Rare+5 for a hero with Rare >= 0 (Rare 0 gives 5); 5 for a null hero when
     * m_nullIsUnknown is set; 12 for a null hero otherwise or for a negative Rare. A null hero
     * gets army id 0.
     */
    public final int p_Init49(c_sCardBaseForm t_cf, c_sHero t_hero, int t_id, c_sLayer t_layer) {
        int t_tag = 0;
        if (t_hero != null && t_hero.m_Rare >= 0) {
            t_tag = t_hero.m_Rare + 5;
        } else if (t_hero == null && m_nullIsUnknown) {
            t_tag = 5;
        } else {
            t_tag = 12;
        }
        int t_armyId = 0;
        if (t_hero != null && t_hero.m_ArmyId != 0) {
            t_armyId = t_hero.m_ArmyId;
        }
        p_InitBase2(t_tag, t_cf, t_id, t_layer, t_armyId);
        p_OnHeroCardInit();
        p_UpdateHero(t_hero, 0);
        return 0;
    }

    /**
     * Uses the same tag rules as p_Init49 but passes no form and puts t_cardType in the id slot.
     * Without a form, the card background gets a null callback and sizing falls back to the
     * default scale.
     */
    public final int p_Init50(c_sLayer t_layer, c_sHero t_hero, int t_cardType) {
        int t_tag = 0;
        if (t_hero != null && t_hero.m_Rare >= 0) {
            t_tag = t_hero.m_Rare + 5;
        } else if (t_hero == null && m_nullIsUnknown) {
            t_tag = 5;
        } else {
            t_tag = 12;
        }
        int t_armyId = 0;
        if (t_hero != null && t_hero.m_ArmyId != 0) {
            t_armyId = t_hero.m_ArmyId;
        }
        p_InitBase2(t_tag, null, t_cardType, t_layer, t_armyId);
        p_OnHeroCardInit();
        p_UpdateHero(t_hero, 0);
        return 0;
    }

    /**
     * Hook run after base init and before the first p_UpdateHero; it does nothing here.
     */
    public int p_OnHeroCardInit() {
        return 0;
    }

    /**
     * Hook run first in p_OnDiscard, so overrides still see every sprite before it is discarded.
     */
    public int p_OnHeroCardDiscard() {
        return 0;
    }

    @Override
    public final int p_OnDiscard() {
        p_OnHeroCardDiscard();
        if (m_imgArmyFlag != null) {
            m_imgArmyFlag.p_Discard();
        }
        if (m_heroGroup != null) {
            if (m_soldierTypeImg != null) {
                m_soldierTypeImg.p_Discard();
            }
            if (m_lbSoldierCount != null) {
                m_lbSoldierCount.p_Discard();
            }
            if (m_imgSoldierCountBg != null) {
                m_imgSoldierCountBg.p_Discard();
            }
            if (m_combatGroup != null) {
                m_combatGroup.p_Discard();
            }
            if (m_lbName != null) {
                m_lbName.p_Discard();
            }
            if (m_lbLevel != null) {
                m_lbLevel.p_Discard();
            }
            if (m_imgLv != null) {
                m_imgLv.p_Discard();
            }
            if (m_imgNew != null) {
                m_imgNew.p_Discard();
            }
            if (m_soldierGroup != null) {
                m_soldierGroup.p_Discard();
            }
            if (m_picBgImg != null) {
                m_picBgImg.p_Discard();
            }
            m_heroGroup.p_Discard();
        }
        return 0;
    }

    @Override
    public final int p_OnTransMoveEnd(c_sObject t_obj) {
        if (t_obj.m_id == m_HEROCARD_UIID_LEVELUP_MOVELIGHT && this.m_aniLvupStep == 0) {
            p_PlayFlashAni(1, true);
        } else if (t_obj.m_id == m_HEROCARD_UIID_LEVELUP_MOVELIGHT && this.m_aniLvupStep == 1 && m_aniType == 0) {
            p_PlayFlashAni(-1, true);
        } else if (t_obj.m_id == m_HEROCARD_UIID_LEVELUP_TXT) {
            this.m_imgLvupTxt.p_TransAlpha2(0.0f, 250);
            this.m_imgLvupTxt.p_TransScale2(3.0f, 3.0f, 200);
        }
        return 0;
    }

    @Override
    public final int p_OnTransAlphaEnd(c_sObject t_obj) {
        if (t_obj.m_id == m_HEROCARD_UIID_LEVELUP_BLOCKLIGHT && t_obj.m_color.m_a != 0.0f) {
            p_PlayFlashAni(2, true);
        } else if (t_obj.m_id == m_HEROCARD_UIID_LEVELUP_TXT && t_obj.m_color.m_a == 0.0f) {
            p_PlayFlashAni(-1, true);
        }
        return 0;
    }

    @Override
    public final int p_OnTransScale(float t_scaleX, float t_scaleY, int t_aniTime) {
        p_UpdateSoldierIcon(t_aniTime);
        p_UpdateCombat();
        return 0;
    }

    public int p_OnAfterUpdateHero(c_sHero hero) {
        return 0;
    }

    /**
     * Tags: Rare+5 for a hero with Rare >= 0; 5 for a null hero when m_nullIsUnknown is set; 0
     * otherwise. This differs from the 12 the init methods use.
     */
    public final int p_UpdateHero(c_sHero t_hero, int t_heroId) {
        this.m_hero = t_hero;
        int t_tag = 0;
        if (this.m_hero != null && this.m_hero.m_Rare >= 0) {
            t_tag = this.m_hero.m_Rare + 5;
        } else if (m_nullIsUnknown && this.m_hero == null) {
            t_tag = 5;
        }
        p_SetCardBg(t_tag, 0);
        if (m_heroGroup == null) {
            m_heroGroup = bb_display.g_Display.p_NewGroup(m_contentGroup);
        }
        // The portrait is dropped when there is no hero or the NameId changed, so reloading it is
        // skipped for the same face.
        if (this.m_picBgImg != null && (this.m_hero == null || this.m_hero.m_NameId != this.m_picBgId)) {
            m_heroGroup.p_Remove6(this.m_picBgImg);
            this.m_picBgImg = null;
            this.m_picBgId = -1;
        }
        // The soldier group and its children are removed here, so they are rebuilt on every
        // update.
        if (this.m_soldierGroup != null) {
            if (this.m_soldierTypeImg != null) {
                this.m_soldierGroup.p_Remove6(this.m_soldierTypeImg);
                this.m_soldierTypeImg = null;
            }
            if (this.m_lbSoldierCount != null) {
                this.m_soldierGroup.p_Remove6(this.m_lbSoldierCount);
                this.m_lbSoldierCount = null;
            }
            if (this.m_imgSoldierCountBg != null) {
                this.m_soldierGroup.p_Remove6(this.m_imgSoldierCountBg);
                this.m_imgSoldierCountBg = null;
            }
            m_heroGroup.p_Remove6(this.m_soldierGroup);
            this.m_soldierGroup = null;
        }
        // The combat group is emptied but kept; p_UpdateCombat refills it.
        if (this.m_combatGroup != null) {
            this.m_combatGroup.p_Clear2();
        }
        m_heroGroup.p_Remove6(this.m_lbName);
        this.m_lbName = null;
        m_heroGroup.p_Remove6(this.m_lbLevel);
        this.m_lbLevel = null;
        m_heroGroup.p_Remove6(this.m_imgLv);
        this.m_imgLv = null;
        m_heroGroup.p_Remove6(this.m_imgNew);
        this.m_imgNew = null;
        m_heroGroup.p_Remove6(this.m_imgArmyFlag);
        this.m_imgArmyFlag = null;
        if (this.m_hero == null) {
            // With no hero, the card takes the given id and stays touchable as background id 200,
            // named "cardinfo_<id>" (heroId 17 gives "cardinfo_17"). With no form, a null callback
            // is added.
            this.m_id = t_heroId;
            this.m_cardBgImg.p_SetID(200);
            this.m_cardBgImg.p_SetName("cardinfo_" + String.valueOf(this.m_id));
            this.m_cardBgImg.p_EnableTouch();
            if (m_form != null) {
                this.m_cardBgImg.p_AddCallback(m_form.m_formEvent);
            } else {
                this.m_cardBgImg.p_AddCallback(null);
            }
            p_OnAfterUpdateHero(this.m_hero);
        } else {
            // With a hero, the id comes from the hero and the background is re-centred on the card
            // rectangle before touch is wired.
            this.m_id = this.m_hero.m_Id;
            this.m_cardBgImg.p_SetName("cardinfo_" + String.valueOf(this.m_id));
            this.m_cardBgImg.p_SetID(200);
            this.m_cardBgImg.p_EnableTouch();
            this.m_cardBgImg.p_SetXY(m_cardLeft + (m_width / 2), m_cardTop + (m_height / 2));
            if (m_form != null) {
                this.m_cardBgImg.p_AddCallback(m_form.m_formEvent);
            }
            // The portrait is loaded from "sheetHero/<NameId>.png" only for a positive NameId and
            // only when it was not kept from the last update.
            if (this.m_picBgImg == null && this.m_hero.m_NameId > 0) {
                this.m_picBgImg = bb_display.g_Display.p_NewImage(m_heroGroup, 0, 0, "sheetHero/" + String.valueOf(this.m_hero.m_NameId) + ".png", 0, 0.0f);
                this.m_picBgId = this.m_hero.m_NameId;
            }
            this.m_lbName = bb_display.g_Display.p_NewTextfield(m_heroGroup, 0, 0, GameGlobals.g_game.m_fontLabel, this.m_hero.m_cfg.m_Name, -1, -1, 36);
            this.m_lbName.p_SetReferencePoint(1);
            this.m_lbName.p_SetXY(0, this.m_cardTop + 34);
            this.m_lbName.p_LockScale(1.0f, 1.0f);
            this.m_lbLevel = bb_display.g_Display.p_NewTextfield(m_heroGroup, this.m_cardLeft + 276, this.m_cardTop + 34, GameGlobals.g_game.m_fontLabel, String.valueOf(this.m_hero.m_Level), -1, -1, 36);
            this.m_lbLevel.p_LockScale(1.0f, 1.0f);
            // The level icon sits 24 units left of the level label, at the same height.
            this.m_imgLv = bb_display.g_Display.p_NewImageFromSprite(m_heroGroup, this.m_lbLevel.m_x - 24, this.m_lbLevel.m_y, GameGlobals.g_game.m_gameScene.m_iconRes, 329, 0);
            this.m_imgLv.p_SetReferencePoint(5);
            // The "new" marker appears only when a form supplies its sprite sheet and the hero is
            // flagged new.
            if (m_form != null && this.m_hero.m_IsNew) {
                this.m_imgNew = bb_display.g_Display.p_NewImageFromSprite(m_heroGroup, this.m_cardLeft + 324, this.m_cardTop, m_form.m_imageRes, 305, 0);
                this.m_imgNew.p_SetReferencePoint(4);
            }
            p_SetCardTypeFlag(this.m_hero.m_Rare + 5, this.m_hero.m_ArmyId);
            // The soldier group was cleared above, so it is created here at the card's bottom-left
            // corner, inset by 8. The count background exists only when m_showSoldierCount is set.
            if (this.m_soldierGroup == null) {
                this.m_soldierGroup = bb_display.g_Display.p_NewGroup(m_heroGroup);
                this.m_soldierGroup.p_SetXY(m_cardLeft + 8, m_cardTop + m_height - 8);
                if (this.m_showSoldierCount) {
                    this.m_imgSoldierCountBg = bb_display.g_Display.p_NewImageFromSprite(this.m_soldierGroup, 0, 0, GameGlobals.g_game.m_gameScene.m_baseResource, 417, 3);
                }
            }
            this.m_soldierTypeImg = bb_display.g_Display.p_NewImageFromSprite(this.m_soldierGroup, 0, 0, GameGlobals.g_game.m_gameScene.m_iconRes, 220, 36);
            this.m_soldierTypeImg.p_SetReferencePoint(8);
            if (this.m_showSoldierCount) {
                // The count sits 84 units right of the soldier icon, raised by a third of the
                // icon's height. Its text is "ArmyNum/ArmyMax", such as "30/50".
                this.m_imgSoldierCountBg.p_SetXY(84, -(this.m_soldierTypeImg.m_height / 3));
                this.m_lbSoldierCount = bb_display.g_Display.p_NewTextfield(this.m_soldierGroup, this.m_imgSoldierCountBg.m_x, this.m_imgSoldierCountBg.m_y, GameGlobals.g_game.m_fontLabel, "" + String.valueOf(this.m_hero.m_ArmyNum) + "/" + String.valueOf(this.m_hero.m_ArmyMax), -1, -1, 36);
            }
            // The flag is shown only when flags are enabled, the hero's group id is positive and
            // the group is found. The group's m_index picks the sprite frame.
            if (this.m_showImgArmyFlag && this.m_hero.m_ArmyGroupId > 0) {
                c_sArmyGroup t_group = GameGlobals.g_gamecity.p_FindArmyGroupById(this.m_hero.m_ArmyGroupId);
                if (t_group != null) {
                    this.m_imgArmyFlag = bb_display.g_Display.p_NewImageFromSprite(m_heroGroup, 84, 80, bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_resMgr.m_langRes, 506, t_group.m_index);
                }
            }
            // The combat digits are built first, then the hook runs, then the soldier scale is
            // applied with no animation.
            p_UpdateCombat();
            p_OnAfterUpdateHero(this.m_hero);
            p_UpdateSoldierIcon(0);
        }
        return 0;
    }

    public final int p_UpdateHero2(int t_heroId) {
        // A missing hero leaves the card in its empty state, carrying t_heroId.
        p_UpdateHero(GameGlobals.g_gamecity.m_CardsBag.p_FindHero(t_heroId), t_heroId);
        return 0;
    }

    public final int p_UpdateSoldierIcon(int t_aniTime) {
        // The soldier group scales to 1.5 only when a form is in size mode 2; otherwise it scales
        // to 1.0. The change runs over t_aniTime.
        if (this.m_soldierGroup != null) {
            if (m_form == null || m_form.m_cardSizeMode != 2) {
                this.m_soldierGroup.p_TransScale2(1.0f, 1.0f, t_aniTime);
            } else {
                this.m_soldierGroup.p_TransScale2(1.5f, 1.5f, t_aniTime);
            }
        }
        return 0;
    }

    public final int p_UpdateCombat() {
        // Nothing happens without a hero. In form size mode 2 an existing combat group is hidden.
        // Otherwise the group is created at (left+318, top+392), or cleared and shown if it
        // already exists.
        if (this.m_hero != null) {
            if (m_form == null || m_form.m_cardSizeMode != 2) {
                if (this.m_showCombat && this.m_hero != null) {
                    if (this.m_combatGroup == null) {
                        this.m_combatGroup = bb_display.g_Display.p_NewGroup(this.m_heroGroup);
                        this.m_combatGroup.p_SetXY(this.m_cardLeft + 318, this.m_cardTop + 392);
                    } else {
                        this.m_combatGroup.p_Clear2();
                        this.m_combatGroup.p_Show();
                    }
                    int x = 0;
                    this.m___text = String.valueOf(this.m_hero.p_CalCombatVal(false, false));
                    c_sImage t_img = null;
                    int t_len = this.m___text.length();
                    int i = 0;
                    // digits are laid out from the last one leftwards
                    while (i <= t_len - 1) {
                        // Subtracting 48 turns an ASCII digit into frame 0–9. For 1234, '4' is
                        // drawn at x 0 and each earlier digit is placed to its left, so the number
                        // ends at x 0.
                        int t_num = this.m___text.charAt((t_len - 1) - i) - 48;
                        t_img = bb_display.g_Display.p_NewImageFromSprite(this.m_combatGroup, x, 0, GameGlobals.g_game.m_gameScene.m_baseResource, 236, t_num);
                        t_img.p_SetReferencePoint(6);
                        x -= t_img.m_width;
                        i++;
                    }
                    // The caption goes at the final x, left of the digits. Its "{VAL}" placeholder
                    // is replaced with an empty string, so only the caption text shows.
                    bb_display.g_Display.p_NewTextfield(this.m_combatGroup, x, 0, GameGlobals.g_game.m_fontS, bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI", "CardsBag", "lbHeroCombat", false), "{VAL}", ""), 100, 40, 18).p_SetReferencePoint(6);
                }
            } else if (this.m_combatGroup != null) {
                this.m_combatGroup.p_Hidden();
            }
        }
        return 0;
    }

    public int p_UpdateSoldierCount() {
        // Only the count text is updated in place, with no rebuild. It does nothing with no hero
        // or when the count is hidden.
        if (!(this.m_hero == null || this.m_lbSoldierCount == null)) {
            this.m_lbSoldierCount.p_SetValue(String.valueOf(this.m_hero.m_ArmyNum) + "/" + String.valueOf(this.m_hero.m_ArmyMax));
        }
        return 0;
    }

    public final int p_PlayFlashAni(int t_flashStep, boolean t_showLight) {
        // Step -1 clears the animation: the light group with both lights, and the text image.
        if (t_flashStep == -1) {
            if (this.m_groupLvupLight != null) {
                if (this.m_imgLvupMoveLight != null) {
                    this.m_groupLvupLight.p_Remove6(this.m_imgLvupMoveLight);
                    this.m_imgLvupMoveLight = null;
                }
                if (this.m_imgLvupBlockLight != null) {
                    this.m_groupLvupLight.p_Remove6(this.m_imgLvupBlockLight);
                    this.m_imgLvupBlockLight = null;
                }
                this.m_rootGroup.p_Remove6(this.m_groupLvupLight);
                this.m_groupLvupLight = null;
            }
            this.m_rootGroup.p_Remove6(this.m_imgLvupTxt);
            this.m_imgLvupTxt = null;
        } else if (t_flashStep == 0) {
            // Step 0 starts the animation; light mode plays the "lvup" sound. Calling step -1
            // first clears any earlier run, and m_aniLvupStep is then overwritten with 0 at the
            // end.
            if (t_showLight) {
                GameGlobals.g_mediamgr.p_PlaySnd("lvup", -1, 0);
                this.m_aniType = 1;
            } else {
                this.m_aniType = 0;
            }
            p_PlayFlashAni(-1, true);
            c_sSpriteResource t_imageRes = bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_resMgr.m_cardRes;
            if (this.m_groupLvupLight == null) {
                this.m_groupLvupLight = bb_display.g_Display.p_NewGroup(this.m_rootGroup);
                // The view is centred and shrunk by (width-10)/width. For width 340 the scale is
                // 330/340, giving a view x of -165 and a view width of 330.
                float t_lightScale = ((float) (m_width - 10)) / ((float) m_width);
                this.m_groupLvupLight.p_SetView((int) ((-((float) m_width) * t_lightScale) / 2.0f), (int) ((-((float) m_height) * t_lightScale) / 2.0f), (int) (((float) m_width) * t_lightScale), (int) (((float) m_height) * t_lightScale));
                this.m_imgLvupMoveLight = bb_display.g_Display.p_NewImageFromSprite(this.m_groupLvupLight, 0, 0, t_imageRes, 304, 2);
                // The move light is scaled to the card width.
                float t_scal = ((float) m_width) / ((float) this.m_imgLvupMoveLight.m_width);
                this.m_imgLvupMoveLight.p_SetScaleXY(t_scal, t_scal);
                // start just above the card
                this.m_imgLvupMoveLight.p_TransMove2(0, (int) ((-m_height / 2) - (((float) this.m_imgLvupMoveLight.m_height) * t_scal / 2.0f)), 0, true);
                // The id and callback let its move-end drive the later steps.
                this.m_imgLvupMoveLight.p_SetID(this.m_HEROCARD_UIID_LEVELUP_MOVELIGHT);
                this.m_imgLvupMoveLight.p_AddCallback(this);
                if (t_showLight) {
                    // The block light is stretched to fill the card and made transparent at once,
                    // ready for its step-1 fade-in.
                    this.m_imgLvupBlockLight = bb_display.g_Display.p_NewImageFromSprite(this.m_groupLvupLight, 0, 0, t_imageRes, 304, 1);
                    float t_scalX = ((float) m_width) / ((float) this.m_imgLvupBlockLight.m_width);
                    float t_scalY = ((float) m_height) / ((float) this.m_imgLvupBlockLight.m_height);
                    this.m_imgLvupBlockLight.p_SetScaleXY(t_scalX, t_scalY);
                    this.m_imgLvupBlockLight.p_TransAlpha2(0.0f, 0);
                    this.m_imgLvupBlockLight.p_SetID(this.m_HEROCARD_UIID_LEVELUP_BLOCKLIGHT);
                    this.m_imgLvupBlockLight.p_AddCallback(this);
                }
            }
            if (t_showLight && this.m_imgLvupTxt == null) {
                // The text starts invisible at scale 1 on the root group, so the light group's
                // view does not clip it.
                this.m_imgLvupTxt = bb_display.g_Display.p_NewImageFromSprite(this.m_rootGroup, 0, 0, t_imageRes, 304, 0);
                this.m_imgLvupTxt.p_TransScale2(1.0f, 1.0f, 0);
                this.m_imgLvupTxt.p_TransAlpha2(0.0f, 0);
                this.m_imgLvupTxt.p_SetID(this.m_HEROCARD_UIID_LEVELUP_TXT);
                this.m_imgLvupTxt.p_AddCallback(this);
            }
            // sweep down past the bottom of the card
            float t_scal2 = ((float) m_width) / ((float) this.m_imgLvupMoveLight.m_width);
            // This 160 ms move's end starts step 1 through p_OnTransMoveEnd.
            this.m_imgLvupMoveLight.p_TransMove2(0, (int) ((m_height / 2) + (((float) this.m_imgLvupMoveLight.m_height) * t_scal2 / 2.0f)), 160, true);
        } else if (t_flashStep == 1) {
            // Step 1: the light returns to the top inner edge while fading out. The block fades
            // in, and the end of that fade starts step 2. The text fades in, grows to 2x and rises
            // half a card height over 500 ms.
            if (this.m_imgLvupMoveLight != null) {
                float t_scal22 = ((float) m_width) / ((float) this.m_imgLvupMoveLight.m_width);
                this.m_imgLvupMoveLight.p_TransMove2(0, (int) ((-m_height / 2) + ((((float) this.m_imgLvupMoveLight.m_height) * t_scal22) / 2.0f)), 160, true);
                this.m_imgLvupMoveLight.p_TransAlpha2(0.0f, 160);
            }
            if (this.m_imgLvupBlockLight != null) {
                this.m_imgLvupBlockLight.p_TransAlpha2(1.0f, 160);
            }
            if (this.m_imgLvupTxt != null) {
                this.m_imgLvupTxt.p_TransAlpha2(1.0f, 300);
                this.m_imgLvupTxt.p_TransScale2(2.0f, 2.0f, 330);
                this.m_imgLvupTxt.p_TransMove2(0, -(m_height / 2), 500, true);
            }
        } else if (t_flashStep == 2 && this.m_imgLvupBlockLight != null) {
            // Step 2 fades the block light out over 240 ms.
            this.m_imgLvupBlockLight.p_TransAlpha2(0.0f, 240);
        }
        this.m_aniLvupStep = t_flashStep;
        return 0;
    }
}
