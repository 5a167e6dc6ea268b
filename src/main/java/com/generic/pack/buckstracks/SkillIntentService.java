package com.generic.pack.buckstracks;

import com.braroto.core.gcm.GcmIntentService;

/**
 * Receives GCM messages through SkillBroadcastReceiver, which resolves this class by name.
 */
public class SkillIntentService extends GcmIntentService {

    @Override
    protected void deleteMessageFromServer(String mes) {

    }

    @Override
    protected void recivedErrorMsgFromServer(String error) {

    }

    @Override
    protected void recivedMessageFromServer(String message) {

    }
}
