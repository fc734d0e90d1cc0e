// Stand-in for the commercial PDF SDK (PSPDFKit), which no registry serves, under the shortened name the
// app's R8-merged listener app/callbacks/CallbackAdapter uses, with only the members it calls.
// A number field with a unit; b_2 is told the value typed in it.
package com.pspdfkit.ui.editor;

public class UnitSelectionEditText {
    public interface b_2 {
        void a(UnitSelectionEditText text, int value);
    }
}
