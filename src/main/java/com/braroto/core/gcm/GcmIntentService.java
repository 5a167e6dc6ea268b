/*
 * onHandleIntent drops intents that carry no extras and asks GoogleCloudMessaging for the message
 * type. It then passes the extras, flattened by Bundle.toString, to at most one of the three
 * subclass hooks, and any other type is ignored.
 */
package com.braroto.core.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.gcm.GoogleCloudMessaging;

/**
 * Handles the messages GcmBroadcastReceiver passes on, one at a time, by their GCM message type.
 */
public abstract class GcmIntentService extends IntentService {

	public GcmIntentService() {
		// IntentService uses this name for its worker thread.
		super("GcmIntentService");
	}

	protected abstract void deleteMessageFromServer(String mes);

	protected abstract void receivedErrorMsgFromServer(String error);

	protected abstract void receivedMessageFromServer(String message);

	@Override
	protected void onHandleIntent(Intent intent) {
		Bundle extras = intent.getExtras();
		if (extras == null || extras.isEmpty())
			return;

		String messageType = GoogleCloudMessaging.getInstance(this).getMessageType(intent);
		if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
			// The hooks get the bundle's text form, not separate keys, so a subclass has to parse
			// that string to read fields.
			receivedErrorMsgFromServer(extras.toString());
		} else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
			deleteMessageFromServer(extras.toString());
		} else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
			receivedMessageFromServer(extras.toString());
		}
	}
}
