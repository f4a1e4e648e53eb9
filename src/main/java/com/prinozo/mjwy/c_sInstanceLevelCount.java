/*
 * Supplies a count of passed stages, summed over the city's saved instance data.
 */
package com.prinozo.mjwy;

class c_sInstanceLevelCount extends c_sKVFuntion{
    public final c_sInstanceLevelCount m_sInstanceLevelCount_new(){
        super.m_sKVFuntion_new();
        return this;
    }
    @Override
    public final int p_GetIntValue3(int key){
        int _sum = 0;
        c_ValueEnumerator15 t__enumerator = GameGlobals.g_gamecity.m_instanceSavMap.p_Values().p_ObjectEnumerator();
        while(t__enumerator.p_HasNext()){
            c_sInstanceData _data = t__enumerator.p_NextObject();
            _sum = _sum + (_data.m_passStageMaxId % 100);
        }
        return _sum;
    }
}
