/*
 * Loads the string table from lang_zhCN.json in Init2 and resolves text by domain, section and key
 * through nested JSON objects. Init2 must run before Get3.
 */
package com.prinozo.mjwy;

class c_sLangMgr{
	c_JSONObject m_jsonObj=null;
	String m__text="";
	String m_jsonfile="";
	public final c_sLangMgr m_sLangMgr_new(){
		return this;
	}
	public final int p_Discard(){
		return 0;
	}
	public final String p_Get3(String t_doman,String t_section,String t_key,boolean t_bEmptyStrRep){
		c_JSONObject t_domanObj=bb_std_lang.as(c_JSONObject.class,m_jsonObj.p_GetItem(t_doman));
		// A missing domain or section returns a marker string that carries the path, and does not
		// throw.
		if((t_domanObj)==null){
			return "NODOM:"+t_doman+"."+t_section+"."+t_key;
		}
		c_JSONObject t_sectionObj=bb_std_lang.as(c_JSONObject.class,t_domanObj.p_GetItem(t_section));
		String p__text="";
		if((t_sectionObj)==null){
			p__text="NOKEY:"+t_section+"."+t_key;
			return p__text;
		}
		m__text=t_key;
		// For a missing key the default is the key itself, or an empty string when t_bEmptyStrRep
		// is true. Any "~n" in the result becomes a newline.
		if(t_bEmptyStrRep){
			m__text="";
		}
		m__text=t_sectionObj.p_GetItem2(t_key,m__text);
		p__text=bb_std_lang.replace(m__text,"~n","\n");
		return p__text;
	}
	public final int p_Init2(){
		m_jsonfile=bb_app.g_LoadString("lang_zhCN.json");
		if(m_jsonfile.length()==0){
			bb_std_lang.error("[lang.json] load failed.");
		}else{
			m_jsonObj=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(m_jsonfile));
		}
		return 0;
	}
}
