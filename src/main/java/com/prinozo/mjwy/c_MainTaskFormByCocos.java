/*
 * Builds and refreshes a task panel inside a larger form. Init38 loads a sprite resource and a
 * scene layout, then creates text fields, images, two buttons and a progress label at positions
 * read from scene objects by id. UpdateView2 fills those widgets for one task id from the NPC task
 * configs, language strings and the current task's progress. It also swaps between the goto and
 * get buttons and rebuilds a row of reward thumbnails. Init38 must run before UpdateView2, and
 * OnDiscard tears everything down.
 */
package com.prinozo.mjwy;

class c_MainTaskFormByCocos extends c_sCallback{
	/**
	 * Owning form; its view hosts the thumbnails and its event object receives the buttons'
	 * callbacks.
	 */
	c_sLv2BaseForm m_form=null;
	c_sCallback m_formEvent=null;
	/**
	 * Origin and size given to Init38; the left and top values become the scene's offset.
	 */
	int m_mainTop=0;
	int m_mainLeft=0;
	int m_mainWidth=0;
	int m_mainHeight=0;
	c_sSpriteResource m_formRes=null;
	c_MainTaskFormByCocosScene m_cocos_scene=null;
	float m_cocos_scene_left=.0f;
	float m_cocos_scene_top=.0f;
	c_sTextfield m_textTaskTitle=null;
	c_sTextfield m_textTaskPresent=null;
	c_sTextfield m_textTaskMessage=null;
	c_sTextfield m_textTaskCondTitle=null;
	c_sTextfield m_textTaskRateTitle=null;
	c_sTextfield m_textTaskCond=null;
	c_sImage m_imgTaskRateBg=null;
	c_sTextfield m_textTaskRate=null;
	c_sButton m_btnGoto=null;
	c_sFlashButton m_btnGet=null;
	c_sImage m_imgGet=null;
	c_sTextfield m_textTaskRewardTitle=null;
	/**
	 * Config of the task last shown by UpdateView2; it supplies the max step count and the reward
	 * effects.
	 */
	c_sNpcTaskCfg m_cfg=null;
	/**
	 * Raw rule string of the shown task and its pieces split on '|': the first is the condition
	 * text, and a second, if present, names the goto button.
	 */
	String m__text="";
	String m__textinfo[]=bb_std_lang.emptyStringArray;
	/**
	 * Reward thumbnails for the current task; rebuilt on every UpdateView2 and discarded with the
	 * panel.
	 */
	c_List63 m_thumbnails=new c_List63().m_List_new();
	/**
	 * Id passed to the last UpdateView2 call.
	 */
	int m_taskId=0;
	c_MainTaskFormByCocosEvent m_scene_event=new c_MainTaskFormByCocosEvent().m_MainTaskFormByCocosEvent_new();
	public final c_MainTaskFormByCocos m_MainTaskFormByCocos_new(){
		super.m_sCallback_new();
		return this;
	}
	/**
	 * Creates every widget once, each attached to the scene layer at the position of a scene
	 * object looked up by id, so the scene must be initialised before any lookup.
	 */
	public final int p_Init38(c_sLv2BaseForm p_form,int p_top,int p_left,int p_width,int p_height){
		this.m_form=p_form;
		this.m_formEvent=this;
		this.m_mainTop=p_top;
		this.m_mainLeft=p_left;
		this.m_mainWidth=p_width;
		this.m_mainHeight=p_height;
		// The resource is loaded before the scene because the scene's Init39 receives it.
		this.m_formRes=new c_sSpriteResource().m_sSpriteResource_new2("maintaskres.json");
		this.m_cocos_scene=new c_MainTaskFormByCocosScene().m_MainTaskFormByCocosScene_new();
		this.m_cocos_scene.p_SetEvent2(null);
		// The scene is offset by the panel's left and top, converted to float here and back to int
		// for Init39.
		this.m_cocos_scene_left=(float)(this.m_mainLeft);
		this.m_cocos_scene_top=(float)(this.m_mainTop);
		this.m_cocos_scene.p_Init39(this.m_form.m_formView,this.m_formRes,(int)this.m_cocos_scene_left,(int)this.m_cocos_scene_top);
		c_sObject t_obj=this.m_cocos_scene.p_GetObjById(10005);
		this.m_textTaskTitle=bb_display.g_Display.p_NewTextfield(this.m_cocos_scene.m_scene_layer,t_obj.m_x,t_obj.m_y,GameGlobals.g_game.m_fontM,"\u4efb\u52a112",-1,-1,36);
		this.m_textTaskTitle.p_SetReferencePoint(1);
		t_obj=this.m_cocos_scene.p_GetObjById(10011);
		this.m_textTaskPresent=bb_display.g_Display.p_NewTextfield(this.m_cocos_scene.m_scene_layer,t_obj.m_x,t_obj.m_y,GameGlobals.g_game.m_fontS,"\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a",490,90,9);
		this.m_textTaskPresent.p_SetReferencePoint(2);
		t_obj=this.m_cocos_scene.p_GetObjById(10010);
		this.m_textTaskMessage=bb_display.g_Display.p_NewTextfield(this.m_cocos_scene.m_scene_layer,t_obj.m_x,t_obj.m_y,GameGlobals.g_game.m_fontS,"\u5927\u6c49\u5efa\u8bbe\u7f51\u63d0\u793a\u60a8\uff1aXXXXXXXXXXXXXXXXXXXXXXXXXXX",245,115,9);
		this.m_textTaskMessage.p_SetReferencePoint(2);
		t_obj=this.m_cocos_scene.p_GetObjById(10014);
		this.m_textTaskCondTitle=bb_display.g_Display.p_NewTextfield(this.m_cocos_scene.m_scene_layer,t_obj.m_x,t_obj.m_y,GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","Task","NPC_ConditionTip",false),200,40,33);
		this.m_textTaskCondTitle.p_SetReferencePoint(9);
		t_obj=this.m_cocos_scene.p_GetObjById(10015);
		this.m_textTaskRateTitle=bb_display.g_Display.p_NewTextfield(this.m_cocos_scene.m_scene_layer,t_obj.m_x,t_obj.m_y,GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","Task","NPC_ProgressTip",false),200,40,33);
		this.m_textTaskRateTitle.p_SetReferencePoint(9);
		t_obj=this.m_cocos_scene.p_GetObjById(10016);
		this.m_textTaskCond=bb_display.g_Display.p_NewTextfield(this.m_cocos_scene.m_scene_layer,t_obj.m_x,t_obj.m_y,GameGlobals.g_game.m_fontS,"\u5b98\u5e9c\u63d0\u5347\u81f33\u7ea7",400,40,33);
		this.m_textTaskCond.p_SetReferencePoint(9);
		t_obj=this.m_cocos_scene.p_GetObjById(10017);
		this.m_imgTaskRateBg=bb_display.g_Display.p_NewImageFromSprite(this.m_cocos_scene.m_scene_layer,t_obj.m_x,t_obj.m_y,GameGlobals.g_game.m_gameScene.m_baseResource,417,1);
		this.m_imgTaskRateBg.p_SetReferencePoint(9);
		// The progress label is placed relative to its background image: half the image's width to
		// the right of its x, at the same y.
		this.m_textTaskRate=bb_display.g_Display.p_NewTextfield(this.m_cocos_scene.m_scene_layer,this.m_imgTaskRateBg.m_x+this.m_imgTaskRateBg.m_width/2,this.m_imgTaskRateBg.m_y,GameGlobals.g_game.m_fontS,"2/4",200,40,36);
		this.m_textTaskRate.p_SetReferencePoint(1);
		t_obj=this.m_cocos_scene.p_GetObjById(10019);
		// Goto and get buttons share the position of scene object 10019; UpdateView2 shows only
		// one of them at a time.
		this.m_btnGoto=GameGlobals.g_game.p_NewButton2(this.m_cocos_scene.m_scene_layer,"btnGoto",t_obj.m_x,t_obj.m_y,GameGlobals.g_game.m_gameScene.m_baseResource,400,0,1,GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","Task","NPC_Goto",false),0,null);
		t_obj=this.m_cocos_scene.p_GetObjById(10019);
		this.m_btnGet=GameGlobals.g_game.p_NewFlashButton(this.m_cocos_scene.m_scene_layer,"btnGet",t_obj.m_x,t_obj.m_y,GameGlobals.g_game.m_gameScene.m_baseResource,401,0,1,2,GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","Task","NPC_GetAward",false),0,1.0f,0,500,null);
		// Id 1012 identifies this button to the form's event object, which is registered for its
		// clicks.
		this.m_btnGet.p_SetID(1012);
		this.m_btnGet.p_AddCallback(this.m_form.m_formEvent);
		// The marker image sits beside the get button: half the button image's width plus 40 to
		// the left of its x, and half its height below its y.
		this.m_imgGet=bb_display.g_Display.p_NewImageFromSprite(this.m_cocos_scene.m_scene_layer,this.m_btnGet.m_x-this.m_btnGet.m_normalImage.m_width/2-40,this.m_btnGet.m_y+this.m_btnGet.m_normalImage.m_height/2,this.m_formRes,730,9);
		this.m_imgGet.p_SetReferencePoint(7);
		t_obj=this.m_cocos_scene.p_GetObjById(10006);
		this.m_textTaskRewardTitle=bb_display.g_Display.p_NewTextfield(this.m_cocos_scene.m_scene_layer,t_obj.m_x,t_obj.m_y,GameGlobals.g_game.m_fontM,GameGlobals.g_langmgr.p_Get3("UI","Task","NPC_AwardTip",false),-1,-1,36);
		this.m_textTaskRewardTitle.p_SetReferencePoint(1);
		return 0;
	}
	/**
	 * Releases every widget, then the thumbnails, then the scene and finally the sprite resource;
	 * afterwards m_thumbnails is null.
	 */
	public final int p_OnDiscard(){
		this.m_scene_event=null;
		if(this.m_textTaskTitle!=null){
			this.m_textTaskTitle.p_Discard();
		}
		if(this.m_textTaskPresent!=null){
			this.m_textTaskPresent.p_Discard();
		}
		if(this.m_textTaskMessage!=null){
			this.m_textTaskMessage.p_Discard();
		}
		if(this.m_textTaskCondTitle!=null){
			this.m_textTaskCondTitle.p_Discard();
		}
		if(this.m_textTaskRateTitle!=null){
			this.m_textTaskRateTitle.p_Discard();
		}
		if(this.m_textTaskCond!=null){
			this.m_textTaskCond.p_Discard();
		}
		if(this.m_textTaskRate!=null){
			this.m_textTaskRate.p_Discard();
		}
		if(this.m_imgTaskRateBg!=null){
			this.m_imgTaskRateBg.p_Discard();
		}
		if(this.m_textTaskRewardTitle!=null){
			this.m_textTaskRewardTitle.p_Discard();
		}
		if(this.m_imgGet!=null){
			this.m_imgGet.p_Discard();
		}
		if(this.m_btnGoto!=null){
			this.m_btnGoto.p_Discard();
		}
		if(this.m_btnGet!=null){
			this.m_btnGet.p_Discard();
		}
		// Each thumbnail is discarded on its own before the list is emptied and dropped.
		c_Enumerator56 t_1=this.m_thumbnails.p_ObjectEnumerator();
		while(t_1.p_HasNext()){
			t_1.p_NextObject().p_Discard();
		}
		this.m_thumbnails.p_Clear2();
		this.m_thumbnails=null;
		// Scene and resource go last, after all widgets built on the scene layer.
		if(this.m_cocos_scene!=null){
			this.m_cocos_scene.p_Discard();
		}
		if(this.m_formRes!=null){
			this.m_formRes.p_Discard();
		}
		this.m_formRes=null;
		return 0;
	}
	/**
	 * Fills the panel for task p_tid; it relies on the widgets made by Init38.
	 */
	public final int p_UpdateView2(int p_tid){
		// Title number: starts at 1 and grows by one for each config with id 70 or more that the
		// enumeration yields before the matching config. Example: if configs 70 and 71 come first,
		// the title shows 3.
		int t_2=1;
		// The scan stops at the first config whose id equals p_tid; m_cfg keeps its earlier value
		// if none matches.
		c_ValueEnumerator34 t_3=GameGlobals.g_gameconfig.m_NpcTaskCfgMap.p_Values().p_ObjectEnumerator();
		while(t_3.p_HasNext()){
			c_sNpcTaskCfg t_cfg=t_3.p_NextObject();
			if(t_cfg.m_Id==p_tid){
				this.m_cfg=t_cfg;
				break;
			}
			if(t_cfg.m_Id>=70){
				t_2+=1;
			}
		}
		this.m_textTaskTitle.p_SetValue(bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI","Task","NPC_Title",false),"{VAL}",String.valueOf(t_2)));
		// The message text key depends on the city's current CityLevel property.
		this.m_textTaskMessage.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI","Task","NPCTip_"+String.valueOf(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CityLevel")),false));
		this.m_textTaskPresent.p_SetValue(GameGlobals.g_langmgr.p_Get3("GuideTask",String.valueOf(p_tid),"ClientContent",false));
		this.m__text=GameGlobals.g_langmgr.p_Get3("GuideTask",String.valueOf(p_tid),"ClientRule",false);
		// Example: a rule 'A|B' shows A as the condition and names the goto button B; a rule
		// without '|' yields one piece and hides the goto button.
		this.m__textinfo=bb_std_lang.split(this.m__text,"|");
		this.m_textTaskCond.p_SetValue(this.m__textinfo[0]);
		// The get button's name carries the task id as text.
		this.m_btnGet.p_SetName(String.valueOf(p_tid));
		// Progress counts only when the current NPC task is this task; otherwise it stays 0.
		int t_c=0;
		c_sNpcTask t_t=GameGlobals.g_gamecity.m_TaskMgr.p_CurrentNpcTask();
		if(t_t!=null){
			if(t_t.m_Id==p_tid){
				t_c=t_t.p_CurrentStep();
			}
		}
		// Progress is capped at the config's max step. Example: step 5 with max 4 shows '4/4' and
		// counts as complete.
		if(t_c>=this.m_cfg.m_ClientMaxStep){
			t_c=this.m_cfg.m_ClientMaxStep;
		}
		this.m_textTaskRate.p_SetValue(String.valueOf(t_c)+"/"+String.valueOf(this.m_cfg.m_ClientMaxStep));
		// At full progress the get button and its marker replace the goto button.
		if(t_c>=this.m_cfg.m_ClientMaxStep){
			this.m_btnGoto.p_Hidden();
			this.m_btnGet.p_Show();
			this.m_imgGet.p_Show();
		}else{
			if(bb_std_lang.length(this.m__textinfo)>1){
				this.m_btnGoto.p_SetName(this.m__textinfo[1]);
				// Id and form callback are set on each refresh where the rule has a second piece.
				this.m_btnGoto.p_SetID(1011);
				this.m_btnGoto.p_AddCallback(this.m_form.m_formEvent);
				this.m_btnGoto.p_Show();
			}else{
				this.m_btnGoto.p_Hidden();
			}
			this.m_btnGet.p_Hidden();
			this.m_imgGet.p_Hidden();
		}
		// Old thumbnails are discarded before new ones are built.
		c_Enumerator56 t_5=this.m_thumbnails.p_ObjectEnumerator();
		while(t_5.p_HasNext()){
			t_5.p_NextObject().p_Discard();
		}
		this.m_thumbnails.p_Clear2();
		c_sObject t_obj=this.m_cocos_scene.p_GetObjById(10020);
		int t_x=t_obj.m_x;
		int t_y=t_obj.m_y;
		c_sSpriteResource t_icon_res=bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_resMgr.m_skillIconRes;
		// Thumbnails for the reward effects are added to m_thumbnails on the form's view, given
		// the anchor of scene object 10020.
		GameGlobals.g_gameconfig.p_Effect2sThumbnail(this.m_cfg.m_Effect,1,this.m_thumbnails,this.m_form.m_formView,t_x,t_y,t_icon_res,true,true,true,100);
		// The row is re-laid at 120-unit steps centred on the anchor x. Example: 3 thumbnails and
		// x=500 give a start of 500 - 2*120/2 = 380, so 380, 500, 620.
		int t_pos=t_x-(this.m_thumbnails.p_Count()-1)*120/2;
		c_Enumerator56 t_6=this.m_thumbnails.p_ObjectEnumerator();
		while(t_6.p_HasNext()){
			t_6.p_NextObject().m_rootGroup.p_SetX(t_pos);
			t_pos+=120;
		}
		this.m_taskId=p_tid;
		return 0;
	}
}
