// Stand-in for the AnySDK framework's plugin listener (com.anysdk.framework.java), which no
// registry serves: the activity registers one on AnySDKUser and one on AnySDKIAP.
package com.anysdk.framework.java;

public interface AnySDKListener {
	void onCallBack(int code, String msg);
}
