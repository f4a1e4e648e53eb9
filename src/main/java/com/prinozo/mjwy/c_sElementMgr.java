/*
 * Loads map element data from two JSON files and turns element ids into display objects. Init31
 * builds the sprite sheets, the per-id element records and one level list per building.
 * GetBuildEleId maps a building, number and level to an element id through those lists.
 * GetElementData and NewMapDisplayObj then use that id. Id 5000 is a special building element that
 * is built in code and drawn from the scene's own animation resource.
 */
package com.prinozo.mjwy;

class c_sElementMgr
{
	/**
	 * One c_sEleLvList per building key, in buildlist order.
	 */
	c_List55 m_buildLvlist=new c_List55().m_List_new();
	c_sElementUnit m_building_ele=null;
	int m_elementsCnt=0;
	c_sElementUnit[] m_elements=new c_sElementUnit[0];
	c_sSpriteResource[] m_sheetResList=new c_sSpriteResource[0];
	int m_sheetResListCnt=0;
	String[] m_sheetName=bb_std_lang.emptyStringArray;
	String[] m_eleNames=bb_std_lang.emptyStringArray;
	public final c_sElementMgr m_sElementMgr_new(){
		return this;
	}
	/**
	 * After this runs, m_buildLvlist is null, so GetBuildEleId must not be called again on this
	 * manager.
	 */
	public final int p_Discard(){
		c_Enumerator46 _eu=m_buildLvlist.p_ObjectEnumerator();
		while(_eu.p_HasNext()){
			c_sEleLvList _eli=_eu.p_NextObject();
			_eli.p_Discard();
		}
		m_buildLvlist.p_Clear2();
		m_buildLvlist=null;
		// The loops rely on the stored counts, which Init31 sets to the allocated array lengths.
		for(int _i=0;_i<=m_elementsCnt-1;_i=_i+1){
			m_elements[_i].p_Discard();
			m_elements[_i]=null;
		}
		m_elements=new c_sElementUnit[0];
		m_sheetName=bb_std_lang.emptyStringArray;
		m_eleNames=bb_std_lang.emptyStringArray;
		for(int _i2=0;_i2<=m_sheetResListCnt-1;_i2=_i2+1){
			m_sheetResList[_i2].p_Discard();
			m_sheetResList[_i2]=null;
		}
		m_sheetResList=new c_sSpriteResource[0];
		if(m_building_ele!=null){
			m_building_ele.p_Discard();
			m_building_ele=null;
		}
		return 0;
	}
	public final int p_GetBuildEleId(int _building,int _lv,int _special,int _number){
		int _eid=-1;
		// Level 0 with a positive special value goes straight to the built-in element 5000 without
		// any search.
		if(_lv==0 && _special>0){
			_eid=5000;
		}else{
			// The key joins building and number with an underscore, so building 3 with number 2
			// searches for "3_2".
			String _name=String.valueOf(_building)+"_"+String.valueOf(_number);
			c_Enumerator46 _eu=m_buildLvlist.p_ObjectEnumerator();
			while(_eu.p_HasNext()){
				c_sEleLvList _eli=_eu.p_NextObject();
				if(_eli.m_buildingName.compareTo(_name)==0){
					// Returns from the first matching list, and the result can still be -1 when
					// the level is below that list's first threshold.
					return _eli.p_GetElementIdByLv(_lv);
				}
			}
			// Reached only when no key matches, so the log shows -1, which is also what is
			// returned.
			GameGlobals.g_WriteLog("GetBuildEleId Failed: "+String.valueOf(_eid)+", _name:"+_name);
		}
		return _eid;
	}
	/**
	 * Id 5000 yields the built-in building record. Any other id outside 0..m_elementsCnt-1 yields
	 * null.
	 */
	public final c_sElementUnit p_GetElementData(int _eid){
		c_sElementUnit _eleData=null;
		if(_eid==5000){
			_eleData=m_building_ele;
		}else{
			if(_eid<m_elementsCnt && _eid>=0){
				_eleData=m_elements[_eid];
			}
		}
		return _eleData;
	}
	/**
	 * Must run before any lookup. Until it does, the element array is empty and the level list has
	 * no entries.
	 */
	public final int p_Init31(String _dir){
		String _content=bb_app.g_LoadString(_dir+"/elementIdx.json");
		if(_content.length()==0){
			bb_std_lang.error("[sElementMgr] load "+_dir+"/elementIdx.json failed.");
		}else{
			c_JSONDataItem _data=c_JSONData.m_ReadJSON(_content);
			c_JSONObject _dataObj=bb_std_lang.as(c_JSONObject.class,_data);
			c_JSONArray _sets_arr=bb_std_lang.as(c_JSONArray.class,_dataObj.p_GetItem("sheetlist"));
			// The order of sheetlist defines the sheetIndex values that element rows refer to.
			m_sheetResListCnt=_sets_arr.m_values.p_Count();
			m_sheetName=bb_std_lang.stringArray(m_sheetResListCnt);
			m_sheetResList=new c_sSpriteResource[m_sheetResListCnt];
			int _i=0;
			c_Enumerator8 _eu=_sets_arr.p_ObjectEnumerator();
			while(_eu.p_HasNext()){
				c_JSONDataItem _dataItem=_eu.p_NextObject();
				m_sheetName[_i]=_dataItem.p_ToString();
				c_sSpriteResource _gs_sheet=new c_sSpriteResource().m_sSpriteResource_new2(m_sheetName[_i]);
				m_sheetResList[_i]=_gs_sheet;
				_i=_i+1;
			}
			String _content3=bb_app.g_LoadString(_dir+"/elementlist.json");
			if(_content3.length()==0){
				bb_std_lang.error("[sElementMgr] load "+_dir+"/elementlist.json failed.");
				return 0;
			}
			c_JSONObject _dataObj3=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(_content3));
			_sets_arr=bb_std_lang.as(c_JSONArray.class,_dataObj3.p_GetItem("setlist"));
			int _plist2Count=_sets_arr.m_values.p_Count();
			m_eleNames=bb_std_lang.stringArray(_plist2Count);
			_i=0;
			c_Enumerator8 _eu3=_sets_arr.p_ObjectEnumerator();
			while(_eu3.p_HasNext()){
				c_JSONDataItem _dataItem2=_eu3.p_NextObject();
				m_eleNames[_i]=_dataItem2.p_ToString();
				_i=_i+1;
			}
			// Every sheet gets every frame-set name, and each set's index equals its position in
			// setlist.
			for(int _i2=0;_i2<=m_sheetResListCnt-1;_i2=_i2+1){
				for(int _j=0;_j<=_plist2Count-1;_j=_j+1){
					m_sheetResList[_i2].p_AddFrameSet(m_eleNames[_j],_j,1,true);
				}
			}
			_sets_arr=bb_std_lang.as(c_JSONArray.class,_dataObj3.p_GetItem("elementlist"));
			m_elementsCnt=_sets_arr.m_values.p_Count();
			m_elements=new c_sElementUnit[m_elementsCnt];
			_i=0;
			c_Enumerator8 _eu2=_sets_arr.p_ObjectEnumerator();
			while(_eu2.p_HasNext()){
				c_JSONArray _eleArr=bb_std_lang.as(c_JSONArray.class,_eu2.p_NextObject());
				c_sElementUnit _eleData=new c_sElementUnit().m_sElementUnit_new();
				_eleData.m_sheetIndex=_eleArr.m_values.p_Get2(0).p_ToInt();
				_eleData.m_eleId=_eleArr.m_values.p_Get2(1).p_ToInt();
				// All eight base values are doubled on load, so a file value of 59 becomes 118.
				_eleData.m_tx=_eleArr.m_values.p_Get2(2).p_ToInt()*2;
				_eleData.m_ty=_eleArr.m_values.p_Get2(3).p_ToInt()*2;
				_eleData.m_tw=_eleArr.m_values.p_Get2(4).p_ToInt()*2;
				_eleData.m_th=_eleArr.m_values.p_Get2(5).p_ToInt()*2;
				_eleData.m_gx=_eleArr.m_values.p_Get2(6).p_ToInt()*2;
				_eleData.m_gy=_eleArr.m_values.p_Get2(7).p_ToInt()*2;
				// Only rows with 12 or more values carry a hot area in slots 8 to 11. Shorter rows
				// keep m_haveHotArea false.
				if(_eleArr.m_values.p_Count()>=12){
					_eleData.m_haveHotArea=true;
					_eleData.m_hotX=_eleArr.m_values.p_Get2(8).p_ToInt()*2;
					_eleData.m_hotY=_eleArr.m_values.p_Get2(9).p_ToInt()*2;
					_eleData.m_hotW=_eleArr.m_values.p_Get2(10).p_ToInt()*2;
					_eleData.m_hotH=_eleArr.m_values.p_Get2(11).p_ToInt()*2;
					int _idx=7+4;
				}
				// Each record is stored at its own declared id. The error fires when that id
				// differs from the row's position, so ids are expected to run 0, 1, 2 in file
				// order.
				m_elements[_eleData.m_eleId]=_eleData;
				if(_i!=_eleData.m_eleId){
					bb_std_lang.error("Add elements Error");
				}
				_i=_i+1;
			}
			// Element 5000 is not in the file. Its fields are set directly here and are not
			// doubled.
			m_building_ele=new c_sElementUnit().m_sElementUnit_new();
			m_building_ele.m_sheetIndex=0;
			m_building_ele.m_eleId=5000;
			m_building_ele.m_tx=118;
			m_building_ele.m_ty=-14;
			m_building_ele.m_tw=242;
			m_building_ele.m_th=242;
			m_building_ele.m_gx=256;
			m_building_ele.m_gy=128;
			m_building_ele.m_haveHotArea=true;
			m_building_ele.m_hotX=206;
			m_building_ele.m_hotY=68;
			m_building_ele.m_hotW=110;
			m_building_ele.m_hotH=94;
			c_JSONArray _singleBuildArr=bb_std_lang.as(c_JSONArray.class,_dataObj3.p_GetItem("buildlist"));
			c_Enumerator8 _eu4=_singleBuildArr.p_ObjectEnumerator();
			while(_eu4.p_HasNext()){
				c_JSONArray _levelPerminArr=bb_std_lang.as(c_JSONArray.class,_eu4.p_NextObject());
				int _count=_levelPerminArr.m_values.p_Count();
				// Each buildlist row holds a building key followed by one "lv,eleIndex" string per
				// level. Rows with only a key are ignored.
				if(_count>1){
					c_sEleLvList _eli=new c_sEleLvList().m_sEleLvList_new();
					_eli.m_buildingName=_levelPerminArr.m_values.p_Get2(0).p_ToString();
					boolean _ok=true;
					for(int _j2=1;_j2<=_count-1;_j2=_j2+1){
						_ok=_eli.p_PushLvInfo(_levelPerminArr.m_values.p_Get2(_j2).p_ToString());
					}
					// _ok holds only the last PushLvInfo result, so the final entry decides
					// whether the list is kept.
					if(_ok){
						m_buildLvlist.p_AddLast55(_eli);
					}
				}
			}
		}
		return 0;
	}
	/**
	 * Picks the object kind from the element's sheetIndex. Values -1 and -10 or lower load
	 * "<dir>/<eid>.png", -2 loads ".jpg", and values of 0 or more create a sprite on that sheet.
	 */
	public final c_sObject p_NewMapDisplayObj(c_sLayer _curLayer,int _eid,int _x,int _y,String _dir){
		c_sObject _tempObj=null;
		if(_eid==5000){
			// Draws frame set 602 from the current game scene, cast to c_sGsMap.
			c_sSprite _tempSprite=bb_display.g_Display.p_NewSprite(_curLayer,_x,_y,(bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene)).m_sceneAniRes,602,-1);
			// Only sets with more than one frame are animated, at speed 100.
			if(_tempSprite.m_frameSet.m_total>1){
				_tempSprite.m_speed=100;
				_tempSprite.p_Play();
			}
			_tempObj=_tempSprite;
		}else{
			// Because && binds tighter than ||, ids 178 and 179 always take this branch, while 38
			// takes it only when _dir is "cityMap". Sprites made here are never started.
			if(_eid==178 || _eid==179 || _eid==38 && _dir.compareTo("cityMap")==0){
				c_sElementUnit _eleData=p_GetElementData(_eid);
				_tempObj=bb_display.g_Display.p_NewSprite(_curLayer,_x,_y,m_sheetResList[_eleData.m_sheetIndex],_eid,-1);
			}else{
				// GetElementData returns null for unknown ids, so _eid must lie in
				// 0..m_elementsCnt-1 here.
				c_sElementUnit _eleData2=p_GetElementData(_eid);
				if(_eleData2.m_sheetIndex==-1){
					_tempObj=bb_display.g_Display.p_NewImage(_curLayer,_x,_y,_dir+"/"+String.valueOf(_eid)+".png",0,0.0f);
				}else{
					if(_eleData2.m_sheetIndex==-2){
						_tempObj=bb_display.g_Display.p_NewImage(_curLayer,_x,_y,_dir+"/"+String.valueOf(_eid)+".jpg",0,0.0f);
					}else{
						if(_eleData2.m_sheetIndex<=-10){
							_tempObj=bb_display.g_Display.p_NewImage(_curLayer,_x,_y,_dir+"/"+String.valueOf(_eid)+".png",0,0.0f);
						}else{
							c_sSprite _tempSprite2=bb_display.g_Display.p_NewSprite(_curLayer,_x,_y,m_sheetResList[_eleData2.m_sheetIndex],_eid,-1);
							if(_tempSprite2.m_frameSet.m_total>1){
								_tempSprite2.m_speed=100;
								_tempSprite2.p_Play();
							}
							_tempObj=_tempSprite2;
						}
					}
				}
			}
		}
		return _tempObj;
	}
}
