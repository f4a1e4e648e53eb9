/*
 * Builds native input fields in four variants that differ only in type, multiline style and a
 * numeric-only flag. Every variant runs the same sequence: create the field through the native
 * GUI, register it in the static g__InputFieldList, apply position, colours, font and character
 * limit, call Create(), then set the initial value. Removal takes the field out of that same list
 * before telling the field to remove itself.
 */
package com.prinozo.mjwy;

class bb_inputfield{
	public static xdInputfield g_CreateInputField(int x,int y,int w,int h,c_Color tc,c_Color bc,c_Font f,String val,int maxChars){
		xdInputfield ipf=g_NativeCall_CreateInputField();
		ipf.SetPosition(x,y,w,h);
		// Alpha is held as a float and turned into an int by scaling and truncation, so 0.5
		// becomes 127; the red, green and blue parts pass through unchanged.
		ipf.SetTextColor(tc.m_r,tc.m_g,tc.m_b,(int)(tc.m_a*255.0f));
		ipf.SetBackColor(bc.m_r,bc.m_g,bc.m_b,(int)(bc.m_a*255.0f));
		ipf.SetFont(f.m_fontname,f.m_fontsize,f.m_fontbold);
		ipf.SetType(0);
		ipf.SetMaxChars(maxChars);
		ipf.SetMultilineStyle(0);
		// Each factory applies all settings before Create() and sets the value only after it.
		ipf.Create();
		ipf.SetValue(val);
		return ipf;
	}
	public static xdInputfield g_CreateMultilineField(int x,int y,int w,int h,c_Color tc,c_Color bc,c_Font f,String val,int maxChars){
		xdInputfield ipf=g_NativeCall_CreateInputField();
		ipf.SetPosition(x,y,w,h);
		ipf.SetTextColor(tc.m_r,tc.m_g,tc.m_b,(int)(tc.m_a*255.0f));
		ipf.SetBackColor(bc.m_r,bc.m_g,bc.m_b,(int)(bc.m_a*255.0f));
		ipf.SetFont(f.m_fontname,f.m_fontsize,f.m_fontbold);
		ipf.SetType(0);
		ipf.SetMaxChars(maxChars);
		ipf.SetMultilineStyle(1);
		ipf.Create();
		ipf.SetValue(val);
		return ipf;
	}
	public static xdInputfield g_CreateNumberField(int x,int y,int w,int h,c_Color tc,c_Color bc,c_Font f,String val,int maxChars){
		xdInputfield ipf=g_NativeCall_CreateInputField();
		ipf.SetPosition(x,y,w,h);
		ipf.SetTextColor(tc.m_r,tc.m_g,tc.m_b,(int)(tc.m_a*255.0f));
		ipf.SetBackColor(bc.m_r,bc.m_g,bc.m_b,(int)(bc.m_a*255.0f));
		ipf.SetFont(f.m_fontname,f.m_fontsize,f.m_fontbold);
		ipf.SetType(0);
		ipf.SetMaxChars(maxChars);
		ipf.SetMultilineStyle(0);
		// Only the number field adds the numeric-only restriction, and it is applied before
		// Create() like the other settings.
		ipf.SetNumOnly();
		ipf.Create();
		ipf.SetValue(val);
		return ipf;
	}
	public static xdInputfield g_CreatePasswordField(int x,int y,int w,int h,c_Color tc,c_Color bc,c_Font f,String val,int maxChars){
		xdInputfield ipf=g_NativeCall_CreateInputField();
		ipf.SetPosition(x,y,w,h);
		ipf.SetTextColor(tc.m_r,tc.m_g,tc.m_b,(int)(tc.m_a*255.0f));
		ipf.SetBackColor(bc.m_r,bc.m_g,bc.m_b,(int)(bc.m_a*255.0f));
		ipf.SetFont(f.m_fontname,f.m_fontsize,f.m_fontbold);
		// Only this factory passes type 1; the other three pass 0.
		ipf.SetType(1);
		ipf.SetMaxChars(maxChars);
		ipf.SetMultilineStyle(0);
		ipf.Create();
		ipf.SetValue(val);
		return ipf;
	}
	public static xdInputfield g_NativeCall_CreateInputField(){
		xdInputfield ipf=NativeGUI.Native_CreateInputField();
		// Every factory goes through here, so each field it returns is already registered in
		// g__InputFieldList.
		bb_inputfield.g__InputFieldList.p_AddLast2(ipf);
		return ipf;
	}
	public static int g_RemoveInputField(xdInputfield ipf){
		// A null field is skipped; in either case the method returns 0.
		if((ipf)!=null){
			bb_inputfield.g__InputFieldList.p_Remove4(ipf);
			ipf.Remove();
		}
		return 0;
	}
	static c_List2 g__InputFieldList;
	
};
