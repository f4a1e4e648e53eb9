/*
 * Plain data holder of integer configuration fields, all defaulting to zero.
 */
package com.prinozo.mjwy;

class c_sZBGCfg
{
	int m_Id=0;
	int m_CoverId=0;
	int m_DependInstance=0;
	int m_CubeKey=0;
	int m_ChainCubeKey=0;
	int m_Flag=0;
	public final c_sZBGCfg m_sZBGCfg_new(){
		return this;
	}
}
