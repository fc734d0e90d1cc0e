// Stand-in for the commercial PDF SDK (PSPDFKit), which no registry serves, under the shortened name the
// app's R8-merged listener app/callbacks/CallbackAdapter uses, with only the members it calls.
// The inspector's slider with its number field; b(slider, text, value) takes the value typed.
package com.pspdfkit.internal.ui.views;

import com.pspdfkit.ui.editor.UnitSelectionEditText;

public class ValueSliderView {
    /** The value last typed in its number field. */
    public int value;

    public static void b(ValueSliderView slider, UnitSelectionEditText text, int value) {
        slider.value = value;
    }
}
