/*
 * Scales time to 0..2 over the duration. The first half eases in and the second half eases out,
 * each covering half the change, with s enlarged by 1.525 so the dip and overshoot are deeper.
 */
package com.prinozo.mjwy;

class c_TweenEquationCallBackEaseInOut extends c_TweenEquationCall {
	float m_s;
	float m_s2;
	public final c_TweenEquationCallBackEaseInOut m_TweenEquationCallBackEaseInOut_new() {
		super.m_TweenEquationCall_new();
		return this;
	}

	public c_TweenEquationCallBackEaseInOut() {
		m_s = 1.70158f;
		m_s2 = 0.0f;
	}

	@Override
	public final float p_Call(float arg1, float arg2, float arg3, float arg4) {
		// m_s2 is reset from m_s on each call, so the 1.525 factor is applied once and not
		// compounded across calls.
		m_s2 = m_s;

		arg1 /= (arg4 / 2.0f);
		if (arg1 < 1.0f) {
			m_s2 *= (1.525f);
			return (arg3 / 2.0f) * (arg1 * arg1 * ((m_s2 + 1.0f) * arg1 - m_s2)) + arg2;
		} else {
			arg1 -= 2.0f;
			m_s2 *= (1.525f);
			return (arg3 / 2.0f) * (arg1 * arg1 * ((m_s2 + 1.0f) * arg1 + m_s2) + 2.0f) + arg2;
		}
	}
}
