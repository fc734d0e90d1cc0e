/*
 * Inflates or wraps the relation cell of a prompt: a linear layout root with an icon and a label.
 * inflate builds the view tree and passes it to bind, which finds each child by id through
 * ViewFinder.findChildViewById and throws, naming the id, when one is missing; only then is the
 * constructor called, so fields set on this path are never null.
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
 * View binding of {@code item_prompt_relation_cell}.
 */
public final class ItemPromptRelationCellBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * The same object as rootView, exposed publicly under this name; the constructor sets both
     * from one argument.
     */
    public final LinearLayout linearLayout;
    public final ImageView imageView;
    public final TextView textView;

    /**
     * Parameter order is icon, root, label, unlike the field order; positional Java callers must
     * follow it.
     */
    public ItemPromptRelationCellBinding(ImageView imageView, LinearLayout rootView, TextView textView) {
        this.rootView = rootView;
        this.linearLayout = rootView;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemPromptRelationCellBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_prompt_relation_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by its id; a missing one throws, naming the id.
     */
    public static ItemPromptRelationCellBinding bind(View rootView) {
        ImageView imageView = (ImageView) ViewFinder.findChildViewById(R.id.itemPromptRelationCellIcon, rootView);
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemPromptRelationCellIcon));
        }
        TextView textView = (TextView) ViewFinder.findChildViewById(R.id.itemPromptRelationCellLabel, rootView);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemPromptRelationCellLabel));
        }
        // The root cast throws a ClassCastException if the layout's root is not a LinearLayout.
        return new ItemPromptRelationCellBinding(imageView, (LinearLayout) rootView, textView);
    }
}
