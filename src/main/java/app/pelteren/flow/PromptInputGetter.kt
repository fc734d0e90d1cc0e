/*
 * Hands out the view model's own isLoading flow rather than a snapshot, so a receiver can both
 * read and set the loading flag.
 */
package app.pelteren.flow

import kotlinx.coroutines.flow.MutableStateFlow

import com.brivotor.app.pelteren.ui.PelteRenViewModel

public class PromptInputGetter (

    private val viewModel: PelteRenViewModel

) : () -> MutableStateFlow<Boolean> {

    override operator fun invoke(): MutableStateFlow<Boolean> {

        val event = viewModel.isLoading

        return event

    }

}
