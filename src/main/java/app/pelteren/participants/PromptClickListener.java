package app.pelteren.participants;

import app.activity.PromptWithDetail;
import identifiers.Identifier;
import app.pelteren.flow.ActionCallback;
import app.pelteren.relations.PromptRelationsChildViewModel;

import android.view.View;

import java.util.List;

import vr.j_2;

/**
 * One listener class serves several click actions. The kind value picks the action, and owner and
 * payload must hold the types that branch casts to, or the click throws ClassCastException.
 */
public final class PromptClickListener implements View.OnClickListener {
    public final int kind;
    public final ActionCallback owner;
    public final Object payload;
    public final PromptWithDetail prompt;

    /**
     * Argument order differs from field order: kind is passed last.
     */
    public PromptClickListener(ActionCallback actionCallback, PromptWithDetail promptWithDetail, Object obj, int i) {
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
        // Kind 0 saves and kind 1 updates the participant list. Any other value selects a project,
        // so an unknown kind runs that branch.
        switch (i) {
            case 0:
                ParticipantsViewModel participantsViewModel = (ParticipantsViewModel) actionCallback;
                List list = (List) obj;
                j_2.f(participantsViewModel, "this$0");
                j_2.f(promptWithDetail, "$combinedPrompt");
                j_2.f(list, "$newParticipantIds");
                participantsViewModel.inputs.performAddParticipant(promptWithDetail, list);
                return;
            case 1:
                ParticipantsViewModel participantsViewModel2 = (ParticipantsViewModel) actionCallback;
                List list2 = (List) obj;
                j_2.f(participantsViewModel2, "this$0");
                j_2.f(promptWithDetail, "$combinedPrompt");
                j_2.f(list2, "$newParticipantIds");
                participantsViewModel2.inputs.performRemoveParticipant(promptWithDetail, list2);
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
