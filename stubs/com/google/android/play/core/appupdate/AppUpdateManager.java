/*
 * Stand-in for Play in-app updates (com.google.android.play:core), which the registry does not
 * serve: an app-store service, so only the members the app calls. The store answers that no update
 * is available; only a test may change that, through AppUpdateManagerFactory.setUpdateAvailability.
 */
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.play.core.tasks.Task;

public interface AppUpdateManager {
    Task<AppUpdateInfo> getAppUpdateInfo();

    boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, int appUpdateType, Activity activity,
                                     int requestCode) throws IntentSender.SendIntentException;
}
