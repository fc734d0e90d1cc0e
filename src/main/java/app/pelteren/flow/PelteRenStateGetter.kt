/*
 * Exposes the view model's own mutable loading flag, so callers can both observe it and set it.
 */
package app.pelteren.flow

import kotlinx.coroutines.flow.MutableStateFlow

import com.brivotor.app.pelteren.ui.PelteRenViewModel

internal class PelteRenStateGetter(private val viewModel: PelteRenViewModel) : () -> MutableStateFlow<Boolean> {
    override operator fun invoke() = viewModel.isLoading
}
