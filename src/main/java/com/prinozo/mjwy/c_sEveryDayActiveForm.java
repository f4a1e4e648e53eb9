/*
 * Shows the daily activity form. p_OnInit loads the form's sprite sheet, inserts a button layer
 * after the form view, and builds one item per entry of the localized activeContent text, keyed by
 * each entry's first field. On show, the form enters a waiting state and requests the completed
 * daily task count; p_OnReceiveMyCompleted ends the wait and marks item 1 complete when the count
 * reaches the limit for the VIP level. The button layer moves with the form, and p_OnDiscard
 * releases the layer, the sheet and the items.
 */
package com.prinozo.mjwy;

class c_sEveryDayActiveForm extends c_sLv2BaseForm{
	c_sSpriteResource m_formRes= null;
	c_sEveryDayActiveFormEvent m_everyDayActiveEvent=new c_sEveryDayActiveFormEvent().m_sEveryDayActiveFormEvent_new();
	int m_weekDay=0;
	c_sLayer m_btnLayer= null;
	String m__text="";
	String[] m__contents=bb_std_lang.emptyStringArray;
	String m__textWeek="";
	String[] m__textWeekDay=bb_std_lang.emptyStringArray;
	int m_btnOffy=0;
	String[] m__onecontent=bb_std_lang.emptyStringArray;
	String m__tempString="";
	/**
	 * X offsets from the display centre for the left and right item of a row.
	 */
	int[] m_leftOffx=new int[]{-255,255};
	c_IntMap57 m_everyDayItemMap=new c_IntMap57().m_IntMap_new();
	public final c_sEveryDayActiveForm m_sEveryDayActiveForm_new(){
		super.m_sLv2BaseForm_new();
		m_nameId=26;
		m_privateResQueue=bb_resource.g_CreateResourceQueue_ByString("LV2FORM_CLASS_WEAL","everydayweal.png",false);
		return this;
	}
	public final c_sEveryDayItem p_FindDayItem(int t_id){
		return m_everyDayItemMap.p_Get2(t_id);
	}
	public final int p_OnDiscard(){
		if(m_btnLayer!=null){
			m_btnLayer.p_Discard();
		}
		if(m_formRes!=null){
			m_formRes.p_Discard();
		}
		c_ValueEnumerator47 t_=m_everyDayItemMap.p_Values().p_ObjectEnumerator();
		while(t_.p_HasNext()){
			c_sEveryDayItem t_item=t_.p_NextObject();
			t_item.p_Discard();
		}
		m_everyDayItemMap.p_Clear2();
		m_everyDayItemMap=null;
		return 0;
	}
	public final int p_OnInit(){
		m_formRes=new c_sSpriteResource().m_sSpriteResource_new2("everydayweal.json");
		m_formRes.p_AddFrameSet("weal",19219,1,true);
		m_formRes.p_AddFrameSet("weal_btn",19220,1,true);
		m_formRes.p_AddFrameSet("weal_img",19221,1,true);
		m_formRes.p_AddFrameSet("weal_title",19222,1,true);
		m_everyDayActiveEvent.m__form=this;
		m_weekDay=GameGlobals.g_gamenet.m_sWeekDay;
		m_btnLayer=new c_sLayer().m_sLayer_new();
		// The layer is inserted right after the form view in the scene's layer list and gets the
		// clicks through m_everyDayActiveEvent.
		m_scene.m_layerList.p_InsertAfter(m_formView,m_btnLayer);
		m_btnLayer.p_CreateLayer2(m_scene,m_formView.m_offsetX,(int)0.0f,bb_display.g_Display.m_width,bb_display.g_Display.m_height,(int)((float)(bb_display.g_Display.m_width)/1.0f),(int)((float)(bb_display.g_Display.m_height)/1.0f),16);
		m_btnLayer.p_AddCallback(m_everyDayActiveEvent);
		m__text=GameGlobals.g_langmgr.p_Get3("UI","Weal","activeContent",false);
		// Entries are split on || and fields within an entry on |. Each entry needs at least seven
		// fields, and the first three must parse as integers.
		m__contents=bb_std_lang.split(m__text,"||");
		m__textWeek=GameGlobals.g_langmgr.p_Get3("UI","DayEvent",String.valueOf(m_weekDay),false);
		m__textWeekDay=bb_std_lang.split(m__textWeek,"|");
		int t_len=bb_std_lang.length(m__contents);
		int t_count=0;
		int t_contentX=bb_display.g_Display.m_width/2;
		m_btnOffy=(int)((float)(m_height)*0.18f);
		for(int t_i=0;t_i<=t_len-1;t_i=t_i+1){
			m__onecontent=bb_std_lang.split(m__contents[t_i],"|");
			c_sEveryDayItem t_item=new c_sEveryDayItem().m_sEveryDayItem_new();
			// Two items per row. Each even index starts a row, 276 below the one before.
			if(t_i%2==0){
				m_btnOffy=(int)((float)(m_height)*0.18f+(float)(276)*(float)(t_count));
				GameGlobals.g_WriteLog("btnOffy"+String.valueOf(m_btnOffy));
				t_count=t_count+1;
			}
			// The fourth field is the item text, except for the second item, which takes the
			// second part of the weekday's DayEvent text.
			m__tempString=m__onecontent[3];
			if(t_i==1){
				m__tempString=m__textWeekDay[1];
			}
			t_item.p_Init72(m_btnLayer,m_everyDayActiveEvent,m_formRes,Integer.parseInt(m__onecontent[0].trim()),Integer.parseInt(m__onecontent[1].trim()),Integer.parseInt(m__onecontent[2].trim()),m_leftOffx[t_i%2]+t_contentX,m_btnOffy,m__tempString,m__onecontent[4],m__onecontent[5],m__onecontent[6]);
			m_everyDayItemMap.p_Add70(Integer.parseInt(m__onecontent[0].trim()),t_item);
		}
		return 0;
	}
	public final int p_OnReceiveMyCompleted(){
		p_SetWaitingState2(false);
		int t_num=GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("DailyTaskCompletedNum");
		int t_vip=GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("VIP");
		// Item 1 is marked complete only when the count exactly equals the limit indexed by the
		// VIP level.
		if(t_num==GameGlobals.g_gameconfig.m_DailyTask_CompletedTimes[t_vip]){
			c_sEveryDayItem t_item=p_FindDayItem(1);
			t_item.m_flag=1;
			t_item.p_UpdateComplete();
		}
		return 0;
	}
	public final int p_OnShow2(){
		p_SetWaitingState2(true);
		GameGlobals.g_gamenet.p_SendGetProperty("DailyTaskCompletedNum",true,false);
		return 0;
	}
	public final int p_OnTransPosition(int t_offsetX,int t_idx,int t_millsecond){
		if(m_btnLayer!=null){
			// Moves the button layer by the same offset as the form view, so the items slide with
			// the form.
			m_btnLayer.p_TransPosition(m_formView.m_x+t_offsetX,m_formView.m_y+t_idx,t_millsecond,true);
		}
		return 0;
	}
}
