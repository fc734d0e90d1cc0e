/*
 * Click handler that passes a stored relation operation, prompt and connection-id list to the
 * owning view model's inputs via updateRelatedConnections. All four values are set once in the
 * constructor and the View argument is unused, so each click makes the identical call; only the
 * list's reference is kept, so its contents at click time are what gets passed.
 */
package app.pelteren.relations;

import android.view.View;

import app.activity.PromptWithDetail;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class NewConnectionsClickListener implements View.OnClickListener {
    public final PromptRelationsChildViewModel owner;
    public final PromptWithDetail combinedPrompt;
    public final List newConnectionIds;
    public final PromptRelationsChildViewModel.RelationOperation update;

    public NewConnectionsClickListener(PromptRelationsChildViewModel promptRelationsChildViewModel, PromptRelationsChildViewModel.RelationOperation relationOperation, PromptWithDetail promptWithDetail, List list) {
        this.owner = promptRelationsChildViewModel;
        this.update = relationOperation;
        this.combinedPrompt = promptWithDetail;
        this.newConnectionIds = list;
    }

    @Override
    public final void onClick(View view) {
        PromptRelationsChildViewModel this$0 = this.owner;
        // Every captured value is null-checked one by one, so a null one throws before
        // updateRelatedConnections runs.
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
