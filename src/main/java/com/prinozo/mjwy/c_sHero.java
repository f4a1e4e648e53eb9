/*
 * Models one hero held in the player's bag: its stats scale with level from the hero config, its
 * skill bonuses are summed into one aggregate, and it carries army-rate and weapon bonuses,
 * stamina (EP), experience and draft cost. Data comes in through p_BaseInfo, p_BaseInfoByEffect or
 * p_UpdateByJsonArray. Each of these then calls p_AddonUpdate to recompute stats from config, and
 * then p_OnSkillUpdate to rebuild m_totalSkillCfg, which getters such as p_AddonHP and
 * p_CalCombatVal read. Nearly every calculation reads the shared GameGlobals config, city and
 * network objects, so those must be set up first. p_Discard nulls m_totalSkillCfg; p_CalCombatVal
 * checks for that null, but the p_Addon getters do not.
 */
package com.prinozo.mjwy;

class c_sHero extends c_sBagUnit {
    c_sHeroCfg m_cfg = null;
    /**
     * Holds the summed HP, ATK, INTL and attack speed of all equipped skills; p_OnSkillUpdate
     * replaces it with a fresh object rather than editing it.
     */
    c_sSkillLvCfg m_totalSkillCfg = new c_sSkillLvCfg().m_sSkillLvCfg_new();
    c_sArmyCfg m_armycfg = null;
    c_sUnitAttribute m_Attribute = null;
    int m_HP = 0;
    int m_ATK = 0;
    int m_INTL = 0;
    int m_ArmyId = 0;
    int m_NameId = 0;
    int m_Level = 0;
    /**
     * Extra points sent by the server; p_AddonUpdate adds them on top of the level-scaled config
     * stats.
     */
    int m__AddonHP = 0;
    int m__AddonATK = 0;
    int m__AddonINTL = 0;
    /**
     * Six skill slots, kept index-aligned with m_SkillsLevel and m_SkillsEXP; a skill id of 0
     * marks an empty slot.
     */
    int[] m_Skills = {0, 0, 0, 0, 0, 0};
    int[] m_SkillsLevel = {0, 0, 0, 0, 0, 0};
    int m_Rare = 0;
    int m_ArmyNum = 0;
    c_sHeroRareCfg m_rarecfg = null;
    /**
     * Stat values computed with the rarity's level-up and creation arguments; p_CanStrengthen
     * treats m_HP minus m_HPbase as the points already strengthened.
     */
    int m_HPbase = 0;
    int m_ATKbase = 0;
    int m_INTLbase = 0;
    int m_SkillSlotCnt = 0;
    int m__BRK = 0;
    int m_ArmyMax = 0;
    int m_ArmyGroupId = 0;
    int[] m_SkillsEXP = {0, 0, 0, 0, 0, 0};
    int m_EXP = 0;
    /**
     * Server hour of the last JSON update; p_GetEP counts EP recovery from this hour.
     */
    int m_UpdateSHour = 0;
    int m_EP = 0;
    /**
     * Once set, p_UpdateByJsonArray stops reporting level-ups to the task manager; nothing in this
     * class clears it.
     */
    boolean m_IsLevelup = false;
    int m_UpdateTick = 0;

    /**
     * Chained-constructor idiom: returns this, so callers write new c_sHero().m_sHero_new().
     */
    public final c_sHero m_sHero_new() {
        super.m_sBagUnit_new();
        this.m_UnitType = 0;
        return this;
    }

    /**
     * Skill HP, plus ten HP per army-rate point when asked; e.g. skill HP 50 and rate 3 give 80,
     * the same weighting p_CalCombatVal uses.
     */
    public final int p_AddonHP(boolean withArmyRate) {
        int hp = this.m_totalSkillCfg.m_HP;
        if (withArmyRate) {
            hp += p_ArmyRate() * 10;
        }
        return hp;
    }

    /**
     * Unlike HP, army rate adds to ATK one for one.
     */
    public final int p_AddonATK(boolean withArmyRate) {
        int atk = this.m_totalSkillCfg.m_ATK;
        if (withArmyRate) {
            atk += p_ArmyRate();
        }
        return atk;
    }

    public final int p_AddonINTL(boolean withArmyRate) {
        int intl = this.m_totalSkillCfg.m_INTL;
        if (withArmyRate) {
            intl += p_ArmyRate();
        }
        return intl;
    }

    @Override
    public final int p_Discard() {
        this.m_cfg = null;
        this.m_totalSkillCfg = null;
        this.m_armycfg = null;
        if (this.m_Attribute != null) {
            this.m_Attribute.p_Discard();
            this.m_Attribute = null;
        }
        return 0;
    }

    /**
     * m_Level is set before p_AddonUpdate because the stats scale with level; m_ArmyMax is read
     * from m_cfg, so nameId must have a hero config.
     */
    public final int p_BaseInfo(int id, int nameId, int level, int armyNum) {
        this.m_Id = id;
        this.m_NameId = nameId;
        this.m_cfg = GameGlobals.g_gameconfig.p_GetHeroCfg(this.m_NameId);
        this.m_ArmyGroupId = 0;
        this.m_Level = level;
        this.m_ArmyGroupId = 0;
        this.m_EP = GameGlobals.g_gameconfig.m_HeroEPToplimit;
        this.m_ArmyMax = this.m_cfg.m_ArmyMax;
        this.m_ArmyNum = armyNum;
        this.m_EXP = 0;
        // Stats are recomputed before the skill totals are rebuilt; both must run after the
        // identity fields change.
        p_AddonUpdate(false);
        p_OnSkillUpdate(0);
        this.m_UpdateTick = NativeTime.GetTickCount();
        return 0;
    }

    /**
     * Expects exactly [id, nameId]; with any other length it returns false and leaves the hero
     * untouched.
     */
    public final boolean p_BaseInfoByEffect(c_JSONArray array) {
        if (array.m_values.p_Count() != 2) {
            return false;
        }
        this.m_Id = array.m_values.p_Get2(0).p_ToInt();
        this.m_NameId = array.m_values.p_Get2(1).p_ToInt();
        this.m_cfg = GameGlobals.g_gameconfig.p_GetHeroCfg(this.m_NameId);
        // These lookups use the m_Rare and m_ArmyId already held; p_AddonUpdate below replaces
        // both from the hero config.
        this.m_rarecfg = GameGlobals.g_gameconfig.p_GetHeroRareCfg(this.m_Rare);
        this.m_armycfg = GameGlobals.g_gameconfig.p_GetArmyCfg(this.m_ArmyId);
        this.m_ArmyGroupId = 0;
        this.m_Level = 1;
        this.m_EP = GameGlobals.g_gameconfig.m_HeroEPToplimit;
        this.m_ArmyNum = 0;
        this.m_ArmyMax = this.m_cfg.m_ArmyMax;
        this.m_EXP = 0;
        p_AddonUpdate(false);
        p_OnSkillUpdate(0);
        this.m_UpdateTick = NativeTime.GetTickCount();
        return true;
    }

    public final int p_BaseBRK() {
        return this.m_rarecfg.m_BRK;
    }

    /**
     * Experience is paid per full hour plus a quarter share for each completed 15 minutes. For
     * example, 135 minutes with m_Exp 40 gives 2 hours and 1 quarter, so 80 + 10 = 90; a VIP rate
     * of 20 raises that to 108, which is then multiplied by the practice rate.
     */
    public final int p_CalcPracticeExp(int minutes, c_sPracticeCfg practiceCfg, int practiceKind, int vipLevel) {
        int hours = minutes / 60;
        int restMinutes = minutes - (hours * 60);
        // number of completed quarter hours in the remaining minutes
        int quarters = 0;
        if (restMinutes >= 15 && restMinutes < 30) {
            quarters = 1;
        } else if (restMinutes >= 30 && restMinutes < 45) {
            quarters = 2;
        } else if (restMinutes >= 45 && restMinutes < 60) {
            quarters = 3;
        }
        // Only the error is reported here; the rarity config plays no part in the calculation
        // below.
        if (GameGlobals.g_gameconfig.p_GetHeroRareCfg(this.m_Rare) == null) {
            bb_std_lang.error("not found rareCfg, Rare:" + String.valueOf(this.m_Rare) + " heroId:" + String.valueOf(this.m_Id));
        }
        int exp = (hours * practiceCfg.m_Exp) + 0;
        if (quarters > 0) {
            exp += (quarters * practiceCfg.m_Exp) / 4;
        }
        GameGlobals.g_WriteLog("CalcPracticeExp:" + String.valueOf(exp) + " _vip:" + String.valueOf(vipLevel));
        // vipLevel indexes m_Practice_Exp_Plus directly, so it must lie within that table.
        int vipRate = GameGlobals.g_gameconfig.m_Practice_Exp_Plus[vipLevel];
        if (vipRate > 0) {
            int boostedExp = exp + ((exp * vipRate) / 100);
            GameGlobals.g_WriteLog("\t\tVIP:" + String.valueOf(vipLevel) + " lastexp:" + String.valueOf(boostedExp) + "  vipRate:" + String.valueOf(vipRate));
            exp = boostedExp;
        }
        // The city's practice-kind rate is a whole multiplier applied last, after the VIP bonus.
        return GameGlobals.g_gamecity.p_PracticeRate(practiceKind) * exp;
    }

    public final int p_GetBRK() {
        return GameGlobals.g_gamecity.p_BrkEvtFix(this.m__BRK, this);
    }

    public final int p_GetEP() {
        // Server hours wrap daily, so 24 is added until the difference is not negative. For
        // example, if EP was stored at hour 22 and it is now hour 3, then -19 becomes 5 hours of
        // recovery, capped at p_GetEPMax.
        int hourDiff = GameGlobals.g_gamenet.m_sHour - this.m_UpdateSHour;
        while (true) {
            int hours = hourDiff;
            if (hours >= 0) {
                int ep = this.m_EP + (GameGlobals.g_gamecity.p_EPRecoverRate() * hours);
                int epMax = p_GetEPMax();
                return ep > epMax ? epMax : ep;
            }
            hourDiff = hours + 24;
        }
    }

    public final int p_GetEPMax() {
        return GameGlobals.g_gameconfig.m_HeroEPToplimit;
    }

    /**
     * The result is hp / 7 + atk + intl, scaled by a per-army factor over 1000 and rounded. For
     * example, hp 700, atk 50 and intl 30 give 100 + 50 + 30 = 180; with a factor of 1000.0, 180.5
     * truncates to 180.
     */
    public final int p_CalCombatVal(boolean withArmyRate, boolean withWeapons) {
        int hp = this.m_HP;
        int atk = this.m_ATK;
        int intl = this.m_INTL;
        if (this.m_totalSkillCfg != null) {
            hp += this.m_totalSkillCfg.m_HP;
            atk += this.m_totalSkillCfg.m_ATK;
            intl += this.m_totalSkillCfg.m_INTL;
        }
        if (withArmyRate) {
            int armyRate = p_ArmyRate();
            hp += armyRate * 10;
            atk += armyRate;
            intl += armyRate;
        }
        if (withWeapons) {
            // Every configured weapon is visited; the game property "Weapon<id>" holds the owned
            // level, and 0 means no bonus from that weapon.
            c_ValueEnumerator27 enumerator = GameGlobals.g_gameconfig.m_weaponMap.p_Values().p_ObjectEnumerator();
            while (true) {
                int curAtk = atk;
                int curHp = hp;
                int curIntl = intl;
                if (!enumerator.p_HasNext()) {
                    intl = curIntl;
                    atk = curAtk;
                    hp = curHp;
                    break;
                } else {
                    c_sWeaponCfg weaponCfg = enumerator.p_NextObject();
                    int weaponLevel = GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("Weapon" + String.valueOf(weaponCfg.m_Id));
                    if (weaponLevel != 0) {
                        c_sWeaponLevelCfg levelCfg = weaponCfg.m_weaponLvMap.p_Get2(weaponLevel);
                        if (levelCfg == null) {
                            bb_std_lang.error("sWeaponLevelCfg not exists");
                        }
                        curHp += levelCfg.m_HP;
                        curAtk += levelCfg.m_ATK;
                        curIntl += levelCfg.m_INL;
                    }
                    atk = curAtk;
                    hp = curHp;
                    intl = curIntl;
                }
            }
        }
        int combat = (hp / 7) + atk + intl;
        // Indexed by m_ArmyId - 101, so m_ArmyId must be within 101..110.
        float[] armyFactors = {1011.969f, 0.0f, 1076.384f, 0.0f, 1000.0f, 0.0f, 1101.629f, 0.0f, 1072.289f, 0.0f};
        // Adding 0.5 before the int cast rounds positive values to nearest.
        return (int) (((combat * armyFactors[this.m_ArmyId - 101]) / 1000.0f) + 0.5f);
    }

    /**
     * The rate is 0 unless the city exists and this hero is in its cards bag. It then combines the
     * "Army<id>Rate" property with the guild's bonus for this army, and the guild bonus counts
     * only when GuildId is non-zero.
     */
    public final int p_ArmyRate() {
        int rate = 0;
        if (GameGlobals.g_gamecity != null && GameGlobals.g_gamecity.m_CardsBag.p_FindHero(this.m_Id) != null) {
            rate = GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("Army" + String.valueOf(this.m_ArmyId) + "Rate");
            if (GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("GuildId") != 0) {
                if (this.m_ArmyId == 101) {
                    rate += GameGlobals.g_gamecity.m_GuildBaseInfo.m_Army101Rate;
                } else if (this.m_ArmyId == 102) {
                    rate += GameGlobals.g_gamecity.m_GuildBaseInfo.m_Army102Rate;
                } else if (this.m_ArmyId == 103) {
                    rate += GameGlobals.g_gamecity.m_GuildBaseInfo.m_Army103Rate;
                } else if (this.m_ArmyId == 104) {
                    rate += GameGlobals.g_gamecity.m_GuildBaseInfo.m_Army104Rate;
                } else if (this.m_ArmyId == 105) {
                    rate += GameGlobals.g_gamecity.m_GuildBaseInfo.m_Army105Rate;
                } else if (this.m_ArmyId == 106) {
                    rate += GameGlobals.g_gamecity.m_GuildBaseInfo.m_Army106Rate;
                } else if (this.m_ArmyId == 107) {
                    rate += GameGlobals.g_gamecity.m_GuildBaseInfo.m_Army107Rate;
                } else if (this.m_ArmyId == 108) {
                    rate += GameGlobals.g_gamecity.m_GuildBaseInfo.m_Army108Rate;
                } else if (this.m_ArmyId == 109) {
                    rate += GameGlobals.g_gamecity.m_GuildBaseInfo.m_Army109Rate;
                } else if (this.m_ArmyId == 110) {
                    rate += GameGlobals.g_gamecity.m_GuildBaseInfo.m_Army110Rate;
                }
            }
        }
        return rate;
    }

    /**
     * With no name id and no config, this builds a stand-alone config whose faction is random
     * unless neutral is set, and the stats stay untouched. Otherwise the stats are rebuilt from
     * the hero config at the current level, with the server addons added.
     */
    public final int p_AddonUpdate(boolean neutral) {
        if (this.m_NameId == 0 && this.m_cfg == null) {
            this.m_cfg = new c_sHeroCfg().m_sHeroCfg_new();
            this.m_cfg.m_Id = this.m_NameId;
            if (!neutral) {
                // The random value in 0..3 is truncated to pick one of the three faction ids.
                this.m_cfg.m_FactionId = new int[]{100, 200, 300}[(int) bb_random.g_Rnd2(0.0f, 3.0f)];
            } else {
                this.m_cfg.m_FactionId = 0;
            }
        } else {
            this.m_cfg = GameGlobals.g_gameconfig.p_GetHeroCfg(this.m_NameId);
            if (this.m_cfg == null) {
                bb_std_lang.error("not found herocfg: " + String.valueOf(this.m_NameId));
            }
            this.m_HP = this.m__AddonHP + GameGlobals.g_gameconfig.p_GetHeroPropertyVal(this.m_cfg.m_HP, this.m_Level);
            this.m_ATK = this.m__AddonATK + GameGlobals.g_gameconfig.p_GetHeroPropertyVal(this.m_cfg.m_ATK, this.m_Level);
            this.m_INTL = this.m__AddonINTL + GameGlobals.g_gameconfig.p_GetHeroPropertyVal(this.m_cfg.m_INTL, this.m_Level);
            this.m_rarecfg = GameGlobals.g_gameconfig.p_GetHeroRareCfg(this.m_cfg.m_Rare);
            // The army config is looked up with the m_ArmyId held before it is refreshed from the
            // hero config a few lines below.
            this.m_armycfg = GameGlobals.g_gameconfig.p_GetArmyCfg(this.m_ArmyId);
            int levelUpArg = 0;
            int createArg = 0;
            // A missing rarity config is only logged; the base values are then computed with both
            // arguments at 0.
            if (this.m_rarecfg != null) {
                levelUpArg = this.m_rarecfg.m_LevelUpArg;
                createArg = this.m_rarecfg.m_CreateArg;
            } else {
                GameGlobals.g_WriteLog("not found rarecfg: " + String.valueOf(this.m_Rare));
            }
            this.m_HPbase = GameGlobals.g_gameconfig.p_GetHeroBaseVal(this.m_cfg.m_HP, this.m_Level, levelUpArg, createArg);
            this.m_ATKbase = GameGlobals.g_gameconfig.p_GetHeroBaseVal(this.m_cfg.m_ATK, this.m_Level, levelUpArg, createArg);
            this.m_INTLbase = GameGlobals.g_gameconfig.p_GetHeroBaseVal(this.m_cfg.m_INTL, this.m_Level, levelUpArg, createArg);
            this.m_Rare = this.m_cfg.m_Rare;
            this.m_ArmyId = this.m_cfg.m_ArmyId;
            this.m_SkillSlotCnt = this.m_Rare;
            // If the rarity config is missing, the previous BRK value is kept.
            this.m__BRK = this.m_rarecfg != null ? this.m_rarecfg.m_BRK : this.m__BRK;
        }
        return 0;
    }

    /**
     * Spends experience level by level. For example, at level 5 with 250 EXP, needing 100 then
     * 120, the hero reaches level 6 with 150 and then level 7 with 30. At the last level of
     * m_HeroExpTable, EXP is clamped to that level's requirement. Each gained level is reported to
     * the task manager, and stats are recomputed at the end.
     */
    public final int p_FixLevelByExp() {
        while (true) {
            int levelExp = GameGlobals.g_gameconfig.p_GetHeroExp(this.m_Level, this.m_Rare);
            if (this.m_EXP < levelExp) {
                break;
            } else if (this.m_Level >= bb_std_lang.length(GameGlobals.g_gameconfig.m_HeroExpTable)) {
                this.m_EXP = levelExp;
                break;
            } else {
                this.m_Level++;
                this.m_EXP -= levelExp;
                this.m_IsLevelup = true;
                GameGlobals.g_gamecity.m_TaskMgr.p_OnHeroLevelUp(this.m_Id, this.m_Level);
            }
        }
        p_AddonUpdate(false);
        return 0;
    }

    /**
     * Sums from a new object each time, so repeated calls never count a skill twice; empty slots
     * and skills without a config are skipped.
     */
    public final int p_OnSkillUpdate(int i) {
        c_sSkillLvCfg total = new c_sSkillLvCfg().m_sSkillLvCfg_new();
        for (int slot = 0; slot <= 5; slot++) {
            if (this.m_Skills[slot] != 0) {
                c_sSkillLvCfg skillCfg = GameGlobals.g_gameconfig.p_GetSkillCfg(this.m_Skills[slot], this.m_SkillsLevel[slot]);
                if (skillCfg != null) {
                    total.m_HP += skillCfg.m_HP;
                    total.m_ATK += skillCfg.m_ATK;
                    total.m_INTL += skillCfg.m_INTL;
                    total.m_AttackSpeed += skillCfg.m_AttackSpeed;
                }
            }
        }
        this.m_totalSkillCfg = null;
        this.m_totalSkillCfg = total;
        return 0;
    }

    public final int p_StrengthATKMax(boolean checkTotal) {
        return 0;
    }

    public final int p_StrengthHPMax(boolean checkTotal) {
        return 0;
    }

    public final int p_StrengthINTLMax(boolean checkTotal) {
        return 0;
    }

    /**
     * Food and BP each cost DraftArg * Level * Draft_Arg / 10000 per unit, with integer division.
     * For example, 50 * 10 * 300 / 10000 = 15, so count 4 gives 60 of each. When count is 0 or
     * less, nothing is drafted and both costs are 0.
     */
    public final int p_CalDraftPrice(int count, c_sResource resource, int reserved1, int reserved2) {
        int totalBP = 0;
        int totalFood = 0;
        int drafted = 0;
        while (drafted < count) {
            totalFood += ((this.m_rarecfg.m_DraftArg * this.m_Level) * GameGlobals.g_gameconfig.m_Draft_Arg) / 10000;
            totalBP += ((this.m_rarecfg.m_DraftArg * this.m_Level) * GameGlobals.g_gameconfig.m_Draft_Arg) / 10000;
            drafted++;
        }
        resource.m_Food = ((((this.m_rarecfg.m_DraftArg * this.m_Level) * GameGlobals.g_gameconfig.m_Draft_Arg) / 10000) * drafted) + 0;
        resource.m_BP = (((this.m_rarecfg.m_DraftArg * this.m_Level) * GameGlobals.g_gameconfig.m_Draft_Arg) / 10000) * drafted;
        // Any real draft costs at least 1 of each, even when the per-unit cost rounds down to 0.
        if (drafted > 0 && resource.m_BP < 1) {
            resource.m_BP = 1;
        }
        if (drafted > 0 && resource.m_Food < 1) {
            resource.m_Food = 1;
        }
        return drafted;
    }

    /**
     * The strengthened points are the stat minus its base value, with HP compared in whole tens.
     * The result is true when some stat is below its cap and, if checkTotal is set, the total
     * points (HP divided by 10) are at least 5 below the combined cap. For example, caps of
     * 200/20/20 against 150/20/20 give 15 + 20 + 20 = 55 ≤ 55, so the result is true.
     */
    public final boolean p_CanStrengthen(boolean checkTotal) {
        int hpMax = p_StrengthHPMax(checkTotal);
        int atkMax = p_StrengthATKMax(checkTotal);
        int intlMax = p_StrengthINTLMax(checkTotal);
        int hpAddon = this.m_HP - this.m_HPbase;
        int atkAddon = this.m_ATK - this.m_ATKbase;
        int intlAddon = this.m_INTL - this.m_INTLbase;
        GameGlobals.g_WriteLog("hero.CanStrengthen addonMaxPt, hp:" + String.valueOf(hpMax) + " atk:" + String.valueOf(intlMax) + " intl:" + String.valueOf(intlMax));
        return (hpAddon < (hpMax / 10) * 10 || atkAddon < atkMax || intlAddon < intlMax)
                && (!checkTotal || ((hpAddon / 10) + atkAddon) + intlAddon <= ((hpMax / 10) + atkMax) + intlMax - 5);
    }

    @Override
    public final boolean p_UpdateByJsonArray(c_JSONArray array) {
        // The layout is: id, army group, name id, level, EP, three addons, army number, army max,
        // then six (skill, level, exp) triples, then EXP, for 29 items in all.
        if (array.m_values.p_Count() != 29) {
            return false;
        }
        this.m_Id = array.m_values.p_Get2(0).p_ToInt();
        this.m_ArmyGroupId = array.m_values.p_Get2(1).p_ToInt();
        this.m_NameId = array.m_values.p_Get2(2).p_ToInt();
        int oldLevel = this.m_Level;
        this.m_Level = array.m_values.p_Get2(3).p_ToInt();
        this.m_EP = array.m_values.p_Get2(4).p_ToInt();
        this.m__AddonHP = array.m_values.p_Get2(5).p_ToInt();
        this.m__AddonATK = array.m_values.p_Get2(6).p_ToInt();
        this.m__AddonINTL = array.m_values.p_Get2(7).p_ToInt();
        this.m_ArmyNum = array.m_values.p_Get2(8).p_ToInt();
        this.m_ArmyMax = array.m_values.p_Get2(9).p_ToInt();
        for (int slot = 0; slot <= 5; slot++) {
            // Slot 0 reads items 10 to 12 and slot 5 reads items 25 to 27.
            this.m_Skills[slot] = array.m_values.p_Get2((slot * 3) + 9 + 1).p_ToInt();
            this.m_SkillsLevel[slot] = array.m_values.p_Get2((slot * 3) + 9 + 2).p_ToInt();
            this.m_SkillsEXP[slot] = array.m_values.p_Get2((slot * 3) + 9 + 3).p_ToInt();
        }
        this.m_EXP = array.m_values.p_Get2(28).p_ToInt();
        // A level-up is reported only when rising from a known non-zero level and not already
        // reported.
        if (!this.m_IsLevelup && this.m_Level > oldLevel && oldLevel > 0) {
            GameGlobals.g_gamecity.m_TaskMgr.p_OnHeroLevelUp(this.m_Id, this.m_Level);
            this.m_IsLevelup = true;
        }
        p_AddonUpdate(false);
        p_OnSkillUpdate(0);
        this.m_UpdateTick = NativeTime.GetTickCount();
        // EP recovery in p_GetEP counts from this server hour.
        this.m_UpdateSHour = GameGlobals.g_gamenet.m_sHour;
        return true;
    }
}
