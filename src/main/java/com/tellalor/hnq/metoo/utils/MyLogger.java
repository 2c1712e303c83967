/*
 * Sends debug lines under the fixed tag metoo through one shared instance; a null message logs as
 * the text null.
 */
package com.tellalor.hnq.metoo.utils;

import android.util.Log;

public class MyLogger {

	private static final String TAG = "metoo";
	private static final MyLogger logger = new MyLogger();

	public static MyLogger yLog() {
		return logger;
	}

	public void d(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}
}
