package com.prinozo.mjwy;

class c_sObjData{
	int level = 0 ;
	int nameId = 0 ;
	
	public final c_sObjData init()	{
		return this ;
	}
	/**
	 * Calls onDiscard, which does nothing here.
	 */
	public int discard(){
		onDiscard();
		return 0 ;
	}
	public final int onDiscard(){
		return 0 ;
	}
}
