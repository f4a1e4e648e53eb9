/*
 * Loads the task panel's layout: sets the picture index, adds a frame set to the scene resource,
 * then builds nodes from the scene file.
 */
package com.prinozo.mjwy;

class c_MainTaskFormByCocosScene extends c_SceneReader{
	public final c_MainTaskFormByCocosScene m_MainTaskFormByCocosScene_new(){
		super.m_SceneReader_new();
		return this;
	}
	@Override
	public final int p_InitSceneFile(){
		p_InitPicName("maintask_index.json");
		this.m_sceneRes.p_AddFrameSet("maintask",730,1,true);
		p_createNodeWithSceneFile("maintask.json");
		return 0;
	}
}
