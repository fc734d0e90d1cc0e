/*
 * Passes every key event on its view to the app bar behavior's n method, together with the
 * captured view and app bar. It always returns false, so the event is never consumed here and
 * still reaches other handlers.
 */
package appbar;

import android.view.KeyEvent;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

public final /* synthetic */ class AppBarKeyListener implements View.OnKeyListener {
    public final /* synthetic */ AppBarLayout.BaseBehavior behavior;
    public final /* synthetic */ View view;
    public final /* synthetic */ AppBarLayout appBar;

    public /* synthetic */ AppBarKeyListener(AppBarLayout.BaseBehavior baseBehavior, View view, AppBarLayout appBarLayout) {
        this.behavior = baseBehavior;
        this.view = view;
        this.appBar = appBarLayout;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        this.behavior.getClass();
        AppBarLayout.BaseBehavior.n(keyEvent, this.view, this.appBar);
        return false;
    }
}
