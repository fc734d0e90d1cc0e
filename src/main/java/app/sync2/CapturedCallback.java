/*
 * Holds two captured objects and acts as several unrelated callback types. The interface method
 * that gets called decides how first and second are cast, so each creator must pair the objects
 * with the method that will run, or a ClassCastException follows. The remote config path reads the
 * last fetch time, then either activates the loaded configs and reports through
 * IndexedCapturedCallback, or logs and reports the failure at once. Other paths send an event to
 * two listeners, check a zone for pending events, and load a batch of stored events with their
 * metadata.
 */
package app.sync2;

import android.database.sqlite.SQLiteDatabase;

import checks.NullChecks;

import cloud.ActivationContinuation;

import com.pspdfkit.internal.oe_2;
import com.pspdfkit.ui.search.PdfSearchViewLazy;

import config.RemoteConfig;

import events.Event;
import events.EventDispatcher;

import functions.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Set;

import lambdas.IndexedLambda;

import app.logging3.LogLevel;
import app.logging3.Logger;

import model.Priority;

import persistence.EventStoreConfig;
import persistence.PersistedEvent;
import persistence.SQLiteEventStore;
import persistence.StoredEvent;

import scheduling.Uploader;

import search.SearchCallback;

import searchdata.SearchState;

import synchronization.SynchronizationGuard;

import tasks.CompletionListener;
import tasks.Task;
import tasks.TaskUtils;

import text.StringConcat;

import transport.TransportContext;
import transport.TransportEvent;

public final class CapturedCallback implements CompletionListener, SynchronizationGuard.CriticalSection, SQLiteEventStore.Function, EventDispatcher.Listener, oe_2.a_2 {

    /**
     * Cast per method to the fetcher, search callback, first listener, uploader or event store.
     */
    public final Object first;

    /**
     * The paired value: completion callback, search state, second listener or transport context.
     */
    public final Object second;

    public CapturedCallback(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    @Override // tasks.CompletionListener
    public final void onComplete(Task task) {
        // Expects a RemoteConfigFetcher and the callback to notify. Both, and the task, are
        // null-checked before use.
        RemoteConfigFetcher this$0 = (RemoteConfigFetcher) this.first;
        Callback onCompleted = (Callback) this.second;
        NullChecks.checkParameter(this$0, "this$0");
        NullChecks.checkParameter(onCompleted, "$onCompleted");
        NullChecks.checkParameter(task, "task");
        com.google.firebase.remoteconfig.internal.c_2 metadata = this$0.remoteConfig.metadata;
        long lastFetchTime;
        // Stored values are read under the metadata's lock. lastFetchTime is -1 when no fetch time
        // was stored, and it is used only in the log lines below.
        synchronized (metadata.b) {
            lastFetchTime = metadata.a.getLong("last_fetch_time_in_millis", -1L);
            metadata.a.getInt("last_fetch_status", 0);
            int[] values = com.google.firebase.remoteconfig.internal.b_2.j;
            long timeout = metadata.a.getLong("fetch_timeout_in_seconds", 60L);
            // A negative stored timeout or minimum interval throws IllegalArgumentException here,
            // before the task result is checked, so onCompleted is not called.
            if (timeout < 0L) {
                throw new IllegalArgumentException(String.format("Fetch connection timeout has to be a non-negative number. %d is an invalid argument", Long.valueOf(timeout)));
            }
            long minimumInterval = metadata.a.getLong("minimum_fetch_interval_in_seconds", com.google.firebase.remoteconfig.internal.b_2.i);
            if (minimumInterval < 0L) {
                throw new IllegalArgumentException("Minimum interval between fetches has to be a non-negative number. " + minimumInterval + " is an invalid argument");
            }
        }
        if (task.isSuccessful()) {
            RemoteConfig remoteConfig = this$0.remoteConfig;
            final Task<com.google.firebase.remoteconfig.internal.a_2> activeConfigsTask = remoteConfig.activeConfigs.b();
            final Task<com.google.firebase.remoteconfig.internal.a_2> fetchedConfigsTask = remoteConfig.fetchedConfigs.b();
            // Activation waits until both config loads have finished, whether or not each
            // succeeded. ActivationContinuation receives both tasks and runs on the config's
            // executor.
            Task allCompleteTask = TaskUtils.whenAllComplete(activeConfigsTask, fetchedConfigsTask);
            ActivationContinuation continuation = new ActivationContinuation(remoteConfig, activeConfigsTask, fetchedConfigsTask);
            // Once activation finishes, the index 0 IndexedCapturedCallback calls onCompleted with
            // the exception of the original fetch task. On this path onCompleted is therefore
            // never invoked directly.
            allCompleteTask.continueWithTask(remoteConfig.executor, continuation).addOnCompleteListener(new IndexedCapturedCallback(0, onCompleted, task));
            Logger logger = RemoteConfigLog.LOGGER;
            LogLevel logLevel = LogLevel.DEBUG;
            if (logger.isLoggable(logLevel)) {
                logger.log(logLevel, null, StringConcat.concat("Fetched remote config. Last fetch at ", lastFetchTime));
                return;
            }
            return;
        }
        Logger logger2 = RemoteConfigLog.LOGGER;
        Exception exception = task.getException();
        LogLevel logLevel2 = LogLevel.WARN;
        if (logger2.isLoggable(logLevel2)) {
            // The warning carries the exception and the last fetch time, for example -1 if none
            // was ever recorded.
            logger2.log(logLevel2, exception, StringConcat.concat("Remote config fetch failed. Last fetch at ", lastFetchTime));
        }
        // Only the failure path reports at once. The success path returned above and reports
        // through the activation listener.
        onCompleted.invoke(task.getException());
    }

    @Override // com.pspdfkit.internal.oe_2.a_2
    public final void apply_2(Object obj) {
        PdfSearchViewLazy.h((SearchCallback) this.first, (SearchState) this.second, (com.pspdfkit.ui.search.c_2) obj);
    }

    @Override // events.EventDispatcher.Listener
    public final void onEvent(Event event) {
        EventDispatcher.Listener this$0 = (EventDispatcher.Listener) this.first;
        EventDispatcher.Listener notifyListener = (EventDispatcher.Listener) this.second;
        // The first listener always receives the event before the second. If the first throws, the
        // second never sees the event.
        this$0.onEvent(event);
        notifyListener.onEvent(event);
    }

    @Override // synchronization.SynchronizationGuard.CriticalSection
    public final Object execute() {
        Uploader this$0 = (Uploader) this.first;
        TransportContext zone = (TransportContext) this.second;
        // Returns the store's answer to whether zone has pending events, run as the guard's
        // critical section.
        return this$0.eventStore.hasPendingEventsFor(zone);
    }

    @Override // persistence.SQLiteEventStore.Function
    public final Object apply(Object obj) {
        SQLiteEventStore this$0 = (SQLiteEventStore) this.first;
        TransportContext zone = (TransportContext) this.second;
        SQLiteDatabase db2 = (SQLiteDatabase) obj;
        EventStoreConfig storeConfig = this$0.config;
        // Starts with up to one batch of events at the zone's own priority.
        ArrayList events = this$0.loadEvents(db2, zone, storeConfig.getLoadBatchSize());
        Priority[] values = Priority.values();
        int i = 0;
        // Fills the rest of the batch from the other priorities in declaration order, skipping the
        // zone's own. With a batch size of 100 and 70 events already loaded, the next priority is
        // asked for 30. Once the list holds 100 or more, size is 0 or less and the loop stops.
        for (Priority priority : values) {
            if (priority != zone.getPriority()) {
                int size = storeConfig.getLoadBatchSize() - events.size();
                if (size <= 0) {
                    break;
                }
                events.addAll(this$0.loadEvents(db2, zone.withPriority(priority), size));
            }
        }
        HashMap map = new HashMap<>();
        StringBuilder sb2 = new StringBuilder("event_id IN (");
        // Builds a comma-separated id list; for ids 4, 7 and 9 the selection is event_id IN
        // (4,7,9). The comma is skipped after the last id.
        for (; i < events.size(); i++) {
            sb2.append(((PersistedEvent) events.get(i)).getId());
            if (i < events.size() - 1) {
                sb2.append(',');
            }
        }
        StringBuilder selection = sb2.append(')');
        // The cursor handler is given map, which afterwards is read as each event id mapped to its
        // set of metadata entries.
        SQLiteEventStore.tryWithCursor(db2.query("event_metadata", new String[]{"event_id", "name", "value"}, selection.toString(), null, null, null, null), new IndexedLambda(12, map));
        ListIterator it = events.listIterator();
        while (it.hasNext()) {
            PersistedEvent event = (PersistedEvent) it.next();
            // Events without metadata are left exactly as loaded.
            if (!map.containsKey(event.getId())) {
                continue;
            }
            TransportEvent.Builder builder = event.getEvent().toBuilder();
            for (SQLiteEventStore.Metadata metadata : (Set<SQLiteEventStore.Metadata>) map.get(event.getId())) {
                builder.addMetadata(metadata.key, metadata.value);
            }
            long id = event.getId();
            TransportContext context = event.getTransportContext();
            TransportEvent built = builder.build();
            // set replaces the element in place, so the returned list keeps its load order and now
            // holds the rebuilt events with their metadata added.
            it.set(new StoredEvent(id, context, built));
        }
        return events;
    }
}
