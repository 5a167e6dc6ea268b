package com.braroto.core.gcm;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the GCM broadcasts: a registration id goes to eventPushIdArrived, a message goes to the
 * service named by getServiceIntentName.
 */
public abstract class GcmBroadcastReceiver extends BroadcastReceiver {

	/**
	 * @return the fully qualified class name of the service, in this app, that handles the
	 * messages.
	 */
	protected abstract String getServiceIntentName();

	protected abstract void eventPushIdArrived(String pushId, Context context);

	@Override
	public void onReceive(Context context, Intent intent) {
		String pushId = intent.getStringExtra("registration_id");
		if (pushId != null) {
			eventPushIdArrived(pushId, context);
			return;
		}
		Intent service = new Intent().putExtras(intent)
				.setComponent(new ComponentName(context.getPackageName(), getServiceIntentName()));
		context.startService(service);
	}
}
