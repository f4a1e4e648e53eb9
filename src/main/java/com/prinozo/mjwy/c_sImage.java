/*
 * Image object in a layer-based scene. It loads an image from a path, shares the texture of
 * another loaded sImage, or uses one frame of a sprite resource as a clipped image. A load can
 * finish after creation, so p_Update calls p__checkLoaded until the image reports loaded, which
 * sets real size, scale and reference point. p_Render2 draws the image, or a gray copy, with the
 * object's colour, alpha, angle and scale. Copies set m_isCopy so p_Discard leaves the shared
 * texture alone.
 */
package com.prinozo.mjwy;

class c_sImage extends c_sObject
{
	c_Image m_image = null;
	c_Image m_imageGray = null;
	boolean m__enableGray = false;
	/**
	 * A clip width of 0 means no clipping, so this copies without a clip rectangle.
	 */
	public final c_sImage m_sImage_new(c_sImage p_copyobj){
		super.m_sObject_new();
		this.p_CreateImageByCopy(p_copyobj,0,0,0,0);
		return this;
	}
	public final c_sImage m_sImage_new2(c_sImage p_copyobj,int p_clipX,int p_clipY,int p_clipW,int p_clipH){
		super.m_sObject_new();
		this.p_CreateImageByCopy(p_copyobj,p_clipX,p_clipY,p_clipW,p_clipH);
		return this;
	}
	public final c_sImage m_sImage_new3(c_sLayer p_layer,c_sSpriteResource p_res,int p_setIndex,int p_frameIndex){
		super.m_sObject_new();
		this.p_CreateImageByCopy2(p_layer,p_res,p_setIndex,p_frameIndex);
		return this;
	}
	public final c_sImage m_sImage_new4(){
		super.m_sObject_new();
		return this;
	}
	/**
	 * With a null parent the image goes to the current scene's root layer.
	 */
	public final int p_CreateImage(c_sLayer p_parent,int p_x,int p_y,String p_path,int p_w,int p_h){
		this.m_type = 1;
		if(p_parent!=null){
			this.m_parent = p_parent;
		}else{
			this.m_parent = bb_display.g_Display.m_currentScene.m_rootLayer;
		}
		this.m_scene = this.m_parent.m_scene;
		this.p_SetXY(p_x,p_y);
		this.m_width = p_w;
		this.m_height = p_h;
		this.m_image = bb_graphics.g_LoadImage(p_path,1,c_Image.m_DefaultFlags);
		// If the image is not loaded yet, nothing is set here, and p_Update keeps retrying.
		this.p__checkLoaded();
		return 0;
	}
	// shares the loaded image of another sImage instead of loading it again
	public final int p_CreateImageByCopy(c_sImage p_obj,int p_clipX,int p_clipY,int p_clipW,int p_clipH){
		// The source must already be loaded; otherwise an error is reported and nothing is copied
		// or registered.
		if(p_obj.m_image==null){
			bb_std_lang.print("[sImage.CreateImageByCopy] target not loaded(0)");
			bb_std_lang.error("-1");
		}else{
			if(p_obj.m_image.p_Loaded()==0){
				bb_std_lang.print("[sImage.CreateImageByCopy] target not loaded(1)");
				bb_std_lang.error("-1");
			}else{
				this.m_image = p_obj.m_image;
				this.m_type = 1;
				this.m_parent = p_obj.m_parent;
				this.m_scene = this.m_parent.m_scene;
				this.p_SetXY(p_obj.m_x,p_obj.m_y);
				this.m_width = p_obj.m_width;
				this.m_height = p_obj.m_height;
				this.m_realWidth = p_obj.m_realWidth;
				this.m_realHeight = p_obj.m_realHeight;
				this.m_loaded = true;
				this.m_baseXScale = p_obj.m_baseXScale;
				this.m_baseYScale = p_obj.m_baseYScale;
				this.m_isCopy = true;
				if(p_clipW!=0){
					this.p_SetClipper(p_clipX,p_clipY,p_clipW,p_clipH);
				}
				super.p_SetReferencePoint(1);
				super.p__setReferencePoint2();
				// Registering in the parent's object list is what places the copy in that layer.
				this.m_parent.m_objectList.p_AddLast7(this);
			}
		}
		return 0;
	}
	// uses a single frame of a sprite resource as a clipped image
	public final int p_CreateImageByCopy2(c_sLayer p_parent,c_sSpriteResource p_obj,int p_setIndex,int p_frameIndex){
		if(p_obj.m_image==null){
			bb_std_lang.print("[sImage.CreateImageByCopy(from sprite)] target not loaded(0)");
			bb_std_lang.error("-1");
		}else{
			if(p_obj.m_image.p_Loaded()==0){
				bb_std_lang.print("[sImage.CreateImageByCopy(from sprite)] target not loaded(1)");
				bb_std_lang.error("-1");
			}else{
				if(p_parent!=null){
					this.m_parent = p_parent;
				}else{
					this.m_parent = bb_display.g_Display.m_currentScene.m_rootLayer;
				}
				this.m_image = p_obj.m_image;
				this.m_type = 1;
				this.m_scene = this.m_parent.m_scene;
				this.p_SetXY(0,0);
				// The frame's bound clipper gives both the size and the source rectangle inside
				// the shared texture, and the frame handle becomes the reference point.
				c_sSpriteFrame p_cf = p_obj.p_GetFrameSet(p_setIndex).p_GetFrame(p_frameIndex);
				this.m_width = (int)(p_cf.m_boundClipper.p_width());
				this.m_height = (int)(p_cf.m_boundClipper.p_height());
				this.m_realWidth = p_cf.m_boundClipper.p_width();
				this.m_realHeight = p_cf.m_boundClipper.p_height();
				this.m_realRefPointX = p_cf.m_handleX;
				this.m_realRefPointY = p_cf.m_handleY;
				this.m_loaded = true;
				this.m_isCopy = true;
				this.m_boundRealClipper.p_x2(p_cf.m_boundClipper.p_x());
				this.m_boundRealClipper.p_y2(p_cf.m_boundClipper.p_y());
				this.m_boundRealClipper.p_width2(p_cf.m_boundClipper.p_width());
				this.m_boundRealClipper.p_height2(p_cf.m_boundClipper.p_height());
				this.p_AutoAdjustSizeByResLevel();
				this.m_isClipper = true;
				this.m_parent.m_objectList.p_AddLast7(this);
			}
		}
		return 0;
	}
	public final int p__checkLoaded(){
		if(this.m_image.p_Loaded()!=0){
			this.m_realWidth = (float)(this.m_image.p_Width());
			this.m_realHeight = (float)(this.m_image.p_Height());
			// A size of 0×0 means automatic sizing. Otherwise scale = size × display scale / real
			// size, so width 100, xScale 1.5 and real width 300 give 0.5.
			if(this.m_width==0 && this.m_height==0){
				this.p_AutoAdjustSizeByResLevel();
			}else{
				this.m_baseXScale = (this.m_width* bb_display.g_Display.m_xScale)/this.m_realWidth;
				this.m_baseYScale = (this.m_height* bb_display.g_Display.m_yScale)/this.m_realHeight;
			}
			this.m_bound.p_width2(this.m_width);
			this.m_bound.p_height2(this.m_height);
			this.m_loaded = true;
			// A reference point set before loading is kept; otherwise point 1 is used.
			if(this.m_refPointSet==true){
				super.p__setReferencePoint2();
			}else{
				super.p_SetReferencePoint(1);
				super.p__setReferencePoint2();
			}
		}
		return 0;
	}
	@Override
	public final void p__setReferencePoint(int p_x,int p_y){
		this.m_image.p_SetHandle(p_x, p_y);
	}
	@Override
	public final boolean p_Loaded(){
		return this.m_loaded;
	}
	@Override
	public final int p_Update(){
		// The callback runs every update, before the load check.
		if(this.m_callback!=null){
			this.m_callback.p_OnUpdate2(this);
		}
		if(this.m_loaded==false){
			this.p__checkLoaded();
		}
		return 0;
	}
	@Override
	public final int p_Render2(){
		float newAlpha;
		if(this.m_image==null){
		}else{
			if(this.m_image.p_Loaded()==0){
			}else{
				c_Image img = this.m_image;
				if(this.m__enableGray){
					// the gray copy is created lazily on first use
					if(this.m_imageGray==null){
						// The gray image is made once from m_image; until it reports loaded,
						// nothing is drawn.
						this.m_imageGray = bb_graphics.g_CreateImage2(this.m_image,1);
					}
					if(this.m_imageGray.p_Loaded()==0){
						return 0;
					}
					img = this.m_imageGray;
				}
				this.m_color.p_SetColor();
				newAlpha = this.m_color.m_a;
				bb_graphics.g_SetAlpha(this.p_GetCurrentAlpha(newAlpha));
				// Several copies can share one c_Image, each with its own reference point, so the
				// handle is set again on every draw.
				img.p_SetHandle(this.m_realRefPointX,this.m_realRefPointY);
				this.m__lastscaleX = this.p_GetCurrentXScale() * this.m_baseXScale;
				this.m__lastscaleY = this.p_GetCurrentYScale() * this.m_baseYScale;
				this.m__lastx = this.p_GetCurrentXReal();
				this.m__lasty = this.p_GetCurrentYReal();
				super.p_UpdateBound();
				// Bounds are refreshed first, so the on-screen test uses this frame's position and
				// scale.
				if(this.p_InScreen()==true){
					if(this.m_isClipper==true){
						// The angle is passed as 360 minus m_angle. The clipped path draws only
						// the real clip rectangle from the texture.
						bb_graphics.g_DrawImageRect2(img,this.m__lastx,this.m__lasty,(int)(this.m_boundRealClipper.p_x()),(int)(this.m_boundRealClipper.p_y()),(int)(this.m_boundRealClipper.p_width()),(int)(this.m_boundRealClipper.p_height()),360.0f - this.m_angle,this.m__lastscaleX,this.m__lastscaleY,0);
					}else{
						bb_graphics.g_DrawImage2(img,this.m__lastx,this.m__lasty,360.0f - this.m_angle,this.m__lastscaleX,this.m__lastscaleY,0);
					}
				}
			}
		}
		return 0;
	}
	// converts the clip rectangle from display size to the real image size
	public final int p_SetClipper(int p_x,int p_y,int p_w,int p_h){
		this.m_boundClipper.p_x2(p_x);
		this.m_boundClipper.p_y2(p_y);
		this.m_boundClipper.p_width2(p_w);
		this.m_boundClipper.p_height2(p_h);
		// Example: display width 100, real width 200 and clip x 25 give real x 50, truncated to
		// int.
		float rx = p_x / (float)(this.m_width) * this.m_realWidth;
		float ry = p_y / (float)(this.m_height) * this.m_realHeight;
		float rw = p_w / (float)(this.m_width) * this.m_realWidth;
		float rh = p_h / (float)(this.m_height) * this.m_realHeight;
		this.m_boundRealClipper.p_x2((int)(rx));
		this.m_boundRealClipper.p_y2((int)(ry));
		this.m_boundRealClipper.p_width2((int)(rw));
		this.m_boundRealClipper.p_height2((int)(rh));
		this.m_isClipper = true;
		return 0;
	}
	public final int p_EnableGray(){
		this.m__enableGray = true;
		return 0;
	}
	public final int p_DisableGray(){
		this.m__enableGray = false;
		return 0;
	}
	@Override
	public final int p_Discard(){
		// Focus and pending transitions are released before the textures.
		if(this.p_IsFocus()){
			this.m_scene.p_RemoveFocus3(this);
		}
		bb_trans.g_TransQueue.p_TransClear2(this);
		// a copied image shares its texture with the source and must not free it
		if(this.m_image!=null && this.m_isCopy==false){
			this.m_image.p_Discard();
			this.m_image = null;
		}
		// The gray image is made only by this object, so it is freed even for copies.
		if(this.m_imageGray!=null){
			this.m_imageGray.p_Discard();
			this.m_imageGray = null;
		}
		this.m_deleted = true;
		return 0;
	}
}
