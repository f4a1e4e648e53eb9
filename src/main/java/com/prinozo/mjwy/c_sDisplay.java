/*
 * Holds the design resolution, the scale factors that map it onto the real device, and the active
 * scene, and drives each frame. p_Init records the resolution flags, computes scales and the
 * visible view clip through p_SetSize, picks an image directory in p__CalcResLevel and creates an
 * empty starting scene. Each frame, p_Update advances transitions, the current scene and HTTP
 * agents, then lets p__SwitchScene swap in a pending scene; p_Render clears the screen, draws the
 * scene and an optional FPS label. Several methods read and write the fields of the global
 * bb_display.g_Display instead of this, so their results line up only when this instance is that
 * global one.
 */
package com.prinozo.mjwy;

class c_sDisplay
{
	boolean m_disableTransLog = false;

	/**
	 * Design width; with m_height it is the coordinate space the view clip is computed in, while
	 * m_realWidth and m_realHeight hold the device size.
	 */
	int m_width = 0;

	int m_height = 0;

	/**
	 * Device pixels per design unit, set by p_SetSize from the fit mode; p_NewFont multiplies font
	 * heights by the y factor.
	 */
	float m_xScale = 0.0f;

	float m_yScale = 0.0f;

	c_sScene m_currentScene = null;

	/**
	 * Device-pixel offset of the scaled design area from the device edge, half of the leftover
	 * size, and negative when the scaled area overflows the device.
	 */
	int m_realOffsetX = 0;

	int m_realOffsetY = 0;

	/**
	 * Design units cropped from each side when the scaled design area is larger than the device;
	 * zero when it fits.
	 */
	int m_viewLeft = 0;

	int m_viewTop = 0;

	int m_viewWidth = 0;

	int m_viewHeight = 0;

	/**
	 * Pending scene change recorded by p_SetScene; the switch waits until this queue is null or
	 * reports finished.
	 */
	c_ResourceQueue m_nextQueue = null;

	c_sScene m_nextScene = null;

	boolean m_deleteOldScene = false;

	/**
	 * Bit flags read by p__CalcResLevel: 0 turns selection off, bit 2 and bit 4 pick or protect
	 * the low and high image sets, and bit 8 applies them before the size ratio is checked.
	 */
	int m_resFlags = 0;

	int m_realWidth = 0;

	int m_realHeight = 0;

	int m_fitMode = 0;

	int m_viewRight = 0;

	int m_viewBottom = 0;

	c_Rectangle m_viewRect = (new c_Rectangle()).m_Rectangle_new();

	/**
	 * 0, 1 or 2 for the low, standard and high image directories chosen in p__CalcResLevel.
	 */
	int m_resLevel = 0;

	boolean m_showBound = false;

	/**
	 * When set, p_Render updates the FPS counter before drawing the scene and prints its total at
	 * the top-left afterwards.
	 */
	boolean m_showFPS = false;

	public final c_sDisplay m_sDisplay_new()
	{

		return this;
	}

	public final c_sScene p_GetScene()
	{
		return m_currentScene;
	}

	public final int p_Init(int t_width, int t_height, int t_fitMode, int t_resFlags, int t_updateRate)
	{
		// The flags are stored first because p__CalcResLevel reads them.
		m_resFlags = t_resFlags;
		p_SetSize(t_width, t_height, t_fitMode);
		bb_app.g_SetUpdateRate(t_updateRate);
		// Must follow p_SetSize, since the resolution level uses the device and design widths it
		// stores.
		p__CalcResLevel();
		// The display always starts with an empty scene, so p_Update and p_Render have a scene to
		// call.
		m_currentScene = (new c_sScene()).m_sScene_new();
		return 0;
	}

	public final int p_Init2()
	{
		// Uses the device size as the design size, so both scales come out 1.0; with flags 1 and a
		// width ratio of 1.0, p__CalcResLevel picks the standard image set at 30 updates per
		// second.
		p_Init(bb_graphics.g_DeviceWidth(), bb_graphics.g_DeviceHeight(), 3, 1, 30);
		return 0;
	}

	/**
	 * Each p_New* widget factory follows the same order: construct, let the create call store the
	 * parent on the widget, then append the widget to that parent's object list, so the create
	 * call must set m_parent before the append.
	 */
	public final c_sButton p_NewButton(c_sLayer t_parent, String t_text, int t_x, int t_y, int t_width,
			int t_height, String t_fileName, String t_fileXReverseName, c_Font t_font,
			String t_groupName, int t_frame, c_Sound t_sound)
	{
		c_sButton t_btn = (new c_sButton()).m_sButton_new();
		t_btn.p_CreateButton3(t_parent, t_text, t_x, t_y, t_width, t_height, t_fileName, t_fileXReverseName,
				t_font, t_groupName, t_frame, t_sound);
		t_btn.m_parent.m_objectList.p_AddLast7(t_btn);
		return t_btn;
	}

	public final c_sButton p_NewButton2(c_sLayer t_parent, String t_text, int t_x, int t_y,
			c_sSpriteResource t_resource, int t_startFrame, int t_imageNum, int t_frameMode, c_Font t_font,
			String t_groupName, int t_frame, c_Sound t_sound)
	{
		c_sButton t_btn = (new c_sButton()).m_sButton_new();
		t_btn.p_CreateButton2(t_parent, t_text, t_x, t_y, t_resource, t_startFrame, t_imageNum, t_frameMode,
				t_font, t_groupName, t_frame, t_sound);
		t_btn.m_parent.m_objectList.p_AddLast7(t_btn);
		return t_btn;
	}

	public final c_sCheckbox p_NewCheckbox(c_sLayer t_parent, String t_text, int t_x, int t_y,
			c_sSpriteResource t_resource, int t_frame, int t_frame2, boolean t_checked,
			c_Sound t_sound)
	{
		c_sCheckbox t_box = (new c_sCheckbox()).m_sCheckbox_new();
		t_box.p_CreateCheckbox(t_parent, t_text, t_x, t_y, t_resource, t_frame, t_frame2, t_checked, t_sound);
		t_box.m_parent.m_objectList.p_AddLast7(t_box);
		return t_box;
	}

	public final c_sCheckbox p_NewCheckbox2(c_sLayer t_parent, String t_text, int t_x, int t_y,
			int t_width, int t_height, String t_fileName, boolean t_checked, c_Sound t_sound)
	{
		c_sCheckbox t_box = (new c_sCheckbox()).m_sCheckbox_new();
		t_box.p_CreateCheckbox2(t_parent, t_text, t_x, t_y, t_width, t_height, t_fileName, t_checked, t_sound);
		t_box.m_parent.m_objectList.p_AddLast7(t_box);
		return t_box;
	}

	public final c_sButton p_NewEasyButton(c_sLayer t_parent, String t_text, int t_x, int t_y,
			int t_width, int t_height, c_Font t_font, String t_groupName, int t_frame,
			c_Sound t_sound)
	{
		c_sButton t_btn = (new c_sButton()).m_sButton_new();
		t_btn.p_CreateEasyButton(t_parent, t_text, t_x, t_y, t_width, t_height, t_font, t_groupName, t_frame,
				t_sound);
		t_btn.m_parent.m_objectList.p_AddLast7(t_btn);
		return t_btn;
	}

	public final c_Font p_NewFont(int t_h, int t_style, int t_sharpLevel)
	{
		// Scales the design height to device pixels and truncates; for example h 20 with m_yScale
		// 1.5 gives a 30-pixel font.
		return (new c_Font().m_Font_new2((int)(t_h * bb_display.g_Display.m_yScale), t_style, t_sharpLevel));
	}

	public final c_Font p_NewFont2(int t_h, c_Font t_font)
	{
		return (new c_Font().m_Font_new((int)(t_h * bb_display.g_Display.m_yScale), t_font));
	}

	public final c_sGroup p_NewGroup(c_sLayer t_parent)
	{
		c_sGroup t_g = (new c_sGroup()).m_sGroup_new();
		t_g.p_CreateGroup(t_parent);
		t_g.m_parent.m_objectList.p_AddLast7(t_g);
		return t_g;
	}

	public final c_sImage p_NewImage(c_sLayer t_parent, int t_x, int t_y, String t_image, int t_frame,
			float t_matrix)
	{
		c_sImage t_img = (new c_sImage()).m_sImage_new4();
		// The float matrix argument is truncated to an int before it reaches the image.
		t_img.p_CreateImage(t_parent, t_x, t_y, t_image, t_frame, (int)(t_matrix));
		t_img.m_parent.m_objectList.p_AddLast7(t_img);
		return t_img;
	}

	public final c_sImage p_NewImage2(c_sLayer t_parent, String t_image, int t_frame, int t_matrix)
	{
		// The overloads below fill in position 0,0, frame 0, matrix 0 and a null parent where
		// those arguments are left out.
		return p_NewImage(t_parent, 0, 0, t_image, t_frame, (float)t_matrix);
	}

	public final c_sImage p_NewImage3(int t_x, int t_y, String t_image, int t_frame, int t_matrix)
	{
		return p_NewImage(null, t_x, t_y, t_image, t_frame, (float)t_matrix);
	}

	public final c_sImage p_NewImage4(String t_image, int t_frame, int t_matrix)
	{
		return p_NewImage(null, 0, 0, t_image, t_frame, (float)t_matrix);
	}

	public final c_sImage p_NewImage5(c_sLayer t_parent, String t_image)
	{
		return p_NewImage(t_parent, 0, 0, t_image, 0, 0.0f);
	}

	public final c_sImage p_NewImage6(int t_x, int t_y, String t_image)
	{
		return p_NewImage(null, t_x, t_y, t_image, 0, 0.0f);
	}

	public final c_sImage p_NewImage7(String t_image)
	{
		return p_NewImage(null, 0, 0, t_image, 0, 0.0f);
	}

	public final c_sImage p_NewImageFromSprite(c_sLayer t_parent, int t_x, int t_y,
			c_sSpriteResource t_resource, int t_action, int t_frame)
	{
		// Here the constructor takes the parent itself, and the position is set only after the
		// image is in the list.
		c_sImage t_img = (new c_sImage()).m_sImage_new3(t_parent, t_resource, t_action, t_frame);
		t_img.m_parent.m_objectList.p_AddLast7(t_img);
		t_img.p_SetXY(t_x, t_y);
		return t_img;
	}

	public final c_sInputfield p_NewInputfield(c_sLayer t_parent, int t_x, int t_y, int t_width,
			int t_height, c_Font t_font, c_Color t_textColor, c_Color t_cursorColor,
			String t_text, int t_maxLength, int t_system_id)
	{
		c_sInputfield t_input = (new c_sInputfield()).m_sInputfield_new();
		t_input.p_CreateInputfield(t_parent, t_x, t_y, t_width, t_height, t_font, t_textColor, t_cursorColor,
				t_text, t_maxLength, t_system_id);
		t_input.m_parent.m_objectList.p_AddLast7(t_input);
		return t_input;
	}

	public final c_sLayer p_NewLayer(c_sScene t_parent, int t_viewWidth, int t_viewHeight,
			int t_layerType)
	{
		c_sLayer t_l = (new c_sLayer()).m_sLayer_new();
		// The layer joins the scene's list before it is created.
		t_parent.m_layerList.p_AddLast8(t_l);
		// A scene with no root layer yet gets this layer created as its root; every later layer is
		// an ordinary layer.
		if (t_parent.m_rootLayer == null)
		{
			t_l.p_CreateRootLayer(t_parent, t_viewWidth, t_viewHeight, t_layerType);
		}
		else
		{
			t_l.p_CreateLayer(t_parent, t_viewWidth, t_viewHeight, t_layerType);
		}
		return t_l;
	}

	public final c_sLayer p_NewLayer2(c_sScene t_parent, int t_width, int t_height,
			int t_layerWidth, int t_layerHeight, int t_canvasWidth, int t_canvasHeight,
			int t_ro)
	{
		c_sLayer t_l = (new c_sLayer()).m_sLayer_new();
		t_parent.m_layerList.p_AddLast8(t_l);
		t_l.p_CreateLayer2(t_parent, t_width, t_height, t_layerWidth, t_layerHeight, t_canvasWidth,
				t_canvasHeight, t_ro);
		return t_l;
	}

	public final c_sLayer p_NewLayer3(c_sScene t_parent, int t_layerType)
	{
		// Sizes the layer to the global display's design size.
		return p_NewLayer(t_parent, bb_display.g_Display.m_width, bb_display.g_Display.m_height,
				t_layerType);
	}

	public final c_sRectangle p_NewRectangle(c_sLayer t_parent, int t_width, int t_height, int t_x,
			int t_y, c_Color t_color, int t_alpha)
	{
		c_sRectangle t_rect = (new c_sRectangle()).m_sRectangle_new();
		t_rect.p_CreateRectangle(t_parent, t_width, t_height, t_x, t_y, t_color, t_alpha);
		t_rect.m_parent.m_objectList.p_AddLast7(t_rect);
		return t_rect;
	}

	public final c_sSlider p_NewSlider(c_sLayer t_parent, String t_text, int t_x, int t_y,
			int t_length, float t_min, float t_max, float t_current, c_sSpriteResource t_resource,
			int t_frame, int t_frame2, int t_frame3, int t_frame4)
	{
		c_sSlider t_slider = (new c_sSlider()).m_sSlider_new();
		t_slider.p_CreateSlider(t_parent, t_text, t_x, t_y, t_length, t_min, t_max, t_current, t_resource,
				t_frame, t_frame2, t_frame3, t_frame4);
		t_slider.m_parent.m_objectList.p_AddLast7(t_slider);
		return t_slider;
	}

	public final c_sSprite p_NewSprite(c_sLayer t_parent, int t_x, int t_y,
			c_sSpriteResource t_spriteResource, int t_playTimes, int t_playDirect)
	{
		c_sSprite t_s = (new c_sSprite()).m_sSprite_new();
		t_s.p_CreateSprite(t_parent, t_x, t_y, t_spriteResource, t_playTimes, t_playDirect);
		t_s.m_parent.m_objectList.p_AddLast7(t_s);
		return t_s;
	}

	public final c_sTextfield p_NewTextfield(c_sLayer t_parent, int t_x, int t_y, c_Font t_font,
			String t_text, int t_width, int t_height, int t_align)
	{
		c_sTextfield t_txt = (new c_sTextfield()).m_sTextfield_new();
		t_txt.p_CreateTextfield(t_parent, t_x, t_y, t_font, t_text, t_width, t_height, t_align);
		t_txt.m_parent.m_objectList.p_AddLast7(t_txt);
		return t_txt;
	}

	public final int p_Render(int t_r, int t_g, int t_b)
	{
		bb_graphics.g_Cls((float)t_r, (float)t_g, (float)t_b);
		if (m_showFPS)
		{
			c_FPSCounter.m_Update();
		}
		m_currentScene.p__Render();
		// Resets alpha after the scene draw so the FPS label is fully opaque.
		bb_graphics.g_SetAlpha(1.0f);
		if (m_showFPS)
		{
			bb_graphics.g_DrawText(String.valueOf(String.valueOf("FPS:") + String.valueOf(c_FPSCounter.m_totalFPS)),
					0.0f, 0.0f, 0.0f, 0.0f);
		}
		// The transition queue is also updated in p_Update, so it advances both on update and on
		// render.
		bb_trans.g_TransQueue.p_Update();
		return 0;
	}

	/**
	 * Only records the request; the actual switch happens later in p__SwitchScene during p_Update.
	 */
	public final int p_SetScene(c_sScene t_newScene, c_ResourceQueue t_resQueue, boolean t_deleteOldScene)
	{
		m_nextQueue = t_resQueue;
		m_nextScene = t_newScene;
		m_deleteOldScene = t_deleteOldScene;
		// The current scene is told it is busy only when a resource queue has to finish loading
		// first.
		if (m_currentScene != null && t_resQueue != null)
		{
			m_currentScene.p_OnBusy();
		}
		return 0;
	}

	// Fit modes: 0 no scaling, 1 fit height, 2 fit width, 3 larger of both, 4 fixed double scale
	public final int p_SetSize(int t_width, int t_height, int t_fitMode)
	{
		m_width = t_width;
		m_height = t_height;
		m_realWidth = bb_graphics.g_DeviceWidth();
		m_realHeight = bb_graphics.g_DeviceHeight();
		// Example: design 480x320 on a 960x720 device gives x 2.0 and y 2.25; mode 1 makes both
		// 2.25, mode 2 both 2.0, and mode 3 both 2.25.
		m_xScale = (float)(m_realWidth) / (float)(m_width);
		m_yScale = (float)(m_realHeight) / (float)(m_height);
		m_fitMode = t_fitMode;
		if (t_fitMode == 0)
		{
			m_xScale = 1.0f;
			m_yScale = 1.0f;
		}
		else
		{
			if (t_fitMode == 1)
			{
				m_xScale = m_yScale;
			}
			else
			{
				if (t_fitMode == 2)
				{
					m_yScale = m_xScale;
				}
				else
				{
					// Mode 3 takes the larger factor, so the design area covers the whole device
					// and the overflow on the other axis is cropped.
					if (t_fitMode == 3)
					{
						if (m_yScale > m_xScale)
						{
							m_xScale = m_yScale;
						}
						else
						{
							m_yScale = m_xScale;
						}

					}
					else
					{
						if (t_fitMode == 4)
						{
							m_xScale = 2.0f;
							m_yScale = 2.0f;
						}

					}

				}

			}

		}
		// The view clip depends on the scales just set, so it is recomputed on every size change.
		p__CalcViewClip();
		return 0;
	}

	public final int p_ShowBound()
	{
		m_showBound = true;
		return 0;
	}

	public final int p_Update()
	{
		bb_trans.g_TransQueue.p_Update();
		// Advances the current scene with false; only a scene just switched in gets an update with
		// true.
		m_currentScene.p__Update(false);
		bb_httpagent.g_HttpAgentManager.p_Update();
		// Runs last so a scene switched in this frame gets its first update inside the switch.
		p__SwitchScene();
		return 0;
	}

	// Chooses the image directory from the resolution flags and the device-to-design width ratio
	public final int p__CalcResLevel()
	{
		if (m_resFlags == 0)
		{
			m_resLevel = 0;
			bb_resource.g_resmanager.p_SetImageDirectory("");
		}
		else
		{
			// Only the width ratio matters; design 480 on an 800-wide device gives about 1.67.
			float t_dW = (float)(m_realWidth) / (float)(m_width);
			m_resLevel = 1;
			bb_resource.g_resmanager.p_SetImageDirectory("STD_RES/");
			// With bit 8 set, bit 4 is checked after bit 2, so when both are set the high set wins
			// here.
			if ((m_resFlags & 8) != 0)
			{
				if ((m_resFlags & 2) != 0)
				{
					m_resLevel = 0;
					bb_resource.g_resmanager.p_SetImageDirectory("LOW_RES/");
				}

				if ((m_resFlags & 4) != 0)
				{
					m_resLevel = 2;
					bb_resource.g_resmanager.p_SetImageDirectory("HIGH_RES/");
				}

			}

			// The ratio checks run after the bit-8 block and can override it unless the opposite
			// bit is set: ratio 1.67 switches to high unless bit 2 is set, ratio 0.5 switches to
			// low unless bit 4 is set.
			if (t_dW >= 1.550000f)
			{
				if ((m_resFlags & 2) == 0)
				{
					m_resLevel = 2;
					bb_resource.g_resmanager.p_SetImageDirectory("HIGH_RES/");
				}

			}
			else
			{
				if (t_dW <= 0.550000f)
				{
					if ((m_resFlags & 4) == 0)
					{
						m_resLevel = 0;
						bb_resource.g_resmanager.p_SetImageDirectory("LOW_RES/");
					}

				}

			}

		}

		return 0;
	}

	public final int p__CalcViewClip()
	{
		// Half the gap between device width and rounded scaled width, turned back into design
		// units; for 480 wide at scale 2.25 on 960 pixels: (960 - 1080) / 2 = -60, divided by 2.25
		// gives -26.67, truncated to -26.
		int t_left = (int)((m_realWidth - (int)((float)(m_width) * m_xScale + 0.5f)) / 2 / bb_display.g_Display.m_xScale);
		if (t_left < 0)
		{
			// A negative result means the design area overflows, so 26 design units are cropped
			// from each side, leaving a view width of 428 and a right edge of 454.
			bb_display.g_Display.m_viewLeft = bb_math.g_Abs(t_left);
		}
		else
		{
			bb_display.g_Display.m_viewLeft = 0;
		}
		bb_display.g_Display.m_viewWidth = bb_display.g_Display.m_width - bb_display.g_Display.m_viewLeft * 2;
		bb_display.g_Display.m_viewRight = bb_display.g_Display.m_width - bb_display.g_Display.m_viewLeft;
		int t_top = (int)((m_realHeight - (int)((float)(m_height) * m_yScale + 0.5f)) / 2 / bb_display.g_Display.m_yScale);
		if (t_top < 0)
		{
			bb_display.g_Display.m_viewTop = bb_math.g_Abs(t_top);
		}
		else
		{
			bb_display.g_Display.m_viewTop = 0;
		}
		bb_display.g_Display.m_viewHeight = bb_display.g_Display.m_height - bb_display.g_Display.m_viewTop * 2;
		bb_display.g_Display.m_viewBottom = bb_display.g_Display.m_height - bb_display.g_Display.m_viewTop;
		// The same example gives an x offset of (960 - 1080) / 2 = -60 device pixels, centring the
		// overflowing area.
		int t_free0 = (int)(bb_display.g_Display.m_width * bb_display.g_Display.m_xScale);
		m_realOffsetX = m_realWidth - t_free0;
		m_realOffsetX /= 2;
		t_free0 = (int)(bb_display.g_Display.m_height * bb_display.g_Display.m_yScale);
		m_realOffsetY = m_realHeight - t_free0;
		m_realOffsetY /= 2;
		// The view rectangle always covers the whole device in device pixels, whatever the fit
		// mode.
		m_viewRect.p_x2(0.0f);
		m_viewRect.p_y2(0.0f);
		m_viewRect.p_width2(bb_display.g_Display.m_realWidth);
		m_viewRect.p_height2(bb_display.g_Display.m_realHeight);
		return 0;
	}

	public final int p__SwitchScene()
	{
		// Switches only when a scene is pending and its resource queue is absent or finished;
		// otherwise the request waits for a later update.
		if (m_nextScene != null && (m_nextQueue == null || m_nextQueue.m__finished))
		{
			if (m_currentScene != null)
			{
				// The current scene can refuse to be replaced; the pending scene stays recorded
				// and is tried again on the next update.
				if (!m_currentScene.p_OnCanLost())
				{
					return 0;
				}
				// The old scene loses focus before the new scene gains it.
				m_currentScene.p_OnLostFocus2();
			}
			if (m_nextScene != null)
			{
				m_nextScene.p_OnFocus2();
			}
			// The old scene is discarded only when the request asked for it; otherwise it is
			// simply dropped as current.
			if (m_deleteOldScene && m_currentScene != null)
			{
				m_currentScene.p_Discard();
				m_currentScene = null;
			}
			m_nextQueue = null;
			m_currentScene = m_nextScene;
			// Gives the new scene its first update with true right away.
			m_currentScene.p__Update(true);
			m_nextScene = null;
		}
		return 0;
	}
}
