/*
 * Holds the ordered stage configs of one difficulty.
 */
package com.prinozo.mjwy;

class c_sInstanceLevel extends Object{
    c_List53 m_Stages = new c_List53().m_List_new();
    public final c_sInstanceLevel m_sInstanceLevel_new(){
        return this;
    }
    public final int p_AddStageCfg(c_sInstanceLevelCfg cfg){
        // The last two digits of a stage id minus 1 must equal the number of stages already added,
        // so stages must arrive in sequence. For example, id 1203 is accepted only as the third
        // stage.
        if(cfg.m_Id % 100 - 1!=this.m_Stages.p_Count()){
            bb_std_lang.error("Instance AddStageCfg Error");
        }
        this.m_Stages.p_AddLast53(cfg);
        return 0;
    }
}
