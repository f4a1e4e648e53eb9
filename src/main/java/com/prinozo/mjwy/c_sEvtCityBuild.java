/*
 * Handles a building level message that carries a location and a level. It may post a build or
 * upgrade chat notice, and in scene 6 it passes the change to the city map.
 */
package com.prinozo.mjwy;

class c_sEvtCityBuild extends c_sEventMsg {
	int m_loc = -1;
	int m_level = -1;
	public final c_sEvtCityBuild m_sEvtCityBuild_new() {
		super.m_sEventMsg_new();
		return this;
	}
	@Override
	public final boolean p_OnParseMsg(String[] p_cmdlist) {
		boolean p_handle = false;
		if (bb_std_lang.length(p_cmdlist)!=3) {
			bb_std_lang.error("sEvtCityBuild Error");
			return p_handle;
		}
		//建筑升级完成
		this.m_loc=Integer.parseInt(p_cmdlist[1].trim());
		this.m_level=Integer.parseInt(p_cmdlist[2].trim());
		//需要根据升级数据输出信息
		c_sBuildingObj p_build = GameGlobals.g_gamecity.p_FindBuildingByLoc(this.m_loc);
		// The notice needs a known building with a positive name id whose current level equals the
		// new level or is one below it. Level 1 uses the build text and higher levels the upgrade
		// text, each with the building's name in place of "{NAME}".
		if(p_build!=null&&p_build.m_NameId>0&&(p_build.m_Level==this.m_level||p_build.m_Level==this.m_level-1)){
			String p_text;
			if (this.m_level==1) {
				//建造成功
				p_text = GameGlobals.g_langmgr.p_Get3("UI","ChatMsg","BuildSuccess",false);
				p_text=bb_std_lang.replace(p_text,"{NAME}",
					GameGlobals.g_langmgr.p_Get3("Building",String.valueOf(p_build.m_NameId),"Name",false));
				GameGlobals.g_gamecity.m_ChatMgr.p_AddMsgToChat(-2,"",p_text);
	        }else{
				//升级成功
				p_text = GameGlobals.g_langmgr.p_Get3("UI","ChatMsg","BuildUpSuccess",false);
				p_text=bb_std_lang.replace(p_text,"{NAME}",
					GameGlobals.g_langmgr.p_Get3("Building",String.valueOf(p_build.m_NameId),"Name",false));
				GameGlobals.g_gamecity.m_ChatMgr.p_AddMsgToChat(-2,"",p_text);
	        }
		}
		//如果在城市场景通知地图更新数据
		if (GameGlobals.g_game.m_gameSceneId==6) {
			if (!bb_std_lang.as(c_sGsCity.class,GameGlobals.g_game.m_gameScene).m_gamemap.p_OnBuildLevelupMsg(this.m_loc,this.m_level)) {
				p_handle=true;
			}
		}else{
			p_handle=true;
		}
		return p_handle;
	}
}
