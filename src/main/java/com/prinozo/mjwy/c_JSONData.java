/*
 * A recursive-descent parser: m_ReadJSON builds one tokeniser and asks m_GetJSONDataItem for a
 * single value. A '{' or '[' token hands the same tokeniser to m_GetJSONObject or m_GetJSONArray,
 * which call m_GetJSONDataItem again for each member, so nesting depth follows call depth. Every
 * method pulls tokens strictly in order from that shared tokeniser, and the first error item met
 * is passed upward unchanged.
 */
package com.prinozo.mjwy;

/**
 * Parsing of JSON text. The root must be an object or an array; anything else, and any syntax
 * error, gives a c_JSONDataError, which is logged and returned (never thrown, never null).
 */
class c_JSONData{
	public static c_JSONDataItem m_ReadJSON(String t_jsonString){
		c_JSONTokeniser t_tokeniser=(new c_JSONTokeniser()).m_JSONTokeniser_new(t_jsonString);
		c_JSONDataItem t_data=m_GetJSONDataItem(t_tokeniser);
		if(t_data.m_dataType!=c_JSONDataType.m_JSON_ERROR && t_data.m_dataType!=c_JSONDataType.m_JSON_OBJECT && t_data.m_dataType!=c_JSONDataType.m_JSON_ARRAY){
			// For this case the reported index is always 0, whatever position the root value
			// started at.
			t_data=(new c_JSONDataError()).m_JSONDataError_new("the root is not an object or an array",0);
		}
		if(t_data.m_dataType==c_JSONDataType.m_JSON_ERROR){
			bb_std_lang.print(t_data.p_ToString());
		}
		return t_data;
	}
	/**
	 * Reads exactly one token and maps it to an item. Punctuation becomes c_JSONNonData, so
	 * callers can tell a closing ']' apart from a real value.
	 */
	public static c_JSONDataItem m_GetJSONDataItem(c_JSONTokeniser t_tokeniser){
		c_JSONToken t_token=t_tokeniser.p_NextToken();
		// The token's value is taken out inside each case, before any later p_NextToken call
		// refills the shared token.
		switch(t_token.m_tokenType){
		case c_JSONToken.m_TOKEN_OPEN_CURLY:
			return m_GetJSONObject(t_tokeniser);
		case c_JSONToken.m_TOKEN_OPEN_SQUARE:
			return m_GetJSONArray(t_tokeniser);
		case c_JSONToken.m_TOKEN_STRING:
			return (new c_JSONString()).m_JSONString_new((String)(t_token.m_value));
		case c_JSONToken.m_TOKEN_INTEGER:
			return (new c_JSONInteger()).m_JSONInteger_new(((Integer)(t_token.m_value)).intValue());
		case c_JSONToken.m_TOKEN_FLOAT:
			return (new c_JSONFloat()).m_JSONFloat_new(((Float)(t_token.m_value)).floatValue());
		case c_JSONToken.m_TOKEN_TRUE:
			return (new c_JSONBool()).m_JSONBool_new(true);
		case c_JSONToken.m_TOKEN_FALSE:
			return (new c_JSONBool()).m_JSONBool_new(false);
		case c_JSONToken.m_TOKEN_NULL:
			return (new c_JSONNull()).m_JSONNull_new();
		case c_JSONToken.m_TOKEN_COMMA:
		case c_JSONToken.m_TOKEN_COLON:
		case c_JSONToken.m_TOKEN_CLOSE_CURLY:
		case c_JSONToken.m_TOKEN_CLOSE_SQUARE:
			return (new c_JSONNonData()).m_JSONNonData_new(t_token.m_tokenType);
		}
		// Reached for TOKEN_UNKNOWN, which covers the end of the text, an unterminated string and
		// a number that does not parse.
		return (new c_JSONDataError()).m_JSONDataError_new("unknown token",t_tokeniser.m_tokenStart);
	}
	/**
	 * Called after '{' has been consumed. For each member it reads a key string, a ':', a value,
	 * and then ',' or '}'.
	 */
	public static c_JSONDataItem m_GetJSONObject(c_JSONTokeniser t_tokeniser){
		c_JSONObject t_jsonObject=(new c_JSONObject()).m_JSONObject_new();
		c_JSONToken t_token=t_tokeniser.p_NextToken();
		// An immediate '}' gives an empty object.
		if(t_token.m_tokenType==c_JSONToken.m_TOKEN_CLOSE_CURLY){
			return t_jsonObject;
		}
		while(true){
			if(t_token.m_tokenType!=c_JSONToken.m_TOKEN_STRING){
				return (new c_JSONDataError()).m_JSONDataError_new("expected a key string",t_tokeniser.m_tokenStart);
			}
			String t_name=(String)(t_token.m_value);
			t_token=t_tokeniser.p_NextToken();
			if(t_token.m_tokenType!=c_JSONToken.m_TOKEN_COLON){
				return (new c_JSONDataError()).m_JSONDataError_new("expected ':'",t_tokeniser.m_tokenStart);
			}
			// The value goes through the generic reader, so nested objects and arrays recurse from
			// here.
			c_JSONDataItem t_item=m_GetJSONDataItem(t_tokeniser);
			if(t_item.m_dataType==c_JSONDataType.m_JSON_ERROR){
				return t_item;
			}
			// Catches a stray punctuation token where a value should stand, as in {"a":}.
			if(t_item.m_dataType==c_JSONDataType.m_JSON_NON_DATA){
				return (new c_JSONDataError()).m_JSONDataError_new("expected a value",t_tokeniser.m_tokenStart);
			}
			t_jsonObject.m_values.p_Set4(t_name,t_item);
			t_token=t_tokeniser.p_NextToken();
			if(t_token.m_tokenType==c_JSONToken.m_TOKEN_CLOSE_CURLY){
				return t_jsonObject;
			}
			if(t_token.m_tokenType!=c_JSONToken.m_TOKEN_COMMA){
				return (new c_JSONDataError()).m_JSONDataError_new("expected ',' or '}'",t_tokeniser.m_tokenStart);
			}
			// After a comma the next key is read, so a trailing comma, as in {"a":1,}, fails the
			// key-string check on '}'.
			t_token=t_tokeniser.p_NextToken();
		}
	}
	/**
	 * Called after '[' has been consumed. Unlike objects, the first element is read as an item, so
	 * an empty array shows up as a c_JSONNonData holding ']'.
	 */
	public static c_JSONDataItem m_GetJSONArray(c_JSONTokeniser t_tokeniser){
		c_JSONArray t_jsonArray=(new c_JSONArray()).m_JSONArray_new();
		c_JSONDataItem t_item=m_GetJSONDataItem(t_tokeniser);
		if(t_item.m_dataType==c_JSONDataType.m_JSON_NON_DATA && ((c_JSONNonData)(t_item)).m_tokenType==c_JSONToken.m_TOKEN_CLOSE_SQUARE){
			return t_jsonArray;
		}
		while(true){
			if(t_item.m_dataType==c_JSONDataType.m_JSON_ERROR){
				return t_item;
			}
			// A trailing comma, as in [1,], arrives here with ']' as non-data and is rejected.
			if(t_item.m_dataType==c_JSONDataType.m_JSON_NON_DATA){
				return (new c_JSONDataError()).m_JSONDataError_new("expected a value",t_tokeniser.m_tokenStart);
			}
			t_jsonArray.m_values.p_AddLast9(t_item);
			c_JSONToken t_token=t_tokeniser.p_NextToken();
			if(t_token.m_tokenType==c_JSONToken.m_TOKEN_CLOSE_SQUARE){
				return t_jsonArray;
			}
			if(t_token.m_tokenType!=c_JSONToken.m_TOKEN_COMMA){
				return (new c_JSONDataError()).m_JSONDataError_new("expected ',' or ']'",t_tokeniser.m_tokenStart);
			}
			// The next element is read before looping back, so the checks at the top of the loop
			// apply to it.
			t_item=m_GetJSONDataItem(t_tokeniser);
		}
	}
}
