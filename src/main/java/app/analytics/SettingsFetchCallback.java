/*
 * Continuation for a settings fetch that logs the failure with its exception when the task did not
 * succeed, and returns null either way.
 */
package app.analytics;

import android.util.Log;

import tasks.TaskCallback;
import tasks.TaskResult;

public final class SettingsFetchCallback implements TaskCallback<Void, Object> {
    @Override
    public final Object onComplete(TaskResult<Void> task) throws Exception {
        if (!task.isSuccessful()) {
            Log.e("FirebaseCrashlytics", "Error fetching settings.", task.getException());
        }
        return null;
    }
}
