/*
 * Returns the view model's scope, so work launched in it is cancelled when the view model is
 * cleared.
 */
package app.pelteren.flow

import androidx.lifecycle.viewModelScope
import com.brivotor.app.pelteren.ui.PelteRenViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Supplies the view model scope.
 */
internal class ScopeProvider(
    private val viewModel: PelteRenViewModel
) : () -> CoroutineScope {

    override fun invoke(): CoroutineScope {
        return viewModel.viewModelScope
    }
}
