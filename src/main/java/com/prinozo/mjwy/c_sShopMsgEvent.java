/*
 * Handles the shop buy box's buttons. Id 91 closes the box, and 92 sends the purchase and puts the
 * shop form into its waiting state until p_OnReceiveBuyGoods. Id 96 shows the buy-limit message,
 * and 93 opens the CP market and closes the box. Other ids return false.
 */
package com.prinozo.mjwy;

class c_sShopMsgEvent extends c_sBaseMsgBoxEvent{
    /**
     * Set by the shop form or its click handler whenever a buy box opens; ids 92 and 93 use it.
     */
    c_sShopForm m_mainForm;

    c_sShopMsgEvent() {
        m_mainForm = null;
    }

    public final c_sShopMsgEvent m_sShopMsgEvent_new() {
        super.m_sBaseMsgBoxEvent_new();
        return this;
    }

    @Override
    public final boolean p_OnFormClick(c_sObject t_sender, int t_clickX, int t_clickY, int t_clickTapCount) {
        boolean t_return = true;
        c_sShopBuyBox t_i_shopBuyBox = bb_std_lang.as(c_sShopBuyBox.class, m_form);
        int senderId = t_sender.m_id;
        if (senderId == 91) {
            m_form.m_scene.p_CloseMessageBox();
        } else if (senderId == 92) {
            t_i_shopBuyBox.p_SendBuyGoods2();
            m_mainForm.p_SetWaitingState2(true);
        } else if (senderId == 96) {
            m_form.m_scene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("UI", "Shop", "buyLimitMsg", false), 2000, 0, 100);
        } else if (senderId == 93) {
            GameGlobals.g_game.m_market.p_OpenCPMarket(m_mainForm.m_cardsView);
            m_form.m_scene.p_CloseMessageBox();
        } else {
            t_return = false;
        }

        return t_return;
    }
}
