/*
 * The default listener for display-object events: every handler ignores its arguments and returns
 * 0. Subclasses override the non-final handlers, as the building transition events do with the
 * tween-end handlers, and buttons call the press, click, focus and update hooks. Handlers declared
 * final cannot be overridden, so those events do nothing for any listener.
 */
package com.prinozo.mjwy;

class c_sCallback {
    public c_sCallback() {
    }

    /**
     * Returns this so subclass initializers can chain through super and return themselves.
     */
    public final c_sCallback m_sCallback_new() {
        return this;
    }

    public final int p_OnAutoZoomIn(c_sObject object) {
        return 0;
    }

    public final int p_OnAutoZoomOut(c_sObject object) {
        return 0;
    }
    /**
     * c_sButton calls this after updating m_checked and before the scene's own click handling.
     */
    public int p_OnClick(c_sObject object, int x, int y, int button) {
        return 0;
    }

    /**
     * Because this is final, c_sButton's double-click dispatch never reaches subclass code through
     * this hook.
     */
    public final int p_OnDoubleClick(c_sObject object, int x, int y) {
        return 0;
    }

    public int p_OnDrag(c_sObject object, int x, int y, int dx, int dy, int button) {
        return 0;
    }

    public int p_OnDragUp(c_sObject object, int x, int y, int dx, int dy, int button) {
        return 0;
    }

    public int p_OnFocus(c_sObject object) {
        return 0;
    }

    public final int p_OnHidden(c_sObject object) {
        return 0;
    }

    public int p_OnHyperLink(c_sObject object, String link) {
        return 0;
    }

    public int p_OnLostFocus(c_sObject object) {
        return 0;
    }

    public final int p_OnPositionChanged(c_sObject object) {
        return 0;
    }

    public int p_OnPress(c_sObject object, int x, int y, int button) {
        return 0;
    }

    public int p_OnPressUp(c_sObject object, int x, int y, int button) {
        return 0;
    }

    public final int p_OnShow(c_sObject object) {
        return 0;
    }

    public final int p_OnTransAlphaBegin(c_sObject object) {
        return 0;
    }

    public int p_OnTransAlphaEnd(c_sObject object) {
        return 0;
    }

    public final int p_OnTransColorBegin(c_sObject object) {
        return 0;
    }

    public int p_OnTransColorEnd(c_sObject object) {
        return 0;
    }

    public final int p_OnTransMoveBegin(c_sObject object) {
        return 0;
    }

    public int p_OnTransMoveEnd(c_sObject object) {
        return 0;
    }

    public int p_OnTransMoving(c_sObject object, int x, int y) {
        return 0;
    }

    public final int p_OnTransRotationBegin(c_sObject object) {
        return 0;
    }

    public int p_OnTransRotationEnd(c_sObject object) {
        return 0;
    }

    public int p_OnTransScaleBegin(c_sObject object) {
        return 0;
    }

    public int p_OnTransScaleEnd(c_sObject object) {
        return 0;
    }

    /**
     * c_sButton calls this on every p_Update, before its load check.
     */
    public int p_OnUpdate2(c_sObject object) {
        return 0;
    }

    public final int p_Sprite_OnChangeFrame(c_sObject object) {
        return 0;
    }

    public int p_Sprite_OnFinishLoop(c_sObject object) {
        return 0;
    }

    public final int p_Sprite_OnSkipFrame(c_sObject object, int frame) {
        return 0;
    }
}
