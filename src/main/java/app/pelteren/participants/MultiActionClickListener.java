/*
 * Dispatches one of three view-model actions from a single click listener, chosen by kind. Owner,
 * prompt and payload are stored as Object and are cast for each kind, so their runtime types must
 * match the kind given at construction, or the click throws ClassCastException.
 */
package app.pelteren.participants;

import app.activity.PromptWithDetail;
import identifiers.Identifier;
import app.pelteren.relations.PromptRelationsChildViewModel;

import android.view.View;

import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object payload;
    public final Object prompt;

    /**
     * Arguments come as owner, prompt, payload and then kind, so kind is last here, unlike
     * DialogClickListener.
     */
    public MultiActionClickListener(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.owner = obj;
        this.prompt = obj2;
        this.payload = obj3;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.payload;
        // For kinds 0 and 2 this holds a PromptWithDetail, and for kind 1 an Identifier.
        Object obj2 = this.prompt;
        Object obj3 = this.owner;
        // Kinds 0 to 2 call participant and relation view models.
        switch (i) {
            case 0:
                ParticipantsViewModel participantsViewModel = (ParticipantsViewModel) obj3;
                PromptWithDetail promptWithDetail = (PromptWithDetail) obj2;
                // For kind 0 the payload must be a List, and for kind 2 a Set.
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(participantsViewModel, "this$0");
                Intrinsics.checkNotNullParameter(promptWithDetail, "$combinedPrompt");
                Intrinsics.checkNotNullParameter(list, "$newParticipantIds");
                participantsViewModel.inputs.performAddParticipant(promptWithDetail, list);
                return;
            case 1:
                ParticipantsViewModel participantsViewModel2 = (ParticipantsViewModel) obj3;
                Identifier identifier = (Identifier) obj2;
                // The payload is not null-checked here, so a null second identifier reaches
                // performEditAssignee.
                Identifier identifier2 = (Identifier) obj;
                Intrinsics.checkNotNullParameter(participantsViewModel2, "this$0");
                Intrinsics.checkNotNullParameter(identifier, "$promptId");
                // The first identifier is the prompt and the second is passed as the assignee.
                participantsViewModel2.inputs.performEditAssignee(identifier, identifier2);
                return;
            case 2:
                PromptRelationsChildViewModel promptRelationsChildViewModel = (PromptRelationsChildViewModel) obj3;
                PromptWithDetail promptWithDetail2 = (PromptWithDetail) obj2;
                Set set = (Set) obj;
                Intrinsics.checkNotNullParameter(promptRelationsChildViewModel, "this$0");
                Intrinsics.checkNotNullParameter(promptWithDetail2, "$combinedPrompt");
                Intrinsics.checkNotNullParameter(set, "$projectIds");
                promptRelationsChildViewModel.inputs.performAddProjects(promptWithDetail2, set);
                return;
        }
    }
}
