/*
 * Routes clicks on shop form widgets by sender id. Tab ids 100–103 switch pages, 110 starts a
 * purchase, 111 opens the item detail overlay and 112 hides it. Ids 100, 103, 110, 111 and 112
 * return true; 101 and 102 switch pages but return false.
 */
package com.prinozo.mjwy;

class c_sShopFormEvent extends c_sCardBaseFormEvent{
    /**
     * Holds the most recent split of a sender name.
     */
    String m_textInfo[];
    c_sShopFormEvent() {
        m_textInfo = bb_std_lang.emptyStringArray;
    }

    public final c_sShopFormEvent m_sShopFormEvent_new() {
        super.m_sCardBaseFormEvent_new();
        return this;
    }

    @Override
    public final boolean p_OnCardFormClick(c_sObject t_sender, int t_clickX, int t_clickY, int t_clickTapCount) {
        boolean t_return = false;
        c_sShopForm t_i_shopForm = bb_std_lang.as(c_sShopForm.class, m_form);
        if (t_sender.m_id == 100) {
            t_i_shopForm.p_ClickPageTab(2);
            t_return = true;
        } else if (t_sender.m_id == 101) {
            t_i_shopForm.p_ClickPageTab(1);
        } else if (t_sender.m_id == 102) {
            t_i_shopForm.p_ClickPageTab(3);
        } else if (t_sender.m_id == 103) {
            t_i_shopForm.p_ClickPageTab(4);
            t_return = true;
        } else if (t_sender.m_id == 110) {
            // Sender names follow "name_id"; e.g. "buy_42" splits into two parts and 42 is looked
            // up. A non-numeric second part makes Integer.parseInt throw NumberFormatException.
            m_textInfo = bb_std_lang.split(t_sender.m_name, "_");
            //name_id
            if (bb_std_lang.length(m_textInfo) > 1) {
                c_sShopItem t_shopItem = GameGlobals.g_gamecity.m_ShopItemMap.p_Get2(Integer.parseInt(m_textInfo[1].trim()));
                if (t_shopItem == null) {
                } else if (t_shopItem.m_client == 0) {
                    t_i_shopForm.m_msgbox = bb_std_lang.as(c_sCommonMessageBox.class, GameGlobals.g_game.m_gameScene.p_MessageBox((new c_sShopBuyBox()).m_sShopBuyBox_new(), t_i_shopForm.m_shopMsgBoxEvent, 0));
                    t_i_shopForm.m_shopMsgBoxEvent.m_mainForm = t_i_shopForm;
                    bb_std_lang.as(c_sShopBuyBox.class, t_i_shopForm.m_msgbox).p_SetDefault(t_shopItem);
                    t_i_shopForm.m_msgbox.p_Show();
                } else {
                    //发送获取商城道具限制命令
                    GameGlobals.g_gamenet.p_SendGetGoodsLimit(t_shopItem.m_itemId);
                }

            }

            t_return = true;
        } else if (t_sender.m_id == 111) {
            m_textInfo = bb_std_lang.split(t_sender.m_name, "_");
            if (bb_std_lang.length(m_textInfo) > 1) {
                t_i_shopForm.p_ShowItemInfoView(Integer.parseInt(m_textInfo[1].trim()));
            }

            t_return = true;
        } else if (t_sender.m_id == 112) {
            t_i_shopForm.m_itemInfoRec.p_Hidden();
            t_return = true;
        }

        return t_return;
    }
}
