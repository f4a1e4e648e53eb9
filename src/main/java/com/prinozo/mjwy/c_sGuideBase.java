/*
 * Builds a guide overlay on a game scene and runs it step by step. p_Init11 adds a root group with
 * a full-screen dim mask that catches touches, turns off map touch and then calls the p_OnInit2
 * hook. Subclasses drive the guide with helpers for touch-blocking control ranges, blinking focus
 * frames, looping arrow hints with tips and NPC talk frames, and they override p_RunStep and the
 * On* hooks. Animation-end and click callbacks come back here, and the IDs set at creation tell
 * objects apart. p_Clear3 and p_Discard remove everything and restore map touch.
 */
package com.prinozo.mjwy;

public class c_sGuideBase extends c_sCallback
{
	c_sGameScene m_scene=null;
	int m_nameId=0;
	c_sRectangle m_rtCtrl=null;
	c_sGroup m_rootGroup=null;
	
	c_sRectangle m_maskRect=null;
	
	/**
	 * Holds the four touch blockers made by p_CreateCtrlRange; p_ClearCtrlRange discards them and
	 * empties the list.
	 */
	c_List15 m_ctrlMasks=new c_List15().m_List_new();
	
	int m_npcId=0;
	int m_npcTalkId=0;
	/**
	 * Index of the next text line to show in the current talk; it goes up once per shown line and
	 * is reset only by p_ClearTalk.
	 */
	int m_npcTalkFrame=0;
	/**
	 * Step that p_PlayTalk passes to p_RunStep when the talk runs out of lines; a negative value
	 * runs no step.
	 */
	int m_npcTalkNextStepVal=0;
	c_sObject m_npcTalkNextStepSender=null;
	c_sGroup m_npcGroup=null;
	c_sImage m_npcImage=null;
	c_sSprite m_npcArrowClick=null;
	c_sGroup m_npcTip=null;
	c_sTextfield m_npcMessage=null;
	c_sImage m_npcDialog=null;
	
	/**
	 * Holds at most one focus group, because p_CreateViewFocus clears the list before it adds a
	 * new one.
	 */
	c_List16 m_viewFocusList=new c_List16().m_List_new();
	
	c_List17 m_arrowList=new c_List17().m_List_new();
	c_List18 m_tipList=new c_List18().m_List_new();
	
	c_sGroup m_arrowTip=null;
	/**
	 * Parent that received m_arrowTip, kept so p_ClearArrowTip can remove the group from that same
	 * parent.
	 */
	c_sLayer m_arrowTipParent=null;
	
	c_sLayer m_layer=null;
	
	c_sGuideManager m_guideMgr=null;
	
	int m_npcOffX=0;
	int m_npcOffY=0;
	boolean m_npcMsgInited=false;
	c_sNpcTask m_npcTask=null;
	/**
	 * Alternating talker id and text entries, filled once by p_InitNpcMsg from the task config.
	 */
	String[] m_npcMsgs=bb_std_lang.emptyStringArray;
	String[] m_npcTalkTexts=bb_std_lang.emptyStringArray;
	String m_text="";
	
	boolean m_skipByMaskEnable=false;
	/**
	 * Step run by a mask click when skipping is on; 0 means no step, even when m_skipByMaskEnable
	 * is true.
	 */
	int m_skipMaskNextStep=0;
	/**
	 * Pending step for the end of the focus shrink animation; 0 means none.
	 */
	int m_viewFocusScaleNextStep=0;
	
	String m_name="";
	int m_stepNum=0;
	
	public final c_sGuideBase m_sGuideBase_new(){
		super.m_sCallback_new();
		return this;
	}
	
	/**
	 * First stage of the arrow loop: each arrow slides from its rest point to its target over 400
	 * units of time, and the stage is stored so p_OnTransMoveEnd knows what comes next.
	 */
	public final int p_ArrowMove(int aniStep){
		c_Enumerator16 enumerator=m_arrowList.p_ObjectEnumerator();
		while(enumerator.p_HasNext()){
			c_sArrow arr=enumerator.p_NextObject();
			arr.m_arrow.p_TransMove2(arr.m_moveX,arr.m_moveY,400,true);
			arr.m_aniStep=aniStep;
		}
		return 0;
	}
	
	/**
	 * Last stage of the loop: a quick 50-unit move back to the rest point; p_OnTransMoveEnd then
	 * starts stage 1 again.
	 */
	public final int p_ArrowMoveBack(int aniStep){
		c_Enumerator16 enumerator=m_arrowList.p_ObjectEnumerator();
		while(enumerator.p_HasNext()){
			c_sArrow arr=enumerator.p_NextObject();
			arr.m_arrow.p_TransMove2(arr.m_posX,arr.m_posY,50,true);
			arr.m_aniStep=aniStep;
		}
		return 0;
	}
	
	/**
	 * Second stage: a squash to 0.7 on one axis over 200, followed by p_ArrowScale2 when it ends.
	 */
	public final int p_ArrowScale1(int aniStep){
		c_Enumerator16 enumerator=m_arrowList.p_ObjectEnumerator();
		while(enumerator.p_HasNext()){
			c_sArrow arr=enumerator.p_NextObject();
			arr.m_arrow.p_TransScale2(0.7f,1.0f,200);
			arr.m_aniStep=aniStep;
		}
		return 0;
	}
	
	public final int p_ArrowScale2(int aniStep){
		c_Enumerator16 enumerator=m_arrowList.p_ObjectEnumerator();
		while(enumerator.p_HasNext()){
			c_sArrow arr=enumerator.p_NextObject();
			arr.m_arrow.p_TransScale2(1.0f,1.0f,100);
			arr.m_aniStep=aniStep;
		}
		return 0;
	}
	
	/**
	 * Re-enables map touch under the same "guide_" tag key that p_Init11 used to disable it. With
	 * removeRoot false the root group stays on the layer, but the mask is removed in either case.
	 */
	public final int p_Clear3(boolean removeRoot){
		if(m_scene!=null){
			m_scene.p_FixMapSetTouchEnable(true,"guide_"+String.valueOf(m_nameId));
		}
		p_ClearCtrlRange();
		p_ClearTalk();
		p_ClearViewFocus();
		p_ClearArrowTip();
		if(m_rootGroup!=null){
			if(m_maskRect!=null){
				m_rootGroup.p_Remove6(m_maskRect);
				m_maskRect=null;
			}
			if(removeRoot){
				m_layer.p_Remove6(m_rootGroup);
				m_rootGroup=null;
			}
		}
		return 0;
	}
	
	public final int p_ClearArrowTip(){
		c_Enumerator16 arrowEnumerator=m_arrowList.p_ObjectEnumerator();
		while(arrowEnumerator.p_HasNext()){
			arrowEnumerator.p_NextObject();
		}
		m_arrowList.p_Clear2();
		c_Enumerator17 tipEnumerator=m_tipList.p_ObjectEnumerator();
		while(tipEnumerator.p_HasNext()){
			tipEnumerator.p_NextObject();
		}
		m_tipList.p_Clear2();
		if(m_arrowTip!=null){
			m_arrowTipParent.p_Remove6(m_arrowTip);
			m_arrowTip=null;
		}
		return 0;
	}
	
	/**
	 * Undoes p_CreateCtrlRange. The mask gets touch and this callback back, so clicks on the whole
	 * screen reach p_OnClick again.
	 */
	public final int p_ClearCtrlRange(){
		if(m_rtCtrl!=null){
			m_rootGroup.p_Remove6(m_rtCtrl);
			m_rtCtrl=null;
		}
		if(m_maskRect!=null){
			m_maskRect.p_EnableTouch();
			m_maskRect.p_AddCallback(this);
		}
		if(m_ctrlMasks!=null){
			c_Enumerator14 enumerator=m_ctrlMasks.p_ObjectEnumerator();
			while(enumerator.p_HasNext()){
				c_sRectangle rect=enumerator.p_NextObject();
				rect.p_Discard();
			}
			m_ctrlMasks.p_Clear2();
		}
		return 0;
	}
	
	/**
	 * Removes children from their parent before the parent is removed, and removes the NPC group
	 * from m_rootGroup last. m_rootGroup must still exist whenever m_npcGroup does.
	 */
	public final int p_ClearNpcTip(){
		if(m_npcGroup!=null){
			if(m_npcImage!=null){
				m_npcGroup.p_Remove6(m_npcImage);
				m_npcImage=null;
			}
			if(m_npcArrowClick!=null){
				m_npcGroup.p_Remove6(m_npcArrowClick);
				m_npcArrowClick=null;
			}
			if(m_npcTip!=null){
				if(m_npcMessage!=null){
					m_npcTip.p_Remove6(m_npcMessage);
					m_npcMessage=null;
				}
				if(m_npcDialog!=null){
					m_npcTip.p_Remove6(m_npcDialog);
					m_npcDialog=null;
				}
				m_npcGroup.p_Remove6(m_npcTip);
				m_npcTip=null;
			}
			m_rootGroup.p_Remove6(m_npcGroup);
			m_npcGroup=null;
		}
		return 0;
	}
	
	/**
	 * Resetting m_npcTalkId to 0 stops mask clicks from advancing the talk in p_OnClick.
	 */
	public final int p_ClearTalk(){
		m_npcId=0;
		m_npcTalkId=0;
		m_npcTalkFrame=0;
		m_npcTalkNextStepVal=0;
		m_npcTalkNextStepSender=null;
		p_ClearNpcTip();
		return 0;
	}
	
	public final int p_ClearViewFocus(){
		c_Enumerator15 enumerator=m_viewFocusList.p_ObjectEnumerator();
		while(enumerator.p_HasNext()){
			c_sGroup vFocus=enumerator.p_NextObject();
			vFocus.p_Discard();
		}
		m_viewFocusList.p_Clear2();
		return 0;
	}
	
	/**
	 * Adds one arrow to the shared m_arrowTip group; the group is created on first use under
	 * layer2, or under the root group when layer2 is null. Rotation is direction*90 degrees. The
	 * arrow gets ID 105 and this callback, so its move and scale ends drive the animation loop.
	 * With withTip set, direction must be 0 to 3, or the offset table lookup throws.
	 */
	public final int p_CreateArrowTip(int posX,int posY,int direction,boolean withTip,String text,c_sLayer layer2){
		if(m_arrowTip==null){
			if(layer2==null){
				m_arrowTipParent=m_rootGroup;
			}else{
				m_arrowTipParent=layer2;
			}
			m_arrowTip=bb_display.g_Display.p_NewGroup(m_arrowTipParent);
		}
		m_arrowTip.p_SetXY(0,0);
		c_sArrow render=new c_sArrow().m_sArrow_new();
		render.m_arrow=bb_display.g_Display.p_NewImageFromSprite(m_arrowTip,0,0,GameGlobals.g_game.m_gameScene.m_baseResource,426,0);
		render.m_arrow.p_TransRotation2((float)(direction*90),0);
		render.m_posX=posX;
		render.m_posY=posY;
		render.m_aniStep=0;
		p_SetArrowDes(render,direction);
		render.m_arrow.p_SetID(105);
		render.m_arrow.p_SetReferencePoint(5);
		render.m_arrow.p_SetXY(render.m_posX,render.m_posY);
		render.m_arrow.p_AddCallback(this);
		m_arrowList.p_AddLast17(render);
		if(withTip){
			c_sTip tip=new c_sTip().m_sTip_new();
			tip.m_tipbg=bb_display.g_Display.p_NewImageFromSprite(m_arrowTip,0,0,GameGlobals.g_game.m_gameScene.m_baseResource,424,0);
			tip.m_tip=bb_display.g_Display.p_NewTextfield(m_arrowTip,0,0,GameGlobals.g_game.m_fontS,text,tip.m_tipbg.m_width-20,tip.m_tipbg.m_height-20,36);
			// The tip sits 250 to the side or 160 above or below the arrow, depending on
			// direction. Example: a background 300 wide, posX 100 and direction 0 give -150; the
			// left edge would be -300, so the clamp below moves it to 150.
			tip.m_tipbgX=(new int[]{-250,0,250,0})[direction]+posX;
			tip.m_tipbgY=(new int[]{0,-160,0,160})[direction]+posY;
			// keep the tip background inside the screen
			if(tip.m_tipbgX-tip.m_tipbg.m_width/2<0){
				tip.m_tipbgX=tip.m_tipbg.m_width/2;
			}else{
				if(tip.m_tipbgX+tip.m_tipbg.m_width/2>bb_display.g_Display.m_width){
					tip.m_tipbgX=bb_display.g_Display.m_width-tip.m_tipbg.m_width/2;
				}
			}
			if(tip.m_tipbgY-tip.m_tipbg.m_height/2<0){
				tip.m_tipbgY=tip.m_tipbg.m_height/2;
			}else{
				if(tip.m_tipbgY+tip.m_tipbg.m_height/2>bb_display.g_Display.m_height){
					tip.m_tipbgY=bb_display.g_Display.m_height-tip.m_tipbg.m_height/2;
				}
			}
			tip.m_tipX=tip.m_tipbgX;
			tip.m_tipY=tip.m_tipbgY;
			tip.m_tipbg.p_SetXY(tip.m_tipbgX,tip.m_tipbgY);
			tip.m_tip.p_SetXY(tip.m_tipX,tip.m_tipY);
			m_tipList.p_AddLast18(tip);
		}
		// Each p_RunAni(1) call restarts stage 1 for every arrow in the list, so all arrows share
		// one aniStep value.
		c_Enumerator16 enumerator=m_arrowList.p_ObjectEnumerator();
		while(enumerator.p_HasNext()){
			enumerator.p_NextObject();
			p_RunAni(1);
		}
		// The alpha is set to 0 at once and then fades to full over 700.
		m_arrowTip.p_TransAlpha2(0.0f,0);
		m_arrowTip.p_TransAlpha2(1.0f,700);
		return 0;
	}
	
	/**
	 * Leaves the rectangle (sx, sy, sw, sh) open and blocks the rest of the screen. The side
	 * strips span the full height, and the top and bottom strips span only the open column.
	 * Example: on a 960x640 screen with sx 100, sy 200, sw 50 and sh 40, the right strip is 810
	 * wide, the top strip is 200 high and the bottom strip is 400 high.
	 */
	public final int p_CreateCtrlRange(int sx,int sy,int sw,int sh){
		int cx=sx+sw/2;
		int cy=sy+sh/2;
		c_Color c=new c_Color().m_Color_new(0.0f,0.0f,0.0f,0.0f);
		// four transparent touch blockers around the allowed area
		c_sRectangle[] rs={bb_display.g_Display.p_NewRectangle(m_rootGroup,0,0,sx,bb_display.g_Display.m_height,c,1),bb_display.g_Display.p_NewRectangle(m_rootGroup,sx+sw,0,bb_display.g_Display.m_width-sw-sx,bb_display.g_Display.m_height,c,1),bb_display.g_Display.p_NewRectangle(m_rootGroup,sx,0,sw,sy,c,1),bb_display.g_Display.p_NewRectangle(m_rootGroup,sx,sy+sh,sw,bb_display.g_Display.m_height-sy-sh,c,1)};
		// The blockers get the mask's ID 101, so a click on them is handled like a mask click in
		// p_OnClick.
		for(int rs_idx=0;rs_idx<bb_std_lang.length(rs);rs_idx=rs_idx+1){
			c_sRectangle r=rs[rs_idx];
			r.p_SetReferencePoint(2);
			r.p_SetID(101);
			r.p_EnableTouch();
			r.p_AddCallback(this);
			m_ctrlMasks.p_AddLast15(r);
		}
		// The mask stops catching touches, so touches inside the open area reach whatever lies
		// beneath.
		if(m_maskRect!=null){
			m_maskRect.p_DisableTouch();
			m_maskRect.p_AddCallback(null);
		}
		return 0;
	}
	
	/**
	 * Draws a four-sided frame centred on the given area from one border sprite; each side is
	 * scaled by its length divided by 259. With showAni the frame starts four times larger and the
	 * group shrinks to 0.25 over 500. Example: sw 130 gives dWidth 520 and scaleX about 2.0, and
	 * after the shrink the frame spans 130 with border thickness 2.0*0.25 = 0.5.
	 */
	public final int p_CreateViewFocus(int sx,int sy,int sw,int sh,boolean showAni){
		int cx=sx+sw/2;
		int cy=sy+sh/2;
		int dWidth=sw;
		int dHeight=sh;
		float borderScale=0.6f;
		if(showAni){
			dWidth=dWidth*4;
			dHeight=dHeight*4;
			borderScale=2.0f;
		}
		p_ClearViewFocus();
		c_sGroup vFocus=bb_display.g_Display.p_NewGroup(m_rootGroup);
		m_viewFocusList.p_AddLast16(vFocus);
		vFocus.p_SetXY(cx,cy);
		c_sImage top=bb_display.g_Display.p_NewImageFromSprite(vFocus,0,0,GameGlobals.g_game.m_gameScene.m_baseResource,427,0);
		c_sImage right=bb_display.g_Display.p_NewImageFromSprite(vFocus,0,0,GameGlobals.g_game.m_gameScene.m_baseResource,427,0);
		c_sImage bottom=bb_display.g_Display.p_NewImageFromSprite(vFocus,0,0,GameGlobals.g_game.m_gameScene.m_baseResource,427,0);
		c_sImage left=bb_display.g_Display.p_NewImageFromSprite(vFocus,0,0,GameGlobals.g_game.m_gameScene.m_baseResource,427,0);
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
		// This alpha transition starts the blink loop in p_OnTransAlphaEnd, which recognises the
		// group by ID 103.
		vFocus.p_TransAlpha2(1.0f,300);
		vFocus.p_SetID(103);
		if(showAni){
			vFocus.p_TransScale2(0.25f,0.25f,500);
		}
		vFocus.p_AddCallback(this);
		return 0;
	}
	
	/**
	 * Always animates, because only the shrink animation ends in p_OnTransScaleEnd, which runs
	 * nextStep.
	 */
	public final int p_CreateViewFocus2(int sx,int sy,int sw,int sh,int nextStep){
		m_viewFocusScaleNextStep=nextStep;
		p_CreateViewFocus(sx,sy,sw,sh,true);
		return 0;
	}
	
	/**
	 * Calls the p_OnDiscard hook while the guide state still exists, then clears everything. After
	 * that the lists are null, so the list-walking methods would throw NullPointerException; the
	 * object must not be reused.
	 */
	public final int p_Discard(){
		p_OnDiscard();
		p_Clear3(true);
		m_ctrlMasks=null;
		m_viewFocusList=null;
		m_arrowList=null;
		m_tipList=null;
		m_guideMgr=null;
		GameGlobals.g_WriteLog("Discard guild e()");
		m_scene=null;
		return 0;
	}
	
	/**
	 * talkId counts from 1, and the entry at (talkId-1)*2+1 is split into lines. Example: a
	 * message "3|Hi\nBye" gives talker 3 with frames "Hi" and "Bye", and frame 2 returns "" to end
	 * the talk. A talkId of 0 gives index -1 and throws.
	 */
	public final String p_GetNpcMsg(int talkId,int talkFrame){
		m_npcTalkTexts=bb_std_lang.split(m_npcMsgs[(talkId-1)*2+1],"\n");
		if(talkFrame>=bb_std_lang.length(m_npcTalkTexts)){
			return "";
		}
		return m_npcTalkTexts[talkFrame];
	}
	
	/**
	 * Integer.parseInt throws NumberFormatException if the trimmed talker entry is not a number.
	 */
	public final int p_GetNpcMsgTalker(int talkId){
		return Integer.parseInt(m_npcMsgs[(talkId-1)*2].trim());
	}
	
	public int p_GetPracticeMode(){
		return GameGlobals.g_gamerecord.m_practiceMode;
	}
	
	/**
	 * The dim mask covers the whole screen at alpha 0.1, fades in over 200 and carries ID 101 with
	 * this callback, so any click reaches p_OnClick. The return value comes from the p_OnInit2
	 * hook.
	 */
	public final boolean p_Init11(c_sGameScene gameScene,c_sLayer layer2,c_sObject data){
		this.m_scene=gameScene;
		this.m_layer=layer2;
		m_rootGroup=bb_display.g_Display.p_NewGroup(layer2);
		m_maskRect=bb_display.g_Display.p_NewRectangle(m_rootGroup,0,0,bb_display.g_Display.m_width,bb_display.g_Display.m_height,(new c_Color().m_Color_new(0.0f,0.0f,0.0f,0.1f)),1);
		m_maskRect.p_SetName("guidMask");
		m_maskRect.p_SetID(101);
		m_maskRect.p_EnableTouch();
		m_maskRect.p_SetXY(bb_display.g_Display.m_width/2,bb_display.g_Display.m_height/2);
		m_maskRect.p_AddCallback(this);
		m_maskRect.p_TransAlpha2(0.0f,0);
		m_maskRect.p_TransAlpha2(0.1f,200);
		this.m_scene.p_FixMapSetTouchEnable(false,"guide_"+String.valueOf(m_nameId));
		boolean ret=p_OnInit2(data);
		return ret;
	}
	
	/**
	 * The split happens only while m_npcMsgs is empty, so an array that is already set is kept.
	 * With an odd count, or without a task config, the initialised flag stays false.
	 */
	public final int p_InitNpcMsg(){
		if(!m_npcMsgInited){
			if(m_npcTask!=null && m_npcTask.m_cfg!=null){
				if(bb_std_lang.length(m_npcMsgs)==0){
					// talker id and text alternate in the "|" separated message
					m_npcMsgs=bb_std_lang.split(m_npcTask.m_cfg.m_Msg,"|");
					if(bb_std_lang.length(m_npcMsgs)%2!=0){
						GameGlobals.g_WriteLog(" @@@@ ERROR InitNpcMsg, taskid:"+String.valueOf(m_npcTask.m_Id)+" npc Talk:"+m_npcTask.m_cfg.m_Msg);
						return 0;
					}
				}
				m_npcMsgInited=true;
			}else{
				GameGlobals.g_WriteLog(" @@@@ERROR InitNpcMsg: npcTask = Null Or npcTask.cfg = Null");
			}
		}
		return 0;
	}
	
	/**
	 * From here the On* methods are empty defaults that return 0, true or an empty string. A
	 * subclass can override the non-final ones; the final ones cannot be replaced.
	 */
	public boolean p_OnBattleCanDragCreate(){
		return true;
	}
	
	public int p_OnBattleCreateMyArmy(int cardId){
		return 0;
	}
	
	public int p_OnBattleLineShow(){
		return 0;
	}
	
	public int p_OnBattleReady(){
		return 0;
	}
	
	public final int p_OnBattleSceneTransMoveEnd(c_sObject scene){
		return 0;
	}
	
	public int p_OnBattleStart(){
		return 0;
	}
	
	public int p_OnBottomBarClick(c_sObject sender,int x_ply,int y_ply,int tag){
		return 0;
	}
	
	public int p_OnCardFormEnterFinish(c_sCardBaseForm form){
		return 0;
	}
	
	@Override
	public int p_OnClick(c_sObject sender,int x_ply,int y_ply,int tag){
		GameGlobals.g_WriteLog("OnClick:"+String.valueOf(sender.m_id));
		if(sender.m_id==101){
			if(m_npcTalkId!=0){
				p_PlayTalk(m_npcTalkId,m_npcTalkNextStepVal,m_npcTalkNextStepSender,m_npcOffX,m_npcOffY);
			}else{
				if(m_skipByMaskEnable){
					if(m_skipMaskNextStep!=0){
						p_RunStep(m_skipMaskNextStep,null);
					}
				}
			}
		}
		return 0;
	}
	
	public int p_OnClickGuideTaskJump(){
		return 0;
	}
	
	public final int p_OnCreateBuildListCard(c_sBuildingCard card){
		return 0;
	}
	
	public int p_OnDiscard(){
		return 0;
	}
	
	public final int p_OnEmailShow(c_sLv2EmailForm form){
		return 0;
	}
	
	public final int p_OnFormClick(c_sObject form,int x,int y,int tag){
		return 0;
	}
	
	public int p_OnFormDiscard(c_sLv2BaseForm form){
		return 0;
	}
	
	public int p_OnFormShow(c_sLv2BaseForm form){
		return 0;
	}
	
	public final int p_OnFormTransMoveEnd(c_sObject form){
		return 0;
	}
	
	public int p_OnGameSceneEnter2(int gameSceneType){
		return 0;
	}
	
	public int p_OnGemItemFocus(c_sSkillGemItem gemItem){
		return 0;
	}
	
	public String p_OnGetHeroFliter(){
		return "";
	}
	
	public String p_OnGetHeroSort(){
		return "";
	}
	
	public boolean p_OnInit2(c_sObject data){
		return true;
	}
	
	public int p_OnInstanceMapShow(c_sInstanceMap map){
		return 0;
	}
	
	public int p_OnLoop(int delay){
		return 0;
	}
	
	public int p_OnMapMenuClick(c_sObject sender){
		return 0;
	}
	
	public int p_OnMapMenuPop(c_sObject mapMenu){
		return 0;
	}
	
	public int p_OnMsgBoxDiscard(c_sCommonMessageBox msgBox){
		return 0;
	}
	
	public int p_OnMsgBoxShow(c_sCommonMessageBox msgBox){
		return 0;
	}
	
	public int p_OnOpenArmyItem(c_sArmyItem armyItem){
		return 0;
	}
	
	public final int p_OnPopListViewPop(c_sPopListView form){
		return 0;
	}
	
	public int p_OnRecvPkt(c_sPktObj pkt){
		return 0;
	}
	
	public int p_OnRefreshGemItemsView(){
		return 0;
	}
	
	public int p_OnSendPkt(c_sPktObj pkt){
		return 0;
	}
	
	public int p_OnSetFocusCardFinish(c_sCardBaseForm form){
		return 0;
	}
	
	public final int p_OnShowMessageFinish(String message){
		return 0;
	}
	
	@Override
	public final int p_OnTransAlphaEnd(c_sObject obj){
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
	
	@Override
	public final int p_OnTransMoveEnd(c_sObject obj){
		if(obj.m_id==105){
			// Reading only the first arrow is enough, because p_RunAni sets the same stage on
			// every arrow. Move ends lead from stage 1 to 2 and from stage 4 back to 1.
			if(m_arrowList.p_Get2(0).m_aniStep==1){
				p_RunAni(2);
			}else{
				if(m_arrowList.p_Get2(0).m_aniStep==4){
					p_RunAni(1);
				}
			}
		}
		return 0;
	}
	
	@Override
	public final int p_OnTransScaleEnd(c_sObject obj){
		if(obj.m_id==103){
			// Cleared before the step runs, so a step set by createViewFocus2 fires once.
			if(m_viewFocusScaleNextStep!=0){
				int nextStep=m_viewFocusScaleNextStep;
				m_viewFocusScaleNextStep=0;
				p_RunStep(nextStep,null);
			}
			p_OnViewFocusTransScaleEnd(obj);
		}
		if(obj.m_id==105){
			// Scale ends lead from stage 2 to 3 and from stage 3 to 4.
			if(m_arrowList.p_Get2(0).m_aniStep==2){
				p_RunAni(3);
			}else{
				if(m_arrowList.p_Get2(0).m_aniStep==3){
					p_RunAni(4);
				}
			}
		}
		return 0;
	}
	
	public int p_OnUseItem(int itemId){
		return 0;
	}
	
	public int p_OnViewFocusTransScaleEnd(c_sObject obj){
		return 0;
	}
	
	public int p_OnZXGResult(int zxg){
		return 0;
	}
	
	/**
	 * Each call shows the next line of talk id at offset (x, y) and advances the frame counter.
	 * The NPC image and click arrow are rebuilt only when the talker changes. It returns false
	 * once no lines remain, after clearing the talk and running nextStep when it is not negative.
	 */
	public final boolean p_PlayTalk(int id,int nextStep,c_sObject sender,int x,int y){
		if(!m_npcMsgInited){
			p_InitNpcMsg();
		}
		m_npcTalkId=id;
		int npcTalkIndex=(id-1);
		int exId=p_GetNpcMsgTalker(id);
		m_npcTalkNextStepVal=nextStep;
		m_npcTalkNextStepSender=sender;
		if(m_npcGroup==null){
			m_npcGroup=bb_display.g_Display.p_NewGroup(m_rootGroup);
			m_npcGroup.p_SetID(107);
			m_npcGroup.p_AddCallback(this);
		}
		if(m_npcTip==null){
			m_npcTip=bb_display.g_Display.p_NewGroup(m_npcGroup);
		}
		this.m_npcOffX=x;
		this.m_npcOffY=y;
		m_npcGroup.p_SetXY(m_npcOffX,m_npcOffY);
		// Moves the dialog one screen height up, out of view, while its contents are updated; it
		// is moved back to 0,0 only when a line is shown.
		m_npcTip.p_SetXY(0,-bb_display.g_Display.m_height);
		if(m_npcId!=exId){
			if(m_npcImage!=null){
				m_npcGroup.p_Remove6(m_npcImage);
				m_npcImage=null;
			}
			if(m_npcArrowClick!=null){
				m_npcGroup.p_Remove6(m_npcArrowClick);
				m_npcArrowClick=null;
			}
		}
		if(m_npcImage==null){
			m_npcImage=bb_display.g_Display.p_NewImage5(m_npcGroup,"npcHero/"+String.valueOf(exId)+"_2.png");
			m_npcId=exId;
		}
		if(m_npcArrowClick==null){
			m_npcArrowClick=bb_display.g_Display.p_NewSprite(m_npcGroup,0,0,GameGlobals.g_game.m_gameScene.m_baseResource,-1,-1);
			m_npcArrowClick.p_SetAction(429,250,1);
		}
		if(m_npcDialog==null){
			m_npcDialog=bb_display.g_Display.p_NewImageFromSprite(m_npcTip,0,0,GameGlobals.g_game.m_gameScene.m_baseResource,425,0);
		}
		m_text=p_GetNpcMsg(m_npcTalkId,m_npcTalkFrame);
		if(m_text.length()==0){
			// talk finished: clearTalk resets the fields, so the parameters are used here
			p_ClearTalk();
			if(nextStep>=0){
				p_RunStep(nextStep,sender);
			}
			return false;
		}
		if(m_npcMessage==null){
			m_npcMessage=bb_display.g_Display.p_NewTextfield(m_npcTip,0,0,GameGlobals.g_game.m_fontS,m_text,340,180,36);
		}else{
			m_npcMessage.p_SetValue(m_text);
		}
		m_npcImage.p_SetXY(bb_display.g_Display.m_width/2-190,bb_display.g_Display.m_height/2-50);
		m_npcDialog.p_SetXY(bb_display.g_Display.m_width/2+0,bb_display.g_Display.m_height/2);
		m_npcMessage.p_SetXY(bb_display.g_Display.m_width/2+100,bb_display.g_Display.m_height/2);
		m_npcArrowClick.p_SetXY(bb_display.g_Display.m_width/2+250,bb_display.g_Display.m_height/2+70);
		m_npcArrowClick.p_Play();
		m_npcTip.p_SetXY(0,0);
		m_npcTalkFrame+=1;
		return true;
	}
	
	/**
	 * Runs one stage of the arrow loop on every arrow; 0 and unknown stages do nothing. The method
	 * always returns false.
	 */
	public final boolean p_RunAni(int step){
		if(step==0){
		}else{
			if(step==1){
				p_ArrowMove(step);
			}else{
				if(step==2){
					p_ArrowScale1(step);
				}else{
					if(step==3){
						p_ArrowScale2(step);
					}else{
						if(step==4){
							p_ArrowMoveBack(step);
						}
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * Default step handler does nothing. It is called by mask clicks, by the end of a talk and by
	 * the end of the focus shrink, with the step number that was stored.
	 */
	public int p_RunStep(int step,c_sObject data){
		return 0;
	}
	
	/**
	 * Moves the rest point 40 back against the direction and sets the target to the point that was
	 * passed in. Example: direction 0 with posX 300 gives a rest point of 260 and a target of 300.
	 * Directions outside 0 to 3 set no target.
	 */
	public final int p_SetArrowDes(c_sArrow arr,int dir){
		if(dir==0){
			arr.m_posX-=40;
			arr.m_moveX=arr.m_posX+40;
			arr.m_moveY=arr.m_posY;
		}else{
			if(dir==1){
				arr.m_posY-=40;
				arr.m_moveX=arr.m_posX;
				arr.m_moveY=arr.m_posY+40;
			}else{
				if(dir==2){
					arr.m_posX+=40;
					arr.m_moveX=arr.m_posX-40;
					arr.m_moveY=arr.m_posY;
				}else{
					if(dir==3){
						arr.m_posY+=40;
						arr.m_moveX=arr.m_posX;
						arr.m_moveY=arr.m_posY-40;
					}
				}
			}
		}
		return 0;
	}
	
	public final int p_SetSkipByMaskEnable(boolean enable,int nextStep){
		m_skipByMaskEnable=enable;
		m_skipMaskNextStep=nextStep;
		return 0;
	}
}
