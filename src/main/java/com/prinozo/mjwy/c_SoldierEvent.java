/*
 * Callback for parts of battle units. A part with id 2 starts a 1500 ms fade to transparent when
 * its move ends; when that fade reaches alpha 0, its parent unit is removed from the scene if the
 * unit is dead. A part with id 3 fades out in 100 ms after its scale animation ends, and clicks
 * are ignored.
 */
package com.prinozo.mjwy;

class c_SoldierEvent extends c_sCallback{
	public final c_SoldierEvent m_SoldierEvent_new(){
		super.m_sCallback_new();
		return this;
	}
	@Override
	public final int p_OnClick(c_sObject t_obj,int t_mouse_x,int t_mouse_y,int t_button){
		return 0;
	}
	@Override
	public final int p_OnTransAlphaEnd(c_sObject t_obj){
		if(t_obj.m_id==2){
			// Only a fade that reached full transparency counts; other alpha transitions on the
			// same part do nothing.
			if(t_obj.m_color.m_a==(float)(0)){
				c_sBattleUnitObj t_unit=bb_std_lang.as(c_sBattleUnitObj.class,t_obj.m_parent);
				if(t_unit.p_IsDead()){
					t_unit.m_scene.p_RemoveUnitObj(t_unit.m_id);
				}
			}
		}
		return 0;
	}
	@Override
	public final int p_OnTransMoveEnd(c_sObject t_obj){
		if(t_obj.m_id==2){
			t_obj.p_TransAlpha2((float)(0),1500);
		}
		return 0;
	}
	@Override
	public final int p_OnTransScaleEnd(c_sObject t_obj){
		if(t_obj.m_id==3){
			t_obj.p_TransAlpha2((float)(0),100);
		}
		return 0;
	}
}
