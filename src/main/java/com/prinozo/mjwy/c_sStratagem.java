/*
 * Bag entry of unit type 2 holding a stratagem's id, count and sort order. It is filled either
 * from a config object or from a two-element JSON array.
 */
package com.prinozo.mjwy;

class c_sStratagem extends c_sBagUnit{

	c_sStratagemCfg m_cfg=null;
	int m_Count=0;
	int m_Orders=0;
	
	public final c_sStratagem m_sStratagem_new(){
		super.m_sBagUnit_new();
		this.m_UnitType=2;
		return this;
	}
	
	@Override
	public final int p_Discard(){
		this.m_cfg=null;
		return 0;
	}

	public final int p_UpdateByCustom2(c_sStratagemCfg cfg,int count){
		// The cfg must not be null here, since its id is read at once.
		this.m_cfg=cfg;
		this.m_Id=this.m_cfg.m_Id;
		this.m_Count=count;
		this.m_Orders=cfg.m_Orders;	
		return 0;
	}

	@Override
	public final boolean p_UpdateByJsonArray(c_JSONArray arr){
		// Returns false with fields untouched unless the array has exactly two values, id then
		// count. An id with no config still returns true but keeps the old m_Orders.
		boolean ret=false;
		do{
			if(arr.m_values.p_Count()!=2){
				break;
			}
			this.m_Id=arr.m_values.p_Get2(0).p_ToInt();
			this.m_Count=arr.m_values.p_Get2(1).p_ToInt();	
			this.m_cfg=GameGlobals.g_gameconfig.p_GetStratagemCfg(this.m_Id);
			if(this.m_cfg!=null){
				this.m_Orders=this.m_cfg.m_Orders;	
			}	
			ret=true;
		}while(false);
		return ret;
	}
}
