/*
 * Holds one guild's public details, its unit rate values and a map of its techs. p_UpdateInfo sets
 * only the id, member count and name. p_UpdateInfoByJson fills the object from a server JSON
 * object: it reads the "GuildId", the positional "Guild" row and the "Techs" rows. p_Discard
 * empties the tech map but leaves the scalar fields as they are.
 */
package com.prinozo.mjwy;

class c_GuildInfo extends Object{
	int m_Id=0;
	String m_Name="";
	int m_FactionId=0;
	int m_Lv=0;
	int m_Prestige=0;
	String m_FlagText="";
	int m_FlagColor=0;
	int m_NowMember=0;
	int m_MaxMember=0;
	int m_Rank=0;
	String m_Master="";
	int m_BuildVal=0;
	String m_Notice="";
	int m_MarchTimeRate=0;
	int m_Army101Rate=0;
	int m_Army102Rate=0;
	int m_Army103Rate=0;
	int m_Army104Rate=0;
	int m_Army105Rate=0;
	int m_Army106Rate=0;
	int m_Army107Rate=0;
	int m_Army108Rate=0;
	int m_Army109Rate=0;
	int m_Army110Rate=0;
	int m_BRKRate=0;
	/**
	 * Maps tech id to c_TechInfo. It is cleared and rebuilt each time a reply carries "Techs", and
	 * emptied by p_Discard.
	 */
	c_IntMap6 m_TechMap=new c_IntMap6().m_IntMap_new();
	public final c_GuildInfo m_GuildInfo_new(){
		return this;
	}
	/**
	 * Only the tech map is emptied, so name, rates and other scalars keep their last values;
	 * always returns 0.
	 */
	public final int p_Discard(){
		m_TechMap.p_Clear2();
		return 0;
	}
	/**
	 * Leaves every other field, including the tech map, unchanged.
	 */
	public final int p_UpdateInfo(int t_id,int t_count,String t_name){
		m_Id=t_id;
		m_NowMember=t_count;
		m_Name=t_name;
		return 0;
	}
	// A guild's public info has the same "Guild" row (19 values) and "Techs" rows (id, level,
	// level-up time) as the replies for the player's own guild, and its "GuildId".
	public final int p_UpdateInfoByJson(c_JSONObject t_info){
		m_Id=t_info.p_GetItem3("GuildId",m_Id);
		c_JSONArray t_row=bb_std_lang.as(c_JSONArray.class,t_info.p_GetItem("Guild"));
		// If "Guild" is missing, is not an array, or has any count other than 19, no row field is
		// touched and the old values stay; "Techs" is still processed below.
		if(t_row!=null && t_row.m_values.p_Count()==19){
			m_Name=t_row.m_values.p_Get2(0).p_ToString();
			m_FactionId=t_row.m_values.p_Get2(1).p_ToInt();
			m_Lv=t_row.m_values.p_Get2(2).p_ToInt();
			m_Prestige=t_row.m_values.p_Get2(3).p_ToInt();
			m_FlagText=t_row.m_values.p_Get2(4).p_ToString();
			m_FlagColor=t_row.m_values.p_Get2(5).p_ToInt();
			m_NowMember=t_row.m_values.p_Get2(6).p_ToInt();
			m_MaxMember=t_row.m_values.p_Get2(7).p_ToInt();
			m_Rank=t_row.m_values.p_Get2(8).p_ToInt();
			m_Master=t_row.m_values.p_Get2(9).p_ToString();
			m_BuildVal=t_row.m_values.p_Get2(10).p_ToInt();
			m_Notice=t_row.m_values.p_Get2(11).p_ToString();
			m_MarchTimeRate=t_row.m_values.p_Get2(12).p_ToInt();
			m_Army101Rate=t_row.m_values.p_Get2(13).p_ToInt();
			m_Army103Rate=t_row.m_values.p_Get2(14).p_ToInt();
			m_Army105Rate=t_row.m_values.p_Get2(15).p_ToInt();
			m_Army107Rate=t_row.m_values.p_Get2(16).p_ToInt();
			m_Army109Rate=t_row.m_values.p_Get2(17).p_ToInt();
			m_BRKRate=t_row.m_values.p_Get2(18).p_ToInt();
		}
		c_JSONArray t_techs=bb_std_lang.as(c_JSONArray.class,t_info.p_GetItem("Techs"));
		// The map is cleared only when "Techs" is present, so a reply without it keeps the
		// previous techs.
		if(t_techs!=null){
			m_TechMap.p_Clear2();
			// The enumerator walks the array's values from first to last.
			for(c_Enumerator8 t_it=t_techs.p_ObjectEnumerator();t_it.p_HasNext();){
				c_JSONArray t_t=bb_std_lang.as(c_JSONArray.class,t_it.p_NextObject());
				c_TechInfo t_tech=new c_TechInfo().m_TechInfo_new();
				// Each tech row is positional: index 0 is the id, 1 the level, 2 the level-up
				// time.
				t_tech.m_Id=t_t.m_values.p_Get2(0).p_ToInt();
				t_tech.m_Lv=t_t.m_values.p_Get2(1).p_ToInt();
				t_tech.m_LvupTime=t_t.m_values.p_Get2(2).p_ToInt();
				// Records the local tick count at parse time next to the server's level-up time.
				t_tech.m_LvupTimeTick=NativeTime.GetTickCount();
				m_TechMap.p_Add8(t_tech.m_Id,t_tech);
			}
		}
		return 0;
	}
}
