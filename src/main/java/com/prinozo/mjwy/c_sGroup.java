/*
 * A container layer that updates and renders its children, passes scale and reference-point
 * settings down to its undeleted ones, and can clip them to a rectangle. p_SetView and
 * p_SetFixedView set the clip rectangle and the offset together. p_Render2 turns that rectangle
 * into a screen scissor intersected with the one already in force and restores the outer one after
 * drawing. Children flagged deleted are discarded and removed in p_Update.
 */
package com.prinozo.mjwy;

class c_sGroup extends c_sLayer
{
	int m_clipperX;
	int m_clipperY;
	int m_clipperWidth;
	int m_clipperHeight;
	boolean m_fixedView;
	public c_sGroup()
	{
		m_clipperX = 0;
		m_clipperY = 0;
		m_clipperWidth = 0;
		m_clipperHeight = 0;
		m_fixedView = false;
	}
	public final c_sGroup m_sGroup_new()
	{
		super.m_sLayer_new();
		return this;
	}
	/**
	 * Marks the layer as a group (type 7) and attaches it to the given parent or, for null, to the
	 * current scene's root layer; the scene is always taken from that parent.
	 */
	public final int p_CreateGroup( c_sLayer parent )
	{
		m_type = 7;
		m_loaded = true;
		m_isGroup = true;
		if (parent != null)
		{
			m_parent = parent;
		}
		else
		{
			m_parent = bb_display.g_Display.m_currentScene.m_rootLayer;
		}
		m_scene = m_parent.m_scene;
		p_EnableTouch();
		return 0;
	}
	/**
	 * Unchecks every other checked radio button in this group (children of type 2 are cast to
	 * buttons) and fades each back to normal, giving one-of-many selection within the group.
	 */
	public final int p_DisableOtherRadioButton( c_sButton button )
	{
		c_Enumerator7 e = m_objectList.p_ObjectEnumerator();
		while (e.p_HasNext())
		{
			c_sObject obj = e.p_NextObject();
			if (obj != button && obj.m_deleted == false && obj.m_type == 2)
			{
				c_sButton bt = bb_std_lang.as(c_sButton.class, obj);
				if (bt.m_styleRadio && bt.m_checked == true)
				{
					bt.m_checked = false;
					bt.p__FadeToNormal();
				}
			}
		}
		return 0;
	}
	/**
	 * Returns the first checked radio button found in list order, or null when none is checked.
	 */
	public final c_sButton p_GetCurrentRadioButton()
	{
		c_Enumerator7 e = m_objectList.p_ObjectEnumerator();
		while (e.p_HasNext())
		{
			c_sObject obj = e.p_NextObject();
			if (obj.m_deleted == false && obj.m_type == 2)
			{
				c_sButton bt = bb_std_lang.as(c_sButton.class, obj);
				if (bt.m_styleRadio && bt.m_checked == true)
				{
					return bt;
				}
			}
		}
		return null;
	}
	@Override
	public boolean p_IsFocus()
	{
		return false;
	}
	@Override
	public final int p_LockScale( float xScale, float yScale )
	{
		c_Enumerator7 e = m_objectList.p_ObjectEnumerator();
		while (e.p_HasNext())
		{
			c_sObject obj = e.p_NextObject();
			if (obj.m_deleted == false)
			{
				obj.p_LockScale(xScale, yScale);
			}
		}
		super.p_LockScale(xScale, yScale);
		return 0;
	}
	@Override
	public int p_OnFocus2()
	{
		return 0;
	}
	@Override
	public int p_OnLostFocus2()
	{
		return 0;
	}
	/**
	 * Caches the combined scale and real position in the m__last fields before clipping, because
	 * the clip rectangle is built from them.
	 */
	@Override
	public final int p_Render2()
	{
		if (m_visible)
		{
			p__GetCurrentAll();
			m__lastscaleX = p_GetCurrentXScale() * m_baseXScale * bb_display.g_Display.m_xScale;
			m__lastscaleY = p_GetCurrentYScale() * m_baseYScale * bb_display.g_Display.m_yScale;
			m__lastx = p_GetCurrentXReal();
			m__lasty = p_GetCurrentYReal();
			float prevX = 0, prevY = 0, prevW = 0, prevH = 0;
			// Clip the children to the group's view, inside the current scissor
			if (m_clipperWidth != 0)
			{
				bb_graphics.g_GetScissor2(bb_objects_group.g_previousScissorRect);
				prevX = bb_objects_group.g_previousScissorRect.p_x();
				prevY = bb_objects_group.g_previousScissorRect.p_y();
				prevW = bb_objects_group.g_previousScissorRect.p_width();
				prevH = bb_objects_group.g_previousScissorRect.p_height();
				if (m_fixedView)
				{
					// A fixed view anchors the clip at the display offset, so it stays put on
					// screen as the group moves; otherwise it follows the group, e.g. clipperX 10,
					// scale 2, group x 100 gives a left edge of 120.
					m_bound.p_x2((float)m_clipperX * m__lastscaleX + bb_display.g_Display.m_realOffsetX);
					m_bound.p_y2((float)m_clipperY * m__lastscaleY + bb_display.g_Display.m_realOffsetY);
				}
				else
				{
					m_bound.p_x2((float)m_clipperX * m__lastscaleX + m__lastx);
					m_bound.p_y2((float)m_clipperY * m__lastscaleY + m__lasty);
				}
				m_bound.p_width2((float)m_clipperWidth * m__lastscaleX);
				m_bound.p_height2((float)m_clipperHeight * m__lastscaleY);
				// Intersecting with the outer scissor keeps a nested group from drawing outside
				// its parent's clip.
				m_bound.p_Intersection(bb_objects_group.g_previousScissorRect);
				// An empty intersection returns before drawing; the scissor has not been changed
				// yet, so nothing needs restoring.
				if (m_bound.p_width() == (float)0.0)
				{
					return 0;
				}
				bb_graphics.g_SetScissor(m_bound.p_x(), m_bound.p_y(), m_bound.p_width(), m_bound.p_height());
			}
			c_Enumerator7 e = m_objectList.p_ObjectEnumerator();
			while (e.p_HasNext())
			{
				c_sObject obj = e.p_NextObject();
				if (obj.p_IsVisible())
				{
					obj.p_Render2();
				}
			}
			// Restores the outer scissor saved above so later siblings are not clipped by this
			// group.
			if (m_clipperWidth != 0)
			{
				bb_graphics.g_SetScissor(prevX, prevY, prevW, prevH);
			}
		}
		return 0;
	}
	@Override
	public final int p_SetBoundScale( float scale )
	{
		c_Enumerator7 e = m_objectList.p_ObjectEnumerator();
		while (e.p_HasNext())
		{
			c_sObject obj = e.p_NextObject();
			if (obj.m_deleted == false)
			{
				obj.p_SetBoundScale(scale);
			}
		}
		super.p_SetBoundScale(scale);
		return 0;
	}
	/**
	 * Unlike p_SetView, the clip here is anchored to the display offset; both set the group offset
	 * to the clip origin.
	 */
	public final int p_SetFixedView( int x, int y, int w, int h )
	{
		m_clipperX = x;
		m_clipperY = y;
		m_clipperWidth = w;
		m_clipperHeight = h;
		m_fixedView = true;
		m_offsetX = x;
		m_offsetY = y;
		return 0;
	}
	/**
	 * Moving the offset also moves the clip origin, keeping the two in step.
	 */
	@Override
	public final int p_SetOffsetX( int offset )
	{
		m_clipperX = offset;
		m_offsetX = offset;
		return 0;
	}
	@Override
	public final int p_SetOffsetXY( int offsetx, int offsety )
	{
		m_clipperX = offsetx;
		m_clipperY = offsety;
		m_offsetX = offsetx;
		m_offsetY = offsety;
		return 0;
	}
	@Override
	public final int p_SetOffsetY( int offset )
	{
		m_clipperY = offset;
		m_offsetY = offset;
		return 0;
	}
	/**
	 * Applies only to the children; the group's own reference point is left unchanged.
	 */
	@Override
	public final void p_SetReferencePoint( int reference )
	{
		c_Enumerator7 e = m_objectList.p_ObjectEnumerator();
		while (e.p_HasNext())
		{
			c_sObject obj = e.p_NextObject();
			if (obj.m_deleted == false)
			{
				obj.p_SetReferencePoint(reference);
			}
		}
	}
	@Override
	public final void p_SetReferencePoint2( int rx, int ry )
	{
		c_Enumerator7 e = m_objectList.p_ObjectEnumerator();
		while (e.p_HasNext())
		{
			c_sObject obj = e.p_NextObject();
			if (obj.m_deleted == false)
			{
				obj.p_SetReferencePoint2(rx, ry);
			}
		}
	}
	@Override
	public final int p_SetView( int x, int y, int w, int h )
	{
		m_clipperX = x;
		m_clipperY = y;
		m_clipperWidth = w;
		m_clipperHeight = h;
		m_fixedView = false;
		m_offsetX = x;
		m_offsetY = y;
		return 0;
	}
	/**
	 * Children flagged deleted are discarded and removed from the list during this pass; the rest
	 * are updated.
	 */
	@Override
	public int p_Update()
	{
		c_Enumerator7 e = m_objectList.p_ObjectEnumerator();
		while (e.p_HasNext())
		{
			c_sObject obj = e.p_NextObject();
			if (obj.m_deleted)
			{
				obj.p_Discard();
				m_objectList.p_Remove6(obj);
			}
			else
			{
				obj.p_Update();
			}
		}
		return 0;
	}
	/**
	 * Refreshes bounds only for touchable children, and only while the group is visible.
	 */
	@Override
	public final int p_UpdateBound()
	{
		if (m_visible)
		{
			c_Enumerator7 e = m_objectList.p_ObjectEnumerator();
			while (e.p_HasNext())
			{
				c_sObject obj = e.p_NextObject();
				if (obj.p_IsTouchable())
				{
					obj.p_UpdateBound();
				}
			}
		}
		return 0;
	}
}
