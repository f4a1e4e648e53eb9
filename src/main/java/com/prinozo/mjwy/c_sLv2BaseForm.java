/*
 * Base for second-level game forms: builds a full-screen layer with a background mask, a title bar
 * with close and back buttons and a caption, a tiled card panel, and a waiting overlay with a
 * spinner. With deferred init, p_Init22 only stores its arguments and registers the form with the
 * scene. p_OnUpdate4 then polls every 100 ms until the private resource queue and
 * p_IsLoadedOtherQueue report ready, and finally runs p_Init22 again with immedInit true and shows
 * the form. p__Show and p__OnShow change scene touch, visibility and editbox state, and
 * p_Close_PushOut and p_Discard restore it. The non-final p_On* methods are overridable hooks that
 * do nothing by default.
 */
package com.prinozo.mjwy;

class c_sLv2BaseForm{
	/**
	 * Editors are enabled only while this is true and m__isWaiting is false; both setters
	 * recompute that.
	 */
	boolean m_isEditorActive=true;
	
	boolean m__isWaiting=false;
	
	/**
	 * Every editor made by p_CreateEditor is bound to this manager; p_Discard discards it and sets
	 * it to null.
	 */
	c_sEditorMgr m_editormgr=new c_sEditorMgr().m_sEditorMgr_new();
	
	/**
	 * Below 100 it selects caption frame m_nameId-1 of language sprite 508, otherwise a text
	 * caption is used; it also keys the scene's touch, form and editbox calls as
	 * "lv2form_"+m_nameId.
	 */
	int m_nameId=0;
	
	/**
	 * Buttons laid out by p_MainBtnsUpdate; p_Discard clears it and sets it to null.
	 */
	c_List14 m__mainBtnsList=new c_List14().m_List_new();
	
	c_sLv2FormEvent m_formEvent=null;
	c_sGroup m_panelGroup=null;
	c_sObject m__rtMask=null;
	c_sObject m_lbCaption=null;
	c_sButton m__btClose=null;
	c_sButton m__btGoBack=null;
	c_sGroup m__topBgGroup=null;
	c_sRectangle m__waitingMask=null;
	c_sImage m__waitingSprite=null;
	c_sLayer m__waitingLayer=null;

	c_sGroup m_mainPanel=null;
	
	/**
	 * Chooses close button ID 50 or 51, and whether showing and discarding toggle map touch.
	 */
	boolean m_isLv2Form=true;
	c_sGameScene m_scene=null;
	/**
	 * Hold what p__OnShow got back from the scene's visibility calls, so closing or discarding
	 * restores only what it actually hid, then clears the flag.
	 */
	boolean m_isFixMapVisible=false;
	boolean m_isFixFormVisible=false;
	boolean m_isVisible=true;
	
	
	c_sLayer m_formView=null;
	
	//form的初始化和资源载入将在显示之前完成
	c_ResourceQueue m_privateResQueue=null;
	boolean m__init_inited=false;

	/**
	 * Becomes 2 only in p__OnShow; until then p_OnUpdate4 keeps polling loading instead of calling
	 * p_OnFormUpdate.
	 */
	int m__showState=0;	//2.showIng/showed
	/**
	 * Tick of the last loading check, used to throttle p_OnUpdate4 to one check per 100 ms.
	 */
	int m__lastChkShowStateTick=0;

	/**
	 * Arguments saved by a deferred p_Init22 and replayed by p_OnUpdate4 once loading is done.
	 */
	c_sLayer m__init_formOnView=null;
	c_sSpriteResource m__init_imgRes=null;
	String m__init_caption="";
	float m__init_formAlpha=1.0f;
	int m__init_flag=0;
	String m__init_bgImgId="";
	int m__init_bgColor=0;
	int m__init_tick=0;

	c_sSpriteResource m_imageRes=null;
	String m_caption="";
	int m_formFlags=0;
	boolean m_smallCardViewEnable=false;
	boolean m_smallCardViewChecked=false;
	boolean m_showArrow=false;
	int m_showWay=0;
	/**
	 * Set only when the mask is a colour rectangle; left at 1.0 for an image background, which
	 * makes p__OnShow hide the map.
	 */
	float m__formBgAlpha=1.0f;

	
	/**
	 * 64 when top bar images are built, else 0; used as the main panel top without top space and
	 * as the waiting layer's offset.
	 */
	int m_titleBarHeight=0;
	/**
	 * Display height, less 48 when form flag 2 is set.
	 */
	int m_height=0;
	
	boolean m__bottomSpace=false;
	/**
	 * Main panel rectangle filled in by p_CreateMainPanel and read by p_MainBtnsUpdate.
	 */
	int m_mainPanelTop=0;
	int m_mainPanelHeight=0;
	int m_mainPanelLeft=0;
	int m_mainPanelWidth=0;
	boolean m__topSpace=false;
	boolean m__sideSpace=false;
	
	int m_bottomBarHeight=0;
	
	
	public final c_sLv2BaseForm m_sLv2BaseForm_new(){
		return this;
	}
	/**
	 * With time 0 the button is hidden at once; otherwise it only fades to alpha 0 while sliding
	 * to the screen centre, and p_Hidden is not called.
	 */
	public final int p_BtGoBackHidden(int time){
		if(time==0){
			m__btGoBack.p_Hidden();
		}else{
			m__btGoBack.p_TransAlpha2(0.0f,time);
			m__btGoBack.p_TransMove2(bb_display.g_Display.m_width/2,32,time,true);
		}
		return 0;
	}
	/**
	 * With time 0 it snaps to (34,32), its position from p_Init22; otherwise it starts transparent
	 * at the screen centre, then fades in and slides back to (34,32) over time ms.
	 */
	public final int p_BtGoBackShow(int time){
		if(time==0){
			m__btGoBack.p_SetXY(34,32);
			m__btGoBack.p_TransAlpha2(1.0f,0);
			m__btGoBack.p_Show();
		}else{
			m__btGoBack.p_TransAlpha2(0.0f,0);
			m__btGoBack.p_TransMove2(bb_display.g_Display.m_width/2,32,0,true);
			m__btGoBack.p_Show();
			m__btGoBack.p_TransAlpha2(1.0f,time);
			m__btGoBack.p_TransMove2(34,32,time,true);
		}
		return 0;
	}
	/**
	 * Restores whatever p__OnShow hid, runs the p_OnClose hook, then slides formView off to the
	 * right edge over 150 ms; nothing is discarded here.
	 */
	public final int p_Close_PushOut(){
		if(m_isFixMapVisible){
			m_scene.p_FixMapVisible(true);
			m_isFixMapVisible=false;
		}
		if(m_isFixFormVisible){
			m_scene.p_FixFormVisible(true,m_nameId);
			m_isFixFormVisible=false;
		}
		p_OnClose();
		p_TransPosition4(bb_display.g_Display.m_width,m_formView.m_y,150);
		return 0;
	}
	public int p_OnClose(){
		return 0;
	}
	public final c_Editor p_CreateEditor(c_sLayer pLayer, int pXPos, int pYPos, int pWidth, int pHeight, c_Font pFont, c_Color bkColor, c_Color txtColor, String pStr, int pMaxCount, int pAlignX, int pAlignY, int pEditorFlag){
		c_Editor tmpEditor=new c_Editor().m_Editor_new(m_editormgr);
		tmpEditor.p_CreateEditor(pLayer,pXPos,pYPos,pWidth,pHeight,pFont,bkColor,txtColor,pStr,pMaxCount,pAlignX,pAlignY,pEditorFlag);
		return tmpEditor;
	}
	/**
	 * Requires p_Init22 to have built m__topBgGroup and a c_sGsMap scene. Example with display
	 * 1136x684, m_height 684 and default values: top space gives top 108, bottom space lifts the
	 * bottom to 624, side space gives width 1024 at left 56. The results are mainPanelHeight
	 * 624-18-108=498, width 980 and left 78.
	 */
	public final int p_CreateMainPanel(boolean isTopSpace,boolean isSideSpace,boolean isBottomSpace,int customTopPos,int customWidth,boolean needBackGround,int customLeftPos){
		//参数1-3分别表示上、左右、下是否留空；customTopPos/customWidth/customLeftPos为-1时使用默认值
		
		int tmpPosOfLeftTop_x;
		int tmpPosOfLeftTop_y;
		int tmpWidth;
		int tmpHeight;
		
		m__topSpace=isTopSpace;
		m__sideSpace=isSideSpace;
		m__bottomSpace=isBottomSpace;
		
		// A second call reuses the group after clearing its children, so panels never stack.
		if(m_panelGroup==null){
			m_panelGroup=bb_display.g_Display.p_NewGroup(m__topBgGroup);
		}else{
			m_panelGroup.p_Clear2();
		}
		
		float panelScale=1.0f;
		
		tmpWidth=bb_display.g_Display.m_width;
		tmpHeight=m_height;
		tmpPosOfLeftTop_y=m_height;
		
		c_sSpriteResource lv2bRes=bb_std_lang.as(c_sGsMap.class, m_scene).m_resMgr.m_lv2bRes;
		
		//上下
		if(m__topSpace){
			if(customTopPos!=-1){
				m_mainPanelTop=customTopPos;
			}else{
				m_mainPanelTop=bb_display.g_Display.m_height*108/684;
			}
			tmpHeight-=m_mainPanelTop;
		}else{
			m_mainPanelTop=m_titleBarHeight;
		}
		
		if(m__bottomSpace){
			int tmpOffset=bb_display.g_Display.m_height*60/684;
			tmpPosOfLeftTop_y-=tmpOffset;
			tmpHeight-=tmpOffset;
		}else{
			tmpPosOfLeftTop_y+=0;
			tmpHeight+=0;
		}
		
		//左右
		if(m__sideSpace){
			if(customWidth!=-1){
				tmpWidth=customWidth;
			}else{
				tmpWidth=1024;
			}
		}
		
		// customLeftPos moves only the tiles; m_mainPanelLeft below is always centred on the
		// display.
		if(customLeftPos!=-1){
			tmpPosOfLeftTop_x=customLeftPos;
		}else{
			tmpPosOfLeftTop_x=(bb_display.g_Display.m_width-tmpWidth)/2;
		}
		
		panelScale=p_CreatePanel(m_panelGroup, tmpPosOfLeftTop_x, tmpPosOfLeftTop_y-tmpHeight, tmpWidth, tmpHeight);
		m_panelGroup.p_ToFirst();
		
		m_mainPanelHeight=tmpPosOfLeftTop_y-18-m_mainPanelTop;
		m_mainPanelWidth=tmpWidth-44;
		m_mainPanelLeft=(bb_display.g_Display.m_width-m_mainPanelWidth)/2;

		
		if(needBackGround){
			//创建backgroud
			c_sSpriteResource cardRes=bb_std_lang.as(c_sGsMap.class, m_scene).m_resMgr.m_cardRes;
			
			// Placed at the panel's horizontal centre and top edge, then scaled so its size equals
			// the main panel rectangle.
			c_sImage tmpImage=bb_display.g_Display.p_NewImageFromSprite(m_panelGroup, m_mainPanelLeft + m_mainPanelWidth / 2, m_mainPanelTop, cardRes, 370, 2);
			tmpImage.p_SetReferencePoint(3);
			tmpImage.p_SetScaleXY(m_mainPanelWidth * 1.0f / tmpImage.m_width, m_mainPanelHeight * 1.0f / tmpImage.m_height);
		}
		
		// p_CreatePanel returns below 1 only when the sprite is wider than wanted, so the group is
		// squeezed horizontally only.
		if(panelScale!=1.0f){
			m_panelGroup.p_SetScaleXY(panelScale,1.0f);
		}

		return 0;
	}


	/**
	 * Tiles card frame 370 in rows. The first row is unmirrored at y+wantHeight, and the rest are
	 * mirrored and pinned toward y. If the sprite is at least wantWidth+22 wide, the returned
	 * scale is wantWidth/(width+22) and the row is laid out at full width. For example, width 500
	 * and wantWidth 400 give a scale of 400/522.
	 */
	public final float p_CreatePanel(c_sLayer pLayer,int x,int y,int wantWidth,int wantHeight){	//x,y都是控件的左上方点
	c_sSpriteResource tmpSpriteRes=bb_std_lang.as(c_sGsMap.class, m_scene).m_resMgr.m_cardRes;
	float useScale=1.0f;
	int tmpPosY=y+wantHeight;
	int tmpHeight=tmpPosY;
	int fixedHeight=118;
	int tmpImageId=370;
	boolean isFirstRow=true;
	
	while(tmpHeight>y){	//从下到上描绘
		boolean useMirror;
		int tmpRefPoint;
		if(isFirstRow){
			useMirror=false;
			tmpRefPoint=8;
		}else{
			useMirror=true;
			tmpRefPoint=2;
			tmpPosY=y;
		}
		
		c_sImage tmpImage=bb_display.g_Display.p_NewImageFromSprite(pLayer,x,tmpPosY,tmpSpriteRes,tmpImageId,useMirror?1:0);
		tmpImage.p_SetReferencePoint(tmpRefPoint);
		
		// Example: y=108, image height 300, first row at 624, so tmpHeight=324. The second row
		// starts at 108, and 300+108-118=290<324 moves it to 142 so it overlaps 118 px. The third
		// row stays at 108, tmpHeight becomes 108 and the loop ends.
		if(!isFirstRow){
			//非首行按固定高度向下衔接
			if(tmpImage.m_height+tmpPosY-fixedHeight<tmpHeight){
				tmpPosY=tmpHeight-tmpImage.m_height+fixedHeight;
			}
			if(tmpPosY!=tmpImage.m_y){
				tmpImage.p_SetXY(tmpImage.m_x,tmpPosY);
			}
		}else if(tmpImage.m_width>=wantWidth+22){
			//图片比需要的宽度还宽时，按比例缩放
			useScale=(float)wantWidth/(tmpImage.m_width+22);
			wantWidth=tmpImage.m_width+22;
		}
		
		int j=tmpImage.m_x+tmpImage.m_width;
		int endWidth=x+wantWidth;
		// Each flipped tile advances j by width-153, so neighbours overlap 153 px, and the last
		// one is clamped to endWidth. A 500 px tile steps 347 px.
		while(j<endWidth){
			c_sImage tmpImg=bb_display.g_Display.p_NewImageFromSprite(pLayer, x, tmpPosY, tmpSpriteRes, tmpImageId,useMirror?1:0);
			tmpImg.p_SetReferencePoint(tmpRefPoint);
			tmpImg.p_FlipH();
			int tmpRefPointXMax=endWidth;
			if(tmpRefPointXMax>tmpImg.m_width+j-153){
				tmpRefPointXMax=tmpImg.m_width+j-153;
			}
			j=tmpRefPointXMax;
			tmpImg.p_SetXY(tmpRefPointXMax,tmpImage.m_y);
		}
		
		if(isFirstRow){
			tmpHeight=tmpPosY-tmpImage.m_height;	//在该行用过后，再进行高度调整
		}else{
			tmpHeight=tmpPosY;
		}
		
		isFirstRow=false;
		
	}

		return useScale;
	}
	/**
	 * The hook runs first, while subclass widgets still exist. Then display objects are released,
	 * scene touch, visibility and editbox state set by showing is restored, the form leaves the
	 * scene list, and its private queue is unloaded.
	 */
	public final int p_Discard(){
		p_OnDiscard();
		
		if(m__mainBtnsList!=null){
			m__mainBtnsList.p_Clear2();
			m__mainBtnsList=null;
		}
		if(m_formEvent!=null){
			m_formEvent.p_Discard();
			m_formEvent=null;
		}
		if(m_panelGroup!=null){
			m_panelGroup.p_Discard();
		}
		if(m__rtMask!=null){
			m__rtMask.p_Discard();
		}
		if(m_lbCaption!=null){
			m_lbCaption.p_Discard();
		}
		if(m__btClose!=null){
			m__btClose.p_Discard();
		}
		if(m__btGoBack!=null){
			m__btGoBack.p_Discard();
		}
		if(m__topBgGroup!=null){
			m__topBgGroup.p_Discard();
		}
		if(m__waitingMask!=null){
			m__waitingMask.p_Discard();
		}
		if(m__waitingSprite!=null){
			m__waitingSprite.p_Discard();
		}
		if(m__waitingLayer!=null){
			m__waitingLayer.p_Discard();
		}
		if(m_mainPanel!=null){
			m_mainPanel.p_Discard();
		}
		
		if(m_isLv2Form){
			// Same key as the one p__Show used to disable map touch.
			m_scene.p_FixMapSetTouchEnable(true,"lv2form_"+String.valueOf(m_nameId));
		}
		if(m_isFixMapVisible){
			m_scene.p_FixMapVisible(true);
			m_isFixMapVisible=false;
		}
		if(m_isFixFormVisible){
			m_scene.p_FixFormVisible(true,m_nameId);
			m_isFixFormVisible=false;
		}
		
		m_scene.p_FixEditboxs(true,m_nameId);
		m_editormgr.p_Discard();
		m_editormgr=null;
		
		if(m_formView!=null){
			m_formView.p_Discard();
		}
		
		m_scene.m__formList.p_Remove30(this);
		
		
		if(m_privateResQueue!=null){
			bb_resource.g_UnloadResourceQueue(m_privateResQueue);
			m_privateResQueue=null;
		}
		
		//教程相关
		if(GameGlobals.g_gamecity!=null&&GameGlobals.g_gamecity.m_GuideMgr!=null){
			GameGlobals.g_gamecity.m_GuideMgr.p_OnFormDiscard(this);
		}
		
		return 0;
	}
	public int p_OnDiscard(){
		return 0;
	}
	/**
	 * With immedInit false it only records the arguments and joins the scene's form list, and
	 * p_OnUpdate4 later calls it again with true. Flag bits: 0x10 and 0x20 small card view, 0x40
	 * arrow, 0x80 slide-in show, 2 toolbar height and top bar touch, 8 no top bar.
	 */
	public final int p_Init22(c_sLayer pFormOnView, c_sSpriteResource pImgRes, String pCaption, float pBgAlpha, int pFormFlags, String pBgImgId, int pBgColor, boolean immedInit){
		m_scene=GameGlobals.g_game.m_gameScene;
		m__init_tick=NativeTime.GetTickCount();
		
		if(immedInit==false){
			m__init_formOnView=pFormOnView;
			m__init_imgRes=pImgRes;
			m__init_caption=pCaption;
			m__init_formAlpha=pBgAlpha;
			m__init_flag=pFormFlags;
			m__init_bgImgId=pBgImgId;
			m__init_bgColor=pBgColor;
			
			m__init_inited=false;
			
			//直接加入form列表管理
			m_scene.p_AddForm(this);
		}else{
		
		m_imageRes=pImgRes;
		m_caption=pCaption;
		m_formFlags=pFormFlags;
		
		if((m_formFlags&0x00000010) != 0){
			m_smallCardViewEnable=true;
		}
		if((m_formFlags&0x00000020) != 0){
			m_smallCardViewChecked=true;
		}
		if((m_formFlags&0x00000040) != 0){
			m_showArrow=true;
		}
		if((m_formFlags&0x00000080) != 0){
			m_showWay=128;
		}
		
		int w=bb_display.g_Display.m_width;
		int h=bb_display.g_Display.m_height;
		
		//是否显示工具条
		if((pFormFlags&2)!=0){
			h=bb_display.g_Display.m_height-48;
		}
		
		//创建主要区域的layer
		m_formView=new c_sLayer().m_sLayer_new();
		// formView goes directly after pFormOnView in the scene's layer list.
		m_scene.m_layerList.p_InsertAfter(pFormOnView,m_formView);
		m_formView.p_CreateLayer2(m_scene,0,0,w,h,w,h,128);
		m_formView.p_SetName("formView");
		m_formView.p_SetID(40);
		
		//panel出来的方向是从右到中，所以要初始化
		p_TransPosition4(bb_display.g_Display.m_width,m_formView.m_y,0);
		
		// The hook must assign m_formEvent, since the next line dereferences it.
		p_OnSetFormEvent();
		m_formEvent.m_form=this;
		m_formView.p_AddCallback(m_formEvent);

		m_mainPanel=bb_display.g_Display.p_NewGroup(m_formView);
		m_mainPanel.p_SetName("mainPanel");
		m_mainPanel.p_AddCallback(m_formEvent);
		
		// An image background lives in m_mainPanel, scaled to the display size plus 2 px each way.
		// Otherwise it is a colour rectangle on formView with alpha 255*pBgAlpha, so 0.5 gives
		// 127.
		if(pBgImgId.length()>0){
			m__rtMask=bb_display.g_Display.p_NewImage5(m_mainPanel, "sheetLv2Bg/"+pBgImgId);
			m__rtMask.p_SetScaleXY((float)(bb_display.g_Display.m_width+2)/m__rtMask.m_width,(float)(bb_display.g_Display.m_height+2)/m__rtMask.m_height);
		}else{
			m__formBgAlpha=pBgAlpha;
			m__rtMask=bb_display.g_Display.p_NewRectangle(m_formView, 0, 0, bb_display.g_Display.m_width, bb_display.g_Display.m_height, new c_Color().m_Color_new3(pBgColor,(int)(255*pBgAlpha)), 1);
		}
		
		m__rtMask.p_SetName("_rtMask");
		m__rtMask.p_SetID(52);
		m__rtMask.p_SetXY(bb_display.g_Display.m_width/2, bb_display.g_Display.m_height/2);
		m__rtMask.p_EnableTouch();
		m__rtMask.p_AddCallback(m_formEvent);
		
		m__topBgGroup=bb_display.g_Display.p_NewGroup(m_formView);
		//标志8：不显示顶部栏
		if((pFormFlags&8)==0&&m_imageRes!=null){
			c_sImage tmpImg=bb_display.g_Display.p_NewImageFromSprite(m__topBgGroup, bb_display.g_Display.m_width / 2, 0, m_imageRes, 300, 1);
			tmpImg.p_SetReferencePoint(3);
			
			//中间部分比两边之间的距离多出tmpGap*2，与两边重叠
			int tmpGap=50;
			//得到左右点
			c_sImage tmpImgLeft=bb_display.g_Display.p_NewImageFromSprite(m__topBgGroup, 0, 0, m_imageRes, 300, 0);
			tmpImgLeft.p_SetReferencePoint(2);
			tmpImgLeft.p_SetXY(0, 0);
			c_sImage tmpImgRight=bb_display.g_Display.p_NewImageFromSprite(m__topBgGroup, 0, 0, m_imageRes, 300, 2);
			tmpImgRight.p_SetReferencePoint(4);
			tmpImgRight.p_SetXY(bb_display.g_Display.m_width, 0);
			tmpImg.p_SetScaleXY((float)(bb_display.g_Display.m_width-tmpImgLeft.m_width-tmpImgRight.m_width+tmpGap*2)/tmpImg.m_width,1.0f);

			m_titleBarHeight=64;
		}else{
			m_titleBarHeight=0;
		}
		
		m_height=h;
		
		m__btClose=GameGlobals.g_game.p_NewButton2(m__topBgGroup, "_btClose", bb_display.g_Display.m_width - 34, 32, GameGlobals.g_game.m_gameScene.m_baseResource, 409, 0, 1,null,"" ,0, null);
		if(m_isLv2Form){
			m__btClose.p_SetID(50);
		}else{
			m__btClose.p_SetID(51);
		}
		m__btClose.p_AddCallback(m_formEvent);

		m__btGoBack=GameGlobals.g_game.p_NewButton2(m__topBgGroup, "_btGoBack", 34, 32, GameGlobals.g_game.m_gameScene.m_baseResource, 410, 0, 1,null,"" ,0, null);
		m__btGoBack.p_SetID(60);
		m__btGoBack.p_Hidden();	//所有页面的返回按钮都先不显示
		m__btGoBack.p_AddCallback(m_formEvent);
		
		// Image captions need scene 6 or 7, otherwise an error is raised; nameId 3 uses frame 2.
		if(m_nameId<100){
			if(GameGlobals.g_game.m_gameSceneId!=7 && GameGlobals.g_game.m_gameSceneId!=6)bb_std_lang.error("gameScene is not WORLD CITY");
			c_sSpriteResource tmpResLang=bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_resMgr.m_langRes;
			m_lbCaption=bb_display.g_Display.p_NewImageFromSprite(m__topBgGroup,bb_display.g_Display.m_width/2, 28, tmpResLang,508,m_nameId-1);
		}else{	//没有的话就用动态的
			m_lbCaption=bb_display.g_Display.p_NewTextfield(m__topBgGroup, bb_display.g_Display.m_width / 2, 28, GameGlobals.g_game.m_fontLv2Title, pCaption, -1, -1, 36);
		}
		if((pFormFlags&8)!=0){
			m_lbCaption.p_Hidden();
		}
		
		// Runs before the waiting widgets exist, so p_SetWaitingState2 called from p_OnInit does
		// nothing.
		p_OnInit();
		
		int tmpMaxWidthForMask=bb_display.g_Display.m_width;
		int tmpMaxHeightForMask=bb_display.g_Display.m_height-m_titleBarHeight;
		
		// Waiting layer sits before the scene's overlay layer, starts below the title bar and
		// covers the rest of the screen with half-transparent black and a centred spinner, then
		// starts hidden.
		m__waitingLayer=new c_sLayer().m_sLayer_new();
		m_scene.m_layerList.p_InsertBefore(m_scene.m__overlayLayer,m__waitingLayer);
		m__waitingLayer.p_CreateLayer2(m_scene,0,m_titleBarHeight,tmpMaxWidthForMask,tmpMaxHeightForMask,tmpMaxWidthForMask,tmpMaxHeightForMask,0);
		m__waitingMask=bb_display.g_Display.p_NewRectangle(m__waitingLayer, 0, 0, tmpMaxWidthForMask, tmpMaxHeightForMask, new c_Color().m_Color_new(0.0f, 0.0f, 0.0f, 0.5f), 1);
		
		m__waitingMask.p_SetName("_waitingMask");
		m__waitingMask.p_EnableTouch();
		m__waitingMask.p_SetXY(tmpMaxWidthForMask/2, tmpMaxHeightForMask/2);
		
		// 把转圈的图标直接创建到表面上去
		m__waitingSprite=bb_display.g_Display.p_NewImageFromSprite(m__waitingLayer, 0, 0, m_scene.m_baseResource, 416, 0);
		m__waitingSprite.p_SetReferencePoint(1);
		m__waitingSprite.p_SetXY(tmpMaxWidthForMask/2, tmpMaxHeightForMask/2);
		m__waitingSprite.p_SetID(61);
		p_SetWaitingState2(false);


		// Stops p_OnUpdate4 from repeating the full init.
		m__init_inited = true;
	
		}
		return 0;
	}
	public int p_OnInit(){
		
		return 0;
	}	
	public final int p_MainBtnsAdd(c_sButton btn){
		// Null buttons are ignored.
		if(btn!=null){
			m__mainBtnsList.p_AddLast14(btn);
		}
		return 0;
	}
	//把可见的主按钮水平居中排列
	public final int p_MainBtnsUpdate(int startX,int y){
		if(m__mainBtnsList==null||m__mainBtnsList.p_Count()==0){
			return 0;
		}

		// Zero means default. Example y with bottom space: 108+498+18=624, then
		// 624+(684-624)/2=654, the middle of the bottom strip; without it, 30/684 of the screen
		// height above the panel bottom.
		if(startX==0){
			startX=bb_display.g_Display.m_width/2;
		}
		if(y==0){
			if(m__bottomSpace){
				y=m_mainPanelTop+m_mainPanelHeight+18+(m_height-(m_mainPanelTop+m_mainPanelHeight+18))/2;
			}else{
				int tmpOffset=bb_display.g_Display.m_height*30/684;
				y=m_mainPanelTop+m_mainPanelHeight-tmpOffset;
			}
			
		}
		int tmpXStep;
		int tmpVisibleCount;
		c_sButton obj;
				
		tmpVisibleCount=0;

		c_Enumerator13 it=m__mainBtnsList.p_ObjectEnumerator();
		while(it.p_HasNext()){
			obj=it.p_NextObject();
			if(obj.m_visible){
				tmpVisibleCount++;
			}
		}

		obj=m__mainBtnsList.p_First();
		// The step comes from the first button, visible or not. Example: 3 visible 100 px buttons
		// and centre 568 give step 164, start 568-214+50=404, so x values are 404, 568 and 732.
		tmpXStep=obj.m_normalImage.m_width+64;
		
		startX=startX-(tmpVisibleCount*tmpXStep-64)/2+(tmpXStep-64)/2;
		c_Enumerator13 it3=m__mainBtnsList.p_ObjectEnumerator();
		while(it3.p_HasNext()){
			obj=it3.p_NextObject();
			if(obj.m_visible){
				obj.p_TransMove2(startX,y,0,true);
				startX+=tmpXStep;
			}
		}
		return 0;
	}
	public int p_OnSetFormEvent(){
		m_formEvent=new c_sLv2FormEvent().m_sLv2FormEvent_new();
		return 0;
	}
	/**
	 * steptime is compared with tick counts. The first call backdates the last check by 100, so it
	 * checks at once. An unfinished private queue is started once with the activity indicator.
	 * When nothing is pending and other queues are loaded, deferred init runs and the form shows
	 * immediately.
	 */
	public final int p_OnUpdate4(int steptime){
		if(m__showState==2){
			p_OnFormUpdate(steptime);
		}else{
			//首先判定下载进度
			if(m__lastChkShowStateTick==0){
				m__lastChkShowStateTick=NativeTime.GetTickCount()-100;
			}
			if(steptime<m__lastChkShowStateTick+100){
				return 0;
			}else{
				m__lastChkShowStateTick=steptime;
			}
			
			if(m_privateResQueue!=null&&m_privateResQueue.m__finished==false){
				if(m_privateResQueue.m__start==false){
					//还没进入队列，开始载入
					m_scene.p_SetActivityIndicator(true, 0.5f);
			  		m_privateResQueue.p_Start();
				}
			}else if(p_IsLoadedOtherQueue(true)){
				if(m__init_inited==false){
					p_Init22(m__init_formOnView,m__init_imgRes,m__init_caption,m__init_formAlpha,m__init_flag,m__init_bgImgId,m__init_bgColor,true);
				}
				p__Show(true);
			}
		}
		return 0;
	}	
	public int p_OnFormUpdate(int localtime){
		return 0;
	}	
	/**
	 * Does nothing until immediate init has created the spinner. Waiting shows the layer, attaches
	 * the form event to the spinner and rotates it -360 degrees over 1000 ms; not waiting detaches
	 * the callback and hides the layer.
	 */
	public int p_SetWaitingState2(boolean isWait){
			if(m__waitingSprite!=null){
				if(isWait){
					m__waitingLayer.p_Show();
					m__isWaiting=true;
					
					m__waitingSprite.p_AddCallback(m_formEvent);
					m__waitingSprite.p_TransRotation2(-360.0f, 1000);
					
				}else{
					m__waitingSprite.p_AddCallback(null);
					
					m__waitingLayer.p_Hidden();
					m__isWaiting=false;
				}
				m_editormgr.p__SetEnable(m__isWaiting||m_isEditorActive==false?false:true);
				p_OnSetWaitingState(isWait);
			}
			return 0;
		}
		public int p_OnSetWaitingState(boolean isWait){
			return 0;
		}
		
		/**
		 * Returns true only when the state actually changed.
		 */
		public final boolean p_SetEditorActive(boolean newState){
			if(m_isEditorActive!=newState){
				m_isEditorActive=newState;
				m_editormgr.p__SetEnable(m__isWaiting||m_isEditorActive==false?false:true);
				return true;
			}
			return false;
		}
		/**
		 * The hook runs before m_isVisible is updated, so during it the field still holds the old
		 * value.
		 */
		public final boolean p_SetVisible(boolean isVisible){
			if(isVisible==m_isVisible){
				return false;
			}
			if(isVisible){
				m_formView.p_Show();
			}else{
				m_formView.p_Hidden();
			}
			p_OnSetVisible(isVisible);
			m_isVisible=isVisible;
			return true;
		}
		public int p_OnSetVisible(boolean isVisible){
			return 0;
		}
		public int p_OnInputFieldGetFocus(xdInputfield inputfield){
			return 0;
		}
			/**
			 * p_OnUpdate4 calls this with true and shows the form only when it returns true.
			 */
			public boolean p_IsLoadedOtherQueue(boolean isInit){
					//其他依赖Queue的加载情况
					return true;
				}
		public final int p_TransPosition4(int x,int y,int steptime){
			m_formView.p_TransPosition(x,y,steptime,true);
			p_OnTransPosition(x,y,steptime);
			return 0;
		}
		public int p_OnTransPosition(int x,int y,int steptime){
			return 0;
		}
		/**
		 * The map and other forms are hidden only for a mask of type 1 or an opaque background.
		 * Scene editboxes are disabled until p_Discard, and state 2 switches p_OnUpdate4 to
		 * p_OnFormUpdate.
		 */
		public final int p__OnShow(){
			if(m__rtMask!=null && (m__rtMask.m_type == 1 || m__formBgAlpha == 1.0f)){
				m_isFixMapVisible=m_scene.p_FixMapVisible(false);
				m_isFixFormVisible=m_scene.p_FixFormVisible(false,m_nameId);
			}
			
			//放在这里，而不是initForm的阶段
			m_scene.p_FixEditboxs(false, m_nameId);
			
			m__showState=2;
			p_OnShow2();
			
			//教程相关
			if(GameGlobals.g_gamecity!=null&&GameGlobals.g_gamecity.m_GuideMgr!=null){
				GameGlobals.g_gamecity.m_GuideMgr.p_OnFormShow(this);
			}
			
			return 0;
		}
		public int p_OnShow2(){
			return 0;
		}
		/**
		 * Runs when immed is true or the form is already shown; p_OnUpdate4 always passes true.
		 */
		public final int p__Show(boolean immed){
			if(immed||m__showState==2){
				
				m_formView.p_Show();
				
				//主界面如果是出现Form，则要关闭TouchEnable
				if(m_isLv2Form){
					m_scene.p_FixMapSetTouchEnable(false,"lv2form_"+String.valueOf(m_nameId));
					// Flag 2 keeps the map top bar's value group touchable in scenes 6 and 7 after
					// map touch is disabled.
					if((m_formFlags & 2) != 0 && (GameGlobals.g_game.m_gameSceneId == 6 || GameGlobals.g_game.m_gameSceneId == 7)) {
						bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_mapTopBar.m_valGroup.p_EnableTouch();
					}
				}
				
				m__rtMask.p_Show();
				
				// Turns off the indicator that p_OnUpdate4 switched on for queue loading.
				m_scene.p_SetActivityIndicator(false, 0.5f);	//如从initform来则需要关闭
				
				m_mainPanel.p_Show();			//此处是对mainPanel的show
				
				// Slide-in mode animates over 100 ms and does not call p__OnShow here; otherwise
				// the form snaps into place and p__OnShow runs at once.
				if(m_showWay==128){
					p_TransPosition4(0,m_formView.m_y,100);
				}else{
					p_TransPosition4(0,m_formView.m_y,0);
					p__OnShow();
				}
				
				// Expanded list views of the world or map scene are collapsed so they don't sit
				// over the form.
				if(GameGlobals.g_game.m_gameSceneId==7 && bb_std_lang.as(c_sGsWorld.class, m_scene).m_collectListView.m_isExpand){
					bb_std_lang.as(c_sGsWorld.class, m_scene).m_collectListView.p_Close();
				}
				if((GameGlobals.g_game.m_gameSceneId==7 || GameGlobals.g_game.m_gameSceneId==6) && bb_std_lang.as(c_sGsMap.class, m_scene).m_buildingListView.m_isExpand){
					bb_std_lang.as(c_sGsMap.class, m_scene).m_buildingListView.p_Close();
				}
				
				//一定要在page show后才可以update控件
				p_MainBtnsUpdate(0,0);
				
			}
			return 0;
		}

	
}
