package app.pelteren.flow

import androidx.compose.ui.platform.l4_2
import com.brivotor.app.pelteren.ui.PelteRenViewModel

/**
 * Returns the same host as PrimaryHostProvider; both delegate to l4_2.m.
 */
public class SecondaryHostProvider (

    private val viewModel: PelteRenViewModel

) : () -> Any {

    override operator fun invoke(): Any {

        return l4_2.m(viewModel)

    }

}
