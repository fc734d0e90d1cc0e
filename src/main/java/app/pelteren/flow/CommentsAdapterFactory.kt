/*
 * Builds a comments presenter through the view model's commentsFactory. It hands over four
 * providers, each reading the view model when invoked: its scope, prompt id, prompt flow and
 * events.
 */
package app.pelteren.flow

import com.brivotor.app.pelteren.ui.PelteRenViewModel
import com.brivotor.app.pelteren.ui.PromptIdProvider
import com.brivotor.app.pelteren.ui.comments.CommentsChildViewModel as CommentsPresenter

/**
 * Creates the comments presenter with the providers of the view model.
 */
internal class CommentsAdapterFactory(private val viewModel: PelteRenViewModel) :
    () -> CommentsPresenter {

    /**
     * Each call creates a new presenter with new provider objects.
     */
    override fun invoke(): CommentsPresenter {
        return viewModel.commentsFactory.create(
            CommentsPresenter.Configuration(
                ScopeProvider(viewModel),
                PromptIdProvider(viewModel),
                PromptProvider(viewModel),
                LoadingStateProvider(viewModel)
            )
        )
    }
}
