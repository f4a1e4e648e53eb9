// Stand-in for the AnySDK framework's ToolBarPlaceEnum (com.anysdk.framework.java), which no
// registry serves: where a channel's floating toolbar sits.
package com.anysdk.framework.java;

public enum ToolBarPlaceEnum {
	kToolBarTopLeft(1);

	private final int place;

	ToolBarPlaceEnum(int place) {
		this.place = place;
	}

	public int getPlace() {
		return place;
	}
}
