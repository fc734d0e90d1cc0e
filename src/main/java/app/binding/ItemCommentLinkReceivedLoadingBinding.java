/*
 * Keeps direct references to the four child views of the item_comment_link_received_loading
 * layout, so callers need not search the view tree again. Control enters either through inflate,
 * which builds the tree and passes it on to bind, or straight through bind for a tree inflated
 * elsewhere. bind resolves every child before it calls the constructor, so a binding obtained
 * through bind never holds a null view. The fields are final, so a binding keeps pointing at the
 * same views for its whole life.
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
 * View binding of {@code item_comment_link_received_loading}.
 */
public final class ItemCommentLinkReceivedLoadingBinding implements ViewBinding {
    /**
     * Returned by getRoot; its type narrows ViewBinding's plain View to LinearLayout, so callers
     * can use layout-specific methods without a cast.
     */
    private final LinearLayout rootView;
    public final ImageView itemCommentLinkReceivedLoadingAvatar;
    public final LinearLayout itemCommentLinkReceivedLoadingBubble;
    public final TextView itemCommentLinkReceivedLoadingHeading;
    public final TextView itemCommentLinkReceivedLoadingUrl;

    /**
     * Public and unchecked: unlike bind, it accepts nulls or views from unrelated trees without
     * complaint, so the non-null guarantee holds only for bindings made through bind or inflate.
     */
    public ItemCommentLinkReceivedLoadingBinding(LinearLayout rootView, ImageView itemCommentLinkReceivedLoadingAvatar, LinearLayout itemCommentLinkReceivedLoadingBubble, TextView itemCommentLinkReceivedLoadingHeading, TextView itemCommentLinkReceivedLoadingUrl) {
        this.rootView = rootView;
        this.itemCommentLinkReceivedLoadingAvatar = itemCommentLinkReceivedLoadingAvatar;
        this.itemCommentLinkReceivedLoadingBubble = itemCommentLinkReceivedLoadingBubble;
        this.itemCommentLinkReceivedLoadingHeading = itemCommentLinkReceivedLoadingHeading;
        this.itemCommentLinkReceivedLoadingUrl = itemCommentLinkReceivedLoadingUrl;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemCommentLinkReceivedLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed but attaching is refused, so the root still gets layout parameters
        // generated from the parent's type while the addView step decides whether it is added.
        View root = inflater.inflate(R.layout.item_comment_link_received_loading, parent, false);
        if (attachToParent) {
            // If attachToParent is true and parent is null, this throws a NullPointerException
            // after inflation has already happened.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by its id; a missing one throws, naming the id.
     */
    public static ItemCommentLinkReceivedLoadingBinding bind(View rootView) {
        // Lookups run in field order, and the first absent id throws, so the later ids are never
        // checked in that call.
        ImageView itemCommentLinkReceivedLoadingAvatar = (ImageView) ViewFinder.findChildViewById(R.id.itemCommentLinkReceivedLoadingAvatar, rootView);
        if (itemCommentLinkReceivedLoadingAvatar == null) {
            // getResourceName yields the qualified form package:id/entry, for example ending in
            // id/itemCommentLinkReceivedLoadingAvatar, which is easier to trace than the raw
            // integer id.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemCommentLinkReceivedLoadingAvatar));
        }
        LinearLayout itemCommentLinkReceivedLoadingBubble = (LinearLayout) ViewFinder.findChildViewById(R.id.itemCommentLinkReceivedLoadingBubble, rootView);
        if (itemCommentLinkReceivedLoadingBubble == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemCommentLinkReceivedLoadingBubble));
        }
        TextView itemCommentLinkReceivedLoadingHeading = (TextView) ViewFinder.findChildViewById(R.id.itemCommentLinkReceivedLoadingHeading, rootView);
        if (itemCommentLinkReceivedLoadingHeading == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemCommentLinkReceivedLoadingHeading));
        }
        TextView itemCommentLinkReceivedLoadingUrl = (TextView) ViewFinder.findChildViewById(R.id.itemCommentLinkReceivedLoadingUrl, rootView);
        if (itemCommentLinkReceivedLoadingUrl == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemCommentLinkReceivedLoadingUrl));
        }
        // The cast throws a ClassCastException when the view handed to bind is not a LinearLayout,
        // even if all four children were found.
        return new ItemCommentLinkReceivedLoadingBinding((LinearLayout) rootView, itemCommentLinkReceivedLoadingAvatar, itemCommentLinkReceivedLoadingBubble, itemCommentLinkReceivedLoadingHeading, itemCommentLinkReceivedLoadingUrl);
    }
}
