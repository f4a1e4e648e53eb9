/*
 * Handles clicks on the stage entry form. Button 100 opens an army group selection form aimed at
 * the form's stage id and difficulty with action 120. Button 101 passes the number after the first
 * underscore in the clicked object's name to the reward handler. Button 102 hides the tip group
 * and the clicked object. Only button 100 returns true.
 */
package com.prinozo.mjwy;

class c_sEnterStageEvent extends c_sLv2FormEvent{
	String[] m_textinfo;

	public c_sEnterStageEvent(){
		super();
		this.m_textinfo=bb_std_lang.emptyStringArray;
	}

	public final c_sEnterStageEvent m_sEnterStageEvent_new(){
		super.m_sLv2FormEvent_new();
		return this;
	}


	@Override
	public final boolean p_OnFormClick(c_sObject t_obj,int t_x,int t_y,int t_key){
		boolean t_retVal=false;
		c_sEnterStageForm t_form2=bb_std_lang.as(c_sEnterStageForm.class,this.m_form);
		if(t_obj.m_id==100){
			c_sArmyGroupForm t_armyGruopForm=new c_sArmyGroupForm().m_sArmyGroupForm_new();
			t_armyGruopForm.m_showAllTab=false;
			t_armyGruopForm.m_targetAct=120;
			t_armyGruopForm.m_targetX=t_form2.m_stageId;
			t_armyGruopForm.m_targetY=t_form2.m_difficulty;
			t_armyGruopForm.p_Init22(t_form2.m_formView,bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_resMgr.m_cardRes,GameGlobals.g_langmgr.p_Get3("UI","InfoBuilding","WallSelArmy",false),1.0f,2,"lv2_bg_0001.png",3480608,false);
			t_form2.m_armyForm=t_armyGruopForm;
			t_form2.m_fightAct=120;
			t_retVal=true;
		}else{
			if(t_obj.m_id==101){
				this.m_textinfo=bb_std_lang.split(t_obj.m_name,"_");
				// A name like "reward_2" passes 2; a name without an underscore makes the array
				// index fail, and a part that isn't a number makes parseInt throw.
				t_form2.p_OnClickRewardButton(t_obj,Integer.parseInt(this.m_textinfo[1].trim()));
			}else{
				if(t_obj.m_id==102){
					t_form2.m_tipGroup.p_Hidden();
					t_obj.p_Hidden();
				}
			}
		}
		return t_retVal;
	}

}
