/*
 * Calls the base c_TweenEquation setup before anything else, then assigns new Elastic call objects
 * to the EaseIn, EaseOut and EaseInOut slots, returning this.
 */
package com.prinozo.mjwy;

class c_TweenEquationElastic extends c_TweenEquation {
	public final c_TweenEquationElastic m_TweenEquationElastic_new() {
		super.m_TweenEquation_new();
		m_EaseIn = new c_TweenEquationCallElasticEaseIn().m_TweenEquationCallElasticEaseIn_new();
		m_EaseOut = new c_TweenEquationCallElasticEaseOut().m_TweenEquationCallElasticEaseOut_new();
		m_EaseInOut = new c_TweenEquationCallElasticEaseInOut().m_TweenEquationCallElasticEaseInOut_new();
		return this;
	}
}
