package com.prinozo.mjwy;

/**
 * One token of JSON text. The tokeniser refills the single m_reusableToken for every token, so a
 * token must be used up before the next is read, and parsing is not re-entrant.
 */
class c_JSONToken{
	static final int m_TOKEN_UNKNOWN=-1;
	static final int m_TOKEN_COMMA=0;
	static final int m_TOKEN_OPEN_CURLY=1;
	static final int m_TOKEN_CLOSE_CURLY=2;
	static final int m_TOKEN_OPEN_SQUARE=3;
	static final int m_TOKEN_CLOSE_SQUARE=4;
	static final int m_TOKEN_COLON=5;
	static final int m_TOKEN_TRUE=6;
	static final int m_TOKEN_FALSE=7;
	static final int m_TOKEN_NULL=8;
	static final int m_TOKEN_STRING=9;
	static final int m_TOKEN_FLOAT=10;
	static final int m_TOKEN_INTEGER=11;
	static c_JSONToken m_reusableToken;
	int m_tokenType=-1;
	Object m_value=null;
	public final c_JSONToken m_JSONToken_new(int t_tokenType,Object t_value){
		m_tokenType=t_tokenType;
		m_value=t_value;
		return this;
	}
	public static c_JSONToken m_CreateToken(int t_tokenType,Object t_value){
		m_reusableToken.m_tokenType=t_tokenType;
		m_reusableToken.m_value=t_value;
		return m_reusableToken;
	}
}
