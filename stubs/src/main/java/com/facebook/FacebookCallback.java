// Stand-in for the Facebook SDK so the project's code runs: it does no sign-in and uses no network.
package com.facebook;

public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
