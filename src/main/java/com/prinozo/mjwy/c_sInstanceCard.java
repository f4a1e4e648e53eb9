/*
 * Builds one card of the instance selection form's card row. p_Init85 checks difficulty levels 1
 * to 3 for playability and pass state, then draws the background, picture, border button, clear or
 * lock marker, title and progress label. Cards with no playable level are tinted with the lock
 * colour and their border is not wired to the form. p_UpdateProgress2 shows how many stages of a
 * level are passed, and p_OnDiscard releases the widgets this class created.
 */
package com.prinozo.mjwy;

class c_sInstanceCard extends c_sCardBase{
	c_sInstanceCfg m_cfg=null;
	/**
	 * Highest level, 1 to 3, with a nonzero playable flag; 0 means none is playable.
	 */
	int m_canPlayLevel=0;
	/**
	 * Bitwise OR of the playable flags of all three levels.
	 */
	int m_canPlay=0;
	c_sImage m_picBgImg=null;
	c_sButton m_btBorder=null;
	c_sObject m_clearFlag=null;
	c_sTextfield m_lbProgress=null;
	public c_sInstanceCard(){
	}
	public final c_sInstanceCard m_sInstanceCard_new(){
		super.m_sCardBase_new();
		return this;
	}
	@Override
	public final int p_OnDiscard(){
		if(m_btBorder!=null){
			m_btBorder.p_Discard();
		}
		if(m_picBgImg!=null){
			m_picBgImg.p_Discard();
		}
		if(m_lbProgress!=null){
			m_lbProgress.p_Discard();
		}
		if(m_clearFlag!=null){
			m_clearFlag.p_Discard();
		}
		return 0;
	}
	public final int p_Init85(c_sInstanceForm t_form,int t_idx,c_sInstanceCfg t_cfg){
		m_form=t_form;
		m_index=t_idx;
		// An index outside the configured instance list is reported through bb_std_lang.error.
		if(t_idx<0 || t_idx>=GameGlobals.g_gameconfig.m_InstanceCfgList.p_Count()){
			bb_std_lang.error("can not get InstanceCfg, index:"+String.valueOf(t_idx));
		}
		m_cfg=t_cfg;
		m_rootGroup=bb_display.g_Display.p_NewGroup(m_form.m_cardsView);
		m_rootGroup.p_SetID(58);
		m_rootGroup.p_AddCallback(m_form.m_formEvent);
		// The root group starts at (-324, -430) and stays hidden while it is built, then is shown
		// before p_SetStartXY.
		m_rootGroup.p_SetXY(-324,-430);
		m_bgGroup=bb_display.g_Display.p_NewGroup(m_rootGroup);	
		// highest passed difficulty level
		int t_clearFlag=0;
		m_rootGroup.p_Hidden();
		// Later levels overwrite earlier ones: if levels 1 and 2 are playable and only level 1 is
		// passed, m_canPlayLevel is 2 and the clear flag is 1.
		for(int t_level=1;t_level<=3;t_level=t_level+1){
			int t_canPlayFlag=GameGlobals.g_gamecity.m_GameProperty.p_InstanceCanPlay(t_cfg.m_Id,t_level);
			c_sInstanceData t_playerSave=GameGlobals.g_gamecity.p_GetInstanceSav(t_level,t_cfg.m_Id);
			if(t_playerSave!=null){
				if(t_playerSave.p_IsPass()){
					t_clearFlag=t_level;
				}
			}
			if(t_canPlayFlag!=0){
				m_canPlayLevel=t_level;
				m_canPlay=m_canPlay|t_canPlayFlag;
			}
		}
		m_cardBgImg=bb_display.g_Display.p_NewImageFromSprite(m_bgGroup,0,-20,t_form.m_instanceRes,650,0);
		m_picBgImg=bb_display.g_Display.p_NewImageFromSprite(m_bgGroup,0,-20,t_form.m_instanceRes,652,t_idx);
		if(m_canPlayLevel==0){
			m_rootGroup.p_TransColor2(GameGlobals.g_gameconfig.m_lockColor,0);
		}
		m_btBorder=GameGlobals.g_game.p_NewButton2(m_rootGroup,"info_"+String.valueOf(t_idx),m_cardBgImg.m_x,m_cardBgImg.m_y,t_form.m_instanceRes,650,1,2,null,"",0,null);
		// Only a card with some playable flag reports presses (id 100); otherwise its bound scale
		// is set to 0.
		if(m_canPlay!=0){
			m_btBorder.p_SetID(100);
			m_btBorder.p_AddCallback(t_form.m_formEvent);
		}else{
			m_btBorder.p_SetBoundScale(0.0f);
		}
		if(m_cfg.m_IsOpened){
			// The clear marker frame is the passed level minus one; the lock tip appears only on
			// an opened instance with no passed and no playable level.
			if(t_clearFlag>0){
				GameGlobals.g_WriteLog("isPassDiff "+" "+String.valueOf(t_clearFlag));
				m_clearFlag=bb_display.g_Display.p_NewImageFromSprite(m_rootGroup,36,100,(bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene)).m_resMgr.m_langRes,510,t_clearFlag-1);
			}else if(m_canPlayLevel==0){
				m_clearFlag=bb_display.g_Display.p_NewTextfield(m_rootGroup,0,160,GameGlobals.g_game.m_fontLabel,GameGlobals.g_langmgr.p_Get3("UI","Instance","LockTip",false),126,200,20);
				m_clearFlag.p_SetReferencePoint(7);
			}
		}
		p_CreateTitleImage(m_bgGroup,0,200);
		if(m_canPlayLevel!=0){
			p_UpdateProgress2(m_canPlayLevel);
		}
		m_rootGroup.p_Show();
		// Cards are spaced 178 px apart from x 110, e.g. index 2 goes to 466, and are vertically
		// centred in the view.
		int t_toX=t_idx*178+110;
		int t_toY=m_form.m_cardsView.m_viewHeight/2;
		p_SetStartXY(t_toX,t_toY);
		return 0;
	}
	public final int p_UpdateProgress2(int t_level){
		// Counts passed stages of the given level, 1 to 3, which indexes m_Levels at level minus
		// one; with no save the count stays 0.
		c_sInstanceData t_playerSave=GameGlobals.g_gamecity.p_GetInstanceSav(t_level,m_cfg.m_Id);
		int t_passCnt=0;
		if(t_playerSave!=null){
			int t_stageIdx=0;
			c_Enumerator106 t_stages=m_cfg.m_Levels[t_level-1].m_Stages.p_ObjectEnumerator();
			while(t_stages.p_HasNext()){
				t_stages.p_NextObject();
				int t_isPass=t_playerSave.p_GetStagePassState(t_stageIdx);
				if(t_isPass!=0){
					t_passCnt=t_passCnt+1;
				}
				t_stageIdx=t_stageIdx+1;
			}
		}
		// The label is created once and reused on later calls.
		if(m_lbProgress==null){
			m_lbProgress=bb_display.g_Display.p_NewTextfield(m_rootGroup,0,234,GameGlobals.g_game.m_fontLabel," ",-1,-1,36);
		}
		GameGlobals.g_WriteLog("passCnt"+String.valueOf(t_passCnt));
		// Shows passed over total stages, e.g. "3/5".
		m_lbProgress.p_SetValue(String.valueOf(t_passCnt)+"/"+String.valueOf(m_cfg.m_Levels[t_level-1].m_Stages.p_Count()));
		return 0;
	}
	public final c_sImage p_CreateTitleImage(c_sLayer t_parent,int t_x,int t_y){
		c_sSpriteResource t_langRes=(bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene)).m_resMgr.m_langRes;
		int t_frameId=0;
		// Unopened instances use frame 0; opened ones use index plus one, so index 0 gives frame
		// 1.
		if(m_cfg.m_IsOpened){
			t_frameId=m_index+1;
		}else{
			t_frameId=0;
		}
		c_sImage t_titleImg=bb_display.g_Display.p_NewImageFromSprite(t_parent,t_x,t_y,t_langRes,509,t_frameId);
		return t_titleImg;
	}
}
