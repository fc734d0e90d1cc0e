/*
 * Holds the five children of a received chat item under a LinearLayout root: an avatar, a bubble,
 * and heading, metadata and body texts. inflate creates that root and passes it to bind, which
 * finds each child through find and throws on the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.theme.ViewFinder;
import com.brivotor.android.getbusy.R;

/**
 * View binding of {@code item_comment_chat_received}.
 */
public final class ItemCommentChatReceivedBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView itemCommentChatReceivedAvatar;
    public final LinearLayout itemCommentChatReceivedBubble;
    public final TextView itemCommentChatReceivedHeading;
    public final TextView itemCommentChatReceivedMetadata;
    public final TextView itemCommentChatReceivedText;

    /**
     * Public, so callers may pass their own views and skip bind's checks.
     */
    public ItemCommentChatReceivedBinding(LinearLayout rootView, ImageView itemCommentChatReceivedAvatar, LinearLayout itemCommentChatReceivedBubble, TextView itemCommentChatReceivedHeading, TextView itemCommentChatReceivedMetadata, TextView itemCommentChatReceivedText) {
        this.rootView = rootView;
        this.itemCommentChatReceivedAvatar = itemCommentChatReceivedAvatar;
        this.itemCommentChatReceivedBubble = itemCommentChatReceivedBubble;
        this.itemCommentChatReceivedHeading = itemCommentChatReceivedHeading;
        this.itemCommentChatReceivedMetadata = itemCommentChatReceivedMetadata;
        this.itemCommentChatReceivedText = itemCommentChatReceivedText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemCommentChatReceivedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent gives the root its layout params, but attaching waits for the check below. A null
        // parent with attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.item_comment_chat_received, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by its id; a missing one throws, naming the id.
     */
    public static ItemCommentChatReceivedBinding bind(View rootView) {
        // The root is cast before any lookup, so a root that is not a LinearLayout throws
        // ClassCastException even if every child exists. The children are then found left to
        // right.
        return new ItemCommentChatReceivedBinding((LinearLayout) rootView,
                (ImageView) find(rootView, R.id.itemCommentChatReceivedAvatar),
                (LinearLayout) find(rootView, R.id.itemCommentChatReceivedBubble),
                (TextView) find(rootView, R.id.itemCommentChatReceivedHeading),
                (TextView) find(rootView, R.id.itemCommentChatReceivedMetadata),
                (TextView) find(rootView, R.id.itemCommentChatReceivedText));
    }

    /**
     * Never returns null; an absent id throws with its full resource name.
     */
    private static View find(View rootView, int id) {
        View view = ViewFinder.findChildViewById(id, rootView);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
