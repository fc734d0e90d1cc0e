package app.pelteren.participants;

import app.activity.PromptWithDetail;
import identifiers.Identifier;
import app.pelteren.relations.PromptRelationsChildViewModel;

import android.view.View;
import android.widget.EditText;

import com.pspdfkit.internal.o9_2;
import com.pspdfkit.internal.yq_2;

import java.util.List;
import java.util.Set;

import vr.j_2;

/**
 * Fields are typed Object because the branches mix unrelated owners. Each kind fixes the runtime
 * types of owner, prompt and payload, and a mismatch throws ClassCastException on click.
 */
public final class MultiActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object payload;
    public final Object prompt;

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
        Object obj2 = this.prompt;
        Object obj3 = this.owner;
        // Kinds 0 to 2 call participant and relation view models. Kind 3 and the default pass
        // their objects, together with the clicked view, to static handlers.
        switch (i) {
            case 0:
                ParticipantsViewModel participantsViewModel = (ParticipantsViewModel) obj3;
                PromptWithDetail promptWithDetail = (PromptWithDetail) obj2;
                List list = (List) obj;
                j_2.f(participantsViewModel, "this$0");
                j_2.f(promptWithDetail, "$combinedPrompt");
                j_2.f(list, "$newParticipantIds");
                participantsViewModel.inputs.performAddParticipant(promptWithDetail, list);
                return;
            case 1:
                ParticipantsViewModel participantsViewModel2 = (ParticipantsViewModel) obj3;
                // In this branch prompt holds a prompt Identifier rather than a PromptWithDetail,
                // and payload holds a second Identifier.
                Identifier identifier = (Identifier) obj2;
                Identifier identifier2 = (Identifier) obj;
                j_2.f(participantsViewModel2, "this$0");
                j_2.f(identifier, "$promptId");
                participantsViewModel2.inputs.performEditAssignee(identifier, identifier2);
                return;
            case 2:
                PromptRelationsChildViewModel promptRelationsChildViewModel = (PromptRelationsChildViewModel) obj3;
                PromptWithDetail promptWithDetail2 = (PromptWithDetail) obj2;
                Set set = (Set) obj;
                j_2.f(promptRelationsChildViewModel, "this$0");
                j_2.f(promptWithDetail2, "$combinedPrompt");
                j_2.f(set, "$projectIds");
                promptRelationsChildViewModel.inputs.performAddProjects(promptWithDetail2, set);
                return;
            case 3:
                o9_2.b((o9_2) obj3, (lo.a_2) obj2, (o9_2.a_2) obj, view);
                return;
            // Any kind other than 0 to 3 lands here.
            default:
                yq_2.l((yq_2) obj3, (EditText) obj2, (androidx.appcompat.app.d_2) obj, view);
                return;
        }
    }
}
