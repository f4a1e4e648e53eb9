/*
 * Shows a reinforcement tutorial on the stage entry form (id 105). p_OnInit2 starts step 1 only
 * from step 0, and the form showing at step 1 attaches the guide to the scene's overlay layer,
 * keeps the form and highlights a strip on it (step 2). Later steps add talk and, at step 4, a
 * dimmed band with a reinforcement picture. Any other form showing, or this one at another step,
 * calls p_Clear3(false), and discarding it calls p_Clear3(true).
 */
package com.prinozo.mjwy;

class c_sGdArmyReinforceIntro extends c_sGuideBase{
	c_sEnterStageForm m_enterStageForm=null;
	/**
	 * Highlight rectangle, set only in step 2.
	 */
	int m_l=0;
	int m_t=0;
	int m_w=0;
	int m_h=0;
	public final c_sGdArmyReinforceIntro m_sGdArmyReinforceIntro_new(){
		super.m_sGuideBase_new();
		this.m_name="ArmyReinforceIntro";
		return this;
	}
	@Override
	public final int p_OnFormShow(c_sLv2BaseForm t_frm){
		if(t_frm.m_nameId==105 && this.m_stepNum==1){
			this.p_Init11(GameGlobals.g_game.m_gameScene,GameGlobals.g_game.m_gameScene.m__overlayLayer,null);
			this.m_enterStageForm=bb_std_lang.as(c_sEnterStageForm.class,GameGlobals.g_game.m_gameScene.p_GetFormByNameId(105,true));
			GameGlobals.g_WriteLog(".............. LV3FORM_CLASS_ENTERSTAGE SHOW");
			this.p_RunStep(0,null);
			this.p_RunStep(2,null);
		}else{
			this.p_Clear3(false);
		}
		return 0;
	}
	@Override
	public final int p_RunStep(int t_step,c_sObject t_arg){
		// step 0 only clears the guide overlays and keeps the current step
		if(t_step==0){
			this.p_ClearViewFocus();
			this.p_ClearCtrlRange();
			this.p_ClearArrowTip();
			this.p_ClearNpcTip();
		}else if(t_step==1){
			this.p_Clear3(true);
		}else if(t_step==2){
			// Fixed offsets from the form's top-left: a form at left 100, top 50 gives a 280x40
			// box at (594,316).
			this.m_l=this.m_enterStageForm.m_left+ 524-30;
			this.m_t=this.m_enterStageForm.m_top+ 286-20;
			this.m_w=280;
			this.m_h=40;
			this.p_CreateViewFocus2(m_l,m_t,m_w,m_h,3);
		}else if(t_step==3){
			this.p_PlayTalk(1,4,null,0,0-80);
		}else if(t_step==4){
			// Full-width band 230 high centred on screen, black at 0.6 alpha, under a picture
			// placed 290 left of centre.
			bb_display.g_Display.p_NewRectangle(this.m_rootGroup,bb_display.g_Display.m_width/2,bb_display.g_Display.m_height/2,bb_display.g_Display.m_width,230,new c_Color().m_Color_new(0.0F,0.0F,0.0F,0.6F),1);
			int t_x0=bb_display.g_Display.m_width/2-290;
			int t_y0=bb_display.g_Display.m_height/2;
			bb_display.g_Display.p_NewImage5(this.m_rootGroup,"sheetLv2Bg/reinforce_bg.png").p_SetXY(t_x0,t_y0);
			this.p_PlayTalk(2,6,null,80,0);
		}else if(t_step==6){
			this.p_Clear3(true);
		}
		// Steps with no branch, such as 5, are still recorded here.
		if(t_step!=0){
			this.m_stepNum=t_step;
		}
		return 0;
	}
	@Override
	public final boolean p_OnInit2(c_sObject t_npc){
		if(this.m_stepNum==0){
			this.p_RunStep(1,null);
		}
		return true;
	}
	@Override
	public final int p_OnFormDiscard(c_sLv2BaseForm t_frm){
		if(t_frm.m_nameId==105){
			this.p_Clear3(true);
		}
		return 0;
	}
	@Override
	public final int p_OnDiscard(){
		this.m_enterStageForm = null;
		return 0;
	}
	public c_sGdArmyReinforceIntro(){
	}
}
