/*
 * Gives Java a static call that returns the view model's viewModelScope extension property.
 */
package androidx.compose.ui.platform

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

/** lifecycle-viewmodel's `viewModelScope`, under the shortened name some callers import it by. */
object l4_2 {
    @JvmStatic
    fun m(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}
