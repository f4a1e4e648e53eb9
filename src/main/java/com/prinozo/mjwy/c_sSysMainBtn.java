/*
 * Main-screen button record. Its visibility depends on whether the task manager reports a task id,
 * derived from the button's name, as open for a given mode.
 */
package com.prinozo.mjwy;

class c_sSysMainBtn{
	c_sButton m_btn=null;
	int m_x=0;
	int m_y=0;
	String m_Name="";
	boolean m_isBottom=false;
	boolean m_canExpand=false;
	
	public final c_sSysMainBtn m_sSysMainBtn_new(){
		return this;
	}
	
	public final boolean p_IsVisible2(int mode){
		boolean ret=false;
		do{
			int taskId=0;
			do{
				String name=this.m_Name;
				if(name.compareTo("btWorld")!=0){
				}else{
					taskId=1;
					break;
				}
				if(name.compareTo("btTask")!=0){
				}else{
					taskId=2;
					break;	
				}
				if(name.compareTo("btCardBag")!=0){
				}else{
					taskId=3;
					break;	
				}
				if(name.compareTo("btArmyGroup")!=0){
				}else{
					taskId=4;
					break;	
				}
				if(name.compareTo("btGem")!=0){
				}else{
					taskId=5;
					break;	
				}
				if(name.compareTo("btRank")!=0){
				}else{
					taskId=6;
					break;	
				}
				if(name.compareTo("btInstance")!=0){
				}else{
					taskId=7;
					break;	
				}
				if(name.compareTo("btUnion")!=0){
				}else{
					taskId=8;
					break;	
				}
				if(name.compareTo("btAssist")!=0){
				}else{
					taskId=9;
					break;	
				}
			}while(false);
			// Names map to ids 1 to 9 in the order checked, so btGem asks for "5". Any other name
			// leaves 0 and asks for "0".
			ret=GameGlobals.g_gamecity.m_TaskMgr.p_IsOpen(String.valueOf(taskId),mode);
		}while(false);
		return ret;
	}
}
