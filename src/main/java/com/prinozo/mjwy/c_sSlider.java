/*
 * Draggable slider built as a group holding a knob image and an optional pressed image; it is
 * horizontal when flags is 0 and vertical when it is 1. The value maps linearly onto a knob offset
 * in 0..m_sliderLength. A press on the knob takes scene focus, a drag moves the knob and updates
 * the value, and the release drops focus, with each event forwarded to m_callback.
 */
package com.prinozo.mjwy;

class c_sSlider extends c_sGroup
{
	float m_minValue = 0.0F;
	float m_maxValue = 0.0F;
	int m_sliderLength = 0;
	c_sImage m_pressImg = null;
	c_sImage m_normalImg = null;
	float m_currentVal = 0.0F;
	c_sImage m_boundImg = null;
	int m_offX = 0;
	int m_offY = 0;
	public final c_sSlider m_sSlider_new(){
		super.m_sGroup_new();
		return this;
	}
	/**
	 * t_x and t_y give the track centre; the group is placed at the track start so knob offsets
	 * run 0..length. Min 0, max 100, current 25 and length 200 give offset 50, and equal min and
	 * max give 0.
	 */
	public final int p_CreateSlider(c_sLayer t_layer,String t_name,int t_x,int t_y,int t_length,float t_min,float t_max,float t_currentVal,c_sSpriteResource t_res,int t_imgSet,int t_normalImg,int t_pressImg,int t_flag){
		p_CreateGroup(t_layer);
		this.m_type=12;
		this.m_flags=t_flag;
		this.m_minValue=t_min;
		this.m_maxValue=t_max;
		this.m_currentVal=t_currentVal;
		this.m_sliderLength=t_length;
		int t_extendLength=0;
		if(this.m_maxValue==this.m_minValue){
			t_extendLength=0;
		}else{
			t_extendLength=(int)((this.m_currentVal-this.m_minValue)*1.0F/(this.m_maxValue-this.m_minValue)*(float)(this.m_sliderLength));
		}
		m_offX=0;
		m_offY=0;
		if(this.m_flags==0){
			m_offX=t_extendLength;
			p_SetXY(t_x-this.m_sliderLength/2,t_y);
		}else{
			m_offY=t_extendLength;
			p_SetXY(t_x,t_y-this.m_sliderLength/2);
		}
		// -1 means no image; the pressed image stays hidden until focus.
		if(t_normalImg!=-1){
			m_normalImg=bb_display.g_Display.p_NewImageFromSprite(this,m_offX,m_offY,t_res,t_imgSet,t_normalImg);
			m_normalImg.p_EnableTouch();
		}
		if(t_pressImg!=-1){
			m_pressImg=bb_display.g_Display.p_NewImageFromSprite(this,m_offX,m_offY,t_res,t_imgSet,t_pressImg);
			m_pressImg.p_EnableTouch();
			m_pressImg.p_Hidden();
		}
		// m_boundImg is the image that is hit-tested and moved; it switches between the normal and
		// pressed images on focus changes.
		m_boundImg=m_normalImg;
		p_SetName(t_name);
		return 0;
	}
	public final float p_GetCurrent(){
		return m_currentVal;
	}
	@Override
	public final boolean p_IsFocus(){
		return m_scene.m_focusObject==(this);
	}
	@Override
	public final boolean p_OnClick2(int t_x,int t_y,int t_buttonFlag){
		if(!p_IsFocus()){
			return false;
		}
		if(m_boundImg!=null && m_boundImg.p_HitTest(t_x,t_y)){
			if(m_callback!=null){
				m_callback.p_OnClick(this,t_x,t_y,t_buttonFlag);
			}
		}
		m_scene.p_RemoveFocus3(this);
		return true;
	}
	@Override
	public final boolean p_OnDrag2(int t_x,int t_y,int t_offsetX,int t_offsetY,int t_buttonFlag){
		float t_val=0.0F;
		if(p_IsFocus()){
			int t_localXOffset=p_ConvertScreenXToLocalX(t_offsetX);
			int t_localYOffset=p_ConvertScreenYToLocalY(t_offsetY);
			if(m_flags==0){
				if(t_localXOffset<0){
					t_localXOffset=0;
				}else{
					if(t_localXOffset>m_sliderLength){
						t_localXOffset=m_sliderLength;
					}
				}
				m_boundImg.p_SetX(t_localXOffset);
				t_val=(float)(t_localXOffset)*1.0F/(float)(m_sliderLength)*(m_maxValue-m_minValue)+m_minValue;
			}else{
				if(m_flags==1){
					if(t_localYOffset<0){
						t_localYOffset=0;
					}else{
						if(t_localYOffset>m_sliderLength){
							t_localYOffset=m_sliderLength;
						}
					}
					m_boundImg.p_SetY(t_localYOffset);
					t_val=(float)(t_localYOffset)*1.0F/(float)(m_sliderLength)*(m_maxValue-m_minValue)+m_minValue;
				}
			}
			m_currentVal=t_val;
		}
		if(m_callback!=null){
			m_callback.p_OnDrag(this,t_x,t_y,t_offsetX,t_offsetY,t_buttonFlag);
		}
		return false;
	}
	@Override
	public final int p_OnFocus2(){
		// The pressed image is moved to the knob's x and swapped in; with no pressed image, the
		// knob is tinted grey for the 100 tween duration.
		if(m_pressImg!=null){
			m_pressImg.p_SetX(m_normalImg.m_x);
			m_pressImg.p_Show();
			m_normalImg.p_Hidden();
			m_boundImg=m_pressImg;
		}else{
			m_normalImg.p_TransColor(c_Tween.m_Linear,new c_Color().m_Color_new2(170.0F,170.0F,170.0F),100);
		}
		if(m_callback!=null){
			m_callback.p_OnFocus(this);
		}
		return 0;
	}
	@Override
	public final int p_OnLostFocus2(){
		// The normal image takes the pressed image's position so the knob stays where it was
		// dragged.
		if(m_pressImg!=null){
			m_pressImg.p_Hidden();
			m_normalImg.p_SetXY(m_pressImg.m_x,m_pressImg.m_y);
			m_normalImg.p_Show();
			m_boundImg=m_normalImg;
		}else{
			m_normalImg.p_TransColor(c_Tween.m_Linear,new c_Color().m_Color_new2(255.0F,255.0F,255.0F),100);
		}
		if(m_callback!=null){
			m_callback.p_OnLostFocus(this);
		}
		return 0;
	}
	@Override
	public final boolean p_OnPress2(int t_x,int t_y,int t_buttonFlag){
		if(m_boundImg==null){
			return false;
		}
		if(m_boundImg.p_HitTest(t_x,t_y) && m_scene.m_focusObject!=(this)){
			m_scene.p_SetFocus2(this);
			if(m_callback!=null){
				m_callback.p_OnPress(this,t_x,t_y,t_buttonFlag);
			}
			return true;
		}else{
			if(p_IsFocus()){
				return true;
			}
		}
		return false;
	}
	/**
	 * A value outside min..max leaves the knob in place but is still stored; the return is always
	 * 0.0.
	 */
	public final float p_SetCurrent(float t_val){
		if(t_val>=this.m_minValue && t_val<=m_maxValue){
			if(this.m_flags==0){
				int t_offX=0;
				if(m_maxValue!=m_minValue){
					t_offX=(int)((t_val-m_minValue)*1.0F/(m_maxValue-m_minValue)*(float)(this.m_sliderLength));
				}
				if(m_pressImg!=null){
					m_pressImg.p_SetX(t_offX);
				}
				m_normalImg.p_SetX(t_offX);
			}else{
				if(this.m_flags==1){
					int t_offY=0;
					if(m_maxValue!=m_minValue){
						t_offY=(int)((t_val-m_minValue)*1.0F/(m_maxValue-m_minValue)*(float)(this.m_sliderLength));
					}
					if(m_pressImg!=null){
						m_pressImg.p_SetY(t_offY);
					}
					m_normalImg.p_SetY(t_offY);
				}
			}
		}
		m_currentVal=t_val;
		return 0.0F;
	}
}
