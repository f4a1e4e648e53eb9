/*
 * Runs the server-selection scene. p_OnSceneBegin asks the network layer for the server list and
 * shows a busy indicator. p_OnSceneInit builds the background, the OK and optional back buttons, a
 * legend of server-state icons and a scrollable list layer. p_OnRecvServerList relies on those
 * fields: it fills the layer with a two-column grid of server buttons, preselects one through
 * p_SelectServer and hides the indicator. The two character callbacks either change scene or
 * report a localized error. p_OnSceneDiscard releases the widgets afterwards.
 */
package com.prinozo.mjwy;

class c_sGsSelServer extends c_sGameScene{
	
	public final c_sGsSelServer m_sGsSelServer_new(){
		super.m_sGameScene_new();
		return this;
	}
	c_sImage m_imgBg=null;
	c_sImage m_imgFormBg=null;
	c_sButton m_btSelServer=null;
	c_sButton m_btGoBack=null;
	c_sImage m_selImgBg=null;
	c_List14 m_serverBtn=(new c_List14().m_List_new());
	c_sLayer m_formView=null;
	c_sLayer m_listView=null;
	c_sSpriteResource m_imgList=null;
	c_sImage m_chosedImg=null;
	c_sSelServerEvent m_sceneEvent=(new c_sSelServerEvent().m_sSelServerEvent_new());
	c_sTitleLogo m_titLogo=null;
	String m_lastPlayServerId="";
	c_sTextfield m_lastServerName=null;
	String m_selectedId="";
	/**
	 * Walks every server button and compares its name with _id. Matches are checked, pressed and
	 * marked, and the list scrolls to them. Every other button is unchecked. If no button matches,
	 * all end up unchecked and m_selectedId keeps its previous value.
	 */
	public final int p_SelectServer(String _id){
		c_Enumerator13 t_it=this.m_serverBtn.p_ObjectEnumerator();
		while(t_it.p_HasNext()){
			c_sButton t_btn=t_it.p_NextObject();
			if(t_btn.m_name.compareTo(_id)==0){
				t_btn.m_checked=true;
				t_btn.p__FadeToPress();
				// The selection marker is created once, on the first match, at the button's
				// position. Later selections only move it.
				if(this.m_chosedImg==null){
					this.m_chosedImg=bb_display.g_Display.p_NewImageFromSprite(this.m_listView,t_btn.m_x,t_btn.m_y,this.m_imgList,4,2);
					this.m_chosedImg.p_SetReferencePoint(1);
					this.m_chosedImg.p_ToFirst();
				}else{
					this.m_chosedImg.p_SetXY(t_btn.m_x,t_btn.m_y);
				}
				// The scroll offset is the button's top edge, capped at the largest possible
				// scroll (content height minus view height). Example: a button at y 190 that is
				// 100 high gives 140. With a content height of 600 and a view height of 528, the
				// cap is 72, so the layer moves to -72.
				int t_offset=t_btn.m_y-t_btn.m_normalImage.m_height/2;
				if(t_offset>this.m_listView.m_height-this.m_listView.m_viewHeight){
					t_offset=this.m_listView.m_height-this.m_listView.m_viewHeight;
				}
				this.m_selectedId=_id;
				this.m_listView.p_TransMove2(0,-t_offset,0,true);
			}else{
				t_btn.m_checked=false;
				t_btn.p__FadeToNormal();
			}
		}
		
		return 0;
	}
	/**
	 * Candidates for preselection, in priority order: the last-played server, the first
	 * recommended server, the first listed server. They are only written while empty, so they keep
	 * the first value found.
	 */
	String m__recodeServer="";
	String m__firstCommenServer="";
	String m__firstServer="";
	
	/**
	 * The list is laid out in rows 110 px apart, starting at y 80. Servers whose version differs
	 * from the configured API version are counted but never get a button.
	 */
	public final int p_OnRecvServerList(String _introText){
		// servers whose API version differs from ours are counted here and not listed
		int t_skipped=0;
		int t_index=0;
		int t_y=80;
		int t_flag=0;
		c_Font t_f=GameGlobals.g_game.m_fontLabel;
		int t_frIndex=1;
		c_Enumerator29 t_it=GameGlobals.g_gamenet.m_Servers.p_ObjectEnumerator();
		while(t_it.p_HasNext()){
			c_sServerNode t_s=t_it.p_NextObject();
			if(t_s.m_Version!=GameGlobals.g_gameconfig.m_ApiVersion){
				t_skipped+=1;
				continue;
			}
			// Only the first listed button gets flag bit 128 added to 2.
			if(t_frIndex==1){
				t_frIndex=0;
				t_flag=2|128;
			}else{
				t_flag=2;
			}
			c_sButton t_btn=null;
			// Even indices go in the left column at a quarter of the background width, odd indices
			// at three quarters. y advances only after a right-column button, so indices 0 and 1
			// sit at 80 and indices 2 and 3 sit at 190.
			if(t_index%2==0){
				t_btn=GameGlobals.g_game.p_NewButton2(this.m_listView,t_s.m_Id,0+this.m_selImgBg.m_width/4,t_y,this.m_imgList,4,1,0,null,"",t_flag,null);
				t_btn.p_SetReferencePoint(1);
				t_btn.p_SetID(100);
				t_btn.p_AddCallback(this.m_sceneEvent);
			}else{
				t_btn=GameGlobals.g_game.p_NewButton2(this.m_listView,t_s.m_Id,0+this.m_selImgBg.m_width/4*3,t_y,this.m_imgList,4,1,0,null,"",t_flag,null);
				t_btn.p_SetReferencePoint(1);
				t_btn.p_SetID(100);
				t_btn.p_AddCallback(this.m_sceneEvent);
				t_y+=110;
			}
			t_index+=1;
			c_sTextfield t_text=bb_display.g_Display.p_NewTextfield(t_btn,-80,0,t_f,t_s.m_Name,150,40,33);
			t_text.p_SetReferencePoint(9);
			int t_frIndex2=0;
			// Picks the status icon frame. State 1 gives frame 3. Otherwise saturation up to 50
			// gives 0, 51 to 80 gives 1 and above 80 gives 2, matching the legend frames built in
			// p_OnSceneInit.
			if(t_s.m_State==1){
				t_frIndex2=3;
			}else{
				if(t_s.m_SaturationLevel<=50){
					t_frIndex2=0;
				}else{
					t_frIndex2=t_s.m_SaturationLevel<=80?1:2;
				}
			}
			c_sImage t_im=bb_display.g_Display.p_NewImageFromSprite(t_btn,-120,0,this.m_imgList,5,t_frIndex2);
			t_im.p_SetReferencePoint(9);
			if(t_s.m_Id.compareTo(this.m_lastPlayServerId)==0){
				this.m__recodeServer=t_s.m_Id;
			}
			// Recommended servers get an extra frame-4 badge on the right side of the button.
			if(t_s.m_IsCommend==1){
				if(this.m__firstCommenServer.length()==0){
					this.m__firstCommenServer=t_s.m_Id;
				}
				t_im=bb_display.g_Display.p_NewImageFromSprite(t_btn,128,0,this.m_imgList,5,4);
				t_im.p_SetReferencePoint(1);
			}
			this.m_serverBtn.p_AddLast14(t_btn);
			if(this.m__firstServer.length()==0){
				this.m__firstServer=t_s.m_Id;
			}
			int t_btny=t_btn.m_y+t_btn.m_normalImage.m_height/2;
			
		}
		// The content height is at least the view height. Otherwise an odd count leaves y on the
		// half-filled last row, so 55 is added, and an even count has already advanced 110 past
		// it, so 55 is taken off. Three servers (y 190) and four servers (y 300) both give 245.
		if(t_y<this.m_selImgBg.m_height-72){
			t_y=this.m_selImgBg.m_height-72;
			this.m_listView.p_SetHeight(t_y);
		}else{
			if(t_index%2!=0){
				this.m_listView.p_SetHeight(t_y+55);
			}else{
				this.m_listView.p_SetHeight(t_y-55);
			}
		}
		// Preselects the last-played server if it is listed, else the first recommended one, else
		// the first listed one. An empty list selects nothing.
		if(this.m__recodeServer.length()!=0){
			this.p_SelectServer(this.m__recodeServer);
		}else{
			if(this.m__firstCommenServer.length()!=0){
				this.p_SelectServer(this.m__firstCommenServer);
			}else{
				if(this.m__firstServer.length()!=0){
					this.p_SelectServer(this.m__firstServer);
				}
			}
		}
		// Reports "no server" only when servers arrived but every one was filtered out by version.
		if(t_skipped>0&&this.m_serverBtn.p_Count()==0){
			this.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("UI","SelServer","NoneServer",false),0,0,100);
		}
		// Looks up the last-played server's name and fills the {NAME} placeholder of the
		// "serverLast" text.
		if(this.m__recodeServer.length()>0){
			c_Enumerator29 t_ite=GameGlobals.g_gamenet.m_Servers.p_ObjectEnumerator();
			while(t_ite.p_HasNext()){
				c_sServerNode t_s2=t_ite.p_NextObject();
				if(t_s2.m_Id.compareTo(this.m__recodeServer)==0){
					String t_str=bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI","SelServer","serverLast",false),"{NAME}",t_s2.m_Name);
					this.m_lastServerName.p_SetValue(t_str);
					this.m_lastServerName.p_Show();
					break;
				}
			}
		}
		// The intro text opens a rule form unless it is empty or equals "NULL" in any letter case.
		if(_introText.length()>0&&_introText.toUpperCase().compareTo("NULL")!=0){
			c_sRuleForm t_f2=(new c_sRuleForm().m_sRuleForm_new(1,0));
			t_f2.m_introText=_introText;
			t_f2.p_Init22(this.m_listView,null,GameGlobals.g_langmgr.p_Get3("UI","SelServer","title",false),0.5f,10,"",0,false);
		}
		// Turns off the indicator started in p_OnSceneBegin.
		this.p_SetActivityIndicator(false,0.5f);
		return 0;
	}
	@Override
	public final int p_OnRender(){
		return 0;
	}
	@Override
	public final int p_OnSceneBegin(){
		// The busy indicator stays on until p_OnRecvServerList or an error path turns it off.
		GameGlobals.g_gamenet.p_SendGetServers("zhCN");
		this.p_SetActivityIndicator(true,0.5f);
		return 0;
	}
	@Override
	public final int p_OnSceneDiscard(){
		// The back button, background, list layer, marker and logo may be null, hence the guards.
		// m_serverBtn is nulled afterwards, so p_SelectServer cannot run after discard.
		this.m_imgBg.p_Discard();
		this.m_imgFormBg.p_Discard();
		this.m_btSelServer.p_Discard();
		if(this.m_btGoBack!=null){
			this.m_btGoBack.p_Discard();
		}
		if(this.m_selImgBg!=null){
			this.m_selImgBg.p_Discard();
		}
		c_Enumerator13 t_it=this.m_serverBtn.p_ObjectEnumerator();
		while(t_it.p_HasNext()){
			c_sButton t_btn=t_it.p_NextObject();
			this.m_serverBtn.p_Remove15(t_btn);
			t_btn.p_Discard();
		}
		this.m_serverBtn=null;
		this.m_formView.p_Discard();
		if(this.m_listView!=null){
			this.m_listView.p_Discard();
		}
		this.m_imgList.p_Discard();
		this.m_imgList=null;
		if(this.m_chosedImg!=null){
			this.m_chosedImg.p_Discard();
		}
		this.m_sceneEvent=null;
		if(this.m_titLogo!=null){
			this.m_titLogo.p_Discard();
		}
		return 0;
	}
	@Override
	public final int p_OnSceneInit(){
		// Read before the list arrives so that p_OnRecvServerList can match it against server ids.
		this.m_lastPlayServerId=GameGlobals.g_gamerecord.p_GetServerId();
		this.m_formView=bb_display.g_Display.p_NewLayer3(this,0);
		// The numbers registered here (0, 3, 4, 5) are the frame-set indexes passed to
		// p_NewImageFromSprite and p_NewButton2 below and in p_OnRecvServerList.
		this.m_imgList=(new c_sSpriteResource().m_sSpriteResource_new2("sheetTitle.json"));
		this.m_imgList.p_AddFrameSet("title_logo",0,1,true);
		this.m_imgList.p_AddFrameSet("title_edit",3,1,true);
		this.m_imgList.p_AddFrameSet("select_servername",4,1,true);
		this.m_imgList.p_AddFrameSet("select_serverstat",5,1,true);
		this.m_imgBg=bb_display.g_Display.p_NewImage5(this.m_formView,"title_bg.jpg");
		this.m_imgBg.p_SetXY(bb_display.g_Display.m_width/2,bb_display.g_Display.m_height/2);
		GameGlobals.g_game.p_SetImageFitScale(this.m_imgBg,bb_display.g_Display.m_width,bb_display.g_Display.m_height);
		this.m_imgFormBg=bb_display.g_Display.p_NewImageFromSprite(this.m_formView,0,0,this.m_imgList,0,0);
		this.m_imgFormBg.p_SetReferencePoint(1);
		this.m_imgFormBg.p_SetXY(bb_display.g_Display.m_width/2,bb_display.g_Display.m_height/2);
		this.m_imgFormBg.p_Hidden();
		this.m_btSelServer=GameGlobals.g_game.p_NewButton2(this.m_formView,"btSelServer",bb_display.g_Display.m_width/2+170,bb_display.g_Display.m_height/2+260,GameGlobals.g_game.m_gameScene.m_baseResource,403,0,1,GameGlobals.g_game.m_fontBtn,GameGlobals.g_langmgr.p_Get3("UI","Common","Ok",false),0,null);
		this.m_btSelServer.p_SetID(101);
		this.m_btSelServer.p_AddCallback(this.m_sceneEvent);
		// The back button exists only for non-third-party web users, which is why discard
		// null-checks it.
		if(GameGlobals.g_game.m_market.m_WEB_THIRDPARTY_USER==0){
			this.m_btGoBack=GameGlobals.g_game.p_NewButton2(this.m_formView,"btGoBack",bb_display.g_Display.m_width/2-170,bb_display.g_Display.m_height/2+260,GameGlobals.g_game.m_gameScene.m_baseResource,403,0,1,GameGlobals.g_game.m_fontBtn,GameGlobals.g_langmgr.p_Get3("UI","Common","GoBack",false),0,null);
			this.m_btGoBack.p_SetID(102);
			this.m_btGoBack.p_AddCallback(this.m_sceneEvent);
		}
		c_sTextfield t_text=null;
		this.m_selImgBg=bb_display.g_Display.p_NewImage5(this.m_formView,"sheetLv2Bg/selserver_bg.png");
		this.m_selImgBg.p_SetXY(bb_display.g_Display.m_width/2,bb_display.g_Display.m_height/2-50);
		this.m_lastServerName=bb_display.g_Display.p_NewTextfield(this.m_formView,this.m_selImgBg.m_x-this.m_selImgBg.m_width/2+80,this.m_selImgBg.m_y-this.m_selImgBg.m_height/2+30,GameGlobals.g_game.m_fontLabel,"",500,40,33);
		this.m_lastServerName.p_SetReferencePoint(9);
		this.m_lastServerName.p_Hidden();
		// legend of the server state icons
		int t_offsetx=bb_display.g_Display.m_width/2+100;
		// Each icon of the legend is placed 30 px after the previous label, and each label 55 px
		// after its icon, so moving one shifts all later ones.
		c_sImage t_light=bb_display.g_Display.p_NewImageFromSprite(this.m_formView,t_offsetx,this.m_lastServerName.m_y,this.m_imgList,5,0);
		t_light.p_SetReferencePoint(1);
		t_text=bb_display.g_Display.p_NewTextfield(this.m_formView,t_light.m_x+55,t_light.m_y,GameGlobals.g_game.m_fontLabel,GameGlobals.g_langmgr.p_Get3("UI","SelServer","serverFresh",false),80,40,33);
		t_text.p_SetReferencePoint(1);
		c_sImage t_lightThrong=bb_display.g_Display.p_NewImageFromSprite(this.m_formView,t_text.m_x+30,this.m_lastServerName.m_y,this.m_imgList,5,1);
		t_lightThrong.p_SetReferencePoint(1);
		t_text=bb_display.g_Display.p_NewTextfield(this.m_formView,t_lightThrong.m_x+55,t_light.m_y,GameGlobals.g_game.m_fontLabel,GameGlobals.g_langmgr.p_Get3("UI","SelServer","serverThrong",false),80,40,33);
		t_text.p_SetReferencePoint(1);
		c_sImage t_lightFull=bb_display.g_Display.p_NewImageFromSprite(this.m_formView,t_text.m_x+30,this.m_lastServerName.m_y,this.m_imgList,5,2);
		t_lightFull.p_SetReferencePoint(1);
		t_text=bb_display.g_Display.p_NewTextfield(this.m_formView,t_lightFull.m_x+55,t_light.m_y,GameGlobals.g_game.m_fontLabel,GameGlobals.g_langmgr.p_Get3("UI","SelServer","serverFull",false),80,40,33);
		t_text.p_SetReferencePoint(1);
		c_sImage t_lightMaintain=bb_display.g_Display.p_NewImageFromSprite(this.m_formView,t_text.m_x+30,this.m_lastServerName.m_y,this.m_imgList,5,3);
		t_lightMaintain.p_SetReferencePoint(1);
		t_text=bb_display.g_Display.p_NewTextfield(this.m_formView,t_lightMaintain.m_x+55,t_light.m_y,GameGlobals.g_game.m_fontLabel,GameGlobals.g_langmgr.p_Get3("UI","SelServer","serverMaintain",false),80,40,33);
		t_text.p_SetReferencePoint(1);
		int t_y=this.m_imgFormBg.m_height-36-130;
		// The list layer sits inside the server background, 10 px in from its left edge and 60 px
		// below its top, and is 72 px shorter. Content and view start the same size until
		// p_OnRecvServerList enlarges the content.
		this.m_listView=bb_display.g_Display.p_NewLayer2(this,this.m_selImgBg.m_x-this.m_selImgBg.m_width/2+10,this.m_selImgBg.m_y-this.m_selImgBg.m_height/2+60,this.m_selImgBg.m_width,this.m_selImgBg.m_height-72,this.m_selImgBg.m_width,this.m_selImgBg.m_height-72,8);
		return 0;
	}
	@Override
	public final int p_OnSceneLoop(int _lastTime){
		return 0;
	}
	/**
	 * An empty _msg means success. The scene is chosen by whether the game property X and Y are
	 * both -1 (scene 9) or not (scene 6). Otherwise the error text is looked up with _ok and _msg.
	 */
	public final int p_OnRecvCharacter(String _ok,String _msg){
		if(_msg.length()==0){
			if(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("X")==-1&&GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("Y")==-1){
				GameGlobals.g_game.p_ChangeScene(9,-1,-1);
			}else{
				GameGlobals.g_game.p_ChangeScene(6,-1,-1);
			}
		}else{
			this.p_SetActivityIndicator(false,0.5f);
			this.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",_ok,_msg,false),2000,0,100);
		}
		return 0;
	}
	/**
	 * Any error text shows a message box. Otherwise a result of 0 switches to scene 5, and any
	 * other result rebuilds the game city.
	 */
	public final int p_OnRecvCharacterId(String _id,String _err,int _result){
		if(_err.length()!=0){
			c_sGoSceneMsgBox t_msg=bb_std_lang.as(c_sGoSceneMsgBox.class,GameGlobals.g_game.m_gameScene.p_MessageBox((new c_sGoSceneMsgBox().m_sGoSceneMsgBox_new()),null,0));
			t_msg.p_SetInfo4("",GameGlobals.g_langmgr.p_Get3("Error",_id,_err,false),2,false,0,-1);
			t_msg.p_Show();
		}else{
			if(_result==0){
				GameGlobals.g_game.p_ChangeScene(5,-1,-1);
			}else{
				GameGlobals.g_game.p_ReCreateGameCity();
			}
		}
		return 0;
	}
}
