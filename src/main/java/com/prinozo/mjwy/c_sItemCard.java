/*
 * Shows one item card with icon, name, description, a count row and an optional Use button.
 * p_Init63 builds a bag card with the count row, and p_Init64 builds a preview card from the item
 * type alone. p_UpdateItem uses m_countItem, so it works only after p_Init63.
 */
package com.prinozo.mjwy;

class c_sItemCard extends c_sCardBase{
	c_sImage m_picBgImg=null;
	c_sTextfield m_lbName=null;
	c_sTextfield m_desText=null;
	c_sKVItem m_countItem=null;
	c_sButton m_cardBtn=null;
	public c_sItemCard(){
	}
	public final c_sItemCard m_sItemCard_new(){
		super.m_sCardBase_new();
		return this;
	}
	public final int p_Init63(c_sCardBaseForm t_form,int t_cardType,int t_index,c_sItem t_itemInfo){
		// Kind 2 marks the card as an item card, matching the type flag set in p_UpdateItem.
		this.p_InitBase2(2,t_form,t_index,null,0);
		this.m_id=t_cardType;
		this.p_InitItemInfo(t_itemInfo.m_cfg);
		int t_bx=this.m_cardLeft;
		int t_by=this.m_cardTop;
		this.m_countItem=new c_sKVItem().m_sKVItem_new();
		this.m_countItem.p_Init34(this.m_contentGroup,t_bx+68,t_by+250,GameGlobals.g_langmgr.p_Get3("UI","CardsBag","lbCountTip",false),"0",-32,GameGlobals.g_game.m_fontLabel,3,24,0,-1,-1,0,0);
		this.p_UpdateItem(t_itemInfo);
		return 0;
	}
	public final int p_Init64(c_sLayer t_bgGroup,int t_itemType){
		this.p_InitBase2(2,null,0,t_bgGroup,0);
		this.p_InitItemInfo(GameGlobals.g_gameconfig.p_GetItemCfg(t_itemType));
		return 0;
	}
	public final int p_InitItemInfo(c_sItemCfg t_cfg){
		int t_bx=this.m_cardLeft;
		int t_by=this.m_cardTop;
		if(t_cfg!=null){
			// A null config leaves the card without icon, name or description; p_OnDiscard checks
			// each for null.
			this.m_picBgImg=bb_display.g_Display.p_NewImage(this.m_contentGroup,0,0,"sheetItem/"+String.valueOf(t_cfg.m_Icon)+".png",0,0.0f);
			this.m_lbName=bb_display.g_Display.p_NewTextfield(this.m_contentGroup,t_bx+170,t_by+34,GameGlobals.g_game.m_fontLabel,t_cfg.m_Name,-1,-1,36);
			this.m_lbName.p_SetReferencePoint(1);
			this.m_lbName.p_LockScale(1.0f,1.0f);
			this.m_desText=bb_display.g_Display.p_NewTextfield(this.m_contentGroup,0,t_by+266,GameGlobals.g_game.m_fontS,t_cfg.m_Des,300,148,9);
			this.m_desText.p_SetReferencePoint(3);
		}
		return 0;
	}
	@Override
	public final int p_OnDiscard(){
		if(this.m_picBgImg!=null){
			this.m_picBgImg.p_Discard();
		}
		if(this.m_lbName!=null){
			this.m_lbName.p_Discard();
		}
		if(this.m_desText!=null){
			this.m_desText.p_Discard();
		}
		if(this.m_countItem!=null){
			this.m_countItem.p_Discard();
			this.m_countItem=null;
		}
		if(this.m_cardBtn!=null){
			this.m_cardBtn.p_Discard();
		}
		return 0;
	}
	public final int p_UpdateItem(c_sItem t_itemInfo){
		int t_count=0;
		if(t_itemInfo!=null){
			t_count=t_itemInfo.m_Count;
			// A non-null item must carry a non-null m_cfg here.
			this.p_SetCardTypeFlag(2,t_itemInfo.m_cfg.m_Level);
		}
		// A count of zero is drawn in the warning colour and any other count in white.
		this.m_countItem.p_SetValue4(String.valueOf(t_count),-1);
		if(t_count==0){
			GameGlobals.g_gameconfig.m_warnColor.p_CopyTo(this.m_countItem.m_lbValue.m_color);
		}else{
			bb_color.g_Colors.p_White().p_CopyTo(this.m_countItem.m_lbValue.m_color);
		}
		// The Use button needs a count above 0, an order below 1000 and a usable config. It is
		// created once, and later updates rename it so the name carries the current count, e.g.
		// "item_5_3". Otherwise the button is removed, and a zero count clears the card flag.
		if(t_itemInfo!=null&&t_itemInfo.m_Orders<1000&&t_count>0){
			if(this.m_cardBtn==null){
				if(t_itemInfo.m_cfg.m_CanUse!=0){
					this.m_cardBtn=GameGlobals.g_game.p_NewButton2(this.m_contentGroup,"item_"+String.valueOf(t_itemInfo.m_cfg.m_Id)+"_"+String.valueOf(t_count),this.m_cardLeft+this.m_width/2,this.m_cardTop+459,this.m_form.m_scene.m_baseResource,400,0,1,GameGlobals.g_game.m_fontLabel,GameGlobals.g_langmgr.p_Get3("UI","Common","Use",false),0,null);
					this.m_cardBtn.p_SetID(207);
					this.m_cardBtn.p_AddCallback(this.m_form.m_formEvent);
				}
			}
			if(this.m_cardBtn!=null){
				this.m_cardBtn.p_SetBoundScale(1.0f);
				this.m_cardBtn.p_SetName("item_"+String.valueOf(t_itemInfo.m_cfg.m_Id)+"_"+String.valueOf(t_count));
			}
		}else{
			if(this.m_cardBtn!=null){
				this.m_contentGroup.p_Remove6(this.m_cardBtn);
				this.m_cardBtn=null;
			}
			if(this.m_picBgImg!=null){
			}
			if(t_count==0){
				this.p_SetCardFlag(0);
			}
		}
		return 0;
	}
}
