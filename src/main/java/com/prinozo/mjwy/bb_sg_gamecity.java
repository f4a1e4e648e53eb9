/*
 * Packs signed cell coordinates into one int; for example, (3,-5) gives 1000030005 and (3,2) gives
 * 1100030002.
 */
package com.prinozo.mjwy;

class bb_sg_gamecity{
	public static int g_CPos2PosId(int cx,int cy){
		int posId=0;
		if(cx>=0){
			posId=1000000000+cx*10000;
		}else{
			posId=-cx*10000;
		}
		if(cy>=0){
			posId+=100000000+cy;
		}else{
			posId+=-cy;
		}
		return posId;
	}
};
