/*
 * Creates WorkManager workers through a map of factory providers keyed by worker class.
 */
package app.work

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import javax.inject.Provider as Module
import app.work2.WorkerFactory as AssistedWorkerFactory

class AppWorkerFactory(
    private val workerFactories: Map<Class<*>, Module<AssistedWorkerFactory>>,
) : WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters,
    ): ListenableWorker? {
        // Picks the entry whose class name equals workerClassName; with no match it returns null,
        // and WorkManager then falls back to its default worker creation.
        return workerFactories.entries
            .firstOrNull { (clazz) -> clazz.name == workerClassName }
            ?.value?.get()
            ?.create(appContext, workerParameters)
    }
}
