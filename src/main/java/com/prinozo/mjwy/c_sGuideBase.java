package com.prinozo.mjwy;

public class c_sGuideBase extends c_sCallback
{
	c_sGameScene scene=null;
	int nameId=0;
	c_sRectangle ctrlRect=null;
	c_sGroup rootGroup=null;
	
	c_sRectangle maskRect=null;
	
	RectangleList ctrlMasks=new RectangleList().m_List_new();
	
	int npcId=0;
	int npcTalkId=0;
	int npcTalkFrame=0;
	int npcTalkNextStepVal=0;
	c_sObject npcTalkNextStepSender=null;
	c_sGroup npcGroup=null;
	c_sImage npcImage=null;
	c_sSprite npcArrowClick=null;
	c_sGroup npcTip=null;
	c_sTextfield npcMessage=null;
	c_sImage npcDialog=null;
	
	GroupList viewFocusList=new GroupList().m_List_new();
	
	ArrowList arrowList=new ArrowList().m_List_new();
	TipList tipList=new TipList().m_List_new();
	
	c_sGroup arrowTip=null;
	c_sLayer arrowTipParent=null;
	
	c_sLayer layer=null;
	
	c_sGuideManager guideManager=null;
	
	int npcOffX=0;
	int npcOffY=0;
	boolean npcMsgInited=false;
	c_sNpcTask npcTask=null;
	String[] npcMsgs=bb_std_lang.emptyStringArray;
	String[] npcTalkTexts=bb_std_lang.emptyStringArray;
	String text="";
	
	boolean skipByMaskEnable=false;
	int skipMaskNextStep=0;
	int viewFocusScaleNextStep=0;
	
	String name="";
	int stepNum=0;
	
	public final c_sGuideBase initGuideBase(){
		super.m_sCallback_new();
		return this;
	}
	
	public final int arrowMove(int aniStep){
		ArrowEnumerator enumerator=arrowList.p_ObjectEnumerator();
		while(enumerator.p_HasNext()){
			c_sArrow arr=enumerator.p_NextObject();
			arr.arrow.p_TransMove2(arr.moveX,arr.moveY,400,true);
			arr.aniStep=aniStep;
		}
		return 0;
	}
	
	public final int arrowMoveBack(int aniStep){
		ArrowEnumerator enumerator=arrowList.p_ObjectEnumerator();
		while(enumerator.p_HasNext()){
			c_sArrow arr=enumerator.p_NextObject();
			arr.arrow.p_TransMove2(arr.posX,arr.posY,50,true);
			arr.aniStep=aniStep;
		}
		return 0;
	}
	
	public final int arrowScale1(int aniStep){
		ArrowEnumerator enumerator=arrowList.p_ObjectEnumerator();
		while(enumerator.p_HasNext()){
			c_sArrow arr=enumerator.p_NextObject();
			arr.arrow.p_TransScale2(0.7f,1.0f,200);
			arr.aniStep=aniStep;
		}
		return 0;
	}
	
	public final int arrowScale2(int aniStep){
		ArrowEnumerator enumerator=arrowList.p_ObjectEnumerator();
		while(enumerator.p_HasNext()){
			c_sArrow arr=enumerator.p_NextObject();
			arr.arrow.p_TransScale2(1.0f,1.0f,100);
			arr.aniStep=aniStep;
		}
		return 0;
	}
	
	/**
	 * With removeRoot false, rootGroup stays for reuse but the mask is always removed. The map
	 * touch is re-enabled under the same "guide_" key that init disabled it with.
	 */
	public final int clear(boolean removeRoot){
		if(scene!=null){
			scene.p_FixMapSetTouchEnable(true,"guide_"+String.valueOf(nameId));
		}
		clearCtrlRange();
		clearTalk();
		clearViewFocus();
		clearArrowTip();
		if(rootGroup!=null){
			if(maskRect!=null){
				rootGroup.p_Remove6(maskRect);
				maskRect=null;
			}
			if(removeRoot){
				layer.p_Remove6(rootGroup);
				rootGroup=null;
			}
		}
		return 0;
	}
	
	public final int clearArrowTip(){
		ArrowEnumerator arrowEnumerator=arrowList.p_ObjectEnumerator();
		while(arrowEnumerator.p_HasNext()){
			arrowEnumerator.p_NextObject();
		}
		arrowList.p_Clear2();
		TipEnumerator tipEnumerator=tipList.p_ObjectEnumerator();
		while(tipEnumerator.p_HasNext()){
			tipEnumerator.p_NextObject();
		}
		tipList.p_Clear2();
		if(arrowTip!=null){
			arrowTipParent.p_Remove6(arrowTip);
			arrowTip=null;
		}
		return 0;
	}
	
	public final int clearCtrlRange(){
		if(ctrlRect!=null){
			rootGroup.p_Remove6(ctrlRect);
			ctrlRect=null;
		}
		if(maskRect!=null){
			maskRect.p_EnableTouch();
			maskRect.p_AddCallback(this);
		}
		if(ctrlMasks!=null){
			RectangleEnumerator enumerator=ctrlMasks.p_ObjectEnumerator();
			while(enumerator.p_HasNext()){
				c_sRectangle rect=enumerator.p_NextObject();
				rect.p_Discard();
			}
			ctrlMasks.p_Clear2();
		}
		return 0;
	}
	
	public final int clearNpcTip(){
		if(npcGroup!=null){
			if(npcImage!=null){
				npcGroup.p_Remove6(npcImage);
				npcImage=null;
			}
			if(npcArrowClick!=null){
				npcGroup.p_Remove6(npcArrowClick);
				npcArrowClick=null;
			}
			if(npcTip!=null){
				if(npcMessage!=null){
					npcTip.p_Remove6(npcMessage);
					npcMessage=null;
				}
				if(npcDialog!=null){
					npcTip.p_Remove6(npcDialog);
					npcDialog=null;
				}
				npcGroup.p_Remove6(npcTip);
				npcTip=null;
			}
			rootGroup.p_Remove6(npcGroup);
			npcGroup=null;
		}
		return 0;
	}
	
	public final int clearTalk(){
		npcId=0;
		npcTalkId=0;
		npcTalkFrame=0;
		npcTalkNextStepVal=0;
		npcTalkNextStepSender=null;
		clearNpcTip();
		return 0;
	}
	
	public final int clearViewFocus(){
		GroupEnumerator enumerator=viewFocusList.p_ObjectEnumerator();
		while(enumerator.p_HasNext()){
			c_sGroup vFocus=enumerator.p_NextObject();
			vFocus.p_Discard();
		}
		viewFocusList.p_Clear2();
		return 0;
	}
	
	public final int createArrowTip(int posX,int posY,int direction,boolean withTip,String text,c_sLayer layer2){
		if(layer2==null){
			arrowTipParent=rootGroup;
		}else{
			arrowTipParent=layer2;
		}
		// Later arrows join the existing group, and clearArrowTip removes them all with it.
		if(arrowTip==null){
			arrowTip=bb_display.g_Display.p_NewGroup(arrowTipParent);
		}
		arrowTip.p_SetXY(0,0);
		c_sArrow render=new c_sArrow().m_sArrow_new();
		render.arrow=bb_display.g_Display.p_NewImageFromSprite(arrowTip,0,0,GameGlobals.g_game.m_gameScene.m_baseResource,426,0);
		render.arrow.p_TransRotation2((float)(direction*90),0);
		render.posX=posX;
		render.posY=posY;
		render.aniStep=0;
		setArrowDes(render,direction);
		render.arrow.p_SetID(105);
		render.arrow.p_SetReferencePoint(5);
		render.arrow.p_SetXY(render.posX,render.posY);
		render.arrow.p_AddCallback(this);
		arrowList.p_AddLast17(render);
		if(withTip){
			c_sTip tip=new c_sTip().m_sTip_new();
			tip.tipbg=bb_display.g_Display.p_NewImageFromSprite(arrowTip,0,0,GameGlobals.g_game.m_gameScene.m_baseResource,424,0);
			// The text area is the background size minus 20 on each axis.
			tip.tip=bb_display.g_Display.p_NewTextfield(arrowTip,0,0,GameGlobals.g_game.m_fontS,text,tip.tipbg.m_width-20,tip.tipbg.m_height-20,36);
			// direction indexes these four-entry tables, so any value outside 0..3 throws
			// ArrayIndexOutOfBoundsException. For example, dir 0 with posX 400 puts the tip at
			// 150. With a 400-wide background, 150 - 200 < 0 clamps it to 200.
			tip.tipbgX=(new int[]{-250,0,250,0})[direction]+posX;
			tip.tipbgY=(new int[]{0,-160,0,160})[direction]+posY;
			// keep the tip background inside the screen
			if(tip.tipbgX-tip.tipbg.m_width/2<0){
				tip.tipbgX=tip.tipbg.m_width/2;
			}else{
				if(tip.tipbgX+tip.tipbg.m_width/2>bb_display.g_Display.m_width){
					tip.tipbgX=bb_display.g_Display.m_width-tip.tipbg.m_width/2;
				}
			}
			if(tip.tipbgY-tip.tipbg.m_height/2<0){
				tip.tipbgY=tip.tipbg.m_height/2;
			}else{
				if(tip.tipbgY+tip.tipbg.m_height/2>bb_display.g_Display.m_height){
					tip.tipbgY=bb_display.g_Display.m_height-tip.tipbg.m_height/2;
				}
			}
			tip.tipX=tip.tipbgX;
			tip.tipY=tip.tipbgY;
			tip.tipbg.p_SetXY(tip.tipbgX,tip.tipbgY);
			tip.tip.p_SetXY(tip.tipX,tip.tipY);
			tipList.p_AddLast18(tip);
		}
		ArrowEnumerator enumerator=arrowList.p_ObjectEnumerator();
		while(enumerator.p_HasNext()){
			enumerator.p_NextObject();
			runAni(1);
		}
		arrowTip.p_TransAlpha2(0.0f,0);
		arrowTip.p_TransAlpha2(1.0f,700);
		return 0;
	}
	
	public final int createCtrlRange(int sx,int sy,int sw,int sh){
		int cx=sx+sw/2;
		int cy=sy+sh/2;
		c_Color c=new c_Color().m_Color_new(0.0f,0.0f,0.0f,0.0f);
		// four transparent touch blockers around the allowed area
		c_sRectangle[] rs={bb_display.g_Display.p_NewRectangle(rootGroup,0,0,sx,bb_display.g_Display.m_height,c,1),bb_display.g_Display.p_NewRectangle(rootGroup,sx+sw,0,bb_display.g_Display.m_width-sw-sx,bb_display.g_Display.m_height,c,1),bb_display.g_Display.p_NewRectangle(rootGroup,sx,0,sw,sy,c,1),bb_display.g_Display.p_NewRectangle(rootGroup,sx,sy+sh,sw,bb_display.g_Display.m_height-sy-sh,c,1)};
		for(int rs_idx=0;rs_idx<bb_std_lang.length(rs);rs_idx=rs_idx+1){
			c_sRectangle r=rs[rs_idx];
			r.p_SetReferencePoint(2);
			r.p_SetID(101);
			r.p_EnableTouch();
			r.p_AddCallback(this);
			ctrlMasks.p_AddLast15(r);
		}
		// The full-screen mask is made deaf so touches inside the hole reach what lies beneath.
		// clearCtrlRange restores its touch and callback.
		if(maskRect!=null){
			maskRect.p_DisableTouch();
			maskRect.p_AddCallback(null);
		}
		return 0;
	}
	
	public final int createViewFocus(int sx,int sy,int sw,int sh,boolean showAni){
		int cx=sx+sw/2;
		int cy=sy+sh/2;
		int dWidth=sw;
		int dHeight=sh;
		float borderScale=0.6f;
		// The animated frame starts four times larger and scales by 0.25 over 500 ms, so it ends
		// at the target size. Its border ends at 2.0 * 0.25 = 0.5, against 0.6 without animation.
		if(showAni){
			dWidth=dWidth*4;
			dHeight=dHeight*4;
			borderScale=2.0f;
		}
		// Only one focus frame exists at a time.
		clearViewFocus();
		c_sGroup vFocus=bb_display.g_Display.p_NewGroup(rootGroup);
		viewFocusList.p_AddLast16(vFocus);
		vFocus.p_SetXY(cx,cy);
		c_sImage top=bb_display.g_Display.p_NewImageFromSprite(vFocus,0,0,GameGlobals.g_game.m_gameScene.m_baseResource,427,0);
		c_sImage right=bb_display.g_Display.p_NewImageFromSprite(vFocus,0,0,GameGlobals.g_game.m_gameScene.m_baseResource,427,0);
		c_sImage bottom=bb_display.g_Display.p_NewImageFromSprite(vFocus,0,0,GameGlobals.g_game.m_gameScene.m_baseResource,427,0);
		c_sImage left=bb_display.g_Display.p_NewImageFromSprite(vFocus,0,0,GameGlobals.g_game.m_gameScene.m_baseResource,427,0);
		// For example, sw 518 gives scaleX 2.0.
		float scaleX=(float)(dWidth)/259.0f;
		float scaleY=(float)(dHeight)/259.0f;
		right.p_TransRotation2(90.0f,0);
		left.p_TransRotation2(90.0f,0);
		top.p_SetScaleXY(scaleX,borderScale);
		right.p_SetScaleXY(scaleY,borderScale);
		bottom.p_SetScaleXY(scaleX,borderScale);
		left.p_SetScaleXY(scaleY,borderScale);
		top.p_SetXY(0,-dHeight/2);
		right.p_SetXY(dWidth/2,0);
		bottom.p_SetXY(0,dHeight/2);
		left.p_SetXY(-dWidth/2,0);
		vFocus.p_TransAlpha2(1.0f,300);
		vFocus.p_SetID(103);
		if(showAni){
			vFocus.p_TransScale2(0.25f,0.25f,500);
		}
		vFocus.p_AddCallback(this);
		return 0;
	}
	
	public final int createViewFocus2(int sx,int sy,int sw,int sh,int nextStep){
		viewFocusScaleNextStep=nextStep;
		createViewFocus(sx,sy,sw,sh,true);
		return 0;
	}
	
	/**
	 * onDiscard runs first so a subclass still sees live state. Afterwards the lists are null and
	 * the guide must not be reused.
	 */
	public final int discard(){
		onDiscard();
		clear(true);
		ctrlMasks=null;
		viewFocusList=null;
		arrowList=null;
		tipList=null;
		guideManager=null;
		GameGlobals.g_WriteLog("Discard guild e()");
		scene=null;
		return 0;
	}
	
	/**
	 * talkId is 1-based and indexes talker/text pairs. For example, id 2 reads the text at index
	 * 3, which is then split into frames on newlines. A frame past the end returns "" to signal
	 * the end of the talk.
	 */
	public final String getNpcMsg(int talkId,int talkFrame){
		npcTalkTexts=bb_std_lang.split(npcMsgs[(talkId-1)*2+1],"\n");
		if(talkFrame>=bb_std_lang.length(npcTalkTexts)){
			return "";
		}
		return npcTalkTexts[talkFrame];
	}
	
	/**
	 * Reads the talker at index (talkId-1)*2. Integer.parseInt throws NumberFormatException if
	 * that entry is not a number.
	 */
	public final int getNpcMsgTalker(int talkId){
		return Integer.parseInt(npcMsgs[(talkId-1)*2].trim());
	}
	
	public int getPracticeMode(){
		return GameGlobals.g_gamerecord.m_practiceMode;
	}
	
	public final boolean init(c_sGameScene gameScene,c_sLayer layer2,c_sObject data){
		this.scene=gameScene;
		this.layer=layer2;
		rootGroup=bb_display.g_Display.p_NewGroup(layer2);
		// The mask fades in from 0 to 0.1 alpha over 200 ms and blocks touches on the whole screen
		// until a control range opens a hole.
		maskRect=bb_display.g_Display.p_NewRectangle(rootGroup,0,0,bb_display.g_Display.m_width,bb_display.g_Display.m_height,(new c_Color().m_Color_new(0.0f,0.0f,0.0f,0.1f)),1);
		maskRect.p_SetName("guidMask");
		maskRect.p_SetID(101);
		maskRect.p_EnableTouch();
		maskRect.p_SetXY(bb_display.g_Display.m_width/2,bb_display.g_Display.m_height/2);
		maskRect.p_AddCallback(this);
		maskRect.p_TransAlpha2(0.0f,0);
		maskRect.p_TransAlpha2(0.1f,200);
		// nameId must be set before init, because clear uses the same key to undo this.
		this.scene.p_FixMapSetTouchEnable(false,"guide_"+String.valueOf(nameId));
		boolean ret=onInit2(data);
		return ret;
	}
	
	public final int initNpcMsg(){
		if(!npcMsgInited){
			if(npcTask!=null && npcTask.m_cfg!=null){
				if(bb_std_lang.length(npcMsgs)==0){
					// talker id and text alternate in the "|" separated message
					npcMsgs=bb_std_lang.split(npcTask.m_cfg.m_Msg,"|");
					// An odd count would pair a talker without its text, so initialisation stops
					// here.
					if(bb_std_lang.length(npcMsgs)%2!=0){
						GameGlobals.g_WriteLog(" @@@@ ERROR InitNpcMsg, taskid:"+String.valueOf(npcTask.m_Id)+" npc Talk:"+npcTask.m_cfg.m_Msg);
						return 0;
					}
				}
				npcMsgInited=true;
			}else{
				GameGlobals.g_WriteLog(" @@@@ERROR InitNpcMsg: npcTask = Null Or npcTask.cfg = Null");
			}
		}
		return 0;
	}
	
	public boolean onBattleCanDragCreate(){
		return true;
	}
	
	public int onBattleCreateMyArmy(int cardId){
		return 0;
	}
	
	public int onBattleLineShow(){
		return 0;
	}
	
	public int onBattleReady(){
		return 0;
	}
	
	public final int onBattleSceneTransMoveEnd(c_sObject scene){
		return 0;
	}
	
	public int onBattleStart(){
		return 0;
	}
	
	public int onBottomBarClick(c_sObject sender,int x_ply,int y_ply,int tag){
		return 0;
	}
	
	public int onCardFormEnterFinish(c_sCardBaseForm form){
		return 0;
	}
	
	/**
	 * Id 101 is shared by the full mask and the control-range blockers. A tap on either advances
	 * the running talk, or else runs the skip step if one is enabled.
	 */
	@Override
	public int onClick(c_sObject sender,int x_ply,int y_ply,int tag){
		GameGlobals.g_WriteLog("OnClick:"+String.valueOf(sender.m_id));
		if(sender.m_id==101){
			if(npcTalkId!=0){
				playTalk(npcTalkId,npcTalkNextStepVal,npcTalkNextStepSender,npcOffX,npcOffY);
			}else{
				if(skipByMaskEnable){
					if(skipMaskNextStep!=0){
						runStep(skipMaskNextStep,null);
					}
				}
			}
		}
		return 0;
	}
	
	public int onClickGuideTaskJump(){
		return 0;
	}
	
	public final int onCreateBuildListCard(c_sBuildingCard card){
		return 0;
	}
	
	public int onDiscard(){
		return 0;
	}
	
	public final int onEmailShow(c_sLv2EmailForm form){
		return 0;
	}
	
	public final int onFormClick(c_sObject form,int x,int y,int tag){
		return 0;
	}
	
	public int onFormDiscard(c_sLv2BaseForm form){
		return 0;
	}
	
	public int onFormShow(c_sLv2BaseForm form){
		return 0;
	}
	
	public final int onFormTransMoveEnd(c_sObject form){
		return 0;
	}
	
	public int onGameSceneEnter2(int gameSceneType){
		return 0;
	}
	
	public int onGemItemFocus(c_sSkillGemItem gemItem){
		return 0;
	}
	
	public String onGetHeroFliter(){
		return "";
	}
	
	public String onGetHeroSort(){
		return "";
	}
	
	public boolean onInit2(c_sObject data){
		return true;
	}
	
	public int onInstanceMapShow(c_sInstanceMap map){
		return 0;
	}
	
	public int onLoop(int delay){
		return 0;
	}
	
	public int onMapMenuClick(c_sObject sender){
		return 0;
	}
	
	public int onMapMenuPop(c_sObject mapMenu){
		return 0;
	}
	
	public int onMsgBoxDiscard(c_sCommonMessageBox msgBox){
		return 0;
	}
	
	public int onMsgBoxShow(c_sCommonMessageBox msgBox){
		return 0;
	}
	
	public int onOpenArmyItem(c_sArmyItem armyItem){
		return 0;
	}
	
	public final int onPopListViewPop(c_sPopListView form){
		return 0;
	}
	
	public int onRecvPkt(c_sPktObj pkt){
		return 0;
	}
	
	public int onRefreshGemItemsView(){
		return 0;
	}
	
	public int onSendPkt(c_sPktObj pkt){
		return 0;
	}
	
	public int onSetFocusCardFinish(c_sCardBaseForm form){
		return 0;
	}
	
	public final int onShowMessageFinish(String message){
		return 0;
	}
	
	@Override
	public final int onTransAlphaEnd(c_sObject obj){
		// view focus frame blinks between full and half alpha
		if(obj.m_id==103){
			if(obj.m_color.m_a==1.0f){
				obj.p_TransAlpha2(0.5f,300);
			}else{
				obj.p_TransAlpha2(1.0f,300);
			}
		}else{
			if(obj.m_id==106){
			}
		}
		return 0;
	}
	
	/**
	 * Arrow images carry id 105, and their animation loops through four steps. Step 1 moves toward
	 * the target (400 ms), step 2 squashes to 0.7 (200 ms), step 3 restores 1.0 (100 ms), and step
	 * 4 snaps back (50 ms), after which step 1 starts again. Only the first arrow's aniStep is
	 * read, because every runAni call gives all arrows the same step. The list must not be empty
	 * when this fires.
	 */
	@Override
	public final int onTransMoveEnd(c_sObject obj){
		if(obj.m_id==105){
			if(arrowList.p_Get2(0).aniStep==1){
				runAni(2);
			}else{
				if(arrowList.p_Get2(0).aniStep==4){
					runAni(1);
				}
			}
		}
		return 0;
	}
	
	/**
	 * Steps 2 and 3 end here and steps 1 and 4 end in onTransMoveEnd, so the arrow cycle needs
	 * both callbacks.
	 */
	@Override
	public final int onTransScaleEnd(c_sObject obj){
		if(obj.m_id==103){
			// Cleared after use, so a step set by createViewFocus2 fires once.
			if(viewFocusScaleNextStep!=0){
				runStep(viewFocusScaleNextStep,null);
				viewFocusScaleNextStep=0;
			}
			onViewFocusTransScaleEnd(obj);
		}
		if(obj.m_id==105){
			if(arrowList.p_Get2(0).aniStep==2){
				runAni(3);
			}else{
				if(arrowList.p_Get2(0).aniStep==3){
					runAni(4);
				}
			}
		}
		return 0;
	}
	
	public int onUseItem(int itemId){
		return 0;
	}
	
	public int onViewFocusTransScaleEnd(c_sObject obj){
		return 0;
	}
	
	public int onZXGResult(int zxg){
		return 0;
	}
	
	public final boolean playTalk(int id,int nextStep,c_sObject sender,int x,int y){
		if(!npcMsgInited){
			initNpcMsg();
		}
		npcTalkId=id;
		int npcTalkIndex=(id-1);
		int exId=getNpcMsgTalker(id);
		npcTalkNextStepVal=nextStep;
		npcTalkNextStepSender=sender;
		if(npcGroup==null){
			npcGroup=bb_display.g_Display.p_NewGroup(rootGroup);
			npcGroup.p_SetID(107);
			npcGroup.p_AddCallback(this);
		}
		if(npcTip==null){
			npcTip=bb_display.g_Display.p_NewGroup(npcGroup);
		}
		this.npcOffX=x;
		this.npcOffY=y;
		npcGroup.p_SetXY(npcOffX,npcOffY);
		// The tip is held off-screen while its parts are built and moved back to 0,0 only after
		// the text is set.
		npcTip.p_SetXY(0,-bb_display.g_Display.m_height);
		// A new talker replaces the portrait and the click arrow. Their image path is built from
		// the talker id.
		if(npcId!=exId){
			if(npcImage!=null){
				npcGroup.p_Remove6(npcImage);
				npcImage=null;
			}
			if(npcArrowClick!=null){
				npcGroup.p_Remove6(npcArrowClick);
				npcArrowClick=null;
			}
		}
		if(npcImage==null){
			npcImage=bb_display.g_Display.p_NewImage5(npcGroup,"npcHero/"+String.valueOf(exId)+"_2.png");
			npcId=exId;
		}
		if(npcArrowClick==null){
			npcArrowClick=bb_display.g_Display.p_NewSprite(npcGroup,0,0,GameGlobals.g_game.m_gameScene.m_baseResource,-1,-1);
			npcArrowClick.p_SetAction(429,250,1);
		}
		if(npcDialog==null){
			npcDialog=bb_display.g_Display.p_NewImageFromSprite(npcTip,0,0,GameGlobals.g_game.m_gameScene.m_baseResource,425,0);
		}
		text=getNpcMsg(npcTalkId,npcTalkFrame);
		// An empty text means the talk ran past its last frame. clearTalk zeroes the stored next
		// step and sender, so the parameters are used instead. A negative nextStep ends the talk
		// without running a step.
		if(text.length()==0){
			// talk finished: clearTalk resets the fields, so the parameters are used here
			clearTalk();
			if(nextStep>=0){
				runStep(nextStep,sender);
			}
			return false;
		}
		if(npcMessage==null){
			npcMessage=bb_display.g_Display.p_NewTextfield(npcTip,0,0,GameGlobals.g_game.m_fontS,text,340,180,36);
		}else{
			npcMessage.p_SetValue(text);
		}
		npcImage.p_SetXY(bb_display.g_Display.m_width/2-190,bb_display.g_Display.m_height/2-50);
		npcDialog.p_SetXY(bb_display.g_Display.m_width/2+0,bb_display.g_Display.m_height/2);
		npcMessage.p_SetXY(bb_display.g_Display.m_width/2+100,bb_display.g_Display.m_height/2);
		npcArrowClick.p_SetXY(bb_display.g_Display.m_width/2+250,bb_display.g_Display.m_height/2+70);
		npcArrowClick.p_Play();
		npcTip.p_SetXY(0,0);
		// The frame counter is reset only by clearTalk, so a new talk id continues from the
		// current frame unless the previous talk finished.
		npcTalkFrame+=1;
		return true;
	}
	
	public final boolean runAni(int step){
		if(step==0){
		}else{
			if(step==1){
				arrowMove(step);
			}else{
				if(step==2){
					arrowScale1(step);
				}else{
					if(step==3){
						arrowScale2(step);
					}else{
						if(step==4){
							arrowMoveBack(step);
						}
					}
				}
			}
		}
		return false;
	}
	
	public int runStep(int step,c_sObject data){
		return 0;
	}
	
	/**
	 * Pulls the arrow start 40 px back against its direction and makes the given point the move
	 * target, so the arrow bounces toward it. For example, dir 0 with posX 300 gives posX 260 and
	 * moveX 300. Any dir outside 0..3 leaves posX/posY as given and moveX/moveY untouched.
	 */
	public final int setArrowDes(c_sArrow arr,int dir){
		if(dir==0){
			arr.posX-=40;
			arr.moveX=arr.posX+40;
			arr.moveY=arr.posY;
		}else{
			if(dir==1){
				arr.posY-=40;
				arr.moveX=arr.posX;
				arr.moveY=arr.posY+40;
			}else{
				if(dir==2){
					arr.posX+=40;
					arr.moveX=arr.posX-40;
					arr.moveY=arr.posY;
				}else{
					if(dir==3){
						arr.posY+=40;
						arr.moveX=arr.posX;
						arr.moveY=arr.posY-40;
					}
				}
			}
		}
		return 0;
	}
	
	public final int setSkipByMaskEnable(boolean enable,int nextStep){
		skipByMaskEnable=enable;
		skipMaskNextStep=nextStep;
		return 0;
	}
}
