/*
 * Teaches the task feature in three steps: a talk, then the task button in the bottom bar, then
 * the goto button on the task form, shown when that form opens. Step 0 clears the visuals without
 * changing m_stepNum. Step 1000 marks the guide as jumped, after which form and instance-map
 * events only clear it. Separately, instance-map display points an arrow at the instance close
 * button once the NPC task is finished, or at stage 1's enter button on instance 100 at difficulty
 * 1.
 */
package com.prinozo.mjwy;

class c_sGdTaskIntro extends c_sGuideBase
{
	c_sLv2TaskForm m_taskForm=null;
	public final c_sGdTaskIntro m_sGdTaskIntro_new(){
		super.m_sGuideBase_new();
		m_name="TaskIntro";
		return this;
	}
	@Override
	public final int p_OnDiscard(){
		m_taskForm=null;
		return 0;
	}
	@Override
	public final int p_OnFormShow(c_sLv2BaseForm form2){
		// After a task jump (step 1000), showing any form just clears the guide instead of
		// highlighting.
		if(m_stepNum==1000){
			p_Clear3(false);
		}else{
			if(form2.m_nameId==18){
				m_taskForm=bb_std_lang.as(c_sLv2TaskForm.class,form2);
				p_RunStep(0,null);
				// Step 3 reads m_taskForm, so the form is stored here before that step runs.
				p_RunStep(3,null);
			}
		}
		return 0;
	}
	@Override
	public final int p_OnFormDiscard(c_sLv2BaseForm form2){
		// While the goto button is highlighted, only closing the task form clears it. At any other
		// step, closing any form clears the guide.
		if(m_stepNum==3){//任务界面
			if(form2.m_nameId==18){
				p_RunStep(0,null);
			}
		}else{
			p_Clear3(false);
		}
		return 0;
	}
	@Override
	public final int p_OnInstanceMapShow(c_sInstanceMap instanceMap){
		c_sButton btn=null;
		int offsetX=0;
		int offsetY=0;
		int w=0;
		int h=0;
		//播放箭头
		if(m_npcTask!=null && m_npcTask.m_finishFlag){//引导处于结束状态时，显示箭头指向退出按钮
			c_sInstanceForm instanceForm=bb_std_lang.as(c_sInstanceForm.class,instanceMap.m_form);
			w=instanceForm.m__btClose.m_normalImage.m_width;
			h=instanceForm.m__btClose.m_normalImage.m_height;
			// Subtracting and then adding half the height leaves the arrow at the close button's
			// vertical centre, at its left edge.
			p_CreateArrowTip(instanceForm.m__btClose.m_x-w/2,instanceForm.m__btClose.m_y-h/2+h/2,0,false,"",null);
		}else if(instanceMap!=null && instanceMap.m_cfg.m_Id==100 && instanceMap.m_difficulty==1){//开始闯关时，显示箭头指向进入按钮
			c_sInstanceForm instanceForm=bb_std_lang.as(c_sInstanceForm.class,instanceMap.m_form);
			c_sInstanceStageNode stageNode=instanceMap.m_stageList.p_Get2(1);
			btn=stageNode.m_btEnter;
			// The enter button's screen position adds the button's offset, the stage layer's
			// position and scroll offset, and then the maps view's position and scroll offset.
			offsetX=btn.m_x+stageNode.m_layer.m_x+stageNode.m_layer.m_offsetX;
			offsetX+=instanceForm.m_mapsView.m_x+instanceForm.m_mapsView.m_offsetX;
			offsetY=btn.m_y+stageNode.m_layer.m_y+stageNode.m_layer.m_offsetY;
			offsetY+=instanceForm.m_mapsView.m_y+instanceForm.m_mapsView.m_offsetY;
			w=btn.m_normalImage.m_width;
			h=btn.m_normalImage.m_height;
			p_CreateArrowTip(offsetX+w/2,offsetY,2,false,"",null);
		}else{//清除箭头
			p_Clear3(false);
		}
		return 0;
	}
	@Override
	public final int p_OnGameSceneEnter2(int gameSceneId){
		if(gameSceneId==6){
			p_Init11(GameGlobals.g_game.m_gameScene,GameGlobals.g_game.m_gameScene.m__overlayLayer,null);
		}
		return 0;
	}
	@Override
	public final boolean p_OnInit2(c_sObject npcObj){
		p_SetSkipByMaskEnable(false,0);
		// The first call starts the talk. A restored guide keeps its saved step.
		if(m_stepNum==0){
			p_RunStep(1,null);
		}
		return true;
	}
	@Override
	public final int p_OnBottomBarClick(c_sObject obj,int x,int y,int param){
		if(obj.m_name.compareTo("btTask")==0){
			p_RunStep(0,null);
		}
		return 0;
	}
	@Override
	public final int p_OnClickGuideTaskJump(){
		p_Clear3(false);
		// 1000 is not one of the numbered steps, so it draws nothing. It only sets m_stepNum,
		// which p_OnFormShow checks.
		p_RunStep(1000,null);
		return 0;
	}
	@Override
	public final int p_RunStep(int stepNum,c_sObject npcObj){
		c_sButton btn=null;
		int offsetX=0;
		int offsetY=0;
		int w=0;
		int h=0;
		if(stepNum==0){
			p_ClearViewFocus();
			p_ClearCtrlRange();
			p_ClearArrowTip();
			p_ClearTalk();
		}else{
			if(stepNum==1){//(1)引导任务说明
				// Talk 1 continues to step 2 when it ends.
				p_PlayTalk(1,2,null,0,0);
			}else if(stepNum==2){//(2)点击主界面的任务按钮指引到任务界面
				c_sGsMap gsmap=bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene);
				c_sSysMainBtn taskSysBtn=gsmap.m_mapBottomBar.p_FindSysMainBtn("btTask");
				c_sButton taskBtn=taskSysBtn.m_btn;
				offsetX=taskSysBtn.m_x-taskBtn.m_normalImage.m_width/2;
				offsetY=taskSysBtn.m_y-taskBtn.m_normalImage.m_height/2;
				w=taskBtn.m_normalImage.m_width;
				h=taskBtn.m_normalImage.m_height;
				p_CreateViewFocus(offsetX,offsetY,w,h,true);
				p_CreateArrowTip(offsetX+w/2,offsetY,1,false,"",null);//显示箭头指示
				//添加控制区域
				p_CreateCtrlRange(offsetX,offsetY,w,h);//控制可触发点击主线任务按钮事件
				gsmap.m_mapBottomBar.p_SetTouchEnable(true);
			}else if(stepNum==3){//(3)点击任务界面的任务执行界面,指导任务执行
				btn=m_taskForm.m_maintask_interface.m_btnGoto;
				// The goto button is positioned by its centre, so half the size is subtracted for
				// the focus and range rectangle.
				offsetX=btn.m_x;
				offsetY=btn.m_y;
				w=btn.m_normalImage.m_width;
				h=btn.m_normalImage.m_height;
				p_CreateViewFocus(offsetX-w/2,offsetY-h/2,w,h,true);
				p_CreateCtrlRange(offsetX-w/2,offsetY-h/2,w,h);//控制可触发继续按钮事件
				p_CreateArrowTip(offsetX-w/2,offsetY,0,false,"",null);
			}
			m_stepNum=stepNum;
		}
		return 0;
	}
}
