/*
 * Builds and runs the account registration screen: on init it lays out a background, a hidden form
 * image, a logo, submit and go-back buttons, and three input rows, each made of a background
 * image, a placeholder label and an editor. Placeholder labels are toggled as input focus moves,
 * and a separate callback class reads the editors when a button is clicked. p_OnRegSuccess and
 * p_OnRegFailed clear the activity indicator that a submit click turns on, and p_OnSceneDiscard
 * releases what p_OnSceneInit created.
 */
package com.prinozo.mjwy;

class c_sGsReg extends c_sGameScene{
	c_sImage m_imgBg=null;
	c_sImage m_imgFormBg=null;
	
	c_sButton m_btRegGoBack=null;
	c_sButton m_btRegSubmit=null;
	c_sImage m_editUserBack=null;
	c_sImage m_editPwdBack=null;
	c_sImage m_editRePwdBack=null;
	c_sTextfield m_lbUser=null;
	c_sTextfield m_lbPwd=null;
	c_sTextfield m_lbRePwd=null;
	c_Editor m_editUser=null;
	c_Editor m_editPwd=null;
	c_Editor m_editRePwd=null;
	c_sGroup m_inputsGroup=null;

	c_sLayer m_formView=null;
	/**
	 * Sprite sheet loaded in p_OnSceneInit; frame 0 backs the form image and frame 3 backs the
	 * three row backgrounds.
	 */
	c_sSpriteResource m_imgList=null;
	c_sTitleLogo m_titLogo=null;
	public final c_sGsReg m_sGsReg_new(){
		super.m_sGameScene_new();
		return this;
	}
	// Hides the placeholder label of the focused field and shows the labels of empty unfocused fields
	@Override
	public final int p_OnInputFieldGetFocus(xdInputfield _inputs){
		if(_inputs!=null){
			if(_inputs==m_editUser.m_inputfield.m_inputfield){
				m_lbUser.p_Hidden();
			}else if(m_editUser.p_GetValue().length()==0){
				m_lbUser.p_Show();
			}
			if(_inputs==m_editPwd.m_inputfield.m_inputfield){
				m_lbPwd.p_Hidden();
			}else if(m_editPwd.p_GetValue().length()==0){
				m_lbPwd.p_Show();
			}
			if(_inputs==m_editRePwd.m_inputfield.m_inputfield){
				m_lbRePwd.p_Hidden();
			}else if(m_editRePwd.p_GetValue().length()==0){
				m_lbRePwd.p_Show();
			}
		}else{
			if(m_editUser.p_GetValue().length()==0){
				m_lbUser.p_Show();
			}
			if(m_editPwd.p_GetValue().length()==0){
				m_lbPwd.p_Show();
			}
			if(m_editRePwd.p_GetValue().length()==0){
				m_lbRePwd.p_Show();
			}
		}
		return 0;
	}
	/**
	 * Clears the activity indicator and shows the error text looked up in the Error group under
	 * the module group and key the caller passes.
	 */
	public final int p_OnRegFailed(String _modGroup,String _msgKey){
		p_SetActivityIndicator(false,0.5f);
		p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",_modGroup,_msgKey,false),2000,0,100);
		return 0;
	}
	public final int p_OnRegSuccess(){
		// Switches to scene 4 first, then clears the indicator turned on by the submit click.
		GameGlobals.g_game.p_ChangeScene(4,-1,-1);
		p_SetActivityIndicator(false,0.5f);
		return 0;
	}
	@Override
	public final int p_OnRender(){
		return 0;
	}
	@Override
	public final int p_OnSceneDiscard(){
		// Only the group, layer and logo are null-checked, so this expects p_OnSceneInit to have
		// run to completion.
		m_imgBg.p_Discard();
		m_imgFormBg.p_Discard();
		
		m_btRegGoBack.p_Discard();
		m_btRegSubmit.p_Discard();
		m_editUserBack.p_Discard();
		m_editPwdBack.p_Discard();
		m_editRePwdBack.p_Discard();
		m_lbUser.p_Discard();
		m_lbPwd.p_Discard();
		m_lbRePwd.p_Discard();
		m_editUser.p_Discard();
		m_editPwd.p_Discard();
		m_editRePwd.p_Discard();
		if(m_inputsGroup!=null) m_inputsGroup.p_Discard();
		if(m_formView!=null) m_formView.p_Discard();
		m_imgList.p_Discard();
		m_imgList=null;
		if(m_titLogo!=null) m_titLogo.p_Discard();
		return 0;
	}
	@Override
	public final int p_OnSceneInit(){
		// The layer is created first because every image, button and group below is parented to
		// it.
		m_formView=bb_display.g_Display.p_NewLayer3(this,0);
		m_imgList=new c_sSpriteResource().m_sSpriteResource_new2("sheetTitle.json");
		m_imgList.p_AddFrameSet("title_logo",0,1,true);
		m_imgList.p_AddFrameSet("title_edit",3,1,true);
		m_imgBg=bb_display.g_Display.p_NewImage5(m_formView,"title_bg.jpg");
		m_imgBg.p_SetReferencePoint(1);
		m_imgBg.p_SetXY(bb_display.g_Display.m_width/2,bb_display.g_Display.m_height/2);
		GameGlobals.g_game.p_SetImageFitScale(m_imgBg,bb_display.g_Display.m_width,bb_display.g_Display.m_height);
		// The form image stays hidden, but its centre still anchors the buttons, so it must be
		// positioned before they are created.
		m_imgFormBg=bb_display.g_Display.p_NewImageFromSprite(m_formView,0,0,m_imgList,0,0);
		m_imgFormBg.p_SetReferencePoint(1);
		m_imgFormBg.p_SetXY(bb_display.g_Display.m_width/2,bb_display.g_Display.m_height/2);
		m_imgFormBg.p_Hidden();
		m_titLogo=GameGlobals.g_game.m_market.p_OnCreateLogo(m_formView,bb_display.g_Display.m_width/2,bb_display.g_Display.m_height/2-235,m_titleRes);
		// Buttons sit 170 to either side of the form centre and 260 below it; on a 720 by 1280
		// display that puts submit at (530, 900) and go-back at (190, 900).
		m_btRegSubmit=GameGlobals.g_game.p_NewButton2(m_formView,"btRegSubmit",m_imgFormBg.m_x+170,m_imgFormBg.m_y+260,GameGlobals.g_game.m_gameScene.m_baseResource,403,0,1,GameGlobals.g_game.m_fontBtn,GameGlobals.g_langmgr.p_Get3("UI","Common","Submit",false),0,null);
		// Each button gets its own handler, and the handler tells the buttons apart only by the
		// names given here.
		m_btRegSubmit.p_AddCallback(new c_sGsRegButtonEvent().m_sGsRegButtonEvent_new());
		m_btRegGoBack=GameGlobals.g_game.p_NewButton2(m_formView,"btRegGoBack",m_imgFormBg.m_x-170,m_imgFormBg.m_y+260,GameGlobals.g_game.m_gameScene.m_baseResource,403,0,1,GameGlobals.g_game.m_fontBtn,GameGlobals.g_langmgr.p_Get3("UI","Common","GoBack",false),0,null);
		m_btRegGoBack.p_AddCallback(new c_sGsRegButtonEvent().m_sGsRegButtonEvent_new());
		m_inputsGroup=bb_display.g_Display.p_NewGroup(m_formView);
		m_editUserBack=bb_display.g_Display.p_NewImageFromSprite(m_inputsGroup,0,0,m_imgList,3,0);
		m_editUserBack.p_SetReferencePoint(1);
		// Row backgrounds are stacked 85 apart, centred on the middle of the screen.
		m_editUserBack.p_SetXY(bb_display.g_Display.m_width/2,bb_display.g_Display.m_height/2-85);
		m_editPwdBack=bb_display.g_Display.p_NewImageFromSprite(m_inputsGroup,0,0,m_imgList,3,0);
		m_editPwdBack.p_SetReferencePoint(1);
		m_editPwdBack.p_SetXY(bb_display.g_Display.m_width/2,bb_display.g_Display.m_height/2+0);
		m_editRePwdBack=bb_display.g_Display.p_NewImageFromSprite(m_inputsGroup,0,0,m_imgList,3,0);
		m_editRePwdBack.p_SetReferencePoint(1);
		m_editRePwdBack.p_SetXY(bb_display.g_Display.m_width/2,bb_display.g_Display.m_height/2+85);
		m_lbUser=bb_display.g_Display.p_NewTextfield(m_inputsGroup,0,0,GameGlobals.g_game.m_fontLabel,GameGlobals.g_langmgr.p_Get3("UI","Reg","lbUser",false),-1,-1,36);
		// Each label is placed at its row background's position, so it must come after that
		// background is set.
		m_lbUser.p_SetXY(m_editUserBack.m_x,m_editUserBack.m_y);
		m_lbPwd=bb_display.g_Display.p_NewTextfield(m_inputsGroup,0,0,GameGlobals.g_game.m_fontLabel,GameGlobals.g_langmgr.p_Get3("UI","Reg","lbPwd",false),-1,-1,36);
		m_lbPwd.p_SetXY(m_editPwdBack.m_x,m_editPwdBack.m_y);
		m_lbRePwd=bb_display.g_Display.p_NewTextfield(m_inputsGroup,0,0,GameGlobals.g_game.m_fontLabel,GameGlobals.g_langmgr.p_Get3("UI","Reg","lbRePwd",false),-1,-1,36);
		m_lbRePwd.p_SetXY(m_editRePwdBack.m_x,m_editRePwdBack.m_y);
		// Editors are 100 narrower than their backgrounds and just as tall; the user editor
		// differs from the two password editors only in the argument after the empty initial text,
		// 0 here against 1.
		m_editUser=p_CreateEditor(m_inputsGroup,m_editUserBack.m_x,m_editUserBack.m_y,m_editUserBack.m_width-100,m_editUserBack.m_height,GameGlobals.g_game.m_fontEdit,bb_color.g_Colors.p_White(),bb_color.g_Colors.p_Transparent(),"",0,0,0,1);
		m_editPwd=p_CreateEditor(m_inputsGroup,m_editPwdBack.m_x,m_editPwdBack.m_y,m_editPwdBack.m_width-100,m_editPwdBack.m_height,GameGlobals.g_game.m_fontEdit,bb_color.g_Colors.p_White(),bb_color.g_Colors.p_Transparent(),"",1,0,0,1);
		m_editRePwd=p_CreateEditor(m_inputsGroup,m_editRePwdBack.m_x,m_editRePwdBack.m_y,m_editRePwdBack.m_width-100,m_editRePwdBack.m_height,GameGlobals.g_game.m_fontEdit,bb_color.g_Colors.p_White(),bb_color.g_Colors.p_Transparent(),"",1,0,0,1);
		return 0;
	}
	@Override
	public final int p_OnSceneLoop(int _loops){
		return 0;
	}
}
