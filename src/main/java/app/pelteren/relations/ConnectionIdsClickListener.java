package app.pelteren.relations;

import android.view.View;

import app.activity.PromptWithDetail;

import java.util.List;

import vr.Intrinsics;

/**
 * Same fields and click behaviour as NewConnectionsClickListener. The id list is stored by
 * reference, so edits made before the click are seen.
 */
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
        Intrinsics.f(this$0, "this$0");
        PromptRelationsChildViewModel.RelationOperation $update = this.update;
        Intrinsics.f($update, "$update");
        PromptWithDetail $combinedPrompt = this.combinedPrompt;
        Intrinsics.f($combinedPrompt, "$combinedPrompt");
        List $newConnectionIds = this.newConnectionIds;
        Intrinsics.f($newConnectionIds, "$newConnectionIds");
        // inputs is looked up on the owner at click time.
        PromptRelations promptRelations = this$0.inputs;
        promptRelations.d($update, $combinedPrompt, $newConnectionIds);
    }
}
