/*
 * Binds the item_comment_link_received_icon layout to its root LinearLayout and six children: an
 * avatar and a second ImageView, a nested bubble LinearLayout, and three TextViews for heading,
 * title and url. inflate builds the views and feeds the root to bind. bind can also be called on
 * an existing root. bind resolves each id in field order, throws on the first absent child, and
 * finally calls the public constructor. The result is an immutable set of references; getRoot
 * returns the same LinearLayout every time.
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
 * View binding of {@code item_comment_link_received_icon}.
 */
public final class LinkReceivedCommentIconBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView itemCommentLinkReceivedIconAvatar;
    /**
     * The bubble is held as a LinearLayout, so bind requires the view under that id to be one; any
     * other type fails the cast there.
     */
    public final LinearLayout itemCommentLinkReceivedIconBubble;
    public final TextView itemCommentLinkReceivedIconHeading;
    public final TextView itemCommentLinkReceivedIconTitle;
    public final TextView itemCommentLinkReceivedIconUrl;
    public final ImageView itemCommentLinkReceivedIconView;

    /**
     * The constructor is public, so callers can assemble a binding from their own views; it stores
     * them without null or type checks, which only bind performs.
     */
    public LinkReceivedCommentIconBinding(LinearLayout rootView, ImageView itemCommentLinkReceivedIconAvatar, LinearLayout itemCommentLinkReceivedIconBubble, TextView itemCommentLinkReceivedIconHeading, TextView itemCommentLinkReceivedIconTitle, TextView itemCommentLinkReceivedIconUrl, ImageView itemCommentLinkReceivedIconView) {
        this.rootView = rootView;
        this.itemCommentLinkReceivedIconAvatar = itemCommentLinkReceivedIconAvatar;
        this.itemCommentLinkReceivedIconBubble = itemCommentLinkReceivedIconBubble;
        this.itemCommentLinkReceivedIconHeading = itemCommentLinkReceivedIconHeading;
        this.itemCommentLinkReceivedIconTitle = itemCommentLinkReceivedIconTitle;
        this.itemCommentLinkReceivedIconUrl = itemCommentLinkReceivedIconUrl;
        this.itemCommentLinkReceivedIconView = itemCommentLinkReceivedIconView;
    }

    /**
     * getRoot narrows the return type to LinearLayout, sparing callers a cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LinkReceivedCommentIconBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params; attaching here would make inflate return
        // the parent. The root is added manually instead, so bind always gets the new root. A true
        // attachToParent with a null parent throws a NullPointerException.
        View root = inflater.inflate(R.layout.item_comment_link_received_icon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by its id; a missing one throws, naming the id.
     */
    public static LinkReceivedCommentIconBinding bind(View rootView) {
        // Lookups stop at the first failure. If the heading is absent, the avatar and bubble
        // checks pass and the heading check throws. The title, url and view ids are then never
        // looked up, and the message names only the heading id.
        ImageView itemCommentLinkReceivedIconAvatar = (ImageView) ViewFinder.findChildViewById(R.id.itemCommentLinkReceivedIconAvatar, rootView);
        if (itemCommentLinkReceivedIconAvatar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemCommentLinkReceivedIconAvatar));
        }
        // The cast runs before the null check. A view of the wrong type under this id throws a
        // ClassCastException rather than the missing-view error.
        LinearLayout itemCommentLinkReceivedIconBubble = (LinearLayout) ViewFinder.findChildViewById(R.id.itemCommentLinkReceivedIconBubble, rootView);
        if (itemCommentLinkReceivedIconBubble == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemCommentLinkReceivedIconBubble));
        }
        TextView itemCommentLinkReceivedIconHeading = (TextView) ViewFinder.findChildViewById(R.id.itemCommentLinkReceivedIconHeading, rootView);
        if (itemCommentLinkReceivedIconHeading == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemCommentLinkReceivedIconHeading));
        }
        TextView itemCommentLinkReceivedIconTitle = (TextView) ViewFinder.findChildViewById(R.id.itemCommentLinkReceivedIconTitle, rootView);
        if (itemCommentLinkReceivedIconTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemCommentLinkReceivedIconTitle));
        }
        TextView itemCommentLinkReceivedIconUrl = (TextView) ViewFinder.findChildViewById(R.id.itemCommentLinkReceivedIconUrl, rootView);
        if (itemCommentLinkReceivedIconUrl == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemCommentLinkReceivedIconUrl));
        }
        ImageView itemCommentLinkReceivedIconView = (ImageView) ViewFinder.findChildViewById(R.id.itemCommentLinkReceivedIconView, rootView);
        if (itemCommentLinkReceivedIconView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemCommentLinkReceivedIconView));
        }
        // Reached only after all six children resolve; a root that is not a LinearLayout then
        // fails this cast.
        return new LinkReceivedCommentIconBinding((LinearLayout) rootView, itemCommentLinkReceivedIconAvatar, itemCommentLinkReceivedIconBubble, itemCommentLinkReceivedIconHeading, itemCommentLinkReceivedIconTitle, itemCommentLinkReceivedIconUrl, itemCommentLinkReceivedIconView);
    }
}
