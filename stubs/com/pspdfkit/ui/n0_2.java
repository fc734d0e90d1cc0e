// Stand-in for the commercial PDF SDK (PSPDFKit), which no registry serves: the viewer fragment's
// internal helpers, under the shortened name the app's R8-merged dispatcher
// (app/clicks/DispatchingListener) uses, with only the members its case calls. Each static method
// hands the document view (or a load error) to the object waiting for it.
package com.pspdfkit.ui;

import android.util.Log;

import com.pspdfkit.internal.views.document.DocumentView;

public class n0_2 {
    public static void b0(n0_2 fragment, zm.e_2 document, Throwable error) {
        if (error != null) {
            Log.e("PdfFragment", "Document could not be loaded", error);
        }
    }

    public static void C0(bp.a_2.c_2 request, DocumentView view) {
        request.view = view;
    }

    public static void a(bp.a_2.e_2 request, DocumentView view) {
        request.view = view;
    }

    public static void w(bp.a_2.b_2 request, DocumentView view) {
        request.view = view;
    }

    public static void S(bp.c_2.e_2 request, DocumentView view) {
        request.view = view;
    }

    public static void g(to.b_2 request, DocumentView view) {
        request.view = view;
    }

    public static void s(bp.c_2.b_2 request, DocumentView view) {
        request.view = view;
    }

    public static void x(bp.a_2.a_3 request, DocumentView view) {
        request.view = view;
    }

    /** Registers the listener on the document view once it exists (MultiActionListener). */
    public static void u0(managers.ContentListeners.OnSelect listener, DocumentView view) {
        view.listeners.add(listener);
    }

    /** Registers the listener on the document view once it exists (MultiActionListener). */
    public static void e(managers.FieldListeners.OnSelect listener, DocumentView view) {
        view.listeners.add(listener);
    }

    /** Registers the listener on the document view once it exists (MultiActionListener). */
    public static void j0(managers.ContentListeners.OnModeChange listener, DocumentView view) {
        view.listeners.add(listener);
    }

    /** Registers the listener on the document view once it exists (MultiActionListener). */
    public static void q0(managers.TextListeners.OnSelect listener, DocumentView view) {
        view.listeners.add(listener);
    }

    /** Registers the listener on the document view once it exists (MultiActionListener). */
    public static void Y(drawing.DrawListener listener, DocumentView view) {
        view.listeners.add(listener);
    }

    /** Registers the listener on the document view once it exists (MultiActionListener). */
    public static void z(gestures.GestureListener listener, DocumentView view) {
        view.listeners.add(listener);
    }

    /** Registers the listener on the document view once it exists (MultiActionListener). */
    public static void t0(scrolling.ScrollListener listener, DocumentView view) {
        view.listeners.add(listener);
    }

    /** Registers the listener on the document view once it exists (MultiActionListener). */
    public static void l0(managers.ContentListeners.OnChange listener, DocumentView view) {
        view.listeners.add(listener);
    }

    /** Registers the listener on the document view once it exists (app/callbacks/CallbackAdapter). */
    public static void R(listeners.AnnotationListeners.ModeChangeListener listener, DocumentView view) {
        view.listeners.add(listener);
    }

    /** Registers the listener on the document view once it exists (app/callbacks/CallbackAdapter). */
    public static void J(listeners.AnnotationListeners.SelectionListener listener, DocumentView view) {
        view.listeners.add(listener);
    }

    /** Registers the listener on the document view once it exists (app/callbacks/CallbackAdapter). */
    public static void k0(listeners.FormListeners.FocusListener listener, DocumentView view) {
        view.listeners.add(listener);
    }

    /** Registers the listener on the document view once it exists (app/callbacks/CallbackAdapter). */
    public static void Q(scrolling.ScrollListener listener, DocumentView view) {
        view.listeners.add(listener);
    }

    /** Registers the listener on the document view once it exists (app/callbacks/CallbackAdapter). */
    public static void y0(listeners.FormListeners.EditingListener listener, DocumentView view) {
        view.listeners.add(listener);
    }

    /** Registers the listener on the document view once it exists (app/callbacks/CallbackAdapter). */
    public static void m0(listeners.FormListeners.ClickListener listener, DocumentView view) {
        view.listeners.add(listener);
    }

    /** Hands the view the annotation types it edits (app/callbacks/CallbackAdapter); this stand-in edits none. */
    public static void L(java.util.EnumSet types, DocumentView view) {
    }

    /** Tests a page index (app/callbacks/CallbackAdapter); this stand-in renders no pages, so each passes. */
    public static boolean B0(pages.PageCondition condition, Integer page) {
        return true;
    }

    public static void B(bp.c_2.a_2 request, DocumentView view) {
        request.view = view;
    }

    public static void F(bp.c_2.b_2 request, DocumentView view) {
        request.view = view;
    }

    public static void J0(bm.e_2.a_2 request, DocumentView view) {
        request.view = view;
    }

    public static void f(zm.a_2 request, DocumentView view) {
        request.view = view;
    }

    public static void o(bp.c_2.d_2 request, DocumentView view) {
        request.view = view;
    }

    public static void l(bp.a_2.b_2 request, DocumentView view) {
        request.view = view;
    }

    public static void F0(bp.e_2.b_2 request, DocumentView view) {
        request.view = view;
    }

    // A list of requests: each gets the view.
    public static void A0(java.util.List requests, DocumentView view) {
        for (Object request : requests) {
            if (request instanceof zm.a_2) {
                ((zm.a_2) request).view = view;
            }
        }
    }
}
