/*
 * Reacts to window insets on an app bar by storing them on the bar, or storing null when the bar
 * does not fit system windows. It relayouts only when that stored value changes.
 */
package appbar;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

import objects.ObjectSupport;

import viewsupport.InsetsListener;
import viewsupport.ViewAnimation;
import viewsupport.ViewSupport;
import viewsupport.WindowInsetsData;

import java.util.WeakHashMap;

public final class AppBarInsetsListener implements InsetsListener {
    public final AppBarLayout appBar;

    public AppBarInsetsListener(AppBarLayout appBarLayout) {
        this.appBar = appBarLayout;
    }

    @Override
    public final WindowInsetsData onApplyInsets(View view, WindowInsetsData insets) {
        AppBarLayout appBarLayout = this.appBar;
        appBarLayout.getClass();
        WeakHashMap<View, ViewAnimation> animators = ViewSupport.animators;
        // only keep the insets when the app bar fits system windows
        WindowInsetsData fittedInsets = (ViewSupport.Impl.getFitsSystemWindows(appBarLayout) ? insets : null);
        // Skipping equal values avoids a relayout on each insets pass that brings nothing new.
        if (!ObjectSupport.areEqual(appBarLayout.h_4, fittedInsets)) {
            appBarLayout.h_4 = fittedInsets;
            // Drawing stays off unless v is set and the top inset is above zero.
            appBarLayout.setWillNotDraw(!(appBarLayout.v != null && appBarLayout.getTopInset() > 0));
            appBarLayout.requestLayout();
        }
        // The insets go back unchanged, so other views still receive all of them.
        return insets;
    }
}
