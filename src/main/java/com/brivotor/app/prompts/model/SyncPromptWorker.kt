/*
 * Runs as background work that syncs a single prompt through a PromptsSynchronizer passed in by
 * the nested Factory. The prompt's id arrives as the "prompt-id" string in the work's input data.
 * A missing id fails the work without syncing.
 */
package com.brivotor.app.prompts.model

import app.logging3.log
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.logging3.LogLevel.ERROR
import app.util.logConnectivityError
import identifiers.Identifier
import app.constants.PromptsHolder
import app.prompts.model.PromptsSynchronizer
import app.work2.WorkerFactory as ChildWorkerFactory
import java.util.UUID

class SyncPromptWorker(
    context: Context,
    parameters: WorkerParameters,
    private val promptsSynchronizer: PromptsSynchronizer,
) : CoroutineWorker(context, parameters) {
  class Factory(private val promptsSynchronizer: PromptsSynchronizer) : ChildWorkerFactory {
    override fun create(context: Context, parameters: WorkerParameters): ListenableWorker =
        SyncPromptWorker(context, parameters, promptsSynchronizer)
  }

  override suspend fun doWork(): Result {
    val promptId =
        inputData.getString("prompt-id")
            ?: run {
              PromptsHolder.logger.log(ERROR) {
                "Sync prompt work requested without prompt ID being provided"
              }

              return Result.failure()
            }
    // The string must be a UUID in standard hyphenated form. A malformed one throws here, outside
    // the try below, so it is not logged there and leaves doWork as an exception.
    val promptUuid = UUID.fromString(promptId)

    // Sync failures are only logged; the work still reports success.
    try {
      promptsSynchronizer.syncPrompt(Identifier(promptUuid))
    } catch (error: Throwable) {
      PromptsHolder.logger.logConnectivityError(error) { "Sync prompt work failed" }
    }
    // Because success is reported, WorkManager does not retry, even when the sync threw.
    return Result.success()
  }
}
