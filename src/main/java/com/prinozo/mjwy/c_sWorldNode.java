/*
 * Keeps a world-map node's position, owner, durability, state flag and waiting time on top of the
 * inherited object data. It can also fetch a protection record from the owning player.
 * p_UpdateInfoInWorld merges partial updates into these fields and stamps the time of the update.
 */
package com.prinozo.mjwy;

class c_sWorldNode extends c_sObjData
{
	int m_OwnerId=0;
	int m_X=0;
	int m_Y=0;
	int m_Durable=-1;
	int m_DurableMax=-1;
	int m_StateFlag=0;
	int m_WaitingTime=0;
	int m_UpdateTick=0;
	public final c_sWorldNode m_sWorldNode_new(){
		super.m_sObjData_new();
		return this;
	}
/*protect 地块保护*/
	public final c_sProtect p_GetProtect2(){
		NativeTime.GetTickCount();
		c_sProtect p=new c_sProtect().m_sProtect_new();
		// Only a positive owner id is looked up. In every other case, or when the owner's property
		// reports no protection, the new, unfilled record is returned.
		if(m_OwnerId>0){
			if(GameGlobals.g_gamecity.p_FindPlayer(m_OwnerId).m_GameProperty.p_GetProtect(p)){
				return p;
			}
		}
		if(0>0){
			p.m_Id=-1;
			p.m_Time=0;
			return p;
		}
		return p;
	}
	/// <summary>
	/// 更新坐标和相关信息
	/// </summary>
	public final int p_UpdateInfoInWorld(int x,int y,int nameid,int level,int durable,int maxdurable,int ownerid,int waitingtime,int state){
		m_X=x;
		m_Y=y;
		// x and y are always written. Every other argument uses -1 to mean "keep the current
		// value", except nameid, which uses -2.
		if(ownerid!=-1){
		m_OwnerId=ownerid;
		}
		if(nameid!=-2){
		m_NameId=nameid;
		}
		if(level!=-1){
		m_Level=level;
		}
		if(durable!=-1){
			m_Durable=durable;
		}
		if(maxdurable!=-1){
			m_DurableMax=maxdurable;
		}
		if(ownerid!=-1){
			m_OwnerId=ownerid;
		}
		if(state!=-1){
			m_StateFlag=state;
		}
		if(waitingtime!=-1){
			m_WaitingTime=waitingtime;
		}
		m_UpdateTick=NativeTime.GetTickCount();
		return 0;
	}
}
