package com.prinozo.mjwy;

/**
 * Root task type holding an id and a finish flag.
 */
class c_sTaskBase{
	
	boolean m_finishFlag=false;
	
	int m_Id=0;

	public final c_sTaskBase m_sTaskBase_new(){
		return this;
	}
	
	public int p_Discard(){//virtual
		return 0;
	}
	
}
