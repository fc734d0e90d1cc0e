/*
 * Dispatches a click by its integer action code to the owner view, casting the owner and argument
 * to the types that code expects.
 */
package settings;

import android.view.View;
import android.view.ViewGroup;

import com.pspdfkit.internal.kr_2;
import com.pspdfkit.ui.PdfThumbnailBar;

import page.LayoutMode;

import app.thumbnail.StaticThumbnailBar2;

public final class SettingsClickListener implements View.OnClickListener {
    public final int action;
    public final ViewGroup owner;
    public final Object argument;

    public SettingsClickListener(int i, ViewGroup group, Object obj) {
        this.action = i;
        this.owner = group;
        this.argument = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ((SettingsModePickerView) this.owner).applyPageLayout((LayoutMode) this.argument, true);
                return;
            // Any code other than 0 lands here, and the casts throw ClassCastException unless the
            // owner is a StaticThumbnailBar2 and the argument is a kr_2.
            default:
                StaticThumbnailBar2 thumbnailBar = (StaticThumbnailBar2) this.owner;
                kr_2 pageItem = (kr_2) this.argument;
                PdfThumbnailBar.OnPageChangedListener listener = thumbnailBar.pageChangedListener;
                if (listener != null) {
                    listener.onPageChanged(thumbnailBar, pageItem.a());
                    return;
                }
                return;
        }
    }
}
