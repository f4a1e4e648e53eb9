/*
 * Implements a layer: a group node that owns an ordered list of child objects and can itself be
 * dragged, flung, paged, zoomed and pinched inside a clipped view. Touch handlers run the layer's
 * own behaviour first (taking focus, dragging), then its callback, then the children from last to
 * first, stopping at the first child that reports the event as handled. Each Update follows any
 * linked layers, springs the content back from its edges once focus is released, fades the scroll
 * indicator, and drops children marked deleted. Positions exist twice, in logical units and in
 * real pixels scaled by the display's factors, and the setters keep both in step. Animated changes
 * go through the global transition queue, keyed by kind numbers.
 */
package com.prinozo.mjwy;

class c_sLayer extends c_sObject
{
	/**
	 * Children in draw order. Render2 walks it front to back, so later entries are drawn on top;
	 * touch handlers walk it backwards, so the topmost child is asked first.
	 */
	c_SortableObjectList m_objectList = new c_SortableObjectList().m_SortableObjectList_new();
	int m_viewWidth = 0;
	int m_viewHeight = 0;
	int m_layerWidth = 0;
	int m_layerHeight = 0;
	/**
	 * The capability flags below are only ever set to true, by p_ParseFlags from bits of m_flags;
	 * parsing again with fewer bits never turns one off.
	 */
	boolean m_canPinchInOut = false;
	boolean m_canZoomInOut = false;
	boolean m_canDragX = false;
	boolean m_canDragY = false;
	boolean m_limitBound = false;
	boolean m_gui = false;
	boolean m_scrollEnable = false;
	boolean m_scrollNoHidden = false;
	boolean m_canDrag = false;
	/**
	 * Full-screen overlay drawn after the children; an alpha of zero makes Render2 skip it.
	 */
	c_Color m_fadeColor = new c_Color().m_Color_new(0.0f,0.0f,0.0f,0.0f);
	/**
	 * Position snapshot taken in p_OnFocus2; p_Layer_Drag adds the finger's logical displacement
	 * to it, so a drag is measured from where the layer was at touch-down.
	 */
	int m_dragSrcX = 0;
	int m_dragSrcY = 0;
	/**
	 * Scale snapshot taken on focus; pinch multiplies it by the ratio of current to initial finger
	 * distance.
	 */
	float m_scaleSrcX = .0f;
	float m_scaleSrcY = .0f;
	/**
	 * Lower and upper bound for pinch scale, and the two targets a double click toggles between.
	 */
	float m_autoZoomIn = 1.0f;
	float m_autoZoomOut = 2.0f;
	/**
	 * Direction of the last fling, set by p_Layer_DragUp: true when the finger moved right (or
	 * down). It picks the page to snap to, and the edge to use when content overflows both sides.
	 */
	boolean m_dragLeftFirst = false;
	boolean m_dragTopFirst = false;
	/**
	 * Page size for snapping in p_Layer_DragUp; zero disables snapping on that axis.
	 */
	int m_pageWidth = 0;
	int m_pageHeight = 0;
	/**
	 * When set, Update copies this layer's position and scale from the linked layer each frame.
	 */
	c_sLayer m_linkLayer = null;
	/**
	 * When set, Update keeps this layer's view offset at a fixed distance from the linked layer's
	 * offset.
	 */
	c_sLayer m_linkPosLayer = null;
	int m_linkPosOffsetX = 0;
	int m_linkPosOffsetY = 0;
	/**
	 * Scroll indicator opacity, moved toward 0.5 or 0 in steps of 0.05 per Update.
	 */
	float m_scrollAlpha = .0f;
	/**
	 * Last seen position and a fade-out deadline; any change of m_x or m_y pushes the deadline 500
	 * ms ahead.
	 */
	int m_scrollX = 0;
	int m_scrollTimer = 0;
	int m_scrollY = 0;
	c_Color m_scrollColor = new c_Color().m_Color_new(0.0f,0.0f,0.0f,0.0f);
	int m_offsetBackupX = 0;
	int m_offsetBackupY = 0;
	public final c_sLayer m_sLayer_new()
	{
		super.m_sObject_new();
		return this;
	}
	/**
	 * A child already under another parent is first removed from that parent's list, so it never
	 * sits in two lists. Re-adding a child already in this layer moves it to the end, which puts
	 * it on top for drawing and first in line for touch.
	 */
	public final int p_AddChild(c_sObject t_child)
	{
		if(t_child.m_parent!=null){
			t_child.m_parent.m_objectList.p_Remove6(t_child);
		}
		m_objectList.p_AddLast7(t_child);
		t_child.m_parent=this;
		return 0;
	}
	/**
	 * Discards each child before removing it, then empties the list in case enumeration left
	 * entries behind.
	 */
	public final int p_Clear2()
	{
		c_Enumerator7 t_enumerator=m_objectList.p_ObjectEnumerator();
		while(t_enumerator.p_HasNext()){
			c_sObject t_obj=t_enumerator.p_NextObject();
			t_obj.p_Discard();
			m_objectList.p_Remove6(t_obj);
		}
		m_objectList.p_Clear2();
		return 0;
	}
	/**
	 * Sets up a layer whose view and content are the same size and sit at the origin. m_flags must
	 * be assigned before p_ParseFlags, and a null parent falls back to the display's current
	 * scene. The clipper is sized to the view in logical units.
	 */
	public final int p_CreateLayer(c_sScene t_parent,int t_width,int t_height,int t_flags)
	{
		this.m_type=0;
		this.m_loaded=true;
		this.m_flags=t_flags;
		this.m_viewWidth=t_width;
		this.m_viewHeight=t_height;
		this.m_isGroup=true;
		this.m_offsetX=0;
		this.m_offsetY=0;
		this.m_realOffsetX=0;
		this.m_realOffsetY=0;
		this.p_SetWidth(t_width);
		this.p_SetHeight(t_height);
		this.p_ParseFlags();
		if(t_parent==null){
			this.m_scene=bb_display.g_Display.m_currentScene;
		}else{
			this.m_scene=t_parent;
		}
		this.m_fadeColor.m_a=.0f;
		this.p_SetClipper(0,0,t_width,t_height);
		this.p_EnableTouch();
		return 0;
	}
	/**
	 * View size (t_width, t_height) and content size (t_sizeWidth, t_sizeHeight) may differ, which
	 * is what makes dragging useful. The offset is also stored in real pixels: offsetX 100 with
	 * display xScale 1.5 gives realOffsetX 150.
	 */
	public final int p_CreateLayer2(c_sScene t_parent,int t_offsetX,int t_offsetY,int t_width,int t_height,int t_sizeWidth,int t_sizeHeight,int t_flags)
	{
		this.m_type=0;
		this.m_loaded=true;
		this.m_flags=t_flags;
		this.m_viewWidth=t_width;
		this.m_viewHeight=t_height;
		this.m_isGroup=true;
		this.p_SetWidth(t_sizeWidth);
		this.p_SetHeight(t_sizeHeight);
		this.p_ParseFlags();
		if(t_parent==null){
			this.m_scene=bb_display.g_Display.m_currentScene;
		}else{
			this.m_scene=t_parent;
		}
		this.m_offsetX=t_offsetX;
		this.m_offsetY=t_offsetY;
		this.m_realOffsetX=(int)((float)t_offsetX*bb_display.g_Display.m_xScale);
		this.m_realOffsetY=(int)((float)t_offsetY*bb_display.g_Display.m_yScale);
		this.m_fadeColor.m_a=.0f;
		this.p_SetClipper(t_offsetX,t_offsetY,t_width,t_height);
		this.p_EnableTouch();
		return 0;
	}
	/**
	 * Same setup as p_CreateLayer but without a clipper call, so m_bound keeps its existing
	 * values; Render2 sets a scissor only while the bound width is nonzero.
	 */
	public final int p_CreateRootLayer(c_sScene t_parent,int t_width,int t_height,int t_flags)
	{
		this.m_type=0;
		this.m_loaded=true;
		this.m_flags=t_flags;
		this.m_viewWidth=t_width;
		this.m_viewHeight=t_height;
		this.m_isGroup=true;
		this.m_offsetX=0;
		this.m_offsetY=0;
		this.m_realOffsetX=0;
		this.m_realOffsetY=0;
		this.p_SetWidth(t_width);
		this.p_SetHeight(t_height);
		this.p_ParseFlags();
		if(t_parent==null){
			this.m_scene=bb_display.g_Display.m_currentScene;
		}else{
			this.m_scene=t_parent;
		}
		this.p_SetName("ROOT_LAYER");
		this.m_fadeColor.m_a=.0f;
		this.p_EnableTouch();
		return 0;
	}
	/**
	 * Releases scene focus first so the scene holds no reference to a dead layer, cancels this
	 * layer's queued transitions, discards every child, then marks itself deleted. The parent's
	 * Update later sees m_deleted and removes it from its list.
	 */
	@Override
	public int p_Discard()
	{
		if(this.p_IsFocus()){
			m_scene.p_RemoveFocus2(this);
		}
		bb_trans.g_TransQueue.p_TransClear2(this);
		c_Enumerator7 t_enumerator = m_objectList.p_ObjectEnumerator();
		while (t_enumerator.p_HasNext()) {
			c_sObject t_o = t_enumerator.p_NextObject();
			t_o.p_Discard();
			m_objectList.p_Remove6(t_o);
		}
		m_objectList.p_Clear2();
		this.m_deleted=true;
		return 0;
	}
	/**
	 * Identity check against the scene's focus layer. It needs m_scene, which the Create methods
	 * assign.
	 */
	@Override
	public boolean p_IsFocus()
	{
		return this.m_scene.m_focusLayer==this;
	}
	/**
	 * Recurses into group children through a cast to c_sLayer and asks other children p_Loaded.
	 * Deleted children are ignored, and an empty layer counts as loaded.
	 */
	public final boolean p_IsLoaded2()
	{
		c_Enumerator7 t_enumerator= this.m_objectList.p_ObjectEnumerator();
		while(t_enumerator.p_HasNext()){
			c_sObject t_obj=t_enumerator.p_NextObject();
			if((t_obj.m_deleted)==false){
				if(t_obj.m_isGroup){
					if((bb_std_lang.as(c_sLayer.class,t_obj).p_IsLoaded2())==false){
						return false;
					}
				}else{
					if((t_obj.p_Loaded())==false){
						return false;
					}
				}
			}
		}
		return true;
	}
	/**
	 * Converts the tap from device pixels into the layer's unscaled content coordinates and uses
	 * that as the zoom anchor. Example: x 300, display xScale 1.5, realOffsetX 30, m_x -50, layer
	 * scale 2 gives (200 - 20 + 50) / 2 = 115. A scale above m_autoZoomIn zooms back to it; a
	 * scale at or below it zooms to m_autoZoomOut.
	 */
	public final boolean p_Layer_DoubleClick(int t_x,int t_y)
	{
		if(!this.m_canZoomInOut){
			return false;
		}
		float t_screenX=(float)t_x / bb_display.g_Display.m_xScale - (float)this.m_realOffsetX / bb_display.g_Display.m_xScale-this.m_x;
		float t_screenY=(float)t_y / bb_display.g_Display.m_yScale - (float)this.m_realOffsetY / bb_display.g_Display.m_yScale-this.m_y;
		this.p_SetReferencePoint2((int)(t_screenX / this.m_xScale),(int)(t_screenY / this.m_yScale));
		this.m_scene.p_RemoveOtherFocus();
		if(this.m_xScale>this.m_autoZoomIn){
			if(this.m_callback!=null){
				this.m_callback.p_OnAutoZoomIn(this);
			}
			this.p_TransScale(c_Tween.m_Linear,this.m_autoZoomIn,this.m_autoZoomIn,100);
		}else{
			if(this.m_callback!=null){
				this.m_callback.p_OnAutoZoomOut(this);
			}
			this.p_TransScale(c_Tween.m_Linear,this.m_autoZoomOut,this.m_autoZoomOut,100);
		}
		return true;
	}
	/**
	 * Moves with duration 0, so p_TransMove applies the position at once, still clamped. Example:
	 * the finger moves from 100 to 160 with display xScale 2, so the target is m_dragSrcX + 30. An
	 * axis that is not draggable keeps its current value.
	 */
	public final int p_Layer_Drag(int t_x0,int t_y0,int t_x1,int t_y1,int t_pointer)
	{
		if(this.m_canDrag){
			float t_toX=this.m_x;
			float t_toY=this.m_y;
			if(this.m_canDragX){
				t_toX=(float)(t_x1-t_x0) / bb_display.g_Display.m_xScale+(float)this.m_dragSrcX;
			}
			if(this.m_canDragY){
				t_toY=(float)(t_y1-t_y0) / bb_display.g_Display.m_yScale+(float)this.m_dragSrcY;
			}
			this.m_scene.p_RemoveOtherFocus();
			this.p_TransMove(c_Tween.m_Linear,(int)(t_toX),(int)(t_toY),0,true);
		}
		return 0;
	}
	/**
	 * Spring-back after release. The right (or bottom) of the visible window is |m_x| plus the
	 * view size in logical units, compared with the scaled content size. Example: width 1000,
	 * scale 1, view 400, m_x -700 gives 1100 > 1000, so the target is -(1000 - 400) = -600. When
	 * content is narrower than the view, both edges trip and the last fling direction chooses left
	 * or right. Nothing is queued when no edge is exceeded.
	 */
	public final int p_Layer_DragFinish()
	{
		boolean t_move=false;
		float t_toX=(float)this.m_x;
		float t_toY=(float)this.m_y;
		float t_maxX=(float)bb_math.g_Abs(this.m_x)+this.m_bound.p_width()/bb_display.g_Display.m_xScale;
		float t_maxY=(float)bb_math.g_Abs(this.m_y)+this.m_bound.p_height()/bb_display.g_Display.m_yScale;
		boolean t_leftEdge=false;
		boolean t_topEdge=false;
		boolean t_rightEdge=false;
		boolean t_bottomEdge=false;
		int t_width=(int)(((float)this.m_width*this.m_xScale));
		int t_height=(int)(((float)this.m_height*this.m_yScale));
		if(this.m_x>0){
			t_leftEdge=true;
		}
		if(this.m_y>0){
			t_topEdge=true;
		}
		if((int)(t_maxX)>t_width){
			t_rightEdge=true;
		}
		if((int)(t_maxY)>t_height){
			t_bottomEdge=true;
		}
		// Both edges exceeded: m_dragLeftFirst aligns to the left edge, otherwise to the right
		// edge.
		if(t_leftEdge && t_rightEdge){
			if(this.m_dragLeftFirst){
				t_toX=(float)0;
				t_move=true;
			}else{
				t_toX=-((float)t_width-this.m_bound.p_width()/bb_display.g_Display.m_xScale);
				t_move=true;
			}
		}else{
			if(t_leftEdge){
				t_toX=(float)0;
				t_move=true;
			}
			if(t_rightEdge){
				t_toX=-((float)t_width-this.m_bound.p_width()/bb_display.g_Display.m_xScale);
				t_move=true;
			}
		}
		if(t_topEdge && t_bottomEdge){
			if(this.m_dragTopFirst){
				t_toY=(float)0;
				t_move=true;
			}else{
				t_toY=-((float)t_height-this.m_bound.p_height()/bb_display.g_Display.m_yScale);
				t_move=true;
			}
		}else{
			if(t_topEdge){
				t_toY=(float)0;
				t_move=true;
			}
			if(t_bottomEdge){
				t_toY=-((float)t_height-this.m_bound.p_height()/bb_display.g_Display.m_yScale);
				t_move=true;
			}
		}
		if(t_move){
			this.p_TransMove(c_Tween.m_Back.m_EaseOut,(int)(t_toX),(int)(t_toY),800,true);
		}
		return 0;
	}
	/**
	 * Fling on release. Skipped when the layer cannot drag or a kind-3 transition is running. A
	 * speed of -1 means snap only: it is treated as 2000 and uses a fixed 700 ms.
	 */
	public final int p_Layer_DragUp(int t_x0,int t_y0,int t_x1,int t_y1,int t_speed)
	{
		if(!this.m_canDrag  || this.p_IsTrans(3)){
			return 0;
		}
		boolean t_isSnap=false;
		if(t_speed==-1){
			t_speed=2000;
			t_isSnap=true;
		}
		float t_tx0=(float)t_x0 / bb_display.g_Display.m_xScale;
		float t_ty0=(float)t_y0 / bb_display.g_Display.m_yScale;
		float t_tx1=(float)t_x1 / bb_display.g_Display.m_xScale;
		float t_ty1=(float)t_y1 / bb_display.g_Display.m_yScale;
		// Travel is the logical finger delta divided by speed*4, times the display size. Example:
		// delta 50, speed 100, width 800 gives 50 / 400 * 800 = 100.
		float t_dx=(t_tx1-t_tx0) / (float)(t_speed*4)*(float)bb_display.g_Display.m_width;
		float t_dy=(t_ty1-t_ty0) / (float)(t_speed*4)*(float)bb_display.g_Display.m_height;
		float t_toX=this.m_x;
		float t_toY=this.m_y;
		if(t_x1>t_x0){
			this.m_dragLeftFirst=true;
		}else{
			this.m_dragLeftFirst=false;
		}
		if(t_y1>t_y0){
			this.m_dragTopFirst=true;
		}else{
			this.m_dragTopFirst=false;
		}
		if(this.m_canDragX){
			t_toX+=t_dx;
		}
		if(this.m_canDragY){
			t_toY+=t_dy;
		}
		// Duration is 1.5 times the straight-line travel, so 100 units takes 150 ms.
		float t_speed2=(float)Math.sqrt((this.m_x-t_toX)*(this.m_x-t_toX)+(this.m_y-t_toY)*(this.m_y-t_toY));
		t_speed2*=1.5f;
		// Page index truncates toward zero. Example: pageWidth 400, toX -500 gives s -1 and a
		// 100-unit miss. Moving right snaps to -400, otherwise to (s-1)*400 = -800. Targets within
		// 1 unit of a page boundary are left alone.
		if(this.m_pageWidth>0){
			int t_s=(int)(t_toX/(float)this.m_pageWidth);
			if(bb_math.g_Abs2(t_toX-(float)(this.m_pageWidth*t_s))<=1.0f){
			}else{
				if(this.m_dragLeftFirst){
					t_toX=(float)(t_s*this.m_pageWidth);
				}else{
					t_toX=(float)((t_s-1)*this.m_pageWidth);
				}
			}
		}
		if(this.m_pageHeight>0){
			int t_s2=(int)(t_toY/(float)this.m_pageHeight);
			if(bb_math.g_Abs2(t_toY-(float)(this.m_pageHeight*t_s2))<=1.0f){
			}else{
				if(this.m_dragTopFirst){
					t_toY=(float)(t_s2*this.m_pageHeight);
				}else{
					t_toY=(float)((t_s2-1)*this.m_pageHeight);
				}
			}
		}
		if(t_isSnap){
			this.p_TransMove(c_Tween.m_Circ.m_EaseOut,(int)(t_toX),(int)(t_toY),700,true);
		}else{
			this.p_TransMove(c_Tween.m_Circ.m_EaseOut,(int)(t_toX),(int)(t_toY),(int)(t_speed2),true);
		}
		return 0;
	}
	/**
	 * Linking also stops Update from running spring-back on this layer, because the linked layer
	 * drives its position.
	 */
	public final int p_Link(c_sLayer t_layer)
	{
		this.m_linkLayer=t_layer;
		return 0;
	}
	/**
	 * Records the current offset gap. Example: this offsetX 200 and the other 50 give a gap of
	 * 150, so when the other moves to 80, Update places this layer at 230.
	 */
	public final int p_LinkPosition(c_sLayer t_layer)
	{
		this.m_linkPosLayer=t_layer;
		this.m_linkPosOffsetX=this.m_offsetX-t_layer.m_offsetX;
		this.m_linkPosOffsetY=this.m_offsetY-t_layer.m_offsetY;
		return 0;
	}
	/**
	 * The callback fires even when the click misses this layer. Children are asked from topmost
	 * down, and the layer itself never reports a click as handled.
	 */
	@Override
	public boolean p_OnClick2(int t_x,int t_y,int t_pointer)
	{
		if(this.m_callback!=null){
			this.m_callback.p_OnClick(this,t_x,t_y,t_pointer);
		}
		c_BackwardsEnumerator3 t_enumerator= this.m_objectList.p_Backwards().p_ObjectEnumerator();
		while(t_enumerator.p_HasNext()){
			c_sObject t_obj=t_enumerator.p_NextObject();
			if(t_obj.p_IsTouchable()){
				if(t_obj.p_OnClick2(t_x,t_y,t_pointer)){
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * Children get the double click first. Only if none handles it, a type-0 layer that was hit
	 * and is not in a kind-4 transition notifies its callback and tries auto-zoom. It returns true
	 * only when zoom is enabled.
	 */
	@Override
	public boolean p_OnDoubleClick2(int t_x,int t_y)
	{
		c_BackwardsEnumerator3 t_enumerator= this.m_objectList.p_Backwards().p_ObjectEnumerator();
		while(t_enumerator.p_HasNext()){
			c_sObject t_obj=t_enumerator.p_NextObject();
			if(t_obj.p_IsTouchable()){
				if(t_obj.p_OnDoubleClick2(t_x,t_y)){
					return true;
				}
			}
		}
		if(this.m_type==0){
			if(this.p_HitTest(t_x,t_y)){
				if(!this.p_IsTrans(4)){
					if(this.m_callback!=null){
						this.m_callback.p_OnDoubleClick(this,t_x,t_y);
					}
					if(this.p_Layer_DoubleClick(t_x,t_y)){
						return true;
					}
				}
			}
		}
		return false;
	}
	/**
	 * The layer drags itself only while it holds focus and no kind-3 or kind-4 transition runs.
	 * The callback and children still receive the event either way.
	 */
	@Override
	public boolean p_OnDrag2(int t_x0,int t_y0,int t_x1,int t_y1,int t_pointer)
	{
		if(this.m_type==0){
			if(this.p_IsFocus()){
				if(!this.p_IsTrans(3)){
					if(!this.p_IsTrans(4)){
						this.p_Layer_Drag(t_x0,t_y0,t_x1,t_y1,t_pointer);
					}
				}
			}
		}
		if(this.m_callback!=null){
			this.m_callback.p_OnDrag(this,t_x0,t_y0,t_x1,t_y1,t_pointer);
		}
		c_BackwardsEnumerator3 t_enumerator= this.m_objectList.p_Backwards().p_ObjectEnumerator();
		while(t_enumerator.p_HasNext()){
			c_sObject t_obj=t_enumerator.p_NextObject();
			if(t_obj.p_IsTouchable()){
				if(t_obj.p_OnDrag2(t_x0,t_y0,t_x1,t_y1,t_pointer)){
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * A speed under 500 flings. A slower or longer gesture on a paged layer still snaps to a page
	 * through the -1 path, and otherwise nothing moves here; spring-back in Update handles edges.
	 */
	@Override
	public final boolean p_OnDragUp2(int t_x0,int t_y0,int t_x1,int t_y1,int t_speed)
	{
		if(this.m_type==0){
			if(this.p_IsFocus() && t_speed<500){
				this.p_Layer_DragUp(t_x0,t_y0,t_x1,t_y1,t_speed);
			}else{
				if(this.p_IsFocus() && (this.m_pageWidth>0  || this.m_pageHeight>0)){
					this.p_Layer_DragUp(t_x0,t_y0,t_x1,t_y1,-1);
				}
			}
		}
		if(this.m_callback!=null){
			this.m_callback.p_OnDragUp(this,t_x0,t_y0,t_x1,t_y1,t_speed);
		}
		c_BackwardsEnumerator3 t_enumerator= this.m_objectList.p_Backwards().p_ObjectEnumerator();
		while(t_enumerator.p_HasNext()){
			c_sObject t_obj=t_enumerator.p_NextObject();
			if(t_obj.p_IsTouchable()){
				if(t_obj.p_OnDragUp2(t_x0,t_y0,t_x1,t_y1,t_speed)){
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * Unless a kind-4 transition is running, it cancels the kinds that p_TransMove also clears, so
	 * a touch stops a moving layer where it is. Position and scale are then snapshotted as
	 * baselines for drag and pinch.
	 */
	@Override
	public int p_OnFocus2()
	{
		if(!this.p_IsTrans(4)){
			bb_trans.g_TransQueue.p_TransClear(this,3);
			bb_trans.g_TransQueue.p_TransClear(this,6);
		}
		this.m_dragSrcX=this.m_x;
		this.m_dragSrcY=this.m_y;
		this.m_scaleSrcX=this.m_xScale;
		this.m_scaleSrcY=this.m_yScale;
		if(this.m_callback!=null){
			this.m_callback.p_OnFocus(this);
		}
		return 0;
	}
	@Override
	public int p_OnLostFocus2()
	{
		if(this.m_callback!=null){
			this.m_callback.p_OnLostFocus(this);
		}
		return 0;
	}
	/**
	 * Takes focus under the same rule as a press. Scale is the baseline times the ratio of current
	 * to initial finger distance, clamped into the auto-zoom range. Example: baseline 1, defDist
	 * 200, d 300 gives 1.5; d 500 gives 2.5, clamped to 2 when the range is 1 to 2. It returns
	 * false in every case.
	 */
	@Override
	public final boolean p_OnPinchInOut(int t_dragX,int t_dragY,int t_defDist,int t_x0,int t_y0,int t_x1,int t_y1)
	{
		if(this.m_canPinchInOut){
			if(this.m_type==0){
				if(this.p_HitTest(t_x0,t_y0)){
					if(!this.m_gui){
						if(this.m_scene.m_focusLayer==null){
							this.m_scene.p_SetFocus(this);
						}
					}
				}
			}
			if(this.p_IsFocus()){
				this.p_SetReferencePoint2(t_dragX,t_dragY);
				float t_d=bb_touch.g_Calc_Distance(t_x0,t_y0,t_x1,t_y1);
				float t_scaleX=this.m_scaleSrcX*(t_d / (float)t_defDist);
				float t_scaleY=this.m_scaleSrcY*(t_d / (float)t_defDist);
				if(t_scaleX<=this.m_autoZoomIn){
					t_scaleX=this.m_autoZoomIn;
				}
				if(t_scaleX>=this.m_autoZoomOut){
					t_scaleX=this.m_autoZoomOut;
				}
				if(t_scaleY<=this.m_autoZoomIn){
					t_scaleY=this.m_autoZoomIn;
				}
				if(t_scaleY>=this.m_autoZoomOut){
					t_scaleY=this.m_autoZoomOut;
				}
				this.m_scene.p_RemoveOtherFocus();
				this.p_TransScale(c_Tween.m_Linear,t_scaleX,t_scaleY,100);
			}
		}
		return false;
	}
	/**
	 * Focus goes to a layer only when the scene has none. This layer claims it before asking its
	 * children, so the outermost hit layer wins. Layers with the gui flag never take focus.
	 */
	@Override
	public boolean p_OnPress2(int t_x,int t_y,int t_pointer)
	{
		if(this.m_type==0){
			if(this.p_HitTest(t_x,t_y)){
				if(!this.m_gui){
					if(this.m_scene.m_focusLayer==null){
						this.m_scene.p_SetFocus(this);
					}
				}
			}
		}
		if(this.m_callback!=null){
			this.m_callback.p_OnPress(this,t_x,t_y,t_pointer);
		}
		c_BackwardsEnumerator3 t_enumerator= this.m_objectList.p_Backwards().p_ObjectEnumerator();
		while(t_enumerator.p_HasNext()){
			c_sObject t_obj=t_enumerator.p_NextObject();
			if(t_obj.p_IsTouchable()){
				if(t_obj.p_OnPress2(t_x,t_y,t_pointer)){
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * Dropping focus on release is what allows Update to run spring-back on the next frame.
	 */
	@Override
	public final boolean p_OnPressUp2(int t_x,int t_y,int t_pointer)
	{
		if(this.m_type==0){
			if(this.p_IsFocus()){
				this.m_scene.p_RemoveFocus2(this);
			}
		}
		if(this.m_callback!=null){
			this.m_callback.p_OnPressUp(this,t_x,t_y,t_pointer);
		}
		c_BackwardsEnumerator3 t_enumerator= this.m_objectList.p_Backwards().p_ObjectEnumerator();
		while(t_enumerator.p_HasNext()){
			c_sObject t_obj=t_enumerator.p_NextObject();
			if(t_obj.p_IsTouchable()){
				if(t_obj.p_OnPressUp2(t_x,t_y,t_pointer)){
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * Bits: 1 pinch, 2 double-click zoom, 4 drag X, 8 drag Y, 16 hard bounds, 32 both drag axes,
	 * 128 gui, 256 scroll indicator, 512 indicator always shown. Example: 4|16|256 = 276 gives a
	 * horizontally draggable, clamped layer with a fading indicator. m_canDrag is derived last,
	 * after both axes are known.
	 */
	public int p_ParseFlags()
	{
		if((this.m_flags&1)!=0){
			this.m_canPinchInOut=true;
		}
		if((this.m_flags&2)!=0){
			this.m_canZoomInOut=true;
		}
		if((this.m_flags&4)!=0){
			this.m_canDragX=true;
		}
		if((this.m_flags&8)!=0){
			this.m_canDragY=true;
		}
		if((this.m_flags&16)!=0){
			this.m_limitBound=true;
		}
		if((this.m_flags&128)!=0){
			this.m_gui=true;
		}
		if((this.m_flags&256)!=0){
			this.m_scrollEnable=true;
		}
		if((this.m_flags&512)!=0){
			this.m_scrollNoHidden=true;
		}
		if((this.m_flags&32)!=0){
			this.m_canDragX=true;
			this.m_canDragY=true;
		}
		if(this.m_canDragX || this.m_canDragY){
			this.m_canDrag=true;
		}
		return 0;
	}
	/**
	 * Discards only objects not already marked deleted, so an object is not discarded twice. A
	 * null argument does nothing.
	 */
	public final int p_Remove6(c_sObject t_object)
	{
		if(t_object!=null){
			if(!t_object.m_deleted){
				t_object.p_Discard();
			}
			m_objectList.p_Remove6(t_object);
		}
		return 0;
	}
	/**
	 * Children are drawn in list order inside the scissor, when a bound exists. The fade overlay
	 * covers the whole real display after them, and the scroll bars are drawn last so they sit on
	 * top.
	 */
	@Override
	public int p_Render2()
	{
		if(this.m_visible){
			this.p__GetCurrentAll();
			if(this.m_bound.p_width()!=0.0f){
				bb_graphics.g_SetScissor(this.m_bound.p_x(),this.m_bound.p_y(),this.m_bound.p_width(),this.m_bound.p_height());
			}
			c_Enumerator7 t_enumerator= this.m_objectList.p_ObjectEnumerator();
			while(t_enumerator.p_HasNext()){
				c_sObject t_obj=t_enumerator.p_NextObject();
				if(t_obj.p_IsVisible()){
					t_obj.p_Render2();
				}
			}
			if(this.m_fadeColor.m_a!=0.0f){
				this.m_fadeColor.p_SetColor();
				bb_graphics.g_DrawRect(0.0f,0.0f,bb_display.g_Display.m_realWidth,bb_display.g_Display.m_realHeight);
			}
			if(this.m_scrollEnable){
				this.p_RenderScroll();
			}
		}
		return 0;
	}
	/**
	 * Draws nothing while the indicator is fully faded. The bar length is the view size times the
	 * visible fraction of the scaled content, but never less than the bar thickness.
	 */
	public final int p_RenderScroll()
	{
		if(this.m_scrollAlpha<=0.0f){
			return 0;
		}
		bb_graphics.g_SetColor3(this.m_scrollColor.m_r,this.m_scrollColor.m_g,this.m_scrollColor.m_b);
		bb_graphics.g_SetAlpha(this.m_scrollAlpha);
		float t_x=0.0f;
		float t_y=0.0f;
		float t_w=0.0f;
		float t_h=0.0f;
		// With realX negative, the visible span is the content minus the scrolled-off part, capped
		// at the view. Example: content 1000 real pixels, realX -300, view 400 gives 700, capped
		// to 400.
		if(this.m_realX<0.0f){
			t_x=(float)this.m_realOffsetX+(float)bb_display.g_Display.m_realOffsetX;
			t_w=this.m_realWidth*this.m_xScale-bb_math.g_Abs2(this.m_realX);
			if(t_w>=this.m_bound.p_width()){
				t_w=this.m_bound.p_width();
			}
		}else{
			t_x=this.m_realX+(float)this.m_realOffsetX+(float)bb_display.g_Display.m_realOffsetX;
			t_w=this.m_bound.p_width()-this.m_realX;
		}
		if(this.m_realY<0.0f){
			t_y=(float)this.m_realOffsetY+(float)bb_display.g_Display.m_realOffsetY;
			t_h=this.m_realHeight*this.m_yScale-bb_math.g_Abs2(this.m_realY);
			if(t_h>=this.m_bound.p_height()){
				t_h=this.m_bound.p_height();
			}
		}else{
			t_y=this.m_realY+(float)this.m_realOffsetY+(float)bb_display.g_Display.m_realOffsetY;
			t_h=this.m_bound.p_height()-this.m_realY;
		}
		// Thickness is 6 logical units rounded up to even, so the corner radius t_width/2 is
		// whole. Display yScale 1.5 gives 9, which becomes 10 with radius 5.
		int t_width=(int)(6.0f*bb_display.g_Display.m_yScale);
		if(t_width%2!=0){
			t_width+=1;
		}
		// Example from above: 400 * (400 / 1000) = 160-pixel bar, shifted right by 300 * 0.4 = 120
		// while scrolled.
		float t_bx=this.m_bound.p_width()*(t_w / (this.m_realWidth*this.m_xScale));
		if(t_bx<=(float)t_width){
			t_bx=(float)t_width;
		}
		float t_by=this.m_bound.p_height()*(t_h / (this.m_realHeight*this.m_yScale));
		if(t_by<=(float)t_width){
			t_by=(float)t_width;
		}
		if(this.m_canDragX){
			if(this.m_realX>=0.0f){
				// The horizontal bar runs along the bottom of the bound, 2 px above its edge; the
				// vertical bar runs along the right side.
				bb_shapes.g_FillRoundedRect((int)(this.m_bound.p_x()),(int)(this.m_bound.p_y()+this.m_bound.p_height()-(float)t_width-2.0f),(int)(t_bx),t_width,t_width/2,8);
			}else{
				bb_shapes.g_FillRoundedRect((int)(this.m_bound.p_x()+bb_math.g_Abs2(this.m_realX)*(this.m_bound.p_width()/(this.m_realWidth*this.m_xScale))),(int)(this.m_bound.p_y()+this.m_bound.p_height()-(float)t_width-2.0f),(int)(t_bx),t_width,t_width/2,8);
			}
		}
		if(this.m_canDragY){
			if(this.m_realY>=0.0f){
				bb_shapes.g_FillRoundedRect((int)(this.m_bound.p_x()+this.m_bound.p_width()-(float)t_width-2.0f),(int)(this.m_bound.p_y()),t_width,(int)(t_by),t_width/2,8);
			}else{
				bb_shapes.g_FillRoundedRect((int)(this.m_bound.p_x()+this.m_bound.p_width()-(float)t_width-2.0f),(int)(this.m_bound.p_y()+bb_math.g_Abs2(this.m_realY)*(this.m_bound.p_height()/(this.m_realHeight*this.m_yScale))),t_width,(int)(t_by),t_width/2,8);
			}
		}
		return 0;
	}
	public final int p_SetAutoZoom(float t_in,float t_out)
	{
		this.m_autoZoomIn=t_in;
		this.m_autoZoomOut=t_out;
		return 0;
	}
	/**
	 * -99999 on an axis keeps the current bound coordinate there. Logical values become device
	 * pixels plus the display's real offset: x 10, xScale 2, realOffsetX 40 gives 60. The result
	 * is then clamped to start no earlier than the display offset or zero, to be no larger than
	 * the scaled display, and to end within the device.
	 */
	public final int p_SetClipper(int t_x,int t_y,int t_w,int t_h)
	{
		int t_l=0;
		int t_t=0;
		if(t_x!=-99999){
			t_l=(int)((float)t_x*bb_display.g_Display.m_xScale+(float)bb_display.g_Display.m_realOffsetX);
		}else{
			t_l=(int)(this.m_bound.p_x());
		}
		if(t_y!=-99999){
			t_t=(int)((float)t_y*bb_display.g_Display.m_yScale+(float)bb_display.g_Display.m_realOffsetY);
		}else{
			t_t=(int)(this.m_bound.p_y());
		}
		this.m_bound.p_x2(t_l);
		this.m_bound.p_y2(t_t);
		this.m_bound.p_width2((float)t_w*bb_display.g_Display.m_xScale);
		this.m_bound.p_height2((float)t_h*bb_display.g_Display.m_yScale);
		if(this.m_bound.p_x()<(float)(bb_display.g_Display.m_realOffsetX)){
			this.m_bound.p_x2((float)bb_display.g_Display.m_realOffsetX);
		}
		if(this.m_bound.p_y()<(float)(bb_display.g_Display.m_realOffsetY)){
			this.m_bound.p_y2((float)bb_display.g_Display.m_realOffsetY);
		}
		if(this.m_bound.p_x()<0.0f){
			this.m_bound.p_x2(0.0f);
		}
		if(this.m_bound.p_y()<0.0f){
			this.m_bound.p_y2(0.0f);
		}
		if(this.m_bound.p_width()>(float)bb_display.g_Display.m_width*bb_display.g_Display.m_xScale){
			this.m_bound.p_width2((float)bb_display.g_Display.m_width*bb_display.g_Display.m_xScale);
		}
		if(this.m_bound.p_height()>(float)bb_display.g_Display.m_height*bb_display.g_Display.m_yScale){
			this.m_bound.p_height2((float)bb_display.g_Display.m_height*bb_display.g_Display.m_yScale);
		}
		if(this.m_bound.p_right()>(float)bb_graphics.g_DeviceWidth()){
			this.m_bound.p_right2((float)bb_graphics.g_DeviceWidth());
		}
		if(this.m_bound.p_bottom()>(float)bb_graphics.g_DeviceHeight()){
			this.m_bound.p_bottom2((float)bb_graphics.g_DeviceHeight());
		}
		return 0;
	}
	/**
	 * Updates logical, real and layer height together; m_layerHeight feeds the link ratio in
	 * Update.
	 */
	public final int p_SetHeight(int t_h)
	{
		this.m_height=t_h;
		this.m_realHeight=(float)t_h*bb_display.g_Display.m_yScale;
		this.m_layerHeight=t_h;
		return 0;
	}
	/**
	 * Passes -99999 for y so the vertical clip position stays as it was.
	 */
	public int p_SetOffsetX(int t_x)
	{
		this.m_offsetX=t_x;
		this.m_realOffsetX=(int)((float)t_x*bb_display.g_Display.m_xScale);
		this.p_SetClipper(t_x,-99999,this.m_viewWidth,this.m_viewHeight);
		return 0;
	}
	public int p_SetOffsetXY(int t_x,int t_y)
	{
		this.m_offsetX=t_x;
		this.m_offsetY=t_y;
		this.m_realOffsetX=(int)((float)t_x*bb_display.g_Display.m_xScale);
		this.m_realOffsetY=(int)((float)t_y*bb_display.g_Display.m_yScale);
		this.p_SetClipper(t_x,t_y,this.m_viewWidth,this.m_viewHeight);
		return 0;
	}
	public int p_SetOffsetY(int t_y)
	{
		this.m_offsetY=t_y;
		this.m_realOffsetY=(int)((float)t_y*bb_display.g_Display.m_yScale);
		this.p_SetClipper(-99999,t_y,this.m_viewWidth,this.m_viewHeight);
		return 0;
	}
	public final int p_SetPage(int t_x,int t_y)
	{
		this.m_pageWidth=t_x;
		this.m_pageHeight=t_y;
		return 0;
	}
	/**
	 * Modes 1 to 9 anchor the reference point at the centre, top-left, then around the edges
	 * clockwise to left-middle. Any other value stores the mode but keeps the previous point.
	 */
	@Override
	public void p_SetReferencePoint(int t_point)
	{
		this.m_refPointMode=t_point;
		if(this.m_refPointMode==1){
			this.m_refPointX=this.m_width/2;
			this.m_refPointY=this.m_height/2;
		}else{
			if(this.m_refPointMode==2){
				this.m_refPointX=0;
				this.m_refPointY=0;
			}else{
				if(this.m_refPointMode==3){
					this.m_refPointX=this.m_width/2;
					this.m_refPointY=0;
				}else{
					if(this.m_refPointMode==4){
						this.m_refPointX=this.m_width;
						this.m_refPointY=0;
					}else{
						if(this.m_refPointMode==5){
							this.m_refPointX=this.m_width;
							this.m_refPointY=this.m_height/2;
						}else{
							if(this.m_refPointMode==6){
								this.m_refPointX=this.m_width;
								this.m_refPointY=this.m_height;
							}else{
								if(this.m_refPointMode==7){
									this.m_refPointX=this.m_width/2;
									this.m_refPointY=this.m_height;
								}else{
									if(this.m_refPointMode==8){
										this.m_refPointX=0;
										this.m_refPointY=this.m_height;
									}else{
										if(this.m_refPointMode==9){
											this.m_refPointX=0;
											this.m_refPointY=this.m_height/2;
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}
	/**
	 * Point in unscaled content coordinates; with hard bounds, p_TransScale keeps it fixed on
	 * screen while scaling.
	 */
	@Override
	public void p_SetReferencePoint2(int t_x,int t_y)
	{
		this.m_refPointX=t_x;
		this.m_refPointY=t_y;
	}
	/**
	 * Changes where the layer sits and how much is visible, and refits the clipper; the content
	 * size is untouched.
	 */
	public int p_SetView(int t_offsetX,int t_offsetY,int t_viewWidth,int t_viewHeight)
	{
		this.m_viewWidth=t_viewWidth;
		this.m_viewHeight=t_viewHeight;
		this.m_offsetX=t_offsetX;
		this.m_offsetY=t_offsetY;
		this.m_realOffsetX=(int)((float)t_offsetX*bb_display.g_Display.m_xScale);
		this.m_realOffsetY=(int)((float)t_offsetY*bb_display.g_Display.m_yScale);
		this.p_SetClipper(t_offsetX,t_offsetY,t_viewWidth,t_viewHeight);
		return 0;
	}
	public final int p_SetWidth(int t_w)
	{
		this.m_width=t_w;
		this.m_realWidth=(float)t_w*bb_display.g_Display.m_xScale;
		this.m_layerWidth=t_w;
		return 0;
	}
	/**
	 * The real position is truncated to whole pixels, and the callback fires on every call even
	 * when the value is unchanged.
	 */
	@Override
	public final int p_SetX(int t_x)
	{
		this.m_x=t_x;
		this.m_realX=(int)((float)this.m_x*bb_display.g_Display.m_xScale);
		if(this.m_callback!=null){
			this.m_callback.p_OnPositionChanged(this);
		}
		return 0;
	}
	@Override
	public final int p_SetXY(int t_x,int t_y)
	{
		this.m_x=t_x;
		this.m_y=t_y;
		this.m_realX=(int)((float)this.m_x*bb_display.g_Display.m_xScale);
		this.m_realY=(int)((float)this.m_y*bb_display.g_Display.m_yScale);
		if(this.m_callback!=null){
			this.m_callback.p_OnPositionChanged(this);
		}
		return 0;
	}
	@Override
	public final int p_SetY(int t_y)
	{
		this.m_y=t_y;
		this.m_realY=(int)((float)this.m_y*bb_display.g_Display.m_yScale);
		if(this.m_callback!=null){
			this.m_callback.p_OnPositionChanged(this);
		}
		return 0;
	}
	public final int p_SortObject(boolean t_updateAll)
	{
		this.m_objectList.p_Sort((t_updateAll?1:0));
		return 0;
	}
	/**
	 * Goes straight to the base class, unlike colour and rotation, which this class forwards to
	 * the children.
	 */
	@Override
	public final int p_TransAlpha(c_TweenEquationCall t_te,float t_toAlpha,int t_duration)
	{
		super.p_TransAlpha(t_te,t_toAlpha,t_duration);
		return 0;
	}
	@Override
	public final int p_TransAlpha2(float t_alpha,int t_duration)
	{
		this.p_TransAlpha(c_Tween.m_Linear,t_alpha,t_duration);
		return 0;
	}
	/**
	 * Applies to each live child; the layer's own colour is not changed.
	 */
	@Override
	public final int p_TransColor(c_TweenEquationCall t_te,c_Color t_toColor,int t_duration)
	{
		c_Enumerator7 t_enumerator= this.m_objectList.p_ObjectEnumerator();
		while(t_enumerator.p_HasNext()){
			c_sObject t_obj=t_enumerator.p_NextObject();
			if((t_obj.m_deleted)==false){
				t_obj.p_TransColor(t_te,t_toColor,t_duration);
			}
		}
		return 0;
	}
	@Override
	public final int p_TransColor2(c_Color t_toColor,int t_duration)
	{
		this.p_TransColor(c_Tween.m_Linear,t_toColor,t_duration);
		return 0;
	}
	/**
	 * The target is absolute or relative to m_x and m_y. With hard bounds on a type-0 layer, x
	 * stays within [-(width*scale - view), 0]: width 1000, scale 1, view 400 gives [-600, 0].
	 */
	@Override
	public final int p_TransMove(c_TweenEquationCall t_te,int t_toX,int t_toY,int t_duration,boolean t_absolute)
	{
		float t_sx=0.0f;
		float t_sy=0.0f;
		if(t_absolute){
			t_sx=(float)t_toX;
			t_sy=(float)t_toY;
		}else{
			t_sx=this.m_x+(float)t_toX;
			t_sy=this.m_y+(float)t_toY;
		}
		float t_tw=0.0f;
		if(this.m_limitBound && this.m_type==0){
			if(t_sx>0.0f){
				t_sx=0.0f;
			}
			if(t_sy>0.0f){
				t_sy=0.0f;
			}
			t_tw=this.m_bound.p_width()/bb_display.g_Display.m_xScale;
			if(bb_math.g_Abs2(t_sx)+t_tw>(float)this.m_width*this.m_xScale){
				t_sx=-(float)this.m_width*this.m_xScale+t_tw;
			}
			float t_th2=this.m_bound.p_height()/bb_display.g_Display.m_yScale;
			if(bb_math.g_Abs2(t_sy)+t_th2>(float)this.m_height*this.m_yScale){
				t_sy=-(float)this.m_height*this.m_yScale+t_th2;
			}
		}else{
			// Without hard bounds, a type-0 layer may overshoot by half a view: with view 400 and
			// width 1000, x is kept within [-800, 200]. When clamping shortens the move, the
			// duration shrinks by the same ratio on the axis that changed more: requested -1000,
			// clamped -800, 500 ms becomes 400 ms.
			if(this.m_type==0){
				if(t_sx>bb_math.g_Abs2(this.m_bound.p_width()/bb_display.g_Display.m_xScale)/2.0f){
					t_sx=bb_math.g_Abs2(this.m_bound.p_width()/bb_display.g_Display.m_xScale)/2.0f;
				}
				if(t_sy>bb_math.g_Abs2(this.m_bound.p_height()/bb_display.g_Display.m_yScale)/2.0f){
					t_sy=bb_math.g_Abs2(this.m_bound.p_height()/bb_display.g_Display.m_yScale)/2.0f;
				}
				float t_tw2=this.m_bound.p_width()/bb_display.g_Display.m_xScale;
				if(bb_math.g_Abs2(t_sx)+t_tw2>(float)this.m_width*this.m_xScale+bb_math.g_Abs2(this.m_bound.p_width()/bb_display.g_Display.m_xScale)/2.0f){
					t_sx=(-(float)this.m_width*this.m_xScale+t_tw2)-bb_math.g_Abs2(this.m_bound.p_width()/bb_display.g_Display.m_xScale)/2.0f;
				}
				float t_th3=this.m_bound.p_height()/bb_display.g_Display.m_yScale;
				if(bb_math.g_Abs2(t_sy)+t_th3>(float)this.m_height*this.m_yScale+bb_math.g_Abs2(this.m_bound.p_height()/bb_display.g_Display.m_yScale)/2.0f){
					t_sy=(-(float)this.m_height*this.m_yScale+t_th3)-bb_math.g_Abs2(this.m_bound.p_height()/bb_display.g_Display.m_yScale)/2.0f;
				}
				float t_dx=t_sx-(float)t_toX;
				float t_dy=t_sy-(float)t_toY;
				if(t_duration!=0){
					if(bb_math.g_Abs2(t_dy)>bb_math.g_Abs2(t_dx)){
						if(t_dy!=0.0f){
							t_duration=(int)((float)t_duration*(bb_math.g_Abs2(t_sy)/bb_math.g_Abs(t_toY)));
						}
					}else{
						if(t_dx!=0.0f){
							t_duration=(int)((float)t_duration*(bb_math.g_Abs2(t_sx)/bb_math.g_Abs(t_toX)));
						}
					}
				}
			}
		}
		// Cancelling both move kinds first makes a new move replace any running one; duration 0
		// sets the position directly.
		bb_trans.g_TransQueue.p_TransClear(this,6);
		bb_trans.g_TransQueue.p_TransClear(this,3);
		if(t_duration==0){
			this.p_SetXY((int)(t_sx),(int)(t_sy));
		}else{
			bb_trans.g_TransQueue.p_TransMove3(this,t_te,(int)(t_sx),(int)(t_sy),t_duration);
		}
		return 0;
	}
	@Override
	public final int p_TransMove2(int t_toX,int t_toY,int t_duration,boolean t_absolute)
	{
		this.p_TransMove(c_Tween.m_Linear,t_toX,t_toY,t_duration,t_absolute);
		return 0;
	}
	/**
	 * Tweens the view offset, meaning where the layer sits on screen, rather than the content
	 * position.
	 */
	public final int p_TransPosition(int t_toX,int t_toY,int t_duration,boolean t_absolute)
	{
		this.p_TransPosition2(c_Tween.m_Linear,t_toX,t_toY,t_duration,t_absolute);
		return 0;
	}
	public final int p_TransPosition2(c_TweenEquationCall t_te,int t_toX,int t_toY,int t_duration,boolean t_absolute)
	{
		// Any running offset tween is cancelled first. The relative form starts from the current
		// offset.
		bb_trans.g_TransQueue.p_TransClear(this,7);
		int t_sx=0;
		int t_sy=0;
		if(!t_absolute){
			t_sx=this.m_offsetX;
			t_sy=this.m_offsetY;
		}
		if(t_duration==0){
			this.p_SetOffsetXY(t_sx+t_toX,t_sy+t_toY);
		}else{
			bb_trans.g_TransQueue.p_TransPosition3(this,t_te,t_sx+t_toX,t_sy+t_toY,t_duration);
		}
		return 0;
	}
	@Override
	public final int p_TransRotation(c_TweenEquationCall t_te,float t_toAngle,int t_duration)
	{
		c_Enumerator7 t_enumerator= this.m_objectList.p_ObjectEnumerator();
		while(t_enumerator.p_HasNext()){
			c_sObject t_obj=t_enumerator.p_NextObject();
			if((t_obj.m_deleted)==false){
				t_obj.p_TransRotation(t_te,t_toAngle,t_duration);
			}
		}
		return 0;
	}
	@Override
	public final int p_TransRotation2(float t_toAngle,int t_duration)
	{
		this.p_TransRotation(c_Tween.m_Linear,t_toAngle,t_duration);
		return 0;
	}
	/**
	 * Does nothing when both scales already match. With hard bounds, the position is recomputed so
	 * the reference point stays put: ref 200, scale 1 to 2, x 0 gives 0 - (400 - 200) = -200. That
	 * result is then clamped to the new content size, and the move and the scale are queued with
	 * the same duration. Without hard bounds, the position is left alone.
	 */
	@Override
	public final int p_TransScale(c_TweenEquationCall t_te,float t_toScaleX,float t_toScaleY,int t_duration)
	{
		if(t_toScaleX!=this.m_xScale || t_toScaleY!=this.m_yScale){
			float t_tx=0.0f;
			float t_ty=0.0f;
			if(this.m_limitBound && this.m_type==0){
				float t_sx=this.m_refPointX*t_toScaleX;
				float t_sy=this.m_refPointY*t_toScaleY;
				t_tx=this.m_x-(t_sx-this.m_refPointX*this.m_xScale);
				t_ty=this.m_y-(t_sy-this.m_refPointY*this.m_yScale);
				float t_tw=this.m_bound.p_width()/bb_display.g_Display.m_xScale;
				float t_th=this.m_bound.p_height()/bb_display.g_Display.m_yScale;
				if(t_tx>0.0f){
					t_tx=0.0f;
				}
				if(t_ty>0.0f){
					t_ty=0.0f;
				}
				if(bb_math.g_Abs2(t_tx)+t_tw>(float)this.m_width*t_toScaleX){
					t_tx=-(float)this.m_width*t_toScaleX+t_tw;
				}
				if(bb_math.g_Abs2(t_ty)+t_th>(float)this.m_height*t_toScaleY){
					t_ty=-(float)this.m_height*t_toScaleY+t_th;
				}
			}
			if(t_duration==0){
				if(this.m_limitBound && this.m_type==0){
					this.p_SetXY((int)(t_tx),(int)(t_ty));
				}
				this.p_SetScaleXY(t_toScaleX,t_toScaleY);
			}else{
				if(this.m_limitBound && this.m_type==0){
					bb_trans.g_TransQueue.p_TransMove3(this,t_te,(int)(t_tx),(int)(t_ty),t_duration);
				}
				bb_trans.g_TransQueue.p_TransScale3(this,t_te,t_toScaleX,t_toScaleY,t_duration);
			}
		}
		return 0;
	}
	@Override
	public final int p_TransScale2(float t_toScaleX,float t_toScaleY,int t_duration)
	{
		this.p_TransScale(c_Tween.m_Linear,t_toScaleX,t_toScaleY,t_duration);
		return 0;
	}
	/**
	 * Follows the link layer by the ratio of scroll ranges, each plus 1 so an empty range cannot
	 * divide by zero. Example: this layer is 2000 wide with a 500 view (1501), the other 1000 with
	 * 500 (501); the other's x of -100 maps to about -299. Scale is copied as is.
	 */
	@Override
	public int p_Update()
	{
		float t_scaleX=1.0f;
		float t_scaleY=1.0f;
		if(this.m_linkLayer!=null){
			t_scaleX=(float)(this.m_layerWidth-this.m_viewWidth+1)/(float)(this.m_linkLayer.m_layerWidth-this.m_linkLayer.m_viewWidth+1);
			t_scaleY=(float)(this.m_layerHeight-this.m_viewHeight+1)/(float)(this.m_linkLayer.m_layerHeight-this.m_linkLayer.m_viewHeight+1);
			this.p_SetXY((int)((float)this.m_linkLayer.m_x*t_scaleX),(int)((float)this.m_linkLayer.m_y*t_scaleY));
			this.p_SetScaleXY(this.m_linkLayer.m_xScale,this.m_linkLayer.m_yScale);
		}
		if(this.m_linkPosLayer!=null){
			this.p_SetOffsetXY(this.m_linkPosLayer.m_offsetX+this.m_linkPosOffsetX,this.m_linkPosLayer.m_offsetY+this.m_linkPosOffsetY);
		}
		// Spring-back runs only on an unlinked type-0 layer that is released and not in a kind-3
		// or kind-4 transition, so it never fights a drag or a running tween.
		if(this.m_type==0){
			if(!this.p_IsTrans(3)){
				if(!this.p_IsFocus()){
					if(!this.p_IsTrans(4)){
						if(this.m_linkLayer==null){
							this.p_Layer_DragFinish();
						}
					}
				}
			}
		}
		if(this.m_scrollEnable){
			if(this.m_scrollNoHidden){
				this.m_scrollAlpha=0.5f;
			}else{
				// Movement refreshes a 500 ms deadline. Until it passes, alpha rises by 0.05 per
				// Update up to 0.5, then falls back by 0.05 per Update.
				int t_curTime=bb_app.g_Millisecs();
				if((this.m_x)!=this.m_scrollX){
					this.m_scrollTimer=t_curTime+500;
					this.m_scrollX=this.m_x;
				}
				if((this.m_y)!=this.m_scrollY){
					this.m_scrollTimer=t_curTime+500;
					this.m_scrollY=this.m_y;
				}
				if(t_curTime<this.m_scrollTimer){
					if(this.m_scrollAlpha<0.5f){
						this.m_scrollAlpha+=0.05f;
					}
				}else{
					if(this.m_scrollAlpha>0.0f){
						this.m_scrollAlpha-=0.05f;
					}
				}
			}
		}
		// Children marked deleted are discarded and removed here instead of updated, which is how
		// a Discard called elsewhere becomes final.
		c_Enumerator7 t_enumerator= this.m_objectList.p_ObjectEnumerator();
		while(t_enumerator.p_HasNext()){
			c_sObject t_obj=t_enumerator.p_NextObject();
			if(t_obj.m_deleted){
				t_obj.p_Discard();
				this.m_objectList.p_Remove6(t_obj);
			}else{
				t_obj.p_Update();
			}
		}
		if(this.m_callback!=null){
			this.m_callback.p_OnUpdate2(this);
		}
		return 0;
	}
	/**
	 * Refreshes bounds only for touchable children whose type is neither 1 nor 10; the layer's own
	 * m_bound is set solely by p_SetClipper.
	 */
	@Override
	public int p_UpdateBound()
	{
		c_Enumerator7 t_enumerator= this.m_objectList.p_ObjectEnumerator();
		while(t_enumerator.p_HasNext()){
			c_sObject t_obj=t_enumerator.p_NextObject();
			if(t_obj.m_type!=1){
				if(t_obj.m_type!=10){
					if(t_obj.p_IsTouchable()){
						t_obj.p_UpdateBound();
					}
				}
			}
		}
		return 0;
	}
	/**
	 * Sets the pixel position alone, leaving the logical m_x unchanged, and still notifies the
	 * callback.
	 */
	@Override
	public final int p__SetRealX(float t_x)
	{
		this.m_realX=(int)(t_x);
		if(this.m_callback!=null){
			this.m_callback.p_OnPositionChanged(this);
		}
		return 0;
	}
	@Override
	public final int p__SetRealXY(float t_x,float t_y)
	{
		this.m_realX=(int)(t_x);
		this.m_realY=(int)(t_y);
		if(this.m_callback!=null){
			this.m_callback.p_OnPositionChanged(this);
		}
		return 0;
	}
	@Override
	public final int p__SetRealY(float t_y)
	{
		this.m_realY=(int)(t_y);
		if(this.m_callback!=null){
			this.m_callback.p_OnPositionChanged(this);
		}
		return 0;
	}
}
