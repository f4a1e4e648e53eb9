/*
 * A touchable button built as a group that holds a normal image, an optional pressed image and an
 * optional caption. Each create method stores the flags, turns them into style booleans through
 * p_ParseFlags, then adds hidden children. p_Update polls p__checkLoaded until the images load,
 * which shows them, picks m_boundImage and enables touch. Input runs press then click: p_OnPress2
 * hit-tests m_boundImage and takes scene focus, p_OnClick2 acts only while focused and releases
 * focus, and the focus handlers swap between the pressed and normal looks.
 */
package com.prinozo.mjwy;

class c_sButton extends c_sGroup {
    boolean m_styleNormal;
    /**
     * Defaults to 36; p_ParseFlags sets 33 for flag 0x10 or 34 for flag 0x20, and 0x20 wins when
     * both are set.
     */
    int m_styleTextAlignStyle;
    boolean m_styleCheck;
    boolean m_styleDrag;
    boolean m_styleRadio;
    boolean m_stylePressZoom;
    c_Sound m_buttonSound;
    c_sObject m_normalImage;
    c_sObject m_pressImage;
    c_sTextfield m_textImage;
    /**
     * The child image used for hit tests and press zoom; it stays null until loading completes or
     * a fade sets it, and p_OnPress2 ignores presses while it is null.
     */
    c_sObject m_boundImage;

    public c_sButton() {
        m_styleNormal = false;
        m_styleTextAlignStyle = 36;
        m_styleCheck = false;
        m_styleDrag = false;
        m_styleRadio = false;
        m_stylePressZoom = false;
        m_buttonSound = null;
        m_normalImage = null;
        m_pressImage = null;
        m_textImage = null;
        m_boundImage = null;
    }

    public final c_sButton m_sButton_new() {
        super.m_sGroup_new();
        return this;
    }

    /**
     * Sets flags, position and sound but creates no child images.
     */
    public final int p_CreateButton(c_sLayer layer, String name, int x, int y, c_sSpriteResource res, int index, int frameId, int flags, c_Sound buttonSound) {
        // m_flags must be stored before p_ParseFlags reads it, and styles are parsed before
        // children are built so the caption gets the chosen alignment.
        this.m_flags = flags;
        p_ParseFlags();
        p_CreateGroup(layer);
        m_type = 2;
        p_SetXY(x, y);
        m_buttonSound = buttonSound;
        return 0;
    }

    public final int p_CreateButton2(c_sLayer layer, String name, int x, int y, c_sSpriteResource res, int index, int normalFrame, int pressFrame, c_Font font, String caption, int flags, c_Sound buttonSound) {
        this.m_flags = flags;
        p_ParseFlags();
        p_CreateGroup(layer);
        m_type = 2;
        p_SetXY(x, y);
        m_buttonSound = buttonSound;
        // A frame of -1 skips that image; images stay hidden until p__checkLoaded shows them.
        if (normalFrame != -1) {
            m_normalImage = new c_sImage().m_sImage_new3(this, res, index, normalFrame);
            m_normalImage.p_SetReferencePoint(1);
            m_normalImage.p_SetXY(0, 0);
            m_normalImage.p_Hidden();
            m_normalImage.p_EnableTouch();
        }
        if (pressFrame != -1) {
            m_pressImage = new c_sImage().m_sImage_new3(this, res, index, pressFrame);
            m_pressImage.p_SetReferencePoint(1);
            m_pressImage.p_SetXY(0, 0);
            m_pressImage.p_Hidden();
            m_pressImage.p_EnableTouch();
        }
        if (caption.compareTo("") != 0) {
            m_textImage = bb_display.g_Display.p_NewTextfield(this, 0, 0, font, caption, -1, -1, m_styleTextAlignStyle);
            m_textImage.p_Hidden();
        }
        // Clearing m_loaded makes p_Update poll p__checkLoaded.
        m_loaded = false;
        p_SetName(name);
        // Flag 0x80 sets m_checked during parsing, so a button created checked starts with the
        // pressed look.
        if (m_checked) {
            p__FadeToPress();
        }
        return 0;
    }

    public final int p_CreateButton3(c_sLayer layer, String name, int x, int y, int width, int height, String normalImagePath, String pressImagePath, c_Font font, String caption, int flags, c_Sound buttonSound) {
        this.m_flags = flags;
        p_ParseFlags();
        p_CreateGroup(layer);
        m_type = 2;
        p_SetXY(x, y);
        m_buttonSound = buttonSound;
        // An empty path skips that image.
        if (normalImagePath.compareTo("") != 0) {
            m_normalImage = bb_display.g_Display.p_NewImage(this, 0, 0, normalImagePath, width, height);
            m_normalImage.p_Hidden();
            m_normalImage.p_EnableTouch();
        }
        if (pressImagePath.compareTo("") != 0) {
            m_pressImage = bb_display.g_Display.p_NewImage(this, 0, 0, pressImagePath, width, height);
            m_pressImage.p_Hidden();
            m_pressImage.p_EnableTouch();
        }
        if (caption.compareTo("") != 0) {
            m_textImage = bb_display.g_Display.p_NewTextfield(this, 0, 0, font, caption, -1, -1, m_styleTextAlignStyle);
            m_textImage.p_Hidden();
        }
        m_loaded = false;
        p_SetName(name);
        if (m_checked) {
            p__FadeToPress();
        }
        return 0;
    }

    public final int p_CreateEasyButton(c_sLayer layer, String name, int x, int y, int width, int height, c_Font font, String caption, int flags, c_Sound buttonSound) {
        this.m_flags = flags;
        p_ParseFlags();
        p_CreateGroup(layer);
        m_type = 2;
        p_SetXY(x, y);
        m_buttonSound = buttonSound;
        // A white rectangle is the only image, so pressing tints it gray through p__FadeToPress
        // instead of swapping images.
        m_normalImage = bb_display.g_Display.p_NewRectangle(this, 0, 0, width, height, bb_color.g_Colors.p_White(), 1);
        m_normalImage.p_Hidden();
        m_normalImage.p_EnableTouch();
        if (caption.compareTo("") != 0) {
            m_textImage = bb_display.g_Display.p_NewTextfield(this, 0, 0, font, caption, -1, -1, m_styleTextAlignStyle);
            m_textImage.p_Hidden();
        }
        m_loaded = false;
        p_SetName(name);
        if (m_checked) {
            p__FadeToPress();
        }
        return 0;
    }

    @Override
    public final boolean p_IsFocus() {
        return m_scene.m_focusObject == this;
    }

    @Override
    public final boolean p_OnClick2(int x, int y, int button) {
        boolean flag = true;
        if (p_IsFocus()) {
            if (m_boundImage != null && m_boundImage.p_HitTest(x, y)) {
                if (m_styleCheck) {
                    m_checked = !m_checked ? true : false;
                    // A radio button in a parent of type 7 cannot be unchecked while the parent
                    // reports no current radio button, so it stays checked.
                    if (!m_checked && m_styleRadio && m_parent.m_type == 7 && bb_std_lang.as(c_sGroup.class, m_parent).p_GetCurrentRadioButton() == null) {
                        m_checked = true;
                    }
                    // Checking a radio button asks the parent to turn off the other radio buttons.
                    if (m_checked && m_styleRadio && m_parent.m_type == 7) {
                        bb_std_lang.as(c_sGroup.class, m_parent).p_DisableOtherRadioButton(this);
                    }
                }
                // The object callback runs before the scene handler, and both see the updated
                // m_checked.
                if (m_callback != null) {
                    m_callback.p_OnClick(this, x, y, button);
                }
                if (m_scene.p_OnClick(this, x, y, button)) {
                    m_scene.p_RemoveFocus3(this);
                    return flag;
                }
            }
            m_scene.p_RemoveFocus3(this);
        } else {
            flag = false;
        }
        return flag;
    }

    @Override
    public final boolean p_OnDoubleClick2(int x, int y) {
        boolean flag = true;
        if (p_IsFocus()) {
            if (m_boundImage != null && m_boundImage.p_HitTest(x, y)) {
                if (m_callback != null) {
                    m_callback.p_OnDoubleClick(this, x, y);
                }
                if (m_scene.p_OnDoubleClick(this, x, y)) {
                    m_scene.p_RemoveFocus3(this);
                    return flag;
                }
            }
            m_scene.p_RemoveFocus3(this);
        } else {
            flag = false;
        }
        return flag;
    }

    @Override
    public final int p_OnFocus2() {
        // p__FadeToPress must run first because it sets m_boundImage, which the zoom below uses
        // without a null check.
        p__FadeToPress();
        if (m_stylePressZoom) {
            // Zooms to 1.1 over 100 ms; p_OnLostFocus2 scales back to 1.0.
            m_boundImage.p_TransScale(c_Tween.m_Linear, 1.1F, 1.1F, 100);
        }
        if (m_callback != null) {
            m_callback.p_OnFocus(this);
        }
        return 0;
    }

    @Override
    public final int p_OnLostFocus2() {
        if (m_stylePressZoom && m_boundImage != null) {
            m_boundImage.p_TransScale(c_Tween.m_Linear, 1.0F, 1.0F, 100);
        }
        // Check-style buttons keep the pressed look while checked; plain buttons always return to
        // normal.
        if (m_styleCheck) {
            if (!m_checked) {
                p__FadeToNormal();
            }
        } else {
            p__FadeToNormal();
        }
        if (m_callback != null) {
            m_callback.p_OnLostFocus(this);
        }
        return 0;
    }

    @Override
    public final boolean p_OnPress2(int x, int y, int button) {
        boolean flag = true;
        if (m_boundImage != null) {
            // The focus test keeps a press on an already focused button from repeating the sound
            // and callback.
            if (m_boundImage.p_HitTest(x, y) && m_scene.m_focusObject != this) {
                m_scene.p_SetFocus2(this);
                // The sound plays only when the scene allows it.
                if (m_buttonSound != null && m_scene.p_OnCanPlaySound()) {
                    bb_audio.g_PlaySound(m_buttonSound, -1, 0);
                }
                if (m_callback != null) {
                    m_callback.p_OnPress(this, x, y, button);
                }
                return flag;
            }
            if (p_IsFocus()) {
                return flag;
            }
        }
        return false;
    }

    @Override
    public final int p_ParseFlags() {
        if (m_flags == 0) {
            m_styleNormal = true;
            m_styleTextAlignStyle = 36;
        } else {
            if ((m_flags & 1) != 0) {
                m_styleCheck = true;
            }
            if ((m_flags & 4) != 0) {
                m_styleDrag = true;
            }
            if ((m_flags & 2) != 0) {
                m_styleRadio = true;
                m_styleCheck = true;
            }
            m_styleTextAlignStyle = 36;
            if ((m_flags & 0x10) != 0) {
                m_styleTextAlignStyle = 33;
            }
            if ((m_flags & 0x20) != 0) {
                m_styleTextAlignStyle = 34;
            }
            if ((m_flags & 0x40) != 0) {
                m_stylePressZoom = true;
            }
            if ((m_flags & 0x80) != 0) {
                m_checked = true;
            }
        }
        return 0;
    }

    @Override
    public final int p_Update() {
        // The callback's update hook runs on every update, before load polling and the group
        // update.
        if (m_callback != null) {
            m_callback.p_OnUpdate2(this);
        }
        if (!m_loaded) {
            p__checkLoaded();
        }
        super.p_Update();
        return 0;
    }

    /**
     * With a pressed image the two images swap visibility; without one the normal image is tinted
     * back to white over 100 ms. Either way m_boundImage becomes the normal image.
     */
    public final int p__FadeToNormal() {
        if (m_pressImage != null) {
            m_pressImage.p_Hidden();
            m_normalImage.p_Show();
            m_boundImage = m_normalImage;
        } else {
            m_normalImage.p_TransColor(c_Tween.m_Linear, new c_Color().m_Color_new2(255.0F, 255.0F, 255.0F), 100);
            m_boundImage = m_normalImage;
        }
        return 0;
    }

    /**
     * The mirror of p__FadeToNormal: it swaps to the pressed image, or tints the single image to
     * gray 170 over 100 ms.
     */
    public final int p__FadeToPress() {
        if (m_pressImage != null) {
            m_pressImage.p_Show();
            m_normalImage.p_Hidden();
            m_boundImage = m_pressImage;
        } else {
            m_normalImage.p_TransColor(c_Tween.m_Linear, new c_Color().m_Color_new2(170.0F, 170.0F, 170.0F), 100);
            m_boundImage = m_normalImage;
        }
        return 0;
    }

    public final int p__checkLoaded() {
        // Waits for the normal image and, when present, the pressed image. The caption is then
        // limited to the normal image's width and height, and touch on the whole button is enabled
        // only at this point.
        if (m_normalImage.p_Loaded() && (m_pressImage == null || m_pressImage.p_Loaded())) {
            m_loaded = true;
            m_normalImage.p_Show();
            m_boundImage = m_normalImage;
            if (m_textImage != null) {
                m_textImage.p_Show();
                m_textImage.p_SetMaxSize(m_normalImage.m_width, m_normalImage.m_height);
            }
            p_EnableTouch();
        }
        return 0;
    }
}
