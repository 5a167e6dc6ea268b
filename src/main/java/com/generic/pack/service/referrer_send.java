/*
 * IntentService that sends a referrer string and profile id to a conversion callback, issuing one
 * GET per intent on the service's worker thread. Intents without extras are ignored, the response
 * body is read and discarded, and any failure is swallowed without a retry.
 */
package com.generic.pack.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.apache.commons.io.IOUtils;

public class referrer_send extends IntentService {

    public referrer_send() {
        super("referrer_send");
    }

    @Override
    protected void onHandleIntent(Intent workIntent) {
        // Gets data from the incoming Intent
        Bundle extras = workIntent.getExtras();
        if (extras != null) {
            String referrer = workIntent.getStringExtra("referrer");
            // A missing profileId is sent as uid=0.
            int profileId = workIntent.getIntExtra("profileId", 0);

            try {
                // The base URL comes from the referrer.callback.url system property when it is
                // set. A missing referrer becomes the text "null" through String.valueOf before
                // being URL-encoded as UTF-8.
                URL url = new URL(System.getProperty("referrer.callback.url", " http://backend.example/v1/callback/conversion") + "?type=referrer&uid=" + profileId + "&referrer=" + URLEncoder.encode(String.valueOf(referrer), "UTF-8"));
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");

                InputStream res = new BufferedInputStream(conn.getInputStream());
                IOUtils.toString(res, "UTF-8");
                res.close();
                conn.disconnect();
            } catch (Exception e) {
                e.getMessage();
            }
        }

    }
}
