/*
 * Holds one mail's header, text, timing and resource fields, plus a reward list that SetReward
 * parses from the attachment string.
 */
package com.prinozo.mjwy;

class c_sEmail
{
	c_List13 m_RewardList=new c_List13().m_List_new();
	int m_mailState=0;
	int m_result=0;
	int m_id=0;
	int m_mailKind=0;
	int m_receiveTime_Int=0;
	int m_addresserId=0;
	String m_addresser="";
	String m_title="";
	int m_armyId=-1;
	int m_leftSec=-1;
	int m_lastTime=0;
	int m_receiveTick=0;
	String m_receiveTime="";
	int m_isInMemory=0;
	String m_content="";
	String m_message="";
	String m_halfText="";
	int m_textHeight=0;
	int[] m_resourceVal=new int[5];
	String m_attachment="";
	int m_battleId=0;
	public final c_sEmail m_sEmail_new(){
		m_result=-1;
		return this;
	}
	public final int p_Discard(){
		c_Enumerator12 _eu=m_RewardList.p_ObjectEnumerator();
		while(_eu.p_HasNext()){
			c_sEmailReward _er=_eu.p_NextObject();
			m_RewardList.p_Remove14(_er);
		}
		m_RewardList=null;
		return 0;
	}
	/**
	 * Subtracts whole elapsed seconds since m_receiveTick from m_leftSec, with -1 meaning the
	 * current tick count. For example, a leftSec of 60 with 2500 ms elapsed gives 58. The result
	 * can go negative.
	 */
	public final int p_RealLeftSec(int _passTick){
		int _tick=_passTick;
		if(_tick==-1){
			_tick=NativeTime.GetTickCount();
		}
		int _realLeft=m_leftSec-(_tick-m_receiveTick)/1000;
		return _realLeft;
	}
	public final int p_SetReward(){
		// Existing rewards are removed first, so repeated calls do not pile up duplicates.
		if(m_RewardList.p_Count()>0){
			c_Enumerator12 _rewardEu=m_RewardList.p_ObjectEnumerator();
			while(_rewardEu.p_HasNext()){
				c_sEmailReward _email=_rewardEu.p_NextObject();
				m_RewardList.p_Remove14(_email);
			}
		}
		// The attachment is a comma-separated list of type:id:num pieces, so "a:b:3" makes one
		// reward with num 3. Empty pieces, such as one left by a trailing comma, are skipped.
		String[] _rewardArr=bb_std_lang.split(m_attachment,",");
		for(int _i=0;_i<=bb_std_lang.length(_rewardArr)-1;_i=_i+1){
			if(_rewardArr[_i].length()!=0){
				String[] _rewardArr2=bb_std_lang.split(_rewardArr[_i],":");
				c_sEmailReward _reward=new c_sEmailReward().m_sEmailReward_new();
				_reward.m_type=_rewardArr2[0];
				_reward.m_id=_rewardArr2[1];
				_reward.m_num=Integer.parseInt(_rewardArr2[2].trim());
				m_RewardList.p_AddLast13(_reward);
			}
		}
		return 0;
	}
}
