/*
 * Finds the first empty hero card among the first five cards of the first army item on form 2, and
 * stores it in m_findItem and m_findCard.
 */
package com.prinozo.mjwy;

class c_sGdArmySet1 extends c_sGdArmySet {
    @Override
    public final boolean p_FindSlot() {
        c_sLv2BaseForm p_form = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(2, true);
        if (p_form != null) {
            this.m_findItem = bb_std_lang.as(c_sArmyGroupForm.class, p_form).m_armyItemList.p_First();
            // p_cnt is the card's 1-based position; cards after the fifth are still walked but can
            // never match.
            int p_cnt = 1;
            c_Enumerator84 p_enumerator=this.m_findItem.m_cardList.p_ObjectEnumerator();
            while(p_enumerator.p_HasNext()) {
                c_sMiniHeroInArmy p_card=p_enumerator.p_NextObject();
                // A card counts as empty when it has no hero.
                if (p_card.m_hero == null && p_cnt <= 5) {
                    this.m_findCard = p_card;
                    return true;
                }
                p_cnt += 1;
            }
            return false;
        } else {
            return false;
        }
    }

    public final c_sGdArmySet1 m_sGdArmySet1_new() {
        super.m_sGdArmySet_new();
        this.m_name = "ArmySet1";
        return this;
    }
}
