/*
 * Record for one shop entry: page type, item ids, prices in two currencies, a purchase mode read
 * by the click handler, and an effect string that p_SetItemInfo splits.
 */
package com.prinozo.mjwy;

class c_sShopItem {
    int m_TypeId = 0;//套餐ID
    int m_itemNameId = 0;//道具名字ID
    int m_itemId = 0;//道具ID
    int m_flag = 0;//显示标记
    int m_CPPrice = 0;//CP 价格
    int m_BPPrice = 0;//BP 价格
    String m_Name = "";//道具名字Key
    int m_client = 0;//购买方式
    String m_effectStr = "";//道具效果字符
    String m_EffectInfo[] = bb_std_lang.emptyStringArray;

    public final c_sShopItem m_sShopItem_new() {
        return this;
    }

    /**
     * Field-by-field copy; the strings and the m_EffectInfo array are shared references, not
     * duplicated.
     */
    public final int p_AssignFrom3(c_sShopItem t_i_shopItem) {
        this.m_itemId = t_i_shopItem.m_itemId;
        this.m_TypeId = t_i_shopItem.m_TypeId;
        this.m_itemNameId = t_i_shopItem.m_itemNameId;
        this.m_flag = t_i_shopItem.m_flag;
        this.m_CPPrice = t_i_shopItem.m_CPPrice;
        this.m_BPPrice = t_i_shopItem.m_BPPrice;
        this.m_Name = t_i_shopItem.m_Name;
        this.m_client = t_i_shopItem.m_client;
        this.m_effectStr = t_i_shopItem.m_effectStr;
        this.m_EffectInfo = t_i_shopItem.m_EffectInfo;
        return 0;
    }

    public final int p_Discard() {
        return 0;
    }

    /**
     * Splits the effect string on ":". Only entries with three or more parts whose first part is
     * "Item" can change anything: e.g. "Item:1203:5" sets m_itemNameId to 1203 if it was 0. All
     * other effect strings just leave m_EffectInfo set.
     */
    public final int p_SetItemInfo() {
        this.m_EffectInfo = bb_std_lang.split(this.m_effectStr, ":");
        if (bb_std_lang.length(this.m_EffectInfo) > 2 && this.m_EffectInfo[0].compareTo("Property") != 0) {
            if (this.m_EffectInfo[0].compareTo("Item") == 0) {
                if (this.m_itemNameId == 0) {
                    this.m_itemNameId = Integer.parseInt(this.m_EffectInfo[1].trim());
                }

            } else {
                if (this.m_EffectInfo[0].compareTo("Face") == 0) {
                    return 0;
                }

            }
        }

        return 0;
    }
}
