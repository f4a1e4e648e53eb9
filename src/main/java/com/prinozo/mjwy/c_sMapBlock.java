/*
 * Holds one map block's id, cell origin (cx, cy), display position (x, y) and five layers of node
 * lists indexed 0 to 4. p_PushNode appends nodes, p_FindMapNode searches one layer linearly by
 * cell, and p_Discard releases every node.
 */
package com.prinozo.mjwy;

class c_sMapBlock
{
	c_List62[] m_mapNodeLists = new c_List62[5];
	c_IntMap m_lvtypeMap = new c_IntMap().m_IntMap_new();
	int m_Id = 0;
	int m_cx = 0;
	int m_cy = 0;
	int m_x = 0;
	int m_y = 0;
	public final c_sMapBlock m_sMapBlock_new()
	{
		for(int i=0;i<=4;i++){
			this.m_mapNodeLists[i]=new c_List62().m_List_new();
		}
		return this;
	}
	public final int p_Discard(){
		int i=0;
		while(i<bb_std_lang.length(this.m_mapNodeLists)){
			c_List62 item=this.m_mapNodeLists[i];
			c_Enumerator55 enumerator=item.p_ObjectEnumerator();
			while(enumerator.p_HasNext()){
				c_sMapNodeInfo mapNodeInfo=enumerator.p_NextObject();
				item.p_Remove45(mapNodeInfo);
				mapNodeInfo.p_Discard();
			}
			i=i+1;
		}
		// After this the layer array has length zero, so the block cannot take or find nodes
		// again.
		this.m_mapNodeLists=new c_List62[0];
		this.m_lvtypeMap=null;
		return 0;
	}
	/**
	 * Returns the first node on the given layer with that cell, or null. The layer must be 0 to 4.
	 */
	public final c_sMapNodeInfo p_FindMapNode(int layer,int mapx,int mapy){
		c_Enumerator55 enumerator=m_mapNodeLists[layer].p_ObjectEnumerator();
		while(enumerator.p_HasNext()){
			c_sMapNodeInfo mapNodeInfo=enumerator.p_NextObject();
			if(mapNodeInfo.m_cx==mapx && mapNodeInfo.m_cy==mapy){
				return mapNodeInfo;
			}
		}
		return null;
	}
	public final int p_PushNode(int layer,int cx,int cy,int eleid,boolean offset){
		c_sMapNodeInfo nodeinfo=new c_sMapNodeInfo().m_sMapNodeInfo_new();
		nodeinfo.m_eleId=eleid;
		nodeinfo.m_cx=cx;
		nodeinfo.m_cy=cy;
		// With offset set, the given coordinates are relative to the block, so a block cx of 64
		// and a local 3 store 67.
		if(offset){
			nodeinfo.m_cx+=this.m_cx;
			nodeinfo.m_cy+=this.m_cy;
		}
		this.m_mapNodeLists[layer].p_AddLast62(nodeinfo);
		return 0;
	}
}
