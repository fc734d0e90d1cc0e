/*
 * Seeds the person-creation view model's first name, last name and email from the configuration's
 * inputs, using an empty string for each missing value.
 */
package com.brivotor.app.connectioncreation.ui.person

internal fun applyInitialConfiguration(viewModel: PersonConnectionCreationViewModel, configuration: PersonConnectionCreationViewModel.Configuration) {
    val inputs = configuration.inputs
    viewModel.firstNameState.value = (inputs.firstName ?: "")
    viewModel.lastNameState.value = (inputs.lastName ?: "")
    viewModel.inputs.updateEmail(inputs.email ?: "")
}
