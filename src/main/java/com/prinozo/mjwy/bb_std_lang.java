package com.prinozo.mjwy;

import java.lang.reflect.Array;

/**
 * The engine language's runtime: casts, strings and arrays as the translated code expects them.
 */
class bb_std_lang{
	static final float D2R=0.017453292f;
	static final float R2D=57.29578f;
	static String[] emptyStringArray=new String[0];
	static int[] emptyIntArray=new int[0];

	/**
	 * The object as t_class, or null when it is null or not an instance: callers test for null.
	 */
	static <T> T as(Class<T> t_class,Object t_o){
		if(t_class.isInstance(t_o)){
			return t_class.cast(t_o);
		}
		return null;
	}

	/**
	 * Ends the running code: the message goes to the log first, then it is thrown unchecked. An
	 * empty message is the quiet exit: the program ends (the activity finishes) and nothing is thrown.
	 */
	static int error(String t_err){
		if(t_err.length()==0){
			dmeGame.activity.finish();
			return 0;
		}
		print("Runtime error: "+t_err);
		throw new RuntimeException(t_err);
	}

	static int print(String t_str){
		System.out.println(t_str);
		return 0;
	}

	/**
	 * The length of any array; null counts as empty.
	 */
	static int length(Object t_arr){
		if(t_arr==null){
			return 0;
		}
		return Array.getLength(t_arr);
	}

	/**
	 * Every literal occurrence of t_find, left to right; the inserted text is not searched again.
	 */
	static String replace(String t_str,String t_find,String t_rep){
		if(t_find.length()==0){
			return t_str;
		}
		return t_str.replace(t_find,t_rep);
	}

	/**
	 * A literal separator (no pattern). Every field is kept, empty and trailing ones too: n
	 * separators give n+1 fields, and "" gives one empty field. An empty separator gives the
	 * single characters.
	 */
	static String[] split(String t_str,String t_sep){
		if(t_sep.length()==0){
			String[] t_bits=new String[t_str.length()];
			for(int t_i=0;t_i<t_str.length();t_i++){
				t_bits[t_i]=String.valueOf(t_str.charAt(t_i));
			}
			return t_bits;
		}
		int t_n=1;
		int t_i=0;
		while((t_i=t_str.indexOf(t_sep,t_i))!=-1){
			t_n+=1;
			t_i+=t_sep.length();
		}
		String[] t_bits=new String[t_n];
		t_i=0;
		for(int t_j=0;t_j<t_n-1;t_j++){
			int t_i2=t_str.indexOf(t_sep,t_i);
			t_bits[t_j]=t_str.substring(t_i,t_i2);
			t_i=t_i2+t_sep.length();
		}
		t_bits[t_n-1]=t_str.substring(t_i);
		return t_bits;
	}

	static String join(String t_sep,String[] t_bits){
		StringBuilder t_buf=new StringBuilder();
		for(int t_i=0;t_i<t_bits.length;t_i++){
			if(t_i>0){
				t_buf.append(t_sep);
			}
			t_buf.append(t_bits[t_i]);
		}
		return t_buf.toString();
	}

	/**
	 * A negative index counts from the end; both bounds are clamped to the length.
	 */
	private static int clampIndex(int t_i,int t_len){
		if(t_i<0){
			t_i+=t_len;
			if(t_i<0){
				return 0;
			}
		}else if(t_i>t_len){
			return t_len;
		}
		return t_i;
	}

	static String slice(String t_str,int t_from,int t_term){
		int t_len=t_str.length();
		t_from=clampIndex(t_from,t_len);
		t_term=clampIndex(t_term,t_len);
		if(t_term<=t_from){
			return "";
		}
		return t_str.substring(t_from,t_term);
	}

	static Object sliceArray(Object t_arr,int t_from){
		return sliceArray(t_arr,t_from,length(t_arr));
	}

	static Object sliceArray(Object t_arr,int t_from,int t_term){
		if(t_arr==null){
			return null;
		}
		int t_len=Array.getLength(t_arr);
		t_from=clampIndex(t_from,t_len);
		t_term=clampIndex(t_term,t_len);
		int t_n=t_term>t_from?t_term-t_from:0;
		Object t_res=Array.newInstance(t_arr.getClass().getComponentType(),t_n);
		System.arraycopy(t_arr,t_from,t_res,0,t_n);
		return t_res;
	}

	/**
	 * A new array of t_n strings, every slot "" (not null).
	 */
	static String[] stringArray(int t_n){
		String[] t_arr=new String[t_n];
		for(int t_i=0;t_i<t_n;t_i++){
			t_arr[t_i]="";
		}
		return t_arr;
	}

	/**
	 * The old strings first, new slots "".
	 */
	static String[] resize(String[] t_arr,int t_n){
		String[] t_res=stringArray(t_n);
		int t_len=length(t_arr);
		System.arraycopy(t_arr,0,t_res,0,t_len<t_n?t_len:t_n);
		return t_res;
	}
}
