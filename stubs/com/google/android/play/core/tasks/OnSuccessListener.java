/*
 * Stand-in for Play in-app updates (com.google.android.play:core), which the registry does not
 * serve: an app-store service, so only the members the app calls. The store answers that no update
 * is available; only a test may change that, through AppUpdateManagerFactory.setUpdateAvailability.
 */
package com.google.android.play.core.tasks;

public interface OnSuccessListener<ResultT> {
    void onSuccess(ResultT result);
}
