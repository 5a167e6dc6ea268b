/*
 * A thin wrapper that sends debug messages straight to Log.d.
 */
package com.braroto.core.util;

import android.util.Log;

public class BucksLog {

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}
}
