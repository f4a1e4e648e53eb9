/*
 * Turns raw touch input into scene gesture events: press, press-up, click, double click, drag,
 * drag-up and two-finger pinch. p_Update polls the touch state each time it is called and keeps
 * the start, current and last finger positions in c_sFingerTouchPos fields. From these it picks
 * which p_Do* method fires. Each of those methods shifts coordinates by the display's real offset
 * and forwards them to the current scene with a null sender. Nothing is polled until m_sTouch_new
 * has set m_enable, and the drag flag, pinch flag and stored positions carry over between calls.
 */
package com.prinozo.mjwy;

class c_sTouch extends Object{
	/**
	 * Absolute time from bb_app.g_Millisecs, refreshed at the start of p_Update and p_DoClick; the
	 * timer arguments handed to the scene are instead durations measured from m_beginPos.
	 */
	int m_currentTouchTimer;
	/**
	 * Set to 1 once a drag has started and stays 1 until the finger lifts or p_Reset runs, even if
	 * the finger moves back near its start.
	 */
	int m_dragmode;
	/**
	 * p_Update does nothing while this is 0, which is the value the constructor leaves.
	 */
	int m_enable;
	boolean m_pinchinout;
	/**
	 * Finger gap captured on the first pinch frame; later pinch frames reuse it, along with
	 * m_midPointPos, rather than measuring again.
	 */
	int m_distance;
	c_sFingerTouchPos m_midPointPos;
	c_sFingerTouchPos m_beginPos;
	c_sFingerTouchPos m_nowPos;
	c_sFingerTouchPos m_lastPos;
	c_sFingerTouchPos m_lastClickPos;
	public c_sTouch() {
		m_currentTouchTimer = 0;
		m_dragmode = 0;
		m_enable = 0;
		m_pinchinout = false;
		m_distance = 0;
		m_midPointPos = new c_sFingerTouchPos().m_sFingerTouchPos_new();
		m_beginPos = new c_sFingerTouchPos().m_sFingerTouchPos_new();
		m_nowPos = new c_sFingerTouchPos().m_sFingerTouchPos_new();
		m_lastPos = new c_sFingerTouchPos().m_sFingerTouchPos_new();
		m_lastClickPos = new c_sFingerTouchPos().m_sFingerTouchPos_new();
	}
	public final c_sTouch m_sTouch_new() {
		m_currentTouchTimer = 0;
		m_dragmode = 0;
		m_enable = 1;
		m_pinchinout = false;
		return this;
	}
	// A second click within 300 ms and 20 px of the previous one counts as a double click.
	public final int p_DoClick(int x, int y, int timer) {
		this.m_currentTouchTimer = bb_app.g_Millisecs();
		// No earlier click is stored, so a single click is delivered and this one is remembered as
		// a possible first half of a double click.
		if (this.m_lastClickPos.m_exist == 0) {
			bb_display.g_Display.m_currentScene.p__OnClick(null, x - bb_display.g_Display.m_realOffsetX, y - bb_display.g_Display.m_realOffsetY, timer);
			this.m_lastClickPos.p_Set9(x, y, this.m_currentTouchTimer);
			bb_display.g_Display.m_currentScene.p_RemoveLayerFocus();
		} else if (this.m_currentTouchTimer - this.m_lastClickPos.m_timer < 300) {
			if (bb_math.g_Abs(x - this.m_lastClickPos.m_x) < 20 && bb_math.g_Abs(y - this.m_lastClickPos.m_y) < 20) {
				// Example: first click at (100,100) at t=0 and second at (110,95) at t=250. Since
				// 250 < 300 and both gaps are under 20, a double click fires and no single click
				// is sent for the second tap.
				this.p_DoDoubleClick(x, y);
				bb_display.g_Display.m_currentScene.p_RemoveLayerFocus();
			} else {
				// A quick second click too far away is not delivered at all; the stored click is
				// removed instead.
				this.m_lastClickPos.p_Remove3();
			}
		} else {
			// More than 300 ms since the stored click: treat it as a new single click and replace
			// the stored one.
			bb_display.g_Display.m_currentScene.p__OnClick(null, x - bb_display.g_Display.m_realOffsetX, y - bb_display.g_Display.m_realOffsetY, timer);
			this.m_lastClickPos.p_Set9(x, y, this.m_currentTouchTimer);
			bb_display.g_Display.m_currentScene.p_RemoveLayerFocus();
		}
		return 0;
	}
	public final int p_DoDoubleClick(int x, int y) {
		bb_display.g_Display.m_currentScene.p__OnDoubleClick(null, x - bb_display.g_Display.m_realOffsetX, y - bb_display.g_Display.m_realOffsetY);
		return 0;
	}
	/**
	 * Both the drag start and the current point are shifted by the display offset; timer is the
	 * time since the drag began, as computed in p_Update.
	 */
	public final int p_DoDrag(int x1, int y1, int x2, int y2, int timer) {
		bb_display.g_Display.m_currentScene.p__OnDrag(null, x1 - bb_display.g_Display.m_realOffsetX, y1 - bb_display.g_Display.m_realOffsetY, x2 - bb_display.g_Display.m_realOffsetX, y2 - bb_display.g_Display.m_realOffsetY, timer);
		return 0;
	}
	public final int p_DoDragUp(int x1, int y1, int x2, int y2, int timer) {
		bb_display.g_Display.m_currentScene.p__OnDragUp(null, x1 - bb_display.g_Display.m_realOffsetX, y1 - bb_display.g_Display.m_realOffsetY, x2 - bb_display.g_Display.m_realOffsetX, y2 - bb_display.g_Display.m_realOffsetY, timer);
		bb_display.g_Display.m_currentScene.p_RemoveLayerFocus();
		return 0;
	}
	public final int p_DoPinchInOut(int midx, int midy, int distance, int x1, int y1, int x2, int y2) {
		bb_display.g_Display.m_currentScene.p__OnPinchInOut(null, midx - bb_display.g_Display.m_realOffsetX, midy - bb_display.g_Display.m_realOffsetY, distance, x1 - bb_display.g_Display.m_realOffsetX, y1 - bb_display.g_Display.m_realOffsetY, x2 - bb_display.g_Display.m_realOffsetX, y2 - bb_display.g_Display.m_realOffsetY);
		return 0;
	}
	public final int p_DoPress(int x, int y, int timer) {
		bb_display.g_Display.m_currentScene.p__OnPress(null, x - bb_display.g_Display.m_realOffsetX, y - bb_display.g_Display.m_realOffsetY, timer);
		return 0;
	}
	/**
	 * Every release reports press-up first and then runs the click logic, so a finger lifted after
	 * a drag is also passed to p_DoClick.
	 */
	public final int p_DoUp(int x, int y, int timer) {
		bb_display.g_Display.m_currentScene.p__OnPressUp(null, x - bb_display.g_Display.m_realOffsetX, y - bb_display.g_Display.m_realOffsetY, timer);
		this.p_DoClick(x, y, timer);
		return 0;
	}
	/**
	 * Returns 1 when both points are set and the finger has moved at least 10 px on either axis.
	 * For example, start (100,100) and now (105,112) is a 12 px vertical move and counts as a
	 * drag, while (105,108) does not.
	 */
	public final int p_ExistDragAction() {
		if (this.m_beginPos.m_exist == 1 && this.m_nowPos.m_exist == 1) {
			if (bb_math.g_Abs(this.m_beginPos.m_x - this.m_nowPos.m_x) >= 10 || bb_math.g_Abs(this.m_beginPos.m_y - this.m_nowPos.m_y) >= 10) {
				return 1;
			}
		}
		return 0;
	}
	/**
	 * Clears the drag flag and every stored position except the pinch midpoint, including the
	 * remembered click, so a pending double click is dropped.
	 */
	public final int p_Reset() {
		this.m_dragmode = 0;
		this.m_beginPos.p_Remove3();
		this.m_nowPos.p_Remove3();
		this.m_lastPos.p_Remove3();
		this.m_lastClickPos.p_Remove3();
		return 0;
	}
	public final int p_Update() {
		if (this.m_enable != 0) {
			this.m_currentTouchTimer = bb_app.g_Millisecs();
			// With both fingers down, pinch handling takes priority over single-finger handling.
			if (bb_input.g_TouchDown(0) != 0 && bb_input.g_TouchDown(1) != 0) {
				// Midpoint and distance are measured only on the first pinch frame; the array from
				// g_Calc_MidPoint is read as x at index 0 and y at index 1.
				if (!this.m_pinchinout) {
					int[] midPoint = bb_std_lang.emptyIntArray;
					midPoint = bb_touch.g_Calc_MidPoint((int)bb_input.g_TouchX(0), (int)bb_input.g_TouchY(0), (int)bb_input.g_TouchX(1), (int)bb_input.g_TouchY(1));
					this.m_distance = bb_touch.g_Calc_Distance((int)bb_input.g_TouchX(0), (int)bb_input.g_TouchY(0), (int)bb_input.g_TouchX(1), (int)bb_input.g_TouchY(1));
					this.m_midPointPos.m_x = midPoint[0];
					this.m_midPointPos.m_y = midPoint[1];
					this.m_pinchinout = true;
				}
				this.p_DoPinchInOut(this.m_midPointPos.m_x, this.m_midPointPos.m_y, this.m_distance, (int)bb_input.g_TouchX(0), (int)bb_input.g_TouchY(0), (int)bb_input.g_TouchX(1), (int)bb_input.g_TouchY(1));
			} else {
				// Leaving pinch mode resets the stored positions. A finger still down on this
				// frame therefore starts a fresh press, and a lifted finger sends no press-up or
				// click.
				if (this.m_pinchinout) {
					this.m_pinchinout = false;
					bb_display.g_Display.m_currentScene.p_RemoveLayerFocus();
					this.p_Reset();
				}
				if (bb_input.g_TouchDown(0) != 0) {
					this.m_lastPos.m_x = (int)bb_input.g_TouchX(0);
					this.m_lastPos.m_y = (int)bb_input.g_TouchY(0);
					// First frame of a touch: record the start, then send a press whose time is
					// the current time minus the start time just stored.
					if (this.m_beginPos.m_exist == 0) {
						this.m_beginPos.p_Set9(this.m_lastPos.m_x, this.m_lastPos.m_y, this.m_currentTouchTimer);
						this.p_DoPress(this.m_lastPos.m_x, this.m_lastPos.m_y, this.m_currentTouchTimer - this.m_beginPos.m_timer);
					} else {
						this.m_nowPos.p_Set9(this.m_lastPos.m_x, this.m_lastPos.m_y, this.m_currentTouchTimer);
						// Once drag mode is on it stays on, even if p_ExistDragAction would now
						// return 0.
						if (this.p_ExistDragAction() == 1 || this.m_dragmode == 1) {
							this.p_DoDrag(this.m_beginPos.m_x, this.m_beginPos.m_y, this.m_nowPos.m_x, this.m_nowPos.m_y, this.m_nowPos.m_timer - this.m_beginPos.m_timer);
							this.m_dragmode = 1;
						} else {
							this.p_DoPress(this.m_lastPos.m_x, this.m_lastPos.m_y, this.m_currentTouchTimer - this.m_beginPos.m_timer);
						}
					}
				} else {
					// On release, a drag ends with a drag-up before the generic press-up and click
					// are sent.
					if (this.m_dragmode == 1) {
						this.p_DoDragUp(this.m_beginPos.m_x, this.m_beginPos.m_y, this.m_nowPos.m_x, this.m_nowPos.m_y, this.m_nowPos.m_timer - this.m_beginPos.m_timer);
						this.m_dragmode = 0;
					}
					if (this.m_beginPos.m_exist == 1) {
						this.p_DoUp(this.m_lastPos.m_x, this.m_lastPos.m_y, this.m_currentTouchTimer - this.m_beginPos.m_timer);
					}
					// Only the begin and current positions are cleared; m_lastClickPos survives so
					// the next release can be checked as a double click.
					this.m_beginPos.p_Remove3();
					this.m_nowPos.p_Remove3();
				}
			}
		}
		return 0;
	}
}
