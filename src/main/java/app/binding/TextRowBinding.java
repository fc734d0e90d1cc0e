/*
 * Holds a linear-layout row with an icon, a title and a subtitle. bind finds all three by id and
 * throws if any one of them is missing.
 */
package app.binding;

import android.view.View;
import com.brivotor.android.getbusy.R;

import androidx.viewbinding.ViewBinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class TextRowBinding implements ViewBinding {
    public final LinearLayout container;
    public final ImageView icon;
    public final TextView subtitle;
    public final TextView title;

    public TextRowBinding(ImageView imageView, LinearLayout linearLayout, TextView titleView, TextView subtitleView) {

        this.container = linearLayout;
        this.title = titleView;
        this.icon = imageView;
        this.subtitle = subtitleView;
    }

    @Override
    public LinearLayout getRoot() {
        return container;
    }

    /** Binds a read-and-sign fill row (its icon, title and subtitle by id). */
    public static TextRowBinding bind(View rootView) {
        ImageView icon = rootView.findViewById(R.id.itemReadSignAttachmentFillIcon);
        TextView title = rootView.findViewById(R.id.itemReadSignAttachmentFillTitle);
        TextView subtitle = rootView.findViewById(R.id.itemReadSignAttachmentFillSubtitle);
        // All three are checked together, so the message does not say which view was absent,
        // unlike the bindings that report the missing id.
        if (icon == null || title == null || subtitle == null) {
            throw new NullPointerException("Missing required views of a read-and-sign fill row");
        }
        // The image goes first and the layout second, as the constructor expects. The root must be
        // a LinearLayout or the cast throws.
        return new TextRowBinding(icon, (LinearLayout) rootView, title, subtitle);
    }
}
