/*
 * Finds an army item with no hero in any card and targets its first card. It walks army items in
 * list order and stops after it has seen as many items as the city's army group list holds. It
 * also stops once it has passed two items that already hold a hero.
 */
package com.prinozo.mjwy;

class c_sGdArmySet2 extends c_sGdArmySet {
    @Override
    public final boolean p_FindSlot() {
        c_sLv2BaseForm p_form = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(2, true);
        if (p_form != null) {
            int p_idx = 0;
            int p_fullCnt = 0;
            c_Enumerator83 p_enumerator=bb_std_lang.as(c_sArmyGroupForm.class, p_form).m_armyItemList.p_ObjectEnumerator();
            while(p_enumerator.p_HasNext()) {
                c_sArmyItem p_ai=p_enumerator.p_NextObject();
                // p_idx only grows for items that hold a hero, because an empty item returns at
                // once.
                if (p_idx >= GameGlobals.g_gamecity.m_ArmyGroupList.p_Count()) {
                    break;
                }
                // For example, if the first two items both hold a hero, p_fullCnt reaches 2 and
                // the third item ends the search with false.
                if (p_fullCnt < 2) {
                    boolean p_findEmpty = true;
                    c_sMiniHeroInArmy p_firstCard = null;
                    c_Enumerator84 p_cardEnumerator=p_ai.m_cardList.p_ObjectEnumerator();
                    while(p_cardEnumerator.p_HasNext()) {
                        c_sMiniHeroInArmy p_card=p_cardEnumerator.p_NextObject();
                        // One hero anywhere in the item marks it as occupied and stops checking
                        // its cards.
                        if (p_card.m_hero != null) {
                            p_findEmpty = false;
                            p_fullCnt += 1;
                            break;
                        } else if (p_firstCard == null) {
                            p_firstCard = p_card;
                        }
                    }
                    if (p_findEmpty) {
                        if (this.m_findCard == null) {
                            this.m_findCard = p_firstCard;
                        }
                        this.m_findItem = p_ai;
                        return true;
                    }
                    p_idx += 1;
                } else {
                    break;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    public final c_sGdArmySet2 m_sGdArmySet2_new() {
        super.m_sGdArmySet_new();
        this.m_name = "ArmySet2";
        return this;
    }
}
