/*
 * Tracks one daily task's progress against its configuration, which p_Init9 looks up by id in
 * m_DailyTaskCfgMap. p_OnDependAction adds to m_CompleteVal only when the action name matches the
 * config's m_DependAction exactly; an empty one never counts. p_Check latches m_finishFlag once
 * progress reaches m_DependNum.
 */
package com.prinozo.mjwy;

class c_sDailyTask extends c_sTask{
	int m_Uuid=0;
	int m_RewardFlag=0;
	c_sDailyTaskCfg m_Cfg=null;
	public final c_sDailyTask m_sDailyTask_new(){
		super.m_sTask_new();
		return this;
	}
	@Override
	public final int p_TypeId(){
		return m_Cfg.m_Type;
	}
	@Override
	public final boolean p_Check(){
		if(m_finishFlag){
			return p_OnCheck();
		}
		// Once set, the finish flag stays set even if m_CompleteVal later drops.
		if(m_CompleteVal>=m_Cfg.m_DependNum){
			m_finishFlag=true;
			return p_OnCheck();
		}
		return false;
	}
	public final boolean p_OnCheck(){
		return m_finishFlag;
	}
	// rewarded tasks sort after the rest, completed ones before
	@Override
	public final int p_OrderVal(boolean t_checkDone){
		// For uuid 5, the sort value is 1005 if rewarded, -995 if done but not rewarded (when
		// t_checkDone is true), and 5 otherwise. Calling p_Check here may latch m_finishFlag as a
		// side effect.
		int t_val=m_Uuid;
		if(m_RewardFlag!=0){
			t_val=t_val+1000;
		}else{
			if(t_checkDone){
				if(p_Check()){
					t_val=t_val-1000;
				}
			}
		}
		return t_val;
	}
	@Override
	public final int p_TotalNum(){
		return m_Cfg.m_DependNum;
	}
	public final int p_Init9(int t_uuid,int t_id,int t_completeval,int t_rewardFlag){
		m_Uuid=t_uuid;
		m_Id=t_id;
		m_CompleteVal=t_completeval;
		m_RewardFlag=t_rewardFlag;
		m_Cfg=GameGlobals.g_gameconfig.m_DailyTaskCfgMap.p_Get2(m_Id);
		return 0;
	}
	String m__text="";
	@Override
	public final String p_Effect(int t_ind){
		// Joins the non-zero rewards with commas; food is scaled by city level. With Soul 10, Wood
		// 7, Food 3 and level 4, the result is "Property:Soul:10,Item:7:1,Property:Food:12".
		m__text="";
		int t_level=GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CityLevel");
		if(m_Cfg.m_Soul!=0){
			m__text="Property:Soul:"+String.valueOf(m_Cfg.m_Soul);
		}
		if(m_Cfg.m_Wood!=0){
			if(m__text.length()!=0){
				m__text=m__text+",";
			}
			m__text=m__text+"Item:"+String.valueOf(m_Cfg.m_Wood)+":1";
		}
		if(m_Cfg.m_Food!=0){
			if(m__text.length()!=0){
				m__text=m__text+",";
			}
			m__text=m__text+"Property:Food:"+String.valueOf(m_Cfg.m_Food*t_level);
		}
		return m__text;
	}
	@Override
	public final String p_Name(){
		return GameGlobals.g_langmgr.p_Get3("DailyTask",String.valueOf(m_Cfg.m_Id),"Name",false);
	}
	@Override
	public final String p_Des(){
		return GameGlobals.g_langmgr.p_Get3("DailyTask",String.valueOf(m_Cfg.m_Id),"Description",false);
	}
	@Override
	public final int p_OnDependAction(String t_actionName,int t_val){
		if(m_Cfg.m_DependAction.length()!=0){
			if(t_actionName.compareTo(m_Cfg.m_DependAction)==0){
				m_CompleteVal=m_CompleteVal+t_val;
			}
		}
		return 0;
	}
}
