package app.pelteren.participants;

import app.activity.PromptWithDetail;
import identifiers.Identifier;
import app.pelteren.flow.ActionCallback;
import app.pelteren.relations.PromptRelationsChildViewModel;

import android.view.View;

import java.util.List;

import vr.j_2;

/**
 * A two-branch form of PromptClickListener. Kind 0 updates participants, and every other value
 * selects a project.
 */
public final class PromptActionClickListener implements View.OnClickListener {
    public final int kind;
    public final ActionCallback owner;
    public final Object payload;
    public final PromptWithDetail prompt;

    /**
     * Owner must be a ParticipantsViewModel with a List payload for kind 0. Otherwise it must be a
     * PromptRelationsChildViewModel with an Identifier payload.
     */
    public PromptActionClickListener(ActionCallback actionCallback, PromptWithDetail promptWithDetail, Object obj, int i) {
        this.kind = i;
        this.owner = actionCallback;
        this.prompt = promptWithDetail;
        this.payload = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        PromptWithDetail promptWithDetail = this.prompt;
        Object obj = this.payload;
        ActionCallback actionCallback = this.owner;
        switch (i) {
            case 0:
                ParticipantsViewModel participantsViewModel = (ParticipantsViewModel) actionCallback;
                List list = (List) obj;
                j_2.f(participantsViewModel, "this$0");
                j_2.f(promptWithDetail, "$combinedPrompt");
                j_2.f(list, "$newParticipantIds");
                participantsViewModel.inputs.performRemoveParticipant(promptWithDetail, list);
                return;
            default:
                PromptRelationsChildViewModel promptRelationsChildViewModel = (PromptRelationsChildViewModel) actionCallback;
                Identifier identifier = (Identifier) obj;
                j_2.f(promptRelationsChildViewModel, "this$0");
                j_2.f(promptWithDetail, "$combinedPrompt");
                j_2.f(identifier, "$projectId");
                promptRelationsChildViewModel.inputs.performRemoveProject(promptWithDetail, identifier);
                return;
        }
    }
}
