package com.prinozo.mjwy;

/**
 * Splits JSON text into tokens. Whitespace, line comments (from // to the end of the line) and
 * block comments (from slash-star to star-slash) are skipped. Text that is no token gives
 * TOKEN_UNKNOWN; m_tokenStart is where the last token began.
 */
class c_JSONTokeniser{
	String m_jsonString="";
	int m_stringIndex=0;
	int m_tokenStart=0;
	public final c_JSONTokeniser m_JSONTokeniser_new(String t_jsonString){
		m_jsonString=t_jsonString;
		return this;
	}
	public final c_JSONToken p_NextToken(){
		p_SkipIgnored();
		m_tokenStart=m_stringIndex;
		if(m_stringIndex>=m_jsonString.length()){
			return c_JSONToken.m_CreateToken(c_JSONToken.m_TOKEN_UNKNOWN,null);
		}
		char t_char=m_jsonString.charAt(m_stringIndex);
		m_stringIndex+=1;
		switch(t_char){
		case ',':
			return c_JSONToken.m_CreateToken(c_JSONToken.m_TOKEN_COMMA,null);
		case '{':
			return c_JSONToken.m_CreateToken(c_JSONToken.m_TOKEN_OPEN_CURLY,null);
		case '}':
			return c_JSONToken.m_CreateToken(c_JSONToken.m_TOKEN_CLOSE_CURLY,null);
		case '[':
			return c_JSONToken.m_CreateToken(c_JSONToken.m_TOKEN_OPEN_SQUARE,null);
		case ']':
			return c_JSONToken.m_CreateToken(c_JSONToken.m_TOKEN_CLOSE_SQUARE,null);
		case ':':
			return c_JSONToken.m_CreateToken(c_JSONToken.m_TOKEN_COLON,null);
		case '"':
			return p_ParseString();
		}
		m_stringIndex-=1;
		if(m_jsonString.startsWith("true",m_stringIndex)){
			m_stringIndex+=4;
			return c_JSONToken.m_CreateToken(c_JSONToken.m_TOKEN_TRUE,null);
		}
		if(m_jsonString.startsWith("false",m_stringIndex)){
			m_stringIndex+=5;
			return c_JSONToken.m_CreateToken(c_JSONToken.m_TOKEN_FALSE,null);
		}
		if(m_jsonString.startsWith("null",m_stringIndex)){
			m_stringIndex+=4;
			return c_JSONToken.m_CreateToken(c_JSONToken.m_TOKEN_NULL,null);
		}
		if(t_char=='-' || t_char>='0' && t_char<='9'){
			return p_ParseNumber();
		}
		return c_JSONToken.m_CreateToken(c_JSONToken.m_TOKEN_UNKNOWN,null);
	}
	public final void p_SkipIgnored(){
		while(m_stringIndex<m_jsonString.length()){
			char t_char=m_jsonString.charAt(m_stringIndex);
			if(t_char<=' '){
				m_stringIndex+=1;
			}else if(m_jsonString.startsWith("//",m_stringIndex)){
				int t_end=m_jsonString.indexOf('\n',m_stringIndex);
				if(t_end==-1){
					t_end=m_jsonString.length();
				}
				m_stringIndex=t_end;
			}else if(m_jsonString.startsWith("/*",m_stringIndex)){
				int t_end=m_jsonString.indexOf("*/",m_stringIndex+2);
				if(t_end==-1){
					m_stringIndex=m_jsonString.length();
				}else{
					m_stringIndex=t_end+2;
				}
			}else{
				return;
			}
		}
	}
	/**
	 * Called after the opening quote. A quote ends the string unless an odd number of backslashes
	 * stands right before it, so "abc\\" ends after the escaped backslash.
	 */
	public final c_JSONToken p_ParseString(){
		int t_start=m_stringIndex;
		int t_slashes=0;
		while(m_stringIndex<m_jsonString.length()){
			char t_char=m_jsonString.charAt(m_stringIndex);
			m_stringIndex+=1;
			if(t_char=='"' && t_slashes%2==0){
				return c_JSONToken.m_CreateToken(c_JSONToken.m_TOKEN_STRING,p_Unescape(m_jsonString.substring(t_start,m_stringIndex-1)));
			}
			if(t_char=='\\'){
				t_slashes+=1;
			}else{
				t_slashes=0;
			}
		}
		return c_JSONToken.m_CreateToken(c_JSONToken.m_TOKEN_UNKNOWN,null);
	}
	/**
	 * \" \\ \/ \n \r \t \b \f and \\uXXXX; any other backslash is kept as it is.
	 */
	public final String p_Unescape(String t_text){
		if(t_text.indexOf('\\')==-1){
			return t_text;
		}
		StringBuilder t_sb=new StringBuilder();
		int t_i=0;
		while(t_i<t_text.length()){
			char t_char=t_text.charAt(t_i);
			t_i+=1;
			if(t_char!='\\' || t_i>=t_text.length()){
				t_sb.append(t_char);
				continue;
			}
			char t_next=t_text.charAt(t_i);
			t_i+=1;
			switch(t_next){
			case '"':
			case '\\':
			case '/':
				t_sb.append(t_next);
				break;
			case 'n':
				t_sb.append('\n');
				break;
			case 'r':
				t_sb.append('\r');
				break;
			case 't':
				t_sb.append('\t');
				break;
			case 'b':
				t_sb.append('\b');
				break;
			case 'f':
				t_sb.append('\f');
				break;
			case 'u':
				if(t_i+4<=t_text.length() && t_text.substring(t_i,t_i+4).matches("[0-9a-fA-F]{4}")){
					t_sb.append((char)Integer.parseInt(t_text.substring(t_i,t_i+4),16));
					t_i+=4;
					break;
				}
			default:
				t_sb.append(t_char).append(t_next);
			}
		}
		return t_sb.toString();
	}
	/**
	 * A number ends at the first character that cannot be part of one. Text with '.', 'e' or 'E'
	 * is a float, else an int; an int too large for 32 bits or a malformed number is no token.
	 */
	public final c_JSONToken p_ParseNumber(){
		int t_start=m_stringIndex;
		while(m_stringIndex<m_jsonString.length() && "0123456789+-.eE".indexOf(m_jsonString.charAt(m_stringIndex))!=-1){
			m_stringIndex+=1;
		}
		String t_text=m_jsonString.substring(t_start,m_stringIndex);
		try{
			if(t_text.indexOf('.')!=-1 || t_text.indexOf('e')!=-1 || t_text.indexOf('E')!=-1){
				return c_JSONToken.m_CreateToken(c_JSONToken.m_TOKEN_FLOAT,Float.valueOf(t_text));
			}
			return c_JSONToken.m_CreateToken(c_JSONToken.m_TOKEN_INTEGER,Integer.valueOf(t_text));
		}catch(NumberFormatException t_e){
			return c_JSONToken.m_CreateToken(c_JSONToken.m_TOKEN_UNKNOWN,null);
		}
	}
}
