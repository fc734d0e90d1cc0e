package app.pelteren.relations;

import android.content.Context;
import android.view.View;

import cm.x_2;

import com.pspdfkit.ui.n0_2;

import java.util.Set;

import app.activity.PromptWithDetail;

import vr.Intrinsics;

/**
 * The four fields are untyped, and their meaning depends on kind. Casts happen only on click, so a
 * mismatch between kind and argument types fails then, not at construction.
 */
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
        // Kind 0 applies the tag update; any other kind forwards the click to the document UI handler.
        switch (this.kind) {
            case 0: {
                Intrinsics.f(first, "this$0");
                Intrinsics.f(second, "$update");
                Intrinsics.f(third, "$combinedPrompt");
                Intrinsics.f(fourth, "$tags");
                ((PromptRelationsChildViewModel)first).inputs.c((PromptRelationsChildViewModel.RelationOperation)second, (PromptWithDetail)third, (Set)fourth);
                return;
            }
            default: {
                // Only this branch forwards the clicked view.
                n0_2.Z((n0_2)first, (Context)second, (x_2)third, (androidx.appcompat.app.d_2)fourth, view);
                return;
            }
        }
    }
}
