/*
 * Touchable checkbox made of a group holding one image whose alpha shows the checked state. A
 * press on the image takes scene focus, plays the optional sound and tells the callback. The next
 * click on the image toggles the state unless the box is a checked radio, and passes the click to
 * the callback and the scene; focus is released on every path. The image stays hidden until
 * p_Update sees it loaded, then it is shown, transparent if unchecked, and the group becomes
 * touchable.
 */
package com.prinozo.mjwy;

class c_sCheckbox extends c_sGroup
{
	c_Sound m_buttonSound;
	c_sObject m_normalImage;
	
	boolean m_isRadio;
	
	c_sCheckbox()
	{
		this.m_buttonSound=null;
		this.m_normalImage=null;
		this.m_isRadio=false;
	}
	
	public final c_sCheckbox m_sCheckbox_new()
	{
		super.m_sGroup_new();
		return this;
	}
	
	public final int p_CreateCheckbox(c_sLayer parent, String name, int x, int y, c_sSpriteResource res, int sprite,int spriteFrame,boolean checked, c_Sound sound)
	{
		p_CreateGroup(parent);
		this.m_type=5;
		this.p_SetXY(x, y);
		
		
		this.m_buttonSound=sound;
		
		// With frame -1 no image is made, so p_OnPress2 never takes focus and the box never
		// finishes loading; p_SetCheckState needs the image.
		if(spriteFrame!=-1){
			this.m_normalImage=new c_sImage().m_sImage_new3(this, res, sprite, spriteFrame);
			this.m_normalImage.p_SetReferencePoint(1);
			this.m_normalImage.p_SetXY(0,0);
			this.m_normalImage.p_Hidden();
			this.m_normalImage.p_EnableTouch();
		}
		// m_loaded false makes p_Update poll p__checkLoaded. Here checked is only stored; it is
		// turned into alpha once the image loads.
		this.m_loaded=false;
		this.m_checked=checked;
		this.p_SetName(name);
		return 0;		
	}
	
	public final int p_CreateCheckbox2(c_sLayer parent, String name, int x, int y, int width, int height,String imgFileName ,boolean checked, c_Sound sound)
	{
		p_CreateGroup(parent);
		this.m_type=5;
		this.p_SetXY(x, y);
		
		this.m_buttonSound=sound;
		
		// An empty file name skips the image, the same as frame -1 above.
		if(imgFileName.compareTo("")!=0){
			this.m_normalImage=bb_display.g_Display.p_NewImage(this, 0, 0, imgFileName, width, height);
			this.m_normalImage.p_Hidden();
			this.m_normalImage.p_EnableTouch();
		}
		this.m_loaded=false;
		this.m_checked=checked;
		this.p_SetName(name);
		return 0;		
	}
	
	@Override
	public final boolean p_IsFocus()
	{
		return this.m_scene.m_focusObject==this;
	}
	
	@Override
	public final boolean p_OnClick2(int x, int y, int button)
	{
		// Only the object that took focus in p_OnPress2 handles the click. A release outside the
		// image still consumes the click and drops focus.
		if(this.p_IsFocus())
		{
			if(this.m_normalImage!=null && this.m_normalImage.p_HitTest(x,y))
			{
				// A checked radio button cannot be unchecked by clicking it
				boolean isCheck=false;
				if(this.m_isRadio && this.m_checked)isCheck=true;
				
				if(isCheck==false)
				{
					this.p_SetCheckState(this.m_checked==false);
					
					if(this.m_callback!=null){
						this.m_callback.p_OnClick(this, x, y, button);
					}
					
					if(this.m_scene.p_OnClick(this, x, y, button))
					{
						this.m_scene.p_RemoveFocus3(this);
						return true;
					}	
				}

			}
			this.m_scene.p_RemoveFocus3(this);
			return true;
		}
		return false;
	}
	
	@Override
	public final boolean p_OnDoubleClick2(int x, int y)
	{
		if(this.p_IsFocus())
		{
			if(this.m_normalImage!=null && this.m_normalImage.p_HitTest(x, y)){
				if(this.m_callback!=null)
				{
					this.m_callback.p_OnDoubleClick(this, x, y);
				}
				if(this.m_scene.p_OnDoubleClick(this, x, y)){
					this.m_scene.p_RemoveFocus3(this);
					return true;
				}
			}
			this.m_scene.p_RemoveFocus3(this);
			return true;
		}
		return false;
	}
	
	@Override
	public final int p_OnFocus2()
	{
		if(this.m_callback!=null){
			this.m_callback.p_OnFocus(this);
		}
		return 0;
	}
	
	@Override
	public final int p_OnLostFocus2()
	{
		if(this.m_callback!=null){
			this.m_callback.p_OnLostFocus(this);
		}
		return 0;
	}
	
	@Override
	public final boolean p_OnPress2(int x, int y, int button)
	{
		if(this.m_normalImage!=null){
			// Focus is taken on the first press only; later presses while focused are consumed
			// with no sound or callback.
			if(this.m_normalImage.p_HitTest(x, y) && this.m_scene.m_focusObject!=this){
				this.m_scene.p_SetFocus2(this);
				
				if(this.m_buttonSound!=null){
					bb_audio.g_PlaySound(this.m_buttonSound, -1, 0);
				}
				
				if(this.m_callback!=null){
					this.m_callback.p_OnPress(this, x, y, button);
				}
				return true;
			}
			if(this.p_IsFocus())return true;
		}
		return false;
	}
	
	
	/**
	 * Fades alpha to 1 or 0 over 100 only when the state changes, so a repeat call with the same
	 * value does nothing.
	 */
	public final int p_SetCheckState(boolean on)
	{
		if(on!=this.m_checked){
			this.m_checked=!this.m_checked;
			if(this.m_checked){
				this.m_normalImage.p_TransAlpha(c_Tween.m_Linear, 1.0f, 100);
			}else{
				this.m_normalImage.p_TransAlpha(c_Tween.m_Linear, 0.0f, 100);
			}
		}
		return 0;		
	}
	
	public final int p_SetRadioStyle()
	{
		this.m_isRadio=true;
		return 0;
	}
	
	@Override
	public final int p_Update()
	{
		if(this.m_callback!=null){
			this.m_callback.p_OnUpdate2(this);
		}
		
		if(this.m_loaded==false)this.p__checkLoaded();
		super.p_Update();
		return 0;
	}
	
	/**
	 * Unchecked boxes get alpha 0 at once before being shown, so they do not appear checked for a
	 * frame.
	 */
	public final int p__checkLoaded(){
		if(this.m_normalImage!=null && this.m_normalImage.p_Loaded()){
			this.m_loaded=true;
			if(this.m_checked==false){
				this.m_normalImage.p_TransAlpha2(0.0f,0);
			}
			this.m_normalImage.p_Show();
			this.p_EnableTouch();
		}
		return 0;
	}
		
}
