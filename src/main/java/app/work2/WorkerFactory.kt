/*
 * Builds a ListenableWorker from an application context and worker parameters.
 */
package app.work2

import android.content.Context
import androidx.work.WorkerParameters
import androidx.work.ListenableWorker as c_2

interface WorkerFactory {
  fun create(appContext: Context, params: WorkerParameters): c_2
}
