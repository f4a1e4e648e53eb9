/*
 * Runs one queued transition on one c_sObject, and m_type picks what changes: 1 tweens the RGBA
 * colour, 2 the alpha, 3 the position, 4 the scale, 5 the angle, 6 a parabolic hop toward a target
 * and 7 a layer's offsets. The node is filled by the constructor or p_Set2, then p_Update is
 * called repeatedly. On its first call a type handler takes tweens from bb_tweenpool.g_TweenPool,
 * starts them and fires the Begin callback; later calls copy tween values onto the object. When
 * the targets are met, or for types 3, 6 and 7 the queue clock passes m_endTimer, the End callback
 * fires and p_Remove3 flags the node; p_Discard returns its tweens to the pool.
 */
package com.prinozo.mjwy;

class c_sTransQueueNode {
    c_sObject m__object = null;
    int m_type = 0;
    /**
     * Set by p_Remove3 when the transition ends, and p_Update skips the node while it is set; only
     * p_Discard clears it.
     */
    boolean m_deleted = false;
    c_TweenEquationCall m_equation = null;
    /**
     * Duration given to every tween; the move types also add it to the queue clock to get
     * m_endTimer.
     */
    int m_timer = 0;
    /**
     * False until a type handler has allocated and started its tweens on the first p_Update; the
     * constructor and p_Set2 reset it so the next update starts the transition again.
     */
    boolean m_started = false;
    float m_targetA = 0.0f;
    float m_targetAngle = 0.0f;
    /**
     * Pooled tweens, used according to m_type: type 1 uses all four, types 3, 4 and 7 the first
     * two, and types 2, 5 and 6 only the first; unused ones stay null.
     */
    c_Tween m_tween1 = null;
    c_Tween m_tween2 = null;
    c_Tween m_tween3 = null;
    c_Tween m_tween4 = null;
    float m_targetR = 0.0f;
    float m_targetG = 0.0f;
    float m_targetB = 0.0f;
    /**
     * Last values read from the tweens, compared with the targets each frame to decide when the
     * transition is done.
     */
    float m_tempR = 0.0f;
    float m_tempG = 0.0f;
    float m_tempB = 0.0f;
    float m_tempA = 0.0f;
    /**
     * When set, types 3 and 7 allocate no tween for the x axis and leave it untouched; m_nochangey
     * does the same for y.
     */
    boolean m_nochangex = false;
    /**
     * Targets in the object's real coordinates; types 3 and 6 divide them by the display scale to
     * get the values given to the object's x and y.
     */
    float m_targetRealX = 0.0f;
    float m_tempRealX = 0.0f;
    boolean m_nochangey = false;
    float m_targetRealY = 0.0f;
    float m_tempRealY = 0.0f;
    /**
     * Queue clock value after which types 3, 6 and 7 put the object on its targets, even if the
     * tweens have not reached them exactly.
     */
    int m_endTimer = 0;
    /**
     * Integer targets: type 3 places the object on them when it times out, and type 7 tweens the
     * layer offsets toward them.
     */
    int m_targetX = 0;
    int m_targetY = 0;
    float m_targetScaleX = 0.0f;
    float m_targetScaleY = 0.0f;
    float m_tempScaleX = 0.0f;
    float m_tempScaleY = 0.0f;
    float m_tempAngle = 0.0f;
    /**
     * Height of the type 6 hop: the middle of the curve lies this far below the start's y value (y
     * minus this height).
     */
    float m_targetRealH = 0.0f;
    /**
     * Coefficients of y = A*x*x + B*x + C, fitted once when type 6 starts.
     */
    float m_parabolaB = 0.0f;
    float m_parabolaA = 0.0f;
    float m_parabolaC = 0.0f;
    /**
     * Set on type 6's first frame so that frame only records the starting point, because a heading
     * needs two points.
     */
    boolean m_firstGet = false;
    /**
     * When set, type 6 turns the object toward its direction of travel, measured from
     * m_startAngle.
     */
    boolean m_withAngle = false;
    float m_lastRealX = 0.0f;
    float m_lastRealY = 0.0f;
    float m_startAngle = 0.0f;

    /**
     * Fills the node for a new transition and clears m_started so that the first p_Update
     * allocates tweens; the target fields are not touched and keep whatever values they were
     * given.
     */
    public final c_sTransQueueNode m_sTransQueueNode_new(int type1, c_sObject object, c_TweenEquationCall equation, int duration) {
        this.m_type = type1;
        this.m_equation = equation;
        this.m_timer = duration;
        this.m__object = object;
        this.m_started = false;
        return this;
    }

    public final c_sTransQueueNode m_sTransQueueNode_new2() {
        return this;
    }

    /**
     * Returns every tween the node holds to the pool and nulls each reference, so this method
     * never hands the same tween back twice. It also clears m_deleted: p_Set2 does not reset that
     * flag, so without this step a reused node would still be skipped by p_Update.
     */
    public final int p_Discard() {
        if (this.m_tween1 != null) {
            bb_tweenpool.g_TweenPool.p_GiveBack(this.m_tween1);
            this.m_tween1 = null;
        }
        if (this.m_tween2 != null) {
            bb_tweenpool.g_TweenPool.p_GiveBack(this.m_tween2);
            this.m_tween2 = null;
        }
        if (this.m_tween3 != null) {
            bb_tweenpool.g_TweenPool.p_GiveBack(this.m_tween3);
            this.m_tween3 = null;
        }
        if (this.m_tween4 != null) {
            bb_tweenpool.g_TweenPool.p_GiveBack(this.m_tween4);
            this.m_tween4 = null;
        }
        this.m_deleted = false;
        return 0;
    }

    /**
     * Only flags the node; its tweens stay held until p_Discard.
     */
    public final int p_Remove3() {
        this.m_deleted = true;
        return 0;
    }

    /**
     * Has the same effect as the constructor but works on an existing node and returns 0 instead
     * of the node.
     */
    public final int p_Set2(int type1, c_sObject object, c_TweenEquationCall equation, int duration) {
        this.m_type = type1;
        this.m_equation = equation;
        this.m_timer = duration;
        this.m__object = object;
        this.m_started = false;
        return 0;
    }

    /**
     * Does nothing once the node is flagged, or while its object is not loaded or is deleted; the
     * transition then pauses, because m_started and the tweens are kept. Type values outside 1 to
     * 7 are ignored.
     */
    public final int p_Update() {
        if (!this.m_deleted && this.m__object.m_loaded && !this.m__object.m_deleted) {
            int i = this.m_type;
            if (i == 1) {
                p_Update_Type1();
            } else if (i == 2) {
                p_Update_Type2();
            } else if (i == 3) {
                p_Update_Type3();
            } else if (i == 4) {
                p_Update_Type4();
            } else if (i == 5) {
                p_Update_Type5();
            } else if (i == 6) {
                p_Update_Type6();
            } else if (i == 7) {
                p_Update_Type7();
            }
        }
        return 0;
    }

    public final int p_Update_Type1() {
        if (!this.m_started) {
            this.m_tween1 = bb_tweenpool.g_TweenPool.p_Alloc();
            this.m_tween2 = bb_tweenpool.g_TweenPool.p_Alloc();
            this.m_tween3 = bb_tweenpool.g_TweenPool.p_Alloc();
            this.m_tween4 = bb_tweenpool.g_TweenPool.p_Alloc();
            // Each channel gets its own tween from the object's current value to its target, and
            // all four share one equation and one duration.
            this.m_tween1.p_Set7(this.m_equation, this.m__object.m_color.m_r, this.m_targetR, this.m_timer);
            this.m_tween2.p_Set7(this.m_equation, this.m__object.m_color.m_g, this.m_targetG, this.m_timer);
            this.m_tween3.p_Set7(this.m_equation, this.m__object.m_color.m_b, this.m_targetB, this.m_timer);
            this.m_tween4.p_Set7(this.m_equation, this.m__object.m_color.m_a, this.m_targetA, this.m_timer);
            this.m_tween1.p_Start();
            this.m_tween2.p_Start();
            this.m_tween3.p_Start();
            this.m_tween4.p_Start();
            this.m_started = true;
            if (this.m__object.m_callback != null) {
                this.m__object.m_callback.p_OnTransColorBegin(this.m__object);
            }
        }
        this.m_tween1.p_Update();
        this.m_tween2.p_Update();
        this.m_tween3.p_Update();
        this.m_tween4.p_Update();
        this.m_tempR = this.m_tween1.p_Value();
        this.m_tempG = this.m_tween2.p_Value();
        this.m_tempB = this.m_tween3.p_Value();
        this.m_tempA = this.m_tween4.p_Value();
        // RGB are cut to int before they are set, but the check below uses the raw tween values,
        // so 127.6 shows as 127 while the tween keeps running.
        this.m__object.m_color.p_SetColor3((int) this.m_tempR, (int) this.m_tempG, (int) this.m_tempB, this.m_tempA);
        // Ends only when all four channel values equal their targets exactly.
        if (this.m_tempA == this.m_targetA && this.m_tempR == this.m_targetR && this.m_tempG == this.m_targetG && this.m_tempB == this.m_targetB) {
            if (this.m__object.m_callback != null) {
                this.m__object.m_callback.p_OnTransColorEnd(this.m__object);
            }
            p_Remove3();
        }
        return 0;
    }

    /**
     * Alpha-only form of type 1, with one tween on the alpha channel.
     */
    public final int p_Update_Type2() {
        if (!this.m_started) {
            this.m_tween1 = bb_tweenpool.g_TweenPool.p_Alloc();
            this.m_tween1.p_Set7(this.m_equation, this.m__object.m_color.m_a, this.m_targetA, this.m_timer);
            this.m_tween1.p_Start();
            this.m_started = true;
            if (this.m__object.m_callback != null) {
                this.m__object.m_callback.p_OnTransAlphaBegin(this.m__object);
            }
        }
        this.m_tween1.p_Update();
        this.m_tempA = this.m_tween1.p_Value();
        this.m__object.m_color.p_SetAlpha(this.m_tempA);
        if (this.m_tempA == this.m_targetA) {
            if (this.m__object.m_callback != null) {
                this.m__object.m_callback.p_OnTransAlphaEnd(this.m__object);
            }
            p_Remove3();
        }
        return 0;
    }

    /**
     * Moves the object in real coordinates and turns them into display coordinates by dividing by
     * the display scale.
     */
    public final int p_Update_Type3() {
        if (!this.m_started) {
            if (!this.m_nochangex) {
                this.m_tween1 = bb_tweenpool.g_TweenPool.p_Alloc();
                this.m_tween1.p_Set7(this.m_equation, this.m__object.m_realX, this.m_targetRealX, this.m_timer);
                this.m_tween1.p_Start();
            } else {
                // A fixed axis starts at its target so that the completion check below passes for
                // it without a tween.
                this.m_tempRealX = this.m_targetRealX;
            }
            if (!this.m_nochangey) {
                this.m_tween2 = bb_tweenpool.g_TweenPool.p_Alloc();
                this.m_tween2.p_Set7(this.m_equation, this.m__object.m_realY, this.m_targetRealY, this.m_timer);
                this.m_tween2.p_Start();
            } else {
                this.m_tempRealY = this.m_targetRealY;
            }
            this.m_started = true;
            // Deadline on the queue clock: with m_nowTimer at 1000 and m_timer at 500 it is 1500.
            this.m_endTimer = bb_trans.g_TransQueue.m_nowTimer + this.m_timer;
            if (this.m__object.m_callback != null) {
                this.m__object.m_callback.p_OnTransMoveBegin(this.m__object);
            }
        }
        if (!this.m_nochangex) {
            this.m_tween1.p_Update();
            this.m_tempRealX = this.m_tween1.p_Value();
            // A real x of 300 with an m_xScale of 1.5 sets x to 200; only objects whose m_type is
            // nonzero also get the real x.
            this.m__object.p_SetX((int) (this.m_tempRealX / bb_display.g_Display.m_xScale));
            if (this.m__object.m_type != 0) {
                this.m__object.p__SetRealX(this.m_tempRealX);
            }
        }
        if (!this.m_nochangey) {
            this.m_tween2.p_Update();
            this.m_tempRealY = this.m_tween2.p_Value();
            this.m__object.p_SetY((int) (this.m_tempRealY / bb_display.g_Display.m_yScale));
            if (this.m__object.m_type != 0) {
                this.m__object.p__SetRealY(this.m_tempRealY);
            }
        }
        if (this.m__object.m_callback != null) {
            // When both axes move there is one callback. When only one axis moves, it reports its
            // new value together with the object's current coordinate on the other axis. When both
            // axes are fixed, no moving callback fires.
            if (!this.m_nochangex && !this.m_nochangey) {
                this.m__object.m_callback.p_OnTransMoving(this.m__object, (int) (this.m_tempRealX / bb_display.g_Display.m_xScale), (int) (this.m_tempRealY / bb_display.g_Display.m_yScale));
            } else {
                if (!this.m_nochangex) {
                    this.m__object.m_callback.p_OnTransMoving(this.m__object, (int) (this.m_tempRealX / bb_display.g_Display.m_xScale), this.m__object.m_y);
                }
                if (!this.m_nochangey) {
                    this.m__object.m_callback.p_OnTransMoving(this.m__object, this.m__object.m_x, (int) (this.m_tempRealY / bb_display.g_Display.m_yScale));
                }
            }
        }
        if (this.m_tempRealX == this.m_targetRealX && this.m_tempRealY == this.m_targetRealY) {
            if (this.m__object.m_callback != null) {
                this.m__object.m_callback.p_OnTransMoveEnd(this.m__object);
            }
            p_Remove3();
        } else if (bb_trans.g_TransQueue.m_nowTimer >= this.m_endTimer) {
            if (!this.m_nochangex) {
                this.m__object.p_SetX(this.m_targetX);
                if (this.m__object.m_type != 0) {
                    this.m__object.p__SetRealX(this.m_targetRealX);
                }
            }
            if (!this.m_nochangey) {
                this.m__object.p_SetY(this.m_targetY);
                if (this.m__object.m_type != 0) {
                    this.m__object.p__SetRealY(this.m_targetRealY);
                }
            }
            if (this.m__object.m_callback != null) {
                this.m__object.m_callback.p_OnTransMoveEnd(this.m__object);
            }
            p_Remove3();
        }
        return 0;
    }

    public final int p_Update_Type4() {
        if (!this.m_started) {
            // Starts from the size of the current scale with its sign dropped, so a mirrored
            // xScale of -2 is tweened from 2.
            float temp1 = this.m__object.m_xScale < 0.0f ? -this.m__object.m_xScale : this.m__object.m_xScale;
            float temp2 = this.m__object.m_yScale < 0.0f ? -this.m__object.m_yScale : this.m__object.m_yScale;
            this.m_tween1 = bb_tweenpool.g_TweenPool.p_Alloc();
            this.m_tween2 = bb_tweenpool.g_TweenPool.p_Alloc();
            this.m_tween1.p_Set7(this.m_equation, temp1, this.m_targetScaleX, this.m_timer);
            this.m_tween2.p_Set7(this.m_equation, temp2, this.m_targetScaleY, this.m_timer);
            this.m_tween1.p_Start();
            this.m_tween2.p_Start();
            this.m_started = true;
            if (this.m__object.m_callback != null) {
                this.m__object.m_callback.p_OnTransScaleBegin(this.m__object);
            }
        }
        this.m_tween1.p_Update();
        this.m_tween2.p_Update();
        this.m_tempScaleX = this.m_tween1.p_Value();
        this.m_tempScaleY = this.m_tween2.p_Value();
        this.m__object.p_SetScaleXY(this.m_tempScaleX, this.m_tempScaleY);
        if (this.m_tempScaleX == this.m_targetScaleX && this.m_tempScaleY == this.m_targetScaleY) {
            if (this.m__object.m_callback != null) {
                this.m__object.m_callback.p_OnTransScaleEnd(this.m__object);
            }
            p_Remove3();
        }
        return 0;
    }

    public final int p_Update_Type5() {
        if (!this.m_started) {
            this.m_tween1 = bb_tweenpool.g_TweenPool.p_Alloc();
            // Tweens m_angle directly from its current value to m_targetAngle.
            this.m_tween1.p_Set7(this.m_equation, this.m__object.m_angle, this.m_targetAngle, this.m_timer);
            this.m_tween1.p_Start();
            this.m_started = true;
            if (this.m__object.m_callback != null) {
                this.m__object.m_callback.p_OnTransRotationBegin(this.m__object);
            }
        }
        this.m_tween1.p_Update();
        this.m_tempAngle = this.m_tween1.p_Value();
        this.m__object.m_angle = this.m_tempAngle;
        if (this.m_tempAngle == this.m_targetAngle) {
            if (this.m__object.m_callback != null) {
                this.m__object.m_callback.p_OnTransRotationEnd(this.m__object);
            }
            p_Remove3();
        }
        return 0;
    }

    /**
     * Hops the object along a parabola: x is tweened, and y is worked out from x on every frame.
     */
    public final int p_Update_Type6() {
        if (!this.m_started) {
            float x1 = this.m__object.m_realX;
            float y1 = this.m__object.m_realY;
            // Three points fix the curve: the start, a point halfway across and m_targetRealH
            // higher, and the target itself (x3 equals m_targetRealX).
            float x2 = this.m__object.m_realX + (this.m_targetRealX - this.m__object.m_realX) / 2.0f;
            float y2 = this.m__object.m_realY - this.m_targetRealH;
            float x3 = this.m__object.m_realX + (this.m_targetRealX - this.m__object.m_realX);
            // Solves for B, then A, then C. For a start at (0,0), a target at (100,0) and a height
            // of 50: x2 is 50 and y2 is -50, so B = 500000 / -250000 = -2, A = (50 - 100) / -2500
            // = 0.02 and C = 0; at x = 50 this gives y = 50 - 100 = -50, the top of the hop.
            this.m_parabolaB = ((y1 - this.m_targetRealY) * (x1 * x1 - x2 * x2) - (y1 - y2) * (x1 * x1 - x3 * x3)) / ((x1 - x3) * (x1 * x1 - x2 * x2) - (x1 - x2) * (x1 * x1 - x3 * x3));
            this.m_parabolaA = ((y1 - y2) - this.m_parabolaB * (x1 - x2)) / (x1 * x1 - x2 * x2);
            this.m_parabolaC = y1 - (this.m_parabolaA * x1) * x1 - this.m_parabolaB * x1;
            this.m_tween1 = bb_tweenpool.g_TweenPool.p_Alloc();
            this.m_tween1.p_Set7(this.m_equation, this.m__object.m_realX, this.m_targetRealX, this.m_timer);
            this.m_tween1.p_Start();
            this.m_started = true;
            this.m_endTimer = bb_trans.g_TransQueue.m_nowTimer + this.m_timer;
            if (this.m__object.m_callback != null) {
                this.m__object.m_callback.p_OnTransMoveBegin(this.m__object);
            }
            this.m_firstGet = true;
        }
        this.m_tween1.p_Update();
        this.m_tempRealX = this.m_tween1.p_Value();
        this.m_tempRealY = (this.m_parabolaA * this.m_tempRealX) * this.m_tempRealX + this.m_parabolaB * this.m_tempRealX + this.m_parabolaC;
        // The heading runs from the previous point to this one; when the object is flipped, the
        // start angle is negated. The previous point is then moved forward for the next frame.
        if (this.m_withAngle && !this.m_firstGet) {
            float newangle = p__getAngle(this.m_lastRealX, this.m_lastRealY, this.m_tempRealX, this.m_tempRealY);
            if (this.m__object.m_flipH) {
                this.m__object.p_TransRotation2(-this.m_startAngle - newangle, 0);
            } else {
                this.m__object.p_TransRotation2(this.m_startAngle - newangle, 0);
            }
            this.m_lastRealX = this.m_tempRealX;
            this.m_lastRealY = this.m_tempRealY;
        }
        if (this.m_firstGet) {
            this.m_lastRealX = this.m_tempRealX;
            this.m_lastRealY = this.m_tempRealY;
            this.m_firstGet = false;
        }
        // Unlike type 3, this type always sets both the display and the real coordinates.
        this.m__object.p_SetXY((int) (this.m_tempRealX / bb_display.g_Display.m_xScale), (int) (this.m_tempRealY / bb_display.g_Display.m_yScale));
        this.m__object.p__SetRealXY(this.m_tempRealX, this.m_tempRealY);
        if (this.m__object.m_callback != null) {
            this.m__object.m_callback.p_OnTransMoving(this.m__object, (int) (this.m_tempRealX / bb_display.g_Display.m_xScale), (int) (this.m_tempRealY / bb_display.g_Display.m_yScale));
        }
        if (this.m_tempRealX == this.m_targetRealX && this.m_tempRealY == this.m_targetRealY) {
            if (this.m__object.m_callback != null) {
                this.m__object.m_callback.p_OnTransMoveEnd(this.m__object);
            }
            p_Remove3();
        } else if (bb_trans.g_TransQueue.m_nowTimer >= this.m_endTimer) {
            // On timeout the display coordinates come from the real targets divided by the display
            // scale.
            this.m__object.p_SetXY((int) (this.m_targetRealX / bb_display.g_Display.m_xScale), (int) (this.m_targetRealY / bb_display.g_Display.m_yScale));
            this.m__object.p__SetRealXY(this.m_targetRealX, this.m_targetRealY);
            if (this.m__object.m_callback != null) {
                this.m__object.m_callback.p_OnTransMoveEnd(this.m__object);
            }
            p_Remove3();
        }
        return 0;
    }

    /**
     * Tweens the offsets of the object as a c_sLayer, in whole offset units and with no
     * display-scale conversion.
     */
    public final int p_Update_Type7() {
        if (!this.m_started) {
            if (!this.m_nochangex) {
                this.m_tween1 = bb_tweenpool.g_TweenPool.p_Alloc();
                this.m_tween1.p_Set7(this.m_equation, (float) this.m__object.m_offsetX, (float) this.m_targetX, this.m_timer);
                this.m_tween1.p_Start();
            } else {
                // As in type 3, a fixed axis starts at its target so the completion check passes
                // for it.
                this.m_tempRealX = (float) this.m_targetX;
            }
            if (!this.m_nochangey) {
                this.m_tween2 = bb_tweenpool.g_TweenPool.p_Alloc();
                this.m_tween2.p_Set7(this.m_equation, (float) this.m__object.m_offsetY, (float) this.m_targetY, this.m_timer);
                this.m_tween2.p_Start();
            } else {
                this.m_tempRealY = (float) this.m_targetY;
            }
            this.m_started = true;
            this.m_endTimer = bb_trans.g_TransQueue.m_nowTimer + this.m_timer;
            if (this.m__object.m_callback != null) {
                this.m__object.m_callback.p_OnTransMoveBegin(this.m__object);
            }
        }
        if (!this.m_nochangex && !this.m_nochangey) {
            this.m_tween1.p_Update();
            this.m_tween2.p_Update();
            this.m_tempRealX = this.m_tween1.p_Value();
            this.m_tempRealY = this.m_tween2.p_Value();
            // Offsets are cut to int before they are applied, but completion is judged on the
            // float tween values.
            bb_std_lang.as(c_sLayer.class, this.m__object).p_SetOffsetXY((int) this.m_tempRealX, (int) this.m_tempRealY);
        } else {
            if (!this.m_nochangex) {
                this.m_tween1.p_Update();
                this.m_tempRealX = this.m_tween1.p_Value();
                bb_std_lang.as(c_sLayer.class, this.m__object).p_SetOffsetX((int) this.m_tempRealX);
            }
            if (!this.m_nochangey) {
                this.m_tween2.p_Update();
                this.m_tempRealY = this.m_tween2.p_Value();
                bb_std_lang.as(c_sLayer.class, this.m__object).p_SetOffsetY((int) this.m_tempRealY);
            }
        }
        if (this.m__object.m_callback != null) {
            if (!this.m_nochangex && !this.m_nochangey) {
                this.m__object.m_callback.p_OnTransMoving(this.m__object, (int) this.m_tempRealX, (int) this.m_tempRealY);
            } else {
                if (!this.m_nochangex) {
                    this.m__object.m_callback.p_OnTransMoving(this.m__object, (int) this.m_tempRealX, this.m__object.m_offsetY);
                }
                if (!this.m_nochangey) {
                    this.m__object.m_callback.p_OnTransMoving(this.m__object, this.m__object.m_offsetX, (int) this.m_tempRealY);
                }
            }
        }
        if (this.m_tempRealX == ((float) this.m_targetX) && this.m_tempRealY == ((float) this.m_targetY)) {
            if (this.m__object.m_callback != null) {
                this.m__object.m_callback.p_OnTransMoveEnd(this.m__object);
            }
            p_Remove3();
        } else if (bb_trans.g_TransQueue.m_nowTimer >= this.m_endTimer) {
            if (!this.m_nochangex) {
                bb_std_lang.as(c_sLayer.class, this.m__object).p_SetOffsetX(this.m_targetX);
            }
            if (!this.m_nochangey) {
                bb_std_lang.as(c_sLayer.class, this.m__object).p_SetOffsetY(this.m_targetY);
            }
            if (this.m__object.m_callback != null) {
                this.m__object.m_callback.p_OnTransMoveEnd(this.m__object);
            }
            p_Remove3();
        }
        return 0;
    }

    /**
     * Returns the direction from the first point to the second. atan2 is given (dx, dy), so the
     * angle is measured from the +y axis: a step of dx 0, dy 1 gives 0, and a step of dx 1, dy 0
     * gives pi/2 before the scaling by R2D.
     */
    public final float p__getAngle(float px1, float py1, float px2, float py2) {
        float x = px2 - px1;
        float y = py2 - py1;
        return (float) (Math.atan2((double) x, (double) y) * bb_std_lang.R2D);
    }
}
