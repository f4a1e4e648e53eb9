/*
 * Builds a button with a highlight image over its normal sprite that fades its alpha between two
 * bounds. p_CreateFlashButton creates the base button, adds the highlight frame as a hidden child,
 * keeps the text image on top and starts the first fade. Each p_Flash call fades toward the other
 * bound, because it toggles m_flashFlag.
 */
package com.prinozo.mjwy;

class c_sFlashButton extends c_sButton{
	c_sObject m_flashImage=null;// c_sObject
	c_sBtnEvent m_btnEvent=(new c_sBtnEvent().m_sBtnEvent_new());// c_sBtnEvent
	int m_MaxScale=0;// int
	int m_MinScale=0;// int
	int m_flashTime=0;// int
	int m_flashFlag=0;// int
	public final c_sFlashButton m_sFlashButton_new(){
		super.m_sButton_new();
		return this;
	}
	public final int p_CreateFlashButton(c_sLayer t_layer,String t_name,int t_x,int t_y,c_sSpriteResource t_r_res,int t_btnsprite,int t_norframe,int t_selframe,int t_lightframe,c_Font t_font,String t_text,int t_space,float t_maxscale,int t_minscale,int t_flashtime,c_Sound t_sound){
		p_CreateButton2(t_layer,t_name,t_x,t_y,t_r_res,t_btnsprite,t_norframe,t_selframe,t_font,t_text,t_space,t_sound);
		m_flashImage=(new c_sImage().m_sImage_new3(this,t_r_res,t_btnsprite,t_lightframe));
		m_flashImage.p_SetXY(0,0);
		m_flashImage.p_SetReferencePoint(1);
		m_flashImage.p_Hidden();
		// Touches on the highlight go to m_btnEvent, which gets its back-reference to this button
		// a few lines below.
		m_flashImage.p_AddCallback(m_btnEvent);
		if(m_textImage!=null){
			m_textImage.p_ToLast();
		}
		m_btnEvent.m_btn=this;
		// The float maximum is truncated when it is stored, but the first p_Flash call receives
		// the untruncated value.
		m_MaxScale=(int)t_maxscale;
		m_MinScale=t_minscale;
		m_flashTime=t_flashtime;
		p_Flash(t_maxscale,(float)t_minscale,t_flashtime);
		// The button registers itself in its parent's object list.
		m_parent.m_objectList.p_AddLast7(this);
		return 0;
	}
	@Override
	public final int p_Discard(){
		super.p_Discard();
		if(m_flashImage!=null){
			m_flashImage.p_Discard();
		}
		if(m_btnEvent!=null){
			m_btnEvent=null;
		}
		return 0;
	}
	public final int p_Flash(float t_maxscale,float t_minscale,int t_flashtime){
		m_flashImage.p_Show();
		// The flag starts at 0, so the first call fades to the minimum and sets the flag to 1. The
		// next call fades to the maximum.
		if(m_flashFlag==1){
			m_flashImage.p_TransAlpha2(t_maxscale,t_flashtime);
			m_flashFlag=0;
		}else{
			m_flashImage.p_TransAlpha2(t_minscale,t_flashtime);
			m_flashFlag=1;
		}
		return 0;
	}
}
