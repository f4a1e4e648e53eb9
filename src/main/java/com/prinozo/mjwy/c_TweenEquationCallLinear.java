/*
 * Returns start + change·time/duration; for example, time 250 of 1000, from 0 by 100, gives 25.
 */
package com.prinozo.mjwy;

class c_TweenEquationCallLinear extends c_TweenEquationCall {
	public final c_TweenEquationCallLinear m_TweenEquationCallLinear_new() {
		super.m_TweenEquationCall_new();
		return this;
	}

	@Override
	public final float p_Call(float arg1, float arg2, float arg3, float arg4) {
		return arg3 * arg1 / arg4 + arg2;
	}
}
