/*
 * Builds the Babel result window: one c_sBabelResItem row per level from 1 to m_BabelLevel inside
 * a scrolling list layer, plus a summary row that totals every row's awards. p_OnInit places the
 * background, close button and caption relative to the centred background, fills the list through
 * p_AddResItem, then merges each row's m_txtAward into m_awardItemList and shows the merged string
 * in m_totalResItem. p_OnDiscard releases the rows, layers, texts and award items and clears the
 * scene's game message.
 */
package com.prinozo.mjwy;

class c_sBabelResForm extends c_sLv2BaseForm{
	/**
	 * Rows in index order; a row's index is the list size when it was added, so row i sits at y =
	 * i*120 inside m_listView.
	 */
	c_List130 m_reslist=new c_List130().m_List_new();
	c_sBabelResItem m_totalResItem=null;
	c_sLayer m_listView=null;
	c_sTextfield m_awardCountText=null;
	/**
	 * One entry per distinct "type:id:" award key, summed across all rows, in first-seen order.
	 */
	c_List131 m_awardItemList=new c_List131().m_List_new();
	c_sSpriteResource m_skillIconRes=null;
	/**
	 * Top-left origin of the content area, set in p_OnInit; the other positions are offsets from
	 * it.
	 */
	int m_left=0;
	int m_top=0;
	String[] m_txtType=bb_std_lang.emptyStringArray;
	String[] m_txtAwardCount=bb_std_lang.emptyStringArray;
	String m_tempString="";
	String m_txtAwardString="";
	String m__text="";
	public final c_sBabelResForm m_sBabelResForm_new(){
		super.m_sLv2BaseForm_new();
		m_nameId=109;
		m_privateResQueue=bb_resource.g_CreateResourceQueue_ByString("LV3FORM_CLASS_BABELRESULT","sheetLv2Bg/babelreward_bg.png",false);
		return this;
	}
	/**
	 * Appends a row at the next index and resizes the list layer to 120 pixels per row, never
	 * below the 356-pixel viewport.
	 */
	public final int p_AddResItem(){
		c_sBabelResItem resItem=new c_sBabelResItem().m_sBabelResItem_new();
		resItem.p_Init92(m_listView,m_reslist.p_Count(),m_skillIconRes,true,0,0,null,"");
		m_reslist.p_AddLast130(resItem);
		int totalHeight=m_reslist.p_Count()*120;
		if(totalHeight<356){
			totalHeight=356;
		}
		m_listView.p_SetHeight(totalHeight);
		// Once content exceeds the viewport, the layer moves up so its bottom lines up with the
		// viewport: 4 rows give a height of 480 and a move of 356-480 = -124.
		if(totalHeight>356){
			m_listView.p_TransMove2(0,356-m_listView.m_height,0,true);
		}
		return 0;
	}
	@Override
	public final int p_OnDiscard(){
		for(c_Enumerator127 i=m_reslist.p_ObjectEnumerator();i.p_HasNext();){
			c_sBabelResItem resItem=i.p_NextObject();
			resItem.p_Discard();
		}
		m_reslist.p_Clear2();
		m_reslist=null;
		if(m_totalResItem!=null){
			m_totalResItem.p_Discard();
			m_totalResItem=null;
		}
		if(m_listView!=null){
			m_listView.p_Discard();
		}
		if(m_awardCountText!=null){
			m_awardCountText.p_Discard();
		}
		for(c_Enumerator128 i2=m_awardItemList.p_ObjectEnumerator();i2.p_HasNext();){
			c_sAwardItem item=i2.p_NextObject();
			item.p_Discard();
		}
		m_awardItemList.p_Clear2();
		m_awardItemList=null;
		// Clears any message on the scene, such as the anti-addiction notice p_OnInit may show.
		if(GameGlobals.g_game.m_gameScene.m__gameMessage!=null){
			GameGlobals.g_game.m_gameScene.m__gameMessage.p_Clear2();
		}
		return 0;
	}
	@Override
	public final int p_OnInit(){
		m_skillIconRes=bb_std_lang.as(c_sGsMap.class, m_scene).m_resMgr.m_skillIconRes;
		c_sImage topBgImg=bb_display.g_Display.p_NewImage5(m_formView,"sheetLv2Bg/lv3_bg_0001.png");
		topBgImg.p_SetXY(bb_display.g_Display.m_width/2,bb_display.g_Display.m_height/2);
		// The background's top-left corner is the screen centre minus half its size; the content
		// area starts 22 right and 62 below it.
		m_left=(bb_display.g_Display.m_width/2-topBgImg.m_width/2)+22;
		m_top=(bb_display.g_Display.m_height/2-topBgImg.m_height/2)+62;
		int closebtx=m_left+808;
		int closebty=m_top-30;
		// Any existing close button is removed first, so running this again leaves only one in the
		// group.
		if(m__btClose!=null){
			m__topBgGroup.p_Remove6(m__btClose);
			m__btClose=null;
		}
		m__btClose=bb_display.g_Display.p_NewButton2(m__topBgGroup,"_btClose",closebtx,closebty,GameGlobals.g_game.m_gameScene.m_baseResource,409,2,3,null,"",0,null);
		m__btClose.p_SetID(51);
		m__btClose.p_SetBoundScale(2.0f);
		m__btClose.p_AddCallback(m_formEvent);
		m__topBgGroup.p_ToLast();
		m_lbCaption.p_SetXY(m_left+416,m_top-30);
		m_lbCaption.p_Show();
		bb_display.g_Display.p_NewImage5(m_formView,"sheetLv2Bg/babelreward_bg.png").p_SetXY(m_left+412,m_top+200);
		m_listView=new c_sLayer().m_sLayer_new();
		m_scene.m_layerList.p_InsertAfter(m_formView,m_listView);
		// The 738x356 viewport is centred on the reward background's point (m_left+412,
		// m_top+200), since 369 and 178 are half its width and height.
		m_listView.p_CreateLayer2(m_scene,m_left+412-369,m_top+200-178,738,356,738,356,264);
		m_listView.p_SetName("listView");
		for(int i=1;i<=GameGlobals.g_game.m_battleCfg.m_BabelLevel;i=i+1){
			p_AddResItem();
		}
		m_awardCountText=bb_display.g_Display.p_NewTextfield(m_formView,m_left+416-310,m_top+440,GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","BabelAward","TotalTitle",false),150,40,36);
		c_sBabelCfg bcfg=new c_sBabelCfg().m_sBabelCfg_new();
		c_StringMap8 smap=new c_StringMap8().m_StringMap_new();
		// Sum the award counts of all levels per "type:id:" key
		for(c_Enumerator127 i2=m_reslist.p_ObjectEnumerator();i2.p_HasNext();){
			c_sBabelResItem rli=i2.p_NextObject();
			m_txtType=bb_std_lang.split(rli.m_txtAward,",");
			int tcount=bb_std_lang.length(m_txtType);
			for(int ti=0;ti<=tcount-1;ti=ti+1){
				m_txtAwardCount=bb_std_lang.split(m_txtType[ti],":");
				// Each entry is "type:id:count"; the first two fields form the key. Rows holding
				// "1:5:10" and "1:5:20" end with key "1:5:" at 30.
				int oldValue=Integer.parseInt((m_txtAwardCount[2]).trim());
				m_tempString=m_txtAwardCount[0]+":"+m_txtAwardCount[1]+":";
				int objind=smap.p_Get(m_tempString);
				// A positive stored sum means the key was seen before, so both the map and the
				// matching award item grow.
				if(objind>0){
					objind=objind+oldValue;
					smap.p_Set6(m_tempString,objind);
					for(c_Enumerator128 i3=m_awardItemList.p_ObjectEnumerator();i3.p_HasNext();){
						c_sAwardItem item=i3.p_NextObject();
						if(item.m_awardKey.compareTo(m_tempString)==0){
							item.m_awardNum=item.m_awardNum+oldValue;
						}
					}
				}else{
					c_sAwardItem newitem=new c_sAwardItem().m_sAwardItem_new();
					newitem.m_awardKey=m_tempString;
					newitem.m_awardNum=oldValue;
					m_awardItemList.p_AddLast131(newitem);
					smap.p_Add27(m_tempString,oldValue);
				}
			}
		}
		int num=0;
		// Rebuilds a comma-joined string in the same format, e.g. "1:5:30", which the summary row
		// parses like any level's award.
		for(c_Enumerator128 i4=m_awardItemList.p_ObjectEnumerator();i4.p_HasNext();){
			c_sAwardItem item=i4.p_NextObject();
			if(num==0){
				m_txtAwardString=m_txtAwardString+item.m_awardKey+String.valueOf(item.m_awardNum);
			}else{
				m_txtAwardString=m_txtAwardString+","+item.m_awardKey+String.valueOf(item.m_awardNum);
			}
			num=num+1;
		}
		// The summary row appears only when some award exists; index 0 omits the separator line
		// and needtext false omits the title.
		if(m_txtAwardString.length()!=0){
			bcfg.m_Award=m_txtAwardString;
			m_totalResItem=new c_sBabelResItem().m_sBabelResItem_new();
			m_totalResItem.p_Init92(m_formView,0,m_skillIconRes,false,m_listView.m_offsetX,m_top+380,bcfg,"");
			bcfg.p_Discard();
		}
		m__text=bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI","Tower","anti_addiction",false),"{VAL}", String.valueOf(GameGlobals.g_game.m_market.m_Anti_addiction));
		// The notice, with {VAL} replaced by the current value, shows only while that value is
		// below 100.
		if(GameGlobals.g_game.m_market.m_Anti_addiction<100){
			GameGlobals.g_game.m_gameScene.p_ShowMessage(m__text,0,0,100);
		}
		return 0;
	}
	@Override
	public final int p_OnSetFormEvent(){
		m_formEvent=new c_sBabelResEvent().m_sBabelResEvent_new();
		return 0;
	}
	@Override
	public final int p_OnShow2(){
		return 0;
	}
}
