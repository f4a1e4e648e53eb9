/*
 * Holds the slot resources for one battle side, built from the game's battle config. Each slot
 * resource is kept both in a list and in a map keyed by slot GId. p_Discard releases them and
 * nulls both containers, so the object cannot be used afterwards.
 */
package com.prinozo.mjwy;

class c_sCampResource {
    c_List68 m_slotResList;
    c_IntMap49 m_slotResMap;
    int m_Camp;

    public c_sCampResource() {
        m_slotResList = (new c_List68()).m_List_new();
        m_slotResMap = (new c_IntMap49()).m_IntMap_new();
        m_Camp = 1;
    }

    public final c_sCampResource m_sCampResource_new() {
        return this;
    }
    public final int p_Discard() {
        c_Enumerator60 enumerator = m_slotResList.p_ObjectEnumerator();
        while (enumerator.p_HasNext()) {
            c_sSlotResource slotresource = enumerator.p_NextObject();
            slotresource.p_Discard();
        }
        // Each resource is discarded before the containers are cleared, since the list is the only
        // route to them here.
        m_slotResList.p_Clear2();
        m_slotResList = null;
        m_slotResMap.p_Clear2();
        m_slotResMap = null;
        return 0;
    }

    public final c_sSlotResource p_FindSlotResource(int slotGId) {
        return m_slotResMap.p_Get2(slotGId);
    }

    public final int p_Init10(int camp) {
        m_Camp = camp;
        // camp indexes m_BattleSide directly, so it must be a valid side index.
        c_Enumerator9 enumerator = GameGlobals.g_game.m_battleCfg.m_BattleSide[camp].m_Slots.p_ObjectEnumerator();
        while (enumerator.p_HasNext()) {
            c_sSlot slot = enumerator.p_NextObject();
            c_sSlotResource slotResource = (new c_sSlotResource()).m_sSlotResource_new();
            slotResource.p_Init45(slot);
            // Added to both containers so iteration follows config order and p_FindSlotResource
            // can look up by GId.
            m_slotResList.p_AddLast68(slotResource);
            m_slotResMap.p_Add61(slot.m_GId, slotResource);
        }
        return 0;
    }
}
