/*
 * Binds a linear layout row to one icon found by id, and refuses to build the binding when that
 * icon is missing.
 */
package app.binding;

import android.view.View;
import com.brivotor.android.getbusy.R;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class LinearImageBinding2 implements ViewBinding {
    public final LinearLayout linearLayout;
    public final ImageView imageView;

    public LinearImageBinding2(LinearLayout rootView, ImageView imageView) {
        this.linearLayout = rootView;
        this.imageView = imageView;
    }

    @Override
    public LinearLayout getRoot() {
        return linearLayout;
    }

    /** Binds a read-and-sign agree row (its icon by id). */
    public static LinearImageBinding2 bind(View rootView) {
        ImageView imageView = rootView.findViewById(R.id.itemReadSignAttachmentAgreeIcon);
        // The check runs before construction, so a binding never holds a null imageView. The id
        // name is written into the message as literal text rather than looked up from resources.
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: itemReadSignAttachmentAgreeIcon");
        }
        return new LinearImageBinding2((LinearLayout) rootView, imageView);
    }
}
