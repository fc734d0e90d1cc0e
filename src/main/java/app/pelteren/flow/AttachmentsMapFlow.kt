/*
 * Turns a state flow of configurations into a flow of prompt ids. Collecting it collects the
 * upstream and re-emits each value's promptId, or null when the value is null.
 */
package app.pelteren.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import com.brivotor.app.pelteren.ui.PelteRenViewModel
import app.activity.Prompt
import identifiers.Identifier
import java.util.UUID

/**
 * Maps each configuration to its prompt id, or null when there is no configuration.
 */
internal class AttachmentsMapFlow(
    private val upstream: MutableStateFlow<*>
) : Flow<Identifier<Prompt, UUID>?> {

    override suspend fun collect(collector: FlowCollector<Identifier<Prompt, UUID>?>) {
        upstream.collect(object : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // The cast throws if the upstream holds anything other than a Configuration or
                // null.
                collector.emit((value as PelteRenViewModel.Configuration?)?.promptId)
            }
        })
    }

}
