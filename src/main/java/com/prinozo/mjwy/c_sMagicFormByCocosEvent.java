/*
 * Dispatches clicks on the magic form by the clicked object's id: 100 opens a rule dialog, 60 goes
 * back, 102 sends a compound request, and 10010 to 10013 show a focused magic entry. Each case
 * calls into m_magicform, which must be set before any click arrives.
 */
package com.prinozo.mjwy;

class c_sMagicFormByCocosEvent extends c_sLv2FormEvent{
	c_sMagicFormByCocos m_magicform=null;
	String[] m__text=bb_std_lang.emptyStringArray;
	public final c_sMagicFormByCocosEvent m_sMagicFormByCocosEvent_new(){
		super.m_sLv2FormEvent_new();
		return this;
	}
	@Override
	public final boolean p_OnFormClick(c_sObject obj,int x,int y,int button){
		boolean clicked=false;
		if (obj.m_id==100){
			//规则
			c_sRuleForm fprule=new c_sRuleForm().m_sRuleForm_new(0,0);
			fprule.m_introText=GameGlobals.g_langmgr.p_Get3("UI", "Magic", "lbRuleText", false);
			fprule.p_Init22(this.m_magicform.m_magicLayer, bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_resMgr.m_cardRes, GameGlobals.g_langmgr.p_Get3("UI", "Magic", "btRule", false), 0.5f, 10, "", 0, false);
			clicked=true;
		}else if (obj.m_id==60){
			//返回
			this.m_magicform.p_OnClickFocusBack();
			clicked=true;
		}else if (obj.m_id==102){
			//合成
			this.m__text = bb_std_lang.split(obj.m_name,"_");
			GameGlobals.g_WriteLog("obj.name"+this.m__text[ 1]);
			int newid=Integer.parseInt(this.m__text[ 1].trim());
			this.m_magicform.p_SetWaitingState2(true);	    			    	
			if (newid>5){
				GameGlobals.g_gamenet.p_SendCompoundWeaponStuff(newid,this.m_magicform );
			}else{
				GameGlobals.g_gamenet.p_SendCompoundWeapon(newid,this.m_magicform );
			}	    			
		}else if (obj.m_id>=10010 &&obj.m_id<=10013 ){
			this.m_magicform.p_ShowFocusMagic(obj.m_id, 150);
		}
		// Compound and focus clicks leave clicked false, so only the rule and back cases report a
		// handled click.
		return clicked;
	}
}
