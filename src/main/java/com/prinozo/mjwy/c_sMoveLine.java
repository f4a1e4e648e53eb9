/*
 * Draws a march route on the world map as a chain of arrow images between two isometric cells. It
 * also keeps marching armies in a map keyed by army id. p_Init44 converts both cells to map
 * positions and splits the distance into segments of about 400 units. Each arrow starts where the
 * previous one ends and moves on to the next point. p_Discard sets both collections to null, so
 * the object cannot be used again afterwards.
 */
package com.prinozo.mjwy;

class c_sMoveLine
{
	c_sWorldMap m_gamemap=null;
	c_sPoint m_mpos_from,m_mpos_to;
	c_List60 m_arrowObjs=new c_List60().m_List_new();
	public final c_sMoveLine m_sMoveLine_new(){
		return this;
	}
	public final int p_Discard(){
		m_gamemap=null;
		m_mpos_from=null;
		m_mpos_to=null;
		c_Enumerator52 pp=m_arrowObjs.p_ObjectEnumerator();
		while(pp.p_HasNext()){
			c_sObject obj=pp.p_NextObject();
			obj.p_Discard();
		}
		m_arrowObjs.p_Clear2();
		m_arrowObjs=null;
		c_ValueEnumerator37 aa=m_armyMap.p_Values().p_ObjectEnumerator();
		while(aa.p_HasNext()){
			aa.p_NextObject();
		}
		m_armyMap.p_Clear2();
		m_armyMap=null;
		return 0;
	}
	public final int p_Init44(c_sWorldMap gamemap, int cx_from, int cy_from, int cx_to, int cy_to){
		m_gamemap=gamemap;
		m_fromCx=cx_from;
		m_fromCy=cy_from;
		m_toCx=cx_to;
		m_toCy=cy_to;
		// When both cells are the same, no arrows are made and the map positions stay null.
		if( cx_from!=cx_to || cy_from!=cy_to ){
			m_mpos_from=m_gamemap.p_Isometric2MapPos(m_fromCx, m_fromCy);
			m_mpos_to=m_gamemap.p_Isometric2MapPos(m_toCx, m_toCy);
			final float dist=bb_sg_worldmap.g_CalDistance(m_mpos_from.m_x, m_mpos_from.m_y, m_mpos_to.m_x, m_mpos_to.m_y);
			final float a=bb_sg_worldmap.g_CalAngle(m_mpos_from.m_x, m_mpos_from.m_y, m_mpos_to.m_x, m_mpos_to.m_y);
			// Rounds to the nearest segment count. A distance of 1000 gives 3.0, so 3 arrows. A
			// distance of 150 gives 0.875, which truncates to 0 and is raised to 1.
			int count=(int)(dist/400.0f+0.5f);
			if(count<1){
				count=1;
			}
			int lx=m_mpos_from.m_x,ly=m_mpos_from.m_y;
			for(int i=0;i<=count-1;i+=1){
				// The multiply comes before the integer divide. Going from x 0 to 1000 in 3 steps
				// gives 333, 666 and 1000, so the last arrow always ends exactly on the target.
				int x=m_mpos_from.m_x+(m_mpos_to.m_x-m_mpos_from.m_x)*(i+1)/count;
				int y=m_mpos_from.m_y+(m_mpos_to.m_y-m_mpos_from.m_y)*(i+1)/count;
				c_sImage img=bb_display.g_Display.p_NewImageFromSprite(m_gamemap.m_viewFlagGroup, lx, ly, m_gamemap.m_scene.m_resMgr.m_gameSysRes, 120, 0);
				img.p_SetID(1);
				img.p_SetName("maparrow_"+String.valueOf(lx)+"_"+String.valueOf(ly)+"_"+String.valueOf(x)+"_"+String.valueOf(y)+"_"+String.valueOf(1000));
				img.p_AddCallback(m_gamemap.m_arrowEvent);
				m_arrowObjs.p_AddLast60(img);
				// Each arrow starts invisible, is rotated to the route angle, fades in over 333
				// ticks and slides to its end point over 1000 ticks.
				img.p_TransAlpha2(0, 0);
				img.p_TransRotation2(a, 0);
				img.p_TransAlpha2(1, 333);
				img.p_TransMove2(x, y, 1000, true);
				img.p_LockScale(1,1);
				lx=x;ly=y;
			}
		}
		return 0;
	}	
	public final int p_UpdateArmy(c_sArmyMarchInfo armyInfo){
		if(armyInfo!=null){
			// A duplicate army id is ignored, and the first stored march info is kept.
			if(m_armyMap.p_FindNode2(armyInfo.m_id)==null){
				m_armyMap.p_Add55(armyInfo.m_id, armyInfo);
			}
		}
		return 0;
	}
	public final int p_RemoveArmy(int armyId){
		m_armyMap.p_Remove13(armyId);
		return 0;
	}
	c_IntMap43 m_armyMap=new c_IntMap43().m_IntMap_new();
	int m_fromCx=0;
	int m_fromCy=0;
	int m_toCx=0;
	int m_toCy=0;
}
