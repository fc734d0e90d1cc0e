package app.pelteren.flow

import com.brivotor.app.pelteren.ui.PelteRenViewModel

/**
 * Exposes the view model's promptFlow as a no-argument function.
 */
class ParticipantsGetter(private val viewModel: PelteRenViewModel) : Function0<Any?> {
    override operator fun invoke(): Any? {
        val result_ = viewModel.run {
            promptFlow
        }
        return result_
    }
}
