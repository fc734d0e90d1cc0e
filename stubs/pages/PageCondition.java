// Stand-in for the commercial PDF SDK (PSPDFKit), which no registry serves, under the shortened name the
// app's R8-merged listener app/callbacks/CallbackAdapter uses, with only the members it calls.
// A condition on a page index that com.pspdfkit.ui.n0_2.B0 tests.
package pages;

public class PageCondition {
}
