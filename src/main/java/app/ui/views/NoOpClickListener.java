/*
 * Consumes clicks by doing nothing; the clicked view is never read.
 */
package app.ui.views;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
    }
}
