/*
 * Returns start + change·2^(10(t−1)) with t = time/duration. At t = 0 that formula would give
 * change/1024, so time 0 is special-cased to return start exactly.
 */
package com.prinozo.mjwy;

class c_TweenEquationCallExpoEaseIn extends c_TweenEquationCall {
	public final c_TweenEquationCallExpoEaseIn m_TweenEquationCallExpoEaseIn_new() {
		super.m_TweenEquationCall_new();
		return this;
	}

	@Override
	public final float p_Call(float arg1, float arg2, float arg3, float arg4) {
		return (arg1 == 0.0f) ? arg2 : arg3 * (float) Math.pow(2.0, 10.0f * (arg1 / arg4 - 1.0f)) + arg2;
	}
}
