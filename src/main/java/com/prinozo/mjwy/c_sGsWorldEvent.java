/*
 * Routes clicks on the world scene's right-side buttons by ID: 200 jumps through p_AssistJump2,
 * 202 recentres on the city, and 203 toggles the collect list. The method returns true only for
 * these three IDs.
 */
package com.prinozo.mjwy;

class c_sGsWorldEvent extends c_sGsMapEvent{
	public final c_sGsWorldEvent m_sGsWorldEvent_new(){
		super.m_sGsMapEvent_new();
		return this;
	}
	@Override
	public final boolean p_OnGsMapClick(c_sObject t_obj,int t_x,int t_y,int t_touchid){
		boolean t_handled=false;
		c_sGsWorld t_scene=bb_std_lang.as(c_sGsWorld.class,this.m_scene);
		int t_id=t_obj.m_id;
		if(t_id==200){
			GameGlobals.g_game.p_AssistJump2(2,20,-1,-1,null);
			t_handled=true;
		}else if(t_id==202){
			t_scene.p_MapGotoPos(-1,-1);
			t_handled=true;
		}else if(t_id==203){
			if(t_scene.m_collectListView.m_isExpand){
				t_scene.m_collectListView.p_Close();
			}else{
				t_scene.m_collectListView.p_Pop();
			}
			t_handled=true;
		}
		return t_handled;
	}
}
