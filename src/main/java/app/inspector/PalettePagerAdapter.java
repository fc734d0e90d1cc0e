/*
 * Supplies the two pages of the colour picker's pager and fills in the owning
 * ColorPickerInspectorView's fields as each page is created. Page 0 inflates the palette layout
 * and stores its recently used, default and variation palettes on the owner. It routes their picks
 * through one shared listener and selects the initial colour. Any other position builds the custom
 * colour picker, seeds it with the initial colour and, when the owner holds saved state, restores
 * the selected page and picker mode. Each page view is returned as its own key, which is what
 * isViewFromObject compares against.
 */
package app.inspector;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import callbacks.ColorPickerDispatcher;
import app.clicks.DispatchingListener;
import com.brivotor.android.getbusy.R;
import com.pspdfkit.internal.df_2;
import com.pspdfkit.internal.r5_2;
import com.pspdfkit.internal.ui.inspector.ColorPaletteView;

public final class PalettePagerAdapter extends PagerAdapter {
    public final ColorPickerInspectorView owner;

    public final LayoutInflater inflater;
    public final int initialColor;

    public final Context context;

    public PalettePagerAdapter(ColorPickerInspectorView owner, LayoutInflater inflater, int initialColor, Context context) {
        this.owner = owner;
        this.inflater = inflater;
        this.initialColor = initialColor;
        this.context = context;
    }

    @Override // PagerAdapter
    public final int getCount() {
        return 2;
    }

    @Override // PagerAdapter
    public final CharSequence getPageTitle(int position) {
        int titleRes;
        Context context = this.context;
        // Only position 0 gets the palette title. Every other position gets the custom stamp
        // title.
        if (position != 0) {
            titleRes = R.string.pspdf__custom_stamp;
        } else {
            titleRes = R.string.pspdf__color_picker_palette;
        }
        return df_2.a(context, titleRes, null);
    }

    @Override // PagerAdapter
    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override // PagerAdapter
    public final Object instantiateItem(ViewGroup viewGroup, int position) {
        View view;
        if (position == 0) {
            // The owner is passed as parent only for layout params, and the view is not attached
            // here. The pager container adds it further down.
            View paletteView = this.inflater.inflate(R.layout.pspdf__color_palette_view, this.owner, false);
            ColorPickerInspectorView pickerView = this.owner;
            pickerView.recentlyUsedPaletteTitle = (TextView) paletteView.findViewById(R.id.pspdf__recently_used_palette_title);
            pickerView.recentlyUsedPalette = (ColorPaletteView) paletteView.findViewById(R.id.pspdf__recently_used_palette);
            // The owner's fields are assigned before its helper methods run, so those helpers work
            // on the views of this page.
            pickerView.updateRecentlyUsedPalette();
            pickerView.recentlyUsedPalette.setShowSelectionIndicator(true);
            ColorPaletteView colorPaletteView = (ColorPaletteView) paletteView.findViewById(R.id.pspdf__default_palette);
            pickerView.defaultPalette = colorPaletteView;
            colorPaletteView.setAvailableColors(pickerView.availableColors);
            pickerView.colorVariationsPalette = (ColorPaletteView) paletteView.findViewById(R.id.pspdf__color_variations_palette);
            ColorPickerInspectorView.applyColorVariations(pickerView, this.initialColor);
            // A single DispatchingListener bound to this adapter serves all three palettes. It is
            // created only after every palette field has been set.
            DispatchingListener dispatchingListener = new DispatchingListener(25, this);
            this.owner.recentlyUsedPalette.setOnColorPickedListener(dispatchingListener);
            this.owner.defaultPalette.setOnColorPickedListener(dispatchingListener);
            this.owner.colorVariationsPalette.setOnColorPickedListener(dispatchingListener);
            ColorPickerInspectorView.selectColor(this.owner, this.initialColor);
            // -1 and -2 are MATCH_PARENT for the width and WRAP_CONTENT for the height.
            viewGroup.addView(paletteView, -1, -2);
            view = paletteView;
        } else {
            ColorPickerInspectorView pickerView = this.owner;
            r5_2 customColorPicker = new r5_2(this.context);
            pickerView.customColorPicker = customColorPicker;
            customColorPicker.setCurrentColor(this.initialColor);
            this.owner.customColorPicker.setListener(new ColorPickerDispatcher(23, this));
            // Saved state is applied only when this page is built, so the restored page index and
            // custom mode take effect once the pager creates this position.
            if (this.owner.savedState != null) {
                this.owner.viewPager.setCurrentItem(this.owner.savedState.currentPage);
                this.owner.customColorPicker.setCurrentMode(this.owner.savedState.customColorMode);
            }
            r5_2 addedPicker = this.owner.customColorPicker;
            viewGroup.addView(addedPicker, -1, -2);
            view = addedPicker;
        }
        return view;
    }
}
