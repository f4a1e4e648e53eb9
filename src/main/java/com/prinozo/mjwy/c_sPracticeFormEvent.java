/*
 * Routes clicks on the practice form by sender id: 104 and 105 select modes 1 and 2, 100 begins,
 * 101 ends, 102 adds an hour and 103 subtracts one. Any other id returns false, meaning the click
 * was not handled here.
 */
package com.prinozo.mjwy;

class c_sPracticeFormEvent extends c_sLv2FormEvent
{
	public final c_sPracticeFormEvent m_sPracticeFormEvent_new()
	{
		super.m_sLv2FormEvent_new();
		return this;
	}
	@Override
	public final boolean p_OnFormClick(c_sObject t_sender,int t_x,int t_y,int t_button)
	{
		c_sPracticeForm t_realForm=(bb_std_lang.as(c_sPracticeForm.class,this.m_form));
		int t_id=t_sender.m_id;
		if(t_id==104){
			t_realForm.p_OnRdModeClick(1);
		}else{
			if(t_id==105){
				t_realForm.p_OnRdModeClick(2);
			}else{
				if(t_id==100){
					t_realForm.p_OnBeginClick();
				}else{
					if(t_id==101){
						t_realForm.p_OnEndClick();
					}else{
						if(t_id==102){
							t_realForm.p_OnAddClick();
						}else{
							if(t_id==103){
								t_realForm.p_OnSubClick();
							}else{
								return false;
							}
						}
					}
				}
			}
		}
		return true;
	}
}
