/*
 * Binds the item_suggested_subhead layout to its root LinearLayout, a title TextView and an action
 * Button. Both inflate overloads funnel into bind, which resolves the two children by id and
 * throws naming the first one absent. The private constructor means instances exist only after
 * those checks pass.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.theme.ViewFinder;
import com.brivotor.android.getbusy.R;

/**
 * View binding of {@code item_suggested_subhead}.
 */
public final class ItemSuggestedSubheadBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView itemSuggestedSubheadTitle;
    public final Button itemSuggestedSubheadAction;

    private ItemSuggestedSubheadBinding(LinearLayout rootView, TextView itemSuggestedSubheadTitle, Button itemSuggestedSubheadAction) {
        this.rootView = rootView;
        this.itemSuggestedSubheadTitle = itemSuggestedSubheadTitle;
        this.itemSuggestedSubheadAction = itemSuggestedSubheadAction;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The one-argument overload is shorthand for a null parent with no attachment; the caller
     * places the returned root itself.
     */
    public static ItemSuggestedSubheadBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemSuggestedSubheadBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView afterwards keeps the inflated root, not the
        // parent, as the value given to bind. A true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.item_suggested_subhead, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by its id; a missing one throws, naming the id.
     */
    public static ItemSuggestedSubheadBinding bind(View rootView) {
        // The title is resolved before the action, so a layout missing both reports the title id.
        TextView itemSuggestedSubheadTitle = (TextView) ViewFinder.findChildViewById(R.id.itemSuggestedSubheadTitle, rootView);
        if (itemSuggestedSubheadTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemSuggestedSubheadTitle));
        }
        Button itemSuggestedSubheadAction = (Button) ViewFinder.findChildViewById(R.id.itemSuggestedSubheadAction, rootView);
        if (itemSuggestedSubheadAction == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemSuggestedSubheadAction));
        }
        // Binding fails with a ClassCastException if the root is not a LinearLayout.
        return new ItemSuggestedSubheadBinding((LinearLayout) rootView, itemSuggestedSubheadTitle, itemSuggestedSubheadAction);
    }
}
