package com.generic.pack.buckstracks;

import android.content.Context;

import com.braroto.core.gcm.GcmBroadcastReceiver;

/**
 * This {@link com.braroto.core.gcm.GcmBroadcastReceiver} tied to add push
 * notifications
 */
public class SkillBroadcastReceiver extends GcmBroadcastReceiver {

    /**
     * Setting up the {@link SkillIntentService} here.
     *
     * @return a fully qualified class name of the service to process the GCM
     * messages.
     */
    @Override
    protected String getServiceIntentName() {
        // Built from the class literal, so renaming or moving SkillIntentService keeps this name
        // in step.
        return SkillIntentService.class.getName();
    }

    @Override
    protected void eventPushIdArrived(String pushID, Context context) {
    }
}
