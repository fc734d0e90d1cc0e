// Stand-in for the commercial PDF SDK (PSPDFKit), which no registry serves: the outline view, under
// the shortened name the app's R8-merged dispatcher (app/clicks/DispatchingListener) uses, with
// only the members its case calls. f_2 is an outline item with its listener i.
package com.pspdfkit.ui;

import com.pspdfkit.internal.c7_2;

public class PdfOutlineView {
    public static int r;

    public static class f_2 {
        public c7_2 i;

        /** Its annotation list page (app/connectiondetail/MultiActionListener sets the types listed). */
        public AnnotationListView g = new AnnotationListView();

        /** Its bookmark list page (app/callbacks/CallbackAdapter sets the adapter, then refreshes with l()). */
        public BookmarkListView h = new BookmarkListView();

        public void l() {
        }
    }

    /** The outline's bookmark list. */
    public static class BookmarkListView {
        public bookmarks.BookmarkAdapter adapter;

        public void setBookmarkViewAdapter(bookmarks.BookmarkAdapter adapter) {
            this.adapter = adapter;
        }
    }

    /** The outline's annotation list; lists only annotations of the given types. */
    public static class AnnotationListView {
        public java.util.EnumSet<?> listedAnnotationTypes;

        public void setListedAnnotationTypes(java.util.EnumSet<?> types) {
            listedAnnotationTypes = types;
        }
    }
}
