/*
 * Forwards info-level messages to android.util.Log under the given tag.
 */
package com.generic.pack.utils;

import android.util.Log;

public class AcoLog {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
