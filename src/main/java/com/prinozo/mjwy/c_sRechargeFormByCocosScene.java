/*
 * Loads the recharge scene: it sets the picture index, registers four frame sets on the scene
 * resource, and then builds the nodes from the scene file once the frame sets are in place.
 */
package com.prinozo.mjwy;

class c_sRechargeFormByCocosScene extends c_SceneReader{
	
	//Method
	public final c_sRechargeFormByCocosScene m_sRechargeFormByCocosScene_new(){
		super.m_SceneReader_new();
		return this;
	}
	@Override
	public final int p_InitSceneFile(){
		this.p_InitPicName("recharge_index.json");
		this.m_sceneRes.p_AddFrameSet("recharge",19215,1,true);
		this.m_sceneRes.p_AddFrameSet("recharge_btn",19216,1,true);
		this.m_sceneRes.p_AddFrameSet("recharge_sprite",19217,1,true);
		this.m_sceneRes.p_AddFrameSet("vip_icon",19218,1,true);
		this.p_createNodeWithSceneFile("recharge.json");
		return 0;
	}
}
