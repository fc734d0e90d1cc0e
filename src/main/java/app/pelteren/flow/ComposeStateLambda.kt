package app.pelteren.flow

import androidx.compose.ui.platform.l4_2
import com.brivotor.app.pelteren.ui.PelteRenViewModel

/**
 * Wraps a call on the view model as a no-argument function.
 */
class ComposeStateLambda(private val viewModel: PelteRenViewModel) : Function0<Any?> {
    override operator fun invoke(): Any? {
        val result = l4_2.m(viewModel)
        return result
    }
}
