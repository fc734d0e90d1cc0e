/*
 * Maps the item_prompt_participants_cell layout to final, typed references: its root LinearLayout,
 * an avatar and a tick ImageView, and three TextViews. The two inflate paths and a direct call to
 * bind all meet in bind, which is the only place children are looked up. It resolves each id under
 * the given root, throws on the first one absent, and then calls the public constructor. Once
 * built, a binding holds no other state and always returns the same root from getRoot.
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
 * View binding of {@code item_prompt_participants_cell}.
 */
public final class ItemPromptParticipantsCellBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * Each public field holds the child found under the id of the same name in bind; none is ever
     * null when the binding comes from bind.
     */
    public final ImageView itemPromptParticipantsCellAvatar;
    public final TextView itemPromptParticipantsCellNameText;
    public final TextView itemPromptParticipantsCellNameSuffixText;
    public final TextView itemPromptParticipantsCellEmailText;
    public final ImageView itemPromptParticipantsCellAssigneeTick;

    /**
     * The constructor is public and takes the views as they are, with no null or type checks.
     * Those checks happen only on the bind path.
     */
    public ItemPromptParticipantsCellBinding(LinearLayout rootView, ImageView itemPromptParticipantsCellAvatar, TextView itemPromptParticipantsCellNameText, TextView itemPromptParticipantsCellNameSuffixText, TextView itemPromptParticipantsCellEmailText, ImageView itemPromptParticipantsCellAssigneeTick) {
        this.rootView = rootView;
        this.itemPromptParticipantsCellAvatar = itemPromptParticipantsCellAvatar;
        this.itemPromptParticipantsCellNameText = itemPromptParticipantsCellNameText;
        this.itemPromptParticipantsCellNameSuffixText = itemPromptParticipantsCellNameSuffixText;
        this.itemPromptParticipantsCellEmailText = itemPromptParticipantsCellEmailText;
        this.itemPromptParticipantsCellAssigneeTick = itemPromptParticipantsCellAssigneeTick;
    }

    /**
     * getRoot narrows the interface's View return type to LinearLayout, so callers get the
     * layout-specific API without a cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemPromptParticipantsCellBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and adding the root afterwards keeps inflate
        // returning the new root rather than the parent. A true attachToParent with a null parent
        // makes addView throw a NullPointerException.
        View root = inflater.inflate(R.layout.item_prompt_participants_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by its id; a missing one throws, naming the id.
     */
    public static ItemPromptParticipantsCellBinding bind(View rootView) {
        // Lookups run in declaration order. For example, if only the name suffix and email views
        // are absent, the avatar and name lookups pass, the suffix check throws, and the error
        // names only the suffix id.
        ImageView itemPromptParticipantsCellAvatar = (ImageView) ViewFinder.findChildViewById(R.id.itemPromptParticipantsCellAvatar, rootView);
        if (itemPromptParticipantsCellAvatar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemPromptParticipantsCellAvatar));
        }
        TextView itemPromptParticipantsCellNameText = (TextView) ViewFinder.findChildViewById(R.id.itemPromptParticipantsCellNameText, rootView);
        if (itemPromptParticipantsCellNameText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemPromptParticipantsCellNameText));
        }
        TextView itemPromptParticipantsCellNameSuffixText = (TextView) ViewFinder.findChildViewById(R.id.itemPromptParticipantsCellNameSuffixText, rootView);
        if (itemPromptParticipantsCellNameSuffixText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemPromptParticipantsCellNameSuffixText));
        }
        TextView itemPromptParticipantsCellEmailText = (TextView) ViewFinder.findChildViewById(R.id.itemPromptParticipantsCellEmailText, rootView);
        if (itemPromptParticipantsCellEmailText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemPromptParticipantsCellEmailText));
        }
        ImageView itemPromptParticipantsCellAssigneeTick = (ImageView) ViewFinder.findChildViewById(R.id.itemPromptParticipantsCellAssigneeTick, rootView);
        if (itemPromptParticipantsCellAssigneeTick == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemPromptParticipantsCellAssigneeTick));
        }
        // The root must be a LinearLayout; any other view type fails this cast with a
        // ClassCastException after all five children were found.
        return new ItemPromptParticipantsCellBinding((LinearLayout) rootView, itemPromptParticipantsCellAvatar, itemPromptParticipantsCellNameText, itemPromptParticipantsCellNameSuffixText, itemPromptParticipantsCellEmailText, itemPromptParticipantsCellAssigneeTick);
    }
}
