/*
 * Binds the item_team_member_cell layout to its root LinearLayout, an avatar ImageView and four
 * TextViews for name, name suffix, email and email suffix. Calls flow from either inflate overload
 * into bind, which is also callable directly on an existing root. bind checks each child in
 * declaration order, throws on the first missing one, and only then runs the private constructor.
 * After that the binding is immutable and getRoot always returns the same LinearLayout.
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
 * View binding of {@code item_team_member_cell}.
 */
public final class ItemTeamMemberCellBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * Set once from bind; never null on an instance, since the private constructor is reached only
     * after every lookup succeeds.
     */
    public final ImageView itemTeamMemberCellAvatar;
    public final TextView itemTeamMemberCellNameText;
    public final TextView itemTeamMemberCellNameSuffixText;
    public final TextView itemTeamMemberCellEmailText;
    public final TextView itemTeamMemberCellEmailSuffixText;

    private ItemTeamMemberCellBinding(LinearLayout rootView, ImageView itemTeamMemberCellAvatar, TextView itemTeamMemberCellNameText, TextView itemTeamMemberCellNameSuffixText, TextView itemTeamMemberCellEmailText, TextView itemTeamMemberCellEmailSuffixText) {
        this.rootView = rootView;
        this.itemTeamMemberCellAvatar = itemTeamMemberCellAvatar;
        this.itemTeamMemberCellNameText = itemTeamMemberCellNameText;
        this.itemTeamMemberCellNameSuffixText = itemTeamMemberCellNameSuffixText;
        this.itemTeamMemberCellEmailText = itemTeamMemberCellEmailText;
        this.itemTeamMemberCellEmailSuffixText = itemTeamMemberCellEmailSuffixText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * A null parent with attachment off: the root has no layout params from a parent and must be
     * added to a container by the caller.
     */
    public static ItemTeamMemberCellBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemTeamMemberCellBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached because attaching here would make inflate return the
        // parent. The manual addView keeps the new root as bind's input. A true attachToParent
        // with a null parent throws a NullPointerException.
        View root = inflater.inflate(R.layout.item_team_member_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by its id; a missing one throws, naming the id.
     */
    public static ItemTeamMemberCellBinding bind(View rootView) {
        // The five lookups run in field order and each is checked before the next. If only the
        // email suffix view is absent, four lookups pass and the exception names that last id.
        ImageView itemTeamMemberCellAvatar = (ImageView) ViewFinder.findChildViewById(R.id.itemTeamMemberCellAvatar, rootView);
        if (itemTeamMemberCellAvatar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemTeamMemberCellAvatar));
        }
        TextView itemTeamMemberCellNameText = (TextView) ViewFinder.findChildViewById(R.id.itemTeamMemberCellNameText, rootView);
        if (itemTeamMemberCellNameText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemTeamMemberCellNameText));
        }
        TextView itemTeamMemberCellNameSuffixText = (TextView) ViewFinder.findChildViewById(R.id.itemTeamMemberCellNameSuffixText, rootView);
        if (itemTeamMemberCellNameSuffixText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemTeamMemberCellNameSuffixText));
        }
        TextView itemTeamMemberCellEmailText = (TextView) ViewFinder.findChildViewById(R.id.itemTeamMemberCellEmailText, rootView);
        if (itemTeamMemberCellEmailText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemTeamMemberCellEmailText));
        }
        TextView itemTeamMemberCellEmailSuffixText = (TextView) ViewFinder.findChildViewById(R.id.itemTeamMemberCellEmailSuffixText, rootView);
        if (itemTeamMemberCellEmailSuffixText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemTeamMemberCellEmailSuffixText));
        }
        // The root must be a LinearLayout; otherwise this cast throws a ClassCastException even
        // though all five children were found.
        return new ItemTeamMemberCellBinding((LinearLayout) rootView, itemTeamMemberCellAvatar, itemTeamMemberCellNameText, itemTeamMemberCellNameSuffixText, itemTeamMemberCellEmailText, itemTeamMemberCellEmailSuffixText);
    }
}
