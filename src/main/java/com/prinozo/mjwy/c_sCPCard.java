/*
 * Builds one purchase card in the shop form's card view from a recharge item config. The card has
 * a background and item picture, a title, a price and a buy button, and it slides in from off
 * screen. The market is told when the card is built, and again on discard before the card releases
 * its parts.
 */
package com.prinozo.mjwy;

class c_sCPCard extends c_sCardBase {
    c_sImage m_picBgImg = null;
    c_sTextfield m_lbTitle = null;
    c_sTextfield m_lbPrice = null;
    c_sButton m_btBuy = null;

    public final c_sCPCard m_sCPCard_new() {
        super.m_sCardBase_new();
        return this;
    }

    public final int p_Init71(c_sShopForm f, int index, c_sReChargeItemCfg card) {
        m_form = f;
        m_index = index;
        m_rootGroup = bb_display.g_Display.p_NewGroup(m_form.m_cardsView);
        m_rootGroup.p_SetXY(-324, -430);
        m_bgGroup = bb_display.g_Display.p_NewGroup(m_rootGroup);
        m_rootGroup.p_Hidden();
        m_picBgImg = bb_display.g_Display.p_NewImage(m_bgGroup, 0, -130 + 100, "sheetCardCP/cardcp_bg_0001.png", 0, 0.0F);
        bb_display.g_Display.p_NewImage(m_bgGroup, 0, -130 + 100, "sheetCardCP/" + card.m_PicId + ".png", 0, 0.0F);
        m_rootGroup.p_Show();
        // Cards sit 242 pixels apart starting at 126, so index 2 gives x 610.
        int xto = index * 242 + 126;
        // The card starts 300 pixels past the right edge, vertically centered in the view, and
        // slides to xto over (index + 1) * 150 ms. Index 2 takes 450 ms, so later cards arrive
        // later.
        m_rootGroup.p_SetXY(bb_display.g_Display.m_width + 300, m_form.m_cardsView.m_viewHeight / 2);
        m_rootGroup.p_TransMove2(xto, m_rootGroup.m_y, (index + 1) * 150, true);
        // Title and price sit 140 above and below the background image, whose y is -30; the buy
        // button sits 218 below it.
        m_lbTitle = bb_display.g_Display.p_NewTextfield(m_bgGroup, 0, m_picBgImg.m_y - 140, GameGlobals.g_game.m_fontM, GameGlobals.g_gameconfig.p_TextImageApply(card.m_Name, ""), -1, -1, 36);
        m_lbPrice = bb_display.g_Display.p_NewTextfield(m_bgGroup, 0, m_picBgImg.m_y + 140, GameGlobals.g_game.m_fontM, card.m_Price, -1, -1, 36);
        m_btBuy = GameGlobals.g_game.p_NewButton2(m_rootGroup, "btBuy" + String.valueOf(index), 0, m_picBgImg.m_y + 218, GameGlobals.g_game.m_gameScene.m_baseResource, 400, 0, 1, GameGlobals.g_game.m_fontBtn, GameGlobals.g_langmgr.p_Get3("UI", "Shop", "buyBtn", false), 0, null);
        GameGlobals.g_game.m_market.p_OnCpCardInit(this, card);
        // The view widens to xto + 126 when that passes the form's base width, e.g. index 3 needs
        // 852 + 126 = 978; otherwise it is set back to the base width.
        if (m_form.m_cardsViewWidth < xto + 126) {
            m_form.m_cardsView.p_SetWidth(xto + 126);
        } else {
            m_form.m_cardsView.p_SetWidth(m_form.m_cardsViewWidth);
        }
        return 0;
    }

    @Override
    public final int p_OnDiscard() {
        // The market is notified before the parts are released, and each part is null-checked
        // before its discard.
        GameGlobals.g_game.m_market.p_OnCpcardDiscard(this);
        if(m_btBuy != null)
            m_btBuy.p_Discard();
        if (m_picBgImg != null)
            m_picBgImg.p_Discard();
        if (m_lbPrice != null)
            m_lbPrice.p_Discard();
        if (m_lbTitle != null)
            m_lbTitle.p_Discard();
        return 0;
    }
}
