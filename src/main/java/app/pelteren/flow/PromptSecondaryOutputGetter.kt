/*
 * Returns the view model's events channel, the same object that PromptOutputGetter hands out, so
 * the two providers are interchangeable.
 */
package app.pelteren.flow

import com.brivotor.app.pelteren.ui.PelteRenAction
import events.EventChannel

import com.brivotor.app.pelteren.ui.PelteRenViewModel

public class PromptSecondaryOutputGetter (

    private val viewModel: PelteRenViewModel

) : () -> EventChannel<PelteRenAction> {

    override operator fun invoke(): EventChannel<PelteRenAction> {

        val event = viewModel.events

        return event

    }

}
