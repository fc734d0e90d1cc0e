/*
 * Holds a linear-layout root and one icon. bind finds the icon by id and throws if it is missing,
 * so a binding returned by bind always has a non-null icon.
 */
package app.binding;

import android.view.View;
import com.brivotor.android.getbusy.R;

import androidx.viewbinding.ViewBinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

public final class LinearImageBinding implements ViewBinding {
    public final LinearLayout container;
    public final ImageView icon;

    public LinearImageBinding(LinearLayout linearLayout, ImageView imageView) {

        this.container = linearLayout;
        this.icon = imageView;
    }

    @Override
    public LinearLayout getRoot() {
        return container;
    }

    /** Binds a read-and-sign read row (its icon by id). */
    public static LinearImageBinding bind(View rootView) {
        ImageView imageView = rootView.findViewById(R.id.itemReadSignAttachmentReadIcon);
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: itemReadSignAttachmentReadIcon");
        }
        // The cast requires the row's root to be a LinearLayout, and it is reached only after the
        // icon lookup has succeeded.
        return new LinearImageBinding((LinearLayout) rootView, imageView);
    }
}
