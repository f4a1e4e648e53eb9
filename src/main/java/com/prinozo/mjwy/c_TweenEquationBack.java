/*
 * Builds a c_TweenEquation whose three slots hold the back-style curves, each new and set up by
 * its chained constructor.
 */
package com.prinozo.mjwy;

class c_TweenEquationBack extends c_TweenEquation {
	public final c_TweenEquationBack m_TweenEquationBack_new() {
		super.m_TweenEquation_new();
		m_EaseIn = new c_TweenEquationCallBackEaseIn().m_TweenEquationCallBackEaseIn_new();
		m_EaseOut = new c_TweenEquationCallBackEaseOut().m_TweenEquationCallBackEaseOut_new();
		m_EaseInOut = new c_TweenEquationCallBackEaseInOut().m_TweenEquationCallBackEaseInOut_new();
		return this;
	}
}
