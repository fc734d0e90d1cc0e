package branolin;

import android.view.View;

import com.pspdfkit.internal.dm_2;

/**
 * Pairs a click with what to do for one position; mode decides how target is interpreted, so mode
 * and target must be set consistently.
 */
public final class PageClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public final int position;

    public PageClickListener(int position, int mode, Object target) {
        this.mode = mode;
        this.target = target;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.mode;
        int position = this.position;
        Object target = this.target;
        // Mode 0 requires target to be a BranoLin.PagerOwner. Every other mode requires a
        // dm_2; a mismatched target throws ClassCastException on click.
        switch (mode) {
            case 0:
                BranoLin.PagerOwner pagerOwner = (BranoLin.PagerOwner) target;
                pagerOwner.dialog.pager.setCurrentItem(position, true);
                return;
            default:
                dm_2.b((dm_2) target, position, view);
                return;
        }
    }
}
