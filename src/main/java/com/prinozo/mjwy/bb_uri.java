package com.prinozo.mjwy;

import java.nio.charset.StandardCharsets;

class bb_uri{
	/**
	 * Percent-encodes every UTF-8 byte except the letters, digits and - _ . ! ~ * ' ( ). For
	 * example "a b&c" gives "a%20b%26c" and "中" gives "%E4%B8%AD".
	 */
	public static String g_EncodeURIComponent(String str){
		return g_Encode(str,"-_.!~*'()");
	}
	/**
	 * The request text as it goes into the URL: characters outside ASCII are written as their
	 * UTF-8 bytes, percent-encoded; ASCII, including the already encoded values, stays as it is.
	 */
	public static String g_EncodeUTF8(String str){
		StringBuilder t_sb=new StringBuilder();
		int t_i=0;
		while(t_i<str.length()){
			int t_j=t_i;
			while(t_j<str.length() && str.charAt(t_j)>=128){
				t_j+=1;
			}
			if(t_j>t_i){
				t_sb.append(g_Encode(str.substring(t_i,t_j),""));
				t_i=t_j;
			}else{
				t_sb.append(str.charAt(t_i));
				t_i+=1;
			}
		}
		return t_sb.toString();
	}
	public static String g_Encode(String str,String unreserved){
		StringBuilder t_sb=new StringBuilder();
		byte[] t_bytes=str.getBytes(StandardCharsets.UTF_8);
		for(int t_i=0;t_i<t_bytes.length;t_i++){
			int t_b=t_bytes[t_i]&255;
			if(t_b>='a' && t_b<='z' || t_b>='A' && t_b<='Z' || t_b>='0' && t_b<='9' || t_b<128 && unreserved.indexOf(t_b)!=-1){
				t_sb.append((char)t_b);
			}else{
				t_sb.append('%').append("0123456789ABCDEF".charAt(t_b>>4)).append("0123456789ABCDEF".charAt(t_b&15));
			}
		}
		return t_sb.toString();
	}
};
