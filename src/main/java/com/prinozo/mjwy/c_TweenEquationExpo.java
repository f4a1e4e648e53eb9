/*
 * Runs the base c_TweenEquation setup first, then fills its EaseIn, EaseOut and EaseInOut slots
 * with freshly built Expo call objects, returning this.
 */
package com.prinozo.mjwy;

class c_TweenEquationExpo extends c_TweenEquation {
	public final c_TweenEquationExpo m_TweenEquationExpo_new() {
		super.m_TweenEquation_new();
		m_EaseIn = new c_TweenEquationCallExpoEaseIn().m_TweenEquationCallExpoEaseIn_new();
		m_EaseOut = new c_TweenEquationCallExpoEaseOut().m_TweenEquationCallExpoEaseOut_new();
		m_EaseInOut = new c_TweenEquationCallExpoEaseInOut().m_TweenEquationCallExpoEaseInOut_new();
		return this;
	}
}
