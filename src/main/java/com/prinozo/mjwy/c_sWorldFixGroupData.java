package com.prinozo.mjwy;

/**
 * Holds a group's fixed blocks keyed by block id. p_FindFixBlockData returns null for an unknown
 * id. p_Discard takes each block out of the map and then discards it.
 */
class c_sWorldFixGroupData {
	int m_groupId=0;
	c_IntMap46 m_fixBlockMap=new c_IntMap46().m_IntMap_new();
	public final c_sWorldFixGroupData m_sWorldFixGroupData_new(){
		return this;
	}
	public final int p_Discard(){
		c_KeyEnumerator10 _keyEnumerator=m_fixBlockMap.p_Keys().p_ObjectEnumerator();
		while(_keyEnumerator.p_HasNext()){
			int _blockId=_keyEnumerator.p_NextObject();
			// The node is looked up again by key so that it can be removed from the map before its
			// block is discarded.
			c_Node125 _node=m_fixBlockMap.p_FindNode2(_blockId);
			if(_node!=null){
				c_sWorldFixBlockData _blockData=_node.p_Value();
				m_fixBlockMap.p_RemoveNode21(_node);
				_blockData.p_Discard();
			}
		}
		return 0;
	}
	public final c_sWorldFixBlockData p_FindFixBlockData(int _blockId){
		c_Node125 _node=m_fixBlockMap.p_FindNode2(_blockId);
		if(_node!=null){
			return _node.p_Value();
		}
		return null;
	}
}
