/*
 * Extends the task list row for a c_sDailyTask. It counts as finished once the reward has been
 * claimed, and p_OnUpdate rebuilds its star images and its pay-to-complete button on each call.
 */
package com.prinozo.mjwy;

class c_sDailyTaskItem extends c_sTaskItem{
	c_List60 m_starList=new c_List60().m_List_new();
	c_sButton m_rewardByCPBtn=null;
	public final c_sDailyTaskItem m_sDailyTaskItem_new(){
		super.m_sTaskItem_new();
		return this;
	}
	@Override
	public final boolean p_IsFinished(){
		c_sDailyTask t_dailytask=bb_std_lang.as(c_sDailyTask.class,m_task);
		return t_dailytask.m_RewardFlag!=0;
	}
	@Override
	public final int p_Discard(){
		if(m_rewardByCPBtn!=null){
			m_rewardByCPBtn.p_Discard();
		}
		c_Enumerator52 t_enumerator=m_starList.p_ObjectEnumerator();
		while(t_enumerator.p_HasNext()){
			c_sImage t_img=t_enumerator.p_NextObject();
			t_img.p_Discard();
		}
		m_starList.p_Clear2();
		// The list is set to null here, so p_OnUpdate must not run after p_Discard.
		m_starList=null;
		super.p_Discard();
		return 0;
	}
	@Override
	public final int p_OnUpdate(){
		c_sDailyTask t_dailytask=bb_std_lang.as(c_sDailyTask.class,m_task);
		// Removes the previous stars from the group before redrawing them, so repeated updates do
		// not stack images.
		c_Enumerator52 t_enumerator=m_starList.p_ObjectEnumerator();
		while(t_enumerator.p_HasNext()){
			c_sImage t_img=t_enumerator.p_NextObject();
			m_group.p_Remove6(t_img);
		}
		m_starList.p_Clear2();
		if(t_dailytask.m_Cfg.m_Star!=0){
			for(int t_i=0;t_i<=t_dailytask.m_Cfg.m_Star-1;t_i++){
				// Stars are spaced 30 apart, starting 30 left of the task image. Three stars sit
				// at -30, 0 and +30.
				c_sImage t_obj=bb_display.g_Display.p_NewImageFromSprite(m_group,m_taskImg.m_x+(-30)+(t_i*30),m_taskImg.m_y+30,m_form.m_lv2bRes,1396,1);
				m_starList.p_AddLast60(t_obj);
			}
		}
		// unfinished tasks can be completed by paying
		if(!p_IsFinished() && !t_dailytask.p_Check()){
			if(m_rewardByCPBtn==null){
				// The button name encodes uuid, id and price for the ID-1004 handler. It is
				// created only once and removed once the task is done or rewarded.
				m_rewardByCPBtn=GameGlobals.g_game.p_NewButton2(m_group,"rewardByCPBtn_"+String.valueOf(t_dailytask.m_Uuid)+"_"+String.valueOf(t_dailytask.m_Id)+"_"+String.valueOf(t_dailytask.m_Cfg.m_CompletedPrice),m_itemBg.m_x+m_itemBg.m_width-140,m_itemBg.m_y+m_itemBg.m_height/2,GameGlobals.g_game.m_gameScene.m_baseResource,400,3,4,GameGlobals.g_game.m_fontS,GameGlobals.g_gameconfig.p_TextImageApply(GameGlobals.g_langmgr.p_Get3("UI","Task","btBPFinsihTask",false),""),0,null);
				m_rewardByCPBtn.p_SetID(1004);
				m_rewardByCPBtn.p_AddCallback(m_form.m_formEvent);
			}
		}else{
			if(m_rewardByCPBtn!=null){
				m_group.p_Remove6(m_rewardByCPBtn);
				m_rewardByCPBtn=null;
			}
		}
		if(m_getTaskBtn!=null){
			// Renames the claim button with the uuid and gives it ID 1006, so the handler can tell
			// daily rewards apart.
			m_getTaskBtn.p_SetName("btnDailyGetReward_"+String.valueOf(t_dailytask.m_Uuid));
			m_getTaskBtn.p_SetID(1006);
		}
		return 0;
	}
}
