// Stand-in for the Facebook SDK so the project's code runs: it does no sign-in and uses no network.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    /**
     * Returns false: no sign-in screen was started, so no result is ever ours.
     */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    final class Factory {

        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
