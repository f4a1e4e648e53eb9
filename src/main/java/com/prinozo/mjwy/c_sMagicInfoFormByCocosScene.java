/*
 * Loads the magic info cocos scene by setting its picture index file and then building nodes from
 * magicInfo.json.
 */
package com.prinozo.mjwy;

class c_sMagicInfoFormByCocosScene extends c_SceneReader{
	public final c_sMagicInfoFormByCocosScene m_sMagicInfoFormByCocosScene_new(){
		super.m_SceneReader_new();
		return this;
	}	
	@Override
	public final int p_InitSceneFile(){
		this.p_InitPicName("magicInfo_index.json");
		this.p_createNodeWithSceneFile("magicInfo.json");
		return 0;
	}
}
