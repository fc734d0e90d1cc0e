/*
 * Schedules and cancels background sync of prompt groups through WorkManager, keyed by a unique
 * name built from the group's code. syncPromptGroup and cancelPromptGroup build the name the same
 * way, so changing the format in only one stops cancellation from finding the work.
 */
package app.prompts.model

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager as WorkScheduler
import androidx.work.workDataOf
import app.activity.ListFilterType
import com.brivotor.app.prompts.model.SyncPromptGroupWorker
import java.util.concurrent.TimeUnit

class WorkManagerHolder(val workManager: WorkScheduler) {

    /**
     * Keeps a prompt group synced in the background (hourly, when connected and the battery is not
     * low) until [cancelPromptGroup]; one unique work per group.
     */
    fun syncPromptGroup(promptGroup: ListFilterType) {
        // KEEP leaves already-enqueued work with the same name untouched, so repeat calls don't
        // reset its schedule or input; e.g. code "x" gives name "sync-prompt-group-x".
        workManager.enqueueUniquePeriodicWork(
            "sync-prompt-group-${promptGroup.code}",
            ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequestBuilder<SyncPromptGroupWorker>(1, TimeUnit.HOURS)
                .addTag("sync-prompt-group")
                .setInputData(workDataOf("prompt-group" to promptGroup.code))
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .setRequiresBatteryNotLow(true)
                        .build(),
                ).build(),
        )
    }

    fun cancelPromptGroup(promptGroup: ListFilterType) {
        // Cancels only this group's unique work; other groups keep syncing.
        workManager.cancelUniqueWork("sync-prompt-group-${promptGroup.code}")
    }
}
