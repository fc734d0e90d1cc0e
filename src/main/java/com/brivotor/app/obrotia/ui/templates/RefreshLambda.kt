package com.brivotor.app.obrotia.ui.templates

/**
 * TemplateSelectionViewModel.Inputs.refresh callback that syncs the templates
 */
class RefreshLambda(private val viewModel: TemplateSelectionViewModel) : suspend () -> Unit {

    /**
     * Only syncs the repository; nothing is returned or emitted here.
     */
    override suspend fun invoke() {
        viewModel.templatesRepository.sync()
    }
}
