/*
 * Click handler that holds four untyped values and a kind code, and the kind picks the action on a
 * click. Kind 0 casts the values to the view model, relation operation, prompt and tag set and
 * passes them to inputs.replaceTags; any other kind matches no case and the click does nothing.
 */
package app.pelteren.relations;

import android.content.Context;
import android.view.View;

import java.util.Set;

import app.activity.PromptWithDetail;

import kotlin.jvm.internal.Intrinsics;

public final class DispatchingClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object update;
    public final Object combinedPrompt;
    public final Object tags;

    public DispatchingClickListener(Object owner, Object update, Object combinedPrompt, Object tags, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.update = update;
        this.combinedPrompt = combinedPrompt;
        this.tags = tags;
    }

    @Override
    public final void onClick(View view) {
        Object fourth = this.tags;
        Object third = this.combinedPrompt;
        Object second = this.update;
        Object first = this.owner;
        // Kind 0 applies the tag update (the other kinds were the PDF SDK's, merged in by the shrinker).
        switch (this.kind) {
            case 0: {
                // The casts come after these null checks, so a null fails here, and a value of the
                // wrong type throws ClassCastException at the call.
                Intrinsics.checkNotNullParameter(first, "this$0");
                Intrinsics.checkNotNullParameter(second, "$update");
                Intrinsics.checkNotNullParameter(third, "$combinedPrompt");
                Intrinsics.checkNotNullParameter(fourth, "$tags");
                ((PromptRelationsChildViewModel)first).inputs.replaceTags((PromptRelationsChildViewModel.RelationOperation)second, (PromptWithDetail)third, (Set)fourth);
                return;
            }
        }
    }
}
