/*
 * Names a contiguous run of frames in its resource's frame list, from startFrame up to but not
 * including endFrame. It turns local frame indexes into list positions and can apply one reference
 * point to every frame in the run.
 */
package com.prinozo.mjwy;

class c_sSpriteFrameSet{
	int m_nameid=0;
	int m_startFrame=0;
	c_sSpriteResource m_parent=null;
	String m_name="";
	int m_total=0;
	int m_endFrame=0;
	public final c_sSpriteFrameSet m_sSpriteFrameSet_new(){
		return this;
	}
	public final c_sSpriteFrame p_GetFrame(int t_frameIndex){
		// Index 0 maps to startFrame. No range check is made here, so callers must keep the index
		// below m_total.
		return this.m_parent.m_frameList.p_Get2(this.m_startFrame+t_frameIndex);
	}
	public final void p_SetReferencePoint3(int t_arg,boolean t_isRelative){
		int t_i=this.m_startFrame;
		while(t_i<=this.m_endFrame-1){
			this.m_parent.m_frameList.p_Get2(t_i).p_SetReferencePoint3(t_arg,t_isRelative);
			t_i=t_i+1;
		}
	}
	public final void p_SetReferencePoint4(int t_x,int t_y,boolean t_isRelative){
		int t_i=this.m_startFrame;
		while(t_i<=this.m_endFrame-1){
			this.m_parent.m_frameList.p_Get2(t_i).p_SetReferencePoint4(t_x,t_y,t_isRelative);
			t_i=t_i+1;
		}
	}
}
