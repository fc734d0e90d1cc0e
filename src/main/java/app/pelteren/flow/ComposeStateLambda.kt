/*
 * Supplies the view model's viewModelScope on each call, so work launched in it follows that view
 * model's lifetime.
 */
package app.pelteren.flow

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

import com.brivotor.app.pelteren.ui.PelteRenViewModel

class ComposeStateLambda(private val viewModel: PelteRenViewModel) : () -> CoroutineScope {
    override operator fun invoke(): CoroutineScope {
        val result = viewModel.viewModelScope
        return result
    }
}
