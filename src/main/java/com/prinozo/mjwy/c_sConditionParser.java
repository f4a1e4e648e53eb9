/*
 * Registers the game data sources that condition nodes read, under the type names used in
 * condition strings, and turns condition strings into checked nodes in a c_sConditionList. p_Init2
 * must run before parsing, because p_FindGameDatas returns null for names not yet registered.
 * Building, Territory and Skill are c_sILVData views bound to the city's maps on each init.
 * p_Discard releases the sources and nulls the fields, after which the parser cannot be used
 * again.
 */
package com.prinozo.mjwy;

class c_sConditionParser  {
	c_StringMap6 m_objDatasMap;
	c_sILVData m_Building;
	c_sILVData m_Territory;
	c_sILVData m_Skill;
	c_sKVFunctions m_Functions;
	String[] m_conditionParts;
	String[] m_typeKeyParts;
	String m_objType;
	String m_key;
	String[] m_idLevelParts;
	public c_sConditionParser() {
		this.m_objDatasMap = new c_StringMap6().m_StringMap_new();
		this.m_Building = new c_sILVData().m_sILVData_new();
		this.m_Territory = new c_sILVData().m_sILVData_new();
		this.m_Skill = new c_sILVData().m_sILVData_new();
		this.m_Functions = new c_sKVFunctions().m_sKVFunctions_new();
		this.m_conditionParts = bb_std_lang.emptyStringArray;
		this.m_typeKeyParts = bb_std_lang.emptyStringArray;
		this.m_objType = "";
		this.m_key = "";
		this.m_idLevelParts = bb_std_lang.emptyStringArray;
	}
	public final c_sConditionParser m_sConditionParser_new() {
		return this;
	}
	/**
	 * Clearing first means a repeated init replaces the entries instead of adding to old ones, and
	 * rebinds the views to the current city maps.
	 */
	public final int p_Init2() {
		this.m_objDatasMap.p_Clear2();
		this.m_objDatasMap.p_Add23("Property", GameGlobals.g_gamecity.m_GameProperty);
		this.m_Building.p_Init20(GameGlobals.g_gamecity.m_BuildingMap);
		this.m_objDatasMap.p_Add23("Building", this.m_Building);
		this.m_Territory.p_Init20(GameGlobals.g_gamecity.m_TerritoryMap);
		this.m_objDatasMap.p_Add23("Territory", this.m_Territory);
		this.m_Skill.p_Init20(GameGlobals.g_gamecity.m_GemBagMap);
		this.m_objDatasMap.p_Add23("Skill", this.m_Skill);
		this.m_objDatasMap.p_Add23("Function", this.m_Functions);
		return 0;
	}
	public final c_sGameDatas p_FindGameDatas(String t_strDatasName) {
		// A null result makes c_sConditionNode report a parse error and treat the condition as
		// failed.
		c_Node58 t_node = this.m_objDatasMap.p_FindNode(t_strDatasName);
		if(t_node==null){
			return null;
		}else{
			return t_node.p_Value();
		}
	}
	// Parses "type:key:value" entries separated by commas; key may be "id#level"
	public final boolean p_Parse2(c_sConditionList t_list,String t_conditionstr,int iSrcLevel) {
		// Returns true only if every parsed condition holds right now; an empty string or "NULL"
		// (any case) adds nothing and returns true. Later entries are still added and judged after
		// one fails.
		boolean t_bret = true;
		if(t_conditionstr.length()==0 || t_conditionstr.toUpperCase().compareTo("NULL")==0){
			t_bret = true;
		}else{
			this.m_conditionParts = bb_std_lang.split(t_conditionstr,",");
			int t_ei = bb_std_lang.length(this.m_conditionParts) - 1;
			for(int t_i = 0;t_i<=t_ei;t_i=t_i+1){
				this.m_typeKeyParts = bb_std_lang.split(this.m_conditionParts[t_i],":");
				this.m_objType = this.m_typeKeyParts[0];
				this.m_key = this.m_typeKeyParts[1];
				int t_Val = 0;
				// Each entry needs at least three colon-separated fields, or the array index
				// throws. A required value of 0 becomes 1, so "Property:X:0" still needs at least
				// 1.
				int t_eVal = Integer.parseInt(this.m_typeKeyParts[2].trim());
				if(t_eVal==0){
					t_Val = 1;
				}else{
					t_Val = t_eVal;
				}
				c_sConditionNode t_objCondition = null;
				// Example: "Building:1005#3:1" gives id "1005", level 3, value 1 and stays
				// Building, while "Building:2001#2:1" is rewritten to Territory.
				if(this.m_key.indexOf("#")!=-1){
					this.m_idLevelParts = bb_std_lang.split(this.m_key,"#");
					String t_id = this.m_idLevelParts[0];
					int t_level = Integer.parseInt(this.m_idLevelParts[1].trim());
					// Building ids from "2000" upwards are territories
					if(this.m_objType.compareTo("Building")==0){
						if(Integer.parseInt(t_id.trim())>=2000){
							this.m_objType = "Territory";
						}
					}
					t_objCondition = t_list.p_AddCondition2(this.m_objType,t_id,t_level,t_Val);
				}else{
					if(this.m_objType.compareTo("Building")==0){
						if(Integer.parseInt(this.m_key.trim())>=2000){
							this.m_objType = "Territory";
						}
					}
					if(this.m_objType.compareTo("Building")==0 || this.m_objType.compareTo("Territory")==0){
						// Parsing and reformatting normalises the id, so " 0105" is stored as
						// "105", at level 1.
						int t_Idint = Integer.parseInt(this.m_key.trim());
						t_objCondition = t_list.p_AddCondition2(this.m_objType,String.valueOf(t_Idint),1,t_Val);
					}else{
						// Price scaling applies only to key conditions and only when the caller
						// passes a positive source level.
						if(iSrcLevel>0){
							t_Val = p_FixTerrResBuildPrice(t_Val,iSrcLevel);
						}
						t_objCondition = t_list.p_AddCondition(this.m_objType,this.m_key,t_Val);
					}
				}
				// Judging here also fills the node's m_currentVal with the value read.
				boolean t_bCheckNow = t_objCondition.p_JudgeRet();
				if(t_bret && !t_bCheckNow){
					t_bret = false;
				}
			}
		}
		return t_bret;
	}
	// Scales a price down by a factor of 1.15 per level below 30
	public final int p_FixTerrResBuildPrice(int t_Val,int t_sBuildLV) {
		// The divisor is truncated to an int before dividing. Example: level 20 gives 1.15^10 ≈
		// 4.05, then 4, so 1000 becomes 250; level 28 gives 1.32, then 1, so the price is
		// unchanged.
		int t_ret = t_Val/(int)(float)(Math.pow((float)1.15,(float)(30-t_sBuildLV)));
		return t_ret;
	}
	public final int p_Discard() {
		// Each source is discarded before its field is nulled, so discarding twice would
		// dereference null.
		this.m_objDatasMap.p_Clear2();
		this.m_objDatasMap = null;
		this.m_Building.p_Discard();
		this.m_Building = null;
		this.m_Territory.p_Discard();
		this.m_Territory = null;
		this.m_Skill.p_Discard();
		this.m_Skill = null;
		this.m_Functions.p_Discard();
		this.m_Functions = null;
		return 0;
	}
}
