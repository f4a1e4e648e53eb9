/*
 * Builds one page of the instance map panel: three difficulty tabs, a scaled map background, one
 * stage node per configured stage and two overlapping reward buttons. p_Init78 lays the page out
 * from the form's maps view size and then calls p_UpdateMapView. That method can run again with
 * another difficulty to rebuild the stage nodes, the difficulty strip image and the reward button
 * state. It relies on the geometry fields and m_stageList that p_Init78 sets up, so p_Init78 must
 * come first. p_OnDiscard releases everything and sets the stage list to null, so no update may
 * follow it.
 */
package com.prinozo.mjwy;

class c_sInstanceMap extends c_sCardBase{
	c_sInstanceCfg m_cfg=null;
	c_sButton m_tab0=null;
	c_sButton m_tab1=null;
	c_sButton m_tab2=null;
	int m_mapw=0;
	int m_mapLeft=0;
	int m_mapTop=0;
	float m_mapScaleX=1;
	float m_mapScaleY=1;
	c_sImage m_mapBg=null;
	c_sGroup m_diffBgGroup=null;
	c_sButton m_btReward0=null;
	c_sButton m_btReward1=null;
	int m_difficulty=1;
	/**
	 * Holds the nodes for the current difficulty only; p_UpdateMapView discards and clears it
	 * before refilling.
	 */
	c_List115 m_stageList=(new c_List115()).m_List_new();
	c_sImage m_difficulty2Bg=null;
	public c_sInstanceMap(){
	}
	public final c_sInstanceMap m_sInstanceMap_new(){
		super.m_sCardBase_new();
		return this;
	}
	/**
	 * t_index sets the horizontal start position to half a view width plus t_index view widths, so
	 * consecutive pages sit side by side.
	 */
	public final int p_Init78(c_sInstanceForm t_form,int t_index,int t_cid,int t_difficulty){
		this.m_form=t_form;
		this.m_index=t_index;
		this.m_cfg=GameGlobals.g_gameconfig.p_GetInstanceCfg(t_cid);
		// A valid t_cid is a precondition, since m_cfg is used unguarded further down.
		if(this.m_cfg==null){
			bb_std_lang.error("GetInstanceCfg is Null, id:"+String.valueOf(t_cid));
		}
		int t_topround=0;
		int t_topround2=0;
		t_topround=t_form.m_titleBarHeight;
		t_topround2=bb_display.g_Display.m_height;
		// Scales (108 minus title bar height) from a 684-pixel design height to the display
		// height, multiplying before the integer division; a 48 title bar gives 60 on a 684-high
		// display and 120 on a 1368-high one.
		t_topround=(108-t_topround)*t_topround2/684;
		int t_top=-t_form.m_mapsView.m_viewHeight/2+t_topround;
		int t_height=t_form.m_mapsView.m_viewHeight-t_topround;
		int t_left=-t_form.m_mapsView.m_viewWidth/2;
		int t_width=t_form.m_mapsView.m_viewWidth;
		this.m_rootGroup=bb_display.g_Display.p_NewGroup(t_form.m_mapsView);
		// The root group starts shifted up by one full view height.
		this.m_rootGroup.p_SetXY(0,-t_form.m_mapsView.m_viewHeight);
		t_form.p_CreatePanel(this.m_rootGroup,t_left,t_top,t_width,t_height);
		this.p_SetStartXY(t_form.m_mapsView.m_viewWidth/2+t_form.m_mapsView.m_viewWidth*t_index,t_form.m_mapsView.m_viewHeight/2);
		t_left+=80;
		t_left+=22;
		// Tabs sit 158 apart, starting 102 right of the panel's left edge and 16 above its top.
		// All three share ID 102, so the form's handler can only tell them apart by the name
		// "tab_N_cid".
		this.m_tab0=GameGlobals.g_game.p_NewButton2(this.m_rootGroup,"tab_1_"+String.valueOf(t_cid),t_left,t_top-16,this.m_form.m_imageRes,318,0,1,GameGlobals.g_game.m_fontLabel,GameGlobals.g_langmgr.p_Get3("UI","InstanceDifficuty","1",false),130,null);
		this.m_tab0.p_SetID(102);
		this.m_tab0.p_AddCallback(this.m_form.m_formEvent);
		t_left+=158;
		this.m_tab1=GameGlobals.g_game.p_NewButton2(this.m_rootGroup,"tab_2_"+String.valueOf(t_cid),t_left,t_top-16,this.m_form.m_imageRes,318,0,1,GameGlobals.g_game.m_fontBtn,GameGlobals.g_langmgr.p_Get3("UI","InstanceDifficuty","2",false),2,null);
		this.m_tab1.p_SetID(102);
		this.m_tab1.p_AddCallback(this.m_form.m_formEvent);
		t_left+=158;
		this.m_tab2=GameGlobals.g_game.p_NewButton2(this.m_rootGroup,"tab_3_"+String.valueOf(t_cid),t_left,t_top-16,this.m_form.m_imageRes,318,0,1,GameGlobals.g_game.m_fontBtn,GameGlobals.g_langmgr.p_Get3("UI","InstanceDifficuty","3",false),2,null);
		this.m_tab2.p_SetID(102);
		this.m_tab2.p_AddCallback(this.m_form.m_formEvent);
		t_left+=158;
		int t_mapCy=t_top+t_height/2;
		// The map area is the panel inset by 44 in width and 36 in height, centred horizontally on
		// x = 0.
		this.m_mapw=t_width-44;
		int t_maph=t_height-36;
		this.m_mapLeft=0-this.m_mapw/2;
		this.m_mapTop=t_mapCy-t_maph/2;
		// Stage coordinates in the config use a 950x468 design space, and these factors map them
		// onto the real map area; a 994-wide panel gives m_mapw 950 and a scale of 1.0.
		this.m_mapScaleX=(float)this.m_mapw/950.0f;
		this.m_mapScaleY=(float)t_maph/468.0f;
		// The file number is t_index+1, so page 0 loads map 1.
		this.m_mapBg=bb_display.g_Display.p_NewImage5(this.m_rootGroup,"sheetLv2Bg/instance_map_"+bb_objects_sprites.g_PackNumString(t_index+1)+".png");
		this.m_mapBg.p_TransMove2(0,t_mapCy,0,true);
		this.m_mapBg.p_SetScaleXY(this.m_mapScaleX,this.m_mapScaleY);
		this.m_diffBgGroup=bb_display.g_Display.p_NewGroup(this.m_rootGroup);
		// Anchored at the bottom edge of the map area; p_UpdateMapView adds the difficulty strip
		// here.
		this.m_diffBgGroup.p_SetXY(0,this.m_mapTop+t_maph);
		// reward buttons sit at the bottom right of the panel
		this.m_btReward0=GameGlobals.g_game.p_NewButton2(this.m_rootGroup,"reward_"+String.valueOf(t_cid),-t_width/2+t_width-110,t_top+t_height-98+4,t_form.m_instanceRes,654,0,1,null,"",0,null);
		this.m_btReward0.p_SetID(104);
		this.m_btReward0.p_AddCallback(this.m_form.m_formEvent);
		this.m_btReward0.p_Hidden();
		// A flashing variant at the same spot with the same ID 104 and name. Both buttons start
		// hidden, and p_UpdateMapView shows at most one of them.
		this.m_btReward1=GameGlobals.g_game.p_NewFlashButton(this.m_rootGroup,"reward_"+String.valueOf(t_cid),-t_width/2+t_width-110,t_top+t_height-98+4,t_form.m_instanceRes,654,0,1,2,null,"",0,1.0f,0,500,null);
		this.m_btReward1.p_SetID(104);
		this.m_btReward1.p_AddCallback(this.m_form.m_formEvent);
		this.m_btReward1.p_Hidden();
		this.p_UpdateMapView(t_difficulty);
		return 0;
	}
	@Override
	public final int p_OnDiscard(){
		if(this.m_tab0!=null){
			this.m_tab0.p_Discard();
		}
		if(this.m_tab1!=null){
			this.m_tab1.p_Discard();
		}
		if(this.m_tab2!=null){
			this.m_tab2.p_Discard();
		}
		if(this.m_mapBg!=null){
			this.m_mapBg.p_Discard();
		}
		if(this.m_difficulty2Bg!=null){
			this.m_difficulty2Bg.p_Discard();
		}
		if(this.m_diffBgGroup!=null){
			this.m_diffBgGroup.p_Discard();
		}
		c_Enumerator107 t_=this.m_stageList.p_ObjectEnumerator();
		while(t_.p_HasNext()){
			c_sInstanceStageNode t_node=t_.p_NextObject();
			t_node.p_Discard();
		}
		this.m_stageList.p_Clear2();
		this.m_stageList=null;
		if(this.m_btReward0!=null){
			this.m_btReward0.p_Discard();
		}
		if(this.m_btReward1!=null){
			this.m_btReward1.p_Discard();
		}
		return 0;
	}
	/**
	 * Hides both reward buttons and shows the config's award message for the current difficulty.
	 */
	public final int p_OnInstanceGetAward2(){
		this.m_btReward0.p_Hidden();
		this.m_btReward1.p_Hidden();
		GameGlobals.g_game.m_gameScene.p_ShowMessage(this.m_cfg.p_PerfectAwardGetMsg(this.m_difficulty),2000,129,100);
		return 0;
	}
	public final int p_UpdateMapView(int t_difficulty){
		this.m_difficulty=t_difficulty;
		c_sButton[] t_btnTabs=new c_sButton[]{this.m_tab0,this.m_tab1,this.m_tab2};
		int t_idx=0;
		// Difficulty 1..3 maps to tab index 0..2, so difficulty 2 presses m_tab1 and releases the
		// other two. Any value outside 1..3 leaves all tabs normal.
		while(t_idx<=2){
			if(this.m_difficulty-1==t_idx){
				t_btnTabs[t_idx].p__FadeToPress();
				t_btnTabs[t_idx].m_checked=true;
			}else{
				t_btnTabs[t_idx].p__FadeToNormal();
				t_btnTabs[t_idx].m_checked=false;
			}
			t_idx+=1;
		}
		c_Enumerator107 t_=this.m_stageList.p_ObjectEnumerator();
		while(t_.p_HasNext()){
			c_sInstanceStageNode t_node=t_.p_NextObject();
			t_node.p_Discard();
		}
		this.m_stageList.p_Clear2();
		// The old strip is removed before a new one may be made, so switching back to difficulty 1
		// leaves no strip.
		if(this.m_difficulty2Bg!=null){
			this.m_diffBgGroup.p_Remove6(this.m_difficulty2Bg);
			this.m_difficulty2Bg=null;
		}
		// Difficulty 2 uses frame 0 of sprite 656 and difficulty 3 uses frame 1. The strip is
		// stretched horizontally to the map width, with its height unchanged.
		if(t_difficulty>1){
			c_sInstanceForm t_lv2form=bb_std_lang.as(c_sInstanceForm.class,this.m_form);
			this.m_difficulty2Bg=bb_display.g_Display.p_NewImageFromSprite(this.m_diffBgGroup,0,0,t_lv2form.m_instanceRes,656,t_difficulty-2);
			this.m_difficulty2Bg.p_SetReferencePoint(7);
			this.m_difficulty2Bg.p_SetScaleXY((float)this.m_mapw/(float)this.m_difficulty2Bg.m_width,1.0f);
		}
		int t_idx2=0;
		// Null when no save exists for this difficulty, in which case no stage counts as passed.
		c_sInstanceData t_inst=GameGlobals.g_gamecity.p_GetInstanceSav(this.m_difficulty,this.m_cfg.m_Id);
		// Positions and names come from level 0's stages for every difficulty, while the per-stage
		// config handed to each node is taken by the same index from the level for m_difficulty.
		// Those lists must therefore line up.
		c_Enumerator106 t_2=this.m_cfg.m_Levels[0].m_Stages.p_ObjectEnumerator();
		boolean t_showfirst=true;
		while(t_2.p_HasNext()){
			c_sInstanceLevelCfg t_lvcfg2=t_2.p_NextObject();
			float t_x=(float)this.m_mapLeft+(float)t_lvcfg2.m_X*this.m_mapScaleX;
			float t_y=(float)this.m_mapTop+(float)t_lvcfg2.m_Y*this.m_mapScaleY;
			int t_unlocked=0;
			boolean t_passFirst=false;
			int t_passed=0;
			// If the instance can't be played at this difficulty, every node stays locked.
			// Otherwise passed stages unlock, and only the first unpassed stage unlocks and gets
			// the focus flash. States passed, passed, 0, 0 give unlocked, unlocked, unlocked with
			// flash, locked.
			if(GameGlobals.g_gamecity.m_GameProperty.p_InstanceCanPlay(this.m_cfg.m_Id,this.m_difficulty)!=0){
				if(t_inst!=null){
					t_passed=t_inst.p_GetStagePassState(t_idx2);
				}
				if(t_passed==0&&t_showfirst){
					t_showfirst=false;
					t_unlocked=1;
					t_passFirst=true;
				}else{
					if(t_passed!=0){
						t_unlocked=1;
					}
				}
			}
			c_sInstanceStageNode t_lvnode=(new c_sInstanceStageNode()).m_sInstanceStageNode_new();
			t_lvnode.m_form=bb_std_lang.as(c_sInstanceForm.class,this.m_form);
			// The name encodes stage id, difficulty and unlock flag, e.g. "stage_12_2_1"; every
			// node shares ID 103.
			t_lvnode.p_Init86(this.m_rootGroup,(int)t_x,(int)t_y,GameGlobals.g_langmgr.p_Get3("InstanceLevel",String.valueOf(t_lvcfg2.m_Id),"Name",false),t_lvcfg2.m_Mode,t_unlocked,t_passFirst,"stage_"+String.valueOf(t_lvcfg2.m_Id)+"_"+String.valueOf(this.m_difficulty)+"_"+String.valueOf(t_unlocked),103,this.m_form.m_formEvent,this.m_cfg.m_Levels[this.m_difficulty-1].m_Stages.p_Get2(t_idx2));
			this.m_stageList.p_AddLast115(t_lvnode);
			t_idx2+=1;
		}
		// If the award is already claimed, both buttons are hidden. If the instance is passed but
		// unclaimed, the flashing button shows. In every other case the static one shows.
		if(t_inst!=null&&t_inst.m_awardFlag!=0){
			this.m_btReward0.p_Hidden();
			this.m_btReward1.p_Hidden();
		}else{
			if(t_inst!=null&&t_inst.p_IsPass()){
				this.m_btReward1.p_Show();
				this.m_btReward0.p_Hidden();
			}else{
				this.m_btReward1.p_Hidden();
				this.m_btReward0.p_Show();
			}
		}
		return 0;
	}
}
