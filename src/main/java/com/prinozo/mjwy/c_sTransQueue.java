/*
 * Queues tween animations on display objects and advances them each frame. Each Trans method takes
 * a node from a recycle pool, or makes one, fills it through p_Set2 with a type code, and appends
 * it to m_objectList. Clearing only flags nodes as deleted. p_Update later discards the flagged
 * nodes, removes them from the list and returns them to the pool, while live nodes advance
 * themselves.
 */
package com.prinozo.mjwy;

class c_sTransQueue
{
	/**
	 * m_objectList holds active nodes in the order they were queued; m_objectListPool holds
	 * recycled ones, and a node belongs in only one of the two.
	 */
	c_List6 m_objectList=new c_List6().m_List_new();
	c_List6 m_objectListPool=new c_List6().m_List_new();
	int m_nowTimer=0;
	public final c_sTransQueue m_sTransQueue_new()
	{
		return this;
	}
	public final c_sTransQueueNode p_Alloc()
	{
		// Pooled nodes are taken from the front; a new node is built only when the pool is empty.
		if(this.m_objectListPool.p_Count()!=0){
			return this.m_objectListPool.p_RemoveFirst();
		}
		else{
			return new c_sTransQueueNode().m_sTransQueueNode_new2();
		}
	}
	public final boolean p_IsTrans2(c_sObject t_object,int t_type)
	{
		c_Enumerator6 t_=this.m_objectList.p_ObjectEnumerator();
		while(t_.p_HasNext()){
			c_sTransQueueNode t_obj=t_.p_NextObject();
			// Flagged nodes are ignored, so a tween cleared this frame reports false even before
			// p_Update removes it.
			if(t_obj.m__object==t_object && t_obj.m_type==t_type && !t_obj.m_deleted){
				return true;
			}
		}
		return false;
	}
	public final int p_TransAlpha3(c_sObject t_object,c_TweenEquationCall t_equCall,float t_alpha,int t_totalTime)
	{
		c_sTransQueueNode t_trans=p_Alloc();
		// Type codes used here: 1 color, 2 alpha, 3 move, 4 scale, 5 rotation, 7 position.
		t_trans.p_Set2(2,t_object,t_equCall,t_totalTime);
		t_trans.m_targetA=t_alpha;
		this.m_objectList.p_AddLast6(t_trans);
		return 0;
	}
	public final int p_TransClear(c_sObject t_object,int t_type)
	{
		c_Enumerator6 t_=this.m_objectList.p_ObjectEnumerator();
		while(t_.p_HasNext()){
			c_sTransQueueNode t_obj=t_.p_NextObject();
			// Matches on both object and type; p_TransClear2 matches on object only, clearing
			// every kind of tween.
			if(t_obj.m__object==t_object && t_obj.m_type==t_type && !t_obj.m_deleted){
				t_obj.m_deleted=true;
			}
		}
		return 0;
	}
	public final int p_TransClear2(c_sObject t_object)
	{
		c_Enumerator6 t_=this.m_objectList.p_ObjectEnumerator();
		while(t_.p_HasNext()){
			c_sTransQueueNode t_obj=t_.p_NextObject();
			if(t_obj.m__object==t_object && !t_obj.m_deleted){
				t_obj.m_deleted=true;
			}
		}
		return 0;
	}
	public final int p_TransColor3(c_sObject t_object,c_TweenEquationCall t_equCall,c_Color t_color,int t_totalTime)
	{
		c_sTransQueueNode t_trans=p_Alloc();
		t_trans.p_Set2(1,t_object,t_equCall,t_totalTime);
		t_trans.m_targetR=t_color.m_r;
		t_trans.m_targetG=t_color.m_g;
		t_trans.m_targetB=t_color.m_b;
		t_trans.m_targetA=t_color.m_a;
		this.m_objectList.p_AddLast6(t_trans);
		return 0;
	}
	public final int p_TransMove3(c_sObject t_object,c_TweenEquationCall t_equCall,int t_x,int t_y,int t_totalTime)
	{
		c_sTransQueueNode t_trans=p_Alloc();
		t_trans.p_Set2(3,t_object,t_equCall,t_totalTime);
		// The nochange flags mark axes already at their target, compared in logical units.
		if(t_x==t_object.m_x){
			t_trans.m_nochangex=true;
		}
		else{
			t_trans.m_nochangex=false;
		}
		if(t_y==t_object.m_y){
			t_trans.m_nochangey=true;
		}
		else{
			t_trans.m_nochangey=false;
		}
		// Real targets are logical values scaled by the display scale; for example, x 100 with an
		// xScale of 1.5 gives 150.0.
		t_trans.m_targetRealX=p__toRealX(t_x);
		t_trans.m_targetRealY=p__toRealY(t_y);
		t_trans.m_targetX=t_x;
		t_trans.m_targetY=t_y;
		this.m_objectList.p_AddLast6(t_trans);
		return 0;
	}
	public final int p_TransPosition3(c_sObject t_object,c_TweenEquationCall t_equCall,int t_x,int t_y,int t_totalTime)
	{
		c_sTransQueueNode t_trans=p_Alloc();
		t_trans.p_Set2(7,t_object,t_equCall,t_totalTime);
		// Position compares against the object's offset rather than m_x, and stores no real-space
		// target.
		if(t_x==t_object.m_offsetX){
			t_trans.m_nochangex=true;
		}
		else{
			t_trans.m_nochangex=false;
		}
		if(t_y==t_object.m_offsetY){
			t_trans.m_nochangey=true;
		}
		else{
			t_trans.m_nochangey=false;
		}
		t_trans.m_targetX=t_x;
		t_trans.m_targetY=t_y;
		this.m_objectList.p_AddLast6(t_trans);
		return 0;
	}
	public final int p_TransRotation3(c_sObject t_object,c_TweenEquationCall t_equCall,float t_angle,int t_totalTime)
	{
		c_sTransQueueNode t_trans=p_Alloc();
		t_trans.p_Set2(5,t_object,t_equCall,t_totalTime);
		t_trans.m_targetAngle=t_angle;
		this.m_objectList.p_AddLast6(t_trans);
		return 0;
	}
	public final int p_TransScale3(c_sObject t_object,c_TweenEquationCall t_equCall,float t_scalex,float t_scaley,int t_totalTime)
	{
		c_sTransQueueNode t_trans=p_Alloc();
		t_trans.p_Set2(4,t_object,t_equCall,t_totalTime);
		t_trans.m_targetScaleX=t_scalex;
		t_trans.m_targetScaleY=t_scaley;
		this.m_objectList.p_AddLast6(t_trans);
		return 0;
	}
	public final int p_Update()
	{
		if(!this.m_objectList.p_IsEmpty()){
			// Time is sampled once per pass into m_nowTimer, and only when the list is non-empty.
			this.m_nowTimer=bb_app.g_Millisecs();
			c_Enumerator6 t_=this.m_objectList.p_ObjectEnumerator();
			while(t_.p_HasNext()){
				c_sTransQueueNode t_trans=t_.p_NextObject();
				if(t_trans.m_deleted){
					t_trans.p_Discard();
					this.m_objectList.p_Remove8(t_trans);
					// A node already in the pool reports an error and ends the pass, so it is
					// never pooled twice.
					if(this.m_objectListPool.p_Contains(t_trans)){
						bb_std_lang.error("[sTransQueue.Update] remove target already in list");
						break;
					}
					this.m_objectListPool.p_AddLast6(t_trans);
				}
				else{
					t_trans.p_Update();
				}
			}
		}
		return 0;
	}
	public final float p__toRealX(int t_x)
	{
		// Converts a logical coordinate to screen space using the display's current scale.
		return (float)(t_x)*bb_display.g_Display.m_xScale;
	}
	public final float p__toRealY(int t_y)
	{
		return (float)(t_y)*bb_display.g_Display.m_yScale;
	}
}
