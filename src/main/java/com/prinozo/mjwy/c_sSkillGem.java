/*
 * Keeps one skill gem's ids, level, experience, lock flag and matching level config, filled by
 * p_UpdateBaseInfo or copied from another gem. p_FixExpLevel raises the level from accumulated
 * experience, using thresholds from the game config.
 */
package com.prinozo.mjwy;

class c_sSkillGem extends c_sObjData{
    int m_uuid;
    int m_s;
    int m_Exp;
    boolean m_isLocked;
    c_sSkillLvCfg m_cfg;

    c_sSkillGem() {
        this.m_uuid = 0;
        this.m_s = 0;
        this.m_Exp = 0;
        this.m_isLocked = false;
        this.m_cfg = null;
    }

    public final c_sSkillGem m_sSkillGem_new() {
        super.m_sObjData_new();
        return this;
    }

    /**
     * The level config reference is shared with the source gem rather than duplicated.
     */
    public final int p_CopyFrom(c_sSkillGem other) {
        this.m_uuid = other.m_uuid;
        this.m_s = other.m_s;
        this.m_NameId = other.m_NameId;
        this.m_Level = other.m_Level;
        this.m_Exp = other.m_Exp;
        this.m_isLocked = other.m_isLocked;
        this.m_cfg = other.m_cfg;
        return 0;
    }

    @Override
    public final int p_Discard() {
        this.m_cfg = null;
        return 0;
    }

    /**
     * Example with thresholds 0, 100 and 250 over three levels: a level 1 gem with 260 experience
     * climbs to 2 and then to 3. It stops if level 4 has no config, and because 3 reaches the
     * level count its experience is set to 250.
     */
    public final int p_FixExpLevel() {
        int levelCount = GameGlobals.g_gameconfig.p_GetSkillLvCnt(this.m_NameId);
        c_sSkillLvCfg cfg = GameGlobals.g_gameconfig.p_GetSkillCfg(this.m_NameId, this.m_Level);
        c_sSkillLvCfg nextCfg = GameGlobals.g_gameconfig.p_GetSkillCfg(this.m_NameId, this.m_Level + 1);
        // raise the level while the experience reaches the next level's threshold
        while (this.m_Level <= levelCount && nextCfg != null && this.m_Exp >= nextCfg.m_Exp) {
            this.m_Level = 1 + this.m_Level;
            cfg = nextCfg;
            nextCfg = GameGlobals.g_gameconfig.p_GetSkillCfg(this.m_NameId, this.m_Level + 1);
        }
        // At or beyond the last level, the level is pinned to the count and the experience to that
        // level's threshold.
        if (this.m_Level >= levelCount) {
            this.m_Level = levelCount;
            this.m_Exp = cfg.m_Exp;
        }
        return 0;
    }

    /**
     * Returns the last decimal digit of the name id; for example, 1234 gives 4.
     */
    public final int p_Trait() {
        return this.m_NameId % 10;
    }

    /**
     * Passing -1 for uuid, s or locked keeps the current value. A locked value of 1 sets the flag
     * and any other value clears it. Name, level and experience are always overwritten, and the
     * level config is looked up again.
     */
    public final int p_UpdateBaseInfo(int uuid, int s, int nameId, int level, int exp, int locked) {
        if (uuid != -1) {
            this.m_uuid = uuid;
        }
        if (s != -1) {
            this.m_s = s;
        }
        this.m_NameId = nameId;
        this.m_Level = level;
        this.m_Exp = exp;
        if(locked != -1){
            if(locked == 1){
                this.m_isLocked = true;
            }else{
                this.m_isLocked = false;
            }
        }
        this.m_cfg = GameGlobals.g_gameconfig.p_GetSkillCfg(this.m_NameId, this.m_Level);
        return 0;
    }
}
