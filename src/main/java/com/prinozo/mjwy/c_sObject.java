/*
 * Models one drawable, touchable object in a scene tree: position, size, scale, color, rotation, a
 * reference point, and the visibility and touch flags that the scene and its parent layers
 * consult. Positions are kept twice: logical m_x/m_y, and pixel m_realX/m_realY derived from them
 * through the global display scale. p__GetCurrentAll combines an object's own values with its
 * parent's cached m___ values, so a parent must be updated before its children. Input handlers
 * cooperate with the scene's single focus object. The Trans methods first clear any queued
 * transition of their kind, then either apply the value at once (t == 0) or hand it to the global
 * transition queue.
 */
package com.prinozo.mjwy;

class c_sObject {

    c_sScene m_scene;
    c_sCallback m_callback;

    boolean m_visible;
    boolean m_deleted;
    int m_type;
    boolean m_loaded;
    int m_flags;
    boolean m_isGroup;
    int m_offsetX;
    int m_offsetY;
    int m_realOffsetX;
    int m_realOffsetY;
    int m_width;
    float m_realWidth;
    int m_height;
    float m_realHeight;
    /**
     * Set only together with m_hadName in p_SetName, so m_hadName tells an explicit name apart
     * from this default.
     */
    String m_name = "";
    boolean m_hadName;
    boolean m_enableTouch;
    c_Rectangle m_bound;
    c_Color m_color;
    float m_angle;
    c_sLayer m_parent;
    String m_valueS = "";
    /**
     * 10 means an explicit point given through p_SetReferencePoint2; 1 to 9 pick preset anchors in
     * p__setReferencePoint2, with 1 (center) as the default.
     */
    int m_refPointMode;
    int m_refPointX;
    int m_refPointY;
    boolean m_refPointSet;
    boolean m_isClipper;
    c_Rectangle m_boundClipper;
    c_Rectangle m_boundRealClipper;
    float m_realRefPointX;
    float m_realRefPointY;
    /**
     * Logical coordinates; m_realX and m_realY hold the same position multiplied by the display
     * scale.
     */
    int m_x;
    int m_y;
    float m_realX;
    float m_realY;
    boolean m_enableScale;
    /**
     * Per axis, m_xScale is the object's own scale (negated while flipped), m_lockXScale replaces
     * the accumulated scale when m_enableScale is false, m___scaleX is the accumulated scale
     * cached by p__GetCurrentAll, and m__lastscaleX is the scale that p_UpdateBound reads.
     */
    float m_lockXScale;
    float m_xScale;
    float m___scaleX;
    float m_baseXScale;
    float m__lastscaleX;
    float m_lockYScale;
    float m_yScale;
    float m___scaleY;
    float m_baseYScale;
    float m__lastscaleY;
    /**
     * Accumulated screen position cached by p__GetCurrentAll; children read it through m_parent.
     */
    float m___realX;
    float m__lastx;
    float m___realY;
    float m__lasty;
    int m_id;
    boolean m_hadId;
    boolean m_flipH;
    boolean m_flipV;
    boolean m_boundScaleEnable;
    float m_boundScaleX;
    float m_boundScaleY;
    /**
     * Accumulated alpha cached by p__GetCurrentAll, clamped to at most 1.
     */
    float m___alpha;
    boolean m_isCopy;
    boolean m_checked;

    /**
     * Defaults: white, fully opaque color; centered reference point; scale 1; visible but not
     * loaded and not touch-enabled, so p__IsVisible stays false until m_loaded is set.
     */
    c_sObject() {
        m_visible = true;
        m_scene = null;
        m_callback = null;
        m_deleted = false;
        m_type = 0;
        m_loaded = false;
        m_flags = 0;
        m_isGroup = false;
        m_offsetX = 0;
        m_offsetY = 0;
        m_realOffsetX = 0;
        m_realOffsetY = 0;
        m_width = 0;
        m_realWidth = 0.0f;
        m_height = 0;
        m_realHeight = 0.0f;
        m_name = "";
        m_hadName = false;
        m_enableTouch = false;
        m_bound = new c_Rectangle().m_Rectangle_new();
        m_color = new c_Color().m_Color_new(255.0f, 255.0f, 255.0f, 1.0f);
        m_angle = 0.0f;
        m_parent = null;
        m_valueS = "";
        m_refPointMode = 1;
        m_refPointX = 0;
        m_refPointY = 0;
        m_refPointSet = false;
        m_isClipper = false;
        m_boundClipper = new c_Rectangle().m_Rectangle_new();
        m_boundRealClipper = new c_Rectangle().m_Rectangle_new();
        m_realRefPointX = 0.0f;
        m_realRefPointY = 0.0f;
        m_x = 0;
        m_y = 0;
        m_realX = 0.0f;
        m_realY = 0.0f;
        m_enableScale = true;
        m_lockXScale = 1.0f;
        m_xScale = 1.0f;
        m___scaleX = 1.0f;
        m_baseXScale = 1.0f;
        m__lastscaleX = 0.0f;
        m_lockYScale = 1.0f;
        m_yScale = 1.0f;
        m___scaleY = 1.0f;
        m_baseYScale = 1.0f;
        m__lastscaleY = 0.0f;
        m___realX = 0.0f;
        m__lastx = 0.0f;
        m___realY = 0.0f;
        m__lasty = 0.0f;
        m_id = 0;
        m_hadId = false;
        m_flipH = false;
        m_flipV = false;
        m_boundScaleEnable = false;
        m_boundScaleX = 1.0f;
        m_boundScaleY = 1.0f;
        m___alpha = 1.0f;
        m_isCopy = false;
        m_checked = false;
    }

    public final c_sObject m_sObject_new() {
        return this;
    }

    public final c_sObject p_AddCallback(c_sCallback t_call) {
        m_callback = t_call;
        return this;
    }

    /**
     * With m_resFlags 0, the logical size equals the real size. Otherwise resLevel 0 doubles it, 1
     * keeps it and 2 halves it, with the base scale following the same factor. For example,
     * realWidth 101 at level 2 gives width 50 after truncation. Any other level leaves the fields
     * untouched.
     */
    public final int p_AutoAdjustSizeByResLevel() {
        if (bb_display.g_Display.m_resFlags == 0) {
            m_width = (int) (m_realWidth);
            m_height = (int) (m_realHeight);
            m_baseXScale = bb_display.g_Display.m_xScale;
            m_baseYScale = bb_display.g_Display.m_yScale;
        } else {
            if (bb_display.g_Display.m_resLevel == 0) {
                m_width = (int) (m_realWidth * 2.0f);
                m_height = (int) (m_realHeight * 2.0f);
                m_baseXScale = bb_display.g_Display.m_xScale * 2.0f;
                m_baseYScale = bb_display.g_Display.m_yScale * 2.0f;
            } else if (bb_display.g_Display.m_resLevel == 1) {
                m_width = (int) m_realWidth;
                m_height = (int) m_realHeight;
                m_baseXScale = bb_display.g_Display.m_xScale;
                m_baseYScale = bb_display.g_Display.m_yScale;
            } else if (bb_display.g_Display.m_resLevel == 2) {
                m_width = (int) (m_realWidth / 2.0f);
                m_height = (int) (m_realHeight / 2.0f);
                m_baseXScale = bb_display.g_Display.m_xScale / 2.0f;
                m_baseYScale = bb_display.g_Display.m_yScale / 2.0f;
            }
        }
        return 0;
    }

    public final boolean p_Checked() {
        return m_checked;
    }

    /**
     * Undoes the current position and scale. For example, screenX 300, current real x 100, current
     * scale 2 and display scale 1 give (300 - 100) / 2 / 1 = 100. Needs a parent, through
     * p_GetCurrentXReal.
     */
    public final int p_ConvertScreenXToLocalX(int screenX) {
        return (int) (((screenX - p_GetCurrentXReal()) / p_GetCurrentXScale()) / bb_display.g_Display.m_xScale);
    }

    public final int p_ConvertScreenYToLocalY(int screenY) {
        return (int) (((screenY - p_GetCurrentYReal()) / p_GetCurrentYScale()) / bb_display.g_Display.m_yScale);
    }

    /**
     * Drops focus first, so the scene's focus no longer points at an object that stops taking
     * touch.
     */
    public final int p_DisableTouch() {
        if (p_IsFocus()) {
            m_scene.p_RemoveFocus3(this);
        }
        m_enableTouch = false;
        return 0;
    }

    /**
     * Only flags the object as deleted; after this, p__IsVisible and p__IsTouchable report false.
     */
    public int p_Discard() {
        if (p_IsFocus()) {
            m_scene.p_RemoveFocus3(this);
        }
        m_deleted = true;
        return 0;
    }

    public final int p_EnableTouch() {
        m_enableTouch = true;
        return 0;
    }

    /**
     * Toggling twice restores the original state; p_SetScaleXY reads m_flipH, so the flip survives
     * later scale changes.
     */
    public final int p_FlipH() {
        m_flipH = !m_flipH;
        m_xScale = -m_xScale;
        return 0;
    }

    public final int p_FlipV() {
        m_flipV = !m_flipV;
        m_yScale = -m_yScale;
        return 0;
    }

    /**
     * Uses the parent's cached m___alpha, so it is correct only after the parent's
     * p__GetCurrentAll. For example, 0.8 under a parent at 0.5 gives 0.4. Only the upper end is
     * clamped.
     */
    public final float p_GetCurrentAlpha(float alpha) {
        if (m_parent != null) {
            alpha = alpha * m_parent.m___alpha;
        }
        alpha = bb_math.g_Min2(alpha, 1.0f);
        return alpha;
    }

    /**
     * Own real x scaled by the parent's accumulated scale, plus the own real offset, plus the
     * parent's accumulated x. For example, realX 10, parent scale 2, offset 5 and parent x 100
     * give 125. Without a parent it reports an error through bb_std_lang.error and otherwise
     * returns 0.
     */
    public final float p_GetCurrentXReal() {
        float x = 0.0f;
        if (m_parent != null) {
            x = m_realX * m_parent.m___scaleX + m_realOffsetX
                    + m_parent.m___realX;
        } else {
            bb_std_lang.error("no parent");
        }
        return x;
    }

    /**
     * A locked scale replaces the result outright and ignores the parent; otherwise the own scale
     * is multiplied by the parent's accumulated scale.
     */
    public final float p_GetCurrentXScale() {
        float s = m_xScale;
        if (m_enableScale == false) {
            s = m_lockXScale;
        } else {
            if (m_parent != null) {
                s = s * m_parent.m___scaleX;
            }
        }
        return s;
    }

    public final float p_GetCurrentYReal() {
        float y = 0.0f;
        if (m_parent != null) {
            y = m_realY * m_parent.m___scaleY + m_realOffsetY
                    + m_parent.m___realY;
        } else {
            bb_std_lang.error("no parent");
        }
        return y;
    }

    public final float p_GetCurrentYScale() {
        float s = m_yScale;
        if (m_enableScale == false) {
            s = m_lockYScale;
        } else {
            if (m_parent != null) {
                s = s * m_parent.m___scaleY;
            }
        }
        return s;
    }

    public String p_GetValue() {
        return m_valueS;
    }

    /**
     * Multiplies by the signed scale, so a flipped object gives a negative value; m_x 40 with
     * m_xScale -1.5 returns -60.
     */
    public final int p_GetX() {
        return (int) (m_x * m_xScale);
    }

    public final int p_GetY() {
        return (int) (m_y * m_yScale);
    }

    /**
     * Clears visibility before dropping focus and notifying the callback, so the callback already
     * sees the object as hidden.
     */
    public final int p_Hidden() {
        m_visible = false;
        if (p_IsFocus()) {
            m_scene.p_RemoveFocus3(this);
        }
        if (m_callback != null) {
            m_callback.p_OnHidden(this);
        }
        return 0;
    }

    /**
     * Shifts the point by the display's real offset and tests it against m_bound, which holds
     * whatever p_UpdateBound last computed.
     */
    public final boolean p_HitTest(int t_x, int t_y) {
        return m_bound.p_HitTest(
                t_x + bb_display.g_Display.m_realOffsetX,
                t_y + bb_display.g_Display.m_realOffsetY);
    }

    public final boolean p_InScreen() {
        return m_bound.p_CheckOverlap(bb_display.g_Display.m_viewRect);
    }

    /**
     * Reads m_scene directly, so the object must belong to a scene.
     */
    public boolean p_IsFocus() {
        if (m_scene.m_focusObject == this) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Walks from this object up the parent chain and fails as soon as any link is deleted, hidden,
     * not loaded or not touch-enabled.
     */
    public final boolean p_IsTouchable() {
        c_sObject t_object = this;
        while (t_object != null) {
            if (t_object.p__IsTouchable() == false)
                return false;
            t_object = t_object.m_parent;
        }
        return p__IsTouchable();
    }

    /**
     * The type codes match those the Trans methods clear: 1 color, 2 alpha, 3 and 6 move, 4 scale,
     * 5 rotation.
     */
    public final boolean p_IsTrans(int t_type) {
        return bb_trans.g_TransQueue.p_IsTrans2(this, t_type);
    }

    public final boolean p_IsVisible() {
        c_sObject t_object = this;
        while (t_object != null) {
            if (t_object.p__IsVisible() == false)
                return false;
            t_object = t_object.m_parent;
        }
        return p__IsVisible();
    }

    public boolean p_Loaded() {
        return m_loaded;
    }

    /**
     * From here on, p__GetCurrentAll and p_GetCurrentXScale/YScale use these values instead of
     * inheriting the parent's scale.
     */
    public int p_LockScale(float lockXScale, float lockYScale) {
        m_enableScale = false;
        m_lockXScale = lockXScale;
        m_lockYScale = lockYScale;
        return 0;
    }

    /**
     * Acts only when this object holds focus. Focus is always released and true is returned, but
     * the callback and the scene's click handler run only if the release point is still inside
     * m_bound.
     */
    public boolean p_OnClick2(int t_x, int t_y, int t_button) {
        boolean ret = false;
        if (p_IsFocus()) {
            // holding focus, so release focus
            m_scene.p_RemoveFocus3(this);
            ret = true;
            if (m_bound.p_HitTest(t_x, t_y)) {
                if (m_callback != null) {
                    m_callback.p_OnClick(this, t_x, t_y, t_button);
                }
                if (m_scene.p_OnClick(this, t_x, t_y, t_button))
                    ret = true;
            }
        }
        return ret;
    }

    /**
     * Default handler that reports the event as unhandled; it is not final, so subclasses can
     * override it, like the other handlers that return false.
     */
    public boolean p_OnDoubleClick2(int t_x, int t_y) {
        return false;
    }

    public boolean p_OnDrag2(int t_x, int t_y, int dx, int dy, int t_button) {
        return false;
    }

    public boolean p_OnDragUp2(int t_x, int t_y, int dx, int dy, int t_button) {
        return false;
    }

    public int p_OnFocus2() {
        if (m_callback != null) {
            m_callback.p_OnFocus(this);
        }
        return 0;
    }

    public int p_OnLostFocus2() {
        if (m_callback != null) {
            m_callback.p_OnLostFocus(this);
        }
        return 0;
    }

    public boolean p_OnPinchInOut(int x1, int y1, int x2, int y2, int step,
                                  int lastchecksum, int t_button) {
        return false;
    }

    /**
     * After the bound test, each ancestor layer of type 0 clips the press. The point is divided by
     * the display scale and must fall in [offset, offset + view size). For example, scale 2 and
     * t_x 300 give tx 150, which lies outside a layer with offsetX 100 and viewWidth 40, so the
     * press is rejected. A new hit takes focus and returns true; otherwise the result is whether
     * focus is already held.
     */
    public boolean p_OnPress2(int t_x, int t_y, int t_button) {
        if (m_bound.p_HitTest(t_x, t_y)) {
            c_sLayer t_layer = m_parent;
            while (t_layer != null) {
                if ((t_layer.m_type == 0)) {
                    int tx = (int) (t_x / bb_display.g_Display.m_xScale);
                    int ty = (int) (t_y / bb_display.g_Display.m_yScale);
                    if (!(tx >= t_layer.m_offsetX
                            && tx < (t_layer.m_offsetX + t_layer.m_viewWidth)
                            && ty >= t_layer.m_offsetY
                            && ty < (t_layer.m_offsetY + t_layer.m_viewHeight)))
                        return false;
                }
                t_layer = t_layer.m_parent;
            }
            if (m_scene.m_focusObject != this) {
                m_scene.p_SetFocus2(this);
                if (m_callback != null) {
                    m_callback.p_OnPress(this, t_x, t_y, t_button);
                }
                return true;
            }
        }
        if (p_IsFocus()) {
            return true;
        }
        return false;
    }

    public boolean p_OnPressUp2(int t_x, int t_y, int t_button) {
        return false;
    }

    public int p_Render2() {
        return 0;
    }

    /**
     * Exactly 1.0 turns bound scaling off; any other value makes p_UpdateBound resize the bound
     * about its center.
     */
    public int p_SetBoundScale(float scale) {
        if (scale == 1.0f) {
            m_boundScaleEnable = false;
        } else {
            m_boundScaleEnable = true;
            m_boundScaleX = scale;
            m_boundScaleY = scale;
        }
        return 0;
    }

    public final int p_SetID(int id) {
        m_id = id;
        m_hadId = true;
        return 0;
    }

    public final int p_SetName(String t_name) {
        m_name = t_name;
        m_hadName = true;
        return 0;
    }

    /**
     * Selects a preset anchor and clears any explicit point. The anchor is computed now if the
     * object is loaded; otherwise m_refPointSet stays true until p__setReferencePoint2 runs after
     * loading.
     */
    public void p_SetReferencePoint(int pos) {
        m_refPointMode = pos;
        m_refPointX = 0;
        m_refPointY = 0;
        m_refPointSet = true;
        if (p_Loaded() == true) {
            p__setReferencePoint2();
        }
    }

    /**
     * The point is given in logical size units and converted to real units by mode 10 in
     * p__setReferencePoint2.
     */
    public void p_SetReferencePoint2(int x, int y) {
        m_refPointMode = 10;
        m_refPointX = x;
        m_refPointY = y;
        m_refPointSet = true;
        if (p_Loaded() == true) {
            p__setReferencePoint2();
        }
    }

    /**
     * Keeps the flip sign; with m_flipH set, t_x 2 stores -2.
     */
    public final int p_SetScaleXY(float t_x, float t_y) {
        if (m_flipH) {
            m_xScale = -t_x;
        } else {
            m_xScale = t_x;
        }
        if (m_flipV) {
            m_yScale = -t_y;
        } else {
            m_yScale = t_y;
        }
        return 0;
    }

    public int p_SetValue(String value) {
        m_valueS = value;
        return 0;
    }

    /**
     * Recomputes the real x before notifying, so the callback sees m_x and m_realX agree.
     */
    public int p_SetX(int t_x) {
        m_x = t_x;
        p__adjustRealXbyX();
        if (m_callback != null) {
            m_callback.p_OnPositionChanged(this);
        }
        return 0;
    }

    public int p_SetXY(int t_x, int t_y) {
        m_x = t_x;
        m_y = t_y;
        p__adjustRealXbyX();
        p__adjustRealYbyY();
        if (m_callback != null) {
            m_callback.p_OnPositionChanged(this);
        }
        return 0;
    }

    public int p_SetY(int t_y) {
        m_y = t_y;
        p__adjustRealYbyY();
        if (m_callback != null) {
            m_callback.p_OnPositionChanged(this);
        }
        return 0;
    }

    public final int p_Show() {
        m_visible = true;
        if (m_callback != null) {
            m_callback.p_OnShow(this);
        }
        return 0;
    }

    /**
     * Removes the object before adding it, so it ends up once at the front. Layers move within the
     * scene's layer list, any other object within its parent's list, which requires m_parent.
     */
    public final int p_ToFirst() {
        if (m_type == 0) { // layer
            m_scene.m_layerList.p_Remove9(bb_std_lang.as(c_sLayer.class, this));
            m_scene.m_layerList
                    .p_AddFirst3(bb_std_lang.as(c_sLayer.class, this));
        } else {
            m_parent.m_objectList.p_Remove6(this);
            m_parent.m_objectList.p_AddFirst2(this);
        }
        return 0;
    }

    public final int p_ToLast() {
        if (m_type == 0) { // layer
            m_scene.m_layerList.p_Remove9(bb_std_lang.as(c_sLayer.class, this));
            m_scene.m_layerList.p_AddLast8(bb_std_lang.as(c_sLayer.class, this));
        } else {
            m_parent.m_objectList.p_Remove6(this);
            m_parent.m_objectList.p_AddLast7(this);
        }
        return 0;
    }

    /**
     * Clearing code 2 first leaves at most one queued alpha transition; t == 0 sets the alpha
     * immediately.
     */
    public int p_TransAlpha(c_TweenEquationCall mathEquation, float start,
                            int t) {
        bb_trans.g_TransQueue.p_TransClear(this, 2);
        if (t == 0) {
            m_color.p_SetAlpha(start);
        } else {
            bb_trans.g_TransQueue.p_TransAlpha3(this, mathEquation, start, t);
        }
        return 0;
    }

    /**
     * Same as p_TransAlpha with the linear equation.
     */
    public int p_TransAlpha2(float start, int t) {
        p_TransAlpha(c_Tween.m_Linear, start, t);
        return 0;
    }

    /**
     * Clears code 1; t == 0 copies all four components of start at once.
     */
    public int p_TransColor(c_TweenEquationCall mathEquation, c_Color start,
                            int t) {
        bb_trans.g_TransQueue.p_TransClear(this, 1);
        if (t == 0) {
            m_color.p_SetColor3(start.m_r, start.m_g, start.m_b, start.m_a);
        } else {
            bb_trans.g_TransQueue.p_TransColor3(this, mathEquation, start, t);
        }
        return 0;
    }

    public int p_TransColor2(c_Color start, int t) {
        p_TransColor(c_Tween.m_Linear, start, t);
        return 0;
    }

    /**
     * Clears both move codes (3 and 6). When relative is false, the current m_x and m_y are added
     * to tx and ty; when true, they are used as given. For example, m_x 50, tx 10 and relative
     * false give a target of 60. The immediate case goes through p_SetXY, so the real position and
     * the callback are updated too.
     */
    public int p_TransMove(c_TweenEquationCall mathEquation, int tx, int ty,
                           int t, boolean relative) {
        bb_trans.g_TransQueue.p_TransClear(this, 3);
        bb_trans.g_TransQueue.p_TransClear(this, 6);
        int x = 0;
        int y = 0;
        if (relative == false) {
            x = m_x;
            y = m_y;
        }
        if (t == 0) {
            p_SetXY(tx + x, ty + y);
        } else {
            bb_trans.g_TransQueue.p_TransMove3(this, mathEquation, tx + x, ty
                    + y, t);
        }
        return 0;
    }

    public int p_TransMove2(int tx, int ty, int t, boolean relative) {
        p_TransMove(c_Tween.m_Linear, tx, ty, t, relative);
        return 0;
    }

    /**
     * Clears code 5; t == 0 writes m_angle directly, with no callback.
     */
    public int p_TransRotation(c_TweenEquationCall mathEquation, float end,
                               int t) {
        bb_trans.g_TransQueue.p_TransClear(this, 5);
        if (t == 0) {
            m_angle = end;
        } else {
            bb_trans.g_TransQueue.p_TransRotation3(this, mathEquation, end, t);
        }
        return 0;
    }

    public int p_TransRotation2(float end, int t) {
        p_TransRotation(c_Tween.m_Linear, end, t);
        return 0;
    }

    /**
     * Clears code 4; the immediate case goes through p_SetScaleXY, so flips are honoured.
     */
    public int p_TransScale(c_TweenEquationCall mathEquation, float sx,
                            float sy, int t) {
        bb_trans.g_TransQueue.p_TransClear(this, 4);
        if (t == 0) {
            p_SetScaleXY(sx, sy);
        } else {
            bb_trans.g_TransQueue.p_TransScale3(this, mathEquation, sx, sy, t);
        }
        return 0;
    }

    public int p_TransScale2(float sx, float sy, int t) {
        p_TransScale(c_Tween.m_Linear, sx, sy, t);
        return 0;
    }

    public int p_Update() {
        return 0;
    }

    /**
     * Left edge = last x minus last scale times the real reference point. For example, lastx 200,
     * scale 2, refpoint 25 and realWidth 50 give x 150 and width 100. A flipped scale of -2 first
     * yields x 250 and width -100, which the negative-size step turns into x 150 and width 100. A
     * bound scale of 0.5 then gives width 50 and x 175, keeping the center.
     */
    public int p_UpdateBound() {
        m_bound.p_x2(m__lastx - m__lastscaleX * m_realRefPointX);
        m_bound.p_y2(m__lasty - m__lastscaleY * m_realRefPointY);
        if (m_isClipper) {
            m_bound.p_width2(m_boundRealClipper.p_width() * m__lastscaleX);
            m_bound.p_height2(m_boundRealClipper.p_height() * m__lastscaleY);
        } else {
            m_bound.p_width2(m_realWidth * m__lastscaleX);
            m_bound.p_height2(m_realHeight * m__lastscaleY);
        }
        if (m_bound.p_width() < 0) {
            m_bound.p_x2(m_bound.p_x() + m_bound.p_width());
            m_bound.p_width2(bb_math.g_Abs2(m_bound.p_width()));
        }
        if (m_bound.p_height() < 0) {
            m_bound.p_y2(m_bound.p_y() + m_bound.p_height());
            m_bound.p_height2(bb_math.g_Abs2(m_bound.p_height()));
        }
        if (m_boundScaleEnable) {
            float w = m_bound.p_width() * m_boundScaleX;
            float h = m_bound.p_height() * m_boundScaleY;
            m_bound.p_x2(m_bound.p_x() + (m_bound.p_width() - w) / 2.0f);
            m_bound.p_y2(m_bound.p_y() + (m_bound.p_height() - h) / 2.0f);
            m_bound.p_width2(w);
            m_bound.p_height2(h);
        }
        return 0;
    }

    /**
     * Parent values must already be current, so this has to run top-down through the tree. For
     * example, a child with realX 10 and offset 0, under a parent with accumulated scale 2 at x
     * 100, gets m___realX 120. A root uses the display offset instead. A locked scale overrides
     * the product, but the position still uses the parent's scale.
     */
    public final int p__GetCurrentAll() {
        c_sObject parent = m_parent;
        m___scaleX = m_xScale;
        m___scaleY = m_yScale;
        m___alpha = m_color.m_a;
        if (parent != null) {
            m___alpha = m___alpha * parent.m___alpha;
            m___scaleX = m___scaleX * m_parent.m___scaleX;
            m___scaleY = m___scaleY * m_parent.m___scaleY;
            m___realX = m_realX * m_parent.m___scaleX + m_realOffsetX
                    + m_parent.m___realX;
            m___realY = m_realY * m_parent.m___scaleY + m_realOffsetY
                    + m_parent.m___realY;
        } else {
            m___realX = m_realX + m_realOffsetX
                    + bb_display.g_Display.m_realOffsetX;
            m___realY = m_realY + m_realOffsetY
                    + bb_display.g_Display.m_realOffsetY;
        }
        m___alpha = bb_math.g_Min2(m___alpha, 1.0f);
        if (m_enableScale == false) {
            m___scaleX = m_lockXScale;
            m___scaleY = m_lockYScale;
        }
        return 0;
    }

    public final boolean p__IsTouchable() {
        return !m_deleted && m_visible && m_loaded && m_enableTouch;
    }

    public final boolean p__IsVisible() {
        return !m_deleted && m_visible && m_loaded;
    }

    /**
     * Writes the pixel position directly and leaves m_x untouched, so the two can differ until the
     * next p_SetX.
     */
    public int p__SetRealX(float t_x) {
        m_realX = t_x;
        if (m_callback != null) {
            m_callback.p_OnPositionChanged(this);
        }
        return 0;
    }

    public int p__SetRealXY(float t_x, float t_y) {
        m_realX = t_x;
        m_realY = t_y;
        if (m_callback != null) {
            m_callback.p_OnPositionChanged(this);
        }
        return 0;
    }

    public int p__SetRealY(float t_y) {
        m_realY = t_y;
        if (m_callback != null) {
            m_callback.p_OnPositionChanged(this);
        }
        return 0;
    }

    /**
     * For example, m_x 100 with display scale 1.5 gives m_realX 150.
     */
    public final int p__adjustRealXbyX() {
        m_realX = m_x * bb_display.g_Display.m_xScale;
        return 0;
    }

    public final int p__adjustRealYbyY() {
        m_realY = m_y * bb_display.g_Display.m_yScale;
        return 0;
    }

    /**
     * Empty hook that receives the truncated real reference point; subclasses can override it.
     */
    public void p__setReferencePoint(int x, int y) {
    }

    /**
     * Runs only when a point is pending and the object is loaded. w and h are the logical size and
     * rw and rh the real size, taken from the clipper bounds when the object clips. Mode 10
     * rescales the explicit point: refPointX 30, w 60 and rw 120 give 60. Presets as (x, y): 1
     * (w/2, h/2), 2 (0, 0), 3 (w/2, 0), 4 (w, 0), 5 (w, h/2), 6 (w, h), 7 (w/2, h), 8 (0, h), 9
     * (0, h/2).
     */
    public final void p__setReferencePoint2() {
        if (m_refPointSet && m_loaded) {
            float w;
            float h;
            float rw;
            float rh;
            if (m_isClipper) {
                w = m_boundClipper.p_width();
                h = m_boundClipper.p_height();
                rw = m_boundRealClipper.p_width();
                rh = m_boundRealClipper.p_height();
            } else {
                w = m_width;
                h = m_height;
                rw = m_realWidth;
                rh = m_realHeight;
            }
            if (m_refPointMode == 10) {
                m_realRefPointX = rw * ((float) m_refPointX / w);
                m_realRefPointY = rh * ((float) m_refPointY / h);
            } else if (m_refPointMode == 1) {
                m_refPointX = (int) (w / 2.0f);
                m_refPointY = (int) (h / 2.0f);
                m_realRefPointX = rw / 2.0f;
                m_realRefPointY = rh / 2.0f;
            } else if (m_refPointMode == 2) {
                m_refPointX = 0;
                m_refPointY = 0;
                m_realRefPointX = 0.0f;
                m_realRefPointY = 0.0f;
            } else if (m_refPointMode == 3) {
                m_refPointX = (int) (w / 2.0f);
                m_refPointY = 0;
                m_realRefPointX = rw / 2.0f;
                m_realRefPointY = 0.0f;
            } else if (m_refPointMode == 4) {
                m_refPointX = (int) (w);
                m_refPointY = 0;
                m_realRefPointX = rw;
                m_realRefPointY = 0.0f;
            } else if (m_refPointMode == 5) {
                m_refPointX = (int) (w);
                m_refPointY = (int) (h / 2.0f);
                m_realRefPointX = rw;
                m_realRefPointY = rh / 2.0f;
            } else if (m_refPointMode == 6) {
                m_refPointX = (int) (w);
                m_refPointY = (int) (h);
                m_realRefPointX = rw;
                m_realRefPointY = rh;
            } else if (m_refPointMode == 7) {
                m_refPointX = (int) (w / 2.0f);
                m_refPointY = (int) (h);
                m_realRefPointX = rw / 2.0f;
                m_realRefPointY = rh;
            } else if (m_refPointMode == 8) {
                m_refPointX = 0;
                m_refPointY = (int) (h);
                m_realRefPointX = 0.0f;
                m_realRefPointY = rh;
            } else if (m_refPointMode == 9) {
                m_refPointX = 0;
                m_refPointY = (int) (h / 2.0f);
                m_realRefPointX = 0.0f;
                m_realRefPointY = rh / 2.0f;
            }
            // Any other mode keeps the previous values, but the hook still runs and the pending
            // flag is cleared, so each request is applied once.
            p__setReferencePoint((int) m_realRefPointX, (int) m_realRefPointY);
            m_refPointSet = false;
        }
    }
}
