/*
 * Keeps an isometric tile map on screen by caching only the elements near the view. Init12 reads
 * the map index file, builds five depth layers tied to one scaled flag layer, and creates the
 * per-depth caches. SetView2 then recentres the view and calls RefreshCacheData to load the 3×3
 * blocks around the centre cell, along with the map groups that hold them. It turns each block
 * node into a display object through CacheAdd and evicts cached objects outside the loaded block
 * area. Terrain (depth 1) is rebuilt separately against the visible rectangle. Click, loop and
 * load events go to non-final hooks whose base versions do nothing, and Discard releases
 * everything after the OnDiscard hook.
 */
package com.prinozo.mjwy;

class c_sGameMap {
    /**
     * Top layer that carries pan and zoom; every map/screen conversion in this class reads its x,
     * y and scale.
     */
    c_sLayer m_viewFlag=null;
    boolean m_isVisible=true;
    /**
     * Indexed by depth: 0 background, 1 terrain, 2 middle, 3 building, 4 sky; filled near the end
     * of Init12.
     */
    c_sLayer[] m_viewLayer=new c_sLayer[5];
    c_sLayer m_viewControl=null;
    /**
     * Per-depth lookup from the cell key made by g_CPos2PosId to the cached object; every add and
     * delete path in this class updates it together with m_cachelist at the same depth.
     */
    c_IntMap27[] m_cachemap=new c_IntMap27[5];
    c_sElementMgr m_elementMgr=null;
    /**
     * Half of m_cellW and m_cellH, set in Init12 and used as the per-cell step in
     * Isometric2MapPos.
     */
    int m_cellHalfW=0;
    int m_cellHalfH=0;
    /**
     * Map-pixel position of cell (0,0), doubled from the index file like the other size values.
     */
    int m_orginOffX=0;
    int m_orginOffY=0;
    /**
     * Per-depth cached objects in insertion order; this order decides which building OnClick3
     * finds first.
     */
    c_List57[] m_cachelist=new c_List57[5];
    /**
     * Visible area in map pixels around the last SetView2 centre; terrain objects are shown only
     * if they cross it.
     */
    c_Rectangle m_viewRt=new c_Rectangle().m_Rectangle_new();
    /**
     * Map-pixel area three blocks wide around m_cacheCenterX/Y; objects of every depth except
     * terrain must cross it to be shown.
     */
    c_Rectangle m_cacheRt=new c_Rectangle().m_Rectangle_new();
    String m_mapName="";
    boolean m_canZoomInOut=true;
    /**
     * Starting zoom; Init12 raises it when the map at this scale would not fill the screen.
     */
    float m_zoomScale=0.5f;
    /**
     * Waiting-icon sprites keyed by cell key, at most one per cell.
     */
    c_IntMap32 m_waitingObjs=new c_IntMap32().m_IntMap_new();
    c_sGsMap m_scene=null;
    c_sLayer m_viewBuilding=null;
    /**
     * Unlike m_cacheRt this is in cell units: the range covered by the loaded blocks, used by
     * SetView2 to evict cached objects.
     */
    c_Rectangle m_cacheBlockRt=new c_Rectangle().m_Rectangle_new();
    c_sLayer m_viewMiddle=null;
    c_sLayer m_viewSky=null;
    boolean m_loadlvtype=false;
    /**
     * Map size in pixels, doubled from the index file.
     */
    int m_mapWidth=0;
    int m_mapHeight=0;
    int m_cellW=0;
    int m_cellH=0;
    int m_startViewX=0;
    int m_startViewY=0;
    /**
     * Block size in cells; the map is split into blocks, and blocks are grouped into group files
     * loaded on demand.
     */
    int m_blockWidth=0;
    int m_blockHeight=0;
    int m_groupFileWidth=0;
    int m_groupFileHeight=0;
    int m_mapRows=0;
    int m_mapCols=0;
    /**
     * Optional index values, read only when the file has 15 or more entries; otherwise they stay
     * 0.
     */
    int m_isRepeatGroupData=0;
    int m_repeatGroupWCnt=0;
    int m_repeatGroupHCnt=0;
    /**
     * Blocks across and down, by integer division and never below 1.
     */
    int m_blockCnt_W=0;
    int m_blockCnt_H=0;
    int m_blockColsInGroup=0;
    int m_blockRowsInGroup=0;
    /**
     * Groups per map row, used to turn a group column and row into a group id.
     */
    int m_mapGroupXCnt=0;
    /**
     * Display size plus 2; view, cache, zoom and clamping maths all use these values.
     */
    int m_screenW=0;
    /**
     * Read by Init12 when sizing the screen and layers, so it must be set before Init12 to take
     * effect.
     */
    int m_mapScreenOffY=0;
    int m_screenH=0;
    int m_screenHalfW=0;
    int m_screenHalfH=0;
    /**
     * Touch callback shared by m_rtCtrl and the flag layer; Init12 points it back at this map.
     */
    c_sMapLayerEvent m_layerevent=new c_sMapLayerEvent().m_sMapLayerEvent_new();
    c_sLayer m_viewBackground=null;
    c_sLayer m_viewTerrain=null;
    c_sGroup m_viewObjHP=null;
    c_sGroup m_viewObjLvName=null;
    c_sGroup m_viewObjTitle=null;
    /**
     * Transparent, touch-enabled rectangle on the flag layer that SetView2 moves to the view
     * centre.
     */
    c_sRectangle m_rtCtrl=null;
    /**
     * Set only when Init12 is asked to show a background, so it stays null otherwise and both
     * snapping paths skip it.
     */
    c_sImage m_mapBgImg=null;
    int m_mapBgBlockW=0;
    int m_mapBgBlockH=0;
    c_sMapAniEvent m_aniEvent=new c_sMapAniEvent().m_sMapAniEvent_new();
    c_List7 m_aniList=new c_List7().m_List_new();
    /**
     * Blocks around the current cache centre, rebuilt from scratch on every RefreshCacheData.
     */
    c_List61 m_cacheBlockDataList=new c_List61().m_List_new();
    /**
     * Loaded groups by group id; entries are added as blocks need them and released only in
     * Discard.
     */
    c_IntMap37 m_mapGroupList=new c_IntMap37().m_IntMap_new();
    /**
     * Bounding box of the screen in cell units; SetView2 does its work only when its origin
     * changes.
     */
    c_Rectangle m_viewCacheRt=new c_Rectangle().m_Rectangle_new();
    int m_viewCenterX=0;
    int m_viewCenterY=0;
    /**
     * View centre at the last full refresh; SetView2 refreshes again once the centre drifts more
     * than a screen from it.
     */
    int m_cacheCenterX=0;
    int m_cacheCenterY=0;
    /**
     * -1 means nothing recorded yet, which forces the first terrain refresh.
     */
    int m_lastViewX=-1;
    int m_lastViewY=-1;
    int m_lastViewWidth=-1;
    int m_lastViewHeight=-1;
    /**
     * 0 means no tick recorded yet; OnLoop stores the first tick it sees.
     */
    int m__loopLastTick=0;
    boolean m_isShowBuildLv=true;
    int m_mapScreenOffX=0;
    boolean m_cellLineVisible=false;
    /**
     * Returns this with field defaults only; the caches, layers and element data that most methods
     * use are created by Init12.
     */
    public final c_sGameMap m_sGameMap_new(){
        return this;
    }

    /**
     * 将活动添加到特殊层活动列表
     * @param aniObj:被添加的活动
     */
    public final int p_AniAdd(c_sObject aniObj){
        // The list holds animation objects that Discard later releases; the result is always 0.
        this.m_aniList.p_AddLast7(aniObj);
        return 0;
    }

    /**
     * 在viewFlag层上播放建筑升级动画
     * @param X:播放位置X
     * @param Y:播放位置Y
     */
    public final int p_AniAdd_BuildingLvup(int X, int Y){
        c_sSprite aniObj;
        // The sprite sits on the flag layer at the given map position and uses the scene's
        // animation resource.
        aniObj=bb_display.g_Display.p_NewSprite(this.m_viewFlag,X,Y,this.m_scene.m_sceneAniRes,-1,-1);
        aniObj.p_SetAction(606,100,1);
        aniObj.p_Play();
        aniObj.p_SetID(103);
        // The callback drives the rest of its life: OnMapAniFinishLoop stops and fades it, then
        // OnMapAniTransAlphaEnd deletes it, and both match on the id 103 set above.
        aniObj.p_AddCallback(this.m_aniEvent);
        return 0;
    }

    /**
     * 将活动从特殊层活动列表中删除，并且释放资源
     * @param aniObj:被删除的活动
     */
    public final int p_AniDel(c_sObject aniObj){
        this.m_aniList.p_Remove6(aniObj);
        aniObj.p_Discard();
        return 0;
    }

    /**
     * 根据等角坐标添加/更新缓存元素，不在缓存区域内时返回null
     * @param depth:显示分组层次:0-背景；1-地表；2-中间层；3-建筑；4-天空
     * @param vcx:等角坐标X(列号)
     * @param vcy:等角坐标Y(行号)
     * @param objBaseId:对应元素Id
     * @param isInit:为true时新建的元素同时记录为地图数据元素Id
     */
    public final c_sMapNodeObj p_CacheAdd(int depth, int vcx, int vcy, int objBaseId, boolean isInit){
        // isAdd marks a new object that must go into both cache structures; isChange marks
        // geometry and display that must be recomputed.
        boolean isAdd=false;
        boolean isChange=false;
        c_sMapNodeObj dstObj=this.p_CacheFind(depth,vcx,vcy);
        if(dstObj==null){
            dstObj=new c_sMapNodeObj().m_sMapNodeObj_new();
            dstObj.m_gamemap=this;
            dstObj.m_cx=vcx;
            dstObj.m_cy=vcy;
            dstObj.m_mpos=this.p_Isometric2MapPos(dstObj.m_cx,dstObj.m_cy);
            dstObj.m_eleId=objBaseId;
            // Only isInit calls record the map-data element id; this method never changes it for
            // an existing object.
            if(isInit==true){
                dstObj.m_mapDataEleId=objBaseId;
            }
            dstObj.m_displayObj=null;
            dstObj.m_icon=null;
            isAdd=true;
            isChange=true;
        }
        // For background and building depths the passed id is not applied to an existing object;
        // the OnFixLocalBuilding hook decides on changes, and the base hook reports none. Other
        // depths take the new id and rebuild when it differs.
        if(depth==3 || depth==0){
            if(this.p_OnFixLocalBuilding(dstObj)){
                isChange=true;
            }
        }else if(dstObj.m_eleId!=objBaseId){
            isChange=true;
            dstObj.m_eleId=objBaseId;
        }
        if(isChange){
            c_sElementUnit element=this.m_elementMgr.p_GetElementData(dstObj.m_eleId);
            if(element==null){
                // An unknown element id removes any cached entry at this cell and yields null.
                this.p_CacheDelByCPos(depth,vcx,vcy);
                return null;
            }
            // Rect origin is the node's map position minus gx,gy plus tx,ty. Example: mpos
            // (1128,128), g (64,96), t (0,10) gives x 1064, y 42, sized tw×th.
            dstObj.m_rect.p_x2((float)(dstObj.m_mpos.m_x-element.m_gx+element.m_tx));
            dstObj.m_rect.p_y2((float)(dstObj.m_mpos.m_y-element.m_gy+element.m_ty));
            dstObj.m_rect.p_width2((float)element.m_tw);
            dstObj.m_rect.p_height2((float)element.m_th);
            // Centre of the rect with half the size rounded: x 100 and width 51 give 100 +
            // (int)26.0 = 126.
            dstObj.m_x=(int)(dstObj.m_rect.p_x()+(int)(dstObj.m_rect.p_width()/2.0f+0.5f));
            dstObj.m_y=(int)(dstObj.m_rect.p_y()+(int)(dstObj.m_rect.p_height()/2.0f+0.5f));
            // The hot area uses the same placement with the element's hot offsets; elements
            // without one clear it, which makes the object unclickable in OnClick3.
            if(element.m_haveHotArea){
                if(dstObj.m_hotArea!=null){
                }else{
                    dstObj.m_hotArea=new c_Rectangle().m_Rectangle_new();
                }
                dstObj.m_hotArea.p_x2((float)(dstObj.m_mpos.m_x-element.m_gx+element.m_hotX));
                dstObj.m_hotArea.p_y2((float)(dstObj.m_mpos.m_y-element.m_gy+element.m_hotY));
                dstObj.m_hotArea.p_width2((float)element.m_hotW);
                dstObj.m_hotArea.p_height2((float)element.m_hotH);
            }else{
                dstObj.m_hotArea=null;
            }
        }
        // Terrain is tested against the visible rectangle and every other depth against the larger
        // cache rectangle. A miss returns null without touching the cache, so an already cached
        // entry stays in place.
        boolean cross=false;
        if(depth==1){
            cross=bb_sg_map.g_isCrossRects(this.m_viewRt,dstObj.m_rect);
        }else{
            cross=bb_sg_map.g_isCrossRects(this.m_cacheRt,dstObj.m_rect);
        }
        if(!cross){
            dstObj=null;
        }else{
            if(isChange){
            // Only building display objects are created with the flip flag set.
            boolean flipDirection=false;
            if(depth==3){
            flipDirection=true;
            }
            dstObj.p_UpdateDisplayObj(this.m_viewLayer[depth],flipDirection);
            }
            // New objects go into the list and the map together, under the same cell key that
            // CacheFind uses.
            if(isAdd){
            this.m_cachelist[depth].p_AddLast57(dstObj);
            int posId=bb_sg_gamecity.g_CPos2PosId(vcx,vcy);
            this.m_cachemap[depth].p_Add37(posId,dstObj);
            }
            // Runs for every building inside the cache rectangle, changed or not, so the hook sees
            // repeat calls on each refresh.
            if(depth==3){
                this.p_OnShowBuilding(dstObj);
            }
            
        }
        return dstObj;
    }

    /**
     * 根据等角坐标在对应层上的缓存列表中删除对应的缓存元素
     * @param depth:元素对应显示层
     * @param vcx:等角坐标X(列号)
     * @param vcy:等角坐标Y(行号)
     */
    public final int p_CacheDelByCPos(int depth, int vcx, int vcy){
        // The map yields the object directly, but the list must be scanned for the first entry
        // with the same cell and deleted by index. A cell with nothing cached is ignored; the
        // result is 0 either way.
        int posId=bb_sg_gamecity.g_CPos2PosId(vcx,vcy);
        c_Node88 Minded=this.m_cachemap[depth].p_FindNode2(posId);
        if(Minded!=null){
            c_sMapNodeObj dstObj=Minded.p_Value();
            this.m_cachemap[depth].p_RemoveNode12(Minded);
            int index=0;
            c_Enumerator48 cacheEnum=this.m_cachelist[depth].p_ObjectEnumerator();
            while(cacheEnum.p_HasNext()){
                c_sMapNodeObj cacheObj=cacheEnum.p_NextObject();
                if(cacheObj.m_cx==vcx && cacheObj.m_cy==vcy){
                    this.m_cachelist[depth].p_Delete(index);
                    break;
                }
                index++;
            }
            dstObj.p_Discard();
            return 0;
        }
        return 0;
    }

    /**
     * 根据等角坐标在对应层上的缓存列表中寻找对应的缓存元素
     * @param depth:元素对应显示层
     * @param vcx:等角坐标X(列号)
     * @param vcy:等角坐标Y(行号)
     */
    public final c_sMapNodeObj p_CacheFind(int depth, int vcx, int vcy){
        // Returns null when nothing is cached for that cell at this depth.
        int posId=bb_sg_gamecity.g_CPos2PosId(vcx,vcy);
        c_Node88 Minded=this.m_cachemap[depth].p_FindNode2(posId);
        if(Minded!=null){
            c_sMapNodeObj dstObj=Minded.p_Value();
            return dstObj;
        }
        return null;
    }

    /**
     * 视图超出上次记录的范围时，更新地表层元素显示
     */
    public final int p_CacheRefreshCurrentTerrain(){
        // Refresh when nothing is recorded yet or any edge of the view rectangle lies outside the
        // recorded one. A pan past a recorded edge triggers it; a smaller rectangle inside it, as
        // after zooming in, does not.
        boolean isChanged=false;
        if(this.m_lastViewX==-1 && this.m_lastViewY==-1){
            isChanged=true;
        }else if(this.m_viewRt.p_x()<this.m_lastViewX || this.m_viewRt.p_y()<this.m_lastViewY || this.m_viewRt.p_x()+this.m_viewRt.p_width()>this.m_lastViewX+this.m_lastViewWidth || this.m_viewRt.p_y()+this.m_viewRt.p_height()>this.m_lastViewY+this.m_lastViewHeight){
            isChanged=true;
        }
        if(isChanged){
            // The current rectangle, truncated to ints, becomes the new reference.
            this.m_lastViewX=(int)this.m_viewRt.p_x();
            this.m_lastViewY=(int)this.m_viewRt.p_y();
            this.m_lastViewWidth=(int)this.m_viewRt.p_width();
            this.m_lastViewHeight=(int)this.m_viewRt.p_height();
            // Every terrain node of every loaded block goes through CacheAdd, which keeps only
            // those crossing m_viewRt and re-checks entries already cached.
            c_Enumerator54 blockEnum=this.m_cacheBlockDataList.p_ObjectEnumerator();
            while(blockEnum.p_HasNext()){
                c_sMapBlock cacheBlock=blockEnum.p_NextObject();
                c_Enumerator55 nodeEnum=cacheBlock.m_mapNodeLists[1].p_ObjectEnumerator();
                while(nodeEnum.p_HasNext()){
                    c_sMapNodeInfo nodeinfo=nodeEnum.p_NextObject();
                    this.p_CacheAdd(1,nodeinfo.m_cx,nodeinfo.m_cy,nodeinfo.m_eleId,true);
                }
            }
        }
        return 0;
    }

    /**
     * 删除地图对象，释放资源
     */
    public final int p_Discard(){
        // The hook runs first, while every layer and cache still exists. After that the order is
        // animations, blocks, groups, cached objects, element data, and finally the layers that
        // held their display objects.
        this.p_OnDiscard();
        this.m_aniEvent=null;
        c_Enumerator7 aniEnum=this.m_aniList.p_ObjectEnumerator();
        while(aniEnum.p_HasNext()){
            c_sObject aniObj=aniEnum.p_NextObject();
            aniObj.p_Discard();
        }
        this.m_aniList.p_Clear2();
        this.m_aniList=null;
        c_Enumerator54 blockEnum=this.m_cacheBlockDataList.p_ObjectEnumerator();
        while(blockEnum.p_HasNext()){
            c_sMapBlock cacheBlockData=blockEnum.p_NextObject();
            this.m_cacheBlockDataList.p_Remove44(cacheBlockData);
            cacheBlockData.p_Discard();
        }
        this.m_cacheBlockDataList=null;
        c_ValueEnumerator32 groupEnum=this.m_mapGroupList.p_Values().p_ObjectEnumerator();
        while(groupEnum.p_HasNext()){
            c_sMapGroup mapGroup=groupEnum.p_NextObject();
            mapGroup.p_Discard();
        }
        this.m_mapGroupList=null;
        // Cached objects are discarded here, before the layers that carry their display objects.
        for(int i=0;i<=4;i=i+1){
            c_ValueEnumerator33 objEnum=this.m_cachemap[i].p_Values().p_ObjectEnumerator();
            while(objEnum.p_HasNext()){
                c_sMapNodeObj obj=objEnum.p_NextObject();
                obj.p_Discard();
            }
            this.m_cachemap[i].p_Clear2();
            this.m_cachelist[i].p_Clear2();
            this.m_cachemap[i]=null;
            this.m_cachelist[i]=null;
        }
        if(this.m_elementMgr!=null){
            this.m_elementMgr.p_Discard();
            this.m_elementMgr=null;
        }
        if(this.m_rtCtrl!=null){
            this.m_rtCtrl.p_Discard();
        }
        this.m_cacheBlockRt=null;
        this.m_cacheRt=null;
        this.m_viewRt=null;
        this.m_viewCacheRt=null;
        this.m_layerevent=null;
        for(int i2=0;i2<=4;i2=i2+1){
            this.m_viewLayer[i2].p_Discard();
            this.m_viewLayer[i2]=null;
        }
        this.m_viewLayer=new c_sLayer[0];
        if(this.m_viewFlag!=null){
            this.m_viewFlag.p_Discard();
        }
        if(this.m_viewControl!=null){
            this.m_viewControl.p_Discard();
        }
        return 0;
    }

    /**
     * 修正整个地图背景图的位置：视图中心偏离背景图超过半个背景块时重新对齐
     */
    public final int p_FixMapBgPos(){
        if(this.m_mapBgImg!=null){
            // View centre in map pixels: the flag layer's offset is removed around the half-screen
            // point, then divided by its scale.
            float vcx=(-this.m_viewFlag.m_x+(float)this.m_screenHalfW)/this.m_viewFlag.m_xScale;
            float vcy=(-this.m_viewFlag.m_y+(float)this.m_screenHalfH)/this.m_viewFlag.m_yScale;
            int xDelta=(int)bb_math.g_Abs2(this.m_mapBgImg.m_x-vcx);
            int yDelta=(int)bb_math.g_Abs2(this.m_mapBgImg.m_y-vcy);
            // Snap only when the image centre is more than half a block away, and move it to the
            // centre of the block that holds the view centre. Example: block 1000 wide, image at
            // 1500, view at 2600: delta 1100 > 500, so x becomes 2×1000+500 = 2500.
            if(xDelta>this.m_mapBgBlockW/2 || yDelta>this.m_mapBgBlockH/2){
                int fixx=(int)(vcx/(float)this.m_mapBgBlockW)*this.m_mapBgBlockW+this.m_mapBgBlockW/2;
                int fixy=(int)(vcy/(float)this.m_mapBgBlockH)*this.m_mapBgBlockH+this.m_mapBgBlockH/2;
                this.m_mapBgImg.p_SetXY(fixx,fixy);
            }
        }
        return 0;
    }

    /**
     * 修正建筑层所有对象的升级条位置
     */
    public final int p_FixMapBuildingBar(){
        // Only building-depth objects are updated, each told whether levels are shown.
        c_Enumerator48 cacheEnum=this.m_cachelist[3].p_ObjectEnumerator();
        while(cacheEnum.p_HasNext()){
            c_sMapNodeObj cacheObj=cacheEnum.p_NextObject();
            cacheObj.p_FixBuildBarPos(this.m_isShowBuildLv);
        }
        return 0;
    }

    /**
     * 取某个建筑等待显示状态
     * @param vcx:坐标x
     * @param vcy:坐标y
     */
    public final boolean p_GetWaitingState(int vcx, int vcy){
        // True only while SetWaitingState has an icon registered for that cell.
        int posId=bb_sg_gamecity.g_CPos2PosId(vcx,vcy);
        if(this.m_waitingObjs.p_FindNode2(posId)!=null){
            return true;
        }
        return false;
    }

    /**
     * 初始化地图相关信息
     * @param _mapName:地图名称
     * @param _scene:使用地图的场景
     * @param _loadlvtype:保存到m_loadlvtype
     * @param _canZoomInOut:为1时允许缩放
     * @param isShowBgImg:是否显示背景图
     */
    public final int p_Init12(String _mapName, c_sGsMap _scene, boolean _loadlvtype, int _canZoomInOut, boolean isShowBgImg){
        this.m_mapName=_mapName;
        this.m_scene=_scene;
        this.m_loadlvtype=_loadlvtype;
        this.m_elementMgr=new c_sElementMgr().m_sElementMgr_new();
        // Element data is loaded before anything else, so CacheAdd can resolve element ids.
        this.m_elementMgr.p_Init31(_mapName);
        // The index is read as a comma-separated list of integers in a fixed order.
        String mapIdxString=bb_app.g_LoadString(_mapName+"/mapIdx.json");
        String[] sArr=bb_std_lang.emptyStringArray;
        String[] mapIndex=bb_std_lang.split(mapIdxString,",");
        int ind=0;
        // The first eight values (map size, cell size, origin offset, start view) are doubled; the
        // next six are taken as written.
        this.m_mapWidth=Integer.parseInt((mapIndex[ind]+"").trim())*2;
        ind=ind+1;
        this.m_mapHeight=Integer.parseInt((mapIndex[ind]+"").trim())*2;
        ind=ind+1;
        this.m_cellW=Integer.parseInt((mapIndex[ind]+"").trim())*2;
        ind=ind+1;
        this.m_cellH=Integer.parseInt((mapIndex[ind]+"").trim())*2;
        ind=ind+1;
        this.m_orginOffX=Integer.parseInt((mapIndex[ind]+"").trim())*2;
        ind=ind+1;
        this.m_orginOffY=Integer.parseInt((mapIndex[ind]+"").trim())*2;
        ind=ind+1;
        this.m_startViewX=Integer.parseInt((mapIndex[ind]+"").trim())*2;
        ind=ind+1;
        this.m_startViewY=Integer.parseInt((mapIndex[ind]+"").trim())*2;
        ind=ind+1;
        this.m_blockWidth=Integer.parseInt((mapIndex[ind]+"").trim());
        ind=ind+1;
        this.m_blockHeight=Integer.parseInt((mapIndex[ind]+"").trim());
        ind=ind+1;
        this.m_groupFileWidth=Integer.parseInt((mapIndex[ind]+"").trim());
        ind=ind+1;
        this.m_groupFileHeight=Integer.parseInt((mapIndex[ind]+"").trim());
        ind=ind+1;
        this.m_mapRows=Integer.parseInt((mapIndex[ind]+"").trim());
        ind=ind+1;
        this.m_mapCols=Integer.parseInt((mapIndex[ind]+"").trim());
        ind=ind+1;
        if(bb_std_lang.length(mapIndex)>14){
            this.m_isRepeatGroupData=Integer.parseInt((mapIndex[ind]+"").trim());
            ind=ind+1;
            this.m_repeatGroupWCnt=Integer.parseInt((mapIndex[ind]+"").trim());
            ind=ind+1;
            this.m_repeatGroupHCnt=Integer.parseInt((mapIndex[ind]+"").trim());
            ind=ind+1;
        }
        this.m_cellHalfW=this.m_cellW/2;
        this.m_cellHalfH=this.m_cellH/2;
        // Integer division: 100 columns in 15-column blocks gives 6 blocks across.
        this.m_blockCnt_W=this.m_mapCols/this.m_blockWidth;
        this.m_blockCnt_H=this.m_mapRows/this.m_blockHeight;
        if(this.m_blockCnt_W<1){
            this.m_blockCnt_W=1;
        }
        if(this.m_blockCnt_H<1){
            this.m_blockCnt_H=1;
        }
        // Blocks per group file and groups per map row, also by integer division.
        this.m_blockColsInGroup=this.m_groupFileWidth/this.m_blockWidth;
        this.m_blockRowsInGroup=this.m_groupFileHeight/this.m_blockHeight;
        this.m_mapGroupXCnt=this.m_mapCols/this.m_groupFileWidth;
        // The screen height also loses m_mapScreenOffY, so the layers start below that offset.
        this.m_screenW=bb_display.g_Display.m_width+2;
        this.m_screenH=bb_display.g_Display.m_height-this.m_mapScreenOffY+2;
        this.m_screenHalfW=this.m_screenW/2;
        this.m_screenHalfH=this.m_screenH/2;
        this.m_layerevent.m_gamemap=this;
        // View-type flags for the flag layer; a zoomable map uses a different value with bit 0
        // set.
        int viewType=48;
        if(_canZoomInOut==1){
            this.m_canZoomInOut=true;
            viewType=50;
            viewType=viewType | 1;
        }else{
            this.m_canZoomInOut=false;
        }
        // Four plain layers are created with the map's full size; the sky layer, made later, gets
        // a different final argument.
        this.m_viewBackground=bb_display.g_Display.p_NewLayer2(this.m_scene,0,this.m_mapScreenOffY,this.m_screenW,this.m_screenH,this.m_mapWidth,this.m_mapHeight,0);
        this.m_viewTerrain=bb_display.g_Display.p_NewLayer2(this.m_scene,0,this.m_mapScreenOffY,this.m_screenW,this.m_screenH,this.m_mapWidth,this.m_mapHeight,0);
        this.m_viewMiddle=bb_display.g_Display.p_NewLayer2(this.m_scene,0,this.m_mapScreenOffY,this.m_screenW,this.m_screenH,this.m_mapWidth,this.m_mapHeight,0);
        this.m_viewBuilding=bb_display.g_Display.p_NewLayer2(this.m_scene,0,this.m_mapScreenOffY,this.m_screenW,this.m_screenH,this.m_mapWidth,this.m_mapHeight,0);
        // The flag layer is a c_sFlagLayer registered in the scene's layer list and given a
        // back-reference to this map.
        this.m_viewFlag=new c_sFlagLayer().m_sFlagLayer_new();
        this.m_scene.m_layerList.p_AddLast8(this.m_viewFlag);
        this.m_viewFlag.p_CreateLayer2(this.m_scene,0,this.m_mapScreenOffY,this.m_screenW,this.m_screenH,this.m_mapWidth,this.m_mapHeight,viewType);
        
        bb_std_lang.as(c_sFlagLayer.class, this.m_viewFlag).m_gamemap=this;
        // Three groups on the flag layer, for HP, level/name and title displays.
        this.m_viewObjHP=bb_display.g_Display.p_NewGroup(this.m_viewFlag);
        this.m_viewObjLvName=bb_display.g_Display.p_NewGroup(this.m_viewFlag);
        this.m_viewObjTitle=bb_display.g_Display.p_NewGroup(this.m_viewFlag);
        this.m_viewSky=bb_display.g_Display.p_NewLayer2(this.m_scene,0,this.m_mapScreenOffY,this.m_screenW,this.m_screenH,this.m_mapWidth,this.m_mapHeight,128);
        // The control rectangle is fully transparent, keeps scale 1 and receives touches through
        // m_layerevent.
        this.m_rtCtrl=bb_display.g_Display.p_NewRectangle(this.m_viewFlag,0,0,this.m_screenW,this.m_screenH,new c_Color().m_Color_new(0.0f,0.0f,0.0f,0.0f),1);
        this.m_rtCtrl.p_SetName("rtCtrl");
        this.m_rtCtrl.p_LockScale(1.0f,1.0f);
        this.m_rtCtrl.p_SetXY(this.m_screenW/2,this.m_screenH/2);
        this.m_rtCtrl.p_EnableTouch();
        this.m_rtCtrl.p_AddCallback(this.m_layerevent);
        GameGlobals.g_WriteLog("mapSize: viewLeft="+String.valueOf(0)+" viewTop:"+String.valueOf(bb_display.g_Display.m_viewTop)+" viewWidth"+String.valueOf(bb_display.g_Display.m_viewWidth)+" vH="+String.valueOf(bb_display.g_Display.m_viewHeight)+" mapWidth="+String.valueOf(this.m_mapWidth)+" mapHeight="+String.valueOf(this.m_mapHeight));
        this.m_viewFlag.p_SetName("viewFlag");
        this.m_viewFlag.p_AddCallback(this.m_layerevent);
        // 缩放后地图小于屏幕时，调整缩放比例使地图铺满屏幕
        boolean needFitZoom=false;
        if(this.m_zoomScale*(float)this.m_mapWidth<(float)this.m_screenW){
            needFitZoom=true;
        }else if(this.m_zoomScale*(float)this.m_mapHeight<(float)this.m_screenH){
            needFitZoom=true;
        }
        // Takes the larger of the two fill ratios; zoom1 is the height that matches the screen's
        // aspect at the map's width. Example: map 2000×1000, screen 1000×800: 0.5×1000 < 800,
        // zoom1 = 1600, 1000 < 1600, so scale = 0.8 and width 1600 still covers 1000.
        if(needFitZoom){
            float zoom1=(float)this.m_mapWidth*(float)this.m_screenH/(float)this.m_screenW;
            if((float)this.m_mapHeight<(float)((int)zoom1)){
                this.m_zoomScale=(float)this.m_screenH/(float)this.m_mapHeight;
            }else{
                this.m_zoomScale=(float)this.m_screenW/(float)this.m_mapWidth;
            }
        }
        // The background is stretched to three screens each way and later snapped in screen-sized
        // steps by FixMapBgPos and SetView2.
        if(isShowBgImg){
            this.m_mapBgImg=bb_display.g_Display.p_NewImage5(this.m_viewBackground,this.m_mapName+"/"+"background.jpg");
            this.m_mapBgImg.p_SetReferencePoint(1);
            this.m_mapBgImg.p_SetScaleXY((float)(this.m_screenW*3)/(float)this.m_mapBgImg.m_width,(float)(this.m_screenH*3)/(float)this.m_mapBgImg.m_height);
            this.m_mapBgBlockW=this.m_screenW;
            this.m_mapBgBlockH=this.m_screenH;
        }
        this.m_viewFlag.p_TransScale2(this.m_zoomScale,this.m_zoomScale,0);
        this.m_viewFlag.p_SetAutoZoom(this.m_zoomScale,1.0f);
        // The five depth layers are linked to the flag layer after its zoom and auto-zoom are set.
        this.m_viewBackground.p_Link(this.m_viewFlag);
        this.m_viewTerrain.p_Link(this.m_viewFlag);
        this.m_viewMiddle.p_Link(this.m_viewFlag);
        this.m_viewBuilding.p_Link(this.m_viewFlag);
        this.m_viewSky.p_Link(this.m_viewFlag);
        // This array order defines the depth numbers used by every other method.
        this.m_viewLayer[0]=this.m_viewBackground;
        this.m_viewLayer[1]=this.m_viewTerrain;
        this.m_viewLayer[2]=this.m_viewMiddle;
        this.m_viewLayer[3]=this.m_viewBuilding;
        this.m_viewLayer[4]=this.m_viewSky;
        // The caches are created only here, so CacheAdd, CacheFind and SetView2 need Init12 to
        // have run first.
        for(int i=0;i<=4;i=i+1){
            this.m_cachelist[i]=new c_List57().m_List_new();
        }
        for(int i2=0;i2<=4;i2=i2+1){
            this.m_cachemap[i2]=new c_IntMap27().m_IntMap_new();
        }
        // A second, separate event object is attached to the flag layer after m_layerevent.
        c_sMapLayerEvent tempEvent=new c_sMapLayerEvent().m_sMapLayerEvent_new();
        tempEvent.m_gamemap=this;
        this.m_viewFlag.p_AddCallback(tempEvent);
        this.m_aniEvent.m_gamemap=this;
        // The OnInit hook runs last, once layers, caches and element data exist.
        this.p_OnInit();
        return 0;
    }

    /**
     * 根据等角坐标计算位置坐标(根据实际场景,宽高等参数有所不同)
     * @param cX:等角坐标X坐标(列号)
     * @param cY:等角坐标Y坐标(行号)
     */
    public final c_sPoint p_Isometric2MapPos(int cX, int cY){
        // Diamond projection: x grows with column minus row and y with their sum. Example: half
        // cell 64×32, origin (1000,0), cell (3,1) gives x = 64×2+1000 = 1128, y = 32×4 = 128.
        c_sPoint tPoint=new c_sPoint().m_sPoint_new();
        tPoint.m_x=this.m_cellHalfW*(cX-cY);
        tPoint.m_y=this.m_cellHalfH*(cX+cY);
        tPoint.m_x+=this.m_orginOffX;
        tPoint.m_y+=this.m_orginOffY;
        return tPoint;
    }

    /**
     * 地图坐标x转换为设备屏幕坐标x
     */
    public final int p_MapX2DeviceScreenX(int mPx){
        // The map point is scaled by the flag layer, shifted by the screen offset and layer
        // position, then mapped by the display's scale and real offset. Example: 1000 at scale
        // 0.5, layer x -200, display scale 2, offset 10 gives (500-200)×2+10 = 610.
        int screenX=(int)(((float)mPx*this.m_viewFlag.m_xScale+(float)this.m_mapScreenOffX+this.m_viewFlag.m_x)*bb_display.g_Display.m_xScale+bb_display.g_Display.m_realOffsetX);
        return screenX;
    }

    /**
     * 地图坐标y转换为设备屏幕坐标y
     */
    public final int p_MapY2DeviceScreenY(int mPy){
        // Same chain as MapX2DeviceScreenX on the y axis, including m_mapScreenOffY.
        int screenY=(int)(((float)mPy*this.m_viewFlag.m_yScale+(float)this.m_mapScreenOffY+this.m_viewFlag.m_y)*bb_display.g_Display.m_yScale+bb_display.g_Display.m_realOffsetY);
        return screenY;
    }

    /**
     * 地图上点击事件处理：可重载此函数完成定制效果，x,y为鼠标在当前终端的点击位置，同时x,y转换为当前缩放比例下的坐标mx,my
     * @param x:鼠标在当前终端的点击位置坐标x
     * @param y:鼠标在当前终端的点击位置坐标y
     */
    public boolean p_OnClick3(int x, int y){
        // Inverts MapX2DeviceScreenX step by step; with the numbers there, 610 gives ((610-10)/2 -
        // 0 + 200)/0.5 = 1000.
        int ViewedX=(int)((((float)x-bb_display.g_Display.m_realOffsetX)/bb_display.g_Display.m_xScale-(float)this.m_mapScreenOffX-this.m_viewFlag.m_x)/this.m_viewFlag.m_xScale);
        int ViewedY=(int)((((float)y-bb_display.g_Display.m_realOffsetY)/bb_display.g_Display.m_yScale-(float)this.m_mapScreenOffY-this.m_viewFlag.m_y)/this.m_viewFlag.m_yScale);
        c_sPoint C=this.p_scoord2Isometric(ViewedX, ViewedY);
        c_sMapNodeObj obj=null;
        c_sMapNodeObj objR=null;
        // Only buildings with a hot area can be hit. One standing on the clicked cell wins over
        // hot-area hits; otherwise the first in list order whose hot area contains the point is
        // taken. The break ends the scan, so a same-cell building later in the list is not
        // reached.
        c_Enumerator48 cacheEnum=this.m_cachelist[3].p_ObjectEnumerator();
        while(cacheEnum.p_HasNext()){
            c_sMapNodeObj cacheObj=cacheEnum.p_NextObject();
            if(cacheObj.m_hotArea!=null && cacheObj.m_cx==C.m_x && cacheObj.m_cy==C.m_y){
                objR=cacheObj;
            }else{
                if(cacheObj.m_hotArea!=null && cacheObj.m_hotArea.p_HitTest(ViewedX,ViewedY)){
                    obj=cacheObj;
                    break;
                }
            }
        }
        if(objR!=null){
            obj=objR;
        }
        // obj is null when nothing was hit; the hook still gets the map point and cell.
        return this.p_OnMapClick(obj,ViewedX,ViewedY,C.m_x,C.m_y);
    }

    /**
     * 游戏地图资源释放
     * 调用过程：由p_Discard调用
     */
    public int p_OnDiscard(){
        
        // Base version does nothing; it runs before any resource is released.
        return 0;
    }

    /**
     * 本地建筑属性修正
     * 调用过程：由p_CacheAdd调用
     * @param dstObj:被修正属性的地图对象
     * @return 属性有变化时返回true
     */
    public boolean p_OnFixLocalBuilding(c_sMapNodeObj dstObj){
        
        // Base version reports no change, so existing background and building objects keep their
        // element and geometry.
        return false;
    }

    /**
     * 初始化地图及数据
     * 调用过程：由p_Init12调用
     */
    public int p_OnInit(){
        
        return 0;
    }

    /**
     * 地图分组数据加载完毕回调
     * 调用过程：由p_RefreshCacheData调用
     * @param groupData:加载完毕的地图数据对象
     */
    public int p_OnLoadMapGroup(c_sMapGroup groupData){
        
        // Called only for a group that loaded, before it is stored in m_mapGroupList.
        return 0;
    }

    /**
     * 游戏地图循环逻辑，每隔100个tick调用一次建筑层对象的循环逻辑
     * @param nowTick:当前时间
     */
    public final int p_OnLoop(int nowTick){
        // The map hook runs on every call, while building logic is throttled. The first call only
        // records its tick, so buildings first run 100 ticks later: first tick 5000, then 5100,
        // 5200 and so on. A tick of 0 leaves the sentinel in place.
        this.p_OnMapLoop(nowTick);
        if(this.m__loopLastTick==0){
            this.m__loopLastTick=nowTick;
        }
        if(nowTick>=this.m__loopLastTick+100){
            this.m__loopLastTick=nowTick;
            c_Enumerator48 cacheEnum=this.m_cachelist[3].p_ObjectEnumerator();
            while(cacheEnum.p_HasNext()){
                c_sMapNodeObj cacheObj=cacheEnum.p_NextObject();
                cacheObj.p_OnLoop(nowTick);
            }
        }
        return 0;
    }

    /**
     * 完成1次循环动画后回调：id为103的升级特效精灵停止播放并淡出
     * @param MovedObj:被播放的特效精灵对象
     */
    public final int p_OnMapAniFinishLoop(c_sObject MovedObj){
        // Other ids are ignored; the id 103 sprite stops and fades to zero alpha.
        if(MovedObj.m_id==103){
            bb_std_lang.as(c_sSprite.class, MovedObj).p_Stop();
            MovedObj.p_TransAlpha2(0.0f,100);
        }
        return 0;
    }

    /**
     * 完成透明度渐变后回调：删除id为103的升级特效精灵
     * @param MovedObj:被渐变变动的升级特效精灵对象
     */
    public final int p_OnMapAniTransAlphaEnd(c_sObject MovedObj){
        // Last step for the id 103 sprite: removed from m_aniList and discarded.
        if(MovedObj.m_id==103){
            this.p_AniDel(MovedObj);
        }
        return 0;
    }

    /**
     * 位置移动动画结束回调
     * @param MovedObj:被移动位置的对象
     */
    public int p_OnMapAniTransMoveEnd(c_sObject MovedObj){
        
        // Not called from this class; the base version does nothing.
        return 0;
    }

    /**
     * 地图上对象点击事件
     * 调用过程：由p_OnClick3调用
     * @param obj:被点击到的地图中对象
     * @param mx:鼠标在地图中的绝对坐标x
     * @param my:鼠标在地图中的绝对坐标y
     * @param cx:鼠标在地图中的等角坐标x
     * @param cy:鼠标在地图中的等角坐标y
     */
    public boolean p_OnMapClick(c_sMapNodeObj obj, int mx, int my, int cx, int cy){
        
        return false;
    }

    /**
     * 地图循环逻辑：可在此函数对地图上对象进行逻辑控制
     * 调用过程：由p_OnLoop调用
     * @param nowTick:当前时间
     */
    public int p_OnMapLoop(int nowTick){
        
        // Runs on every OnLoop call, not only every 100 ticks.
        return 0;
    }

    /**
     * 在地表块刷新到显示列表中时回调
     * 调用过程：由p_RefreshCacheData调用
     * @param centerVcx:视图中心等角坐标x
     * @param centerVcy:视图中心等角坐标y
     */
    public int p_OnRefreshCacheBlock(int centerVcx, int centerVcy){
        
        // Runs after m_cacheBlockRt and m_cacheRt are updated, but before SetView2 adds the block
        // nodes.
        return 0;
    }

    /**
     * 地表块数据刷新
     * 调用过程：由p_RefreshCacheCellAndLv调用
     * @param showLv:是否显示格子线
     */
    public int p_OnRefreshCacheCellAndLv(boolean showLv){
        
        return 0;
    }

    /**
     * 建筑相关信息修正回调
     * 调用过程：由p_CacheAdd在建筑层对象显示时调用
     * @param cacheObj:被修正属性的地图对象
     */
    public int p_OnShowBuilding(c_sMapNodeObj cacheObj){
        
        // Runs each time CacheAdd finds a building inside m_cacheRt, including when nothing
        // changed.
        return 0;
    }

    /**
     * 刷新显示等级条和地表块
     */
    public final int p_RefreshCacheCellAndLv(){
        // The hook receives the current m_cellLineVisible value.
        if(!this.m_cellLineVisible){
            this.p_OnRefreshCacheCellAndLv(false);
        }else{
            this.p_OnRefreshCacheCellAndLv(true);
        }
        return 0;
    }

    /**
     * 根据等角坐标刷新周围九个储备显示块数据
     * 调用过程：由p_SetView2调用
     * @param vcx:当前等角坐标x
     * @param vcy:当前等角坐标y
     */
    public final int p_RefreshCacheData(int vcx, int vcy){
        int i=0;
        int blockId=0;
        // Block column and row of the cell, clamped to 1..count-2 so the 3×3 neighbourhood stays
        // on the grid when there are at least three blocks each way. Example: 10 blocks across,
        // cell column 2 in 15-wide blocks gives 0, clamped to 1.
        int blockX=vcx/this.m_blockWidth;
        int blockY=vcy/this.m_blockHeight;
        if(blockX<1){
            blockX=1;
        }else if(blockX>this.m_blockCnt_W-2){
            blockX=this.m_blockCnt_W-2;
        }
        if(blockY<1){
            blockY=1;
        }else if(blockY>this.m_blockCnt_H-2){
            blockY=this.m_blockCnt_H-2;
        }
        // Offsets for the nine neighbours including the centre; this order sets the order in which
        // blocks are cached.
        int[] fixX=new int[]{-1,-1,0,0,-1,1,0,1,1};
        int[] fixY=new int[]{-1,0,-1,0,1,-1,1,0,1};
        int[] IDS=new int[9];
        int idCount=0;
        for(i=0;i<=8;i=i+1){
            int tX=blockX+fixX[i];
            int tY=blockY+fixY[i];
            // Neighbours that start past the map's right or bottom edge are skipped. Ids are
            // row-major: column 4, row 3 with 10 blocks across gives 34.
            if(this.m_blockWidth*tX<this.m_mapCols && this.m_blockHeight*tY<this.m_mapRows){
                IDS[idCount]=this.m_blockCnt_W*tY+tX;
                idCount++;
            }
        }
        c_Enumerator54 blockEnum=this.m_cacheBlockDataList.p_ObjectEnumerator();
        while(blockEnum.p_HasNext()){
            blockEnum.p_NextObject();
        }
        // The block list is rebuilt from scratch on every call.
        this.m_cacheBlockDataList.p_Clear2();
        c_sMapGroup groupData=null;
        int bX=0;
        int bY=0;
        int groupX=0;
        int groupY=0;
        int groupId=0;
        // maxX/maxY start high and collect the smallest block corner; maxX2/maxY2 collect the
        // largest far edge.
        int maxX=9999;
        int maxY=9999;
        int maxX2=-1;
        int maxY2=-1;
        for(int i_id=0;i_id<=idCount-1;i_id=i_id+1){
            blockId=IDS[i_id];
            if(blockId!=-1){
                // Block to group: block 34 with 10 across is column 4, row 3; with 2×2 blocks per
                // group and 5 groups per row that is group 5×1+2 = 7.
                bX=blockId % this.m_blockCnt_W;
                bY=blockId / this.m_blockCnt_W;
                groupX=bX/this.m_blockColsInGroup;
                groupY=bY/this.m_blockRowsInGroup;
                groupId=this.m_mapGroupXCnt*groupY+groupX;
                groupData=null;
                c_Node112 groupNode=this.m_mapGroupList.p_FindNode2(groupId);
                if(groupNode!=null){
                    groupData=groupNode.p_Value();
                }
                // Groups load on first use and then stay in m_mapGroupList. One that fails to load
                // is discarded and its block skipped, with no entry kept, so a later call tries
                // again.
                if(groupData==null){
                    groupData=new c_sMapGroup().m_sMapGroup_new();
                    if(!groupData.p_Init37(this.m_mapName,groupId,this)){
                        groupData.p_Discard();
                        continue;
                    }else{
                        this.p_OnLoadMapGroup(groupData);
                        this.m_mapGroupList.p_Add48(groupId,groupData);
                    }
                }
                if(groupData==null){
                    bb_std_lang.error("groupData = Null "+String.valueOf(groupId));
                }
                // A missing block is reported through bb_std_lang.error.
                c_sMapBlock cacheBlockData=groupData.p_GetMapBlock(blockId);
                if(cacheBlockData==null){
                    bb_std_lang.error("GetMapBlock Failed: id:"+String.valueOf(blockId));
                }
                this.m_cacheBlockDataList.p_AddLast61(cacheBlockData);
                if(cacheBlockData.m_cx<maxX){
                    maxX=cacheBlockData.m_cx;
                }
                if(cacheBlockData.m_cy<maxY){
                    maxY=cacheBlockData.m_cy;
                }
                if(cacheBlockData.m_cx+this.m_blockWidth>maxX2){
                    maxX2=cacheBlockData.m_cx+this.m_blockWidth;
                }
                if(cacheBlockData.m_cy+this.m_blockHeight>maxY2){
                    maxY2=cacheBlockData.m_cy+this.m_blockHeight;
                }
            }
        }
        // m_cacheBlockRt spans the loaded blocks in cells, while m_cacheRt is three blocks of map
        // pixels around m_cacheCenterX/Y, which SetView2 sets before calling here. Integer maths
        // truncates: block 15 wide and half cell 64 give 15×3/2 = 22, so x = centre-1408 and width
        // 2880.
        this.m_cacheBlockRt.p_x2((float)(maxX));
        this.m_cacheBlockRt.p_y2((float)(maxY));
        this.m_cacheBlockRt.p_width2((float)(maxX2-maxX));
        this.m_cacheBlockRt.p_height2((float)(maxY2-maxY));
        this.m_cacheRt.p_x2((float)(this.m_cacheCenterX-this.m_blockWidth*3/2*this.m_cellHalfW));
        this.m_cacheRt.p_y2((float)(this.m_cacheCenterY-this.m_blockHeight*3/2*this.m_cellHalfH));
        this.m_cacheRt.p_width2((float)(this.m_blockWidth*3*this.m_cellHalfW));
        this.m_cacheRt.p_height2((float)(this.m_blockHeight*3*this.m_cellHalfH));
        // A range that starts at cell 0 is stretched 20 cells to the negative side, so the
        // SetView2 sweep keeps cached cells from -20 to -1.
        if(this.m_cacheBlockRt.p_x()==0.0f){
            this.m_cacheBlockRt.p_x2(-20.0f);
            this.m_cacheBlockRt.p_width2(this.m_cacheBlockRt.p_width()+20.0f);
        }
        if(this.m_cacheBlockRt.p_y()==0.0f){
            this.m_cacheBlockRt.p_y2(-20.0f);
            this.m_cacheBlockRt.p_height2(this.m_cacheBlockRt.p_height()+20.0f);
        }
        // The hook gets the cell passed in, not the clamped block.
        this.p_OnRefreshCacheBlock(vcx,vcy);
        return 0;
    }

    /**
     * 以当前视图中心强制刷新视图
     */
    public final int p_RefreshView(){
        // Forces the refresh, but SetView2 still does nothing unless the screen's cell origin has
        // moved since its last call.
        this.p_SetView2(this.m_viewCenterX,this.m_viewCenterY,true);
        return 0;
    }

    /**
     * 设置地图可见状态
     * @param visible:是否可见
     * @return 状态有变化时返回true
     */
    public final boolean p_SetMapVisible(boolean visible){
        boolean changed=false;
        // Nothing happens when the state already matches; otherwise all five depth layers, the
        // flag layer and m_viewControl (when set) are switched together.
        if(visible==this.m_isVisible){
            changed=false;
        }else{
            if(visible){
                for(int i=0;i<=4;i=i+1){
                    this.m_viewLayer[i].p_Show();
                }
                this.m_viewFlag.p_Show();
                if(this.m_viewControl!=null){
                    this.m_viewControl.p_Show();
                }
            }else{
                for(int i2=0;i2<=4;i2=i2+1){
                    this.m_viewLayer[i2].p_Hidden();
                }
                this.m_viewFlag.p_Hidden();
                if(this.m_viewControl!=null){
                    this.m_viewControl.p_Hidden();
                }
            }
            this.m_isVisible=visible;
            changed=true;
        }
        return changed;
    }

    /**
     * 设置触摸是否可用
     * @param enabled:是否可触摸
     */
    public final int p_SetTouchEnable(boolean enabled){
        // Only the flag layer changes; m_rtCtrl keeps the touch state Init12 gave it.
        if(enabled){
            this.m_viewFlag.p_EnableTouch();
        }else{
            this.m_viewFlag.p_DisableTouch();
        }
        return 0;
    }

    /**
     * 通过x,y坐标设置当前地图视图位置
     * @param dx:地图视图显示中心X位置坐标dx
     * @param dy:地图视图显示中心Y位置坐标dy
     * @param isRefresh:是否强制刷新背景地图块显示区(true为强制刷新)
     */
    public final int p_SetView2(int dx, int dy, boolean isRefresh){
        // The stored centre, control rectangle and m_viewRt follow dx,dy at once; the view size is
        // the screen divided by the flag layer's scale.
        this.m_viewCenterX=dx;
        this.m_viewCenterY=dy;
        this.m_rtCtrl.p_SetXY(dx,dy);
        this.m_viewRt.p_width2((float)this.m_screenW/this.m_viewFlag.m_xScale);
        this.m_viewRt.p_height2((float)this.m_screenH/this.m_viewFlag.m_yScale);
        this.m_viewRt.p_x2((float)dx-this.m_viewRt.p_width()/2.0f);
        this.m_viewRt.p_y2((float)dy-this.m_viewRt.p_height()/2.0f);
        // The cell bounds below come from the flag layer's current offset, not from dx,dy.
        float targetViewOffX=-this.m_viewFlag.m_x/this.m_viewFlag.m_xScale;
        float targetViewOffY=-this.m_viewFlag.m_y/this.m_viewFlag.m_yScale;
        float targetViewWidth=(float)this.m_screenW/this.m_viewFlag.m_xScale;
        float targetViewHeight=(float)this.m_screenH/this.m_viewFlag.m_yScale;
        // On this diamond grid the smallest column is at the top-left corner and the smallest row
        // at the top-right. The largest column and row, used below, come from the bottom-right and
        // bottom-left, giving the screen's bounding box in cells.
        c_sPoint PT1=this.p_scoord2Isometric((int)targetViewOffX,(int)targetViewOffY);
        c_sPoint PT2=this.p_scoord2Isometric((int)(targetViewOffX+targetViewWidth),(int)targetViewOffY);
        float newViewX=PT1.m_x;
        float newViewY=PT2.m_y;
        // All further work, forced refresh and terrain update included, happens only when this
        // cell origin changes.
        if(this.m_viewCacheRt.p_x()!=newViewX || this.m_viewCacheRt.p_y()!=newViewY){
            this.m_viewCacheRt.p_x2(newViewX);
            this.m_viewCacheRt.p_y2(newViewY);
            c_sPoint PT3=this.p_scoord2Isometric((int)(targetViewOffX+targetViewWidth),(int)(targetViewOffY+targetViewHeight));
            this.m_viewCacheRt.p_width2((float)PT3.m_x-this.m_viewCacheRt.p_x());
            c_sPoint PT4=this.p_scoord2Isometric((int)targetViewOffX,(int)(targetViewOffY+targetViewHeight));
            this.m_viewCacheRt.p_height2((float)PT4.m_y-this.m_viewCacheRt.p_y());
            // A refresh is also forced once the centre is more than a screen width or height from
            // the last cache centre.
            if(!isRefresh){
                int xDelta=bb_math.g_Abs(this.m_viewCenterX-this.m_cacheCenterX);
                if(xDelta>this.m_screenW){
                    isRefresh=true;
                }
            }
            if(!isRefresh){
                int yDelta=bb_math.g_Abs(this.m_viewCenterY-this.m_cacheCenterY);
                if(yDelta>this.m_screenH){
                    isRefresh=true;
                }
            }
            // Full refresh: re-centre the cache and snap the background to the block holding
            // dx,dy. Then load the blocks around the centre cell, add their nodes, evict what lies
            // outside, and sort the building layer.
            if(isRefresh){
                this.m_cacheCenterX=this.m_viewCenterX;
                this.m_cacheCenterY=this.m_viewCenterY;
                if(this.m_mapBgImg!=null){
                    int fixx=dx/this.m_mapBgBlockW*this.m_mapBgBlockW+this.m_mapBgBlockW/2;
                    int fixy=dy/this.m_mapBgBlockH*this.m_mapBgBlockH+this.m_mapBgBlockH/2;
                    this.m_mapBgImg.p_SetXY(fixx,fixy);
                }
                c_sPoint cPoint=this.p_scoord2Isometric(this.m_viewCenterX,this.m_viewCenterY);
                this.p_RefreshCacheData(cPoint.m_x,cPoint.m_y);
                c_Enumerator54 blockEnum=this.m_cacheBlockDataList.p_ObjectEnumerator();
                while(blockEnum.p_HasNext()){
                    c_sMapBlock cacheBlock=blockEnum.p_NextObject();
                    // Blocks without one node list per depth are only logged; the loop below still
                    // indexes depths 0 to 4.
                    if(bb_std_lang.length(cacheBlock.m_mapNodeLists)!=5){
                        GameGlobals.g_WriteLog("length:"+String.valueOf(bb_std_lang.length(cacheBlock.m_mapNodeLists))+"  id:"+String.valueOf(cacheBlock.m_Id));
                    }
                }
                // 地表层(1)由p_CacheRefreshCurrentTerrain单独刷新
                for(int j=0;j<=4;j=j+1){
                    if(j!=1){
                        c_Enumerator54 layerBlockEnum=this.m_cacheBlockDataList.p_ObjectEnumerator();
                        while(layerBlockEnum.p_HasNext()){
                            c_sMapBlock cacheBlock2=layerBlockEnum.p_NextObject();
                            c_Enumerator55 nodeEnum=cacheBlock2.m_mapNodeLists[j].p_ObjectEnumerator();
                            while(nodeEnum.p_HasNext()){
                                c_sMapNodeInfo nodeinfo=nodeEnum.p_NextObject();
                                // isInit records each node's id as its map-data id; CacheAdd drops
                                // nodes outside m_cacheRt.
                                this.p_CacheAdd(j,nodeinfo.m_cx,nodeinfo.m_cy,nodeinfo.m_eleId,true);
                            }
                        }
                    }
                }
                // 删除缓存块范围以外的缓存对象
                for(int j2=0;j2<=4;j2=j2+1){
                    // All five depths are swept, terrain included. The range is half-open, so a
                    // cell equal to x+width is dropped.
                    c_Enumerator48 cacheEnum=this.m_cachelist[j2].p_ObjectEnumerator();
                    while(cacheEnum.p_HasNext()){
                        c_sMapNodeObj CacheObj=cacheEnum.p_NextObject();
                        if(!(CacheObj.m_cx<this.m_cacheBlockRt.p_x()) && !(CacheObj.m_cx>=this.m_cacheBlockRt.p_x()+this.m_cacheBlockRt.p_width()) && !(CacheObj.m_cy<this.m_cacheBlockRt.p_y()) && !(CacheObj.m_cy>=this.m_cacheBlockRt.p_y()+this.m_cacheBlockRt.p_height())){
                        }else{
                            this.m_cachelist[j2].p_Remove41(CacheObj);
                            int posId=bb_sg_gamecity.g_CPos2PosId(CacheObj.m_cx,CacheObj.m_cy);
                            this.m_cachemap[j2].p_Remove13(posId);
                            CacheObj.p_Discard();
                        }
                    }
                }
                this.m_viewBuilding.p_SortObject(true);
            }
            // Terrain is rebuilt against the new m_viewRt whenever the cell origin moved, with or
            // without a full refresh.
            this.p_CacheRefreshCurrentTerrain();
        }
        return 0;
    }

    /**
     * 设置某个建筑等待显示状态
     * @param Vcx:建筑在地图上的等角坐标x
     * @param Vcy:建筑在地图上的等角坐标y
     * @param isWaiting:建筑是否在等待中
     * @param iconType:等待图标类型
     */
    public final int p_SetWaitingState(int Vcx, int Vcy, boolean isWaiting, int iconType){
        // One icon per cell. An icon is removed when waiting ends and kept with its original type
        // while waiting continues; a new one is made only when waiting starts on an empty cell.
        int posId=bb_sg_gamecity.g_CPos2PosId(Vcx,Vcy);
        c_Node101 Founded=this.m_waitingObjs.p_FindNode2(posId);
        if(Founded!=null){
            c_sSprite waitObj=Founded.p_Value();
            if(!isWaiting){
                this.m_waitingObjs.p_RemoveNode13(Founded);
                waitObj.p_Discard();
            }
        }else if(isWaiting){
            c_sPoint mPos=this.p_Isometric2MapPos(Vcx,Vcy);
            // The icon goes on the flag layer, half a cell above the cell's map position.
            c_sSprite sprWaiting=this.m_scene.m_resMgr.p_NewBuildingWaitingIcon(this.m_viewFlag,mPos.m_x,mPos.m_y-this.m_cellHalfH,iconType);
            this.m_waitingObjs.p_Add42(posId,sprWaiting);
        }
        return 0;
    }

    /**
     * 将地图视图移动到指定中心位置，中心位置限制在地图范围内
     * @param viewCenterX:地图视图中心坐标x
     * @param viewCenterY:地图视图中心坐标y
     * @param delay:变更地图显示位置时间
     */
    public final int p_TransMapViewPos(int viewCenterX, int viewCenterY, int delay){
        // Half the screen in map pixels at the current scale; the centre is clamped so that much
        // fits on each side. Example: half width 500 at scale 0.5 gives 1000, so on a 3000-wide
        // map a centre of 2500 becomes 2000.
        int offMx=(int)((float)this.m_screenHalfW/this.m_viewFlag.m_xScale);
        int offMy=(int)((float)this.m_screenHalfH/this.m_viewFlag.m_yScale);
        // On a map narrower than two half-screens the left/top clamp wins, since it is checked
        // first.
        if(viewCenterX-offMx<0){
            viewCenterX=offMx;
        }else if(viewCenterX+offMx>this.m_mapWidth){
            viewCenterX=this.m_mapWidth-offMx;
        }
        if(viewCenterY-offMy<0){
            viewCenterY=offMy;
        }else if(viewCenterY+offMy>this.m_mapHeight){
            viewCenterY=this.m_mapHeight-offMy;
        }
        this.m_viewCenterX=viewCenterX;
        this.m_viewCenterY=viewCenterY;
        // The layer target is minus the view's left/top edge, scaled: centre 2000 gives
        // -(2000-1000)×0.5 = -500. Only the centre is stored and the move started; the cache is
        // not refreshed here.
        int deltaX=-(viewCenterX-offMx);
        int deltaY=-(viewCenterY-offMy);
        int endX=(int)((float)deltaX*this.m_viewFlag.m_xScale);
        int endY=(int)((float)deltaY*this.m_viewFlag.m_yScale);
        this.m_viewFlag.p_TransMove2(endX,endY,delay,true);
        return 0;
    }

    /**
     * 根据地图坐标计算等角坐标
     * @param sX:地图坐标X
     * @param sY:地图坐标Y
     */
    public final c_sPoint p_scoord2Isometric(int sX, int sY){
        c_sPoint tPoint=new c_sPoint().m_sPoint_new();
        // Inverse of Isometric2MapPos after removing the origin: column = x/cellW + y/cellH and
        // row = y/cellH − x/cellW. With the earlier numbers, (1128,128) gives 1+2 = 3 and 2−1 = 1.
        float x=(float)(sX-this.m_orginOffX);
        float y=(float)(sY-this.m_orginOffY);
        float result1=x/(float)this.m_cellW+y/(float)this.m_cellH;
        float result2=y/(float)this.m_cellH-x/(float)this.m_cellW;
        // Subtracting 1 before adding 0.5 makes the int cast round negative values away from zero,
        // like positive ones: −0.7 becomes −1, −0.3 becomes 0, and 2.5 becomes 3.
        if(result2<0.0f){
            result2-=1.0f;
        }
        if(result1<0.0f){
            result1-=1.0f;
        }
        tPoint.m_x=(int)(result1+0.5f);
        tPoint.m_y=(int)(result2+0.5f);
        return tPoint;
    }
}
