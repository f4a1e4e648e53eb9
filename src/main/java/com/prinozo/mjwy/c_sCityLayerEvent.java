/*
 * Handles map-layer events and acts only while the game's scene id is 6. Dragging and the start of
 * scaling clear the focused building. The end of a move asks the city map to pop the focused
 * object's menu, and the end of scaling also shows or hides the sky animations. A click on object
 * id 103 shows a fixed message.
 */
package com.prinozo.mjwy;

class c_sCityLayerEvent extends c_sMapLayerEvent
{
	boolean m_popMenuIfMoveEnd;
	
	c_sCityLayerEvent()
	{
		this.m_popMenuIfMoveEnd=false;
	}
	
	public final c_sCityLayerEvent m_sCityLayerEvent_new()
	{
		super.m_sMapLayerEvent_new();
		return this;
	}
		
	@Override
	public final int p_OnClick(c_sObject obj,int x,int y,int button)
	{		
		// Only object id 103 reacts, with a fixed text shown for 2000 through p_ShowMessage; other
		// ids do nothing.
		if(obj.m_id==103){
			GameGlobals.g_game.m_gameScene.p_ShowMessage("暂不能修复，功能开发中", 2000, 0, 100);
		}
		return 0;
	}
	
	@Override
	public final int p_OnMapDrag()
	{
		if(GameGlobals.g_game.m_gameSceneId==6)
		{
			// This handler reads the map through the current scene, while the end handlers cast
			// the inherited m_gamemap to the city map type.
			c_sCityMap cityMap=bb_std_lang.as(c_sGsCity.class, GameGlobals.g_game.m_gameScene).m_gamemap;
			if(cityMap.m_focusBuildObj!=null){
				cityMap.p_SetFocusNone();
			}
		}
		return 0;
	}
	
	@Override
	public final int p_OnMapMoveEnd()
	{
		if(GameGlobals.g_game.m_gameSceneId==6)
		{
			c_sCityMap cityMap=bb_std_lang.as(c_sCityMap.class, this.m_gamemap);
			cityMap.p_FocusObjPopMenu();
		}
		return 0;
	}
	
	@Override
	public final int p_OnMapScaleBegin()
	{
		if(GameGlobals.g_game.m_gameSceneId==6)
		{
			c_sCityMap cityMap=bb_std_lang.as(c_sGsCity.class, GameGlobals.g_game.m_gameScene).m_gamemap;
			if(cityMap.m_focusBuildObj!=null){
				cityMap.p_SetFocusNone();
			}
	
		}
		return 0;
	}
	
	@Override
	public final int p_OnMapScaleEnd()
	{
		if(GameGlobals.g_game.m_gameSceneId==6)
		{
			c_sCityMap cityMap=bb_std_lang.as(c_sCityMap.class, this.m_gamemap);
			if(cityMap.m_focusBuildObj!=null){
				cityMap.p_SetFocusNone();
			}
			
			// Sky animations are hidden at normal scale and shown otherwise
			if(this.m_gamemap.m_viewFlag.m_xScale==1.0f){
				// Only entries whose parent is m_viewSky change; the rest of m_aniList is left as
				// it is.
				c_Enumerator7 bgIter=cityMap.m_aniList.p_ObjectEnumerator();
				while(bgIter.p_HasNext()){
					c_sObject bgObj=bgIter.p_NextObject();
					if(bgObj.m_parent==cityMap.m_viewSky){
						bgObj.p_Hidden();
					}
				}
			}else{
				c_Enumerator7 bgIter=cityMap.m_aniList.p_ObjectEnumerator();
				while(bgIter.p_HasNext()){
					c_sObject bgObj=bgIter.p_NextObject();
					if(bgObj.m_parent==cityMap.m_viewSky){
						bgObj.p_Show();
					}
				}
			}
		}		
		return 0;
	}
	

	
}
