/*
 * Builds and holds one camp's side of a battle: its camp settings, a list of slots made from
 * battle armies, an optional boss unit, and a queue of log entries. The constructors run p_Init7
 * first, then p_SetBoss, then p_SetHeros, because the boss slot id and the automatic slot ids both
 * depend on the camp that p_Init7 sets. Each slot added through p_AddSlot2 or p_SetHeros also adds
 * its army's m_ArmyNum to the side's total. The two log-mode methods empty the queue and set
 * m_AddArmyType to 1 or 2.
 */
package com.prinozo.mjwy;

class c_sSide extends c_sISide{
    c_sUnitAttribute m_bossAttrib;
    int m_GlobalCD;
    /**
     * Base for automatic slot ids. It starts at 1, and p_Init7 raises it to 11 for camp 2, so the
     * two camps' ids fall in different ranges.
     */
    int m_SlotIndexOffset;

    c_sSide() {
        this.m_bossAttrib = null;
        this.m_GlobalCD = 0;
        this.m_SlotIndexOffset = 1;
    }

    public final c_sSide m_sSide_new(int camp, int attributeRate, int damageRate, int characterId, String characterName) {
        super.m_sISide_new();
        this.p_Init7(camp, attributeRate, damageRate, characterId, characterName);
        return this;
    }

    /**
     * No army list is passed, so p_SetHeros adds no slots here and the side ends up with only the
     * boss slot.
     */
    public final c_sSide m_sSide_new2(int camp, int heroCount, c_sBattleArmy bossArmy, int attributeRate, int damageRate, int characterId, String characterName) {
        super.m_sISide_new();
        this.p_Init7(camp, attributeRate, damageRate, characterId, characterName);
        this.p_SetBoss(bossArmy);
        this.p_SetHeros(heroCount, null, false);
        return this;
    }

    public final c_sSide m_sSide_new3(int camp, c_List121 heroArmies, c_sBattleArmy bossArmy, int attributeRate, int damageRate, boolean slotFlag, int characterId, String characterName) {
        super.m_sISide_new();
        this.p_Init7(camp, attributeRate, damageRate, characterId, characterName);
        this.p_SetBoss(bossArmy);
        this.p_SetHeros(heroArmies.p_Count(), heroArmies, slotFlag);
        return this;
    }

    /**
     * Runs only the base initialisation. Camp and rates keep their defaults and m_SlotIndexOffset
     * stays 1.
     */
    public final c_sSide m_sSide_new4() {
        super.m_sISide_new();
        return this;
    }

    /**
     * Appends the slot first, so a negative gId yields an id from the count that already includes
     * this slot. For example, with the boss slot already present, the first hero gets 2 + 1 - 1 =
     * 2 on camp 1 and 2 + 11 - 1 = 12 on camp 2.
     */
    public final c_sSlot p_AddSlot(c_sSlot slot, int gId) {
        this.m_Slots.p_AddLast10(slot);
        if (gId >= 0) {
            slot.m_GId = gId;
        } else {
            // no explicit id: number slots after the camp's offset
            slot.m_GId = this.m_Slots.p_Count() + this.m_SlotIndexOffset - 1;
        }
        return null;
    }

    /**
     * Creates a slot for the army, overwrites its cooldown, speeds, range and boss flag with the
     * arguments, and registers it under gId.
     */
    public final c_sSlot p_AddSlot2(c_sBattleArmy army, int gId, int cd, int attackSpeed, int moveSpeed, int attackRange, boolean isBoss) {
        c_sSlot slot = new c_sSlot().m_sSlot_new2(this, army, false);
        slot.m_Attribute.m_CD = cd;
        slot.m_Attribute.m_AttackSpeed = attackSpeed;
        slot.m_Attribute.m_MoveSpeed = moveSpeed;
        slot.m_Attribute.m_AttackRange = attackRange;
        slot.m_Attribute.m_IsBoss = isBoss;
        this.p_AddSlot(slot, gId);
        this.m_ArmyNum += army.m_ArmyNum;
        return slot;
    }

    /**
     * Releases the boss attribute before the base discard runs, and replaces the dead counters
     * with the shared empty array.
     */
    @Override
    public final int p_Discard() {
        if (this.m_bossAttrib != null) {
            this.m_bossAttrib.p_Discard();
            this.m_bossAttrib = null;
        }
        this.m_DeadNum = bb_std_lang.emptyIntArray;
        super.p_Discard();
        return 0;
    }

    /**
     * Must run before p_SetBoss and p_SetHeros, because both read m_Camp and the slot offset set
     * here.
     */
    public final int p_Init7(int camp, int attributeRate, int damageRate, int characterId, String characterName) {
        this.m_Camp = camp;
        this.m_AttributeRate = attributeRate;
        this.m_DamageRate = damageRate;
        this.m_CharacterId = characterId;
        this.m_CharacterName = characterName;
        if (this.m_Camp == 2) {
            this.m_SlotIndexOffset = 11;
        }
        return 0;
    }

    public final int p_PushLog(String[] entries) {
        this.m_ArmyQueue.p_Enqueue(entries);
        return 0;
    }

    public final int p_PushLog2(int code, int param1, int param2, int param3) {
        this.m_ArmyQueue.p_Enqueue2(code, param1, param2, param3);
        return 0;
    }

    /**
     * The boss gets its own unit plus a regular slot whose id is (camp + 1) * 10000, for example
     * 30000 for camp 2. The loop then scans the slots for that id and links the first match to
     * m_Boss.
     */
    public final int p_SetBoss(c_sBattleArmy army) {
        this.m_bossAttrib = new c_sUnitAttribute().m_sUnitAttribute_new(army, true, 0, false);
        this.m_Boss = new c_sUnit().m_sUnit_new2(this, this.m_bossAttrib, -1, 0);
        this.p_AddSlot2(army, (this.m_Camp + 1) * 10000, 0, 0, 0, 0, true);
        int found = 0;
        c_Enumerator9 enumerator = this.m_Slots.p_ObjectEnumerator();
        // A continue inside a do-while jumps to the condition, so the loop ends right after the
        // first match. If nothing matches, it ends when the enumerator runs out.
        do {
            if (!enumerator.p_HasNext()) {
                return 0;
            }
            c_sSlot slot = enumerator.p_NextObject();
            if (slot.m_GId != (this.m_Camp + 1) * 10000) continue;
            found = 1;
            this.m_Boss.m_Slot = slot;
            continue;
        } while (found == 0);
        return 0;
    }

    /**
     * Builds the boss army from the hero config instead of receiving one, then overrides its
     * attributes with the seven given values. armySuppress must hold at least five entries, which
     * are stored under keys 101 to 109 in steps of two.
     */
    public final int p_SetBoss2(int heroId, int heroLevel, int attr1, int attr2, int attr3, int attr4, int attr5, int attr6, int attr7, int[] armySuppress) {
        //Get the basic configuration of heroes based on the passed in hero ID
        c_sHeroCfg heroCfg = GameGlobals.g_gameconfig.p_GetHeroCfg(heroId);
        if (heroCfg == null) {
            bb_std_lang.error("SetBoss Error :: not found hid:" + String.valueOf(heroId));
        }
        c_sBattleArmy army = new c_sBattleArmy().m_sBattleArmy_new4();
        army.m_HeroId = heroId;
        army.m_HeroLevel = heroLevel;
        army.m_ArmyId = heroCfg.m_ArmyId;
        this.m_bossAttrib = new c_sUnitAttribute().m_sUnitAttribute_new(army, true, 0, false);
        this.m_bossAttrib.p_FixInfo(attr1, attr2, attr3, attr4, attr5, attr6, attr7);
        this.m_bossAttrib.m_ArmySuppress.p_Set5(101, armySuppress[0]);
        this.m_bossAttrib.m_ArmySuppress.p_Set5(103, armySuppress[1]);
        this.m_bossAttrib.m_ArmySuppress.p_Set5(105, armySuppress[2]);
        this.m_bossAttrib.m_ArmySuppress.p_Set5(107, armySuppress[3]);
        this.m_bossAttrib.m_ArmySuppress.p_Set5(109, armySuppress[4]);
        this.m_Boss = new c_sUnit().m_sUnit_new2(this, this.m_bossAttrib, -1, 0);
        this.p_AddSlot2(army, (this.m_Camp + 1) * 10000, 0, 0, 0, 0, true);
        int found = 0;
        c_Enumerator9 enumerator = this.m_Slots.p_ObjectEnumerator();
        do {
            if (!enumerator.p_HasNext()) {
                return 0;
            }
            c_sSlot slot = enumerator.p_NextObject();
            if (slot.m_GId != (this.m_Camp + 1) * 10000) continue;
            found = 1;
            this.m_Boss.m_Slot = slot;
            continue;
        } while (found == 0);
        return 0;
    }

    /**
     * Slots come from the army list. Each slot gets an automatic id, is counted into m_ArmyNum,
     * and has its HP, ATK and INTL logged. A null list adds nothing.
     */
    public final int p_SetHeros(int count, c_List121 armies, boolean slotFlag) {
        if (armies != null) {
            c_Enumerator114 enumerator = armies.p_ObjectEnumerator();
            while (enumerator.p_HasNext()) {
                c_sBattleArmy army = enumerator.p_NextObject();
                c_sSlot slot = new c_sSlot().m_sSlot_new2(this, army, slotFlag);
                this.p_AddSlot(slot, -1);
                this.m_ArmyNum += army.m_ArmyNum;
                String message = "attributeRate:" + String.valueOf(this.m_AttributeRate) + " HP:" + String.valueOf(slot.m_Attribute.m_HP) + " ATK:" + String.valueOf(slot.m_Attribute.m_ATK) + " INTL:" + String.valueOf(slot.m_Attribute.m_INTL);
                GameGlobals.g_WriteLog(message);
            }
        }
        return 0;
    }

    @Override
    public final int p_SetReplayLog() {
        // Empties the queue before setting m_AddArmyType to 1. p_SetTimelineLog does the same with
        // 2.
        this.m_ArmyQueue.p_Clear2();
        this.m_AddArmyType = 1;
        return 0;
    }

    @Override
    public final int p_SetTimelineLog() {
        this.m_ArmyQueue.p_Clear2();
        this.m_AddArmyType = 2;
        return 0;
    }
}
