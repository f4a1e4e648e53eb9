/*
 * Acts on a pressed confirmation button, using the focus fields that c_sMapMenuEvent stored before
 * it opened the box. A location id other than -1 sends per-location building requests, and -1
 * sends coordinate-based territory requests. Button 88 in scene 7 reopens the army group form
 * instead. The message box is closed after every branch.
 */
package com.prinozo.mjwy;

class c_sMapMenuMsgBoxEvent extends c_sBaseMsgBoxEvent
{
	int m_focusLocId=0;
	int m_focusCx=0;
	int m_focusCy=0;
	int m_menuUiid=0;
	public c_sMapMenuMsgBoxEvent()
	{
	}
	public final c_sMapMenuMsgBoxEvent m_sMapMenuMsgBoxEvent_new()
	{
		super.m_sBaseMsgBoxEvent_new();
		return this;
	}
	@Override
	public final boolean p_OnFormClick(c_sObject t_object,int t_x,int t_y,int t_params)
	{
		// t_op is -1 for remove and abandon and 1 for cancel, speed-up and upgrade. It stays 0 for
		// any other id, such as cancel button 72, which sends nothing but still reaches the
		// waiting-state call.
		int t_op=0;
		if(t_object.m_id==88 && GameGlobals.g_game.m_gameSceneId==7)
		{
			//go to show ArmyGroupForm
			c_sGsWorld t_worldScene=bb_std_lang.as(c_sGsWorld.class,GameGlobals.g_game.m_gameScene);
			c_sWorldMap t_gamemap=t_worldScene.m_gamemap;
			// Uses the world map's current focus rather than the stored coordinates, together with
			// the stored menu id.
			t_worldScene.m_mapMenu.p_ShowArmyGroupForm(t_gamemap.m_focusTerrainPos.m_x,t_gamemap.m_focusTerrainPos.m_y,this.m_menuUiid);
		}
		else if(this.m_focusLocId!=-1)
		{
			switch(t_object.m_id){
				case 81:
					//拆除建筑
					t_op=-1;
					GameGlobals.g_gamenet.p_SendRemoveCityBuilding(this.m_focusLocId);
					break;
				case 85:
					//取消建筑
					t_op=1;
					GameGlobals.g_gamenet.p_SendCancelCityBuilding(this.m_focusLocId);
					break;
				case 86:
					//取消建筑
					t_op=1;
					GameGlobals.g_gamenet.p_SendCancelCityBuilding(this.m_focusLocId);
					break;
				case 87:
					//加速过程
					t_op=1;
					GameGlobals.g_gamenet.p_SendSpeedUpCityBuilding(this.m_focusLocId);
					break;
				case 83:
					//升级建筑
					t_op=1;
					GameGlobals.g_gamenet.p_SendUpdateCityBuilding(this.m_focusLocId);
					GameGlobals.g_mediamgr.p_PlaySnd("buildstart",-1,0);
					break;
				 
				default:
					break;
			}
			// In scene 6 the waiting state is set only when both stored coordinates differ from
			// -1.
			if(GameGlobals.g_game.m_gameSceneId==6 && this.m_focusCx!=-1 && this.m_focusCy!=-1)
			{
				c_sGsCity t_cityScene=bb_std_lang.as(c_sGsCity.class,GameGlobals.g_game.m_gameScene);
				t_cityScene.m_gamemap.p_SetWaitingState(this.m_focusCx,this.m_focusCy,true,t_op);
			}
		}
		else
		{
			switch(t_object.m_id){
				case 81:
					//拆除建筑
					t_op=-1;
					GameGlobals.g_gamenet.p_SendRemoveTerritoryBuilding(this.m_focusCx,this.m_focusCy);
					break;
				case 84:
					//放弃领地
					GameGlobals.g_gamenet.p_SendAbandonTerritory(this.m_focusCx,this.m_focusCy);
					t_op=-1;
					break;
				case 85:
					//取消建筑
					t_op=1;
					GameGlobals.g_gamenet.p_SendCancelTerritoryBuilding(this.m_focusCx,this.m_focusCy);
					break;
				case 86:
					//取消建筑
					t_op=1;
					GameGlobals.g_gamenet.p_SendCancelTerritoryBuilding(this.m_focusCx,this.m_focusCy);
					break;
				case 87:
					//加速过程
					t_op=1;
					GameGlobals.g_gamenet.p_SendSpeedUpTerritoryBuilding(this.m_focusCx,this.m_focusCy);
					break;
				case 83:
					//升级建筑
					t_op=1;
					GameGlobals.g_gamenet.p_SendUpdateTerritoryBuilding(this.m_focusCx,this.m_focusCy);
					GameGlobals.g_mediamgr.p_PlaySnd("buildstart",-1,0);
					break;
				 
				default:
					break;
			}
			// Unlike the location branch, this one has no coordinate check.
			if(GameGlobals.g_game.m_gameSceneId==7)
			{
				//warning! set waiting state for previous menu op
				c_sGsWorld t_worldScene=bb_std_lang.as(c_sGsWorld.class,GameGlobals.g_game.m_gameScene);
				t_worldScene.m_gamemap.p_SetWaitingState(this.m_focusCx,this.m_focusCy,true,t_op);
			}
		}
		GameGlobals.g_game.m_gameScene.p_CloseMessageBox();
		return true;
	}
}
