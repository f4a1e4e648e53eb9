/*
 * Drives a guild-creation message box through three stages recorded in m_state: 0 is the
 * create-or-join choice built by p_initBoxInfo, 1 is the guild name entry with its BP and
 * city-level conditions built by p_CreateUnionName, and 2 is the flag editor with a text field and
 * four colour radio checkboxes built by p_CreateFlag. Stages 1 and 2 first call p_ClearInfoItem to
 * discard the previous stage's widgets. They then lay out new widgets in m_group, positioned
 * relative to m_formBg. Buttons and checkboxes report to m_formEvent through numeric IDs. Focus
 * changes arrive in p_OnInputFieldGetFocus, which toggles the placeholder tip in stage 1 or
 * refreshes the flag preview in stage 2.
 */
package com.prinozo.mjwy;

class c_sCreateUnionBox extends c_sCommonMessageBox{
	/**
	 * Current stage (0 choice, 1 name entry, 2 flag). p_OnInputFieldGetFocus reads it to decide
	 * which widgets it may touch.
	 */
	int m_state=0;
	c_sTextfield m_lbinitBox=null;
	c_sButton m_btCreate=null;
	c_sButton m_btJoin=null;
	c_Editor m_codeInput=null;
	c_sImage m_inputbg=null;
	c_sImage m_imglvbg=null;
	c_sImage m_imgmoneybg=null;
	c_sTextfield m_lbTip=null;
	c_sTextfield m_lbText1=null;
	c_sTextfield m_lbText2=null;
	c_sTextfield m_lbText3=null;
	c_sTextfield m_lbText4=null;
	c_sTextfield m_lbText5=null;
	c_sFlag m_flag=null;
	/**
	 * Gets two images per colour from p_CreateFlag, the colour sample and the checkbox backdrop,
	 * so it holds eight entries after that call.
	 */
	c_List60 m_checkimgList=new c_List60().m_List_new();
	c_List95 m_checkBtnList=new c_List95().m_List_new();
	String m_lbUnionName="";
	String m_lbFlagName="";
	/**
	 * Colour index passed to the flag preview. p_CreateFlag resets it to 1, matching the checkbox
	 * it pre-checks.
	 */
	int m_selectcolor=1;
	public final c_sCreateUnionBox m_sCreateUnionBox_new(){
		super.m_sCommonMessageBox_new();
		return this;
	}
	/**
	 * Discards every stage widget, including the inherited OK and Cancel buttons, so the next
	 * stage builder can create its own. Only m_codeInput is reset to null; the other fields keep
	 * referring to the discarded objects afterwards. The title textfield from p_initBoxInfo is not
	 * held in a field, so it stays.
	 */
	public final int p_ClearInfoItem(){
		if(m_codeInput!=null){
			m_codeInput.p_Discard();
			m_codeInput=null;
		}
		if(m_inputbg!=null){
			m_inputbg.p_Discard();
		}
		if(m_imglvbg!=null){
			m_imglvbg.p_Discard();
		}
		if(m_imgmoneybg!=null){
			m_imgmoneybg.p_Discard();
		}
		if(m_btCreate!=null){
			m_btCreate.p_Discard();
		}
		if(m_btJoin!=null){
			m_btJoin.p_Discard();
		}
		if(m_lbinitBox!=null){
			m_lbinitBox.p_Discard();
		}
		if(m_lbTip!=null){
			m_lbTip.p_Discard();
		}
		if(m_lbText1!=null){
			m_lbText1.p_Discard();
		}
		if(m_lbText2!=null){
			m_lbText2.p_Discard();
		}
		if(m_lbText3!=null){
			m_lbText3.p_Discard();
		}
		if(m_lbText4!=null){
			m_lbText4.p_Discard();
		}
		if(m_lbText5!=null){
			m_lbText5.p_Discard();
		}
		if(m_btOk!=null){
			m_btOk.p_Discard();
		}
		if(m_btCancel!=null){
			m_btCancel.p_Discard();
		}
		if(m_flag!=null){
			m_flag.p_Discard();
		}
		// Empties both lists, removing and discarding each colour image and each checkbox.
		c_Enumerator52 t_imgEnumerator=m_checkimgList.p_ObjectEnumerator();
		while(t_imgEnumerator.p_HasNext()){
			c_sImage t_t=t_imgEnumerator.p_NextObject();
			m_checkimgList.p_Remove43(t_t);
			t_t.p_Discard();
		}
		c_Enumerator89 t_checkEnumerator=m_checkBtnList.p_ObjectEnumerator();
		while(t_checkEnumerator.p_HasNext()){
			c_sCheckbox t_i=t_checkEnumerator.p_NextObject();
			m_checkBtnList.p_Remove63(t_i);
			t_i.p_Discard();
		}
		return 0;
	}
	/**
	 * When t_isMofify is false, the buttons continue the creation flow: create with ID 3104, and
	 * back with ID 3101, the same ID as the stage-0 create button. When it is true, the buttons
	 * are a plain OK with ID 3017 and Cancel with ID 72.
	 */
	public final int p_CreateFlag(boolean t_isMofify){
		m_state=2;
		p_ClearInfoItem();
		m_lbFlagName="";
		m_selectcolor=1;
		if(!t_isMofify){
			p_CreateOkButton("btOver",3104,GameGlobals.g_langmgr.p_Get3("UI","Guild","lbCreate",false),null,0,0);
			p_CreateCancelButton("btBack",3101,GameGlobals.g_langmgr.p_Get3("UI","Common","GoBack",false),null,0,0);
		}else{
			p_CreateOkButton("btOver",3017,GameGlobals.g_langmgr.p_Get3("UI","Common","Ok",false),null,0,0);
			p_CreateCancelButton("btCancel",72,GameGlobals.g_langmgr.p_Get3("UI","Common","Cancel",false),null,0,0);
		}
		m_lbText1=bb_display.g_Display.p_NewTextfield(m_group,m_formBg.m_x-100,m_formBg.m_y-34,GameGlobals.g_game.m_fontLabel,GameGlobals.g_langmgr.p_Get3("UI","Guild","lbFlagName",false),-1,-1,36);
		m_lbText1.p_SetReferencePoint(7);
		// The flag preview starts with empty text and colour 1. It is offset from the label by
		// half the label's width and sits 15 units higher.
		m_flag=new c_sFlag().m_sFlag_new(m_group,m_lbText1.m_x+(m_lbText1.m_width/2),m_lbText1.m_y-15,"",1);
		m_inputbg=bb_display.g_Display.p_NewImageFromSprite(m_group,m_formBg.m_x+100,m_formBg.m_y-34,GameGlobals.g_game.m_gameScene.m_baseResource,417,0);
		m_inputbg.p_SetReferencePoint(7);
		int t_px=m_inputbg.m_x;
		int t_py=m_inputbg.m_y-15;
		// The arguments match the guild-name editor except one. Where that editor passes the
		// configured name length, this one passes 1.
		m_codeInput=p_CreateEditor(m_group,t_px,t_py,200,25,GameGlobals.g_game.m_fontS,bb_color.g_Colors.p_White(),bb_color.g_Colors.p_Transparent(),"",0,0,1,1);
		// The checkbox row starts 0.2 of the form width in from the left edge, and the sample row
		// starts at 0.3. Both rows sit 20 below the centre, and each colour steps right by 0.2
		// width. With width 500, checkbox 1 is at left+100 and checkbox 4 at left+400, while the
		// samples run from left+150 to left+450.
		float t_p11x=((float)(m_formBg.m_x-m_formBg.m_width/2)+(((float)m_formBg.m_width)*0.2f));
		float t_p11y=(float)m_formBg.m_y+20.0f;
		float t_p22x=((float)(m_formBg.m_x-m_formBg.m_width/2)+(((float)m_formBg.m_width)*0.3f));
		float t_p22y=(float)m_formBg.m_y+20.0f;
		// one colour sample and one radio checkbox per flag colour
		int t_ind=1;
		do{
			// The sample frame is 92+t_ind, so the four colours use frames 93 to 96.
			c_sImage t_img=bb_display.g_Display.p_NewImageFromSprite(m_group,(int)(t_p22x+(((float)m_formBg.m_width)*((float)(t_ind-1))*0.2f)),(int)(t_p22y),GameGlobals.g_game.m_gameScene.m_iconRes,220,92+t_ind);
			m_checkimgList.p_AddLast60(t_img);
			c_sImage t_img2=bb_display.g_Display.p_NewImageFromSprite(m_group,(int)(t_p11x+(((float)m_formBg.m_width)*((float)(t_ind-1))*0.2f)),(int)(t_p11y),GameGlobals.g_game.m_gameScene.m_baseResource,413,0);
			m_checkimgList.p_AddLast60(t_img2);
			// The checkbox name is the colour index as text, "1" to "4". All four share ID 3105,
			// so the handler has to tell them apart by name.
			c_sCheckbox t_checkBtn=bb_display.g_Display.p_NewCheckbox(m_group,String.valueOf(t_ind),(int)(t_p11x+(((float)m_formBg.m_width)*((float)(t_ind-1))*0.2f)),(int)(t_p11y),GameGlobals.g_game.m_gameScene.m_baseResource,413,1,false,null);
			t_checkBtn.p_SetRadioStyle();
			t_checkBtn.p_SetID(3105);
			t_checkBtn.p_AddCallback(m_formEvent);
			m_checkBtnList.p_AddLast95(t_checkBtn);
			// Only the first box starts checked, matching m_selectcolor being reset to 1.
			if(t_ind==1){
				t_checkBtn.p_SetCheckState(true);
			}
			t_ind=t_ind+1;
		}while(!(t_ind>4));
		return 0;
	}
	/**
	 * Moves to stage 1. Besides the name editor, it shows the creation cost and the city-level
	 * condition, each drawn over a backdrop whose frame reflects the player's current BP and city
	 * level.
	 */
	public final int p_CreateUnionName(){
		m_state=1;
		p_ClearInfoItem();
		m_lbText1=bb_display.g_Display.p_NewTextfield(m_group,m_formBg.m_x-100,m_formBg.m_y-34,GameGlobals.g_game.m_fontLabel,GameGlobals.g_langmgr.p_Get3("UI","Guild","lbGuildName",false),-1,-1,36);
		m_lbText1.p_SetReferencePoint(7);
		m_inputbg=bb_display.g_Display.p_NewImageFromSprite(m_group,m_formBg.m_x+100,m_formBg.m_y-34,GameGlobals.g_game.m_gameScene.m_baseResource,417,0);
		m_inputbg.p_SetReferencePoint(7);
		int t_px=m_inputbg.m_x;
		int t_py=m_inputbg.m_y-15;
		// The editor's length limit is taken from m_GuildNameLength[1] in the game config.
		m_codeInput=p_CreateEditor(m_group,t_px,t_py,200,25,GameGlobals.g_game.m_fontS,bb_color.g_Colors.p_White(),bb_color.g_Colors.p_Transparent(),"",0,0,GameGlobals.g_gameconfig.m_GuildNameLength[1],1);
		// The tip is placed at the editor's own position and acts as a placeholder.
		// p_OnInputFieldGetFocus hides or shows it.
		m_lbTip=bb_display.g_Display.p_NewTextfield(m_group,t_px,t_py,GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","Guild","lbTipInput",false),-1,-1,36);
		m_lbText2=bb_display.g_Display.p_NewTextfield(m_group,m_formBg.m_x-100,m_formBg.m_y+20,GameGlobals.g_game.m_fontLabel,GameGlobals.g_langmgr.p_Get3("UI","Guild","lbCreateConsume",false),-1,-1,36);
		m_lbText3=bb_display.g_Display.p_NewTextfield(m_group,m_formBg.m_x-100,m_formBg.m_y+60,GameGlobals.g_game.m_fontLabel,GameGlobals.g_langmgr.p_Get3("UI","Guild","lbCreateCondition",false),-1,-1,36);
		// frame 2 marks an unmet condition, frame 1 a met one
		if(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("BP")<GameGlobals.g_gameconfig.m_GuildCreateBP){
			m_imgmoneybg=bb_display.g_Display.p_NewImageFromSprite(m_group,m_formBg.m_x+50,m_formBg.m_y+20,GameGlobals.g_game.m_gameScene.m_baseResource,417,2);
		}else{
			m_imgmoneybg=bb_display.g_Display.p_NewImageFromSprite(m_group,m_formBg.m_x+50,m_formBg.m_y+20,GameGlobals.g_game.m_gameScene.m_baseResource,417,1);
		}
		m_lbText4=bb_display.g_Display.p_NewTextfield(m_group,m_formBg.m_x+50,m_formBg.m_y+20,GameGlobals.g_game.m_fontS,GameGlobals.g_gameconfig.p_TextImageApply(GameGlobals.g_langmgr.p_Get3("UI","Guild","lbConditionMoney",false),""),-1,-1,36);
		if(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CityLevel")<GameGlobals.g_gameconfig.m_GuildCreateCityLevel){
			m_imglvbg=bb_display.g_Display.p_NewImageFromSprite(m_group,m_formBg.m_x+50,m_formBg.m_y+60,GameGlobals.g_game.m_gameScene.m_baseResource,417,2);
		}else{
			m_imglvbg=bb_display.g_Display.p_NewImageFromSprite(m_group,m_formBg.m_x+50,m_formBg.m_y+60,GameGlobals.g_game.m_gameScene.m_baseResource,417,1);
		}
		m_lbText5=bb_display.g_Display.p_NewTextfield(m_group,m_formBg.m_x+50,m_formBg.m_y+60,GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","Guild","lbConditionLv",false),-1,-1,36);
		// Next uses ID 3103 to advance from name entry.
		p_CreateOkButton("btNext",3103,GameGlobals.g_langmgr.p_Get3("UI","Common","Next",false),null,0,0);
		p_CreateCancelButton("btCancel",72,GameGlobals.g_langmgr.p_Get3("UI","Common","Cancel",false),null,0,0);
		return 0;
	}
	@Override
	public final int p_OnDiscard(){
		p_ClearInfoItem();
		return 0;
	}
	@Override
	public final int p_OnInputFieldGetFocus(xdInputfield t_inputfield){
		if(t_inputfield!=null){
			if(m_state==1){
				// The editor wraps an input field that wraps another, and the innermost one is
				// what the focus event reports.
				if(t_inputfield==m_codeInput.m_inputfield.m_inputfield){
					m_lbTip.p_Hidden();
				}else{
					if(m_codeInput.p_GetValue().length()==0){
						m_lbTip.p_Show();
					}
				}
			}else{
				if(m_state==2){
					p_SetFlag();
				}
			}
		}else{
			if(m_state==1){
				if(m_codeInput.p_GetValue().length()==0){
					m_lbTip.p_Show();
				}else{
					m_lbTip.p_Hidden();
				}
			}else{
				if(m_state==2){
					p_SetFlag();
				}
			}
		}
		return 0;
	}
	/**
	 * Only valid after p_CreateFlag, because it needs both m_codeInput and m_flag. It stores the
	 * typed text and applies it, together with the selected colour, to the preview.
	 */
	public final int p_SetFlag(){
		m_lbFlagName=m_codeInput.p_GetValue();
		m_flag.p_SetFlagText(m_lbFlagName);
		m_flag.p_SetFlagColor(m_selectcolor);
		return 0;
	}
	/**
	 * Moves to stage 0 without calling p_ClearInfoItem. The two buttons sit at ±0.25 of the form
	 * width and 0.1 of its height below the centre. With width 400, create is at x-100 and join at
	 * x+100. Their IDs are 3101 (create) and 3102 (join).
	 */
	public final int p_initBoxInfo(){
		m_state=0;
		bb_display.g_Display.p_NewTextfield(m_group,m_formBg.m_x,m_formBg.m_y-152,GameGlobals.g_game.m_fontLabel,GameGlobals.g_langmgr.p_Get3("UI","Guild","CreateGuild",false),-1,-1,36);
		m_lbinitBox=bb_display.g_Display.p_NewTextfield(m_group,m_formBg.m_x,(int)((float)m_formBg.m_y-((float)m_formBg.m_height)*0.1f),GameGlobals.g_game.m_fontLabel,GameGlobals.g_langmgr.p_Get3("UI","Guild","lbCreateOrJoin",false),-1,-1,36);
		m_btCreate=GameGlobals.g_game.p_NewButton2(m_group,"btCreate",(int)((float)m_formBg.m_x-((float)m_formBg.m_width)*0.25f),(int)((float)m_formBg.m_y+((float)m_formBg.m_height)*0.1f),m_scene.m_baseResource,400,0,1,GameGlobals.g_game.m_fontM,GameGlobals.g_langmgr.p_Get3("UI","Guild","CreateGuild",false),0,null);
		m_btCreate.p_SetID(3101);
		m_btCreate.p_AddCallback(m_formEvent);
		m_btCreate.p_SetReferencePoint(1);
		m_btJoin=GameGlobals.g_game.p_NewButton2(m_group,"btJoin",(int)((float)m_formBg.m_x+((float)m_formBg.m_width)*0.25f),(int)((float)m_formBg.m_y+((float)m_formBg.m_height)*0.1f),m_scene.m_baseResource,400,0,1,GameGlobals.g_game.m_fontM,GameGlobals.g_langmgr.p_Get3("UI","Guild","JoinGuild",false),0,null);
		m_btJoin.p_SetID(3102);
		m_btJoin.p_AddCallback(m_formEvent);
		m_btJoin.p_SetReferencePoint(1);
		return 0;
	}
}
