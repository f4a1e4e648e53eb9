/*
 * Animates and draws a sprite whose frames come from a shared sprite resource. CreateSprite
 * attaches it to a layer and may pick a starting action and frame. SetAction selects a frame set
 * and SetFrame copies one frame's size and handle into the object's geometry. After Play, each
 * Render2 call advances frames through NextFrame using a millisecond timer, then draws the current
 * frame's rectangle from the shared image. Any registered callback hears about frame changes,
 * finished loops, skipped frames and updates.
 */
package com.prinozo.mjwy;

class c_sSprite extends c_sObject{
	c_sSpriteFrameSet m_frameSet=null;
	c_sSpriteResource m_source=null;
	c_sSpriteFrame m_currentFrame=null;
	int m_speed=0;
	int m_action=0;
	/**
	 * Stored by SetAction from its loopMode argument; this class never reads it.
	 */
	int m_loopMode=-1;
	boolean m_inverse=false;
	/**
	 * Millisecond time at which the next frame is due; 0 means the timer is unset, and the next
	 * NextFrame call starts it.
	 */
	int m_nextTimer=0;
	int m_frame=0;
	boolean m_play=false;
	public final c_sSprite m_sSprite_new(){
		super.m_sObject_new();
		return this;
	}
	/**
	 * With no parent layer, the sprite goes on the current scene's root layer, and its scene
	 * always comes from the parent. SetAction runs before SetFrame, so an explicit frameId
	 * replaces the frame 0 that SetAction shows. A sprite built with actionId -1 has no frame set
	 * until SetAction is called.
	 */
	public final int p_CreateSprite(c_sLayer t_parentLayer,int t_ax,int t_ay,c_sSpriteResource t_spriteResource,int t_actionId,int t_frameId){
		this.m_type=10;
		this.m_source=t_spriteResource;
		this.m_loaded=true;
		if(t_parentLayer!=null){
			this.m_parent=t_parentLayer;
		}else{
			this.m_parent=bb_display.g_Display.m_currentScene.m_rootLayer;
		}
		this.m_scene=this.m_parent.m_scene;
		this.p_SetXY(t_ax,t_ay);
		if(t_actionId!=-1){
			this.p_SetAction(t_actionId,0,1);
		}
		if(t_frameId!=-1){
			this.p_SetFrame(t_frameId);
		}
		return 0;
	}
	@Override
	public final int p_Discard(){
		this.m_frameSet=null;
		this.m_source=null;
		this.m_currentFrame=null;
		this.m_deleted=true;
		return 0;
	}
	/**
	 * Catches up on frames missed between renders. Example: speed 100, timer due at 1000, tick
	 * 1250 gives (251)/(101)+1 = 3 frames. From frame 2 with 4 frames in the set, that reaches 5,
	 * which wraps to 1 and reports a finished loop, then reports 2 skipped frames. The +1 in both
	 * terms keeps speed 0 from dividing by zero.
	 */
	public final int p_NextFrame(){
		if(this.m_nextTimer==0){
			this.p_SetFrame(this.m_frame);
			this.m_nextTimer=bb_app.g_Millisecs()+this.m_speed;
		}else{
			int t_tick=bb_app.g_Millisecs();
			if(t_tick>this.m_nextTimer){
				int t_totalskipframe=(t_tick-this.m_nextTimer+1)/(this.m_speed+1)+1;
				this.m_frame+=t_totalskipframe;
				if(this.m_frame>this.m_frameSet.m_total-1){
					this.m_frame=this.m_frame%this.m_frameSet.m_total;
					if(this.m_callback!=null){
						this.m_callback.p_Sprite_OnFinishLoop(this);
					}
				}
				this.p_SetFrame(this.m_frame);
				// The timer restarts from the current time, not from the old due time, so leftover
				// lateness is dropped.
				this.m_nextTimer=bb_app.g_Millisecs()+this.m_speed;
				if(t_totalskipframe!=1){
					if(this.m_callback!=null){
						this.m_callback.p_Sprite_OnSkipFrame(this,t_totalskipframe-1);
					}
				}
			}
		}
		return 0;
	}
	public final int p_Play(){
		// Clearing the timer makes the first NextFrame show the current frame at once instead of
		// advancing.
		this.m_nextTimer=0;
		this.m_play=true;
		return 0;
	}
	@Override
	public final int p_Render2(){
		if(!((this.m_source.m_image!=null)) || this.m_source.m_image.p_Loaded()==0){
			return 0;
		}
		if(this.m_play){
			this.p_NextFrame();
		}
		// All frames share one image, so the handle must be reset to this frame's handle before
		// every draw.
		this.m_source.m_image.p_SetHandle(this.m_currentFrame.m_handleX,this.m_currentFrame.m_handleY);
		this.m_color.p_SetColor();
		bb_graphics.g_SetAlpha(this.p_GetCurrentAlpha(this.m_color.m_a));
		// These values are stored before UpdateBound and InScreen run, and the draw below uses the
		// same values.
		this.m__lastscaleX=this.p_GetCurrentXScale()*this.m_baseXScale;
		this.m__lastscaleY=this.p_GetCurrentYScale()*this.m_baseYScale;
		this.m__lastx=this.p_GetCurrentXReal();
		this.m__lasty=this.p_GetCurrentYReal();
		super.p_UpdateBound();
		if(this.p_InScreen()){
			// Only the current frame's rectangle of the atlas image is drawn, with the rotation
			// passed as 360 minus the angle.
			bb_graphics.g_DrawImageRect2(this.m_source.m_image,this.m__lastx,this.m__lasty,(int)(this.m_currentFrame.m_boundClipper.p_x()),(int)(this.m_currentFrame.m_boundClipper.p_y()),(int)(this.m_currentFrame.m_boundClipper.p_width()),(int)(this.m_currentFrame.m_boundClipper.p_height()),360.0f-this.m_angle,this.m__lastscaleX,this.m__lastscaleY,0);
		}
		return 0;
	}
	/**
	 * A missing action id prints a message and raises an error. On success, the speed, action and
	 * loop mode are replaced, the timer is cleared, and frame 0 is shown.
	 */
	public final int p_SetAction(int t_actionId,int t_ms,int t_loopMode){
		this.m_frameSet=this.m_source.p_GetFrameSet(t_actionId);
		if(this.m_frameSet==null){
			bb_std_lang.print("[sSprite.SetAction] failed "+String.valueOf(t_actionId)+" not found");
			bb_std_lang.error("-1");
		}
		this.m_loaded=true;
		this.m_speed=t_ms;
		this.m_action=t_actionId;
		this.m_loopMode=t_loopMode;
		this.m_inverse=false;
		this.m_nextTimer=0;
		p_SetFrame(0);
		return 0;
	}
	/**
	 * The index is relative to the frame set's first frame. Width and height are truncated to
	 * ints, while the real sizes keep the float values.
	 */
	public final int p_SetFrame(int t_frameIndex){
		this.m_frame=t_frameIndex;
		this.m_currentFrame=this.m_frameSet.p_GetFrame(this.m_frame);
		this.m_width=(int)(this.m_currentFrame.m_boundClipper.p_width());
		this.m_height=(int)(this.m_currentFrame.m_boundClipper.p_height());
		this.m_realWidth=this.m_currentFrame.m_boundClipper.p_width();
		this.m_realHeight=this.m_currentFrame.m_boundClipper.p_height();
		this.m_realRefPointX=(float)this.m_currentFrame.m_handleX;
		this.m_realRefPointY=(float)this.m_currentFrame.m_handleY;
		this.p_AutoAdjustSizeByResLevel();
		if(this.m_callback!=null){
			this.m_callback.p_Sprite_OnChangeFrame(this);
		}
		return 0;
	}
	public final int p_SetSpeed(int t_speed){
		this.m_speed=t_speed;
		return 0;
	}
	public final int p_Stop(){
		this.m_play=false;
		return 0;
	}
	@Override
	public final int p_Update(){
		if(this.m_callback!=null){
			this.m_callback.p_OnUpdate2(this);
		}
		return 0;
	}
}
