package app.pelteren.flow

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

import com.brivotor.app.pelteren.ui.PelteRenViewModel

/**
 * Returns the same host as PrimaryHostProvider; both return its viewModelScope.
 */
public class SecondaryHostProvider (

    private val viewModel: PelteRenViewModel

) : () -> CoroutineScope {

    override operator fun invoke(): CoroutineScope {

        return viewModel.viewModelScope

    }

}
