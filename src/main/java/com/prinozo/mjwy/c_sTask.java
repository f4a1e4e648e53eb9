package com.prinozo.mjwy;

/**
 * Task type with default answers for progress, naming and checks. Only m_CompleteVal is stored,
 * and p_CurrentMaxVal defers to p_TotalNum, which returns 0 here.
 */
class c_sTask extends c_sTaskBase{
	//opt
	
	int m_CompleteVal=0;

	public final c_sTask m_sTask_new(){
		super.m_sTaskBase_new();
		return this;
	}
	
	public int p_SetCompleteValue(int completeVal){
		this.m_CompleteVal=completeVal;
		return 0;
	}
	
	public int p_OnDependAction(String name,int value){//virtual
		
		
		return 0;
	}
	
	public boolean p_Check(){//virtual
		return false;	
	}
	
	public int p_TypeId(){//virtual
		return 0;
	}
	
 
	public int p_CurrentVal(){//virtual 目前进度
		return this.m_CompleteVal;
	}

	public int p_CurrentMaxVal(){//virtual 最大值
		// Delegates to p_TotalNum, so a subclass overriding only p_TotalNum changes both values.
		return this.p_TotalNum();
	}

	public int p_TotalNum(){//virtual 
		return 0;
	}
	
	
	public int p_OrderVal(boolean noEarn){//virtual
		return 0;
	}
	
	public String p_Name(){//virtual
		return "";
	}

	public String p_Des(){//virtual
		return "";
	}

	public String p_Effect(int earnId){//virtual
		return "";
	}
	
	/**
	 * Final and always false, and p_SetNewFlag does nothing, so no task reports itself as new.
	 */
	public final boolean p_IsNew(){
		return false;
	}
	
	public final int p_SetNewFlag(boolean val){
		return 0;	
	}

}
