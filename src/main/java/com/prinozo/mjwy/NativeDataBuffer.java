/*
 * Byte buffer in native byte order that the game fills, reads and writes at absolute offsets.
 * Loading runs on a background thread, and callers poll Loaded(): 0 while pending, 1 on success,
 * -1 on failure. _New instead creates a zero-filled buffer of a given size that counts as loaded
 * at once. _Load, _LoadAndSave and _New return false while data is held, until Discard clears it.
 */
package com.prinozo.mjwy;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

class NativeDataBuffer{
    ByteBuffer _data;
    int _length=0;
    /**
     * Volatile because the loading thread writes it while the game thread polls it. _data and
     * _length are set before it, so a reader that sees 1 also sees those fields.
     */
    volatile int _loaded=0;
    int _current=0;
    
    boolean _Load( final String src_path ){
        if( _data!=null ) return false;
        _loaded=0;
        _length=0;
        _current=0;
        final NativeDataBuffer _ptr=this;
        new Thread(){public void run(){
            final byte[] buf=dmeData.LoadData(src_path,_ptr );
            if( buf==null ){
                _loaded=-1;
            }else{
                _data=ByteBuffer.wrap(buf).order(ByteOrder.nativeOrder());
                _length=buf.length;
                _loaded=1;
            }
        }}.start();
        return true;
    }
    
    boolean _LoadAndSave( final String src_path,final String dst_path ){
        if( _data!=null ) return false;
        _loaded=0;
        _length=0;
        _current=0;
        final NativeDataBuffer _ptr=this;
        new Thread(){public void run(){
           final int result= dmeData.LoadSaveData(src_path,dst_path,_ptr );
           // Any non-negative result counts as success.
           if(result>=0){
	           _loaded=1;
           }else{
               _loaded=-1;
           }
        }}.start();
        return true;
    }
    
    void Discard ( ){
        _data=null;
        _length=0;
        _loaded=0;
        _current=0;
    }
    
    boolean _New( int size ){
        if( _data!=null ) return false;
        _data= ByteBuffer.allocate( size );
        _data.order(ByteOrder.nativeOrder());
        _length=size;
        _loaded=1;
        return true;
    }
    
    int _Save( String path ){
        // Returns 0 without writing anything when no data is held.
        if(_data==null)return 0;
        return dmeData.SaveData(path,_data,_length);
    }
    
    ByteBuffer GetByteBuffer(){
        return _data;
    }
    
    int Loaded(){
        return _loaded;
    }
    
    int Progress(){
        return _current;
    }
    int Length(){
        return _length;
    }
    /**
     * get returns a signed byte, so stored values 128 to 255 come back as -128 to -1; ReadShort
     * sign-extends in the same way. An offset past the end throws IndexOutOfBoundsException.
     */
    int ReadByte(int offset){
        return _data.get(offset);
    }
    float ReadFloat(int offset){
        return _data.getFloat(offset);
    }
    int ReadInt(int offset){
        return _data.getInt(offset);
    }
    int ReadShort(int offset){
        return _data.getShort(offset);
    }
    void WriteByte(int offset,int value){
        // Only the low 8 bits are stored; for example, 300 is written as 44.
        _data.put(offset,(byte)value);
    }
    void WriteFloat(int offset, float value ){
        _data.putFloat(offset,value);
    }
    void WriteInt(int offset,int value){
        _data.putInt(offset,value);
    }
    void WriteShort( int offset,int value ){
        _data.putShort(offset,(short)value);        
    }
}
