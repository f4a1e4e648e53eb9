/*
 * Represents an item stack in the bag with its config, count and sort order. It is filled from a
 * config object or from a two-element JSON array [id, count]; m_UnitType 1 marks it as an item.
 */
package com.prinozo.mjwy;

class c_sItem extends c_sBagUnit{
	c_sItemCfg m_cfg=null;
	int m_Count=0;
	int m_Orders=0;
	public c_sItem(){
	}
	public final c_sItem m_sItem_new(){
		super.m_sBagUnit_new();
		this.m_UnitType=1;
		return this;
	}
	@Override public final int p_Discard(){
		return 0;
	}
	public final int p_UpdateByCustom(c_sItemCfg t_cfg,int t_count){
		this.m_cfg=t_cfg;
		this.m_Id=this.m_cfg.m_Id;
		this.m_Count=t_count;
		this.m_Orders=t_cfg.m_Orders;
		return 0;
	}
	@Override public final boolean p_UpdateByJsonArray(c_JSONArray t_jarr){
		boolean t_hasData=false;
		// Only an array of exactly two values is read. The result is true only when a config
		// exists for the id, though m_Id and m_Count are set either way.
		if(t_jarr.m_values.p_Count()==2){
			this.m_Id=t_jarr.m_values.p_Get2(0).p_ToInt();
			this.m_Count=t_jarr.m_values.p_Get2(1).p_ToInt();
			this.m_cfg=GameGlobals.g_gameconfig.p_GetItemCfg(this.m_Id);
			if(this.m_cfg!=null){
				this.m_Orders=this.m_cfg.m_Orders;
				t_hasData=true;
			}
		}
		return t_hasData;
	}
}
