// Stand-in for the Cloud Messaging client (device registration and message type of a push intent).
// It issues a registration token of its own; no network.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public class GoogleCloudMessaging {

	private static GoogleCloudMessaging instance;

	private String token;

	public static synchronized GoogleCloudMessaging getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleCloudMessaging();
		}
		return instance;
	}

	/**
	 * Returns this device's token for the sender, the same one on every call.
	 */
	public synchronized String register(String senderId) {
		if (token == null) {
			token = senderId + ":" + UUID.randomUUID();
		}
		return token;
	}

	/**
	 * The intent's "message_type" extra; a plain push message when it has none.
	 */
	public String getMessageType(Intent intent) {
		String type = intent.getStringExtra("message_type");
		return type != null ? type : "gcm";
	}
}
