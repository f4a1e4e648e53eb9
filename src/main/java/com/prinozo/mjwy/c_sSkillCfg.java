/*
 * Holds one skill's configuration together with a list of per-level configs, which p_GetLevelCfg
 * reads by level number.
 */
package com.prinozo.mjwy;

class c_sSkillCfg {
    String m_Name;
    int m_MaxLevel;
    int m_Id;
    c_List64 m_Level;
    String m_Description;
    String m_Achieving;
    int m_Key;
    int m_Trait;
    int m_Chance;

    c_sSkillCfg() {
        this.m_Name = "";
        this.m_MaxLevel = 0;
        this.m_Id = 0;
        this.m_Level = new c_List64().m_List_new();
        this.m_Description = "";
        this.m_Achieving = "";
        this.m_Key = 0;
        this.m_Trait = 0;
        this.m_Chance = 0;
    }

    public final c_sSkillCfg m_sSkillCfg_new() {
        return this;
    }

    /**
     * Discards each level config and then drops the list, so this object can no longer answer
     * level lookups.
     */
    public final int p_Discard() {
        c_Enumerator110 enumerator = this.m_Level.p_ObjectEnumerator();
        while (enumerator.p_HasNext()) {
            enumerator.p_NextObject().p_Discard();
        }
        this.m_Level.p_Clear2();
        this.m_Level = null;
        return 0;
    }

    /**
     * A level above m_MaxLevel is logged and returns null, and a level below 1 is clamped to 1.
     * The list is zero-based, so level 3 reads entry 2.
     */
    public final c_sSkillLvCfg p_GetLevelCfg(int level) {
        c_sSkillLvCfg levelCfg = null;
        if (level > this.m_MaxLevel) {
            GameGlobals.g_WriteLog("ERROR:Skill GetLevelCfg....id:" + String.valueOf(this.m_Id) + " level:" + String.valueOf(level));
        } else {
            if (level < 1) {
                level = 1;
            }
            levelCfg = this.m_Level.p_Get2(level - 1);
        }
        return levelCfg;
    }
}
