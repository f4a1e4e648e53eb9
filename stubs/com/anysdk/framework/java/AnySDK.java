// Stand-in for the AnySDK framework's AnySDK class (com.anysdk.framework.java), which no registry
// serves. This build has no channel SDK behind it: it is the plain local channel.
package com.anysdk.framework.java;

public class AnySDK {
	private static AnySDK instance;

	public static AnySDK getInstance() {
		if (instance == null) {
			instance = new AnySDK();
		}
		return instance;
	}

	/** Id of the local channel: no vendor channel is installed. */
	public String getChannelId() {
		return "000000";
	}
}
