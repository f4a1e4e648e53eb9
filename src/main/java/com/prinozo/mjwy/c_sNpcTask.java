/*
 * Base for NPC tasks. p_InitBaseInfo stores the id and config, then runs the p_OnInit hook.
 * p_OnDependAction counts matching actions, and when the required number is reached it calls
 * p_ReadyCheck, which has the map scene re-check its guides. p_Check decides completion from the
 * finish flag, the action count or a parsed Depend condition, and always ends with the overridable
 * p_OnCheck. Subclasses override p_CreateGuide, p_CurrentStep, p_OnInit and p_OnCheck.
 */
package com.prinozo.mjwy;

class c_sNpcTask extends c_sTaskBase{
	c_sNpcTaskCfg m_cfg=null;
	int m_DependActionCnt=0;
	public final c_sNpcTask m_sNpcTask_new(){
		super.m_sTaskBase_new();
		return this;
	}
	// Finished once the depend action count is reached or the depend condition holds
	public final boolean p_Check(){
		boolean t_finished=false;
		// Once the finish flag is set, nothing here clears it, so later calls skip re-evaluation.
		if(m_finishFlag){
			t_finished=p_OnCheck();
		}else{
			// A DependNum of 0 turns off the action-count rule.
			if(m_cfg.m_DependNum!=0 && m_DependActionCnt>=m_cfg.m_DependNum){
				m_finishFlag=true;
				t_finished=p_OnCheck();
			}else{
				if(m_cfg.m_Depend.length()!=0 && m_cfg.m_Depend.toUpperCase().compareTo("NULL")!=0){
					c_sConditionList t_conditionList=(new c_sConditionList()).m_sConditionList_new();
					// The condition list serves only this parse and is discarded right after.
					m_finishFlag=GameGlobals.g_gamecity.m_conditionParser.p_Parse2(t_conditionList,m_cfg.m_Depend,0);
					t_conditionList.p_Discard();
					t_finished=p_OnCheck();
				}else{
					m_finishFlag=false;
					t_finished=p_OnCheck();
				}
			}
		}
		return t_finished;
	}
	public c_sGuideBase p_CreateGuide(){
		return null;
	}
	public int p_CurrentStep(){
		int t_step=GameGlobals.g_gamecity.m_GameProperty.p_GuideTaskStep();
		// A nonzero guide step is added to the action count, so guide step 3 with 2 actions gives
		// 5.
		if(t_step!=0){
			t_step=m_DependActionCnt+t_step;
		}else{
			if(m_cfg.m_DependNum!=0){
				t_step=m_DependActionCnt;
			}else{
				t_step=(m_finishFlag?1:0);
			}
		}
		return t_step;
	}
	@Override public final int p_Discard(){
		m_cfg=null;
		return 0;
	}
	public final int p_InitBaseInfo(int t_Id,c_sNpcTaskCfg t_cfg){
		this.m_Id=t_Id;
		m_cfg=t_cfg;
		p_OnInit();
		return 0;
	}
	public boolean p_OnCheck(){
		return m_finishFlag;
	}
	public final int p_OnDependAction(String t_action,int t_cnt){
		if(m_cfg.m_DependAction.length()!=0){
			// Action names must match exactly, and an empty DependAction means no action is ever
			// counted.
			if(t_action.compareTo(m_cfg.m_DependAction)==0){
				m_DependActionCnt+=t_cnt;
				if(m_cfg.m_DependNum!=0){
					if(m_DependActionCnt>=m_cfg.m_DependNum){
						p_ReadyCheck();
					}
				}
			}
		}
		return 0;
	}
	public int p_OnInit(){
		return 0;
	}
	public final int p_ReadyCheck(){
		// Only scene ids 6 and 7 are cast to c_sGsMap for the guide check; other scenes skip it.
		if(GameGlobals.g_game.m_gameSceneId==6 || GameGlobals.g_game.m_gameSceneId==7){
			bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).p_CheckGuide();
		}
		return 0;
	}
}
