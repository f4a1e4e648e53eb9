/*
 * Returns start at time 0 and start plus change at the end. In between, it oscillates around start
 * plus change with an amplitude equal to the change, decaying as 2^(−10t) with t = time/duration.
 * m_p is 0.3 of the duration.
 */
package com.prinozo.mjwy;

class c_TweenEquationCallElasticEaseOut extends c_TweenEquationCall {
	float m_p;
	float m_a;
	float m_s;

	public final c_TweenEquationCallElasticEaseOut m_TweenEquationCallElasticEaseOut_new() {
		super.m_TweenEquationCall_new();
		return this;
	}

	public c_TweenEquationCallElasticEaseOut() {
		m_p = 0.0f;
		m_a = 0.0f;
		m_s = 0.0f;
	}

	@Override
	public final float p_Call(float arg1, float arg2, float arg3, float arg4) {
		if (arg1 == 0.0f) {

			return arg2;
		}
		arg1 /= arg4;
		if (arg1 == 1.0f) {

			return arg2 + arg3;
		}
		m_p = arg4 * 0.3f;

		m_a = arg3;
		m_s = m_p / 4.0f;

		return m_a * (float) Math.pow(2.0, -10.0f * arg1) * (float) Math.sin((arg1 * arg4 - m_s) * 6.2831855f / m_p * 57.29578f * bb_std_lang.D2R) + arg3 + arg2;
	}
}
