/*
 * Popup form that shows one army's combat value and heroes through a c_sArmyItem, optionally with
 * the owner's face, VIP icon and name. The first constructor queues the hero sheet images as
 * private resources. p_OnInit removes the close button, hides the caption, hooks the mask to the
 * c_sArmyTipEvent set in p_OnSetFormEvent, and lays out the item. p_OnDiscard releases the item.
 */
package com.prinozo.mjwy;

// Class c_sArmyTipForm
class c_sArmyTipForm extends c_sLv2BaseForm{
	int m_combat;
	String m__text;
	c_List21 m_heroList;
	boolean m_stateImgIsFace;
	int m_faceId;
	int m_vip;
	String m_playerName;
	c_sArmyItem m_armyItem;
	public c_sArmyTipForm(){
		m_combat = 0;
		m__text = "";
		m_heroList = null;
		m_stateImgIsFace = false;
		m_faceId = 0;
		m_vip = 0;
		m_playerName = "";
		m_armyItem = null;
	}
	public final c_sArmyTipForm m_sArmyTipForm_new(int t_combat,c_List21 t_hlist){
		super.m_sLv2BaseForm_new();
		this.m_nameId=128;
		m_combat=t_combat;
		m__text="";
		m_heroList=t_hlist;
		// Heroes with NameId 0 are skipped. NameIds 3 and 7 give
		// "sheetHero/3.png,sheetHero/7.png". If no hero qualifies, no resource queue is created.
		c_Enumerator18 t_=m_heroList.p_ObjectEnumerator();
		while(t_.p_HasNext()){
			c_sHero t_hero=t_.p_NextObject();
			if(t_hero.m_NameId!=0){
				if(this.m__text.length()!=0){
					this.m__text+=",";
				}
				this.m__text+="sheetHero/"+String.valueOf(t_hero.m_NameId)+".png";
			}
		}
		if(this.m__text.length()!=0){
			m_privateResQueue=bb_resource.g_CreateResourceQueue_ByString("LV2FORM_CLASS_ARMYTIP",this.m__text,false);
		}
		return this;
	}
	public final c_sArmyTipForm m_sArmyTipForm_new2(){
		super.m_sLv2BaseForm_new();
		return this;
	}
	@Override
	public final int p_OnDiscard(){
		if(m_armyItem!=null){
			m_armyItem.p_Discard();
			m_armyItem=null;
		}
		return 0;
	}
	@Override
	public final int p_OnInit(){
		if(this.m__btClose!=null){
			this.m__topBgGroup.p_Remove6(this.m__btClose);
			this.m__btClose=null;
		}
		this.m_lbCaption.p_Hidden();
		this.m__rtMask.p_AddCallback(this.m_formEvent);
		m_armyItem=(new c_sArmyItem()).m_sArmyItem_new();
		// The item is 960 wide and centred horizontally, with x at width/2-480, and sits one fifth
		// of the way down the screen.
		m_armyItem.p_Init68(this.m_formView,bb_display.g_Display.m_width/2-480,bb_display.g_Display.m_height/5,960,this.m_combat,this.m_heroList);
		// Nothing in this class sets m_stateImgIsFace, m_faceId, m_vip or m_playerName. The face
		// block therefore appears only if they are assigned on the form before p_OnInit runs.
		if(this.m_stateImgIsFace){
			c_sImage t_img=bb_display.g_Display.p_NewImageFromSprite(m_armyItem.m_group,8+m_armyItem.m_imgStateX,132,bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_resMgr.m_gameSysRes,212,1);
			// The face is placed 59 pixels right of and below the frame image's top-left corner,
			// found from its centre and size.
			int t_X=t_img.m_x-t_img.m_width/2+59;
			int t_Y=t_img.m_y-t_img.m_height/2+59;
			c_sImage t_head=GameGlobals.g_game.p_CreateFacePic(this.m_faceId,m_armyItem.m_group,t_X,t_Y,bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_resMgr.m_faceRes);
			t_img.p_ToLast();
			if(this.m_vip!=0){
				// The VIP tag reuses m__text, replacing {VAL} with the level, so level 3 gives
				// "{img:VIP3}", which p_Text2IconId turns into an icon index.
				this.m__text="{img:VIP{VAL}}";
				int t_vipinx=GameGlobals.g_gameconfig.p_Text2IconId(bb_std_lang.replace(this.m__text,"{VAL}",String.valueOf(this.m_vip)));
				bb_display.g_Display.p_NewImageFromSprite(m_armyItem.m_group,t_head.m_x+32,t_head.m_y+32,GameGlobals.g_game.m_gameScene.m_iconRes,220,t_vipinx);
			}
			bb_display.g_Display.p_NewTextfield(m_armyItem.m_group,t_head.m_x,t_head.m_y+70,GameGlobals.g_game.m_fontS,this.m_playerName,-1,-1,36);
		}
		return 0;
	}
	@Override
	public final int p_OnSetFormEvent(){
		this.m_formEvent=(new c_sArmyTipEvent()).m_sArmyTipEvent_new();
		return 0;
	}
}
