// Stand-in for the Facebook SDK so the project's code runs: it does no sign-in and uses no network.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    public static void sdkInitialize(Context context) {
    }
}
