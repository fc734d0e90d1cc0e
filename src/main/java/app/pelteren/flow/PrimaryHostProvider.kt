/*
 * Supplies the view model's viewModelScope, so any work launched in it is cancelled when that view
 * model is cleared.
 */
package app.pelteren.flow

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

import com.brivotor.app.pelteren.ui.PelteRenViewModel

public class PrimaryHostProvider (

    private val viewModel: PelteRenViewModel

) : () -> CoroutineScope {

    override operator fun invoke(): CoroutineScope {

        return viewModel.viewModelScope

    }

}
