/*
 * Builds and drives the faction-choice screen from a layout loaded by c_sSelFactionReader, with
 * four faction slots of which one is highlighted at a time. Four parallel id arrays map slot index
 * 0–3 to that slot's layout objects: a clickable base, three highlight layers and a spinning
 * button. p_SelectFaction hides the old slot's layers, shows the new one's, and moves the shared
 * select effect and confirm button onto it. When the server answers a selection, p_OnSelectFaction
 * shows the outcome and sets m_jumpWorldTick, which p_OnFormUpdate checks before discarding the
 * form. p_OnDiscard releases the buttons, award thumbnails, layout and both sprite sheets.
 */
package com.prinozo.mjwy;

class c_sLv2SelFactionForm extends c_sLv2BaseForm
{
	c_sButton m_btSelFaction=null;
	/**
	 * Award thumbnails created in p_OnInit and laid out in one row; they are discarded with the
	 * form.
	 */
	c_List63 m_itemList=(new c_List63()).m_List_new();
	c_sSelFactionReader m_cocos_scene=null;
	c_sSpriteResource m_factionRes=null;
	c_sSpriteResource m_createcharRes=null;
	c_sSprite m_selectEffect=null;
	c_sSpriteResource m_skillIconRes=null;
	int m_left=0;
	int m_top=0;
	c_sFactionMsgBoxEvent m_msgBoxEvent=new c_sFactionMsgBoxEvent().m_sFactionMsgBoxEvent_new();
	
	/**
	 * Index i in every id array refers to the same faction; for example, index 1 uses objects
	 * 11000 to 11004.
	 */
	int[] m_bg_0_id={10000,11000,12000,13000};
	int[] m_bg_1_id={10001,11001,12001,13001};
	int[] m_bg_2_id={10002,11002,12002,13002};
	int[] m_bg_3_id={10003,11003,12003,13003};
	int[] m_bt_id={10004,11004,12004,13004};
	/**
	 * -1 means nothing is focused yet, so the first p_SelectFaction call has no previous slot to
	 * hide.
	 */
	int m_focusIdx=-1;
	public final c_sLv2SelFactionForm m_sLv2SelFactionForm_new(){
		super.m_sLv2BaseForm_new();
		m_nameId=129;
		// Both sheet images are queued as this form's private resources.
		m_privateResQueue=bb_resource.g_CreateResourceQueue_ByString("LV2FORM_CLASS_SELFACTION","sheetSelFaction.png,createchar.png",false);
		return this;
	}
	/**
	 * Returns the position of the focused slot's button; if the layout has no such object, the
	 * point is left as constructed.
	 */
	public final c_sPoint p_GetBtnPos(int id){
		c_sObject btObj=m_cocos_scene.p_GetObjById(m_bt_id[m_focusIdx]);
		c_sPoint pos=new c_sPoint().m_sPoint_new();
		if(btObj!=null){
			pos.m_x=btObj.m_x;
			pos.m_y=btObj.m_y;
		}			
		return pos;
	}
	@Override public final int p_OnDiscard(){
		if(m_btSelFaction!=null) m_btSelFaction.p_Discard();			
		c_Enumerator56 it=m_itemList.p_ObjectEnumerator();
		while(it.p_HasNext()){
			it.p_NextObject().p_Discard();
		}
		m_itemList.p_Clear2();
		m_itemList=null;
		if(m_cocos_scene!=null) m_cocos_scene.p_Discard();
		if(m_factionRes!=null){
			m_factionRes.p_Discard();
			m_factionRes=null;
		}
		
		if(m_createcharRes!=null){
			m_createcharRes.p_Discard();
			m_createcharRes=null;
		}
		if(m_selectEffect!=null) m_selectEffect.p_Discard();			
		return 0;
	}
	@Override public final int p_OnFormUpdate(int delta){
		// A nonzero tick means a selection succeeded. Once delta exceeds the tick plus 500, the
		// tick is cleared and the form discards itself, so this fires only once.
		if(m_jumpWorldTick!=0){
			if(delta>(m_jumpWorldTick+500)){
				m_jumpWorldTick=0;
				p_Discard();
			}
		}			
		return 0;
	}
	@Override public final int p_OnInit(){
		// Removes the top bar's close button, leaving this form without a close control.
		if(m__btClose!=null){
			m__topBgGroup.p_Remove6(m__btClose);
			m__btClose=null;
		}
		m_factionRes=new c_sSpriteResource().m_sSpriteResource_new2("sheetSelFaction.json");
		m_skillIconRes=bb_std_lang.as(c_sGsMap.class,m_scene).m_resMgr.m_skillIconRes;
		m_createcharRes=new c_sSpriteResource().m_sSpriteResource_new2("createchar.json");
		m_createcharRes.p_AddFrameSet("createchar_sprite",145,1,true);
		// Centres a 1024x684 layout; for example, a 1280x720 display gives left 128 and top 18.
		m_left=(bb_display.g_Display.m_width-1024)/2;
		m_top=(bb_display.g_Display.m_height-684)/2;
		m_cocos_scene=new c_sSelFactionReader().m_sSelFactionReader_new();
		m_cocos_scene.p_SetEvent2(null);
		m_cocos_scene.p_Init39(m_formView,m_factionRes,m_left,m_top);
		m_msgBoxEvent.m_factionform=this;
		{
			// Each base panel gets the shared id 100 and its array position "0" to "3" as its
			// name, so a click can report which faction was touched.
			int cnt=0;
			int[] bg0Ids=m_bg_0_id;int bg0Idx=0;
			while(bg0Idx<bb_std_lang.length(bg0Ids)){
				int id=bg0Ids[bg0Idx];
				bg0Idx+=1;
				c_sObject bg0=m_cocos_scene.p_GetObjById(id);
				bg0.p_SetID(100);
				bg0.p_SetName(String.valueOf(cnt));
				bg0.p_EnableTouch();
				bg0.p_AddCallback(m_formEvent);
				bg0.p_ToFirst();
				cnt+=1;
			}
		}
		{
			// First highlight layers start hidden; they are shown only for the focused slot.
			int[] bg1Ids=m_bg_1_id;int bg1Idx=0;
			while(bg1Idx<bb_std_lang.length(bg1Ids)){
				int id=bg1Ids[bg1Idx];
				bg1Idx+=1;
				c_sObject bg1=m_cocos_scene.p_GetObjById(id);
				bg1.p_Hidden();
			}
		}
		{
			// The second and third layers also ignore touch while hidden.
			int[] bg2Ids=m_bg_2_id;int bg2Idx=0;
			while(bg2Idx<bb_std_lang.length(bg2Ids)){
				int id=bg2Ids[bg2Idx];
				bg2Idx+=1;
				c_sObject bg2=m_cocos_scene.p_GetObjById(id);
				bg2.p_DisableTouch();
				bg2.p_Hidden();
			}
		}
		{
			int[] bg3Ids=m_bg_3_id;int bg3Idx=0;
			while(bg3Idx<bb_std_lang.length(bg3Ids)){
				int id=bg3Ids[bg3Idx];
				bg3Idx+=1;
				c_sObject bg3=m_cocos_scene.p_GetObjById(id);
				bg3.p_DisableTouch();
				bg3.p_Hidden();
			}
		}
		{
			// Buttons start hidden, share id 101 and spin 360 degrees with a duration of 2000.
			int[] btIds=m_bt_id;int btIdx=0;
			while(btIdx<bb_std_lang.length(btIds)){
				int id=btIds[btIdx];
				btIdx+=1;
				c_sObject btObj=m_cocos_scene.p_GetObjById(id);
				btObj.p_Hidden();
				btObj.p_AddCallback(m_formEvent);
				btObj.p_SetID(101);
				btObj.p_TransRotation2(360.0F,2000);
			}
		}
		// Plays frame set 145 registered on createchar above and stays hidden until
		// p_SelectFaction places it.
		m_selectEffect=bb_display.g_Display.p_NewSprite(m_formView,0,0,m_createcharRes,-1,-1);
		m_selectEffect.p_SetAction(145,100,1);
		m_selectEffect.p_SetReferencePoint(1);
		m_selectEffect.p_Play();
		m_selectEffect.p_Hidden();
		m_btSelFaction=GameGlobals.g_game.p_NewButton2(m_formView,"",0,0,m_factionRes,125,2,3,null,"",0,null);
		m_btSelFaction.p_SetID(102);
		m_btSelFaction.p_AddCallback(m_formEvent);
		// Focusing slot 0 also positions the confirm button (id 102) created just above.
		p_SelectFaction(0);
		// Objects 10007 and 10008 mark the first two award slots, and their x gap sets the
		// spacing. For example, x values of 100 and 160 place thumbnails at 100, 160, 220 and so
		// on.
		c_sObject item0=m_cocos_scene.p_GetObjById(10007);
		if(item0==null){
			bb_std_lang.error("not found item0 in cocos_scene, id:"+String.valueOf(10007));
		}
		c_sObject item1=m_cocos_scene.p_GetObjById(10008);
		if(item1==null){
			bb_std_lang.error("not found item1 in cocos_scene, id:"+String.valueOf(10008));
		}
		GameGlobals.g_gameconfig.p_Effect2sThumbnail(GameGlobals.g_gameconfig.m_RandomFactionAward,1,m_itemList,m_formView,item0.m_x,item0.m_y,m_skillIconRes,true,true,true,100);
		int posx=item0.m_x;
		c_Enumerator56 itemIt=m_itemList.p_ObjectEnumerator();
		while(itemIt.p_HasNext()){
			itemIt.p_NextObject().m_rootGroup.p_SetX(posx);
			posx+=item1.m_x-item0.m_x;
		}
		return 0;
	}
	int m_jumpWorldTick=0;
	int[] m_FactionIds={0,100,200,300};
	/**
	 * Handles the server reply: a non-empty msg is an error key looked up under Error/module;
	 * otherwise the selection succeeded.
	 */
	public final int p_OnSelectFaction(String module,String msg,int isFree,int uId,int param3,int param4){
		p_SetWaitingState2(false);
		if(msg.length()!=0){
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",module,msg,false),2000,0,100);
		}else{
			GameGlobals.g_game.m_gameScene.p_SetActivityIndicator(true,0.5F);
			// Scaling the confirm button to zero takes it out of view once the choice is accepted.
			m_btSelFaction.p_SetBoundScale(0.0F);
			// The tick starts at now + 1700, following the 1500-long message. When the choice is
			// not free, another 2200 is added for the award-to-bag display. For example, now =
			// 10000 gives 11700, or 13900 when not free.
			m_jumpWorldTick=NativeTime.GetTickCount();
			m__text=GameGlobals.g_langmgr.p_Get3("UI","MsgPop","SelFactionSuccess",false);
			// {VAL} becomes the localized name looked up by "Faction_" plus the reply's uId.
			m__text=bb_std_lang.replace(m__text,"{VAL}",GameGlobals.g_langmgr.p_Get3("UI","Common",("Faction_"+String.valueOf(uId)),false));
			GameGlobals.g_game.m_gameScene.p_ShowMessage(m__text,1500,0,100);
			m_jumpWorldTick+=1700;
			if(isFree==0){
				GameGlobals.g_game.m_gameScene.p_ShowItems2Bag(m_skillIconRes,GameGlobals.g_gameconfig.m_RandomFactionAward,2000,2000,0);
				m_jumpWorldTick+=200+2000;
			}
		}
		return 0;
	}
	String m__text="";
	@Override public final int p_OnSetFormEvent(){
		m_formEvent=new c_sLv2SelFactionFormEvent().m_sLv2SelFactionFormEvent_new();
		return 0;
	}
	public final int p_SelectFaction(int idx){
		// Selecting the already focused slot does nothing.
		if(m_focusIdx!=idx){
			if(m_focusIdx>=0){
				c_sObject bg1=m_cocos_scene.p_GetObjById(m_bg_1_id[m_focusIdx]);
				if(bg1!=null) bg1.p_Hidden();
				c_sObject bg2=m_cocos_scene.p_GetObjById(m_bg_2_id[m_focusIdx]);
				if(bg2!=null) bg2.p_Hidden();
				c_sObject bg3=m_cocos_scene.p_GetObjById(m_bg_3_id[m_focusIdx]);
				if(bg3!=null) bg3.p_Hidden();
				c_sObject btObj=m_cocos_scene.p_GetObjById(m_bt_id[m_focusIdx]);
				if(btObj!=null) btObj.p_Hidden();
			}
			m_focusIdx=idx;
			// Each of the four objects is shown and moves the effect in turn, so the button, found
			// last, sets the effect's final spot at its x and y plus half its height. A missing
			// object raises an error.
			c_sObject bg1=m_cocos_scene.p_GetObjById(m_bg_1_id[m_focusIdx]);
			if(bg1!=null){
				bg1.p_Show();
				m_selectEffect.p_Show();
				m_selectEffect.p_SetXY(bg1.m_x,bg1.m_y+bg1.m_height/2);
			}else{
				bb_std_lang.error("not found bg_1_id:"+String.valueOf(m_bg_1_id[m_focusIdx]));
			}
			c_sObject bg2=m_cocos_scene.p_GetObjById(m_bg_2_id[m_focusIdx]);
			if(bg2!=null){
				bg2.p_Show();
				m_selectEffect.p_Show();
				m_selectEffect.p_SetXY(bg2.m_x,bg2.m_y+bg2.m_height/2);
			}else{
				bb_std_lang.error("not found bg_2_id:"+String.valueOf(m_bg_2_id[m_focusIdx]));
			}
			c_sObject bg3=m_cocos_scene.p_GetObjById(m_bg_3_id[m_focusIdx]);
			if(bg3!=null){
				bg3.p_Show();
				m_selectEffect.p_Show();
				m_selectEffect.p_SetXY(bg3.m_x,bg3.m_y+bg3.m_height/2);
			}else{
				bb_std_lang.error("not found bg_3_id:"+String.valueOf(m_bg_3_id[m_focusIdx]));
			}
			c_sObject btObj=m_cocos_scene.p_GetObjById(m_bt_id[m_focusIdx]);
			if(btObj!=null){
				btObj.p_Show();
				m_selectEffect.p_Show();
				m_selectEffect.p_SetXY(btObj.m_x,btObj.m_y+btObj.m_height/2);
				btObj.p_ToLast();
			}else{
				bb_std_lang.error("not found bt_id:"+String.valueOf(m_bt_id[m_focusIdx]));
			}
			// The confirm button is placed on the focused slot's button and brought last.
			c_sPoint pos=p_GetBtnPos(m_focusIdx);			
			m_btSelFaction.p_SetXY(pos.m_x,pos.m_y);
			m_btSelFaction.p_ToLast();
		}
		return 0;
	}
}
