/*
 * Holds a scene: a full-display root layer, an ordered list of layers, and the one object and one
 * layer that have focus. Touch events enter through the underscore-prefixed handlers, which offer
 * each event first to the focused object, then to the focused layer, then to every touchable layer
 * from the end of the list back to the start, and stop at the first that reports it handled. Each
 * frame calls _Update, which runs OnInit once and then updates layers, and _Render, which draws
 * nothing until that first update has run. Layer offsets can be saved, moved together and
 * restored, and OnKeyboardChange uses this to lift the view above an on-screen keyboard.
 */
package com.prinozo.mjwy;

//Class c_sScene Extends Object
class c_sScene{
	/**
	 * Object offered input before anything else; changing it through SetFocus2 or the Remove
	 * methods fires the focus callbacks.
	 */
	c_sObject m_focusObject=null;
	/**
	 * Layer offered input after the focused object, except in _OnPress, which never consults it.
	 */
	c_sLayer m_focusLayer=null;
	/**
	 * Layers in update and draw order; the input handlers walk it backwards, so the last layer
	 * gets touches first. _Discard sets it to null.
	 */
	c_List8 m_layerList=(new c_List8()).m_List_new();
	/**
	 * Display-sized layer built in the constructor and clipped to the display's view rectangle.
	 */
	c_sLayer m_rootLayer=null;
	/**
	 * Set by the first _Update after OnInit has run; while it is false, _Render draws nothing.
	 */
	boolean m_created=false;
	boolean m_deleted=false;
	/**
	 * True while offsets saved on keyboard open are waiting to be restored, so a close without a
	 * prior save restores nothing.
	 */
	boolean m__savePosition=false;
	/**
	 * The root layer is built and clipped before OnCreate runs, so an overriding OnCreate can
	 * already use it.
	 */
	public final c_sScene m_sScene_new(){
		this.m_rootLayer=bb_display.g_Display.p_NewLayer(this,bb_display.g_Display.m_width,bb_display.g_Display.m_height,0);
		this.m_rootLayer.p_SetClipper(bb_display.g_Display.m_viewLeft,bb_display.g_Display.m_viewTop,bb_display.g_Display.m_viewWidth,bb_display.g_Display.m_viewHeight);
		this.p_OnCreate();
		return this;
	}
	public final int p_OnFocus2(){
		return 0;
	}
	public final int p_OnLostFocus2(){
		return 0;
	}
	/**
	 * The deleted flag is set before OnDiscard, so the hook already sees the scene as deleted;
	 * _Discard then tears down the layers.
	 */
	public final int p_Discard(){
		this.m_deleted=true;
		this.p_OnDiscard();
		this.p__Discard();
		return 0;
	}
	public final boolean p_OnDoubleClick(c_sObject sender,int x,int y){
		return false;
	}
	public boolean p_OnClick(c_sObject sender,int x,int y,int pointerId){
		return false;
	}
	/**
	 * Does nothing when sender already has focus, so callbacks fire only on a real change: the old
	 * layer loses focus before the new one gains it. Passing null just clears focus.
	 */
	public final int p_SetFocus(c_sLayer sender){
		if(this.m_focusLayer!=sender){
			if(this.m_focusLayer!=null){
				this.m_focusLayer.p_OnLostFocus2();
			}
			this.m_focusLayer=sender;
			if(sender!=null){
				sender.p_OnFocus2();
			}
		}
		return 0;
	}
	public final int p_SetFocus2(c_sObject sender){
		if(this.m_focusObject!=sender){
			if(this.m_focusObject!=null){
				this.m_focusObject.p_OnLostFocus2();
			}
			this.m_focusObject=sender;
			if(sender!=null){
				sender.p_OnFocus2();
			}
		}
		return 0;
	}
	/**
	 * Lost-focus fires on the object first, then on the layer, before both fields are cleared.
	 */
	public final int p_RemoveFocus(){
		if(this.m_focusObject!=null){
			this.m_focusObject.p_OnLostFocus2();
		}
		if(this.m_focusLayer!=null){
			this.m_focusLayer.p_OnLostFocus2();
		}
		this.m_focusObject=null;
		this.m_focusLayer=null;
		return 0;
	}
	public final int p_RemoveLayerFocus(){
		if(this.m_focusLayer!=null){
			this.m_focusLayer.p_OnLostFocus2();
		}
		this.m_focusLayer=null;
		return 0;
	}
	/**
	 * The sender argument is not used; whatever layer has focus is cleared, as in
	 * RemoveLayerFocus.
	 */
	public final int p_RemoveFocus2(c_sLayer sender){
		if(this.m_focusLayer!=null){
			this.m_focusLayer.p_OnLostFocus2();
		}
		this.m_focusLayer=null;
		return 0;
	}
	public final int p_RemoveOtherFocus(){
		if(this.m_focusObject!=null){
			this.m_focusObject.p_OnLostFocus2();
		}
		this.m_focusObject=null;
		return 0;
	}
	/**
	 * The sender argument is not used; whatever object has focus is cleared, as in
	 * RemoveOtherFocus.
	 */
	public final int p_RemoveFocus3(c_sObject sender){
		if(this.m_focusObject!=null){
			this.m_focusObject.p_OnLostFocus2();
		}
		this.m_focusObject=null;
		return 0;
	}
	/**
	 * Layers with a linkPosLayer set are skipped.
	 */
	public final int p_TransPosition(int x,int y,int duration,boolean flag){
		c_Enumerator33 l_7=this.m_layerList.p_ObjectEnumerator();
		while(l_7.p_HasNext()){
			c_sLayer l_layer=l_7.p_NextObject();
			if(l_layer.m_linkPosLayer==null){
				l_layer.p_TransPosition(x,y,duration,flag);
			}
		}
		return 0;
	}
	/**
	 * Copies the offsets of every layer, linked ones included, into the backup fields that
	 * RestorePosition reads.
	 */
	public final int p_SavePosition(){
		c_Enumerator33 l_8=this.m_layerList.p_ObjectEnumerator();
		while(l_8.p_HasNext()){
			c_sLayer l_layer=l_8.p_NextObject();
			l_layer.m_offsetBackupX=l_layer.m_offsetX;
			l_layer.m_offsetBackupY=l_layer.m_offsetY;
		}
		return 0;
	}
	/**
	 * Moves each unlinked layer to its backup offset with the flag true, whereas the keyboard lift
	 * passes false.
	 */
	public final int p_RestorePosition(int duration){
		c_Enumerator33 l_9=this.m_layerList.p_ObjectEnumerator();
		while(l_9.p_HasNext()){
			c_sLayer l_layer=l_9.p_NextObject();
			if(l_layer.m_linkPosLayer==null){
				l_layer.p_TransPosition(l_layer.m_offsetBackupX,l_layer.m_offsetBackupY,duration,true);
			}
		}
		return 0;
	}
	public int p_OnUpdate(){
		return 0;
	}
	public int p_OnRender(){
		return 0;
	}
	public int p_OnCreate(){
		return 0;
	}
	public int p_OnInit(){
		return 0;
	}
	public int p_OnDiscard(){
		return 0;
	}
	public final int p_OnBusy(){
		return 0;
	}
	public boolean p_OnCanLost(){
		return true;
	}
	public boolean p_OnCanPlaySound(){
		return true;
	}
	public final boolean p__OnPinchInOut(c_sObject sender,int x0,int y0,int x1,int y1,int x2,int y2,int flag){
		boolean t_res=false;
		if(this.m_focusObject!=null){
			t_res=this.m_focusObject.p_OnPinchInOut(x0,y0,x1,y1,x2,y2,flag); 
		}
		if(t_res){
			return true;
		}
		if(this.m_focusLayer!=null){
			t_res=this.m_focusLayer.p_OnPinchInOut(x0,y0,x1,y1,x2,y2,flag);
		}
		if(t_res){
			return true;
		}
		// The loop skips layers that are not touchable and stops at the first layer that handles
		// the event.
		c_BackwardsEnumerator2 t_3=this.m_layerList.p_Backwards().p_ObjectEnumerator();
		while(t_3.p_HasNext()){
			c_sLayer t_sc=t_3.p_NextObject();
			if(t_sc.p_IsTouchable()){
				if(t_sc.p_OnPinchInOut(x0,y0,x1,y1,x2,y2,flag)){
					t_res=true;
					break;
				}
			}
		}
		return t_res;
	}
	public final boolean p__OnDrag(c_sObject sender,int x,int y,int offsetX,int offsetY,int pointerId){
		boolean t_res=false;
		if(this.m_focusObject!=null){
			t_res=this.m_focusObject.p_OnDrag2(x,y,offsetX,offsetY,pointerId); 
		}
		if(t_res){
			return true;
		}
		if(this.m_focusLayer!=null){
			t_res=this.m_focusLayer.p_OnDrag2(x,y,offsetX,offsetY,pointerId);
		}
		if(t_res){
			return true;
		}
		c_BackwardsEnumerator2 t_4=this.m_layerList.p_Backwards().p_ObjectEnumerator();
		while(t_4.p_HasNext()){
			c_sLayer t_sc=t_4.p_NextObject();
			if(t_sc.p_IsTouchable()){
				if(t_sc.p_OnDrag2(x,y,offsetX,offsetY,pointerId)){
					t_res=true;
					break;
				}
			}
		}
		return t_res;
	}
	public final boolean p__OnDragUp(c_sObject sender,int x,int y,int offsetX,int offsetY,int pointerId){
		boolean t_res=false;
		if(this.m_focusObject!=null){
			t_res=this.m_focusObject.p_OnDragUp2(x,y,offsetX,offsetY,pointerId); 
		}
		if(t_res){
			return true;
		}
		if(this.m_focusLayer!=null){
			t_res=this.m_focusLayer.p_OnDragUp2(x,y,offsetX,offsetY,pointerId);
		}
		if(t_res){
			return true;
		}
		c_BackwardsEnumerator2 t_5=this.m_layerList.p_Backwards().p_ObjectEnumerator();
		while(t_5.p_HasNext()){
			c_sLayer t_sc=t_5.p_NextObject();
			if(t_sc.p_IsTouchable()){
				if(t_sc.p_OnDragUp2(x,y,offsetX,offsetY,pointerId)){
					t_res=true;
					break;
				}
			}
		}
		return t_res;
	}
	/**
	 * Unlike the other handlers, this skips the focused layer and hit-tests each layer's view
	 * rectangle.
	 */
	public final boolean p__OnPress(c_sObject sender,int x,int y,int pointerId){
		boolean t_res=false;
		if(this.m_focusObject!=null){
			t_res=this.m_focusObject.p_OnPress2(x,y,pointerId); 
		}
		if(t_res){
			return true;
		}
		c_BackwardsEnumerator2 t_6=this.m_layerList.p_Backwards().p_ObjectEnumerator();
		while(t_6.p_HasNext()){
			c_sLayer t_sc=t_6.p_NextObject();
			// Scaled to design units before comparing with layer offsets: x=300 with xScale 1.5
			// gives 200, which is inside a layer at offsetX 100 with viewWidth 150 (100 to 249).
			// The layer still receives the unscaled x and y.
			int x2=(int)(x/bb_display.g_Display.m_xScale);
			int y2=(int)(y/bb_display.g_Display.m_yScale);
			if(x2>=t_sc.m_offsetX){
				if(x2<t_sc.m_offsetX+t_sc.m_viewWidth){
					if(y2>=t_sc.m_offsetY){
						if(y2<t_sc.m_offsetY+t_sc.m_viewHeight){
							if(t_sc.p_IsTouchable()){
								if(t_sc.p_OnPress2(x,y,pointerId)){
									t_res=true;
									break;
								}
							}
						}
					}
				}
			}
		}
		return t_res;
	}
	public final boolean p__OnPressUp(c_sObject sender,int x,int y,int pointerId){
		boolean t_res=false;
		if(this.m_focusObject!=null){
			t_res=this.m_focusObject.p_OnPressUp2(x,y,pointerId); 
		}
		if(t_res){
			return true;
		}
		if(this.m_focusLayer!=null){
			t_res=this.m_focusLayer.p_OnPressUp2(x,y,pointerId);
		}
		if(t_res){
			return true;
		}
		c_BackwardsEnumerator2 t_7=this.m_layerList.p_Backwards().p_ObjectEnumerator();
		while(t_7.p_HasNext()){
			c_sLayer t_sc=t_7.p_NextObject();
			if(t_sc.p_IsTouchable()){
				if(t_sc.p_OnPressUp2(x,y,pointerId)){
					t_res=true;
					break;
				}
			}
		}
		return t_res;
	}
	public final boolean p__OnClick(c_sObject sender,int x,int y,int pointerId){
		boolean t_res=false;
		if(this.m_focusObject!=null){
			t_res=this.m_focusObject.p_OnClick2(x,y,pointerId); 
		}
		if(t_res){
			return true;
		}
		if(this.m_focusLayer!=null){
			t_res=this.m_focusLayer.p_OnClick2(x,y,pointerId);
		}
		if(t_res){
			return true;
		}
		c_BackwardsEnumerator2 t_8=this.m_layerList.p_Backwards().p_ObjectEnumerator();
		while(t_8.p_HasNext()){
			c_sLayer t_sc=t_8.p_NextObject();
			if(t_sc.p_IsTouchable()){
				if(t_sc.p_OnClick2(x,y,pointerId)){
					t_res=true;
					break;
				}
			}
		}
		return t_res;
	}
	public final boolean p__OnDoubleClick(c_sObject sender,int x,int y){
		boolean t_res=false;
		if(this.m_focusObject!=null){
			t_res=this.m_focusObject.p_OnDoubleClick2(x,y); 
		}
		if(t_res){
			return true;
		}
		if(this.m_focusLayer!=null){
			t_res=this.m_focusLayer.p_OnDoubleClick2(x,y);
		}
		if(t_res){
			return true;
		}
		c_BackwardsEnumerator2 t_9=this.m_layerList.p_Backwards().p_ObjectEnumerator();
		while(t_9.p_HasNext()){
			c_sLayer t_sc=t_9.p_NextObject();
			if(t_sc.p_IsTouchable()){
				if(t_sc.p_OnDoubleClick2(x,y)){
					t_res=true;
					break;
				}
			}
		}
		return t_res;
	}
	/**
	 * Discards each layer not yet marked deleted and removes it, then clears the list and leaves
	 * layerList null.
	 */
	public final int p__Discard(){
		c_Enumerator33 l_10=this.m_layerList.p_ObjectEnumerator();
		while(l_10.p_HasNext()){
			c_sLayer l_layer=l_10.p_NextObject();
			if(!l_layer.m_deleted){
				l_layer.p_Discard();
			}
			this.m_layerList.p_Remove9(l_layer);
		}
		this.m_layerList.p_Clear2();
		this.m_layerList=null;
		return 0;
	}
	/**
	 * OnInit runs on the first call even when paused.
	 */
	public final int p__Update(boolean paused){
		if(!this.m_created){
			this.p_OnInit();
			this.m_created=true;
		}
		if(!paused){
			// Bounds of all visible layers are refreshed before the global touch state updates,
			// and layers update only after that; OnUpdate runs last.
			c_Enumerator33 l_11=this.m_layerList.p_ObjectEnumerator();
			while(l_11.p_HasNext()){
				c_sLayer l_layer=l_11.p_NextObject();
				if(l_layer.p_IsVisible()){
					l_layer.p_UpdateBound();
				}
			}
			bb_touch.g_Touch.p_Update();
			c_Enumerator33 l_12=this.m_layerList.p_ObjectEnumerator();
			while(l_12.p_HasNext()){
				c_sLayer l_layer2=l_12.p_NextObject();
				if(l_layer2.p_IsVisible()){
					l_layer2.p_Update();
				}
			}
			this.p_OnUpdate();
		}
		return 0;
	}
	/**
	 * Nothing is drawn before the first _Update has set created.
	 */
	public final int p__Render(){
		if(this.m_created){
			c_Enumerator33 l_13=this.m_layerList.p_ObjectEnumerator();
			while(l_13.p_HasNext()){
				c_sLayer l_layer=l_13.p_NextObject();
				if(l_layer.p_IsVisible()){
					l_layer.p_Render2();
				}
			}
			this.p_OnRender();
		}
		return 0;
	}
	// Moves the layers up so the focused input field stays above the keyboard, and restores them once it closes.
	public final int p_OnKeyboardChange(int t_kbWidth,int t_kbHeight,xdInputfield t_curInputfield){
		// With no input field, a 0x0 keyboard means it closed, so saved offsets are restored over
		// 100; any other size saves the current offsets, and a second report overwrites them.
		if(t_curInputfield==null){
			if(t_kbWidth==0 && t_kbHeight==0){
				if(this.m__savePosition){
					this.m__savePosition=false;
					this.p_RestorePosition(100);
				}
			}else{
				this.p_SavePosition();
				this.m__savePosition=true;
			}
		}else{
			// With a field, only an open keyboard lifts the layers; a close here restores nothing.
			if(t_kbWidth!=0 || t_kbHeight!=0){
				float t_x=t_curInputfield.GetX();
				float t_y=t_curInputfield.GetY();
				float t_fw=t_curInputfield.GetWidth();
				float t_fh=t_curInputfield.GetHeight();
				float t_vw=(float)(t_kbWidth);
				float t_vh=(float)(t_kbHeight);
				float t_r=t_y+t_fh;
				// The field's bottom is compared with the keyboard's top in real pixels. With
				// realHeight 1000, keyboard height 400 and a field at y 700 with height 50, the
				// bottom is 750, which is past 600. The target top is then 1000-400-50-20=530, and
				// the shift is 530-700=-170, which with yScale 2 becomes -85 and is passed to
				// TransPosition.
				if(t_r>bb_display.g_Display.m_realHeight-t_vh){ 
					float t_exy=bb_display.g_Display.m_realHeight-t_vh-t_fh-20.00f;
					float t_exh=t_exy-t_y;
					t_exh=t_exh/bb_display.g_Display.m_yScale;
					this.p_TransPosition(0,(int)(t_exh),100,false);
				}
			}
		}
		return 0;
	}
}
