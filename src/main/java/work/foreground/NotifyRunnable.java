/*
 * Runnable that posts the given notification under its id through the service's f field when run.
 */
package work.foreground;

import android.app.Notification;

import androidx.work.impl.foreground.SystemForegroundService;

public final class NotifyRunnable implements Runnable {

    public final SystemForegroundService service;
    public final int id;
    public final Notification notification;

    /**
     * Stores the service, notification id and notification for the deferred notify call.
     */
    public NotifyRunnable(SystemForegroundService service, int id, Notification notification) {
        this.service = service;
        this.id = id;
        this.notification = notification;
    }

    @Override
    public final void run() {
        service.f.notify(id, notification);
    }
}
