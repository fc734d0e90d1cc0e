// Stand-in for the commercial PDF SDK (PSPDFKit), which no registry serves, under the shortened name the
// app's R8-merged listener app/callbacks/CallbackAdapter uses, with only the members it calls.
// The search view that PdfSearchViewLazy creates when it is first shown.
package com.pspdfkit.ui.search;

public class c_2 {
}
