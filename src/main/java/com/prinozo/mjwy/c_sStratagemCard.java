/*
 * Builds a card face for one stratagem: a background image chosen by id, the configured name and
 * description, and a count row showing the player's stock from the cards bag. p_Init83 creates the
 * widgets and then calls p_UpdateStratagem, which can be called again later to refresh the count.
 * p_OnDiscard tears the widgets down.
 */
package com.prinozo.mjwy;

class c_sStratagemCard extends c_sCardBase{
	//******opts
	c_sStratagem m_stratagem=null;
	
	//*****ui
	c_sImage m_picBgImg=null;
	c_sTextfield m_lbName=null;
	c_sKVItem m_countItem=null;
	c_sTextfield m_desText=null;
	
	public final c_sStratagemCard m_sStratagemCard_new(){
		super.m_sCardBase_new();
		
		return this;
	}
	
	public final int p_Init83(c_sCardBaseForm form,int objId,int categoryType,c_sStratagem stratagem){
		this.m_stratagem=stratagem;	
		//****初始化基本显示信息
		this.p_InitBase2(4,form,categoryType,null,0);
		//*********初始化
		this.m_id=objId;
		// The image path comes from the id, e.g. id 12 gives sheetStratagem/12.png.
		String name="sheetStratagem/"+String.valueOf(this.m_stratagem.m_Id)+".png";
		this.m_picBgImg=bb_display.g_Display.p_NewImage(this.m_contentGroup,0,0,name,0,0.0f);
		
		this.m_lbName=bb_display.g_Display.p_NewTextfield(this.m_contentGroup,this.m_cardLeft+170,this.m_cardTop+34,GameGlobals.g_game.m_fontLabel,this.m_stratagem.m_cfg.m_Name,-1,-1,36);
		this.m_lbName.p_SetReferencePoint(1);
		this.m_lbName.p_LockScale(1.0f,1.0f);
		
		//***countItem
		this.m_countItem=new c_sKVItem().m_sKVItem_new();
		this.m_countItem.p_Init34(this.m_contentGroup,this.m_cardLeft+68,this.m_cardTop+320,GameGlobals.g_langmgr.p_Get3("UI","CardsBag","lbCountTip",false),"0",-32,GameGlobals.g_game.m_fontLabel,3,24,0,-1,-1,0,0);
		
		//*****desText
		this.m_desText=bb_display.g_Display.p_NewTextfield(this.m_contentGroup,0,this.m_cardTop+336,GameGlobals.g_game.m_fontS,this.m_stratagem.m_cfg.m_Des,300,80,9);
		this.m_desText.p_SetReferencePoint(3); 
		
		//****更新
		this.p_UpdateStratagem(objId);
		
		return 0;
	}
	
	@Override
	public final int p_OnDiscard(){
		this.p_OnStratagemCardDiscard();
		// m_lbName is discarded without a null check, so this relies on p_Init83 having run.
		this.m_lbName.p_Discard();
		if(this.m_countItem!=null){
			this.m_countItem.p_Discard();	
			this.m_countItem=null;
		}
		if(this.m_desText!=null){
			this.m_desText.p_Discard();	
		}
		if(this.m_picBgImg!=null){
			this.m_picBgImg.p_Discard();	
		}
		
		return 0;
	}
	
	public final int p_UpdateStratagem(int stratagemId){
		int count=0;
		// Looks up unit type 2, the type c_sStratagem sets, by the id passed in rather than
		// m_stratagem's id. A missing entry shows 0.
		c_sStratagem stratagem=bb_std_lang.as(c_sStratagem.class,GameGlobals.g_gamecity.m_CardsBag.p_FindUnit(2,stratagemId));
		if(stratagem!=null){
			count=stratagem.m_Count;	
		}
		
		// Needs m_countItem from p_Init83. A zero count takes the config warning colour; any other
		// count is white.
		this.m_countItem.p_SetValue4(String.valueOf(count),-1);
		if(count==0){
			GameGlobals.g_gameconfig.m_warnColor.p_CopyTo(this.m_countItem.m_lbValue.m_color);	
		}
		else{
			bb_color.g_Colors.p_White().p_CopyTo(this.m_countItem.m_lbValue.m_color);	
		}
		
		this.p_OnStratagemUpdate(count);
		return 0;
		
	}

	public final int p_OnStratagemUpdate(int count){
		return 0;	
	}
	
	public final int p_OnStratagemCardDiscard(){
		return 0;	
	}
}
