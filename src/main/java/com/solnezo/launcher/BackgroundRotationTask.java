/*
 * One step of the rotating-background loop run by
 * BackgroundSettingsFragment.BackgroundRotationService. While bg_type is still "rotating", it
 * changes the background and schedules the next step; otherwise the service stops itself and no
 * next step is scheduled.
 */
package com.solnezo.launcher;

import android.content.SharedPreferences;

import unnamed.CollectionUtils;

public final class BackgroundRotationTask implements Runnable {
    public final BackgroundSettingsFragment.BackgroundRotationService service;

    public BackgroundRotationTask(BackgroundSettingsFragment.BackgroundRotationService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        SharedPreferences prefs = service.getSharedPreferences("solnezo_prefs", 0);
        if (!CollectionUtils.areEqual(prefs.getString("bg_type", "default"), "rotating")) {
            service.stopSelf();
            return;
        }
        service.rotateBackground();
        service.scheduleNextRotation();
    }
}
