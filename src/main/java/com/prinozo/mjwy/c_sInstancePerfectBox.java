/*
 * Fills a common message box with a perfect-clear award: a title, text naming the level and
 * difficulty, and a centred row of item thumbnails. p_SetBoxInfo2 takes sprite resources from the
 * open form with name id 14. Without that form the decorative images are skipped, but the text and
 * thumbnails still appear. The thumbnails live in m_itemList, which p_OnDiscard releases before
 * the base box.
 */
package com.prinozo.mjwy;

class c_sInstancePerfectBox extends c_sCommonMessageBox{
	int m_left=0;
	int m_top=0;
	String m__text="";
	String[] m__textinfo=bb_std_lang.emptyStringArray;
	c_List63 m_itemList=(new c_List63()).m_List_new();
	public c_sInstancePerfectBox(){
	}
	public final c_sInstancePerfectBox m_sInstancePerfectBox_new(){
		super.m_sCommonMessageBox_new();
		return this;
	}
	@Override
	public final int p_OnDiscard(){
		c_Enumerator56 t_=this.m_itemList.p_ObjectEnumerator();
		while(t_.p_HasNext()){
			c_sThumbnail t_item=t_.p_NextObject();
			t_item.p_Discard();
		}
		this.m_itemList.p_Clear2();
		this.m_itemList=null;
		super.p_OnDiscard();
		return 0;
	}
	public final int p_SetBoxInfo2(String t_lvname,int t_difficuty,String t_items){
		// m_formBg is positioned by its centre, so half its size is subtracted to get the top-left
		// corner.
		this.m_left=this.m_formBg.m_x-this.m_formBg.m_width/2;
		this.m_top=this.m_formBg.m_y-this.m_formBg.m_height/2;
		c_sSpriteResource t_lv2Res=null;
		c_sSpriteResource t_itemIconRes=null;
		c_sLv2BaseForm t_form=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(14,true);
		if(t_form!=null){
			t_lv2Res=bb_std_lang.as(c_sInstanceForm.class,t_form).m_instanceRes;
			t_itemIconRes=bb_std_lang.as(c_sInstanceForm.class,t_form).m_skillIconRes;
		}
		if(t_lv2Res!=null){
			c_sImage t_aureola=bb_display.g_Display.p_NewImageFromSprite(this.m_bgGroup,this.m_formBg.m_x,this.m_formBg.m_y-130,t_lv2Res,655,0);
			t_aureola.p_SetReferencePoint(7);
			t_aureola.p_ToFirst();
		}
		c_sImage t_banner=bb_display.g_Display.p_NewImageFromSprite(this.m_bgGroup,this.m_formBg.m_x,this.m_top+162,bb_std_lang.as(c_sGsMap.class,this.m_scene).m_resMgr.m_cardRes,370,2);
		// Stretches the banner to 444x172 whatever the sprite's own size is.
		t_banner.p_SetScaleXY((float)444/(float)t_banner.m_width,172.0f/(float)t_banner.m_height);
		c_sTextfield t_sBarTitle=bb_display.g_Display.p_NewTextfield(this.m_group,this.m_formBg.m_x,this.m_formBg.m_y-152,GameGlobals.g_game.m_fontLabel,GameGlobals.g_langmgr.p_Get3("UI","MsgBox","InstancePerfectTitle",false),-1,-1,36);
		int t_x=this.m_formBg.m_x;
		int t_y=this.m_top+70;
		this.m__text=GameGlobals.g_langmgr.p_Get3("UI","MsgBox","InstancePerfectText",false);
		// Fills the {NAME} and {DIFF} placeholders; the difficulty text uses the same label key as
		// the map tabs.
		this.m__text=bb_std_lang.replace(this.m__text,"{NAME}",t_lvname);
		this.m__text=bb_std_lang.replace(this.m__text,"{DIFF}",GameGlobals.g_langmgr.p_Get3("UI","InstanceDifficuty",String.valueOf(t_difficuty),false));
		if(t_lv2Res!=null){
			bb_display.g_Display.p_NewImageFromSprite(this.m_group,t_x,t_y,t_lv2Res,655,1);
		}
		c_sTextfield t_tipText=bb_display.g_Display.p_NewTextfield(this.m_group,t_x,t_y,GameGlobals.g_game.m_fontS,this.m__text,364,54,36);
		// t_items is a comma-separated list, and its element count sets the width of the row.
		this.m__textinfo=bb_std_lang.split(t_items,",");
		if(bb_std_lang.length(this.m__textinfo)==0){
			GameGlobals.g_WriteLog("@@ERROR, not found items:"+t_items);
		}
		c_sSpriteResource t_lv2bRes=bb_std_lang.as(c_sGsMap.class,this.m_scene).m_resMgr.m_lv2bRes;
		int t_cx=this.m_formBg.m_x;
		// Centres a row spaced 154 apart: with 3 items the first sits at x-154, then x, then
		// x+154.
		t_cx-=(bb_std_lang.length(this.m__textinfo)-1)*154/2;
		t_x=t_cx;
		t_y=this.m_top+178;
		// The config helper creates the thumbnails, and the loop below moves each one to its slot
		// and adds a backdrop.
		GameGlobals.g_gameconfig.p_Effect2sThumbnail(t_items,1,this.m_itemList,this.m_group,t_cx,t_y,t_itemIconRes,true,true,true,100);
		c_Enumerator56 t_=this.m_itemList.p_ObjectEnumerator();
		while(t_.p_HasNext()){
			c_sThumbnail t_item=t_.p_NextObject();
			if(t_lv2Res!=null){
				c_sImage t_bg=bb_display.g_Display.p_NewImageFromSprite(this.m_group,t_x,t_y,t_lv2Res,655,2);
				t_bg.p_SetScaleXY(0.9f,0.9f);
			}
			// Raises the thumbnail above the backdrop just created behind it.
			t_item.m_rootGroup.p_ToLast();
			t_item.m_rootGroup.p_SetX(t_x);
			t_x+=154;
		}
		return 0;
	}
}
