package com.prinozo.mjwy;

/**
 * Guide with no visible steps. Init clears it through p_Clear3(false), and RunStep only records
 * the step number.
 */
class c_sGdHeroLevel extends c_sGuideBase{
	public final c_sGdHeroLevel m_sGdHeroLevel_new(){
		super.m_sGuideBase_new();
		this.m_name="HeroLevel";
		return this;
	}
	public final int p_OnDiscard(){
		return 0;
	}
	public final boolean p_OnInit2(c_sObject p_rel){
		this.p_Clear3(false);
		return true;
	}
	public final int p_RunStep(int p_step,c_sObject p_rel){
		// Step 0 only clears the guide visuals and keeps the current step number.
		if(p_step==0){
			this.p_ClearViewFocus();
			this.p_ClearCtrlRange();
			this.p_ClearArrowTip();
			this.p_ClearTalk();
		}else{
			this.m_stepNum=p_step;
		}
		return 0;
	}
}
