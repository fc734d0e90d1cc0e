/*
 * Click handler that passes a stored relation operation, prompt and tag set to the owning view
 * model's inputs through replaceTags. The values are fixed at construction and the clicked View is
 * ignored, so each click repeats the same replacement, using the set as it stands then, since only
 * its reference is kept.
 */
package app.pelteren.relations;

import android.view.View;

import app.activity.PromptWithDetail;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class TagsClickListener implements View.OnClickListener {
    public final PromptRelationsChildViewModel owner;
    public final PromptWithDetail combinedPrompt;
    public final Set tags;
    public final PromptRelationsChildViewModel.RelationOperation update;

    public TagsClickListener(PromptRelationsChildViewModel promptRelationsChildViewModel, PromptRelationsChildViewModel.RelationOperation relationOperation, PromptWithDetail promptWithDetail, Set set) {
        this.owner = promptRelationsChildViewModel;
        this.update = relationOperation;
        this.combinedPrompt = promptWithDetail;
        this.tags = set;
    }

    @Override
    public final void onClick(View view) {
        PromptRelationsChildViewModel this$0 = this.owner;
        // Every captured value is null-checked in turn, so a null one throws before replaceTags
        // runs.
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        PromptRelationsChildViewModel.RelationOperation $update = this.update;
        Intrinsics.checkNotNullParameter($update, "$update");
        PromptWithDetail $combinedPrompt = this.combinedPrompt;
        Intrinsics.checkNotNullParameter($combinedPrompt, "$combinedPrompt");
        Set $tags = this.tags;
        Intrinsics.checkNotNullParameter($tags, "$tags");
        PromptRelationsChildViewModel.Inputs promptRelations = this$0.inputs;
        promptRelations.replaceTags($update, $combinedPrompt, $tags);
    }
}
