/*
 * Keeps one global drawing context and routes calls through it. Colour, alpha, blend and scissor
 * setters record the value in g_context and pass it to the context's device at once. Draw calls
 * first run p_Validate and then use g_renderDevice. The 2D affine transform lives in six context
 * fields. g_SetMatrix sets it directly, and the translate, rotate and scale helpers compose into
 * it through g_Transform. g_PushMatrix and g_PopMatrix save and restore it six floats at a time.
 * Image and text drawing build their placement on that stack and leave the caller's transform as
 * it was.
 */
package com.prinozo.mjwy;

/**
 * The graphics module: drawing state in g_context, drawing through the device. Colours are 0 to
 * 255, alpha 0 to 1, positions device pixels from the top left, angles degrees.
 */
class bb_graphics{
	/**
	 * Replaced by g_SetGraphicsDevice; every function here reads it, so none can run before that
	 * call.
	 */
	static c_GraphicsContext g_context;
	/**
	 * Draw calls use this rather than g_context.m_device; it is null outside a
	 * g_BeginRender/g_EndRender pair, so drawing then fails with a null reference.
	 */
	static xdGraphics g_renderDevice;
	static float g_context_offsetx;
	static float g_context_offsety;
	/**
	 * The font last passed to the device, compared by g_SetFont2 to skip repeated SetFont calls.
	 */
	static String g_nativefontname;
	static int g_nativefontsize;
	static int g_nativefontbold;
	static int g_nativefontoutline;
	static int g_nativefontheight;
	static c_Color g__tmpColor;
	/**
	 * Scratch results of g_Transform; as shared statics, each call overwrites them before passing
	 * them to g_SetMatrix.
	 */
	static float g__ix2;
	static float g__iy2;
	static float g__jx2;
	static float g__jy2;
	static float g__tx2;
	static float g__ty2;
	/**
	 * Scratch cosine and sine of g_Rotate's angle.
	 */
	static float g__cos;
	static float g__sin;
	public static int g_SetGraphicsDevice(xdGraphics t_dev){
		g_context=(new c_GraphicsContext()).m_GraphicsContext_new(t_dev);
		return 0;
	}
	public static int g_SetOffsetXY(float t_x,float t_y){
		g_context_offsetx=t_x;
		g_context_offsety=t_y;
		return 0;
	}
	public static int g_DeviceWidth(){
		return g_context.m_device.Width();
	}
	public static int g_DeviceHeight(){
		return g_context.m_device.Height();
	}
	/**
	 * Each frame starts with no transform, opaque white, alpha blending and the whole device as
	 * scissor; m_timer is the frame's time in milliseconds.
	 */
	public static int g_BeginRender(){
		g_renderDevice=g_context.m_device;
		// Resetting the stack pointer drops any pushes the previous frame left unbalanced.
		g_context.m_matrixSp=0;
		g_SetMatrix(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f);
		g_SetColor3(255.0f,255.0f,255.0f);
		g_SetAlpha(1.0f);
		g_SetBlend(0);
		g_SetScissor(0.0f,0.0f,(float)(g_DeviceWidth()),(float)(g_DeviceHeight()));
		g_context.m_timer=bb_app.g_Millisecs();
		return 0;
	}
	public static int g_EndRender(){
		g_renderDevice=null;
		return 0;
	}
	public static int g_SetMatrix(float t_ix,float t_iy,float t_jx,float t_jy,float t_tx,float t_ty){
		g_context.m_ix=t_ix;
		g_context.m_iy=t_iy;
		g_context.m_jx=t_jx;
		g_context.m_jy=t_jy;
		g_context.m_tx=t_tx;
		g_context.m_ty=t_ty;
		// m_tformed is 1 for any matrix other than the identity; m_matDirty is set on every
		// change, and draws call p_Validate before using the device.
		g_context.m_tformed=(t_ix!=1.0f || t_iy!=0.0f || t_jx!=0.0f || t_jy!=1.0f || t_tx!=0.0f || t_ty!=0.0f)?1:0;
		g_context.m_matDirty=1;
		return 0;
	}
	/**
	 * Applies the given transform before the current one.
	 */
	public static int g_Transform(float t_ix,float t_iy,float t_jx,float t_jy,float t_tx,float t_ty){
		// Points map as x' = x*ix + y*jx + tx and y' = x*iy + y*jy + ty. Example: the current
		// matrix is a translation by (10,20), and Translate(5,0) gives tx2 = 5*1 + 0*0 + 10 = 15
		// and ty2 = 20, so the total shift becomes (15,20).
		g__ix2=t_ix*g_context.m_ix+t_iy*g_context.m_jx;
		g__iy2=t_ix*g_context.m_iy+t_iy*g_context.m_jy;
		g__jx2=t_jx*g_context.m_ix+t_jy*g_context.m_jx;
		g__jy2=t_jx*g_context.m_iy+t_jy*g_context.m_jy;
		g__tx2=t_tx*g_context.m_ix+t_ty*g_context.m_jx+g_context.m_tx;
		g__ty2=t_tx*g_context.m_iy+t_ty*g_context.m_jy+g_context.m_ty;
		g_SetMatrix(g__ix2,g__iy2,g__jx2,g__jy2,g__tx2,g__ty2);
		return 0;
	}
	public static int g_Translate(float t_x,float t_y){
		g_Transform(1.0f,0.0f,0.0f,1.0f,t_x,t_y);
		return 0;
	}
	public static int g_Rotate(float t_angle){
		// With y pointing down, 90 degrees maps the x axis to about (0,-1), so positive angles
		// turn counterclockwise on screen.
		g__cos=(float)Math.cos((double)(t_angle*bb_std_lang.D2R));
		g__sin=(float)Math.sin((double)(t_angle*bb_std_lang.D2R));
		g_Transform(g__cos,-g__sin,g__sin,g__cos,0.0f,0.0f);
		return 0;
	}
	public static int g_Scale(float t_x,float t_y){
		g_Transform(t_x,0.0f,0.0f,t_y,0.0f,0.0f);
		return 0;
	}
	public static int g_PushMatrix(){
		int t_sp=g_context.m_matrixSp;
		// Each entry takes six floats; a full stack raises a runtime error through
		// bb_std_lang.error, which throws.
		if(t_sp==bb_std_lang.length(g_context.m_matrixStack)){
			bb_std_lang.error("Matrix stack overflow");
		}
		g_context.m_matrixStack[t_sp+0]=g_context.m_ix;
		g_context.m_matrixStack[t_sp+1]=g_context.m_iy;
		g_context.m_matrixStack[t_sp+2]=g_context.m_jx;
		g_context.m_matrixStack[t_sp+3]=g_context.m_jy;
		g_context.m_matrixStack[t_sp+4]=g_context.m_tx;
		g_context.m_matrixStack[t_sp+5]=g_context.m_ty;
		g_context.m_matrixSp=t_sp+6;
		return 0;
	}
	public static int g_PopMatrix(){
		int t_sp=g_context.m_matrixSp-6;
		// Checked before reading, so popping an empty stack errors instead of indexing at -6.
		if(t_sp<0){
			bb_std_lang.error("Matrix stack underflow");
		}
		// Restoring through g_SetMatrix recomputes m_tformed and marks the matrix dirty.
		g_SetMatrix(g_context.m_matrixStack[t_sp+0],g_context.m_matrixStack[t_sp+1],g_context.m_matrixStack[t_sp+2],g_context.m_matrixStack[t_sp+3],g_context.m_matrixStack[t_sp+4],g_context.m_matrixStack[t_sp+5]);
		g_context.m_matrixSp=t_sp;
		return 0;
	}
	public static int g_SetColor3(float t_r,float t_g,float t_b){
		g_context.m_color_r=t_r;
		g_context.m_color_g=t_g;
		g_context.m_color_b=t_b;
		// Kept as floats in the context so g_GetColor3 can read it back.
		g_context.m_device.SetColor(t_r,t_g,t_b);
		return 0;
	}
	/**
	 * Packed 0xRRGGBB.
	 */
	public static int g_SetColor(int t_rgb){
		// Example: 0x336699 gives 51, 102, 153.
		g_SetColor3((float)(t_rgb>>16&255),(float)(t_rgb>>8&255),(float)(t_rgb&255));
		return 0;
	}
	public static int g_SetColor2(c_Color t_color){
		g_SetColor3((float)(t_color.m_r),(float)(t_color.m_g),(float)(t_color.m_b));
		// Unlike g_SetColor3 and g_SetColor, this also sets alpha, from the colour's m_a.
		g_SetAlpha(t_color.m_a);
		return 0;
	}
	/**
	 * Alpha too, since c_Color.p_SetColor restores both.
	 */
	public static int g_GetColor3(c_Color t_color){
		// The stored floats are truncated, so a colour set as 127.9 reads back as 127.
		t_color.m_r=(int)(g_context.m_color_r);
		t_color.m_g=(int)(g_context.m_color_g);
		t_color.m_b=(int)(g_context.m_color_b);
		t_color.m_a=g_context.m_alpha;
		return 0;
	}
	public static int g_SetAlpha(float t_alpha){
		g_context.m_alpha=t_alpha;
		g_context.m_device.SetAlpha(t_alpha);
		return 0;
	}
	public static int g_SetBlend(int t_blend){
		g_context.m_blend=t_blend;
		g_context.m_device.SetBlend(t_blend);
		return 0;
	}
	/**
	 * Kept inside the device; a rectangle off the device leaves an empty scissor.
	 */
	public static int g_SetScissor(float t_x,float t_y,float t_width,float t_height){
		// Example on an 800 by 600 device: x=-10, y=590, w=100, h=50 gives right 90 and bottom
		// 600, then x=0, y=590, width 90, height 10. A rectangle starting at x=900 has right 800,
		// which is not beyond x, so both sizes become 0.
		float t_r=Math.min(t_x+t_width,(float)(g_DeviceWidth()));
		float t_b=Math.min(t_y+t_height,(float)(g_DeviceHeight()));
		t_x=Math.max(t_x,0.0f);
		t_y=Math.max(t_y,0.0f);
		if(t_r>t_x && t_b>t_y){
			t_width=t_r-t_x;
			t_height=t_b-t_y;
		}else{
			t_width=0.0f;
			t_height=0.0f;
		}
		// The clamped corner is stored even when the size collapses to zero.
		g_context.m_scissor_x=t_x;
		g_context.m_scissor_y=t_y;
		g_context.m_scissor_width=t_width;
		g_context.m_scissor_height=t_height;
		// The device receives the values truncated to whole pixels.
		g_context.m_device.SetScissor((int)(t_x),(int)(t_y),(int)(t_width),(int)(t_height));
		return 0;
	}
	public static int g_GetScissor2(c_Rectangle t_rect){
		t_rect.p_Set3(g_context.m_scissor_x,g_context.m_scissor_y,g_context.m_scissor_width,g_context.m_scissor_height);
		return 0;
	}
	public static int g_GetScissor3(float[] t_scissor){
		t_scissor[0]=g_context.m_scissor_x;
		t_scissor[1]=g_context.m_scissor_y;
		t_scissor[2]=g_context.m_scissor_width;
		t_scissor[3]=g_context.m_scissor_height;
		return 0;
	}
	/**
	 * Whether the rectangle overlaps the current scissor.
	 */
	public static boolean g_InScissor(int t_x,int t_y,int t_width,int t_height){
		// Strict comparisons: a rectangle that only touches the scissor's edge, such as one ending
		// exactly at the scissor's left, does not count.
		return (float)(t_x)<g_context.m_scissor_x+g_context.m_scissor_width && (float)(t_x+t_width)>g_context.m_scissor_x && (float)(t_y)<g_context.m_scissor_y+g_context.m_scissor_height && (float)(t_y+t_height)>g_context.m_scissor_y;
	}
	public static int g_Cls(float t_r,float t_g,float t_b){
		// Clearing skips p_Validate but still needs g_renderDevice set.
		g_renderDevice.Cls(t_r,t_g,t_b);
		return 0;
	}
	public static int g_DrawRect(float t_x,float t_y,float t_w,float t_h){
		g_context.p_Validate();
		g_renderDevice.DrawRect(t_x,t_y,t_w,t_h);
		return 0;
	}
	public static int g_DrawLine(float t_x1,float t_y1,float t_x2,float t_y2){
		g_context.p_Validate();
		g_renderDevice.DrawLine(t_x1,t_y1,t_x2,t_y2);
		return 0;
	}
	/**
	 * The frame at x, y, turned about and scaled from the image's handle.
	 */
	public static int g_DrawImage2(c_Image t_image,float t_x,float t_y,float t_rotation,float t_scaleX,float t_scaleY,int t_frame){
		// t_frame must be a valid index into m_frames, or the array access throws.
		c_Frame t_f=t_image.m_frames[t_frame];
		g_PushMatrix();
		// Each call composes before the current transform, so the steps act on image points in
		// reverse order of the calls: handle offset first, then scale, rotation and finally the
		// position.
		g_Translate(t_x,t_y);
		g_Rotate(t_rotation);
		g_Scale(t_scaleX,t_scaleY);
		g_Translate(-t_image.m_tx,-t_image.m_ty);
		g_context.p_Validate();
		t_image.p_Use();
		g_renderDevice.DrawSurface2(t_image.m_surface,0.0f,0.0f,t_f.m_x,t_f.m_y,t_image.m_width,t_image.m_height);
		// Popping restores the caller's transform and keeps the stack balanced.
		g_PopMatrix();
		return 0;
	}
	/**
	 * As g_DrawImage2 for the part of the frame at srcX, srcY.
	 */
	public static int g_DrawImageRect2(c_Image t_image,float t_x,float t_y,int t_srcX,int t_srcY,int t_srcWidth,int t_srcHeight,float t_rotation,float t_scaleX,float t_scaleY,int t_frame){
		c_Frame t_f=t_image.m_frames[t_frame];
		g_PushMatrix();
		g_Translate(t_x,t_y);
		g_Rotate(t_rotation);
		g_Scale(t_scaleX,t_scaleY);
		g_Translate(-t_image.m_tx,-t_image.m_ty);
		g_context.p_Validate();
		t_image.p_Use();
		// The source offset is relative to the frame's origin in the surface.
		g_renderDevice.DrawSurface2(t_image.m_surface,0.0f,0.0f,t_srcX+t_f.m_x,t_srcY+t_f.m_y,t_srcWidth,t_srcHeight);
		g_PopMatrix();
		return 0;
	}
	/**
	 * Text in the bitmap font g_context.m_font, one frame per character from m_firstChar.
	 */
	public static int g_DrawText(String t_text,float t_x,float t_y,float t_xalign,float t_yalign){
		if(g_context.m_font==null){
			return 0;
		}
		int t_w=g_context.m_font.p_Width();
		int t_h=g_context.m_font.p_Height();
		// Every character advances by the font's frame width. Example: width 8, five characters
		// and xalign 0.5 move x left by floor(40*0.5) = 20, which centres the line on x.
		t_x-=(float)Math.floor((double)((float)(t_w*t_text.length())*t_xalign));
		t_y-=(float)Math.floor((double)((float)(t_h)*t_yalign));
		for(int t_i=0;t_i<t_text.length();t_i=t_i+1){
			int t_ch=(int)t_text.charAt(t_i)-g_context.m_firstChar;
			// Characters outside the font's frames are skipped but still take their slot.
			if(t_ch>=0 && t_ch<g_context.m_font.p_Frames()){
				g_DrawImage2(g_context.m_font,t_x+(float)(t_i*t_w),t_y,0.0f,1.0f,1.0f,t_ch);
			}
		}
		return 0;
	}
	/**
	 * Loading goes on in the background; the image reports Loaded() when done.
	 */
	public static c_Image g_LoadImage(String t_path,int t_frameCount,int t_flags){
		return (new c_Image()).m_Image_new().p_Load(t_path,t_frameCount,t_flags);
	}
	public static c_Image g_CreateImage2(c_Image t_source,int t_fxindex){
		return (new c_Image()).m_Image_new().p_Create2(t_source,t_fxindex);
	}
	public static c_Image g_CreateImage4444(int t_width,int t_height){
		return (new c_Image()).m_Image_new().p_Create4444(t_width,t_height);
	}
	public static xdSurface g__LoadSurface(String t_path){
		return g_context.m_device.LoadSurface(t_path);
	}
	/**
	 * The device font changes only when one of the settings differs from the current one.
	 */
	public static int g_SetFont2(String t_name,int t_size,int t_bold,int t_outline){
		// The name is compared by content with compareTo, the other settings by value.
		if(t_name.compareTo(g_nativefontname)!=0 || t_size!=g_nativefontsize || t_bold!=g_nativefontbold || t_outline!=g_nativefontoutline){
			g_context.m_device.SetFont(t_name,t_size,t_bold,t_outline);
			g_nativefontname=t_name;
			g_nativefontsize=t_size;
			g_nativefontbold=t_bold;
			g_nativefontoutline=t_outline;
			// The stored height is refreshed from the device after each change, measured on a
			// fixed character code.
			g_nativefontheight=g_context.m_device.CharHeight(25105);
		}
		return 0;
	}
	public static int g_GetCharWidth(int t_ch){
		return g_context.m_device.CharWidth(t_ch);
	}
	public static int g_GetCharHeight(int t_ch){
		return g_context.m_device.CharHeight(t_ch);
	}
	/**
	 * Into the locked image, top left at x, y.
	 */
	public static int g_WriteCharToImage(c_Image t_image,int t_x,int t_y,int t_ch,float t_r,float t_g,float t_b,float t_a){
		// The last argument is 0 here and 1 in the outline variant.
		g_context.m_device.WriteChar(t_image.m_surface,t_x,t_y,t_ch,t_r,t_g,t_b,t_a,0);
		return 0;
	}
	public static int g_WriteCharOutlineToImage(c_Image t_image,int t_x,int t_y,int t_ch,float t_r,float t_g,float t_b,float t_a){
		g_context.m_device.WriteChar(t_image.m_surface,t_x,t_y,t_ch,t_r,t_g,t_b,t_a,1);
		return 0;
	}
}
