/*
 * Base for a clickable thumbnail that pops a full-screen tip layer. p_InitBase3 builds a root
 * group at the given point on a layer, with an icon group inside it. When an object with ID 1
 * reports a click to this callback and p_OnCanPopTip allows it, p_OnClick removes any current tip
 * and finds the nearest ancestor layer of type 0. It then inserts a new screen-sized layer after
 * that layer in the game scene's layer list and covers it with a translucent, touchable black
 * rectangle with ID 2. Clicking that rectangle calls p_RemoveTip, which tears both down;
 * p_OnDiscard, p_OnCanPopTip and p_OnRemoveTip are overridable hooks.
 */
package com.prinozo.mjwy;

// 缩略图 预览
// ==========================================
class c_sThumbnail extends c_sCallback
{
	c_sTextfield m_lbName = null;
	c_sRectangle m_tipMask = null;
	c_sLayer m_tipLayer = null;
	c_sGroup m_rootGroup = null;
	c_sGroup m_iconGroup = null;
	c_sLayer m_layer = null;
	/**
	 * Alpha of the black mask; 0.5 dims the screen behind the tip by half.
	 */
	float m_tipMaskAlpha = 0.5f;
	/**
	 * Looked up on the first tip and reused by later ones; a null result, when no type-0 ancestor
	 * exists, makes the next tip search again.
	 */
	c_sLayer m_tipAferLayer = null;
	// *************************************************
	public final c_sThumbnail m_sThumbnail_new(){
		// -----------------------------------
		super.m_sCallback_new();
		return this;
	}
	// *************************************************
	public final int p_InitBase3(c_sLayer layer, int x, int y){
		// ---------------------------------------------
		m_layer = layer;
		// --------------------------
		m_rootGroup = bb_display.g_Display.p_NewGroup(m_layer);
		// The root group carries the position; the icon group created next is its child and moves
		// with it.
		m_rootGroup.p_SetXY(x, y);
		// ----------------------------
		m_iconGroup = bb_display.g_Display.p_NewGroup(m_rootGroup);
		return 0;
	}
	// -------------------------------
	public final int p_Discard(){
		// The subclass hook runs first, while the tip and groups still exist.
		p_OnDiscard();
		// -----------
		if(m_lbName != null){
			m_lbName.p_Discard();
		}
		if(m_tipMask != null){
			m_tipMask.p_Discard();
		}
		if(m_tipLayer != null){
			m_tipLayer.p_Discard();
		}
		if(m_rootGroup != null){
			m_rootGroup.p_Discard();
		}
		// ----------------
		if(m_iconGroup != null){
			m_iconGroup.p_Discard();
		}
		if(m_rootGroup != null){
			m_rootGroup.p_Discard();
		}
		// ---------------------------------------
		return 0;
	}
	// 点击事件
	// --------------------------------------------------------
	@Override
	public int p_OnClick(c_sObject caller, int x, int y, int index){
		// ---------------------------------------------------------------
		if(caller.m_id == 2){
			// 如果是Tip mask 点击后除去Tip
			// --------------
			p_RemoveTip();
		}else if(caller.m_id == 1 && p_OnCanPopTip()){
			// A second press before the release: the tip already shown goes first.
			p_RemoveTip();
			// 创建Tip Layer 避免同层对象接受点触
			// ---------------------------------------
			if(m_tipAferLayer == null){
				c_sLayer tipAferLayer = m_layer;
				// 向上查找到类型为0的层
				while(tipAferLayer != null && tipAferLayer.m_type != 0){
					// Walk up the parent chain until a layer of type 0 is found, or null past the
					// top.
					tipAferLayer = tipAferLayer.m_parent;
				}
				m_tipAferLayer = tipAferLayer;
			}
			// ----------------------------
			m_tipLayer = new c_sLayer().m_sLayer_new();
			// -------------------------------------------------
			GameGlobals.g_game.m_gameScene.m_layerList.p_InsertAfter(m_tipAferLayer, m_tipLayer);
			// -------------------------------------------------------------------------
			m_tipLayer.p_CreateLayer(GameGlobals.g_game.m_gameScene, bb_display.g_Display.m_width, bb_display.g_Display.m_height, 0);
			// 生成鼠标点选区域 屏蔽气泡之后的其他按钮
			m_tipMask = bb_display.g_Display.p_NewRectangle(m_tipLayer, bb_display.g_Display.m_width / 2, bb_display.g_Display.m_height / 2, bb_display.g_Display.m_width, bb_display.g_Display.m_height, new c_Color().m_Color_new(0.0f, 0.0f, 0.0f, m_tipMaskAlpha), 1);
			// ---------------------------------
			m_tipMask.p_EnableTouch();
			m_tipMask.p_SetName("tipMask");
			m_tipMask.p_SetID(2);	
			// Registering this object routes a click on the mask back to p_OnClick with ID 2,
			// which removes the tip.
			m_tipMask.p_AddCallback(this);
			
			GameGlobals.g_WriteLog(" OnClick thumbnail............ ");
		}
		return 0;
	}
	// ------------------------------------------------------------------------------
	public int p_OnDiscard(){
		return 0;
	}
	// ------------------------------------------------------------------------------
	public boolean p_OnCanPopTip(){
		return true;
	}
	// ---------------------------------------------------------------------------
	public int p_OnRemoveTip(){
		// ----------------------------------------------
		return 0;
	}
	// -------------------------------------------------
	public final int p_RemoveTip(){
		p_OnRemoveTip();
		// ---------------
		// 除去mask层
		if(m_tipMask != null){
			// The mask is removed from the tip layer before that layer is discarded; this needs
			// m_tipLayer set whenever m_tipMask is.
			m_tipLayer.p_Remove6(m_tipMask);
			// ---------------
			m_tipMask = null;
		}
		// 除去layer
		if(m_tipLayer != null){
			m_tipLayer.p_Discard();
			// --------------------------
			m_tipLayer = null;
		}
		// --------------------------------------------------------
		return 0;
	}
	// 为对象设置点击事件
	// ------------------------------------------
	public final int p_SetTouchEvent(c_sObject obj, String name, int id, c_sCallback callback){
		// Names, numbers and touch-enables any object and routes its clicks to the given callback,
		// as p_OnClick does for the mask.
		obj.p_SetName(name);
		obj.p_SetID(id);
		obj.p_EnableTouch();
		obj.p_AddCallback(callback);
		return 0;
	}
}
