package androidx.appcompat.widget;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

/**
 * appcompat's {@link PopupMenu} under the shortened name the app's Java dispatchers use, with the
 * members they read: {@code b} its menu, {@code d} its item click listener (handed to the popup
 * when it is shown), {@code a()} its menu inflater and {@code b()} show.
 */
public class g1_2 extends PopupMenu {
    /** The popup's menu, to inflate items into. */
    public final Menu b;
    /** Told of item clicks; set before {@link #b()}. */
    public PopupMenu.OnMenuItemClickListener d;

    public g1_2(Context context, View anchor) {
        super(context, anchor);
        this.b = getMenu();
    }

    /** The inflater for this popup's menu. */
    public MenuInflater a() {
        return getMenuInflater();
    }

    /** Shows the popup, its item clicks going to {@link #d}. */
    public void b() {
        setOnMenuItemClickListener(d);
        show();
    }

    /** PopupMenu's item click listener under its shortened name. */
    public interface b_2 extends PopupMenu.OnMenuItemClickListener {
    }
}
