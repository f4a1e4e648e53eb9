/*
 * Animates a textfield from its shown number toward a new one, and optionally pulses a linked
 * icon. p_SetAniValue stores the target in m_text_set and a step size. p_Update, on each call more
 * than 50 ms after the last step, adds the step to the shown m_valueS. It snaps to the target once
 * the value reaches or passes it, or once 1000 ms have passed. Non-numeric values and p_SetValue
 * go through p_SetTextValue, which shows the value at once, ends any animation and resets the icon
 * scale.
 */
package com.prinozo.mjwy;

class c_sTextEffects extends c_sTextfield
{
	c_sImage m_link_icon=null;//关联的图片
	String m_text_set="";//当前设置值
	boolean m_isani=false;
	int m_start_tick=0;//开始时的tick用于计算1s后一次停止动画
	int m_step_num=0;//每次需要加值
	float m_icon_scale=1.0f;
	int m_icon_change_type=0;
	int m_step_tick=0;//上一次步进计算间隔的tick数
	int m_step_icon_tick=0;
	public final c_sTextEffects m_sTextEffects_new(){
		super.m_sTextfield_new();
		return this;
	}
	@Override public final int p_CreateTextfield(c_sLayer f,int x,int y,c_Font font,String text,int w,int h,int align){
		super.p_CreateTextfield(f,x,y,font,text,w,h,align);
		return 0;
	}
	public final int p_LinkIcon(c_sImage icon){
		m_link_icon=icon;
		return 0;
	}
	public final int p_RunIconAni(){
		// Runs at most once per 250 ms, switching the icon between scale 0.8 and scale 1.2.
		if(m_link_icon!=null && NativeTime.GetTickCount()-m_step_icon_tick>=250){
			m_step_icon_tick=NativeTime.GetTickCount();
			if(m_icon_scale>=1.2f){
				m_icon_scale=0.8f;
				m_link_icon.p_TransScale2(m_icon_scale,m_icon_scale,250);
			}else{
				m_icon_scale=1.2f;
				m_link_icon.p_TransScale2(m_icon_scale,m_icon_scale,250);
			}
		}
		return 0;
	}
	public final int p_SetAniValue(String val){
		if(GameGlobals.g_IsNumString(val)){
			// If the target is already set, the animation and its start time are left alone.
			if(m_text_set.compareTo(val)==0){
			}else{
				m_isani=true;
				m_text_set=val;
				m_start_tick=NativeTime.GetTickCount();
				// The step is 5% of the gap, truncated; for example, 100 to 300 gives 10. Both
				// texts must parse as integers.
				m_step_num=(int)((float)(Integer.parseInt(m_text_set.trim())-Integer.parseInt(m_valueS.trim()))*0.05f);
				// A small gap such as 100 to 110 truncates to 0, so the step is forced to 1 or -1
				// to keep the value moving.
				if(bb_math.g_Abs(m_step_num)<1){
					if(Integer.parseInt(m_text_set.trim())<Integer.parseInt(m_valueS.trim())){
						m_step_num=-1;
					}else{
						m_step_num=1;
					}
				}
			}
		}else{
			p_SetTextValue(val);
		}
		return 0;
	}
	public final int p_SetTextValue(String val){
		super.p_SetValue(val);
		// Clearing the target lets a later p_SetAniValue of the same number start a new animation.
		m_text_set="";
		m_isani=false;
		m_start_tick=0;
		if(m_link_icon!=null){
			m_icon_scale=1.0f;
			m_icon_change_type=0;
			m_link_icon.p_TransScale2(m_icon_scale,m_icon_scale,250);
		}
		return 0;
	}
	@Override public final int p_SetValue(String val){
		p_SetTextValue(val);
		return 0;
	}
	@Override public final int p_Update(){
		if(m_isani){
			if((float)(NativeTime.GetTickCount()-m_step_tick)>50.0f){
				m_step_tick=NativeTime.GetTickCount();
				p_RunIconAni();
				float elapsed=(float)(NativeTime.GetTickCount()-m_start_tick);
				int val_start=Integer.parseInt(m_valueS.trim());
				int val_set=Integer.parseInt(m_text_set.trim());
				// With 100 to 300 in steps of 10, twenty steps of over 50 ms each outrun 1000 ms,
				// so the value snaps to the target.
				if(elapsed<1000.0f){
					int val_cur=val_start+m_step_num;
					// Reaching or overshooting the target in the step's direction shows the exact
					// target and stops the animation.
					if(val_cur==val_set){
						p_SetTextValue(m_text_set);
					}else if(m_step_num>0 && val_cur>val_set){
						p_SetTextValue(m_text_set);
					}else if(m_step_num<0 && val_cur<val_set){
						p_SetTextValue(m_text_set);
					}else{
						super.p_SetValue(String.valueOf(val_cur));
					}
				}else{
					p_SetTextValue(m_text_set);
				}
			}
		}
		return 0;
	}
}
