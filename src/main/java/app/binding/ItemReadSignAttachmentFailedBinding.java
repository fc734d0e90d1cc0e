/*
 * Binds the item_read_sign_attachment_failed layout, whose root may be any View, to its single
 * Button child. inflate creates the views and passes the root to bind. bind finds the button or
 * throws with its id, and only bind can call the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.viewbinding.ViewBinding;
import app.theme.ViewFinder;
import com.brivotor.android.getbusy.R;

/**
 * View binding of {@code item_read_sign_attachment_failed}.
 */
public final class ItemReadSignAttachmentFailedBinding implements ViewBinding {
    private final View rootView;
    public final Button itemReadSignAttachmentFailedAction;

    /**
     * Because the constructor is private, every instance has passed bind's null check.
     */
    private ItemReadSignAttachmentFailedBinding(View rootView, Button itemReadSignAttachmentFailedAction) {
        this.rootView = rootView;
        this.itemReadSignAttachmentFailedAction = itemReadSignAttachmentFailedAction;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemReadSignAttachmentFailedBinding inflate(LayoutInflater inflater) {
        // A null parent means the root gets no layout params from a parent and is attached
        // nowhere; the caller must add it to a container itself.
        return inflate(inflater, null, false);
    }

    public static ItemReadSignAttachmentFailedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attachment is done by hand so that the value passed to bind is always the new root,
        // never the parent.
        View root = inflater.inflate(R.layout.item_read_sign_attachment_failed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by its id; a missing one throws, naming the id.
     */
    public static ItemReadSignAttachmentFailedBinding bind(View rootView) {
        Button itemReadSignAttachmentFailedAction = (Button) ViewFinder.findChildViewById(R.id.itemReadSignAttachmentFailedAction, rootView);
        if (itemReadSignAttachmentFailedAction == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemReadSignAttachmentFailedAction));
        }
        // The (View) cast cannot fail, so unlike the LinearLayout bindings this root may be any
        // view type.
        return new ItemReadSignAttachmentFailedBinding((View) rootView, itemReadSignAttachmentFailedAction);
    }
}
