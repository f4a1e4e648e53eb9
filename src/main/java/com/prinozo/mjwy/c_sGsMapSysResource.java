/*
 * Loads and releases the sprite sheets used by the map and system screens, and creates building
 * status icons from one of them. p_Init2 creates six sheets directly (system, addon, cards, lv2b,
 * face and language). It creates a seventh, for skill icons, through p_CreateSkillIconRes, and
 * registers named frame sets with numeric ids on each sheet. The two icon factories draw from
 * m_gameSysRes, so p_Init2 must run before them. p_Discard releases whatever was loaded and checks
 * every field for null first, so it can run before p_Init2.
 */
package com.prinozo.mjwy;

class c_sGsMapSysResource {
	/**
	 * Every sheet field stays null until p_Init2 or p_CreateSkillIconRes assigns it.
	 */
	c_sSpriteResource m_cardRes=null;
	c_sSpriteResource m_langRes=null;
	c_sSpriteResource m_gameSysRes=null;
	c_sSpriteResource m_skillIconRes=null;
	c_sSpriteResource m_addonSysRes=null;
	c_sSpriteResource m_lv2bRes=null;
	c_sSpriteResource m_faceRes=null;
	/**
	 * Performs no setup and returns the same instance, so all seven sheet fields are still null at
	 * this point.
	 */
	public final c_sGsMapSysResource m_sGsMapSysResource_new() {
		return this;
	}
	/**
	 * Loads sheetSkillIcon.json into m_skillIconRes and registers its eleven frame sets. p_Init2
	 * calls this and ignores the return value, which is also kept in the field, so p_Discard can
	 * release it.
	 */
	public final c_sSpriteResource p_CreateSkillIconRes() {
		m_skillIconRes=(new c_sSpriteResource()).m_sSpriteResource_new2("sheetSkillIcon.json");
		m_skillIconRes.p_AddFrameSet("lv2_skillborder",281,1,true);
		m_skillIconRes.p_AddFrameSet("skillicon",280,1,true);
		m_skillIconRes.p_AddFrameSet("lv2_skillbg",282,1,true);
		m_skillIconRes.p_AddFrameSet("4_1",283,1,true);
		m_skillIconRes.p_AddFrameSet("5_1",284,1,true);
		m_skillIconRes.p_AddFrameSet("thumbnail_rarebg",285,1,true);
		m_skillIconRes.p_AddFrameSet("thumbnail_item",286,1,true);
		m_skillIconRes.p_AddFrameSet("thumbnail_property",287,1,true);
		m_skillIconRes.p_AddFrameSet("thumbnail_hero",291,1,true);
		m_skillIconRes.p_AddFrameSet("thumbnail_magic",279,1,true);
		m_skillIconRes.p_AddFrameSet("tipbg",371,1,true);
		return m_skillIconRes;
	}
	/**
	 * Each discard is guarded by a null check, so a sheet that was never loaded is skipped rather
	 * than dereferenced.
	 */
	public final int p_Discard() {
		if(m_cardRes!=null) {
			m_cardRes.p_Discard();
		}
		if(m_gameSysRes!=null) {
			m_gameSysRes.p_Discard();
		}
		if(m_faceRes!=null) {
			m_faceRes.p_Discard();
		}
		if(m_lv2bRes!=null) {
			m_lv2bRes.p_Discard();
		}
		if(m_skillIconRes!=null) {
			m_skillIconRes.p_Discard();
		}
		// These five fields are cleared after their sheets are discarded, so the icon factories
		// have no system sheet until p_Init2 runs again.
		m_cardRes=null;
		m_gameSysRes=null;
		m_lv2bRes=null;
		m_faceRes=null;
		m_skillIconRes=null;
		// m_langRes is cleared inside its own guard, which leaves the same end state as the
		// unconditional clears above.
		if(m_langRes!=null) {
			m_langRes.p_Discard();
			m_langRes=null;
		}
		if(m_addonSysRes!=null) {
			m_addonSysRes.p_Discard();
		}
		// The result is 0 on every path, so callers get no status from it.
		return 0;
	}

	/**
	 * Creates each sheet in turn and returns m_gameSysRes, the sheet the icon factories use. Every
	 * frame set is registered with a name and an id, and every call passes the same last two
	 * arguments, 1 and true. Id ranges are not tied to one sheet: the card sheet uses 126 and the
	 * language sheet uses 227 and 228, both beside the system sheet's 200s.
	 */
	public final c_sSpriteResource p_Init2() {
		//menu res
		m_gameSysRes=(new c_sSpriteResource()).m_sSpriteResource_new2("sheetSystem.json");
		// Ids on this sheet run from 100 to 607. Three of them, 150, 153 and 154, are selected by
		// id in the icon factories at the end of the class.
		m_gameSysRes.p_AddFrameSet("system_topbg",200,1,true);
		m_gameSysRes.p_AddFrameSet("system_bottomswitch",203,1,true);
		m_gameSysRes.p_AddFrameSet("system_citybt",204,1,true);
		m_gameSysRes.p_AddFrameSet("system_worldbt",205,1,true);
		m_gameSysRes.p_AddFrameSet("system_taskbt",206,1,true);
		m_gameSysRes.p_AddFrameSet("system_herobt",207,1,true);
		m_gameSysRes.p_AddFrameSet("system_itembt",208,1,true);
		m_gameSysRes.p_AddFrameSet("system_leaguebt",209,1,true);
		m_gameSysRes.p_AddFrameSet("system_transcriptbt",210,1,true);
		m_gameSysRes.p_AddFrameSet("system_shopbt",211,1,true);
		m_gameSysRes.p_AddFrameSet("system_headbg",212,1,true);
		m_gameSysRes.p_AddFrameSet("system_union",266,1,true);
		m_gameSysRes.p_AddFrameSet("system_gem",202,1,true);
		m_gameSysRes.p_AddFrameSet("system_activebt",288,1,true);
		m_gameSysRes.p_AddFrameSet("system_activitiesbt",289,1,true);
		m_gameSysRes.p_AddFrameSet("system_wealbt",290,1,true);
		m_gameSysRes.p_AddFrameSet("system_map",213,1,true);
		m_gameSysRes.p_AddFrameSet("system_collect",214,1,true);
		m_gameSysRes.p_AddFrameSet("system_getdetail",215,1,true);
		m_gameSysRes.p_AddFrameSet("system_home",216,1,true);
		m_gameSysRes.p_AddFrameSet("system_email",218,1,true);
		m_gameSysRes.p_AddFrameSet("system_npctask",201,1,true);
		m_gameSysRes.p_AddFrameSet("system_assist",229,1,true);
		m_gameSysRes.p_AddFrameSet("system_terrinfobg",219,1,true);
		m_gameSysRes.p_AddFrameSet("system_terrainshield",221,1,true);
		m_gameSysRes.p_AddFrameSet("system_poplistbg",222,1,true);
		m_gameSysRes.p_AddFrameSet("system_listitem_close",223,1,true);
		m_gameSysRes.p_AddFrameSet("system_listitem_speedup",224,1,true);
		m_gameSysRes.p_AddFrameSet("system_btbuycp",225,1,true);
		m_gameSysRes.p_AddFrameSet("system_iconsymbol",226,1,true);

		m_gameSysRes.p_AddFrameSet("map_menubg",100,1,true);
		m_gameSysRes.p_AddFrameSet("map_levelup",101,1,true);
		m_gameSysRes.p_AddFrameSet("map_levelupcancel",102,1,true);
		m_gameSysRes.p_AddFrameSet("map_enter",103,1,true);
		m_gameSysRes.p_AddFrameSet("map_speedup",104,1,true);
		m_gameSysRes.p_AddFrameSet("map_backout",105,1,true);
		m_gameSysRes.p_AddFrameSet("map_build",106,1,true);
		m_gameSysRes.p_AddFrameSet("map_occupy",107,1,true);
		m_gameSysRes.p_AddFrameSet("map_rob",108,1,true);
		m_gameSysRes.p_AddFrameSet("map_destory",109,1,true);
		m_gameSysRes.p_AddFrameSet("map_station",110,1,true);
		m_gameSysRes.p_AddFrameSet("map_giveup",111,1,true);
		m_gameSysRes.p_AddFrameSet("map_detect",112,1,true);
		m_gameSysRes.p_AddFrameSet("map_collect",113,1,true);
		m_gameSysRes.p_AddFrameSet("map_plan",114,1,true);
		m_gameSysRes.p_AddFrameSet("map_attack",115,1,true);
		m_gameSysRes.p_AddFrameSet("map_arrow",120,1,true);
		m_gameSysRes.p_AddFrameSet("map_buildingtxtbg",121,1,true);

		m_gameSysRes.p_AddFrameSet("map_campflag",123,1,true);

		// building_levelup (150), building_waiting (153) and building_remove (154) are the frame
		// sets that p_NewBuildingLevelUpIcon and p_NewBuildingWaitingIcon pass to p_SetAction.
		m_gameSysRes.p_AddFrameSet("building_levelup",150,1,true);
		m_gameSysRes.p_AddFrameSet("building_bar",151,1,true);
		m_gameSysRes.p_AddFrameSet("building_barlv",152,1,true);
		m_gameSysRes.p_AddFrameSet("building_waiting",153,1,true);
		m_gameSysRes.p_AddFrameSet("building_remove",154,1,true);
		m_gameSysRes.p_AddFrameSet("map_battleicon",155,1,true);
		m_gameSysRes.p_AddFrameSet("map_buildinglock",156,1,true);
		m_gameSysRes.p_AddFrameSet("dayevent_npc",157,1,true);
		m_gameSysRes.p_AddFrameSet("dayevent_tip",158,1,true);

		m_gameSysRes.p_AddFrameSet("system_magic",293,1,true);
		m_gameSysRes.p_AddFrameSet("list_bthead",384,1,true);
		m_gameSysRes.p_AddFrameSet("map_leagueflag",460,1,true);

		m_gameSysRes.p_AddFrameSet("lv2_tip_bg",461,1,true);
		m_gameSysRes.p_AddFrameSet("rw_complete",607,1,true);

		// The skill icon sheet is created as part of the same initialisation, so one p_Discard
		// call releases it along with the rest.
		p_CreateSkillIconRes();
		//addon game system res
		m_addonSysRes=(new c_sSpriteResource()).m_sSpriteResource_new2("systemAddon.json");
		m_addonSysRes.p_AddFrameSet("betaActivity_btgift",450,1,true);
		m_addonSysRes.p_AddFrameSet("betaActivity_btredpackets",451,1,true);
		m_addonSysRes.p_AddFrameSet("openBetaActivity_rechargeGift",452,1,true);
		m_addonSysRes.p_AddFrameSet("openBetaActivity_firstRecharge",453,1,true);
		m_addonSysRes.p_AddFrameSet("openBetaActivity_rechargeCP",454,1,true);

		m_addonSysRes.p_AddFrameSet("newyearActivity_A006",455,1,true);
		m_addonSysRes.p_AddFrameSet("newyearActivity_A007",456,1,true);
		m_addonSysRes.p_AddFrameSet("newyearActivity_A008",457,1,true);

		m_addonSysRes.p_AddFrameSet("Recharge_city_btn",458,1,true);

		//cards
		m_cardRes=(new c_sSpriteResource()).m_sSpriteResource_new2("sheetLv2.json");
		// Most ids on the card sheet lie between 300 and 370, but msgtip_bg is registered here
		// with 126.
		m_cardRes.p_AddFrameSet("lv2_panel",370,1,true);
		m_cardRes.p_AddFrameSet("lv2_topbg",300,1,true);
		m_cardRes.p_AddFrameSet("lv2_combobox",301,1,true);
		m_cardRes.p_AddFrameSet("card_des",307,1,true);
		m_cardRes.p_AddFrameSet("lv2_listiconbg",308,1,true);
		m_cardRes.p_AddFrameSet("lv2_carddisableflag",309,1,true);
		m_cardRes.p_AddFrameSet("lv2_cardemptybg",338,1,true);
		m_cardRes.p_AddFrameSet("lv2_btarrow",310,1,true);
		m_cardRes.p_AddFrameSet("lv2_armystate",313,1,true);
		m_cardRes.p_AddFrameSet("lv2_armydetailbt",314,1,true);
		m_cardRes.p_AddFrameSet("hero_levelupani",304,1,true);
		m_cardRes.p_AddFrameSet("stratagem_icon",316,1,true);
		m_cardRes.p_AddFrameSet("lv2_toptab",318,1,true);
		m_cardRes.p_AddFrameSet("lv2_switchviewmode",326,1,true);
		m_cardRes.p_AddFrameSet("lv2_bottombt",327,1,true);
		m_cardRes.p_AddFrameSet("lv2_btadd",328,1,true);
		m_cardRes.p_AddFrameSet("lv2_info_namebg",341,1,true);
		m_cardRes.p_AddFrameSet("lv2_info_headbg",342,1,true);
		m_cardRes.p_AddFrameSet("lv2_pricebg",349,1,true);
		m_cardRes.p_AddFrameSet("cardflag_new",305,1,true);
		m_cardRes.p_AddFrameSet("lv2_cardtimebg",306,1,true);
		m_cardRes.p_AddFrameSet("lv2_armyitem",311,1,true);
		m_cardRes.p_AddFrameSet("msgtip_bg",126,1,true);

		//sheetLv2b
		m_lv2bRes=(new c_sSpriteResource()).m_sSpriteResource_new2("sheetLv2b.json");
		// Ids on this sheet fall in several separate ranges: 375 to 397, 700 to 720, and 1396 to
		// 1701.
		m_lv2bRes.p_AddFrameSet("lv2_rank_frame",396,1,true);
		m_lv2bRes.p_AddFrameSet("lv2_rank_top",397,1,true);
		m_lv2bRes.p_AddFrameSet("lv2_star",1396,1,true);
		m_lv2bRes.p_AddFrameSet("lv2_task",1397,1,true);
		m_lv2bRes.p_AddFrameSet("lv2_task_typeimg",1399,1,true);

		m_lv2bRes.p_AddFrameSet("lv2_info_territory",704,1,true);
		m_lv2bRes.p_AddFrameSet("lv2_info_rank",703,1,true);
		m_lv2bRes.p_AddFrameSet("lv2_territory_sheet",700,1,true);
		m_lv2bRes.p_AddFrameSet("lv2_info_nextpre",701,1,true);
		m_lv2bRes.p_AddFrameSet("lv2_info_partline",702,1,true);
		m_lv2bRes.p_AddFrameSet("lv2_ruletable",705,1,true);

		m_lv2bRes.p_AddFrameSet("signin_bt",1501,1,true);

		m_lv2bRes.p_AddFrameSet("lv2_shop",720,1,true);
		m_lv2bRes.p_AddFrameSet("lv2_shop_item",1701,1,true);

		m_lv2bRes.p_AddFrameSet("email_icon",387,1,true);

		m_lv2bRes.p_AddFrameSet("email_del",389,1,true);
		m_lv2bRes.p_AddFrameSet("email_receiveinput",390,1,true);
		m_lv2bRes.p_AddFrameSet("email_friendlistbtn",391,1,true);

		m_lv2bRes.p_AddFrameSet("email_table",392,1,true);
		m_lv2bRes.p_AddFrameSet("lv2_email_sheet",394,1,true);
		m_lv2bRes.p_AddFrameSet("lv2_email_partline",395,1,true);
		m_lv2bRes.p_AddFrameSet("email_line",393,1,true);

		m_lv2bRes.p_AddFrameSet("lv2_chat_content",375,1,true);
		m_lv2bRes.p_AddFrameSet("lv2_chat_face",376,1,true);
		m_lv2bRes.p_AddFrameSet("lv2_chat_system",377,1,true);
		m_lv2bRes.p_AddFrameSet("lv2_chat_input",378,1,true);
		m_lv2bRes.p_AddFrameSet("lv2_chat_main",379,1,true);
		m_lv2bRes.p_AddFrameSet("lv2_chat_scroll",380,1,true);

		m_lv2bRes.p_AddFrameSet("lv2_tipback",381,1,true);

		m_lv2bRes.p_AddFrameSet("lv2_detect",382,1,true);
		//sheet face
		m_faceRes=(new c_sSpriteResource()).m_sSpriteResource_new2("sheetFace.json");
		// Only three face frame sets are registered, with consecutive ids 135 to 137.
		m_faceRes.p_AddFrameSet("face_0",135,1,true);
		m_faceRes.p_AddFrameSet("face_1",136,1,true);
		m_faceRes.p_AddFrameSet("face_2",137,1,true);

		//lang res
		m_langRes=(new c_sSpriteResource()).m_sSpriteResource_new2(GameGlobals.g_game.p_GetCurrentLangDir()+"/sheetLangUi.json");
		// The sheet path is built once from the language directory current at the time p_Init2
		// runs. A later language change therefore loads no other sheetLangUi.json until p_Discard
		// and p_Init2 run again.
		m_langRes.p_AddFrameSet("lv2_cardflag",500,1,true);

		m_langRes.p_AddFrameSet("system_mainbttext",501,1,true);

		m_langRes.p_AddFrameSet("mapmenu_text",502,1,true);
		m_langRes.p_AddFrameSet("strengthen_ret",504,1,true);
		m_langRes.p_AddFrameSet("combin_ret",505,1,true);
		m_langRes.p_AddFrameSet("lv2_cardflag_inarmy",506,1,true);

		m_langRes.p_AddFrameSet("lv2_armyindex",507,1,true);
		m_langRes.p_AddFrameSet("formname",508,1,true);

		m_langRes.p_AddFrameSet("instancename",509,1,true);
		m_langRes.p_AddFrameSet("instanceclear",510,1,true);

		m_langRes.p_AddFrameSet("seal",1398,1,true);
		m_langRes.p_AddFrameSet("system_warnenemy",227,1,true);
		m_langRes.p_AddFrameSet("system_warnatk",228,1,true);
		m_langRes.p_AddFrameSet("babel_totalreward",511,1,true);

		m_langRes.p_AddFrameSet("msgtip_title",512,1,true);
		m_langRes.p_AddFrameSet("magictitle",513,1,true);

		return m_gameSysRes;
	}
	
	/**
	 * Needs p_Init2 to have run, since it passes m_gameSysRes straight to p_NewSprite. The sprite
	 * is created on the given layer at (iX, iY) and started on frame set 150, which p_Init2
	 * registered as building_levelup.
	 */
	public final c_sSprite p_NewBuildingLevelUpIcon(c_sLayer layer,int iX,int iY) {
		c_sSprite sp=bb_display.g_Display.p_NewSprite(layer,iX,iY,m_gameSysRes,-1,-1);
		// The action arguments 100 and 1 are the same as in p_NewBuildingWaitingIcon; only the
		// frame set id differs between the two factories.
		sp.p_SetAction(150,100,1);
		sp.p_Play();
		return sp;
	}
	
	/**
	 * Chooses the frame set from iIconType. For example, 1 gives 150 (building_levelup) and -1
	 * gives 154 (building_remove), while any other value, such as 0 or 2, keeps the default 153
	 * (building_waiting).
	 */
	public final c_sSprite p_NewBuildingWaitingIcon(c_sLayer layer,int iX,int iY,int iIconType) {
		int iID=153;
		c_sSprite sp=bb_display.g_Display.p_NewSprite(layer,iX,iY,m_gameSysRes,-1,-1);
		if(iIconType==1) {
			iID=150;
		}else if(iIconType==-1) {
			iID=154;
		}
		// Unlike the level-up icon, this sprite calls p_LockScale with 1.0 on both axes before its
		// action is set.
		sp.p_LockScale(1.0f,1.0f);
		sp.p_SetAction(iID,100,1);
		sp.p_Play();
		return sp;
	}
}
