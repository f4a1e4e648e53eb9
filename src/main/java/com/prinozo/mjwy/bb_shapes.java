package com.prinozo.mjwy;

class bb_shapes{
	/**
	 * A rectangle whose corners are quarter circles of the given radius (at most half the smaller
	 * side), in the current colour and alpha. Each corner is built from segs horizontal strips.
	 */
	public static int g_FillRoundedRect(int x,int y,int w,int h,float radius,int segs){
		float t_r=bb_math.g_Min2(radius,(float)(bb_math.g_Min(w,h))/2.0f);
		if(t_r<=0.0f || segs<1){
			bb_graphics.g_DrawRect((float)(x),(float)(y),(float)(w),(float)(h));
			return 0;
		}
		bb_graphics.g_DrawRect((float)(x),(float)(y)+t_r,(float)(w),(float)(h)-2.0f*t_r);
		float t_band=t_r/(float)(segs);
		for(int t_i=0;t_i<segs;t_i++){
			// inset of the circle at the strip's edge nearer the middle
			float t_dy=t_r-t_band*(float)(t_i+1);
			float t_inset=t_r-(float)Math.sqrt(t_r*t_r-t_dy*t_dy);
			float t_top=(float)(y)+t_band*(float)(t_i);
			float t_bottom=(float)(y+h)-t_band*(float)(t_i+1);
			bb_graphics.g_DrawRect((float)(x)+t_inset,t_top,(float)(w)-2.0f*t_inset,t_band);
			bb_graphics.g_DrawRect((float)(x)+t_inset,t_bottom,(float)(w)-2.0f*t_inset,t_band);
		}
		return 0;
	}
	/**
	 * The outline of the same shape, thickness pixels wide inwards; each corner arc has segs
	 * line segments.
	 */
	public static int g_DrawRoundedRect(int x,int y,int w,int h,float radius,int segs,int thickness){
		float t_r=bb_math.g_Min2(radius,(float)(bb_math.g_Min(w,h))/2.0f);
		if(t_r<0.0f){
			t_r=0.0f;
		}
		if(segs<1){
			segs=1;
		}
		float t_th=(float)(thickness);
		bb_graphics.g_DrawRect((float)(x)+t_r,(float)(y),(float)(w)-2.0f*t_r,t_th);
		bb_graphics.g_DrawRect((float)(x)+t_r,(float)(y+h)-t_th,(float)(w)-2.0f*t_r,t_th);
		bb_graphics.g_DrawRect((float)(x),(float)(y)+t_r,t_th,(float)(h)-2.0f*t_r);
		bb_graphics.g_DrawRect((float)(x+w)-t_th,(float)(y)+t_r,t_th,(float)(h)-2.0f*t_r);
		// corner centres, each with the quadrant its arc lies in
		float[] t_cx={(float)(x)+t_r,(float)(x+w)-t_r,(float)(x+w)-t_r,(float)(x)+t_r};
		float[] t_cy={(float)(y)+t_r,(float)(y)+t_r,(float)(y+h)-t_r,(float)(y+h)-t_r};
		float[] t_sx={-1.0f,1.0f,1.0f,-1.0f};
		float[] t_sy={-1.0f,-1.0f,1.0f,1.0f};
		for(int t_k=0;t_k<thickness && (float)(t_k)<t_r;t_k++){
			float t_rk=t_r-(float)(t_k);
			for(int t_c=0;t_c<4;t_c++){
				for(int t_i=0;t_i<segs;t_i++){
					double t_a0=Math.PI/2.0*(double)(t_i)/(double)(segs);
					double t_a1=Math.PI/2.0*(double)(t_i+1)/(double)(segs);
					bb_graphics.g_DrawLine(t_cx[t_c]+t_sx[t_c]*t_rk*(float)Math.cos(t_a0),t_cy[t_c]+t_sy[t_c]*t_rk*(float)Math.sin(t_a0),t_cx[t_c]+t_sx[t_c]*t_rk*(float)Math.cos(t_a1),t_cy[t_c]+t_sy[t_c]*t_rk*(float)Math.sin(t_a1));
				}
			}
		}
		return 0;
	}
};
