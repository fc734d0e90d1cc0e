package app.pelteren.flow

import app.pelteren.relations.RefreshProjectsJob
import com.brivotor.app.pelteren.ui.PelteRenActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Runs on load to refresh the project list shown in relations.
 */
class RelationsLoadCollector(private val activity: PelteRenActivity) {
    // Projects are only reloaded when no project selection result is pending.
    suspend operator fun CoroutineScope.invoke() {
        val viewModel_ = activity.relationsViewModel
        // A buffered result under this key means a project choice is pending, and refreshing now
        // could overwrite it.
        if (!(viewModel_.screenResultBuffer.hasToken("obroTia_projectSelection"))) {
            app.pelteren.relations.RefreshProjectsJob(viewModel_)()
        }
    }
}
