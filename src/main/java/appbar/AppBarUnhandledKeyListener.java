/*
 * Handles key events that no view in the hierarchy consumed by handing them to the app bar
 * behavior's n method, along with the captured view and app bar. Returning false leaves each event
 * unconsumed, so the system's default handling still runs.
 */
package appbar;

import android.view.KeyEvent;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

public final /* synthetic */ class AppBarUnhandledKeyListener implements View.OnUnhandledKeyEventListener {
    public final /* synthetic */ AppBarLayout.BaseBehavior behavior;
    public final /* synthetic */ View view;
    public final /* synthetic */ AppBarLayout appBar;

    public /* synthetic */ AppBarUnhandledKeyListener(AppBarLayout.BaseBehavior baseBehavior, View view, AppBarLayout appBarLayout) {
        this.behavior = baseBehavior;
        this.view = view;
        this.appBar = appBarLayout;
    }

    @Override // android.view.View.OnUnhandledKeyEventListener
    public final boolean onUnhandledKeyEvent(View view, KeyEvent keyEvent) {
        this.behavior.getClass();
        AppBarLayout.BaseBehavior.n(keyEvent, this.view, this.appBar);
        return false;
    }
}
