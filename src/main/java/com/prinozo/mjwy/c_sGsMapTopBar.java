/*
 * Builds and refreshes a map HUD: a bottom strip of tiled sprites holding five resource counters
 * with icons and, for three of them, yield labels, plus a head group with face image, border,
 * name, combat, territory, rank icons and a scrolling notice line. p_Init14 must run first, since
 * it creates the groups and callback wiring. Its p_Update reads every value from the city property
 * store and then calls p_SetName, p_UpdateCombat, p_UpdateFaceImg and p_UpdateTerritory, each
 * creating its widgets on first use and updating them afterwards. Touchable parts share one
 * callback object, m_mainBtEvent, and p_Discard releases everything.
 */
package com.prinozo.mjwy;

class c_sGsMapTopBar extends Object{
	c_sGroup m_headGroup = null;
	c_sGroup m_valGroup = null;
	c_sGroup m_group = null;
	c_sGsMapBottomBarEvent m_mainBtEvent=new c_sGsMapBottomBarEvent().m_sGsMapBottomBarEvent_new();
	/**
	 * Property keys for the five counters; index i lines up across this array, m_rate_key,
	 * m_max_key, m_imgIcons, m_lbVals and m_lbYields.
	 */
	String[] m_val_key ={ "Wood", "Food", "BP", "CP", "Soul" };
	c_sImage[] m_imgIcons = new c_sImage[ 5 ];
	/**
	 * An empty key means the counter has no yield label, so its m_lbYields slot stays null and its
	 * value label goes into m_group rather than m_valGroup.
	 */
	String[] m_rate_key = {"WoodRate", "FoodRate", "BPYield", "", ""};
	c_sTextfield[] m_lbYields = new c_sTextfield[5];
	c_sTextEffects[] m_lbVals = new c_sTextEffects[5];
	c_sButton m_btBuyCP = null;
	int m_faceId = -1;
	c_sImage m_imgHead = null;
	int m_faceBorderId = -1;
	c_sImage m_imgHeadBorder = null;
	c_sImage m_imgHeadAddonBg = null;
	c_sTextfield m_lbName = null;
	c_sTextfield m_lbCombatCaption = null;
	c_sTextfield m_lbCombat = null;
	c_sTextfield m_lbTerritoryCaption = null;
	c_sTextfield m_lbTerritory = null;
	c_IntMap26 m_rankIconMap = (new c_IntMap26()).m_IntMap_new();
	c_sImage m_mainChatBg = null;
	c_sGroup m_pcNoticeGroup = null;
	c_sTextfield m_noticeTextfield = null;
	/**
	 * When false, p_Update sets counter values directly instead of animating them; p_Init14 keeps
	 * it false for its first p_Update.
	 */
	boolean m_istextani = false;
	/**
	 * Caps checked against each counter in p_Update; Wood and Food share MaxStorage, and empty
	 * entries skip the check.
	 */
	String[] m_max_key = {"MaxStorage", "MaxStorage", "BPMaxStorage", "", ""};
	/**
	 * Scratch text reused for the yield unit suffix and the territory string.
	 */
	String m_text = "";
	c_sButton m_btChat = null;
	c_sTextfield m_systemChat = null;
	/**
	 * Either 0 or 1, toggled by p_SwitchValueMode to record whether m_valGroup sits at rest or
	 * raised.
	 */
	int m_valueMode = 0;
	public final c_sGsMapTopBar m_sGsMapTopBar_new(){
		return this;
	}
	public final int p_Discard(){
		m_mainBtEvent=null;
		int t_1=0;
		if(m_pcNoticeGroup!=null){
			m_pcNoticeGroup.p_Discard();
		}
		if(m_noticeTextfield!=null){
			m_noticeTextfield.p_Discard();
		}
		// Value labels and icons are discarded without a null check, so they rely on p_Init14
		// having filled all five slots; yield labels exist only for non-empty rate keys, hence the
		// check below. Each array is replaced by an empty one, so a second p_Discard loops over
		// nothing.
		c_sTextEffects[] t_obj=m_lbVals;
		for(int t_i=0;t_i<bb_std_lang.length(t_obj);t_i=t_i+1){
			c_sTextEffects t_o=t_obj[t_i];
			t_o.p_Discard();
		}
		m_lbVals=new c_sTextEffects[0];
		c_sTextfield[] t_obj2=m_lbYields;
		for(t_1=0;t_1<bb_std_lang.length(t_obj2);t_1=t_1+1){
			c_sTextfield t_o2=t_obj2[t_1];
			if(t_o2!=null){
				t_o2.p_Discard();
			}
		}
		m_lbYields=new c_sTextfield[0];
		c_sImage[] t_obj3=m_imgIcons;
		for(int t_i2=0;t_i2<bb_std_lang.length(t_obj3);t_i2=t_i2+1){
			c_sImage t_o3=t_obj3[t_i2];
			t_o3.p_Discard();
		}
		m_imgIcons=new c_sImage[0];
		if(m_btBuyCP!=null){
			m_btBuyCP.p_Discard();
		}
		if(m_lbName!=null){
			m_lbName.p_Discard();
		}
		if(m_lbCombat!=null){
			m_lbCombat.p_Discard();
		}
		if(m_lbCombatCaption!=null){
			m_lbCombatCaption.p_Discard();
		}
		if(m_lbTerritory!=null){
			m_lbTerritory.p_Discard();
		}
		if(m_lbTerritoryCaption!=null){
			m_lbTerritoryCaption.p_Discard();
		}
		if(m_imgHead!=null){
			m_imgHead.p_Discard();
		}
		if(m_imgHeadBorder!=null){
			m_imgHeadBorder.p_Discard();
		}
		if(m_imgHeadAddonBg!=null){
			m_imgHeadAddonBg.p_Discard();
		}
		// Rank icons are released one by one before the map is cleared and dropped, so a second
		// p_Discard skips this block.
		if(m_rankIconMap!=null){
			c_ValueEnumerator26 t_=m_rankIconMap.p_Values().p_ObjectEnumerator();
			while(t_.p_HasNext()){
				c_sImage t_ic=t_.p_NextObject();
				t_ic.p_Discard();
			}
			m_rankIconMap.p_Clear2();
			m_rankIconMap=null;
		}
		if(m_headGroup!=null){
			m_headGroup.p_Discard();
		}
		if(m_valGroup!=null){
			m_valGroup.p_Discard();
		}
		if(m_group!=null){
			m_group.p_Discard();
		}
		if(m_btChat!=null){
			m_btChat.p_Discard();
		}
		if(m_mainChatBg!=null){
			m_mainChatBg.p_Discard();
		}
		if(m_systemChat!=null){
			m_systemChat.p_Discard();
		}
		return 0;
	}
	public final int p_Init14(c_sLayer t_layer){
		m_group=bb_display.g_Display.p_NewGroup(t_layer);
		//底部菜单栏
		m_mainBtEvent.m_topBar=this;
		// The back reference is set before any callback is attached so the shared event object can
		// reach this bar; 201 is the ID given to every background tile.
		int t_fid=201;
		c_sSpriteResource t_res=GameGlobals.g_game.m_gameScene.m_iconRes;
		c_sSpriteResource t_mainRes=bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_resMgr.m_gameSysRes;
		int t_bottomX=bb_display.g_Display.m_width;
		int t_w=bb_display.g_Display.m_width;
		int t_1=0;
		// Tiles frame 1 of sprite 200 left to right, each overlapping the last by one pixel, until
		// the width is covered; with 100-wide frames on a 1024 display tiles sit at 0, 99, 198 and
		// so on, and 11 are needed because 1024 - 10*99 = 34 is still above 0.
		while(t_w>0){
			c_sImage t_imgC=bb_display.g_Display.p_NewImageFromSprite(m_group,0,0,t_mainRes,200,1);
			t_imgC.p_SetReferencePoint(2);
			t_imgC.p_SetXY(t_1,0);
			t_1=t_1+t_imgC.m_width-1;
			t_w=t_w-t_imgC.m_width+1;
			t_imgC.p_SetID(t_fid);
			t_imgC.p_EnableTouch();
			t_imgC.p_AddCallback(m_mainBtEvent);
		}
		// Frames 0 and 2 of the same sprite are placed at x 0 and at the full display width.
		c_sImage t_imgLeft=bb_display.g_Display.p_NewImageFromSprite(m_group,0,0,t_mainRes,200,0);
		t_imgLeft.p_SetReferencePoint(2);
		t_imgLeft.p_SetXY(0,0);
		c_sImage t_imgRight=bb_display.g_Display.p_NewImageFromSprite(m_group,0,0,t_mainRes,200,2);
		t_imgRight.p_SetReferencePoint(4);
		t_imgRight.p_SetXY(bb_display.g_Display.m_width,0);
		// t_bottomX equals the display width, so the x offset is 0; the strip sits 48 pixels above
		// the bottom edge.
		m_group.p_SetXY((bb_display.g_Display.m_width-t_bottomX)/2,bb_display.g_Display.m_height-48);
		//资源信息栏
		int t_iconXOff=bb_display.g_Display.m_width*-78/1024;
		int t_xstart=bb_display.g_Display.m_width*136/1024;
		int t_gap=bb_display.g_Display.m_width*196/1024;
		int[] t_xs ={ 0,0,0,0,0,0 };
		int t_i=0;
		for(t_i=0;t_i<=bb_std_lang.length(m_val_key) - 1;t_i=t_i+1){
			t_xs[t_i]=t_xstart+t_i*t_gap;
		}
		for(t_i=0;t_i<=bb_std_lang.length(m_val_key) - 1;t_i=t_i+1){
			//icon
			bb_display.g_Display.p_NewImageFromSprite(m_group,t_xs[t_i],26,GameGlobals.g_game.m_gameScene.m_baseResource,417,1);
			m_imgIcons[t_i]=bb_display.g_Display.p_NewImageFromSprite(m_group,t_xs[t_i]+t_iconXOff,26,t_res,220,GameGlobals.g_gameconfig.p_Text2IconId(("{img:"+m_val_key[t_i])+"}"));
		}
		//资源统计
		m_valGroup=bb_display.g_Display.p_NewGroup(m_group);
		m_valGroup.p_SetFixedView(0,bb_display.g_Display.m_height-48,bb_display.g_Display.m_width,48);
		for(t_i=0;t_i<=bb_std_lang.length(m_val_key) - 1;t_i=t_i+1){
			c_sGroup t_gg=m_group;
			// Counters with a yield go into m_valGroup with their yield label at y 76, 50 below
			// the value row, so p_SwitchValueMode slides both; CP and Soul stay in m_group and do
			// not move.
			if(m_rate_key[t_i].length()!=0){
				m_lbYields[t_i]=bb_display.g_Display.p_NewTextfield(m_valGroup,t_xs[t_i],76,GameGlobals.g_game.m_fontS,"0",-1,-1,36);
				t_gg=m_valGroup;
			}
			m_lbVals[t_i]=GameGlobals.g_game.p_NewTextEffects(t_gg,t_xs[t_i],26,GameGlobals.g_game.m_fontS,"0",-1,-1,36);
			m_lbVals[t_i].p_LinkIcon(m_imgIcons[t_i]);
			GameGlobals.g_gameconfig.m_valueColor.p_CopyTo(m_lbVals[t_i].m_color);
		}
		//购买金钱
		m_btBuyCP=GameGlobals.g_game.p_NewButton2(t_layer,"btBuyCP",360,42,t_mainRes,225,0,1,null,"",0,null);
		m_btBuyCP.p_AddCallback(m_mainBtEvent);
		//主公头像信息
		m_headGroup=bb_display.g_Display.p_NewGroup(t_layer);
		// Runs before any head labels exist; p_UpdateFaceImg copes through its null checks.
		p_UpdateFaceImg();
		//聊天背景
		m_mainChatBg=bb_display.g_Display.p_NewImageFromSprite(m_headGroup,272,98,bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_resMgr.m_lv2bRes,379,0);
		m_mainChatBg.p_SetReferencePoint(9);
		m_mainChatBg.p_SetScaleXY(0.85f,1.0f);
		m_mainChatBg.m_color.p_SetAlpha(0.5f);
		m_mainChatBg.p_Hidden();
		//滚动文字
		m_pcNoticeGroup=bb_display.g_Display.p_NewGroup(m_headGroup);
		// The notice view starts at the backdrop's x and at its centre y minus half its height,
		// and is 110 pixels narrower than it.
		m_pcNoticeGroup.p_SetView(m_mainChatBg.m_x,m_mainChatBg.m_y-m_mainChatBg.m_height/2,m_mainChatBg.m_width-110,m_mainChatBg.m_height);
		m_noticeTextfield=bb_display.g_Display.p_NewTextfield(m_pcNoticeGroup,m_mainChatBg.m_width,m_mainChatBg.m_y,GameGlobals.g_game.m_fontS,"",-1,-1,36);
		m_noticeTextfield.p_SetXY(m_mainChatBg.m_width,m_mainChatBg.m_y);
		m_noticeTextfield.p_SetReferencePoint(9);
		m_noticeTextfield.p_AddCallback(m_mainBtEvent);
		// ID 206 lets the shared callback tell taps on the notice apart.
		m_noticeTextfield.p_SetID(206);
		m_istextani=false;
		p_Update();
		m_istextani=true;
		return 0;
	}
	public final int p_SetName(String t_name){
		if(m_lbName==null){
			m_lbName=bb_display.g_Display.p_NewTextfield(m_headGroup,62,128,GameGlobals.g_game.m_fontS,t_name,-1,-1,36);
		}else{
			m_lbName.p_SetValue(t_name);
		}
		return 0;
	}
	public final int p_SwitchValueMode(){
		// Moves m_valGroup up 50 or back to 0 over 120 with an elastic ease; 50 matches the gap
		// between the value row (26) and the yield row (76).
		if(m_valueMode==0){
			m_valueMode=1;
			m_valGroup.p_TransMove(c_Tween.m_Elastic.m_EaseOut,0,-50,120,true);
		}else{
			m_valueMode=0;
			m_valGroup.p_TransMove(c_Tween.m_Elastic.m_EaseOut,0,0,120,true);
		}
		return 0;
	}
	public final int p_Update(){
		boolean t_cp=false;
		for(int t_i=0;t_i<=bb_std_lang.length(m_val_key) - 1;t_i=t_i+1){
			int t_val=GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue(m_val_key[t_i]);
			// A counter turns warning-coloured once it reaches its cap, e.g. Wood 5000 with
			// MaxStorage 5000; t_cp records whether any counter did.
			if(m_max_key[t_i].length()!=0 && t_val>=GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue(m_max_key[t_i])){ 
				t_cp=true;
				GameGlobals.g_gameconfig.m_warnColor.p_CopyTo(m_lbVals[t_i].m_color);
			}else{
				GameGlobals.g_gameconfig.m_valueColor.p_CopyTo(m_lbVals[t_i].m_color);		
			}
			if(m_istextani==true){
				m_lbVals[t_i].p_SetAniValue(String.valueOf(t_val));
			}else{
				m_lbVals[t_i].p_SetValue(String.valueOf(t_val));
			}
		}
		// The unit text is fetched once per update and appended to every yield value.
		m_text=GameGlobals.g_langmgr.p_Get3("UI","TopBar","YieldUnit",false);
		for(int t_i2=0;t_i2<=bb_std_lang.length(m_rate_key) - 1;t_i2=t_i2+1){
			if(m_rate_key[t_i2].length()!=0){
				int t_val2=GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue(m_rate_key[t_i2]);
				m_lbYields[t_i2].p_SetValue(String.valueOf(t_val2)+m_text);
			}
		}
		// Only in scene 6 is the scene treated as c_sGsCity and told whether any storage is full.
		if(GameGlobals.g_game.m_gameSceneId==6){
			bb_std_lang.as(c_sGsCity.class,GameGlobals.g_game.m_gameScene).m_gamemap.p_OnWarehouseFull(t_cp);
		}
		//更新名字、战力、头像、领地
		p_SetName(GameGlobals.g_gamecity.m_GameProperty.p_GetStringValue("Name"));
		p_UpdateCombat();
		p_UpdateFaceImg();
		p_UpdateTerritory(-1,-1);
		//坐标未设置时切换场景
		if((GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("X")==-1) && (GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("Y")==-1)){
			GameGlobals.g_game.p_ChangeScene(9,-1,-1);
		}
		return 0;
	}
	public final int p_UpdateCombat(){
		// The highest army group combat is written back to the property store before display, so
		// readers of ArmyGroupCombat see the same number.
		int t_combat=GameGlobals.g_gamecity.p_GetArmyGroupMaxCombat();
		GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("ArmyGroupCombat",t_combat,0);
		if(m_lbCombatCaption==null){
			m_lbCombatCaption=bb_display.g_Display.p_NewTextfield(m_headGroup,148,24,GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","Property","Combat",false),-1,-1,36);
		}
		if(m_lbCombat==null){
			m_lbCombat=bb_display.g_Display.p_NewTextfield(m_headGroup,224,24,GameGlobals.g_game.m_fontS,String.valueOf(t_combat),-1,-1,36);
		}else{
			m_lbCombat.p_SetValue(String.valueOf(t_combat));
		}
		return 0;
	}
	public final int p_UpdateFaceImg(){
		// A changed FaceId drops the old head image; the null check below then builds a new one,
		// which also covers the first call.
		if(m_faceId!=GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("FaceId")){ 
			if(m_imgHead!=null){ 
				m_headGroup.p_Remove6(m_imgHead);
				m_imgHead=null;
			}
		}
		if(m_imgHead==null){
			m_faceId=GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("FaceId");
			m_imgHead=GameGlobals.g_game.p_CreateFacePic(m_faceId,m_headGroup,59,59,bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_resMgr.m_faceRes);
			if(m_imgHead!=null){ 
				m_imgHead.p_EnableTouch();
				m_imgHead.p_SetName("btHead");
				m_imgHead.p_AddCallback(m_mainBtEvent);
			}
		}
		int t_borderId=GameGlobals.g_gamecity.m_GameProperty.p_GetFaceBorderId();
		// A changed border id drops both border pieces, which are rebuilt as a pair: frame
		// (id+1)*2 for the backdrop and the frame before it for the border, so id 0 uses frames 2
		// and 1 and id 3 uses 8 and 7.
		if(m_faceBorderId!=t_borderId){
			//移除旧的头像边框
			if(m_imgHeadBorder!=null){ 
				m_headGroup.p_Remove6(m_imgHeadBorder);
				m_imgHeadBorder=null;
			}
			if(m_imgHeadAddonBg!=null){
				m_headGroup.p_Remove6(m_imgHeadAddonBg);
				m_imgHeadAddonBg=null;
			}
		}
		if(m_imgHeadAddonBg==null){
			m_faceBorderId=t_borderId;
			c_sSpriteResource t_mainRes=bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_resMgr.m_gameSysRes;
			m_imgHeadAddonBg=bb_display.g_Display.p_NewImageFromSprite(m_headGroup,0,0,t_mainRes,212,(m_faceBorderId+1)*2);
			m_imgHeadAddonBg.p_SetReferencePoint(4);
			m_imgHeadAddonBg.p_SetXY(292,0);
			m_imgHeadBorder=bb_display.g_Display.p_NewImageFromSprite(m_headGroup,0,0,t_mainRes,212,(m_faceBorderId+1)*2-1);
			m_imgHeadBorder.p_SetXY(m_imgHeadBorder.m_width/2,m_imgHeadBorder.m_height/2);
		}
		// Moves each existing piece to the end of the group in a fixed sequence (backdrop, face,
		// border, name, combat, territory), whatever was just rebuilt.
		m_imgHeadAddonBg.p_ToLast();
		if(m_imgHead!=null){ 
			m_imgHead.p_ToLast();
		}
		m_imgHeadBorder.p_ToLast();
		if(m_lbName!=null){ 
			m_lbName.p_ToLast();
		}
		// Caption and value are created together, so checking the caption covers both.
		if(m_lbCombatCaption!=null){
			m_lbCombatCaption.p_ToLast();
			m_lbCombat.p_ToLast();
		}
		if(m_lbTerritoryCaption!=null){
			m_lbTerritoryCaption.p_ToLast();
			m_lbTerritory.p_ToLast();
		}
		// Rank icons are built from the property store into m_rankIconMap, whose images p_Discard
		// later releases.
		GameGlobals.g_game.p_CreateRankIcons(GameGlobals.g_gamecity.m_GameProperty,m_headGroup,138,98,m_rankIconMap);
		return 0;
	}
	public final int p_UpdatePcNotcice(){
		int t_curIdx=GameGlobals.g_gamecity.m_ChatMgr.m_pcNowNotice;
		c_List33 t_noticeLst=GameGlobals.g_gamecity.m_ChatMgr.m_noticeChatList;
		// A notice is shown only while unread ones remain and the chat manager's flag is raised;
		// clearing the flag means one notice per raise.
		if(t_curIdx<t_noticeLst.p_Count() && GameGlobals.g_gamecity.m_ChatMgr.m_pcNoticeFlag==true){
			m_mainChatBg.p_Show();
			GameGlobals.g_gamecity.m_ChatMgr.m_pcNoticeFlag=false;
			// Text starts 160 past the backdrop's width and moves to minus its own width; duration
			// scales with distance, e.g. text 300 wide over a 400 backdrop gives (300+400)*10 =
			// 7000.
			m_noticeTextfield.p_SetXY(m_mainChatBg.m_width+160,m_mainChatBg.m_y);
			m_noticeTextfield.p_Show();
			m_pcNoticeGroup.p_Show();
			c_sChatBase t_chat=t_noticeLst.p_Get2(t_curIdx);
			m_noticeTextfield.p_SetValue(GameGlobals.g_gameconfig.p_TextImageApply(t_chat.p_SetPcChatContent(),""));
			m_noticeTextfield.p_TransMove2(-m_noticeTextfield.m_width,m_noticeTextfield.m_y,(m_noticeTextfield.m_width+m_mainChatBg.m_width)*10,true);
			// Advancing the shared index marks this notice as shown.
			GameGlobals.g_gamecity.m_ChatMgr.m_pcNowNotice+=1;
		}
		return 0;
	}
	public final int p_UpdateTerritory(int t_now,int t_max){
		if(m_lbTerritoryCaption==null){
			m_lbTerritoryCaption=bb_display.g_Display.p_NewTextfield(m_headGroup,148,56,GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","Property","Territory",false),-1,-1,36);
		}
		int t_count=t_now;
		// A -1 argument means read the value: the count from the Territory property, the maximum
		// from the config.
		if(t_count==-1){
			t_count=GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("Territory");
		}
		int t_max2=t_max;
		if(t_max2==-1){
			t_max2=GameGlobals.g_gameconfig.m_Territory_Max;
		}
		if(m_lbTerritory==null){
			// First creation shows the count without a flash and wires ID 205 to the shared
			// callback.
			m_lbTerritory=bb_display.g_Display.p_NewTextfield(m_headGroup,224,56,GameGlobals.g_game.m_fontS,String.valueOf(t_count)+"/"+String.valueOf(t_max2),-1,-1,36);
			m_lbTerritory.p_SetID(205);
			m_lbTerritory.p_AddCallback(m_mainBtEvent);
		}else{
			m_text=String.valueOf(t_count)+"/"+String.valueOf(t_max2);
			// Only an actual change renames the label "3", sets the text and fades it toward the
			// warning colour over 150; 4/10 to 5/10 triggers it, a repeated 5/10 does not.
			if(m_text.compareTo(m_lbTerritory.p_GetValue())!=0){
				m_lbTerritory.p_SetName("3");
				m_lbTerritory.p_SetValue(m_text);
				m_lbTerritory.p_TransColor2(GameGlobals.g_gameconfig.m_warnColor, 150);
			}
		}
		return 0;
	}
}
