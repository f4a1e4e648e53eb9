/*
 * Loads one group file of map blocks from JSON and keeps the blocks it builds. The file must hold
 * an object whose "data" array lists blocks. Each block is an array of strings: the first is
 * "id,cx,cy,x,y" and each later one is a comma list of node triples for one layer. When the map
 * repeats group data, a smaller set of files is reused and each block's id and positions are
 * recomputed for the real group. p_Discard releases every block and drops the list.
 */
package com.prinozo.mjwy;

class c_sMapGroup
{
	c_List61 m_blockList=new c_List61().m_List_new();
	int m_groupId=0;
	String m_mfdata = "";
	String[] m_infoText = bb_std_lang.emptyStringArray;
	public final c_sMapGroup m_sMapGroup_new()
	{
		return this;
	}
	public final c_sMapBlock p_GetMapBlock(int Id){
		c_Enumerator54 enumerator=this.m_blockList.p_ObjectEnumerator();
		while(enumerator.p_HasNext()){
			c_sMapBlock tmpBlock=enumerator.p_NextObject();
			if(tmpBlock.m_Id==Id){
				return tmpBlock;
			}
		}
		return null;
	}
	public final int p_Discard(){
		c_Enumerator54 enumerator=this.m_blockList.p_ObjectEnumerator();
		while(enumerator.p_HasNext()){
			c_sMapBlock tmpBlock=enumerator.p_NextObject();
			tmpBlock.p_Discard();
		}
		this.m_blockList=null;
		return 0;
	}
	/**
	 * Returns false only when the file text is empty. Otherwise it returns true after appending
	 * all blocks, and parse errors from Integer.parseInt propagate.
	 */
	public final boolean p_Init37(String filepath,int groupid,c_sGameMap g){
		this.m_groupId=groupid;
		int mapgroupid=this.m_groupId;
		int totalgroups=g.m_mapCols/g.m_groupFileWidth;
		int groupX=0;
		int groupY=0;
		if(g.m_isRepeatGroupData==1){
			groupX=this.m_groupId%totalgroups;
			groupY=this.m_groupId/totalgroups;
			// Wraps the group's column and row into the repeat pattern. With 4 groups per row and
			// a 2x2 repeat, group 13 is column 1 and row 3, so file (3%2)*4+1%2 = 5 is loaded.
			mapgroupid=(groupY%g.m_repeatGroupHCnt)*totalgroups+groupX%g.m_repeatGroupWCnt;
		}

		this.m_mfdata=bb_app.g_LoadString((filepath+"/"+"map_"+bb_objects_sprites.g_PackNumString(mapgroupid)+".json"));
		// An empty string means nothing was loaded, and no blocks are added.
		if(this.m_mfdata.length()==0){
			return false;
		}
		c_JSONArray json=bb_std_lang.as(c_JSONArray.class,bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.m_mfdata)).p_GetItem("data"));
		c_Enumerator8 enumerator=json.p_ObjectEnumerator();
		while(enumerator.p_HasNext()){
			c_JSONDataItem blocks=enumerator.p_NextObject();
			c_JSONArray blockArr=bb_std_lang.as(c_JSONArray.class,blocks);
			int sub=0;
			c_sMapBlock mapblock=new c_sMapBlock().m_sMapBlock_new();
			c_Enumerator8 innerEnumerator=blockArr.p_ObjectEnumerator();
			while(innerEnumerator.p_HasNext()){
				c_JSONDataItem groupItem=innerEnumerator.p_NextObject();
				// m_infoText is reused as scratch for each entry.
				this.m_infoText=bb_std_lang.split(groupItem.p_ToString(),",");
				if(sub==0){
					mapblock.m_Id=Integer.parseInt(m_infoText[0].trim());
					mapblock.m_cx=Integer.parseInt(m_infoText[1].trim());
					mapblock.m_cy=Integer.parseInt(m_infoText[2].trim());
					mapblock.m_x=Integer.parseInt(m_infoText[3].trim());
					mapblock.m_y=Integer.parseInt(m_infoText[4].trim());
					if(g.m_isRepeatGroupData==1){
						int oneGroupInBlockCnt_W=g.m_groupFileWidth/g.m_blockWidth;
						int oneGroupInBlockCnt_H=g.m_groupFileHeight/g.m_blockHeight;
						int zx=groupX/g.m_repeatGroupWCnt;
						int zy=groupY/g.m_repeatGroupHCnt;
						int px=mapblock.m_Id%g.m_blockCnt_W;
						int py=mapblock.m_Id/g.m_blockCnt_W;
						// zx and zy count whole repeat tiles, and px and py are the block's column
						// and row inside the file. Together they rebuild the id and cell origin in
						// whole-map block units, and x and y then come from the map's isometric
						// conversion.
						mapblock.m_Id=(zy*g.m_repeatGroupHCnt*oneGroupInBlockCnt_H+py)*g.m_blockCnt_W+(zx*g.m_repeatGroupWCnt*oneGroupInBlockCnt_W+px);
						mapblock.m_cx=(zx*g.m_repeatGroupWCnt*oneGroupInBlockCnt_W+px)*g.m_blockWidth;
						mapblock.m_cy=(zy*g.m_repeatGroupHCnt*oneGroupInBlockCnt_H+py)*g.m_blockHeight;
						c_sPoint pt=null;
						pt=g.p_Isometric2MapPos(mapblock.m_cx,mapblock.m_cy);
						mapblock.m_x=pt.m_x;
						mapblock.m_y=pt.m_y;
					}
				}else{
					if(groupItem.p_ToString().length()>0){
						// Entry n (for n of 1 or more) fills layer n-1 of the block's five layers,
						// and an empty entry leaves that layer empty.
						int nodeLayer=sub-1;
						int ii=0;
						int len=bb_std_lang.length(this.m_infoText);
						while(ii<len){
							// Each node is three numbers, cx, cy and element id, pushed with
							// offset so the cell is relative to the block's origin.
							mapblock.p_PushNode(nodeLayer,Integer.parseInt(m_infoText[ii].trim()),Integer.parseInt(m_infoText[ii+1].trim()),Integer.parseInt(m_infoText[ii+2].trim()),true);
							ii=ii+3;
						}
					}
				}
				sub+=1;
			}
			this.m_blockList.p_AddLast61(mapblock);
		}
		return true;
	}
}
