package app.pelteren.flow

import androidx.compose.ui.platform.l4_2
import com.brivotor.app.pelteren.ui.PelteRenViewModel

/**
 * Supplies the host object for the child view models built from this view model.
 */
public class PrimaryHostProvider (

    private val viewModel: PelteRenViewModel

) : () -> Any {

    override operator fun invoke(): Any {

        return l4_2.m(viewModel)

    }

}
