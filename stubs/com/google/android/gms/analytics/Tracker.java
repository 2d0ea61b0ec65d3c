// Stand-in for the analytics library's tracker. No network: it keeps the screen names of the
// screen views it is sent.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Tracker {

	public final List<String> screenNames = new ArrayList<>();
	public long sessionTimeout;
	private String screenName;

	public void setSessionTimeout(long seconds) {
		sessionTimeout = seconds;
	}

	public void setScreenName(String name) {
		screenName = name;
	}

	public void send(Map<String, String> hit) {
		if ("screenview".equals(hit.get("&t"))) {
			screenNames.add(screenName);
		}
	}
}
