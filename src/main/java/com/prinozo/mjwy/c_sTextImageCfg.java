package com.prinozo.mjwy;

/**
 * A data-only record for one text-image config entry.
 */
class c_sTextImageCfg extends Object
{
	String m_Id="";//ID
	String m_Str1="";//文字
	int m_FrameId=0;//tex id
	String m_Str2="";//显示文字
	public final c_sTextImageCfg m_sTextImageCfg_new(){
		return this;
	}
}
