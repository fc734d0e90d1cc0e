/*
 * Forwards app start and stop lifecycle events to a LifecycleHost as actions carrying the
 * Application, using the host's started flag as shared state to suppress the very first start.
 */
package app.lifecycle2;

import android.app.Application;

import androidx.lifecycle.Lifecycle;

import androidx.lifecycle.LifecycleEventObserver;

import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

public final class AppLifecycleObserver implements LifecycleEventObserver {

    public final LifecycleHost host;
    public final Application app;

    public AppLifecycleObserver(LifecycleHost host, Application app) {
        this.host = host;
        this.app = app;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        LifecycleHost host = this.host;
        Intrinsics.checkNotNullParameter(host, "this$0");
        Application app = this.app;
        Intrinsics.checkNotNullParameter(app, "$app");
        // Events other than ON_START and ON_STOP fall through the switch with no effect.
        switch (event) {
            case ON_START: {
                // The first start only marks the host as started
                if (!host.started) {
                    host.started = true;
                } else {
                    // Only starts after the first reach here, so the first ON_START never produces
                    // an OnStartAction.
                    host.dispatch(new OnStartAction(app));
                }
                break;
            }
            case ON_STOP: {
                // Stops dispatch every time, including the one after the suppressed first start,
                // so stop actions can outnumber start actions by one.
                host.dispatch(new OnStopAction(app));
                break;
            }
        }
    }
}
