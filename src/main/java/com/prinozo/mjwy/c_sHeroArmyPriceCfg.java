/*
 * Plain data holder of four int fields; m_sHeroArmyPriceCfg_new returns this for chaining.
 */
package com.prinozo.mjwy;

class c_sHeroArmyPriceCfg {
    int m_Id = 0;
    int m_BuildCostRate = 0;
    int m_StationExpendFood = 0;
    int m_MarchExpendFood = 0;

    public final c_sHeroArmyPriceCfg m_sHeroArmyPriceCfg_new() {
        return this;
    }
}
