// Stand-in for the Facebook SDK so the project's code runs: it does no sign-in and uses no network.
package com.facebook;

import android.os.Bundle;

import org.json.JSONObject;

public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest();
    }

    public void setParameters(Bundle parameters) {
    }

    /**
     * Sends nothing, so the callback is never called.
     */
    public void executeAsync() {
    }
}
