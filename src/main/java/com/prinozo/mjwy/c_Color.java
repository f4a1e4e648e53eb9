/*
 * An RGBA colour with integer red, green and blue (default white) and a float alpha (default 1).
 * It can be built from floats (truncated), from a packed RGB int plus an alpha byte, or from a
 * packed ABGR int. The SetColor setters clamp channels to 0–255 and alpha to 0–1. p_SetColor
 * pushes the colour to bb_graphics, and p_SaveColor reads the current graphics colour back into
 * this object. The preset methods both change this object and return a new one.
 */
package com.prinozo.mjwy;

class c_Color
{
	int m_r=255;
	int m_g=255;
	int m_b=255;
	float m_a=1.0f;
	/**
	 * Casting truncates and does not clamp: 127.9 becomes 127, and 300 stays 300.
	 */
	public final c_Color m_Color_new(float t_r,float t_g,float t_b,float t_a){
		m_r=(int)t_r;
		m_g=(int)t_g;
		m_b=(int)t_b;
		m_a=t_a;
		return this;
	}
	public final c_Color m_Color_new2(float t_r,float t_g,float t_b){
		m_r=(int)t_r;
		m_g=(int)t_g;
		m_b=(int)t_b;
		m_a=1.0f;
		return this;
	}
	/**
	 * The rgb value is 0xRRGGBB and alpha is 0–255. 0x336699 with alpha 128 gives r 51, g 102, b
	 * 153 and a about 0.502.
	 */
	public final c_Color m_Color_new3(int t_rgb,int t_alpha){
		m_r=t_rgb>>16 & 255;
		m_g=t_rgb>>8 & 255;
		m_b=t_rgb & 255;
		m_a=(float)(t_alpha)/255.0f;
		return this;
	}
	public final c_Color m_Color_new4(int t_abgr){
		p_SetABGR(t_abgr);
		return this;
	}
	public final c_Color m_Color_new5(){
		return this;
	}
	/**
	 * Sets only r, g and b on this object, keeping its alpha, while the returned copy always has
	 * alpha 1. p_Red and p_White behave the same way.
	 */
	public final c_Color p_Black(){
		m_r=0;
		m_g=0;
		m_b=0;
		return new c_Color().m_Color_new(m_r,m_g,m_b,1.0f);
	}
	public final int p_CopyTo(c_Color t_c){
		t_c.m_a=m_a;
		t_c.m_r=m_r;
		t_c.m_g=m_g;
		t_c.m_b=m_b;
		return 0;
	}
	public final c_Color p_Red(){
		m_r=255;
		m_g=0;
		m_b=0;
		return new c_Color().m_Color_new(m_r,m_g,m_b,1.0f);
	}
	public final int p_SaveColor(){
		bb_graphics.g_GetColor3(this);
		return 0;
	}
	public final int p_SetABGR(int t_abgr){
		m_r=t_abgr & 255;
		m_g=(t_abgr & 65280)>>8;
		m_b=(t_abgr & 16711680)>>16;
		// Java's shift keeps the sign, so alpha byte 0xFF yields -1, and adding 256 restores 255.
		int t_a=(t_abgr & -16777216)>>24;
		if(t_a<0){
			t_a+=256;
		}
		m_a=(float)(t_a)/255.0f;
		return 0;
	}
	/**
	 * Clamps alpha to 0–1; for example -0.5 becomes 0 and 1.2 becomes 1.
	 */
	public final int p_SetAlpha(float t_a){
		m_a=t_a;
		if(t_a<0.0f){
			m_a=0.0f;
		}
		if(t_a>1.0f){
			m_a=1.0f;
		}
		return 0;
	}
	public final int p_SetColor(){
		bb_graphics.g_SetColor3(m_r,m_g,m_b);
		bb_graphics.g_SetAlpha(m_a);
		return 0;
	}
	public final int p_SetColor2(int t_r,int t_g,int t_b){
		m_r=t_r;
		m_g=t_g;
		m_b=t_b;
		if(t_r<0){
			m_r=0;
		}
		if(t_r>255){
			m_r=255;
		}
		if(t_g<0){
			m_g=0;
		}
		if(t_g>255){
			m_g=255;
		}
		if(t_b<0){
			m_b=0;
		}
		if(t_b>255){
			m_b=255;
		}
		return 0;
	}
	public final int p_SetColor3(int t_r,int t_g,int t_b,float t_a){
		m_r=t_r;
		m_g=t_g;
		m_b=t_b;
		m_a=t_a;
		if(t_r<0){
			m_r=0;
		}
		if(t_r>255){
			m_r=255;
		}
		if(t_g<0){
			m_g=0;
		}
		if(t_g>255){
			m_g=255;
		}
		if(t_b<0){
			m_b=0;
		}
		if(t_b>255){
			m_b=255;
		}
		if(t_a<0.0f){
			m_a=0.0f;
		}
		if(t_a>1.0f){
			m_a=1.0f;
		}
		return 0;
	}
	/**
	 * Unlike the other presets, this also sets this object's alpha to 0.
	 */
	public final c_Color p_Transparent(){
		m_r=0;
		m_g=0;
		m_b=0;
		m_a=0.0f;
		return new c_Color().m_Color_new(0.0f,0.0f,0.0f,0.0f);
	}
	public final c_Color p_White(){
		m_r=255;
		m_g=255;
		m_b=255;
		return new c_Color().m_Color_new(m_r,m_g,m_b,1.0f);
	}
}
