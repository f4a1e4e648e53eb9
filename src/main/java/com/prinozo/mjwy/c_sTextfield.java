/*
 * Draws one text string in a given font inside an optional fixed box, and aligns the text within
 * that box horizontally and vertically. p_CreateTextfield attaches the object to a layer and
 * stores the box size in logical and display-scaled units. It then stores the font, measures the
 * text through p_SetValue, decodes the alignment bits with p_ParseFlags and fixes the reference
 * point at the centre. p_SetValue and p_SetMaxSize re-measure the text and recompute the reference
 * point. p_Render2 and p_OnClick2 derive the same top-left origin from position, scale, reference
 * point and alignment: one uses it to draw the text, the other to hit-test hyperlinks in it.
 */
package com.prinozo.mjwy;

// 文本类
// =================================================================
class c_sTextfield extends c_sObject
{
	// 最大宽高(-1表示不限制)
	int m_maxWidth = -1;				// 显示区域宽
	int m_maxHeight = -1;			// 显示区域高
	/**
	 * Real sizes are the logical sizes times the display scale, truncated to int. p_Render2 and
	 * p_OnClick2 pass them to the font as bounds, and p_SetValue passes the width to the font when
	 * measuring; when the box is unbounded they stay -1 and are passed as -1.
	 */
	int m_maxRealWidth = -1;			// 显示区域实际宽
	int m_maxRealHeight = -1;		// 显示区域实际高

	/**
	 * Set only when p_CreateTextfield receives a non-null font; p_SetValue, p_Render2 and
	 * p_OnClick2 all call into it, so it must be set before any of them runs.
	 */
	c_Font m_refFont = null;
	// 文本本身宽高
	int m_fontWidth = 0;
	/**
	 * Measured size of the text itself. It equals m_width and m_height when the box is unbounded;
	 * otherwise it is measured separately and compared with the box size to work out centre, right
	 * and bottom offsets.
	 */
	int m_fontHeight = 0;

	/**
	 * After p_ParseFlags, exactly one of left, horizontal centre and right is true, and exactly
	 * one of top, vertical centre and bottom.
	 */
	boolean m_alignmentLeft = false;        // 左对齐
	boolean m_alignmentRight = false;       // 右对齐
	boolean m_alignmentHCenter = false;     // 水平居中(不能和左右对齐一起使用)
	boolean m_alignmentTop = false;         // 上对齐
	boolean m_alignmentBottom = false;      // 下对齐
	boolean m_alignmentVCenter = false;     // 垂直居中

	// *************************************************************
	public final c_sTextfield m_sTextfield_new(){
		// ----------------------------
		super.m_sObject_new();
		// ============================
		m_color.p_SetColor3(255, 255, 255, 1.0f);
		// The white is set after the base constructor runs, so it replaces whatever colour that
		// constructor leaves in m_color.
		return this;
	}
	// -------------------------------------------------------------
	public final int p_ParseFlags(){
		// --------------------------------------
		// 构造默认选项
		// --------------------------------------
		m_alignmentLeft   = true;
		// Start from top-left, so a flags value with no alignment bits, such as 0, still ends with
		// one true flag per axis.
		m_alignmentRight  = false;
		m_alignmentHCenter  = false;
		
		m_alignmentTop    = true;
		m_alignmentBottom = false;
		m_alignmentVCenter = false;
		
		// 左对齐
		if((m_flags & 1) != 0){
			m_alignmentLeft   = true;
			m_alignmentHCenter  = false;
			m_alignmentRight  = false;
		}
		// 水平居中
		if((m_flags & 4) != 0){
			// Checks run in order and each later match overwrites the earlier ones, so flags 5
			// (bits 1 and 4) gives centring, and bit 2 wins over both.
			m_alignmentLeft  = false;
			m_alignmentHCenter  = true;
			m_alignmentRight = false;
		}
		// 右对齐
		if((m_flags & 2) != 0){
			m_alignmentLeft = false;
			m_alignmentHCenter  = false;
			m_alignmentRight  = true;
		}
		// 上对齐
		if((m_flags & 8) != 0){
			m_alignmentTop    = true;
			m_alignmentVCenter = false;
			m_alignmentBottom = false;
		}
		// 垂直居中
		if((m_flags & 0x20) != 0){
			// Vertical bits follow the same rule: 0x20 overrides 8 and 0x10 overrides both, so
			// flags 0x28 gives vertical centring.
			m_alignmentTop    = false;
			m_alignmentVCenter = true;
			m_alignmentBottom = false;
		}
		// 下对齐
		if((m_flags & 0x10) != 0){
			m_alignmentTop    = false;
			m_alignmentVCenter = false;
			m_alignmentBottom = true;
		}
		return 0;
	}
	// -------------------------------------------------------------
	public int p_CreateTextfield(c_sLayer parent, int x, int y, c_Font refFont, String valueS, int maxWidth, int maxHeight, int flags){
		// maxWidth 与 maxHeight 同为-1时 根据字体自动检测宽高
		m_type = 3;
		// The flags are only stored here; p_ParseFlags decodes them once the font is in place.
		m_flags = flags;
		// -----------------------------
		if(parent != null){
			m_parent = parent;
		}else{
			// Without a parent the object joins the root layer of the scene currently shown;
			// either way its scene is taken from the layer it joins.
			m_parent = bb_display.g_Display.m_currentScene.m_rootLayer;
		}
		m_scene = m_parent.m_scene;
		// ----------------------------------
		if(maxWidth == -1 && maxHeight == -1){
			// Unbounded: p_SetValue will make the object exactly as large as the measured text.
			m_maxWidth = -1;
			m_maxHeight = -1;
			m_maxRealWidth = -1;
			m_maxRealHeight = -1;
		}else if(maxWidth != -1 && maxHeight != -1){
			m_maxWidth = maxWidth;
			m_maxHeight = maxHeight;
			// Real bounds scale by the display factor and truncate; for example, maxWidth 200 at
			// xScale 1.5 gives 300.
			m_maxRealWidth = (int)(maxWidth * bb_display.g_Display.m_xScale);
			m_maxRealHeight = (int)(maxHeight * bb_display.g_Display.m_yScale);
		}else{
			// Giving only one dimension raises the error and stops before positioning, so this
			// call sets no font or text.
			bb_std_lang.error("CreateTextfield maxWidth Or maxHeight = -1");
			return 0;
		}
		// -------------------------
		p_SetXY(x, y);
		// --------------------------
		if(refFont == null){
			// A null font leaves m_refFont null and skips the text, flags, reference point and
			// touch setup, yet the method still returns 0 as on success.
			bb_std_lang.error("CreateTextfield Font = NULL");
		}else{
			// The font must be stored before p_SetValue, which measures with it; the flags and the
			// centre reference point are applied only after the size is known.
			m_refFont = refFont;
			m_loaded = true;
			// -----------------------------
			p_SetValue(valueS);
			// ---------------------------------
			p_ParseFlags();
			// --------------------
			super.p_SetReferencePoint(1);		// 文字对象的引用点固定为中心点
			// --------------------
			p_DisableTouch();
		}
		return 0;
	}
	// --------------------------------------------------------------
	@Override
	public int p_Update(){
		return 0;
	}
	// --------------------------------------------------------
	@Override
	public int p_SetValue(String valueS){
		// Setting the text re-measures it, so every call needs a non-null m_refFont.
		m_valueS = valueS;
		// -----------------------------
		m_refFont.p_PreloadText(m_valueS);
		// ----------------------------
		if(m_maxWidth == -1 && m_maxHeight == -1){
			// --------------
			m_width  = m_refFont.p_GetWidth(m_valueS, m_maxRealWidth, true);
			// Unbounded case: m_maxRealWidth is -1 here and is passed to the font unchanged for
			// both measurements.
			m_height = m_refFont.p_GetHeight(m_valueS, m_maxRealWidth, true);
			// ---------------------------------------------------------------
			m_realWidth  = m_width * bb_display.g_Display.m_xScale;
			// Real size is the logical size times the display scale; for example, text 120 wide at
			// xScale 1.5 covers 180.
			m_realHeight = m_height * bb_display.g_Display.m_yScale;
			// ---------------------------------------
			m_fontWidth = m_width;
			// Text size and object size are equal here, so the offsets in p_Render2 reduce to
			// m_width × scale × (xScale − 1), which is zero at xScale 1.
			m_fontHeight = m_height;
		}else{
			// --------------
			m_width = m_maxWidth;
			// Bounded case: the object takes the box size whatever the text length, and the text
			// is measured separately against the real box width.
			m_height = m_maxHeight;
			// ------------------------
			m_realWidth = m_maxRealWidth;
			m_realHeight = m_maxRealHeight;
			// ---------------------------------------
			m_fontWidth  = m_refFont.p_GetWidth(m_valueS, m_maxRealWidth, true);
			m_fontHeight = m_refFont.p_GetHeight(m_valueS, m_maxRealWidth, true);
		}
		// -----------------------------------------
		p_ResetReferencePoint();
		// The size may have changed, so the reference point is recomputed for the current mode.
		return 0;
	}
	// ------------------------------
	public final int p_SetMaxSize(int maxWidth, int maxHeight){
		// Unlike p_CreateTextfield, this takes any pair as given, then re-measures the current
		// text against the new bounds.
		m_maxWidth = maxWidth;
		m_maxHeight = maxHeight;
		m_maxRealWidth = (int)(m_maxWidth * bb_display.g_Display.m_xScale);
		m_maxRealHeight = (int)(m_maxHeight * bb_display.g_Display.m_yScale);
		// -----------------------------------------
		p_SetValue(m_valueS);
		return 0;
	}
	// --------------------------------------------------------
	@Override
	public final int p_Render2(){
		// The current position and combined scale are cached in the m__last fields, and every
		// offset below uses them.
		m__lastx = p_GetCurrentXReal();
		m__lasty = p_GetCurrentYReal();
		// ------------------------------------------------------
		m__lastscaleX = p_GetCurrentXScale() * m_baseXScale;
		m__lastscaleY = p_GetCurrentYScale() * m_baseYScale;
		// ----------------------------
		// 设置颜色 Red,Green,Blue
		// ===============================================================================
		m_color.p_SetColor();
		// 设置alpha 透明值
		// ================================================
		bb_graphics.g_SetAlpha(p_GetCurrentAlpha(m_color.m_a));
		// ------------------------------------------------------------------------
		float showX = 0;
		// showX and showY are the top-left origin handed to the font: the scaled reference point
		// is subtracted from the current position. For example, lastx 400, scale 1 and a centre
		// reference with realWidth 300 give 400 − 150 = 250.
		float showY = 0;
		// ------------------------
		// 取从左上角开始看是否要移动引用点
		// ------------------------------------------------------------------------
		if(m_alignmentLeft){
			showX = m__lastx - m__lastscaleX * m_realRefPointX;
		}
		if(m_alignmentTop){
			showY = m__lasty - m__lastscaleY * m_realRefPointY;
		}
		// ----------------------------
		// 取个偏移值 看是否要移动引用点
		// ---------------------------------------
		float offsetX = 0;
		float offsetY = 0;
		// ---------------------------
		if(m_alignmentHCenter){
			showX = m__lastx - m__lastscaleX * m_realRefPointX;
			// Centring adds half the spare width between box and text. A 200-wide box at xScale
			// 1.5 and scale 1 spans 300; with text 120 wide the offset is 90, moving showX from
			// 250 to 340.
			offsetX = (m_width * m__lastscaleX * bb_display.g_Display.m_xScale - m_fontWidth * m__lastscaleX) / 2;
			// --------------------------------------------------
			showX += offsetX;
		}
		if(m_alignmentVCenter){
			showY = m__lasty - m__lastscaleY * m_realRefPointY;
			offsetY = (m_height * m__lastscaleY * bb_display.g_Display.m_yScale - m_fontHeight * m__lastscaleY) / 2;
			// ---------------------------------------------------
			showY += offsetY;
		}
		if(m_alignmentRight){
			showX = m__lastx - m__lastscaleX * m_realRefPointX;
			// Right alignment adds the whole spare width, 180 in the same example, so the text's
			// right edge lands on the box edge.
			offsetX = m_width * m__lastscaleX * bb_display.g_Display.m_xScale - m_fontWidth * m__lastscaleX;
			// ----------------------------------------------------------
			showX += offsetX;
		}
		if(m_alignmentBottom){
			showY = m__lasty - m__lastscaleY * m_realRefPointY;
			// Bottom alignment does the same vertically, using m_height, m_fontHeight and yScale.
			offsetY = m_height * m__lastscaleY * bb_display.g_Display.m_yScale - m_fontHeight * m__lastscaleY;
			// --------------------------------------------------------------
			showY += offsetY;
		}
		// ------------------------------------------------------
		m_refFont.p_DrawText((int)showX, (int)showY, m_valueS, m__lastscaleX, m__lastscaleY, m_maxRealWidth, m_maxRealHeight, true, false, false, false, true);
		return 0;
	}
	// ----------------------------
	@Override
	public final boolean p_OnPress2(int x, int y, int index){
		return false;
	}
	// ------------------------------------------
	@Override
	public final boolean p_OnClick2(int x, int y, int index){
		// Hit-testing recomputes the same origin as p_Render2 so that link positions match what
		// was drawn; the two sets of formulas must be changed together.
		m__lastx = p_GetCurrentXReal();
		m__lasty = p_GetCurrentYReal();
		// ------------------------------------
		m__lastscaleX = p_GetCurrentXScale() * m_baseXScale;
		m__lastscaleY = p_GetCurrentYScale() * m_baseYScale;
		// ------------------------------------------------------
		// 与绘制时相同的方式计算文字位置
		float showX = 0;
		float showY = 0;
		
		if (m_alignmentLeft) {
			showX = m__lastx - m__lastscaleX * m_realRefPointX;
		}
		if (m_alignmentTop) {
			showY = m__lasty - m__lastscaleY * m_realRefPointY;
		}
		if (m_alignmentHCenter) {
			showX = m__lastx - m__lastscaleX * m_realRefPointX + (m_width * m__lastscaleX * bb_display.g_Display.m_xScale - m_fontWidth * m__lastscaleX) / 2;
		}
		if (m_alignmentVCenter) {
			showY = m__lasty - m__lastscaleY * m_realRefPointY + (m_height * m__lastscaleY * bb_display.g_Display.m_yScale - m_fontHeight * m__lastscaleY) / 2;
		}
		if (m_alignmentRight) {
			showX = m__lastx - m__lastscaleX * m_realRefPointX + m_width * m__lastscaleX * bb_display.g_Display.m_xScale - m_fontWidth * m__lastscaleX;
		}
		if (m_alignmentBottom) {
			showY = m__lasty - m__lastscaleY * m_realRefPointY + m_height * m__lastscaleY * bb_display.g_Display.m_yScale - m_fontHeight * m__lastscaleY;
		}
		
		// The font looks for a link under point (x, y), given the drawing origin and the same
		// bounds and booleans that p_DrawText receives.
		String hyperText = m_refFont.p_GetHyperLink(x, y, (int)showX, (int)showY, m_valueS, m__lastscaleX, m__lastscaleY, m_maxRealWidth, m_maxRealHeight, true, false, false, false, true);
		// ----------------------------
		if(hyperText.compareTo("") != 0){
			// The callback is notified only when the returned text differs from the empty string
			// and a callback is registered; the method returns false in every case.
			if(m_callback != null){
				m_callback.p_OnHyperLink(this, hyperText);
			}
		}
		// ---------------------------------------
		return false;
	}
	// ---------------------------------------------------------------
	public final void p_ResetReferencePoint(){
		// ------------------------------------------------------
		float frameWidth  = m_width;
		float frameHeight = m_height;
		// Modes 1 to 9 overwrite both the logical and the real point with a fixed anchor on the
		// frame; any other mode except 10 leaves both as they were.
		float realWidth  = m_realWidth;
		float realHeight = m_realHeight;
		// --------------------------------------------------------------------------
		// 按偏移值时 按比例换算引用点
		// --------------------------------------------------------------------------
		if(m_refPointMode == 10){
			// Mode 10 keeps a custom logical point and maps it proportionally; for example,
			// m_refPointX 50 on frame width 200 with real width 300 gives 75.
			m_realRefPointX = m_refPointX / frameWidth * realWidth;
			m_realRefPointY = m_refPointY / frameHeight * realHeight;
		}else if(m_refPointMode == 1){
			// 中心
			m_refPointX = (int)(frameWidth / 2);
			// Logical coordinates truncate to int while real ones stay fractional: width 101 gives
			// 50 and a height of 101 real units gives 50.5.
			m_refPointY = (int)(frameHeight / 2);
			// -----------------------------------------------
			m_realRefPointX = realWidth / 2;
			m_realRefPointY = realHeight / 2;
		}else if(m_refPointMode == 2){
			// 左上
			m_refPointX = 0;
			m_refPointY = 0;
			// -------------------
			m_realRefPointX = 0;
			m_realRefPointY = 0;
		}else if(m_refPointMode == 3){
			// 上中
			m_refPointX = (int)(frameWidth / 2);
			m_refPointY = 0;
			// -----------------------------------------------
			m_realRefPointX = realWidth / 2;
			m_realRefPointY = 0;
		}else if(m_refPointMode == 4){
			// 右上
			m_refPointX = (int) frameWidth;
			m_refPointY = 0;
			// ----------------------
			m_realRefPointX = realWidth;
			m_realRefPointY = 0;
		}else if(m_refPointMode == 5){
			// 右中
			m_refPointX = (int) frameWidth;
			m_refPointY = (int)(frameHeight / 2);
			// -----------------------------------------------
			m_realRefPointX = realWidth;
			m_realRefPointY = realHeight / 2;
		}else if(m_refPointMode == 6){
			// 右下
			m_refPointX = (int) frameWidth;
			m_refPointY = (int) frameHeight;
			// ------------------------------
			m_realRefPointX = realWidth;
			m_realRefPointY = realHeight;
		}else if(m_refPointMode == 7){
			// 下中
			m_refPointX = (int)(frameWidth / 2);
			m_refPointY = (int) frameHeight;
			// ----------------------------
			m_realRefPointX = realWidth / 2;
			m_realRefPointY = realHeight;
		}else if(m_refPointMode == 8){
			// 左下
			m_refPointX = 0;
			m_refPointY = (int) frameHeight;
			// --------------------
			m_realRefPointX = 0;
			m_realRefPointY = realHeight;
		}else if(m_refPointMode == 9){
			// 左中
			m_refPointX = 0;
			m_refPointY = (int)(frameHeight / 2);
			// ----------------------------
			m_realRefPointX = 0;
			m_realRefPointY = realHeight / 2;
		}
	}
	// --------------------------------------
	@Override
	public final int p_Discard(){
		// ---------------------------------------
		// 清除渐变
		bb_trans.g_TransQueue.p_TransClear2(this);
		// ----------------------------
		// 标记已删除
		m_deleted = true;
		// ---------------
		return 0;
	}
}
