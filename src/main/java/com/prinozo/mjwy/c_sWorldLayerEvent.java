/*
 * Handles map layer events for the world map. When a drag ends, it finds the cell under the screen
 * center. If that cell lies outside the map, the view pans back to the nearest cell inside. A drag
 * hides the map menu, and the end of a move can pop the focused object's menu; both happen only
 * when the scene id is 7. m_lastCenterCPos keeps the last center cell so that an unchanged center
 * is skipped.
 */
package com.prinozo.mjwy;

class c_sWorldLayerEvent extends c_sMapLayerEvent {
	
	c_sPoint m_lastCenterCPos=new c_sPoint().m_sPoint_new();
	boolean m_popMenuIfMoveEnd=false;
	public final c_sWorldLayerEvent m_sWorldLayerEvent_new(){
		super.m_sMapLayerEvent_new();
		return this;
	}
	public final int p_FixPosOutRange(int _dur){
		// Nothing is done while a scale transition is running.
		if(m_isScaleTransing==false){
			c_sWorldMap _worldMap=bb_std_lang.as(c_sWorldMap.class,m_gamemap);
			// Maps the screen center into map space by undoing the view offset and then the scale.
			// With view x -400, half width 480 and scale 2, this gives (400 + 480) / 2 = 440.
			float _x=(-m_gamemap.m_viewFlag.m_x+m_gamemap.m_screenHalfW)/m_gamemap.m_viewFlag.m_xScale;
			float _y=(-m_gamemap.m_viewFlag.m_y+m_gamemap.m_screenHalfH)/m_gamemap.m_viewFlag.m_yScale;
			c_sPoint _tempCenterPoint=m_gamemap.p_scoord2Isometric((int)_x,(int)_y);
			boolean _isPosOutRange=false;
			// A stored (0,0) counts as unset, so the first call, or any call after the center sat
			// on cell 0,0, never takes the early return.
			if(m_lastCenterCPos.m_x!=0 || m_lastCenterCPos.m_y!=0){
				if(_tempCenterPoint.m_x==m_lastCenterCPos.m_x && _tempCenterPoint.m_y==m_lastCenterCPos.m_y){
					return 0;
				}
			}else{
				m_lastCenterCPos.m_x=_tempCenterPoint.m_x;
				m_lastCenterCPos.m_y=_tempCenterPoint.m_y;
			}
			// Each axis is clamped on its own. With 200 columns, cell x 205 becomes 199 and the
			// view is flagged as out of range.
			if(_tempCenterPoint.m_x<0){
				_isPosOutRange=true;
				_tempCenterPoint.m_x=0;
			}else{
				if(_tempCenterPoint.m_x>=m_gamemap.m_mapCols){
					_isPosOutRange=true;
					_tempCenterPoint.m_x=m_gamemap.m_mapCols-1;
				}
			}
			if(_tempCenterPoint.m_y<0){
				_isPosOutRange=true;
				_tempCenterPoint.m_y=0;
			}else{
				if(_tempCenterPoint.m_y>=m_gamemap.m_mapRows){
					_isPosOutRange=true;
					_tempCenterPoint.m_y=m_gamemap.m_mapRows-1;
				}
			}
			// The stored center is the clamped cell, not the raw one.
			m_lastCenterCPos.m_x=_tempCenterPoint.m_x;
			m_lastCenterCPos.m_y=_tempCenterPoint.m_y;
			// The view pans only when a clamp happened: the clamped cell is turned back into a map
			// position and reached over _dur.
			if(_isPosOutRange){
				c_sPoint _mposCenter=m_gamemap.p_Isometric2MapPos(_tempCenterPoint.m_x,_tempCenterPoint.m_y);
				m_gamemap.p_TransMapViewPos(_mposCenter.m_x,_mposCenter.m_y,_dur);
			}
		}
		return 0;
	}
	@Override
	public final int p_OnMapMoveEnd(){
		if(GameGlobals.g_game.m_gameSceneId==7){
			// m_popMenuIfMoveEnd is never set in this class, so it stays false unless other code
			// sets it.
			if(m_popMenuIfMoveEnd){
				bb_std_lang.as(c_sWorldMap.class,m_gamemap).p_FocusObjPopMenu();
			}
		}
		return 0;
	}
	@Override
	public final int p_OnMapDrag(){
		if(GameGlobals.g_game.m_gameSceneId==7){
			if(bb_std_lang.as(c_sGsWorld.class,GameGlobals.g_game.m_gameScene).m_mapMenu.m_isShowing){
				bb_std_lang.as(c_sGsWorld.class,GameGlobals.g_game.m_gameScene).m_mapMenu.p_Hidden();
			}
		}
		return 0;
	}
	@Override
	public final int p_OnMapMoving(){
		return 0;
	}
	@Override
	public final int p_OnMapDragUp(){
		// Every drag release checks the bounds, with a duration of 100.
		p_FixPosOutRange(100);
		return 0;
	}
	public final int p_Discard(){
		// After this, m_lastCenterCPos is null, so p_FixPosOutRange must not run again.
		m_lastCenterCPos=null;
		return 0;
	}
}
