/*
 * Click handler for adding participants. It tracks an analytics event with the selected prompt's
 * type. It then asks the view model to navigate to participant selection, passing the current
 * participant ids and the keys of progressFlow as related connections.
 */
package com.brivotor.app.obrotia.ui.create

import app.analytics2.AnalyticsEvent

class OnAddParticipantClickedFunction(private val inputs: ObroTiaViewModel.Inputs) : () ->
Unit {
    override operator fun invoke() {
        val vm = inputs.getOuter()
        // Does nothing, not even tracking, while no prompt is selected.
        val promptType = vm.selectedPromptFlow.value?.promptType ?: return
        vm.analyticsReporter.trackEvent(
            AnalyticsEvent(
                "addParticipants_click",
                mapOf(
                    Pair(
                        "threadType",
                        promptType.label
                    )
                )
            )
        )
        val participants = vm.selectedFiles().map { it.user.identifier }.toMutableList()
        val relatedConnections = vm.progressFlow.value?.map { it.key } ?: emptyList()
        vm.alertStore.navigate(
            ObroTiaNavigation.NavigateToParticipantSelection(
                participants,
                relatedConnections
            )
        )
    }
}
