/*
 * Wraps a drawing surface split into equal frames, with an optional handle offset. It has four
 * routes to a surface: Create and Create4444 make their own, Load asks the resource manager,
 * Create2 derives a grayscale copy from another image, and Init3 makes a sub-image that shares its
 * source's surface. Loading from a resource or a source image may finish later, and Loaded
 * completes it lazily. Width, Height and Frames therefore return -1 until Loaded succeeds. Pixel
 * writes need Lock before them and Unlock after.
 */
package com.prinozo.mjwy;

class c_Image
{
	int m__frames;
	int m__flags;
	c_ResourceNode m__resource;
	xdSurface m_surface;
	int m_width;
	int m_height;
	boolean m__created;
	c_Frame[] m_frames;
	int m_flags;
	float m_tx;
	float m_ty;
	c_Image m_source;
	boolean m__createSelf;
	boolean m__createFromImage;
	c_Image m__sourceImage;
	int m__fxindex;
	boolean m__discard;
	c_Image()
	{
		m__frames=0;
		m__flags=0;
		m__resource=null;
		m_surface=null;
		m_width=0;
		m_height=0;
		m__created=false;
		m_frames=new c_Frame[0];
		m_flags=0;
		m_tx=.0f;
		m_ty=.0f;
		m_source=null;
		m__createSelf=false;
		m__createFromImage=false;
		m__sourceImage=null;
		m__fxindex=0;
		m__discard=false;
	}
	public final c_Image m_Image_new(){
		return this;
	}
	/**
	 * Flag 2 trims one pixel from each side horizontally: frames shift right by 1 and width drops
	 * by 2, so 34 becomes 32. Flag 4 does the same vertically.
	 */
	public final int p_ApplyFlags(int t_iflags){
		m_flags=t_iflags;
		if((m_flags&2)!=0){
			for(int t_f=0;t_f<bb_std_lang.length(m_frames);t_f=t_f+1){
				m_frames[t_f].m_x+=1;
			}
			m_width-=2;
		}
		if((m_flags&4)!=0){
			for(int t_f2=0;t_f2<bb_std_lang.length(m_frames);t_f2=t_f2+1){
				m_frames[t_f2].m_y+=1;
			}
			m_height-=2;
		}
		// Centering runs after trimming, so it uses the trimmed size; a 32x16 image gets handle
		// (16,8).
		if((m_flags&1)!=0){
			p_SetHandle((float)(m_width)/2.0f,(float)(m_height)/2.0f);
		}
		// Bit 65536 marks a single frame that covers the whole surface from the origin with no
		// trim.
		if(bb_std_lang.length(m_frames)==1 && m_frames[0].m_x==0 && m_frames[0].m_y==0 && m_width==m_surface.Width() && m_height==m_surface.Height()){
			m_flags|=65536;
		}
		return 0;
	}
	public final int p_Clear(int t_rgb,c_Rectangle t_area){
		if(p_Loaded()==0){
			bb_std_lang.error("Surface not loaded");
		}else{
			// The current colour is saved to g__tmpColor and restored at the end, so clearing
			// leaves the caller's colour unchanged.
			bb_graphics.g_GetColor3(bb_graphics.g__tmpColor);
			bb_graphics.g_SetColor(t_rgb);
			if(t_area==null){
				bb_graphics.g_context.m_device.Native_ImageClear(m_surface);
			}else{
				int t_ox=0;
				int t_oy=0;
				int t_w=0;
				int t_h=0;
				if(t_area==null){
					t_ox=0;
					t_oy=0;
					t_w=p_Width();
					t_h=p_Height();
				}else{
					t_ox=(int)(t_area.p_x());
					t_oy=(int)(t_area.p_y());
					t_w=(int)(t_area.p_width());
					t_h=(int)(t_area.p_height());
				}
				// The lock is taken and released only when the caller had not already locked the
				// image, so an existing lock survives. Bounds are inclusive, so x=2 and w=3 write
				// columns 2 to 4.
				boolean t_istemplock=false;
				if(p_Locked()==0){
					t_istemplock=true;
					p_Lock();
				}
				for(int t_y=t_oy;t_y<=t_oy+t_h-1;t_y=t_y+1){
					for(int t_x=t_ox;t_x<=t_ox+t_w-1;t_x=t_x+1){
						p_SetPixel32(t_x,t_y,t_rgb,false);
					}
				}
				if(t_istemplock){
					p_Unlock();
				}
			}
			bb_graphics.g_SetColor2(bb_graphics.g__tmpColor);
		}
		return 0;
	}
	/**
	 * Returns null when the device cannot create the surface. Otherwise it makes one frame at
	 * (0,0) and applies the static DefaultFlags.
	 */
	public final c_Image p_Create(int t_width,int t_height){
		xdSurface t_surface=bb_graphics.g_context.m_device.CreateSurface(t_width,t_height);
		this.m_surface=t_surface;
		if(m_surface==null){
			return null;
		}
		m__createSelf=true;
		m_width=t_width;
		m_height=t_height;
		m_frames=new c_Frame[1];
		for(int t_i=0;t_i<1;t_i=t_i+1){
			m_frames[t_i]=(new c_Frame()).m_Frame_new(m_width*t_i,0);
		}
		p_ApplyFlags(m_DefaultFlags);
		return this;
	}
	/**
	 * If the source is not loaded yet, Loaded builds this image later through
	 * OnLoaded_CreateFromImage.
	 */
	public final c_Image p_Create2(c_Image t_srcimage,int t_fxindex){
		m__sourceImage=t_srcimage;
		m__createFromImage=true;
		m__fxindex=t_fxindex;
		if(t_srcimage.p_Loaded()==1){
			p_OnLoaded_CreateFromImage();
		}
		return this;
	}
	public final c_Image p_Create4444(int t_width,int t_height){
		xdSurface t_surface=bb_graphics.g_context.m_device.CreateSurface4444(t_width,t_height);
		this.m_surface=t_surface;
		if(m_surface==null){
			return null;
		}
		m__createSelf=true;
		m_width=t_width;
		m_height=t_height;
		m_frames=new c_Frame[1];
		for(int t_i=0;t_i<1;t_i=t_i+1){
			m_frames[t_i]=(new c_Frame()).m_Frame_new(m_width*t_i,0);
		}
		p_ApplyFlags(m_DefaultFlags);
		return this;
	}
	public final int p_Discard(){
		m__discard=true;
		if(m__createSelf){
			// A sub-image (m_source set) shares its parent's surface, so only an image that owns
			// its surface discards it.
			if(m_surface!=null && m_source==null){
				m_surface.Discard();
				m_surface=null;
			}
		}else{
			if(m__resource!=null){
				m__resource.p_Discard();
				m__resource=null;
				m_surface=null;
			}
		}
		return 0;
	}
	public final int p_Frames(){
		if(p_Loaded()==0){
			return -1;
		}
		return bb_std_lang.length(m_frames);
	}
	public final int p_Height(){
		if(p_Loaded()==0){
			return -1;
		}
		return m_height;
	}
	/**
	 * Frames run left to right from (t_x,t_y) and wrap to the next row when the next frame would
	 * pass t_iwidth. With width 32 and t_iwidth 100, frames sit at x 0, 32 and 64, then wrap to x
	 * 0 one height lower. Positions are offset by the source's first frame.
	 */
	public final c_Image p_Init3(xdSurface t_surface,int t_x,int t_y,int t_width,int t_height,int t_frames,int t_flags,c_Image t_source,int t_ix,int t_iy,int t_iwidth,int t_iheight){
		m_surface=t_surface;
		m_source=t_source;
		m_source=m_source;
		m_surface=m_source.m_surface;
		m__resource=m_source.m__resource;
		m__createSelf=m_source.m__createSelf;
		m_width=t_width;
		m_height=t_height;
		m_frames=new c_Frame[t_frames];
		for(int t_i=0;t_i<t_frames;t_i=t_i+1){
			if(m_width+t_x>t_iwidth){
				t_x=0;
				t_y+=m_height;
			}
			if(m_width+t_x>t_iwidth || m_height+t_y>t_iheight){
				bb_std_lang.error("Image frame outside surface");
			}
			m_frames[t_i]=(new c_Frame()).m_Frame_new(m_source.m_frames[0].m_x+t_x,m_source.m_frames[0].m_y+t_y);
			t_x+=m_width;
		}
		p_ApplyFlags(t_flags);
		return this;
	}
	/**
	 * OnLoaded runs immediately if the resource is already loaded; otherwise Loaded triggers it on
	 * a later query.
	 */
	public final c_Image p_Load(String t_path,int t_nframes,int t_iflags){
		m__frames=t_nframes;
		m__flags=t_iflags;
		m__resource=bb_resource.g_resmanager.p_AddImage(t_path);
		if(m__resource.p_IsLoaded(0)){
			p_OnLoaded();
		}
		return this;
	}
	/**
	 * Self-created images always count as loaded. Other images are built once when their resource
	 * or source image becomes ready, guarded by m__created, and the method returns 0 until then.
	 */
	public final int p_Loaded(){
		if(!m__createSelf){
			if(m__createFromImage){
				if(!m__created){
					if(m__sourceImage.p_Loaded()!=0){
						p_OnLoaded_CreateFromImage();
					}else{
						return 0;
					}
				}
			}else{
				if(m__resource.p_IsLoaded(0)){
					if(!m__created){
						p_OnLoaded();
					}
				}else{
					return 0;
				}
			}
		}
		return 1;
	}
	public final int p_Lock(){
		if(p_Locked()==1){
			bb_std_lang.error("Surface not unlocked Pls UnlcokImage");
		}else{
			if(p_Loaded()==0){
				bb_std_lang.error("Surface not loaded");
			}else{
				bb_graphics.g_context.m_device.Native_ImageLock(m_surface);
			}
		}
		return 0;
	}
	public final int p_Locked(){
		if(p_Loaded()==0){
			return -1;
		}
		return m_surface.Locked();
	}
	/**
	 * The surface is split evenly: 128 pixels wide with 4 frames gives 32-pixel frames at x 0, 32,
	 * 64 and 96. A frame count of zero throws ArithmeticException here.
	 */
	public final int p_OnLoaded(){
		m_surface=m__resource.m__surface[0];
		m_width=m_surface.Width()/m__frames;
		m_height=m_surface.Height();
		m__created=true;
		m_frames=new c_Frame[m__frames];
		for(int t_i=0;t_i<m__frames;t_i=t_i+1){
			m_frames[t_i]=(new c_Frame()).m_Frame_new(m_width*t_i,0);
		}
		p_ApplyFlags(m__flags);
		return 0;
	}
	public final int p_OnLoaded_CreateFromImage(){
		m_width=m__sourceImage.m_width;
		m_height=m__sourceImage.m_height;
		m_frames=new c_Frame[1];
		for(int t_i=0;t_i<1;t_i=t_i+1){
			m_frames[t_i]=(new c_Frame()).m_Frame_new(m_width*t_i,0);
		}
		// Resource-backed sources cache each effect surface in slot m__fxindex. The grayscale pass
		// runs only when that slot is not mounted; otherwise the cached surface is reused.
		if(m__sourceImage.m__resource!=null){
			m__resource=m__sourceImage.m__resource;
			if(!m__resource.p_IsMounted(m__fxindex)){
				m_surface=m__resource.p_CreateCopy(m__fxindex);
				if(m_surface==null){
					return 0;
				}
				if(m__fxindex==1){
					bb_imagefx.g_ImageToGray(m__sourceImage,this);
				}else{
					// This returns before m__created is set, so Loaded will try to build the image
					// again on the next call.
					bb_std_lang.error("error fx number");
					return 0;
				}
			}else{
				m_surface=m__resource.p_GetSurface(m__fxindex);
			}
		}else{
			m_surface=bb_graphics.g_context.m_device.CreateSurface(m_width,m_height);
			if(m_surface==null){
				return 0;
			}
			m__createSelf=true;
			if(m__fxindex==1){
				bb_imagefx.g_ImageToGray(m__sourceImage,this);
			}else{
				bb_std_lang.error("error fx number");
				return 0;
			}
		}
		m__created=true;
		p_ApplyFlags(m_DefaultFlags);
		return 0;
	}
	/**
	 * Flags applied by Create, Create4444 and images derived through Create2.
	 */
	static int m_DefaultFlags;
	/**
	 * Clears bit value 1, the flag ApplyFlags uses to request centering, so an explicit handle is
	 * not treated as centered.
	 */
	public final int p_SetHandle(float t_tx,float t_ty){
		m_tx=t_tx;
		m_ty=t_ty;
		m_flags&=-2;
		return 0;
	}
	public final int p_SetPixel32(int t_x,int t_y,int t_rgb,boolean t_smmoth){
		if(p_Locked()==0){
			bb_std_lang.error("Surface not locked Pls LockImage first!");
		}else{
			bb_graphics.g_context.m_device.Native_ImagePutPixel(m_surface,t_x,t_y,t_rgb,t_smmoth);
		}
		return 0;
	}
	public final int p_Unlock(){
		if(p_Locked()==0){
			bb_std_lang.error("Surface not locked Pls LockImage first!");
		}else{
			bb_graphics.g_context.m_device.Native_ImageUnlock(m_surface);
		}
		return 0;
	}
	/**
	 * Only resource-backed images report use, stamped with the context timer; self-created images
	 * skip this.
	 */
	public final int p_Use(){
		if(!m__createSelf){
			m__resource.p_Use2(bb_graphics.g_context.m_timer);
		}
		return 0;
	}
	public final int p_Width(){
		if(p_Loaded()==0){
			return -1;
		}
		return m_width;
	}
}
