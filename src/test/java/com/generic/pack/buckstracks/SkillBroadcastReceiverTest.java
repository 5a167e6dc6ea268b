/*
 * Checks how push intents are routed. A RECEIVE broadcast makes the receiver start
 * SkillIntentService, which dispatches on the message_type extra to one of three handlers. A
 * REGISTRATION intent goes to eventPushIdArrived and starts no service. RecordingService overrides
 * the handlers to record what they get, and handle() runs it on an intent.
 */
package com.generic.pack.buckstracks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.generic.pack.TestSupport;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SkillBroadcastReceiverTest {
    private final Application app = (Application) TestSupport.context();

    /** The app's service with its (empty) handlers recording what reaches them. */
    public static class RecordingService extends SkillIntentService {
        /**
         * One entry per handler call, in call order, each a handler prefix followed by the
         * argument it received.
         */
        final List<String> got = new ArrayList<>();

        @Override
        protected void deleteMessageFromServer(String mes) {
            got.add("deleted " + mes);
        }

        @Override
        protected void receivedErrorMsgFromServer(String error) {
            got.add("error " + error);
        }

        @Override
        protected void receivedMessageFromServer(String message) {
            got.add("message " + message);
        }
    }

    /**
     * Builds, creates and handles the intent once, synchronously, then returns that service
     * instance's record.
     */
    private List<String> handle(Intent intent) {
        return Robolectric.buildIntentService(RecordingService.class, intent).create().handleIntent().get().got;
    }

    @Test
    public void gcmMessageReachesMessageHandler() {
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .addCategory(app.getPackageName()).putExtra("text", "Bonus coins"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        // The broadcast starts the app's own service class; the test then runs the recording
        // subclass on the same intent.
        assertEquals(SkillIntentService.class.getName(), started.getComponent().getClassName());

        List<String> got = handle(started);
        assertEquals(1, got.size());
        // Only the prefix and the presence of the text extra are checked, not the exact string the
        // service passes.
        assertTrue(got.get(0), got.get(0).startsWith("message ") && got.get(0).contains("Bonus coins"));
    }

    @Test
    public void otherTypesGoToTheirHandlers() {
        assertTrue(handle(new Intent().putExtra("message_type", "deleted_messages")).get(0).startsWith("deleted "));
        assertTrue(handle(new Intent().putExtra("message_type", "send_error")).get(0).startsWith("error "));
        // An unrecognised type, like no type at all, reaches no handler and leaves the record
        // empty.
        assertTrue(handle(new Intent().putExtra("message_type", "unknown")).isEmpty());
        assertTrue(handle(new Intent()).isEmpty());
    }

    @Test
    public void registrationIdGoesToEventPushIdArrived() {
        final String[] pushId = new String[1];
        // An anonymous subclass captures the id into the array, and onReceive is called directly
        // instead of through a broadcast.
        new SkillBroadcastReceiver() {
            @Override
            protected void eventPushIdArrived(String id, Context context) {
                pushId[0] = id;
            }
        }.onReceive(app, new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", "reg-42"));

        assertEquals("reg-42", pushId[0]);
        // A registration intent must start no service.
        assertNull(shadowOf(app).getNextStartedService());
    }
}
