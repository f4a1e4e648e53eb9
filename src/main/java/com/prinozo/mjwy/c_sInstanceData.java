/*
 * Records what the server last reported for one instance at one difficulty: the highest stage id
 * passed, an award flag, and when the data arrived.
 */
package com.prinozo.mjwy;

class c_sInstanceData extends Object{
    int m_passStageMaxId = 0;
    int m_awardFlag = 0;
    int m_requestTick = 0;
    int m_updateTick = 0;
    int m_instanceId = 0;
    int m_difficulty = 0;
    public final c_sInstanceData m_sInstanceData_new(){
        return this;
    }
    public final int p_Discard(){
        return 0;
    }
    /**
     * Passed when stageIndex + 1 + m_instanceId is at most m_passStageMaxId. For example, with
     * m_instanceId 100 and stageIndex 2 the test value is 103, so the stage counts as passed when
     * m_passStageMaxId is 103 or more.
     */
    public final int p_GetStagePassState(int stageIndex){
        if(stageIndex + 1 + this.m_instanceId<=this.m_passStageMaxId){
            return 1;
        }
        return 0;
    }
    /**
     * Returns false when no config exists for this instance id.
     */
    public final boolean p_IsPass(){
        c_sInstanceCfg _sCfg = GameGlobals.g_gameconfig.p_GetInstanceCfg(this.m_instanceId);
        if(_sCfg!=null && this.m_passStageMaxId>=_sCfg.m_FinalLevel){
            return true;
        }
        return false;
    }
    public final int p_OnUpdate3(int difficulty,int iId,int passStageMaxId,int awardFlag){
        this.m_awardFlag = awardFlag;
        this.m_passStageMaxId = passStageMaxId;
        // Zeroes m_requestTick and stamps m_updateTick with the current tick count, so the fields
        // show that this data was freshly received.
        this.m_requestTick = 0;
        this.m_updateTick = NativeTime.GetTickCount();
        this.m_instanceId = iId;
        this.m_difficulty = difficulty;
        return 0;
    }
}
