/*
 * Extends NativeDataBuffer with static loaders that return null on failure, a sized constructor,
 * and byte readers that clamp the count to the buffer and destination lengths.
 */
package com.prinozo.mjwy;

class c_DataBuffer extends NativeDataBuffer
{
	/**
	 * Returns null when the native load fails, so callers must check before use.
	 */
	public static c_DataBuffer m_Load(String t_filePath){
		c_DataBuffer t_data=new c_DataBuffer().m_DataBuffer_new2();
		if(!t_data._Load(t_filePath)){
			return null;
		}
		return t_data;
	}
	/**
	 * Goes through the native _LoadAndSave with both arguments and returns null when that call
	 * fails.
	 */
	public static c_DataBuffer m_Save(String t_filePath,String t_saveWith){
		c_DataBuffer t_data=new c_DataBuffer().m_DataBuffer_new2();
		if(!t_data._LoadAndSave(t_filePath,t_saveWith)){
			return null;
		}
		return t_data;
	}
	/**
	 * A failed allocation raises a runtime error through bb_std_lang.error.
	 */
	public final c_DataBuffer m_DataBuffer_new(int t_length){
		if(!_New(t_length)){
			bb_std_lang.error("Allocate DataBuffer failed");
		}
		return this;
	}
	public final c_DataBuffer m_DataBuffer_new2(){
		return this;
	}
	/**
	 * The count is cut to what both sides can hold. With buffer length 10, start 8 and count 5 it
	 * becomes 2; if the destination then has length 4 with destStart 3, it becomes 1. A count that
	 * ends up negative makes the loop do nothing.
	 */
	public final void p_ReadBytes(int t_start,int[] t_dest,int t_destStart,int t_count){
		if(t_start+t_count>Length()){
			t_count=Length()-t_start;
		}
		if(t_destStart+t_count>bb_std_lang.length(t_dest)){
			t_count=bb_std_lang.length(t_dest)-t_destStart;
		}
		for(int t_i=0;t_i<t_count;t_i=t_i+1){
			t_dest[t_destStart+t_i]=ReadByte(t_start+t_i);
		}
	}
	/**
	 * If t_start is past Length(), the clamped count is negative and the array allocation throws
	 * NegativeArraySizeException.
	 */
	public final int[] p_ReadBytes2(int t_start,int t_count){
		if(t_start+t_count>Length()){
			t_count=Length()-t_start;
		}
		int[] t_byte=new int[t_count];
		p_ReadBytes(t_start,t_byte,0,t_count);
		return t_byte;
	}
	public final int p_Save(String t_saveWith){
		return _Save(t_saveWith);
	}
}
