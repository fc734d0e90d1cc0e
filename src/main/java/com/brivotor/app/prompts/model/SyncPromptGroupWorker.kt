/*
 * Runs as background work that syncs one group of prompts through the injected
 * PromptsSynchronizer. The group is chosen by the "prompt-group" string in the work's input data.
 * The nested Factory is how the synchronizer reaches each worker, because the worker takes it as a
 * constructor argument alongside the context and parameters.
 */
package com.brivotor.app.prompts.model

import app.logging3.log
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.logging3.LogLevel.ERROR
import app.util.logConnectivityError
import app.activity.ListFilterType
import app.constants.PromptsHolder
import app.prompts.model.PromptsSynchronizer
import app.work2.WorkerFactory as ChildWorkerFactory

class SyncPromptGroupWorker(
  context: Context,
  parameters: WorkerParameters,
  private val promptsSynchronizer: PromptsSynchronizer,
) : CoroutineWorker(context, parameters) {

  class Factory(private val promptsSynchronizer: PromptsSynchronizer) : ChildWorkerFactory {
    override fun create(context: Context, parameters: WorkerParameters): ListenableWorker =
        SyncPromptGroupWorker(context, parameters, promptsSynchronizer)
  }

  override suspend fun doWork(): Result {
    // Without this key the work fails straight away, and nothing is synced.
    val promptGroup = inputData.getString("prompt-group") ?: run {
        PromptsHolder.logger.log(ERROR) { "Sync prompt group work requested without prompt group being provided" }

        return Result.failure()
    }
    // Unknown group codes fall back to the "assigned to me" group.
    val listFilterType = ListFilterType.codeLookup[promptGroup] ?: ListFilterType.ASSIGNED_TO_ME

    // Sync failures are only logged; the work still reports success.
    try {
      promptsSynchronizer.syncPromptsGroup(listFilterType)
    } catch (error: Throwable) {
      PromptsHolder.logger.logConnectivityError(error) { "Sync prompt group work failed" }
    }
    // Because this run reports success, WorkManager will not retry it.
    return Result.success()
  }
}
