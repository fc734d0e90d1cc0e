/*
 * Wraps each ProfileViewData from the upstream flow in ViewState.Presenting, one output per input,
 * with no filtering or buffering. Collection is cold: each collect call starts a fresh upstream
 * collection through a ConnectionProfileStreamMapper bound to that collector.
 */
package app.profile.compose

import app.views.ViewState
import com.brivotor.app.profile.ui.view.ProfileViewData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConnectionProfileStream(
    private val upstream: Flow<ProfileViewData>,
) : Flow<ViewState.Presenting<ProfileViewData>> {

    override suspend fun collect(
        collector: FlowCollector<ViewState.Presenting<ProfileViewData>>,
    ) {
        upstream.collect(
            collector = ConnectionProfileStreamMapper(collector),
        )
    }

    class ConnectionProfileStreamMapper(
        private val collector: FlowCollector<ViewState.Presenting<ProfileViewData>>,
    ) : FlowCollector<ProfileViewData> {

        override suspend fun emit(
            value: ProfileViewData,
        ) {
            collector.emit(
                value = ViewState.Presenting(
                    viewData = value,
                )
            )
        }
    }
}
