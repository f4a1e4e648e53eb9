/*
 * Loads the magic form's cocos scene: sets the picture index, registers the "magic" and
 * "magicInfo" frame sets, then builds nodes from magic.json.
 */
package com.prinozo.mjwy;

class c_sMagicFormByCocosScene extends c_SceneReader{
	public final c_sMagicFormByCocosScene m_sMagicFormByCocosScene_new(){
		super.m_SceneReader_new();
		return this;
	}
	@Override
	public final int p_InitSceneFile(){
		this.p_InitPicName("magic_index.json");
		this.m_sceneRes.p_AddFrameSet("magic", 19233, 1,true);
		this.m_sceneRes.p_AddFrameSet("magicInfo", 19234, 1,true);
		this.p_createNodeWithSceneFile("magic.json");
		return 0;
	}
}
