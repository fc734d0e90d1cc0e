/*
 * Runnable that cancels a notification by id through the service's f field when it runs.
 */
package work.foreground;

import androidx.work.impl.foreground.SystemForegroundService;

public final class CancelNotificationRunnable implements Runnable {

    public final SystemForegroundService service;
    public final int id;

    /**
     * Captures the service and id so the cancel can be posted and run later.
     */
    public CancelNotificationRunnable(SystemForegroundService service, int id) {
        this.service = service;
        this.id = id;
    }

    @Override
    public final void run() {
        service.f.cancel(id);
    }
}
