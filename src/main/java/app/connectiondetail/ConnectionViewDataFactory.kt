/*
 * Builds the screen's state by mapping each configuration emission through ConnectionStateMapper.
 * mapLatest cancels an unfinished mapping when a newer configuration arrives. The result is held
 * with stateIn, whose initial value is null, so collectors see null before the first mapped value.
 */
package app.connectiondetail

import androidx.compose.ui.platform.l4_2
import com.brivotor.app.connectiondetail.ui.detail.ConnectionDetailViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.o0_2
import kotlinx.coroutines.flow.s_2
import kotlinx.coroutines.flow.stateIn
import scopes.CoroutineScopes

class ConnectionViewDataFactory(private val outputs: ConnectionDetailViewModel) {
    operator fun invoke(): Flow<Any?> {
        val viewModel = outputs
        val viewOptions = viewModel.configurationState
        val input = o0_2(viewOptions).mapLatest(ConnectionStateMapper(viewModel)::invoke)
        val config = s_2(input, ConnectionStateFallback()::invoke)
        return o0_2(config).stateIn(l4_2.m(viewModel), CoroutineScopes.defaultFlow(), null)
    }
}
