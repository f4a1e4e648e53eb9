/*
 * Represents one requirement that a game value reach a threshold, and can describe it as localized
 * text. p_Init23 sets up a key-based condition and p_Init24 an id-and-level one. p_JudgeRet looks
 * up the data source named by m_dataType through the global condition parser, so that parser must
 * already be initialised. It reads the current value according to the source's data format, keeps
 * it in m_currentVal, and compares it against m_value. p_GetDes fills the placeholders of a
 * language-table template.
 */
package com.prinozo.mjwy;

class c_sConditionNode  {
	String m_dataType;
	String m_key;
	int m_value;
	int m_level;
	String m_id;
	int m_currentVal;
	public c_sConditionNode() {
		this.m_dataType = "";
		this.m_key = "";
		this.m_value = 0;
		this.m_level = 0;
		this.m_id = "";
		this.m_currentVal = 0;
	}
	public final c_sConditionNode m_sConditionNode_new() {
		return this;
	}
	/**
	 * For plain key conditions the level is fixed at 1 and m_id keeps its previous value, which is
	 * empty after construction.
	 */
	public final int p_Init23(String t_objType,String t_objKey,int t_val) {
		this.m_dataType = t_objType;
		this.m_key = t_objKey;
		this.m_value = t_val;
		this.m_level = 1;
		return 0;
	}
	/**
	 * The id goes into both m_key and m_id, because format 2 parses m_id as an integer while
	 * p_GetDes and format 3 read other fields.
	 */
	public final int p_Init24(String t_objType,String t_objId,int t_objLevel,int t_val) {
		this.m_dataType = t_objType;
		this.m_key = t_objId;
		this.m_id = t_objId;
		this.m_level = t_objLevel;
		this.m_value = t_val;
		return 0;
	}
	public final boolean p_JudgeRet() {
		boolean t_ret = false;
		c_sGameDatas t_obj = GameGlobals.g_gamecity.m_conditionParser.p_FindGameDatas(this.m_dataType);
		if(t_obj==null){
			t_ret = false;
			bb_std_lang.error("parse condition error ----- not found dataType:"+this.m_dataType);
		}else{
			// Reset first so that a missing key, an unhandled value type or an unknown format
			// leaves 0, which fails any threshold above 0.
			this.m_currentVal = 0;
			int t_1 = t_obj.m_dataFormat;
			if(t_1==1){
				c_sKVData t_obj2 = bb_std_lang.as(c_sKVData.class, t_obj);
				c_sUnitValue t_v = t_obj2.p_GetValue2(this.m_key);
				if(t_v!=null){
					// Only integer values (type 0) feed the comparison, and string values (type 3)
					// return early; any other type leaves m_currentVal at 0.
					if(t_v.m_type==0){
						this.m_currentVal = t_v.m_value_int;
					}else if(t_v.m_type==3){
						// String values are matched by prefix against the required value
						return (t_v.m_value_string.startsWith(String.valueOf(this.m_value)));
					}
				}
			}else if(t_1==2){
				c_sILVData t_objdata = bb_std_lang.as(c_sILVData.class, t_obj);
				// m_id must be numeric text, or Integer.parseInt throws NumberFormatException.
				this.m_currentVal = t_objdata.p_GetValue3(Integer.parseInt(this.m_id.trim()),this.m_level);
			}else if(t_1==3){
				c_sKVFunctions t_objfunc = bb_std_lang.as(c_sKVFunctions.class, t_obj);
				this.m_currentVal = t_objfunc.p_GetIntValue2(this.m_key,this.m_level);
			}
			// The threshold is inclusive: with a required 5, a current value of 5 passes and 4
			// fails.
			t_ret = this.m_currentVal>=this.m_value;
		}
		return t_ret;
	}
	public final int p_Discard() {
		return 0;
	}
	public final String p_GetDes(){
		String t_strReturn = "";
		// Data types not handled below, such as Territory, return an empty string.
		if(this.m_dataType.compareTo("Property")==0){
			t_strReturn = GameGlobals.g_langmgr.p_Get3("UI", "Condition", "Property_"+this.m_key, false);
			if(this.m_key.compareTo("GuideTaskState")==0){
				// For the guide task state, {VAL} becomes the text from the GuideTask table for
				// that value rather than the raw number.
				t_strReturn = bb_std_lang.replace(t_strReturn, "{VAL}", GameGlobals.g_langmgr.p_Get3("GuideTask", String.valueOf(this.m_value), "Client",false));
			}else{
				t_strReturn = bb_std_lang.replace(t_strReturn, "{VAL}", String.valueOf(this.m_value));
			}
		}else if(this.m_dataType.compareTo("Building")==0){
			t_strReturn = GameGlobals.g_langmgr.p_Get3("UI", "Condition", "Building", false);
			t_strReturn = bb_std_lang.replace(t_strReturn, "{LV}", String.valueOf(this.m_level));
			t_strReturn = bb_std_lang.replace(t_strReturn, "{NAME}", GameGlobals.g_langmgr.p_Get3(this.m_dataType, this.m_id, "Name",false));
			t_strReturn = bb_std_lang.replace(t_strReturn, "{VAL}", String.valueOf(this.m_value));
		}else if(this.m_dataType.compareTo("Skill")==0){
			// Skill conditions have no description
		}else if(this.m_dataType.compareTo("Function")==0){
			t_strReturn = GameGlobals.g_langmgr.p_Get3("UI", "Condition","Function_"+this.m_key, false);
			t_strReturn = bb_std_lang.replace(t_strReturn, "{VAL}", String.valueOf(this.m_value));
			t_strReturn = bb_std_lang.replace(t_strReturn, "{LV}", String.valueOf(this.m_level));
		}
		return t_strReturn;
	}
}
