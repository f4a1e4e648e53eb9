/*
 * Handles button clicks in message boxes opened from the army group form. The parameters come from
 * m_lparam (an army or player id), m_wparam and m_flag, which the opener resets and fills. Most
 * branches send a request or start a march and close the box. Unknown ids return false.
 */
package com.prinozo.mjwy;

class c_sArmyGroupMsgBoxEvent extends c_sBaseMsgBoxEvent
{
	c_sArmyGroupForm m_lv2form=null;
	int m_lparam=0;
	int m_wparam=0;
	int m_flag=0;
	String[] m_textinfo=bb_std_lang.emptyStringArray;
	public c_sArmyGroupMsgBoxEvent(){
	}
	public final c_sArmyGroupMsgBoxEvent m_sArmyGroupMsgBoxEvent_new(){
		super.m_sBaseMsgBoxEvent_new();
		return this;
	}
	@Override
	public final boolean p_OnFormClick(c_sObject p_button,int p_lx,int p_ly,int p_id){
		if(p_button.m_id==82){
			GameGlobals.g_gamenet.p_SendBuyArmyGroup();
			m_lv2form.p_SetWaitingState2(true);
			m_lv2form.m_scene.p_CloseMessageBox();
			return true;
		}else{
			if(p_button.m_id==84){
				m_textinfo=bb_std_lang.split(p_button.m_name,"_");
				if(m_flag==0){
					// Flag 0 means a plain speed-up of a running march. A nonzero flag instead
					// starts the march with that flag, and the button name's field 1 is passed
					// along.
					GameGlobals.g_gamenet.p_SendSpeedUpMarch(m_lparam);
					m_lv2form.p_SetWaitingState2(true);
				}else{
					m_lv2form.p_RequestToMarch(m_lparam,108,0,m_wparam,m_flag,Integer.parseInt(m_textinfo[1].trim()));
				}
				m_lv2form.m_scene.p_CloseMessageBox();
				return true;
			}else{
				if(p_button.m_id==83){
					GameGlobals.g_gamenet.p_SendDetectArmyGroup(m_lparam);
					m_lv2form.p_SetWaitingState2(true);
					m_lv2form.m_scene.p_CloseMessageBox();
					return true;
				}else{
					if(p_button.m_id==85){
						m_lv2form.m_scene.p_CloseMessageBox();
						m_lv2form.p_RequestToMarch(m_lparam,108,1,m_wparam,0,0);
						return true;
					}else{
						if(p_button.m_id==108){
							// The current box is cast to a march expense box. When its speed-up
							// flag is set, a speed-up prompt is shown using the march time to the
							// form's target, and the current box is not closed.
							c_sMarchExpendBox t_mbx=bb_std_lang.as(c_sMarchExpendBox.class,m_lv2form.m_scene.m__gameMessageBox);
							if(t_mbx.m_speedUpFlag==0){
								m_lv2form.m_scene.p_CloseMessageBox();
								m_lv2form.p_RequestToMarch(m_lparam,108,0,m_wparam,0,0);
							}else{
								c_sArmyGroup t_army=GameGlobals.g_gamecity.p_FindArmyGroupById(m_lparam);
								if(t_army==null){
									bb_std_lang.error("Not Found Army, id="+String.valueOf(m_lparam));
								}
								int t_t=t_army.p_GetMarchTime(m_lv2form.m_targetX,m_lv2form.m_targetY,false,false);
								m_lv2form.p_MarchSpeedMsgBox(m_lparam,t_t,t_mbx.m_speedUpFlag);
							}
							return true;
						}else{
							if(p_button.m_id==107){
								m_lv2form.p_AutoDraftShowModal(m_lparam);
								m_lv2form.m_scene.p_CloseMessageBox();
								return true;
							}else{
								if(p_button.m_id==109){
									c_sArmyGroup t_person=GameGlobals.g_gamecity.p_FindArmyGroupById(m_lparam);
									GameGlobals.g_gamenet.p_SendGoBack(m_lparam);
									m_lv2form.p_SetWaitingState2(true);
									m_lv2form.m_scene.p_CloseMessageBox();
									return true;
								}
							}
						}
					}
				}
			}
		}
		return false;
	}
	/**
	 * Clears all three parameters, so values left over from a previous box cannot leak into the
	 * next one.
	 */
	public final int p_ResetParam(){
		m_lparam=0;
		m_wparam=0;
		m_flag=0;
		return 0;
	}
}
