/*
 * Builds a slide-out settings panel: a toggle button placed on the parent layer, plus a group
 * holding a background strip and sound, help, and optional change-role and advise buttons.
 * p_Init15 creates every part hidden. Clicking the toggle calls p_OpenPanel or p_ClosePanel, which
 * start 200 ms moves. m_openFlag flips only when the background's move ends in p_OnTransMoveEnd,
 * and on close that is also when the contents are hidden. p_EnableSound keeps the two sound
 * buttons, m_soundIsOpen, the media manager and the game record in step.
 */
package com.prinozo.mjwy;

class c_SettingPanel extends c_sCallback{
	c_sLayer		m_group=null;
	/**
	 * True only after an opening slide of m_panelBg has finished, and back to false after the
	 * closing slide has finished; it is not set at click time.
	 */
	boolean			m_openFlag=false;
	c_sImage 		m_panelBg=null;
	c_sButton  		m_soundOpenBtn=null;
	c_sButton  		m_soundCloseBtn=null;
	c_sButton  		m_changeRoleBtn=null;
	c_sButton  		m_helpBtn=null;
	c_sButton  		m_adviseBtn=null;
	c_sButton  		m_settingOpenBtn=null;
	/**
	 * Either 1 or -1 (set in p_Init15 when mirrored); p_OpenPanel multiplies it by 50 so the group
	 * opens to the matching side of the toggle button.
	 */
	int            	m_flipFixK=1;
	/**
	 * Chooses which of the two overlapping sound buttons p_OpenPanel shows: the open button when
	 * true, the close button when false.
	 */
	boolean        	m_soundIsOpen=false;
	public final c_SettingPanel m_SettingPanel_new(){
		super.m_sCallback_new();
		return this;
	}
	public final int p_ChangeAccount(){
		// Reuses the scene's message box and marks it as an account change before filling in
		// localized title and text.
		c_sGoSceneMsgBox t_msgbox=bb_std_lang.as(c_sGoSceneMsgBox.class,GameGlobals.g_game.m_gameScene.p_MessageBox(new c_sGoSceneMsgBox().m_sGoSceneMsgBox_new(),null,0));
		t_msgbox.m_isChangingAccound=true;
		t_msgbox.p_SetInfo4(GameGlobals.g_langmgr.p_Get3("UI","MsgBox","Title",false),GameGlobals.g_langmgr.p_Get3("UI","MsgBox","ChangeAccountText",false),2,true,0,-1);
		t_msgbox.p_Show();
		return 0;
	}
	public final int p_ClosePanel(){
		// Slides the background back by its own width, undoing p_OpenPanel's move; the finished
		// move reaches p_OnTransMoveEnd, which hides everything.
		m_panelBg.p_TransMove2(m_panelBg.m_x-m_panelBg.m_width,0,200,true);
		// Every button returns to x=50, the stacked start position that p_OpenPanel spreads out
		// from.
		m_soundOpenBtn.p_TransMove2(50,m_soundOpenBtn.m_y,200,true);
		m_soundCloseBtn.p_TransMove2(50,m_soundCloseBtn.m_y,200,true);
		if(m_changeRoleBtn!=null){
			m_changeRoleBtn.p_TransMove2(50,m_changeRoleBtn.m_y,200,true);
		}
		m_helpBtn.p_TransMove2(50,m_helpBtn.m_y,200,true);
		if(m_adviseBtn!=null){
			m_adviseBtn.p_TransMove2(50,m_adviseBtn.m_y,200,true);
		}
		// Unchecking here lets the next toggle click look like a fresh press.
		m_settingOpenBtn.m_checked=false;
		m_settingOpenBtn.p__FadeToNormal();
		return 0;
	}
	public final int p_Discard(){
		// Each part is null-checked because the change-role and advise buttons exist only in some
		// scenes, and p_Discard may run before p_Init15.
		if(m_panelBg!=null){
			m_panelBg.p_Discard();
		}
		if(m_settingOpenBtn!=null){
			m_settingOpenBtn.p_Discard();
		}
		if(m_soundOpenBtn!=null){
			m_soundOpenBtn.p_Discard();
		}
		if(m_soundCloseBtn!=null){
			m_soundCloseBtn.p_Discard();
		}
		if(m_changeRoleBtn!=null){
			m_changeRoleBtn.p_Discard();
		}
		if(m_helpBtn!=null){
			m_helpBtn.p_Discard();
		}
		if(m_adviseBtn!=null){
			m_adviseBtn.p_Discard();
		}
		return 0;
	}
	public final int p_EnableSound(boolean t_enable){
		if(t_enable){
			m_soundOpenBtn.p_Show();
			m_soundCloseBtn.p_Hidden();
			m_soundIsOpen=true;
		}else{
			m_soundOpenBtn.p_Hidden();
			m_soundCloseBtn.p_Show();
			m_soundIsOpen=false;
		}
		// Applies the setting to live playback and stores it in the record, which p_OpenPanel
		// reads back.
		GameGlobals.g_mediamgr.p_SetSoundEnable(t_enable);
		GameGlobals.g_gamerecord.p_SetSoundEnable(t_enable);
		return 0;
	}
	public final int p_Init15(c_sLayer t_parent,boolean t_soundOpen,int t_x,int t_y,boolean t_isFlipH){
		m_group=bb_display.g_Display.p_NewGroup(t_parent);
		if(t_isFlipH){
			m_flipFixK=-1;
			m_group.p_FlipH();
		}
		// The background belongs to m_group, so it is mirrored and moved together with the
		// buttons.
		m_panelBg=bb_display.g_Display.p_NewImageFromSprite(m_group,0,0,GameGlobals.g_game.m_gameScene.m_baseResource,1601,0);
		m_panelBg.p_SetReferencePoint(2);
		m_soundIsOpen=t_soundOpen;
		// The toggle is added to t_parent rather than m_group, so it needs its own FlipH and stays
		// put when p_OpenPanel moves the group.
		m_settingOpenBtn=bb_display.g_Display.p_NewButton2(t_parent,"settingOpenBtn",t_x,t_y,GameGlobals.g_game.m_gameScene.m_baseResource,440,0,1,null,"",2,null);
		m_settingOpenBtn.p_SetID(301);
		m_settingOpenBtn.p_AddCallback(this);
		if(t_isFlipH){
			m_settingOpenBtn.p_FlipH();
		}
		m_soundOpenBtn=bb_display.g_Display.p_NewButton2(m_group,"soundOpenBtn",0,0,GameGlobals.g_game.m_gameScene.m_baseResource,443,0,1,null,"",0,null);
		m_soundOpenBtn.p_AddCallback(this);
		m_soundOpenBtn.p_LockScale(1.0f,1.0f);
		m_soundCloseBtn=bb_display.g_Display.p_NewButton2(m_group,"soundCloseBtn",0,0,GameGlobals.g_game.m_gameScene.m_baseResource,444,0,1,null,"",0,null);
		m_soundCloseBtn.p_AddCallback(this);
		m_soundCloseBtn.p_LockScale(1.0f,1.0f);
		// Change-role and advise buttons exist only in scenes 6 and 7, and change-role also needs
		// the market flag; later code null-checks both.
		if(GameGlobals.g_game.m_gameSceneId==7 || GameGlobals.g_game.m_gameSceneId==6){
			if(GameGlobals.g_game.m_market.m_ChangeRoleEnable){
				m_changeRoleBtn=bb_display.g_Display.p_NewButton2(m_group,"changeRoleBtn",0,0,GameGlobals.g_game.m_gameScene.m_baseResource,442,0,1,null,"",0,null);
				m_changeRoleBtn.p_AddCallback(this);
				m_changeRoleBtn.p_LockScale(1.0f,1.0f);
			}
			m_adviseBtn=bb_display.g_Display.p_NewButton2(m_group,"adviseBtn",0,0,GameGlobals.g_game.m_gameScene.m_baseResource,446,0,1,null,"",0,null);
			m_adviseBtn.p_AddCallback(this);
			m_adviseBtn.p_LockScale(1.0f,1.0f);
		}
		m_helpBtn=bb_display.g_Display.p_NewButton2(m_group,"helpBtn",0,0,GameGlobals.g_game.m_gameScene.m_baseResource,445,0,1,null,"",0,null);
		m_helpBtn.p_AddCallback(this);
		m_helpBtn.p_LockScale(1.0f,1.0f);
		// Parks the background one width to the left, so p_OpenPanel's +width move slides it into
		// view.
		m_panelBg.p_SetXY(m_panelBg.m_x-m_panelBg.m_width,0);
		m_panelBg.p_SetName("panelBg");
		m_panelBg.p_AddCallback(this);
		m_panelBg.p_Hidden();
		m_soundOpenBtn.p_Hidden();
		m_soundCloseBtn.p_Hidden();
		if(m_changeRoleBtn!=null){
			m_changeRoleBtn.p_Hidden();
		}
		if(m_adviseBtn!=null){
			m_adviseBtn.p_Hidden();
		}
		m_helpBtn.p_Hidden();
		return 0;
	}
	@Override
	public final int p_OnClick(c_sObject t_sender,int t_mouse_x,int t_mouse_y,int t_button){
		String t_1=t_sender.m_name;
		if(t_1.compareTo("settingOpenBtn")==0){
			GameGlobals.g_WriteLog("settingOpenBtn");
			if(!m_openFlag){
				p_OpenPanel();
			}else{
				p_ClosePanel();
			}
			// Returning 1 marks the click as handled; names not listed fall through to 0.
			return 1;
		}else if(t_1.compareTo("soundOpenBtn")==0){
			// The open-sound button is the one shown while sound is on, so pressing it turns sound
			// off, and the close-sound button does the reverse.
			p_EnableSound(false);
			return 1;
		}else if(t_1.compareTo("soundCloseBtn")==0){
			p_EnableSound(true);
			return 1;
		}else if(t_1.compareTo("changeRoleBtn")==0){
			p_ChangeAccount();
			return 1;
		}else if(t_1.compareTo("adviseBtn")==0){
			new c_sAdviseForm().m_sAdviseForm_new().p_Init22(bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_overlayView,null,GameGlobals.g_langmgr.p_Get3("UI","AdviseForm","Title",false),(float)(0.5),8,"",0,false);
			return 1;
		}else if(t_1.compareTo("helpBtn")==0){
			c_sRuleForm t_form=new c_sRuleForm().m_sRuleForm_new(1,0);
			t_form.m_introText=GameGlobals.g_langmgr.p_Get3("UI","Help","Text",false);
			// Scene 2 is treated as the login scene and gets the help form on its form view; every
			// other scene is cast to the map scene and uses its overlay view.
			t_form.p_Init22(GameGlobals.g_game.m_gameSceneId==2
					?bb_std_lang.as(c_sGsLogin.class,GameGlobals.g_game.m_gameScene).m_formView
					:bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_overlayView,null,GameGlobals.g_langmgr.p_Get3("UI","Help","Title",false),(float)(0.5),8,"",0,false);
			return 1;
		}
		return 0;
	}
	public final int p_OnCloseAction(){
		m_soundOpenBtn.p_Hidden();
		m_soundCloseBtn.p_Hidden();
		m_panelBg.p_Hidden();
		if(m_changeRoleBtn!=null){
			m_changeRoleBtn.p_Hidden();
		}
		if(m_adviseBtn!=null){
			m_adviseBtn.p_Hidden();
		}
		m_helpBtn.p_Hidden();
		return 0;
	}
	@Override
	public final int p_OnTransMoveEnd(c_sObject t_obj){
		String t_1=t_obj.m_name;
		if(t_1.compareTo("panelBg")==0){
			if(m_openFlag){
				// Hiding waits until the closing slide ends so the parts stay visible while they
				// move.
				p_OnCloseAction();
				m_openFlag=false;
			}else{
				m_openFlag=true;
			}
		}
		return 0;
	}
	public final int p_OpenPanel(){
		// Puts the group 50 px beside the toggle and centres it vertically on the button; with the
		// toggle at (400,300), an unflipped group goes to x=350 and a flipped one to x=450.
		m_group.p_SetXY(m_settingOpenBtn.m_x-m_flipFixK*50,m_settingOpenBtn.m_y-m_panelBg.m_height/2);
		m_panelBg.p_Show();
		m_panelBg.p_TransMove2(m_panelBg.m_x+m_panelBg.m_width,0,200,true);
		// All buttons start stacked at x=50 at mid-height and then spread out from there.
		int t_y=m_panelBg.m_height/2;
		if(m_adviseBtn!=null){
			m_adviseBtn.p_Show();
			m_adviseBtn.p_SetXY(50,t_y);
		}
		if(m_helpBtn!=null){
			m_helpBtn.p_Show();
			m_helpBtn.p_SetXY(50,t_y);
		}
		if(m_changeRoleBtn!=null){
			m_changeRoleBtn.p_Show();
			m_changeRoleBtn.p_SetXY(50,t_y);
		}
		if(m_soundIsOpen){
			m_soundOpenBtn.p_Show();
			m_soundOpenBtn.p_SetXY(50,t_y);
			// Both sound buttons share one spot and only one is shown, so they can swap in place.
			m_soundCloseBtn.p_SetXY(50,t_y);
		}else{
			m_soundCloseBtn.p_Show();
			m_soundOpenBtn.p_SetXY(50,t_y);
			m_soundCloseBtn.p_SetXY(50,t_y);
		}
		// Spacing trace with all buttons present: sound 140, change-role 220, help 300, advise
		// 380, and t_x ends at 460; without the optional buttons, help lands at 220.
		int t_x=50;
		t_x=t_x+90;
		m_soundOpenBtn.p_TransMove2(t_x,m_soundOpenBtn.m_y,200,true);
		m_soundCloseBtn.p_TransMove2(t_x,m_soundCloseBtn.m_y,200,true);
		t_x=t_x+80;
		if(m_changeRoleBtn!=null){
			m_changeRoleBtn.p_TransMove2(t_x,m_changeRoleBtn.m_y,200,true);
			t_x=t_x+80;
		}
		m_helpBtn.p_TransMove2(t_x,m_helpBtn.m_y,200,true);
		t_x=t_x+80;
		if(m_adviseBtn!=null){
			m_adviseBtn.p_TransMove2(t_x,m_adviseBtn.m_y,200,true);
			t_x=t_x+80;
		}
		if(m_changeRoleBtn!=null){
			// Stretches the background to the final t_x, but only when change-role exists, so the
			// strip covers the longer row; for example, 460 over a width of 230 gives a scale of
			// 2.0.
			float t_scale=(float)t_x/(float)m_panelBg.m_width;
			m_panelBg.p_SetScaleXY(t_scale,(float)(1));
		}
		m_settingOpenBtn.m_checked=true;
		m_settingOpenBtn.p__FadeToPress();
		// Re-reads the stored setting so the visible sound button matches it each time the panel
		// opens.
		p_EnableSound(GameGlobals.g_gamerecord.p_GetSoundEnable());
		if(GameGlobals.g_game.m_gameSceneId==6 || GameGlobals.g_game.m_gameSceneId==7){
			c_sBuildingListView t_listview=bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_buildingListView;
			// Opening settings collapses an expanded building list and resets its button, so the
			// two panels are not open together.
			if(t_listview.m_isExpand){
				t_listview.p_Close();
				bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_btBuildingList.m_checked=false;
				c_sButton t_bt=bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_btBuildingList;
				t_bt.p__FadeToNormal();
			}
		}
		return 0;
	}
}
