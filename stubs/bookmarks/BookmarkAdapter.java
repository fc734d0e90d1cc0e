// Stand-in for the commercial PDF SDK (PSPDFKit), which no registry serves, under the shortened name the
// app's R8-merged listener app/callbacks/CallbackAdapter uses, with only the members it calls.
// The adapter of the outline's bookmark list.
package bookmarks;

public class BookmarkAdapter {
}
