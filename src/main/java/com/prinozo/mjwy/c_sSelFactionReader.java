/*
 * Sets up the faction-selection scene: it loads the picture index, registers two frame sets, then
 * builds the nodes from selfaction.json.
 */
package com.prinozo.mjwy;

//Class c_sSelFactionReader Extends c_SceneReader
class c_sSelFactionReader extends c_SceneReader{
	public final c_sSelFactionReader m_sSelFactionReader_new(){
		super.m_SceneReader_new();
		return this;
	}
	@Override
	public final int p_InitSceneFile(){
		this.p_InitPicName("selfaction_index.json"); 
		this.m_sceneRes.p_AddFrameSet("selfaction",124,1,true);
		this.m_sceneRes.p_AddFrameSet("selfaction_btn",125,1,true);
		this.p_createNodeWithSceneFile("selfaction.json");
		return 0;
	}
}
