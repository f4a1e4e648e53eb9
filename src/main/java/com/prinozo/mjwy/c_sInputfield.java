/*
 * Wraps a native xdInputfield in a scene object so it follows the layer's position and scale.
 * p_CreateInputfield sets size, parent and type, computes the on-screen bound and creates the
 * native field kind matching the input type. Each p_Render2 recomputes the on-screen top-left and
 * moves the native field only when that integer position changes. Values read from the native
 * field while it exists and fall back to the stored m_valueS otherwise.
 */
package com.prinozo.mjwy;

class c_sInputfield extends c_sObject {
	int m_inputtype=0;
	int m_maxchars=0;
	xdInputfield m_inputfield=null;
	/**
	 * Last integer top-left sent to the native field; p_Render2 compares against it to skip
	 * redundant moves.
	 */
	int m__offsetx=0;
	int m__offsety=0;
	public c_sInputfield(){
	}
	public final c_sInputfield m_sInputfield_new(){
		super.m_sObject_new();
		return this;
	}
	@Override
	public final boolean p_IsFocus(){
		return false;
	}
	@Override
	public final int p_Discard(){
		// Pending transitions are cleared and the native field removed and nulled, so later value
		// calls use m_valueS, before the object is marked deleted.
		bb_trans.g_TransQueue.p_TransClear2(this);
		if(m_inputfield!=null){
			bb_inputfield.g_RemoveInputField(m_inputfield);
			m_inputfield=null;
		}
		if(p_IsFocus()){
			m_scene.p_RemoveFocus3(this);
		}
		m_deleted=true;
		return 0;
	}
	
	@Override
	public final int p_OnFocus2(){
		return 0;
	}
	@Override
	public final boolean p_OnClick2(int t_xx,int t_yy,int t_button){
		// The pointer handlers only report whether the point lies inside this object, so presses
		// and clicks within its bounds count as handled.
		if(p_HitTest(t_xx,t_yy)){
			return true;
		}else{
			return false;
		}
	}
	@Override
	public final boolean p_OnDoubleClick2(int t_xx,int t_yy){
		if(p_HitTest(t_xx,t_yy)){
			return true;
		}else{
			return false;
		}
	}
	@Override
	public final boolean p_OnPress2(int t_xx,int t_yy,int t_button){
		if(p_HitTest(t_xx,t_yy)){
			return true;
		}else{
			return false;
		}
	}
	@Override
	public final int p_Update(){
		return 0;
	}
	@Override
	public final int p_Render2(){
		// Effective scale multiplies the object's current, base and display scale; top-left is the
		// real position minus the reference point times that scale, e.g. x 200, reference 50,
		// scale 2 gives 100.
		m__lastscaleX=(p_GetCurrentXScale()*m_baseXScale)*bb_display.g_Display.m_xScale;
		m__lastscaleY=(p_GetCurrentYScale()*m_baseYScale)*bb_display.g_Display.m_yScale;
		m__lastx=p_GetCurrentXReal();
		m__lasty=p_GetCurrentYReal();
		int t_ox=(int)(m__lastx-(m_realRefPointX)*m__lastscaleX);
		int t_oy=(int)(m__lasty-(m_realRefPointY)*m__lastscaleY);
		// The offset is remembered even without a native field; with one, the bound is refreshed
		// alongside the move.
		if(t_ox!=m__offsetx || t_oy!=m__offsety){
			if(m_inputfield!=null){
				m_inputfield.UpdatePosition(t_ox,t_oy);
				m_bound.p_x2(m__lastx-(m_realRefPointX)*m__lastscaleX);
				m_bound.p_y2(m__lasty-(m_realRefPointY)*m__lastscaleY);
				m_bound.p_width2((float)(m_width)*m__lastscaleX);
				m_bound.p_height2((float)(m_height)*m__lastscaleY);
			}
			m__offsetx=t_ox;
			m__offsety=t_oy;
		}
		return 0;
	}
	@Override
	public final int p_SetValue(String t_valueS){
		m_valueS=t_valueS;
		if(m_inputfield!=null){
			m_inputfield.SetValue(t_valueS);
		}
		return 0;
	}
	@Override
	public final String p_GetValue(){
		// While the native field exists its live text wins over m_valueS.
		if(m_inputfield!=null){
			return m_inputfield.GetValue();
		}else{
			return m_valueS;
		}
	}
	/**
	 * A null parent falls back to the current scene's root layer; m_flags takes the input type and
	 * chooses the native factory below.
	 */
	public final int p_CreateInputfield(c_sLayer t_parent,int t_x,int t_y,int t_width,int t_height,c_Font t_font,c_Color t_backColor,c_Color t_textColor,String t_text,int t_inputtype,int t_maxchars){
		m_type=4;
		if(t_parent!=null){
			m_parent=t_parent;
		}else{
			m_parent=bb_display.g_Display.m_currentScene.m_rootLayer;
		}
		m_scene=m_parent.m_scene;
		m_width=t_width;
		m_height=t_height;
		m_realWidth=t_width;
		m_realHeight=t_height;
		m_flags=t_inputtype;
		m_loaded=true;
		m_valueS=t_text;
		m_inputtype=t_inputtype;
		m_maxchars=t_maxchars;
		// The reference point is set before SetXY so the position is applied against it.
		super.p_SetReferencePoint(1);
		p_SetXY(t_x,t_y);
		// A null font is reported through bb_std_lang.error, and then no native field is created
		// and touch stays off.
		if(t_font==null){
			bb_std_lang.error("CreateInputfield font is null");
		}else{
			m__lastscaleX=(p_GetCurrentXScale()*m_baseXScale)*bb_display.g_Display.m_xScale;
			m__lastscaleY=(p_GetCurrentYScale()*m_baseYScale)*bb_display.g_Display.m_yScale;
			m__lastx=p_GetCurrentXReal();
			m__lasty=p_GetCurrentYReal();
			m_bound.p_x2(m__lastx-(m_realRefPointX)*m__lastscaleX);
			m_bound.p_y2(m__lasty-(m_realRefPointY)*m__lastscaleY);
			m_bound.p_width2((float)(m_width)*m__lastscaleX);
			m_bound.p_height2((float)(m_height)*m__lastscaleY);
			// input type: 0 text, 1 password, 2 multiline, 3 number
			if(m_flags==0){
				m_inputfield=bb_inputfield.g_CreateInputField((int)(m_bound.p_x()),(int)(m_bound.p_y()),(int)(m_bound.p_width()),(int)(m_bound.p_height()),t_backColor,t_textColor,t_font,m_valueS,m_maxchars);
			}else if(m_flags==1){
				m_inputfield=bb_inputfield.g_CreatePasswordField((int)(m_bound.p_x()),(int)(m_bound.p_y()),(int)(m_bound.p_width()),(int)(m_bound.p_height()),t_backColor,t_textColor,t_font,m_valueS,m_maxchars);
			}else if(m_flags==2){
				m_inputfield=bb_inputfield.g_CreateMultilineField((int)(m_bound.p_x()),(int)(m_bound.p_y()),(int)(m_bound.p_width()),(int)(m_bound.p_height()),t_backColor,t_textColor,t_font,m_valueS,m_maxchars);
			}else if(m_flags==3){
				m_inputfield=bb_inputfield.g_CreateNumberField((int)(m_bound.p_x()),(int)(m_bound.p_y()),(int)(m_bound.p_width()),(int)(m_bound.p_height()),t_backColor,t_textColor,t_font,m_valueS,m_maxchars);
			}
			p_EnableTouch();
		}
		return 0;
	}
}
