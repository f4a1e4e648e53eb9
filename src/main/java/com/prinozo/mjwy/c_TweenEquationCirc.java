/*
 * Runs the base c_TweenEquation setup first, then fills its EaseIn, EaseOut and EaseInOut slots
 * with freshly built Circ call objects, returning this.
 */
package com.prinozo.mjwy;

class c_TweenEquationCirc extends c_TweenEquation {
	public final c_TweenEquationCirc m_TweenEquationCirc_new() {
		super.m_TweenEquation_new();
		m_EaseIn = new c_TweenEquationCallCircEaseIn().m_TweenEquationCallCircEaseIn_new();
		m_EaseOut = new c_TweenEquationCallCircEaseOut().m_TweenEquationCallCircEaseOut_new();
		m_EaseInOut = new c_TweenEquationCallCircEaseInOut().m_TweenEquationCallCircEaseInOut_new();
		return this;
	}
}
