/*
 * Runs one full project sync and logs success at debug level. Any thrown error becomes a
 * connectivity log entry and is not rethrown.
 */
package app.pelteren.relations

import prompts.keys.PelteRenKeys.pelteRenKey as logger
import app.logging3.isWarnEnabled
import app.logging3.isDebugEnabled
import app.logging3.debug
import app.util.logConnectivityError

internal class RefreshProjectsJob(private val viewModel: PromptRelationsChildViewModel) {

    suspend operator fun invoke() {
        try {
            viewModel.projectRepository.syncAllProjects()
            if (logger.isDebugEnabled) {
                logger.debug { "Projects sync complete" }
            }
        } catch (e: Throwable) {
            logger.logConnectivityError(e, SyncFailureMessage)
        }
    }

    /**
     * One shared message supplier, passed to logConnectivityError for every failure.
     */
    private object SyncFailureMessage : () -> String {
        override fun invoke() = "Failed to sync projects"
    }
}
