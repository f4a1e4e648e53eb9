/*
 * With t = time/duration, returns start + change·(1 − √(1 − t²)): flat at first and steep near t =
 * 1.
 */
package com.prinozo.mjwy;

class c_TweenEquationCallCircEaseIn extends c_TweenEquationCall {
	public final c_TweenEquationCallCircEaseIn m_TweenEquationCallCircEaseIn_new() {
		super.m_TweenEquationCall_new();
		return this;
	}

	@Override
	public final float p_Call(float arg1, float arg2, float arg3, float arg4) {
		arg1 /= arg4;
		return -arg3 * ((float) Math.sqrt(1.0f - arg1 * arg1) - 1.0f) + arg2;
	}
}
