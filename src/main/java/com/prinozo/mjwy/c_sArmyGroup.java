/*
 * Models one army group: five hero slots, position, destination, march state and owner. Fields are
 * filled either from a 14-item JSON array or from p_UpdatePlayerArmy, and both stamp m_updateTick.
 * Battle rating, combat value and march time or food combine these fields with global city, config
 * and network state. A coordinate of -1 falls back to the city's X or Y property. For an army
 * owned by another character, combat comes from m_detectCombat rather than from hero stats.
 */
package com.prinozo.mjwy;

class c_sArmyGroup extends c_sArmyBase{
	/**
	 * Fixed five slots indexed 0..4; an id of 0 marks an empty slot.
	 */
	int[] m_heroIds=new int[5];
	int m_ownerId=0;
	int m_x=-1;
	int m_y=-1;
	int m_state=0;
	int m_toX=-1;
	int m_toY=-1;
	int m_marchAct=0;
	int m_index=0;
	int m_homeX=-1;
	int m_homeY=-1;
	int m_heroMax=5;
	String m_ownerName="";
	int m_factionId=0;
	int m_updateTick=0;
	int m_time=0;
	String m_flagStr="";
	public final c_sArmyGroup m_sArmyGroup_new(){ 
		super.m_sArmyBase_new();
		// New groups default to the current character, so they count as the player's own in
		// p_GetBRK and p_GetCombatVal.
		this.m_ownerId=GameGlobals.g_gamenet.m_CharacterId;
		for(int tid=0;tid<=4;tid=tid+1){
			this.m_heroIds[tid]=0;
		}
		return this;
	}
	public final int p_Discard(){ 
		this.m_heroIds=bb_std_lang.emptyIntArray;
		return 0;
	}
	public final int p_GetBRK(){
		int brk=0;
		for(int tid=0;tid<=4;tid=tid+1){
			if(this.m_heroIds[tid]!=0){
				c_sHero tHero=GameGlobals.g_gamecity.m_CardsBag.p_FindHero(this.m_heroIds[tid]);
				if(tHero!=null){
					brk=brk+tHero.p_GetBRK();
				}
			}
		}
		// The guild bonus is added once per group, not per hero, and only for the player's own
		// army while the player is in a guild.
		if(this.m_ownerId==GameGlobals.g_gamenet.m_CharacterId && GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("GuildId")!=0){
			brk += GameGlobals.g_gamecity.m_GuildBaseInfo.m_BRKRate;
		}
		return brk;
	}
	public final int p_GetCombatVal(boolean pHar,boolean pFullCombat){
		int dCombat=0;
		// Foreign armies report the combat value detected for them, since their heroes are not in
		// the local bag.
		if(this.m_ownerId!=GameGlobals.g_gamenet.m_CharacterId){
			dCombat=this.m_detectCombat;
		}else{
			for(int tid=0;tid<=4;tid=tid+1){
				if(this.m_heroIds[tid]!=0){
					c_sHero tHero=null;
					if(this.m_ownerId==GameGlobals.g_gamenet.m_CharacterId){
						tHero=GameGlobals.g_gamecity.m_CardsBag.p_FindHero(this.m_heroIds[tid]);
					}else{
						tHero=GameGlobals.g_gamecity.p_FindPlayerHero(this.m_heroIds[tid]);
					}
					if(tHero!=null){
						dCombat=dCombat+tHero.p_CalCombatVal(pHar,pFullCombat);
					}
				}
			}
			// -1 marks an own group whose heroes contributed nothing, so callers taking a maximum
			// from 0 never pick it.
			if(dCombat==0){
				dCombat=-1;
			}
		}
		return dCombat;
	}
	public final int p_GetCurrentX(){
		// -1 means no position was set, so the city's own coordinate is used.
		if(this.m_x==-1){
			return GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("X");
		}
		return this.m_x;
	}
	public final int p_GetCurrentY(){
		if(this.m_y==-1){
			return GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("Y");
		}
		return this.m_y;
	}
	public final c_sHero p_GetHero(int pIndex){
		// pIndex must be 0..4, and the hero is looked up only in the player's own cards bag.
		return GameGlobals.g_gamecity.m_CardsBag.p_FindHero(this.m_heroIds[pIndex]);
	}
	public final int p_GetMarchFood(int x,int y,int pHCount){
		// March time is taken without the event rate (pFullCombat true), then truncated. For
		// example, a time of 100, an argument of 0.5 and a rate of 1 give 50.
		return (int)(p_GetMarchTime(x,y,false,true)*GameGlobals.g_gameconfig.m_March_Food_Arg*GameGlobals.g_gamecity.p_MarchFoodRate());
	}
	public final int p_GetMarchTime(int pToX,int pToY,boolean pHar,boolean pFullCombat){
		// Diagonal moves cost one step, so the distance is the larger axis difference. From
		// (10,10) to (13,15) that is 5 steps.
		int dMinStep=bb_math.g_Max(bb_math.g_Abs(pToX-p_GetCurrentX()),bb_math.g_Abs(pToY-p_GetCurrentY()));
		// Integer division truncates. For example, a base of 60, 5 steps and rates of 10 and 5
		// give 60*5*85/100 = 255.
		int dTime=GameGlobals.g_gameconfig.m_MarchSpeedBase*dMinStep*(100-GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("MarchTimeRate")-GameGlobals.g_gamecity.m_GuildBaseInfo.m_MarchTimeRate)/100;
		if(pHar){
			dTime=0;
		}
		// The event multiplier applies only when pFullCombat is false, and the result is truncated
		// back to int.
		if(!pFullCombat){
			float fix=GameGlobals.g_gamecity.p_MarchTimeEvtRate();
			GameGlobals.g_WriteLog("fixrate:"+String.valueOf(fix));
			dTime=(int)(dTime*fix);
			GameGlobals.g_WriteLog("...............:"+String.valueOf(dTime));
		}
		return dTime;
	}
	public final int p_GetToX(){
		// In states 3, 5 and 6 the destination is the current position; otherwise a -1 target
		// falls back to the city coordinate.
		if(this.m_state!=3 && this.m_state!=3 && this.m_state!=5 && this.m_state!=6){
			if(this.m_toX==-1){
				return GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("X");
			}
			return this.m_toX;
		}
		return p_GetCurrentX();
	}
	public final int p_GetToY(){
		if(this.m_state!=3 && this.m_state!=3 && this.m_state!=5 && this.m_state!=6){
			if(this.m_toY==-1){
				return GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("Y");
			}
			return this.m_toY;
		}
		return p_GetCurrentY();
	}
	public final boolean p_UpdateByJsonArray(c_JSONArray pArr){
		int i;
		boolean ret=false;
		// Slots are cleared first, so an array of the wrong size leaves the group with no heroes
		// and returns false, while other fields keep their old values.
		for(i=0;i<=4;i=i+1){
			this.m_heroIds[i]=0;
		}
		// 14 项: id, x, y, toX, toY, marchAct, state, time, 5 个英雄 id, flagStr
		if(pArr.m_values.p_Count()==14){
			this.m_heroMax=5;
			this.m_id=pArr.m_values.p_Get2(0).p_ToInt();
			this.m_x=pArr.m_values.p_Get2(1).p_ToInt();
			this.m_y=pArr.m_values.p_Get2(2).p_ToInt();
			this.m_toX=pArr.m_values.p_Get2(3).p_ToInt();
			this.m_toY=pArr.m_values.p_Get2(4).p_ToInt();
			this.m_marchAct=pArr.m_values.p_Get2(5).p_ToInt();
			this.m_state=pArr.m_values.p_Get2(6).p_ToInt();
			this.m_time=pArr.m_values.p_Get2(7).p_ToInt();
			for(i=0;i<=4;i=i+1){
				this.m_heroIds[i]=pArr.m_values.p_Get2(8+i).p_ToInt();
			}
			this.m_flagStr=pArr.m_values.p_Get2(8+5).p_ToString();
			
			this.m_updateTick=NativeTime.GetTickCount();
			ret=true;
		}
		return ret;
	}
	public final int p_UpdatePlayerArmy(int pId,int pX,int pY,int pState,int pLeftMarchTime,int pOwnerId,String pOwnerName,int pFactionId){
		this.m_id=pId;
		this.m_x=pX;
		this.m_y=pY;
		// The destination equals the position, so p_GetToX and p_GetToY report where the army is.
		this.m_toX=this.m_x;
		this.m_toY=this.m_y;
		this.m_time=pLeftMarchTime;
		this.m_state=pState;
		this.m_ownerId=pOwnerId;
		this.m_ownerName=pOwnerName;
		this.m_factionId=pFactionId;
		this.m_updateTick=NativeTime.GetTickCount();
		return 0;
	}
}
