/*
 * Holds one stage's configuration. ParseClientParam derives the stage's map position and mode from
 * a comma-separated client string.
 */
package com.prinozo.mjwy;

class c_sInstanceLevelCfg extends Object{
    int m_InstanceId = 0;
    int m_Difficulty = 0;
    int m_Id = 0;
    String m_Talk = "";
    int m_X = 0;
    int m_Y = 0;
    int m_Mode = 0;
    c_List20 m_ArmyIds = new c_List20().m_List_new();
    int m_Combat = 0;
    String m_Award = "";
    String m_Scene = "";
    String m_BossName = "";
    String m_Client = "";
    String[] m_textinfo = bb_std_lang.emptyStringArray;
    /**
     * Four entries, all starting at zero.
     */
    int[] m_StarTimes = new int[]{0,0,0,0};
    public final c_sInstanceLevelCfg m_sInstanceLevelCfg_new(){
        return this;
    }
    public final int p_Discard(){
        this.m_ArmyIds.p_Clear2();
        this.m_ArmyIds = null;
        return 0;
    }
    public final int p_ParseClientParam(){
        // An empty string, or the text "null" in any letter case, leaves m_X, m_Y and m_Mode
        // unchanged.
        if(this.m_Client.length()!=0 && this.m_Client.toLowerCase().compareTo("null")!=0){
            this.m_textinfo = bb_std_lang.split(this.m_Client,",");
            // Exactly three fields are required: x, y and mode.
            if(bb_std_lang.length(this.m_textinfo)!=3){
                bb_std_lang.error("sInstanceLevelCfg ParseClientParam ERROR");
            }
            // The coordinates are halved by integer division, and the fields are trimmed before
            // parsing. For example, "301, 120, 2" gives X 150, Y 60 and Mode 2. A field that is
            // not an integer makes Integer.parseInt throw NumberFormatException.
            this.m_X = Integer.parseInt(this.m_textinfo[0].trim()) / 2;
            this.m_Y = Integer.parseInt(this.m_textinfo[1].trim()) / 2;
            this.m_Mode = Integer.parseInt(this.m_textinfo[2].trim());
        }
        return 0;
    }
}
