/*
 * Stand-in for Play in-app updates (com.google.android.play:core), which the registry does not
 * serve: an app-store service, so only the members the app calls. The store answers that no update
 * is available; only a test may change that, through AppUpdateManagerFactory.setUpdateAvailability.
 */
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;

public final class AppUpdateManagerFactory {
    private static int updateAvailability = UpdateAvailability.UPDATE_NOT_AVAILABLE;

    private AppUpdateManagerFactory() {
    }

    /** For tests only: what the store answers from now on. */
    public static void setUpdateAvailability(int availability) {
        updateAvailability = availability;
    }

    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager() {
            @Override
            public Task<AppUpdateInfo> getAppUpdateInfo() {
                return new Task<>(new AppUpdateInfo(updateAvailability));
            }

            /** The update screen is the store's page of the app, started for the caller's result. */
            @Override
            public boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, int appUpdateType,
                                                    Activity activity, int requestCode) {
                // Opens the store page whatever the type or availability, where Play Core runs its
                // own update flow and returns false when it cannot.
                activity.startActivityForResult(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + activity.getPackageName())), requestCode);
                return true;
            }
        };
    }
}
