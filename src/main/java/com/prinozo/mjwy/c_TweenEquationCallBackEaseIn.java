/*
 * With t = time/duration, returns change·t²·((s+1)t − s) + start. Below t of about 0.63 this dips
 * under start, and at t = 1 it reaches start plus change.
 */
package com.prinozo.mjwy;

class c_TweenEquationCallBackEaseIn extends c_TweenEquationCall {
	float m_s;
	public final c_TweenEquationCallBackEaseIn m_TweenEquationCallBackEaseIn_new() {
		super.m_TweenEquationCall_new();
		return this;
	}

	public c_TweenEquationCallBackEaseIn() {
		m_s = 1.70158f;
	}

	@Override
	public final float p_Call(float arg1, float arg2, float arg3, float arg4) {
		arg1 /= arg4;
		return arg3 * arg1 * arg1 * ((m_s + 1.0f) * arg1 - m_s) + arg2;
	}
}
