package com.prinozo.mjwy;

/**
 * Id and price are strings, used as text rather than numbers.
 */
class c_sReChargeItemCfg{
	
	//Field
	String m_Id="1";//充值金额
	String m_Name="10\u94bb";//用于显示的名字
	int m_CP=10;//获得的宝石
	int m_RType=0;//货币类型：0=RMB
	String m_PicId="1";//图片的ID
	String m_Price="\uffe51";//显示出来的价格
	//Method
	public final c_sReChargeItemCfg m_sReChargeItemCfg_new(){
		return this;
	}
}
