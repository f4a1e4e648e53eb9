/*
 * Scales time to 0..2. The first half oscillates around start with growing amplitude, the second
 * half around start plus change with shrinking amplitude, and each half uses half strength. m_p is
 * 0.45 of the duration.
 */
package com.prinozo.mjwy;

class c_TweenEquationCallElasticEaseInOut extends c_TweenEquationCall {
	float m_p;
	float m_a;
	float m_s;

	public final c_TweenEquationCallElasticEaseInOut m_TweenEquationCallElasticEaseInOut_new() {
		super.m_TweenEquationCall_new();
		return this;
	}

	public c_TweenEquationCallElasticEaseInOut() {
		m_p = 0.0f;
		m_a = 0.0f;
		m_s = 0.0f;
	}

	@Override
	public final float p_Call(float arg1, float arg2, float arg3, float arg4) {
		if (arg1 == 0.0f) {

			return arg2;
		}
		arg1 /= (arg4 / 2.0f);
		// Only a time exactly equal to the duration takes this shortcut; for example, time 1000 of
		// 1000 scales to 2.
		if (arg1 == 2.0f) {

			return arg2 + arg3;
		}
		m_p = arg4 * 0.45f;

		m_a = arg3;
		m_s = m_p / 4.0f;
		if (arg1 < 1.0f) {
			arg1 -= 1.0f;
			return -0.5f * (m_a * (float) Math.pow(2.0, 10.0f * arg1) *
					(float) Math.sin((arg1 * arg4 - m_s) * 6.2831855f / m_p * 57.29578f * bb_std_lang.D2R)) + arg2;
		} else {
			// Subtracting 1 here too makes the decay exponent −10·(t−1) run from 0 down to −10
			// across the second half.
			arg1 -= 1.0f;
			return m_a * (float) Math.pow(2.0, -10.0f * arg1) * (float) Math.sin((arg1 * arg4 - m_s) * 6.2831855f / m_p * 57.29578f * bb_std_lang.D2R) *
					0.5f + arg3 + arg2;
		}
	}
}
