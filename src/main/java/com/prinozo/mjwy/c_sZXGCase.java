/*
 * Builds one buy slot on a layer: a buy button, a hidden disabled twin at the same spot, a
 * free-times label and a cost icon, background and value. p_Refresh decides which of these widgets
 * show from m_CurrentFreeTimes and the config's m_CP. It also renames the buy button so that
 * c_sZXGFormEvent can read the purchase details from it. Callers change m_CurrentFreeTimes and
 * then call p_Refresh; p_Discard releases every widget.
 */
package com.prinozo.mjwy;

class c_sZXGCase
{
	c_sTextfield m_lbFree=null;
	c_sButton m_btBuy=null;
	c_sButton m_btBuyDisable=null;
	c_sImage m_cpIcon=null;
	c_sImage m_cpValBg=null;
	c_sTextfield m_cpVal=null;
	int m_Id=0;
	c_sZXGCfg m_cfg=null;
	String m__text="";
	/**
	 * Starts at zero, so the refresh in the constructor shows the paid or disabled state until a
	 * caller sets this field.
	 */
	int m_CurrentFreeTimes=0;
	public final c_sZXGCase m_sZXGCase_new(int id,c_sZXGCfg cfg,c_sLayer layer,c_sCallback cb,int x,int y){
		m_Id=id;
		m_cfg=cfg;
		if(m_cfg.m_IsBatch){
			m__text=GameGlobals.g_langmgr.p_Get3("UI","Zhaoxiange","btBuy10",false);
		}else{
			m__text=GameGlobals.g_langmgr.p_Get3("UI","Zhaoxiange","btBuy",false);
		}
		m_btBuy=GameGlobals.g_game.p_NewButton2(layer,"btBuy",x,y,GameGlobals.g_game.m_gameScene.m_baseResource,400,0,1,GameGlobals.g_game.m_fontBtn,m__text,0,null);
		// Id 101 is how c_sZXGFormEvent recognizes a buy click.
		m_btBuy.p_SetID(101);
		m_btBuy.p_AddCallback(cb);
		m_btBuyDisable=bb_display.g_Display.p_NewButton2(layer,"btBuy_Disable",x,y,GameGlobals.g_game.m_gameScene.m_baseResource,400,2,2,GameGlobals.g_game.m_fontBtn,GameGlobals.g_langmgr.p_Get3("UI","Zhaoxiange","btBuy",false),0,null);		
		m_btBuyDisable.p_Hidden();
		m_lbFree=bb_display.g_Display.p_NewTextfield(layer,x,y-40,GameGlobals.g_game.m_fontS,bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI","Zhaoxiange","lbFreeTimes",false),"{VAL}","--"),-1,-1,36);
		m_cpIcon=bb_display.g_Display.p_NewImageFromSprite(layer,x-68,y-42,bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_iconRes,220,5);
		m_cpIcon.p_SetScaleXY(0.8F,0.8F);
		m_cpValBg=bb_display.g_Display.p_NewImageFromSprite(layer,x+12,y-42,GameGlobals.g_game.m_gameScene.m_baseResource,417,1);
		m_cpVal=bb_display.g_Display.p_NewTextfield(layer,x+12,y-40,GameGlobals.g_game.m_fontS,"---",-1,-1,36);
		p_Refresh();
		return this;
	}
	public final c_sZXGCase m_sZXGCase_new2(){
		return this;
	}
	public final int p_Discard(){
		if(m_lbFree!=null){
			m_lbFree.p_Discard();
		}
		if(m_btBuy!=null){
			m_btBuy.p_Discard();
		}
		if(m_btBuyDisable!=null){
			m_btBuyDisable.p_Discard();
		}
		if(m_cpIcon!=null){
			m_cpIcon.p_Discard();
		}
		if(m_cpValBg!=null){
			m_cpValBg.p_Discard();
		}
		if(m_cpVal!=null){
			m_cpVal.p_Discard();
		}
		return 0;
	}
	public final int p_Refresh(){
		// With no free uses and no cost the slot cannot be bought, so only the disabled button is
		// visible.
		if(m_CurrentFreeTimes==0 && m_cfg.m_CP==0){
			m_btBuyDisable.p_Show();
			m_btBuy.p_Hidden();
		}else{
			int freetimes=0;
			int cp=m_cfg.m_CP;
			// A free use takes priority, so the name carries free=1 and cost 0. For example, id 3
			// with 2 free times and CP 50 gives btBuy_3_1_0, and with no free times it gives
			// btBuy_3_0_50.
			if(m_CurrentFreeTimes!=0){
				freetimes=1;
				cp=0;
			}
			m_btBuy.p_Show();
			m_btBuy.p_SetName("btBuy_"+String.valueOf(m_Id)+"_"+String.valueOf(freetimes)+"_"+String.valueOf(cp));
			m_btBuyDisable.p_Hidden();
		}
		if(m_CurrentFreeTimes!=0){
			m_lbFree.p_SetValue(bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI","Zhaoxiange","lbFreeTimes",false),"{VAL}",String.valueOf(m_CurrentFreeTimes)));
			m_lbFree.p_Show();
			m_cpIcon.p_Hidden();
			m_cpValBg.p_Hidden();
			m_cpVal.p_Hidden();
		}else {
			// Without free uses, a nonzero cost shows the CP widgets. Otherwise the label shows
			// the zero count wrapped in the <C3> and <CE> tags.
			if(m_cfg.m_CP!=0){
				m_lbFree.p_Hidden();
				m_cpIcon.p_Show();
				m_cpValBg.p_Show();
				m_cpVal.p_Show();
				m_cpVal.p_SetValue(String.valueOf(m_cfg.m_CP));
			}else{
				m_lbFree.p_SetValue(bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI","Zhaoxiange","lbFreeTimes",false),"{VAL}","<C3>"+String.valueOf(m_CurrentFreeTimes)+"<CE>"));
				m_lbFree.p_Show();
				m_cpIcon.p_Hidden();
				m_cpValBg.p_Hidden();
				m_cpVal.p_Hidden();
			}
		}
		return 0;
	}
}
