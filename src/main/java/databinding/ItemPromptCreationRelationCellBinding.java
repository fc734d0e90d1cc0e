/*
 * Inflates or wraps the relation cell of the prompt creation screen: a linear layout root with an
 * icon, a label and a remove control. inflate builds the view tree and hands it to bind, which
 * looks each child up through find and passes them to the constructor; find turns a missing child
 * into an exception, so a binding made here never holds a null view.
 */
package databinding;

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
 * View binding of {@code item_prompt_creation_relation_cell}.
 */
public final class ItemPromptCreationRelationCellBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView itemObroTiaRelationCellIcon;
    public final TextView itemObroTiaRelationCellLabel;
    public final View itemObroTiaRelationCellRemove;

    public ItemPromptCreationRelationCellBinding(LinearLayout rootView, ImageView itemObroTiaRelationCellIcon, TextView itemObroTiaRelationCellLabel, View itemObroTiaRelationCellRemove) {
        this.rootView = rootView;
        this.itemObroTiaRelationCellIcon = itemObroTiaRelationCellIcon;
        this.itemObroTiaRelationCellLabel = itemObroTiaRelationCellLabel;
        this.itemObroTiaRelationCellRemove = itemObroTiaRelationCellRemove;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemPromptCreationRelationCellBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false even when attaching, so the inflated root itself
        // comes back (not the parent) while the parent still supplies layout parameters; it is
        // added below instead.
        View root = inflater.inflate(R.layout.item_prompt_creation_relation_cell, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by its id; a missing one throws, naming the id.
     */
    public static ItemPromptCreationRelationCellBinding bind(View rootView) {
        return new ItemPromptCreationRelationCellBinding((LinearLayout) rootView,
                (ImageView) find(rootView, R.id.itemObroTiaRelationCellIcon),
                (TextView) find(rootView, R.id.itemObroTiaRelationCellLabel),
                (View) find(rootView, R.id.itemObroTiaRelationCellRemove));
    }

    private static View find(View rootView, int id) {
        View view = ViewFinder.findChildViewById(id, rootView);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
