/*
 * Picks a toolbar state stream from the configuration and forwards all its emissions to the
 * collector. With no project id it joins account trial, the active-project limit, name,
 * QuotaBenefit over selectedProperties and the submitting flag into a create toolbar. Otherwise it
 * joins account trial, name with notes, quota with selected properties, property values and the
 * submitting flag through EditToolbarCombiner.
 */
package app.projects.creation

import app.entitlements.benefit.EntitlementType
import com.brivotor.app.projects.ui.creation.CreateToolbarFunction
import com.brivotor.app.projects.ui.creation.EditToolbarCombiner
import com.brivotor.app.projects.ui.creation.FindAccountTrialFunction
import com.brivotor.app.projects.ui.creation.PairConstructor
import com.brivotor.app.projects.ui.creation.ProjectCreationViewModel
import com.brivotor.app.projects.ui.creation.ProjectPropertiesStream
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.h_2
import kotlinx.coroutines.flow.o0_2

internal suspend inline fun ProjectCreationViewModel.toolbarFlatMap(
    collector: FlowCollector<Any>,
    configuration: ProjectCreationViewModel.Configuration
) {
    val toolbarState = if (configuration.projectId == null) {
        // combine waits for every source to emit once before it produces a toolbar.
        combine(
            h_2(FindAccountTrialFunction(accountTrialRepository)),
            accountTrialRepository.limitBenefitStream(EntitlementType.ACTIVE_PROJECT_COUNT),
            nameState,
            QuotaBenefit(selectedProperties),
            isSubmitting,
            CreateToolbarFunction(toolbarFactory)
        )
    } else {
        combine(
            lazyAccountTrial.value,
            combine(nameState, notesState, PairConstructor),
            combine(o0_2(lazyQuota.value), selectedProperties, ProjectPropertiesStream(null)),
            propertyValues,
            isSubmitting,
            EditToolbarCombiner(this, null)
        )
    }
    // Suspends until toolbarState completes or the caller is cancelled.
    collector.emitAll(toolbarState)
}
