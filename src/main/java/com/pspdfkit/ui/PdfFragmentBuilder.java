package com.pspdfkit.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.t_2;

import com.brivotor.android.getbusy.R;
import com.pspdfkit.internal.h6_2;
import com.pspdfkit.internal.hl_2;

import java.util.EnumSet;
import java.util.List;

/**
 * Builder used to create new instances of {@link PdfUiFragment}.
 * <p>
 * When no configuration was set, a default one is created.
 */
public final class PdfFragmentBuilder extends d_2<PdfFragmentBuilder> {

    /** The class of the fragment that will be instantiated and returned by this builder. */
    public Class<? extends PdfUiFragment> fragmentClass;

    /** Tag passed to the fragment in its arguments. */
    public final String fragmentTag;

    /**
     * Creates a new {@link PdfFragmentBuilder} instance.
     *
     * @param context the context used by the builder.
     * @param documents the documents that will be loaded.
     */
    public PdfFragmentBuilder(t_2 context, List documents) {
        super(context, documents);
        fragmentTag = "PSPDFKit.Fragment";
    }

    /**
     * Creates a new {@link PdfFragmentBuilder} instance.
     *
     * @param context the context used by the builder.
     * @param fileUri the file URI that will be loaded for this document.
     */
    public PdfFragmentBuilder(t_2 context, Uri fileUri) {
        super(context, fileUri);
        fragmentTag = "PSPDFKit.Fragment";
    }

    /**
     * Initializes and configures a new fragment instance.
     *
     * @return a fully configured {@link PdfUiFragment} instance.
     */
    public final PdfUiFragment createFragment() {
        // With no class set, the plain PdfUiFragment is created; a subclass needs a public
        // no-argument constructor.
        if (fragmentClass == null) {
            fragmentClass = PdfUiFragment.class;
        }

        // A default configuration is built only when none was set, so one supplied by the caller
        // is left untouched.
        if (f == null) {
            EnumSet<bm.f_2> defaultOptions = nm.c_2.b;
            EnumSet toolbarTypes = EnumSet.allOf(um.a_2.class);
            nm.e_2 thumbnailBarMode = nm.e_2.THUMBNAIL_BAR_MODE_FLOATING;
            nm.f_2 currentMode = nm.f_2.USER_INTERFACE_VIEW_MODE_AUTOMATIC;

            Context context = this.a;
            hl_2.a(context, "context");
            mm.c_2.a_2 builder = new mm.c_2.a_2();
            // Picks layout mode 2 when h6_2.g reports true for the context, otherwise 1.
            int layoutMode = h6_2.g(context) ? 2 : 1;
            mm.b_2 configuration = builder.a();

            // Arguments are positional; reordering or dropping any of the boolean flags silently
            // changes a different option.
            f = new nm.b_2(R.layout.pspdf__pdf_activity, -1, -1, layoutMode, 0, configuration, 2, thumbnailBarMode,
                    currentMode, null, null, toolbarTypes, defaultOptions, false, true,
                    false, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true,
                    true, true, false, true, false);
        }

        // Reflection failures, including a missing or inaccessible no-argument constructor, are
        // rethrown as IllegalStateException carrying the cause.
        try {
            PdfUiFragment fragment = fragmentClass.getDeclaredConstructor().newInstance();
            // Arguments come from a(), so the fragment tag is always included alongside the
            // builder's own arguments.
            Bundle arguments = a();
            fragment.setArguments(arguments);
            return fragment;
        } catch (Exception e) {
            throw new IllegalStateException("Failed to instantiate PdfUiFragment.", e);
        }
    }

    @Override
    public final Bundle a() {
        Bundle arguments = super.a();
        // Added after the superclass arguments, so this key overrides any value the superclass put
        // under the same name.
        arguments.putString("PSPDF.PdfFragmentTag", fragmentTag);
        return arguments;
    }
}
