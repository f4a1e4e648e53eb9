/*
 * Builds and runs the battle result screen. On init it picks a win or lose background, starts a
 * result animation, and then either sets up the reward box or shows a lose tip with four help
 * icons. Each form update advances the result animation and every star in the star list, and
 * advances the box only once it is open. PutNextStar walks the star list by index, playing each
 * star and opening the box. Discard releases the button, stars, box, drop box and skill icon
 * sheet.
 */
package com.prinozo.mjwy;

class c_sBattleResultForm extends c_sLv2BaseForm{
	c_sButton m_btOk=null;

	/**
	 * Star animations stepped through by PutNextStar using m__starIdx; this is set to null on
	 * discard, which is why PutNextStar checks for null.
	 */
	c_List122 m_starList=((new c_List122()).m_List_new());
	c_sBattleBoxAni m_box=null;
	c_sBattleResAni m_resAni=null;//胜利/失败 动画
	c_sBattleDropBox m_boxDrop=null;

	c_sSpriteResource m_skillIconRes=null;
	
	c_sSpriteResource m_imgRes=null;//用于显示动画的资源
	/**
	 * Star score from the battle config; PutNextStar plays stars only while the index is below
	 * this value.
	 */
	int m_starMax=0;
	/**
	 * Top-left origin of the panel content, computed in OnInit from the background size; every
	 * later position is an offset from m_left and m_top.
	 */
	int m_left=0;
	int m_top=0;
	String m__text="";
	String[] m__textinfo=bb_std_lang.emptyStringArray;
	/**
	 * Index of the next star for PutNextStar; it starts at 0 and only grows.
	 */
	int m__starIdx=0;
	boolean m_isOpenBox=false;
	public final c_sBattleResultForm m_sBattleResultForm_new(){
		super.m_sLv2BaseForm_new();
		m_nameId=107;
		// Queues the skill icon sheet as this form's private resource.
		m_privateResQueue=bb_resource.g_CreateResourceQueue_ByString("LV3FORM_CLASS_BATTLERESULT","sheetSkillIcon.png",false);
		return this;
	}
	
	public final c_sSpriteResource p_CreateSkillIconRes(){
		// Maps the names used by this form to frame sets of the skill icon sheet.
		c_sSpriteResource res=new c_sSpriteResource().m_sSpriteResource_new2("sheetSkillIcon.json");
		res.p_AddFrameSet("lv2_skillborder",281,1,true);
		res.p_AddFrameSet("skillicon",280,1,true);
		res.p_AddFrameSet("lv2_skillbg",282,1,true);
		
		res.p_AddFrameSet("4_1",283,1,true);
		res.p_AddFrameSet("5_1",284,1,true);
		res.p_AddFrameSet("thumbnail_rarebg",285,1,true);
		res.p_AddFrameSet("thumbnail_item",286,1,true);
		res.p_AddFrameSet("thumbnail_property",287,1,true);
		res.p_AddFrameSet("thumbnail_hero",291,1,true);
		res.p_AddFrameSet("thumbnail_magic",279,1,true);
		
		res.p_AddFrameSet("tipbg",371,1,true);
		return res;
	}
	@Override
	public final int p_OnDiscard(){
		//请所有对象删除
		if( m_btOk!=null ){
			m_btOk.p_Discard();
		}
		c_Enumerator115 objEnum4=m_starList.p_ObjectEnumerator();
		while(objEnum4.p_HasNext()){
			objEnum4.p_NextObject().p_Discard();
		}
		m_starList.p_Clear2();
		
		// Nulling the list after clearing it makes any later PutNextStar call return at once.
		m_starList=null;
		if( m_box!=null ){
			m_box.p_Discard();
		}
		if( m_resAni!=null ){
			m_resAni.p_Discard();
			m_resAni=null;
		}
		if( m_boxDrop!=null ){
			m_boxDrop.p_Discard();
		}
		if( m_skillIconRes!=null ){
			m_skillIconRes.p_Discard();
		}
		return 0;
	}
	//插入动画Update更新
	@Override
	public final int p_OnFormUpdate(int tick){
		// No null check here: m_resAni is always set in OnInit, so updates must not run before
		// init.
		m_resAni.p_OnLoop(tick);
		c_Enumerator115 objEnum6=m_starList.p_ObjectEnumerator();
		while(objEnum6.p_HasNext()){
			objEnum6.p_NextObject().p_OnLoop(tick);
		}
		if( m_box!=null && m_box.m_isOpen ){
			m_box.p_OnLoop(tick);
		}
		return 0;
	}
	//初始化
	@Override
	public final int p_OnInit(){
		// The cast requires the current game scene to be the battle scene; its GUI sheet is
		// reused, not loaded again.
		m_imgRes=bb_std_lang.as(c_sBattleScene.class,GameGlobals.g_game.m_gameScene).m_battleGuiRes;
		m_skillIconRes=p_CreateSkillIconRes();
		m_starMax=GameGlobals.g_game.m_battleCfg.m_scoreStar;
		
		
		c_sImage imgBg=null;
		if( GameGlobals.g_game.m_battleCfg.m_result!=0 ){
			imgBg=bb_display.g_Display.p_NewImage5(m_formView,"sheetLv2Bg/battleres_winbg.png");
			imgBg.p_SetXY(bb_display.g_Display.m_width/2,bb_display.g_Display.m_height/2);
			// Example: with a display 1280 wide and a background 900 wide, m_left = 640 - 450 + 22
			// = 212.
			m_left=bb_display.g_Display.m_width/2-imgBg.m_width/2+22;
			m_top=bb_display.g_Display.m_height/2-imgBg.m_height/2;
		}else{
			
			imgBg=bb_display.g_Display.p_NewImage5(m_formView,"sheetLv2Bg/lv3_bg_0001.png");
			imgBg.p_SetXY(bb_display.g_Display.m_width/2,bb_display.g_Display.m_height/2);
			m_left=bb_display.g_Display.m_width/2-imgBg.m_width/2+22;
			m_top=bb_display.g_Display.m_height/2-imgBg.m_height/2+62;
			//设置背景
			imgBg=bb_display.g_Display.p_NewImageFromSprite(m_formView,m_left+416,m_top+240,m_imgRes,238,2);
			// The scale factors stretch the frame to exactly 832x480, whatever its own size.
			imgBg.p_SetScaleXY((float)832/imgBg.m_width,(float)480/imgBg.m_height);
		}
		int closePosX=m_left+808,closePosY=m_top-30;
		// Removes the inherited close button from the top group so it is not shown on this form.
		if( m__btClose!=null ){
			m__topBgGroup.p_Remove6(m__btClose);
			m__btClose=null;
		}
		m__topBgGroup.p_ToLast();
		m_lbCaption.p_Hidden();
		//动画
		int nXOffset=0;
		// Only result 1 gets the win animation; any other value gets the lose one, even a nonzero
		// value that chose the win background above.
		if( GameGlobals.g_game.m_battleCfg.m_result==1 ){//战斗胜利！
			m_resAni=new c_sBattleWinAni().m_sBattleWinAni_new();
			nXOffset=86;
		}else{//战斗失败
			m_resAni=new c_sBattleLoseAni().m_sBattleLoseAni_new();
			nXOffset=26;
		}
		// The offset is added to y: 86 for a win and 26 for a loss.
		m_resAni.p_Init51(m_formView,bb_display.g_Display.m_width/2,m_top+nXOffset,m_imgRes,this);//成为form的对象
		//确定按钮
		m_btOk=GameGlobals.g_game.p_NewButton2(m_formView,"btOk",bb_display.g_Display.m_width/2,m_top+478,
			m_scene.m_baseResource,400,0,1,GameGlobals.g_game.m_fontBtn,GameGlobals.g_langmgr.p_Get3("UI","Common","Ok",false),0,null);
		// ID 101 lets the form event tell the OK button apart from the help icons, which use 107.
		m_btOk.p_SetID(101);
		m_btOk.p_AddCallback(m_formEvent);//成为form事件的对象
		// Starts hidden; it is shown straight away for a loss or an already collected box, but
		// stays hidden on a first clear.
		m_btOk.p_Hidden();
		
		//获取及开启宝箱
		if( GameGlobals.g_game.m_battleCfg.m_result==1 ){
			int starPx=bb_display.g_Display.m_width/2-114,starPy=m_top+195;
			int boxPx=bb_display.g_Display.m_width/2-256,boxPy=m_top+324;
			
			m_box=new c_sBattleBoxAni().m_sBattleBoxAni_new();
			m__text=" ";
			if( GameGlobals.g_game.m_battleCfg.m_stageCfg!=null ){
				m__text=GameGlobals.g_game.m_battleCfg.m_stageCfg.m_Award;//宝箱奖励文本
			}else{
				m__text="";
			}
			// boxPx + 256 equals half the display width, so the box is centred horizontally.
			m_box.p_InitEx(m_formView,boxPx+256,boxPy,m_imgRes,this,0,m__text);
			m_box.p_OnBoxHidden();//宝箱初始化为不可见
			c_sSpriteResource langRes=bb_std_lang.as(c_sBattleScene.class,GameGlobals.g_game.m_gameScene).m_langRes;
			GameGlobals.g_WriteLog("game.battleCfg.bestStar "+String.valueOf(GameGlobals.g_game.m_battleCfg.m_bestStar));
			
			// For a stage cleared before, the box is shown already open on frame 4; a first clear
			// plays the drop box animation instead.
			if( GameGlobals.g_game.m_battleCfg.m_isFirstDown==false ){
				//显示已开启的宝箱
				bb_display.g_Display.p_NewImageFromSprite(m_formView,boxPx+256,boxPy,langRes,1398,1);
				m_box.p_OnBoxShow();
				m_box.m_box.p_SetFrame(4);
				m_box.p_DeleteCallBack();
				m_btOk.p_Show();
			}else{
				m_boxDrop=new c_sBattleDropBox().m_sBattleDropBox_new();
				m_boxDrop.p_InitEx2(m_formView,boxPx+256,boxPy,m_imgRes,this);
				m_boxDrop.p_Play();
			}
		}else{
			//失败
			bb_display.g_Display.p_NewTextfield(m_formView,bb_display.g_Display.m_width/2,m_top+164,GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","BattleResultForm","lbLoseTip",false),-1,-1,36);
			//加载可查看帮助的图标
			m__textinfo=bb_std_lang.split(GameGlobals.g_langmgr.p_Get3("UI","BattleResultForm","iconHelpIdx",false),",");
			int idx=0;
			
			// The first icon sits at centre minus 264; with a 176 step the four icons land at
			// -264, -88, +88 and +264, symmetric about the centre.
			int posX=bb_display.g_Display.m_width/2-88-176;
			for( idx=0;idx<=3;idx=idx+1 ){
				c_sImage icon=bb_display.g_Display.p_NewImageFromSprite(m_formView,posX,m_top+250,m_imgRes,239,idx);
				icon.p_EnableTouch();
				// The name carries the help index for the event handler.
				icon.p_SetName("icon_"+m__textinfo[idx]);//用名字存储帮助索引
				icon.p_SetID(107);
				icon.p_AddCallback(m_formEvent);
				posX+=176;
			}
			m_btOk.p_Show();
			// On a loss the OK button moves up from m_top+478 to m_top+450.
			m_btOk.p_SetXY(bb_display.g_Display.m_width/2,m_top+450);
		}
		
		return 0;
	}
	
	
	
	//绑定事件与回调
	@Override
	public final int p_OnSetFormEvent(){
		// This event object is the callback target for the OK button and the help icons added in
		// OnInit.
		m_formEvent=new c_sBattleResultEvent().m_sBattleResultEvent_new();
		return 0;
	}
	//窗体初现
	@Override
	public final int p_OnShow2(){
		m_resAni.p_Play();
		return 0;
	}
	public final int p_OpenBox(){
		m_box.p_Play();
		return 0;
	}
	public final int p_PutNextStar(){
		
		if( m_starList==null || m_starList.p_Count()==0 ){
			return 0;
		}
		// Example with m_starMax 2: calls at index 0 and 1 each play a star and open the box, the
		// call at 2 only moves the index to 3, and later calls do nothing.
		if( m__starIdx==m_starMax ){
			m__starIdx=m__starIdx+1;
		}else if( m__starIdx<=m_starMax ){
			m_starList.p_Get2(m__starIdx).p_Play();
			p_OpenBox();
			m__starIdx=m__starIdx+1;
		}
		
		return 0;
	}
}
