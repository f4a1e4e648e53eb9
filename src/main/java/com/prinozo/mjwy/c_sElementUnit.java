/*
 * Plain data record for one element, which c_sElementMgr.Init31 fills with a sheet index, an id,
 * eight doubled values and an optional hot rectangle.
 */
package com.prinozo.mjwy;

class c_sElementUnit
{
	int m_gx=0;
	int m_tx=0;
	int m_gy=0;
	int m_ty=0;
	int m_tw=0;
	int m_th=0;
	boolean m_haveHotArea=false;
	int m_hotX=0;
	int m_hotY=0;
	int m_hotW=0;
	int m_hotH=0;
	int m_sheetIndex=0;
	int m_eleId=0;
	public final c_sElementUnit m_sElementUnit_new(){
		return this;
	}
	public final int p_Discard(){
		return 0;
	}
}
