/*
 * Stand-in for Play in-app updates (com.google.android.play:core), which the registry does not
 * serve: an app-store service, so only the members the app calls. The store answers that no update
 * is available; only a test may change that, through AppUpdateManagerFactory.setUpdateAvailability.
 */
package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.model.UpdateAvailability;

public class AppUpdateInfo {
    private final int updateAvailability;

    AppUpdateInfo(int updateAvailability) {
        this.updateAvailability = updateAvailability;
    }

    public int updateAvailability() {
        return updateAvailability;
    }

    /** An update that is there may be taken in either way. */
    public boolean isUpdateTypeAllowed(int appUpdateType) {
        // Ignores appUpdateType, unlike Play Core, which judges each type separately.
        return updateAvailability == UpdateAvailability.UPDATE_AVAILABLE
                || updateAvailability == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS;
    }
}
