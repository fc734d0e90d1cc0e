/*
 * Records and reports heartbeats through a storage object keyed by the persistence key. Stores run
 * on the given executor through ConfigFetchCallable kind 0, which locks this controller;
 * getHeartBeatCode is synchronized on the same monitor, so a store and a due check never
 * interleave. Until the user has unlocked the device, getHeartBeatTask returns a task that has
 * already completed, and flushHeartBeats stores nothing.
 */
package app.heartbeat;

import android.content.Context;

import compat.UserUnlockChecker;

import core.HeartBeatStorageProvider;

import inject.ValueProvider;

import java.util.Set;
import java.util.concurrent.Executor;

import tasks.TaskResult;
import tasks.TaskRunner;

import useragent.UserAgentSource;

import work.IndexedCallable;

public final class HeartBeatController implements HeartBeatProvider, HeartBeatStatusProvider {
    public final Context context;
    public final ValueProvider<ConnectionSelectionCollector> heartBeatInfo;
    public final Set<PromptStatusActionClickedFunction> heartBeatObservers;
    public final Executor executor;
    public final ValueProvider<UserAgentSource> userAgentProvider;

    public HeartBeatController(Context context, String persistenceKey, Set<PromptStatusActionClickedFunction> set,
            ValueProvider<UserAgentSource> userAgentProvider, Executor executor) {
        // Storage is built from the context and persistence key, and each access goes through
        // get().
        ValueProvider<ConnectionSelectionCollector> storageProvider = new HeartBeatStorageProvider(context, persistenceKey);
        this.heartBeatInfo = storageProvider;
        this.heartBeatObservers = set;
        this.executor = executor;
        this.userAgentProvider = userAgentProvider;
        this.context = context;
    }

    @Override
    public final TaskResult getHeartBeatTask() {
        if (!UserUnlockChecker.isUserUnlocked(this.context)) {
            // While the device is still locked, storage is not touched and the task completes at
            // once with an empty string.
            return TaskRunner.forResult("");
        }
        return TaskRunner.call(this.executor, new IndexedCallable(1, this));
    }

    @Override
    public final synchronized int getHeartBeatCode() {
        long currentTimeMillis = System.currentTimeMillis();
        ConnectionSelectionCollector storage = this.heartBeatInfo.get();
        // When a heartbeat is due, storage is cleaned up and 3 is returned; otherwise 1 is
        // returned and storage is left as it is.
        if (storage.isHeartBeatDue(currentTimeMillis)) {
            storage.cleanUp();
            return 3;
        }
        return 1;
    }

    public final void flushHeartBeats() {
        // A heartbeat is stored only when at least one observer is registered and the user is
        // unlocked; otherwise a task completed with null is created.
        if (this.heartBeatObservers.size() <= 0) {
            TaskRunner.forResult(null);
        } else if (!UserUnlockChecker.isUserUnlocked(this.context)) {
            TaskRunner.forResult(null);
        } else {
            TaskRunner.call(this.executor, new ConfigFetchCallable(0, this));
        }
    }

    // Not meant to be called.
    public HeartBeatController() {
        throw null;
    }
}
