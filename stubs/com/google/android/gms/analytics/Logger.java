// Stand-in for the analytics library's logger (log level only).
package com.google.android.gms.analytics;

public class Logger {

	public static class LogLevel {
		public static final int VERBOSE = 0;
	}

	public int logLevel;

	public void setLogLevel(int level) {
		logLevel = level;
	}
}
