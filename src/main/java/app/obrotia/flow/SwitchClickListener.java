/*
 * A single click listener that runs one of three view model actions, chosen by variant, on a
 * receiver and two arguments captured as Objects. Variant 0 starts a prompt upload, 1 edits a
 * prompt's assignee, and 2 adds projects to a prompt.
 */
package app.obrotia.flow;

import android.view.View;

import com.brivotor.app.obrotia.ui.create.ObroTiaViewModel;

import app.prompt2.ObroTiaConfiguration;

import identifiers.Identifier;

import java.util.Set;

import app.obrotia.model.PromptDefinition;

import app.pelteren.participants.ParticipantsViewModel;

import app.activity.PromptWithDetail;

import app.pelteren.relations.PromptRelationsChildViewModel;

public final class SwitchClickListener implements View.OnClickListener {
    // selects which of the captured click actions runs
    public final int variant;
    /**
     * The receiver's type depends on variant: ObroTiaViewModel for 0, ParticipantsViewModel for 1,
     * PromptRelationsChildViewModel for 2.
     */
    public final Object receiver;
    /**
     * Holds the configuration for variant 0, the prompt identifier for 1, and the PromptWithDetail
     * for 2.
     */
    public final Object firstArgument;
    /**
     * Holds the definition for variant 0, the participant identifier for 1, and the set of project
     * ids for 2.
     */
    public final Object secondArgument;

    public SwitchClickListener(Object obj, Object obj2, Object obj3, int i) {
        this.variant = i;
        this.receiver = obj;
        this.firstArgument = obj2;
        this.secondArgument = obj3;
    }

    @Override
    public final void onClick(View view) {
        // A variant outside 0–2 matches no case, so the click does nothing. A receiver or argument
        // of the wrong type for its variant throws ClassCastException at the cast.
        switch (this.variant) {
            case 0:
                ObroTiaViewModel viewModel = (ObroTiaViewModel) this.receiver;
                ObroTiaConfiguration configuration = (ObroTiaConfiguration) this.firstArgument;
                PromptDefinition definition = (PromptDefinition) this.secondArgument;
                // Runs the same call as ConfigurationClickListener: the definition first, then the
                // configuration.
                viewModel.actions.startUpload(definition, configuration);
                return;
            case 1:
                ParticipantsViewModel participantsViewModel = (ParticipantsViewModel) this.receiver;
                Identifier promptId = (Identifier) this.firstArgument;
                Identifier participantId = (Identifier) this.secondArgument;
                participantsViewModel.inputs.performEditAssignee(promptId, participantId);
                return;
            case 2:
                PromptRelationsChildViewModel relationsViewModel = (PromptRelationsChildViewModel) this.receiver;
                PromptWithDetail combinedPrompt = (PromptWithDetail) this.firstArgument;
                Set projectIds = (Set) this.secondArgument;
                relationsViewModel.inputs.performAddProjects(combinedPrompt, projectIds);
                return;
        }
    }
}
