/*
 * Receives touch, drag and transform callbacks for the map layer and keeps the game map's view in
 * step. After a drag-up, move end, scale end or press-up it turns the view flag's offset and scale
 * back into the map point at the screen centre and passes it to p_SetView2. m_isScaleTransing
 * blocks that refresh while a scale transition runs. The p_OnMap* hooks do nothing here, and
 * subclasses may override them.
 */
package com.prinozo.mjwy;

class c_sMapLayerEvent extends c_sCallback
{
	c_sGameMap m_gamemap = null;
	boolean m_isScaleTransing = false;
	boolean m_isTouching = false;
	public final c_sMapLayerEvent m_sMapLayerEvent_new()
	{
		super.m_sCallback_new();
		return this;
	}
	@Override
	public final int p_OnTransScaleBegin(c_sObject obj){
		this.m_isScaleTransing=true;
		this.p_OnMapScaleBegin();
		return 0;
	}
	@Override
	public final int p_OnTransMoveEnd(c_sObject obj){
		this.p_RefreshCurrentMapData();
		this.m_gamemap.p_RefreshCacheCellAndLv();
		this.p_OnMapMoveEnd();
		return 0;
	}
	@Override
	public final int p_OnTransMoving(c_sObject obj,int absx,int absy){
		this.p_OnMapMoving();
		this.m_gamemap.p_FixMapBgPos();
		return 0;
	}
	@Override
	public final int p_OnDrag(c_sObject obj,int absx,int absy,int relativex,int relativey,int pressed){
		this.m_gamemap.p_FixMapBgPos();
		this.p_OnMapDrag();
		return 0;
	}
	@Override
	public final int p_OnDragUp(c_sObject obj,int absx,int absy,int relativex,int relativey,int pressed){
		this.p_RefreshCurrentMapData();
		this.p_OnMapDragUp();
		return 0;
	}
	@Override
	public final int p_OnTransScaleEnd(c_sObject obj){
		this.m_isScaleTransing=false;
		this.p_RefreshCurrentMapData();
		this.m_gamemap.p_FixMapBgPos();
		this.m_gamemap.p_RefreshCacheCellAndLv();
		this.p_OnMapScaleEnd();
		return 0;
	}
	@Override
	public final int p_OnPress(c_sObject obj,int absx,int absy,int clicks){
		this.m_isTouching=true;
		return 0;
	}
	@Override
	public final int p_OnPressUp(c_sObject obj,int absx,int absy,int clicks){
		this.m_isTouching=false;
		this.p_RefreshCurrentMapData();
		this.m_gamemap.p_RefreshCacheCellAndLv();
		return 0;
	}
	/**
	 * Returns 0 for any object not named "rtCtrl". For "rtCtrl" it returns 0 only when touch is
	 * enabled and the map's p_OnClick3 returns false, and p_OnClick3 is not called at all when
	 * touch is disabled.
	 */
	@Override
	public int p_OnClick(c_sObject obj,int absx,int absy,int clicks){
		int ret=1;
		if(obj.m_name.compareTo("rtCtrl")==0){
			if(this.m_gamemap.m_viewFlag.m_enableTouch && !this.m_gamemap.p_OnClick3(absx,absy)){
				ret=0;
			}
		}else{
			ret=0;
		}
		return ret;
	}
	public int p_OnMapScaleBegin(){
		return 0;
	}
	public int p_OnMapDrag(){
		return 0;
	}
	public int p_OnMapMoving(){
		return 0;
	}
	public int p_OnMapDragUp(){
		return 0;
	}
	public int p_OnMapMoveEnd(){
		return 0;
	}
	public int p_OnMapScaleEnd(){
		return 0;
	}
	public final int p_RefreshCurrentMapData(){
		if(!this.m_isScaleTransing){
			// Half the screen minus the layer offset, divided by the scale, gives the map point at
			// the screen centre. For example, view x -200, half width 400 and scale 2 give
			// (200+400)/2 = 300.
			float real_x=(float)(-this.m_gamemap.m_viewFlag.m_x+this.m_gamemap.m_screenHalfW)/this.m_gamemap.m_viewFlag.m_xScale;
			float real_y=(float)(-this.m_gamemap.m_viewFlag.m_y+this.m_gamemap.m_screenHalfH)/this.m_gamemap.m_viewFlag.m_yScale;
			this.m_gamemap.p_SetView2((int)real_x,(int)real_y,false);
		}
		return 0;
	}
}
