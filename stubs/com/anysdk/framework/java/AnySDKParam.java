// Stand-in for the AnySDK framework's AnySDKParam (com.anysdk.framework.java), which no registry
// serves: the argument of AnySDKUser.callFunction, an int or a string map.
package com.anysdk.framework.java;

import java.util.Map;

public class AnySDKParam {
	int intValue;
	Map<String, String> mapValue;

	public AnySDKParam(int value) {
		intValue = value;
	}

	public AnySDKParam(Map<String, String> value) {
		mapValue = value;
	}
}
