/*
 * Loads the world-map scene in a fixed order: it registers the picture index, adds the "world"
 * frame set, then builds the nodes from worldMap.json.
 */
package com.prinozo.mjwy;

class c_sLv2WorldMapFormByCocosScene extends c_SceneReader
{
    public final c_sLv2WorldMapFormByCocosScene m_sLv2WorldMapFormByCocosScene_new(){
        super.m_SceneReader_new();
        return this;
    }
    @Override
    public final int p_InitSceneFile(){
        p_InitPicName("worldMap_index.json");
        m_sceneRes.p_AddFrameSet("world",19232,1,true);
        p_createNodeWithSceneFile("worldMap.json");
        return 0;
    }
}
