/*
 * Handles map-scene callbacks: removes warning text that has moved to the top, and toggles the
 * building list or opens the mail form on click. Subclasses can claim clicks first through
 * p_OnGsMapClick.
 */
package com.prinozo.mjwy;

class c_sGsMapEvent extends c_sCallback
{
	c_sGsMap m_scene=null;
	public final c_sGsMapEvent m_sGsMapEvent_new()
	{
		super.m_sCallback_new();
		return this;
	}
	/**
	 * Runs the discard hook, then drops the scene reference; callbacks that use m_scene must not
	 * fire after this.
	 */
	public final int p_Discard(){
		p_OnDiscard();
		m_scene=null;
		return 0;
	}
	@Override
	public final int p_OnTransMoveEnd(c_sObject sobj){
		if(sobj.m_id==97){
			// Removes the warning text only once its move ends at or above the top edge (y at most
			// 0).
			if(sobj.m_y<=0){
				m_scene.p_WarnTextRemove(sobj);
			}
		}
		return 0;
	}
	@Override
	public final int p_OnClick(c_sObject sobj,int x,int y,int button){
		if(p_OnGsMapClick(sobj,x,y,button)){
			return 1;
		}else if(sobj.m_id==98){//建筑列表
			if(m_scene.m_buildingListView.m_isExpand){
				m_scene.m_buildingListView.p_Close();
			}else{
				m_scene.m_buildingListView.p_Pop();
			}
			return 1;
		}else if(sobj.m_id==99){//邮箱
			c_sLv2EmailForm f=new c_sLv2EmailForm().m_sLv2EmailForm_new();
			f.p_Init22(bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_overlayView,bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_resMgr.m_cardRes,"",0.5f,8, "", 0, false);
			return 1;
		}
		return 0;
	}
	/**
	 * Returns false here so the id-98 and id-99 branches handle the click; a true result ends
	 * handling with 1.
	 */
	public boolean p_OnGsMapClick(c_sObject sobj,int x,int y,int button){
		return false;
	}
	public final int p_OnDiscard(){
		return 0;
	}
}
