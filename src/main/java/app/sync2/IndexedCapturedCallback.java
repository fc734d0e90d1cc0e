/*
 * Holds an index and two captured objects and acts as several callback types. Only then() looks at
 * the index; every other method casts first and second to the types it expects. then() either
 * drops a pending request token or records the outcome of a remote config fetch. onComplete
 * reports a captured task's exception to a callback, and apply checks whether a transport context
 * has any stored event.
 */
package app.sync2;

import android.database.sqlite.SQLiteDatabase;

import checks.NullChecks;

import cloud.RequestDeduplicator;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;
import com.pspdfkit.internal.jk_2;
import com.pspdfkit.internal.views.document.DocumentView;
import com.pspdfkit.ui.n0_2;

import functions.Callback;

import handlers.IndexedHandler;

import java.util.Date;

import model.Encoding;

import pages.PageHandler;
import pages.PageRequest;

import persistence.SQLiteEventStore;

import tasks.CompletionListener;
import tasks.Task;
import tasks.TaskContinuation;

import transport.TransportContext;

import viewer.ViewerState;

public final class IndexedCapturedCallback implements CompletionListener, SQLiteEventStore.Function, TaskContinuation, jk_2.c_2, jk_2.d_2 {

    /**
     * Read only in then(): 2 selects the request-token branch, and any other value selects the
     * fetch-record branch.
     */
    public final int index;

    public final Object first;

    public final Object second;

    public IndexedCapturedCallback(int index, Object obj, Object obj2) {
        this.index = index;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Expects the config fetch handler in first and the Date to store as the fetch time in second.
     */
    private final void recordFetchResult(Task task) {
        final com.google.firebase.remoteconfig.internal.b_2 this$0 = (com.google.firebase.remoteconfig.internal.b_2) this.first;
        final Date fetchTime = (Date) this.second;
        int[] values = com.google.firebase.remoteconfig.internal.b_2.j;
        if (task.isSuccessful()) {
            com.google.firebase.remoteconfig.internal.c_2 metadata = this$0.g;
            synchronized (metadata.b) {
                // A success writes status -1 and the fetch time in milliseconds in one edit. The
                // time goes under the same key name that CapturedCallback reads for its log
                // message.
                metadata.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", fetchTime.getTime()).apply();
            }
        } else {
            Exception exception = task.getException();
            // A failed task without an exception records nothing. Throttling is told apart from
            // other failures only by the exception type.
            if (exception != null) {
                if (exception instanceof FirebaseRemoteConfigFetchThrottledException) {
                    this$0.g.d();
                } else {
                    this$0.g.c();
                }
            }
        }
    }

    @Override // com.pspdfkit.internal.jk_2.c_2
    public final void a(jk_2.b_2 item) {
        n0_2.D0((n0_2) this.first, (ViewerState) this.second, item);
    }

    @Override // persistence.SQLiteEventStore.Function
    public final Object apply(Object obj) {
        SQLiteEventStore this$0 = (SQLiteEventStore) this.first;
        TransportContext zone = (TransportContext) this.second;
        SQLiteDatabase db2 = (SQLiteDatabase) obj;
        Encoding encoding = SQLiteEventStore.ENCODING;
        Long contextId = SQLiteEventStore.getTransportContextId(db2, zone);
        // With no id for the context, the result is FALSE and the events table is not read.
        // Otherwise LIMIT 1 stops at the first matching row, so only existence is tested.
        return contextId == null ? Boolean.FALSE
                : (Boolean) SQLiteEventStore.tryWithCursor(this$0.getDb()
                .rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()}), new IndexedHandler(3));
    }

    @Override // tasks.TaskContinuation
    public final Object then(Task task) {
        if (this.index == 2) {
            RequestDeduplicator this$0 = (RequestDeduplicator) this.first;
            String token = (String) this.second;
            // The token is removed while holding the deduplicator's monitor, so it stops counting
            // as pending.
            synchronized (this$0) {
                this$0.pendingRequests.remove(token);
                return task;
            }
        }
        recordFetchResult(task);
        // Both branches pass the task on unchanged, so later continuations see the same result.
        return task;
    }

    @Override // com.pspdfkit.internal.jk_2.d_2
    public final void a(DocumentView documentView) {
        n0_2.n((PageHandler) this.first, (PageRequest) this.second, documentView);
    }

    @Override // tasks.CompletionListener
    public final void onComplete(Task task) {
        // Expects the callback and the task captured when the listener was attached, as in the
        // index 0 instance that CapturedCallback creates.
        Callback onCompleted = (Callback) this.first;
        Task completedTask = (Task) this.second;
        NullChecks.checkParameter(onCompleted, "$onCompleted");
        NullChecks.checkParameter(completedTask, "$task");
        NullChecks.checkParameter(task, "it");
        // Reports the exception of the captured fetch task, not that of the task that just
        // finished; the finished task is only null-checked.
        onCompleted.invoke(completedTask.getException());
    }
}
