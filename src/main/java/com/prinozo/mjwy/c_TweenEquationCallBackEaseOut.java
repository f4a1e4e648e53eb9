/*
 * With u = time/duration − 1, returns change·(u²((s+1)u + s) + 1) + start. It overshoots past
 * start plus change near the end and lands exactly there at u = 0.
 */
package com.prinozo.mjwy;

class c_TweenEquationCallBackEaseOut extends c_TweenEquationCall {
	float m_s;

	public final c_TweenEquationCallBackEaseOut m_TweenEquationCallBackEaseOut_new() {
		super.m_TweenEquationCall_new();
		return this;
	}

	public c_TweenEquationCallBackEaseOut() {
		m_s = 1.70158f;
	}

	@Override
	public final float p_Call(float arg1, float arg2, float arg3, float arg4) {
		arg1 = (arg1 / arg4) - 1.0f;
		return arg3 * (arg1 * arg1 * ((m_s + 1.0f) * arg1 + m_s) + 1.0f) + arg2;
	}
}
