/*
 * Click handler that forwards a stored relation operation, prompt and connection-id list to the
 * owning view model's inputs through updateRelatedConnections. The four values are fixed at
 * construction and the clicked View is ignored, so every click repeats the same call; the list is
 * held by reference, so the call sees whatever it contains at click time.
 */
package app.pelteren.relations;

import android.view.View;

import app.activity.PromptWithDetail;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectionIdsClickListener implements View.OnClickListener {
    public final PromptRelationsChildViewModel owner;
    public final PromptWithDetail combinedPrompt;
    public final List newConnectionIds;
    public final PromptRelationsChildViewModel.RelationOperation update;

    public ConnectionIdsClickListener(PromptRelationsChildViewModel promptRelationsChildViewModel, PromptRelationsChildViewModel.RelationOperation relationOperation, PromptWithDetail promptWithDetail, List list) {
        this.owner = promptRelationsChildViewModel;
        this.update = relationOperation;
        this.combinedPrompt = promptWithDetail;
        this.newConnectionIds = list;
    }

    @Override
    public final void onClick(View view) {
        PromptRelationsChildViewModel this$0 = this.owner;
        // Each captured value is checked for null in turn, so a null one throws before
        // updateRelatedConnections is reached.
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        PromptRelationsChildViewModel.RelationOperation $update = this.update;
        Intrinsics.checkNotNullParameter($update, "$update");
        PromptWithDetail $combinedPrompt = this.combinedPrompt;
        Intrinsics.checkNotNullParameter($combinedPrompt, "$combinedPrompt");
        List $newConnectionIds = this.newConnectionIds;
        Intrinsics.checkNotNullParameter($newConnectionIds, "$newConnectionIds");
        PromptRelationsChildViewModel.Inputs promptRelations = this$0.inputs;
        promptRelations.updateRelatedConnections($update, $combinedPrompt, $newConnectionIds);
    }
}
