/*
 * Scene reader for the activities screen: loads the picture index, registers frame sets 19230 and
 * 19231, which the row form also uses, then builds nodes from activities.json.
 */
package com.prinozo.mjwy;

class c_sActivitiesFormByCocosScene extends c_SceneReader {
    public final c_sActivitiesFormByCocosScene m_sActivitiesFormByCocosScene_new() {
        super.m_SceneReader_new();
        return this;
    }

    @Override
    public final int p_InitSceneFile() {
        p_InitPicName("activities_index.json");
        m_sceneRes.p_AddFrameSet("activities", 19230, 1, true);
        m_sceneRes.p_AddFrameSet("activities_sprite", 19231, 1, true);
        p_createNodeWithSceneFile("activities.json");
        return 0;
    }
}
