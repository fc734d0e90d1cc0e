/*
 * Dispatches a long press on kind. Kind 0 casts target to a LocalSentCommentBinder and passes only
 * its comment id to onFailedClicked. Any other value casts target to a
 * LinkReceivedCommentLoadingBinder and passes the comment id and the received link's URL as a
 * string to onLongClicked. Both branches return true, so the press is always reported as consumed.
 */
package app.pelteren.comments;

import android.view.View;

import app.linkpreview.LinkReceivedCommentLoadingBinder;

import com.brivotor.app.pelteren.ui.comments.LocalSentCommentBinder;
import com.brivotor.libraries.commonuiview.api.binding.ViewBindingEpoxyModel;

public final class PromptInvokeLongClickListener implements View.OnLongClickListener {
    // Selects which kind of binder the target is.
    public final int kind;
    /**
     * Must be the binder class that kind selects, or the cast throws ClassCastException.
     */
    public final ViewBindingEpoxyModel target;

    public PromptInvokeLongClickListener(ViewBindingEpoxyModel viewBindingEpoxyModel,
            int kind) {
        this.kind = kind;
        this.target = viewBindingEpoxyModel;
    }

    @Override
    public final boolean onLongClick(View view) {
        int i = this.kind;
        ViewBindingEpoxyModel viewBindingEpoxyModel = this.target;
        switch (i) {
            case 0:
                LocalSentCommentBinder localSentCommentBinder =
                        (LocalSentCommentBinder) viewBindingEpoxyModel;
                localSentCommentBinder.onFailedClicked.invoke(localSentCommentBinder.viewData.commentId);
                return true;
            default:
                LinkReceivedCommentLoadingBinder loadingBinder =
                        (LinkReceivedCommentLoadingBinder) viewBindingEpoxyModel;
                loadingBinder.onLongClicked.invoke(loadingBinder.viewData.commentId, loadingBinder.receivedLink.url.toString());
                return true;
        }
    }
}
