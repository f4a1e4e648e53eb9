/*
 * Holds graphics state for a device: current font, a 2D affine matrix that starts as identity,
 * color, alpha, blend, scissor and a matrix stack. Validate sends the matrix to the render device
 * only while matDirty is nonzero, then clears it. It reads the matrix from bb_graphics.g_context,
 * not from this instance's own fields.
 */
package com.prinozo.mjwy;

class c_GraphicsContext
{
	xdGraphics m_device=null;
	c_Image m_font=null;
	int m_firstChar=0;
	int m_timer=0;
	int m_matrixSp=0;
	float m_ix=1.0f;
	float m_iy=0.0f;
	float m_jx=0.0f;
	float m_jy=1.0f;
	float m_tx=0.0f;
	float m_ty=0.0f;
	int m_tformed=0;
	int m_matDirty=0;
	float m_color_b=0.0f;
	float m_color_g=0.0f;
	float m_color_r=0.0f;
	float m_alpha=0.0f;
	int m_blend=0;
	float m_scissor_x=0.0f;
	float m_scissor_y=0.0f;
	float m_scissor_width=0.0f;
	float m_scissor_height=0.0f;
	float[] m_matrixStack=new float[192];
	public final c_GraphicsContext m_GraphicsContext_new(xdGraphics t_dev)
	{
		this.m_device = t_dev;
		bb_graphics.g_SetOffsetXY(0.0f,0.0f);
		return this;
	}
	public final c_GraphicsContext m_GraphicsContext_new2()
	{
		return this;
	}
	public final int p_Validate()
	{
		if(this.m_matDirty!=0){
			bb_graphics.g_renderDevice.SetMatrix(bb_graphics.g_context.m_ix,bb_graphics.g_context.m_iy,bb_graphics.g_context.m_jx,bb_graphics.g_context.m_jy,bb_graphics.g_context.m_tx,bb_graphics.g_context.m_ty);
			this.m_matDirty = 0;
		}
		return 0;
	}
}
