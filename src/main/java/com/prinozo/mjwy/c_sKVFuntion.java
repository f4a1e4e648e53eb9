/*
 * Base for named integer queries; the default returns 0 for any index.
 */
package com.prinozo.mjwy;

class c_sKVFuntion{
	public final c_sKVFuntion m_sKVFuntion_new(){
		return this;
	}
	public int p_GetIntValue3(int t_index){
		return 0;
	}
}
