/*
 * Zero-pads a number to four digits, so 7 becomes "0007" and 123 becomes "0123"; anything above
 * 999 returns "null".
 */
package com.prinozo.mjwy;

class bb_objects_sprites{
	public static String g_PackNumString(int num){
		if(num>999){
			return "null";
		}
		if(num>99){
			return "0"+String.valueOf(num);
		}
		if(num>9){
			return "00"+String.valueOf(num);
		}
		return "000"+String.valueOf(num);
	}
};
