/*
 * Holds the already-found views of one sent comment in a chat list: the frame layout root, the
 * bubble around the comment, and text views for its heading, metadata, send status and body.
 * Nothing here inflates or looks views up; a caller builds it through the constructor from views
 * it found itself, and getRoot hands back the frame layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.theme.ViewFinder;
import com.brivotor.android.getbusy.R;

/**
 * View binding of {@code item_comment_chat_sent}.
 */
public final class ItemCommentChatSentBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final LinearLayout itemCommentChatSentBubble;
    public final TextView itemCommentChatSentHeading;
    public final TextView itemCommentChatSentMetadata;
    public final TextView itemCommentChatSentStatus;
    public final TextView itemCommentChatSentText;

    /**
     * Stores each view as given; no argument is checked, so a null passes straight through to the
     * public field.
     */
    public ItemCommentChatSentBinding(FrameLayout rootView, LinearLayout itemCommentChatSentBubble, TextView itemCommentChatSentHeading, TextView itemCommentChatSentMetadata, TextView itemCommentChatSentStatus, TextView itemCommentChatSentText) {
        this.rootView = rootView;
        this.itemCommentChatSentBubble = itemCommentChatSentBubble;
        this.itemCommentChatSentHeading = itemCommentChatSentHeading;
        this.itemCommentChatSentMetadata = itemCommentChatSentMetadata;
        this.itemCommentChatSentStatus = itemCommentChatSentStatus;
        this.itemCommentChatSentText = itemCommentChatSentText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
