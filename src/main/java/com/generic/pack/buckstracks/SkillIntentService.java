/*
 * Subclasses GcmIntentService with empty handlers, so delete, error and message callbacks from the
 * server do nothing here.
 */
package com.generic.pack.buckstracks;

import com.braroto.core.gcm.GcmIntentService;

public class SkillIntentService extends GcmIntentService {

    @Override
    protected void deleteMessageFromServer(String mes) {

    }

    @Override
    protected void receivedErrorMsgFromServer(String error) {

    }

    @Override
    protected void receivedMessageFromServer(String message) {

    }
}
