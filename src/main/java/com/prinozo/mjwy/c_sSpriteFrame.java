/*
 * Holds one animation frame: where it sits in the atlas image (boundClipper), where its trimmed
 * pixels sit inside the untrimmed source (boundSource, sourceWidth and sourceHeight), and a draw
 * handle. The SetReferencePoint methods compute that handle from a named anchor or from explicit
 * coordinates. In relative mode, a point in untrimmed source space is moved into the trimmed
 * rectangle by subtracting the trimmed offset. Otherwise the point is measured on the trimmed
 * rectangle itself.
 */
package com.prinozo.mjwy;

class c_sSpriteFrame{
	c_Rectangle m_boundClipper=new c_Rectangle().m_Rectangle_new();
	int m_handleX=0;
	int m_handleY=0;
	int m_sourceWidth=0;
	int m_sourceHeight=0;
	c_Rectangle m_boundSource=new c_Rectangle().m_Rectangle_new();
	public final c_sSpriteFrame m_sSpriteFrame_new(){
		return this;
	}
	/**
	 * Only drops the two rectangles; after this the frame can't compute a handle.
	 */
	public final int p_Discard(){
		this.m_boundClipper=null;
		this.m_boundSource=null;
		return 0;
	}
	/**
	 * Anchor codes, read from the formulas: 1 centre, 2 top-left, 3 top-centre, 4 top-right, 5
	 * right-middle, 6 bottom-right, 7 bottom-centre, 8 bottom-left, 9 left-middle. Any other value
	 * leaves the handle unchanged. Example for 1 in relative mode: source width 65 and trimmed x
	 * 10 give handleX = 32 - 10 = 22, because the half width is truncated before the subtraction.
	 */
	public final void p_SetReferencePoint3(int t_arg,boolean t_isRelative){
		if(t_arg==1){
			if(t_isRelative){
				this.m_handleX=(int)(((float)(int)((float)this.m_sourceWidth/2.0f))-this.m_boundSource.p_x());
				this.m_handleY=(int)(((float)(int)((float)this.m_sourceHeight/2.0f))-this.m_boundSource.p_y());
			}else{
				this.m_handleX=(int)(this.m_boundSource.p_width()/2.0f);
				this.m_handleY=(int)(this.m_boundSource.p_height()/2.0f);
			}
		}else{
			if(t_arg==2){
				if(t_isRelative){
					this.m_handleX=(int)((-this.m_boundSource.p_x()));
					this.m_handleY=(int)((-this.m_boundSource.p_y()));
				}else{
					this.m_handleX=0;
					this.m_handleY=0;
				}
			}else{
				if(t_arg==3){
					if(t_isRelative){
						this.m_handleX=(int)(((float)(int)((float)this.m_sourceWidth/2.0f))-this.m_boundSource.p_x());
						this.m_handleY=(int)((-this.m_boundSource.p_y()));
					}else{
						this.m_handleX=(int)(this.m_boundSource.p_width()/2.0f);
						this.m_handleY=0;
					}
				}else{
					if(t_arg==4){
						if(t_isRelative){
							this.m_handleX=(int)(((float)this.m_sourceWidth)-this.m_boundSource.p_x());
							this.m_handleY=(int)((-this.m_boundSource.p_y()));
						}else{
							this.m_handleX=(int)this.m_boundSource.p_width();
							this.m_handleY=0;
						}
					}else{
						if(t_arg==5){
							if(t_isRelative){
								this.m_handleX=(int)(((float)this.m_sourceWidth)-this.m_boundSource.p_x());
								this.m_handleY=(int)(((float)(int)((float)this.m_sourceHeight/2.0f))-this.m_boundSource.p_y());
							}else{
								this.m_handleX=(int)this.m_boundSource.p_width();
								this.m_handleY=(int)(this.m_boundSource.p_height()/2.0f);
							}
						}else{
							if(t_arg==6){
								if(t_isRelative){
									this.m_handleX=(int)(((float)this.m_sourceWidth)-this.m_boundSource.p_x());
									this.m_handleY=(int)(((float)this.m_sourceHeight)-this.m_boundSource.p_y());
								}else{
									this.m_handleX=(int)this.m_boundSource.p_width();
									this.m_handleY=(int)this.m_boundSource.p_height();
								}
							}else{
								if(t_arg==7){
									if(t_isRelative){
										this.m_handleX=(int)(((float)(int)((float)this.m_sourceWidth/2.0f))-this.m_boundSource.p_x());
										this.m_handleY=(int)(((float)this.m_sourceHeight)-this.m_boundSource.p_y());
									}else{
										this.m_handleX=(int)(this.m_boundSource.p_width()/2.0f);
										this.m_handleY=(int)this.m_boundSource.p_height();
									}
								}else{
									if(t_arg==8){
										if(t_isRelative){
											this.m_handleX=(int)((-this.m_boundSource.p_x()));
											this.m_handleY=(int)(((float)this.m_sourceHeight)-this.m_boundSource.p_y());
										}else{
											this.m_handleX=0;
											this.m_handleY=(int)this.m_boundSource.p_height();
										}
									}else{
										if(t_arg==9){
											if(t_isRelative){
												this.m_handleX=(int)((-this.m_boundSource.p_x()));
												this.m_handleY=(int)(((float)(int)((float)this.m_sourceHeight/2.0f))-this.m_boundSource.p_y());
											}else{
												this.m_handleX=0;
												this.m_handleY=(int)(this.m_boundSource.p_height()/2.0f);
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
	}
	/**
	 * Relative coordinates are given in untrimmed source space. Example: x 30 with trimmed x 10
	 * gives handleX 20. Absolute coordinates are stored as they are.
	 */
	public final void p_SetReferencePoint4(int t_x,int t_y,boolean t_isRelative){
		if(t_isRelative){
			this.m_handleX=(int)(((float)t_x)-this.m_boundSource.p_x());
			this.m_handleY=(int)(((float)t_y)-this.m_boundSource.p_y());
		}else{
			this.m_handleX=t_x;
			this.m_handleY=t_y;
		}
	}
}
