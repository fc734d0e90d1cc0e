// Stand-in for the commercial PDF SDK (PSPDFKit), which no registry serves, under the shortened name the
// app's R8-merged listener app/callbacks/CallbackAdapter uses, with only the members it calls.
// What sets up the search view once PdfSearchViewLazy has created it.
package searching;

public class SearchViewSetup {
    /** The search view it was handed. */
    public com.pspdfkit.ui.search.c_2 view;
}
