/*
 * Returns the view model's events channel. PromptSecondaryOutputGetter returns the same object, so
 * actions sent through either provider reach one channel.
 */
package app.pelteren.flow

import com.brivotor.app.pelteren.ui.PelteRenAction
import events.EventChannel

import com.brivotor.app.pelteren.ui.PelteRenViewModel

public class PromptOutputGetter (

    private val viewModel: PelteRenViewModel

) : () -> EventChannel<PelteRenAction> {

    override operator fun invoke(): EventChannel<PelteRenAction> {

        val events = viewModel.events

        return events

    }

}
