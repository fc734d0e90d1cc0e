/*
 * Binds a document cell. bind checks, in order, a description text, an end-section barrier, a
 * file-type text, an icon, a progress bar and a title text under a constraint-layout root. It
 * throws on the first one that is missing and otherwise builds the binding from the five kept
 * views.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.theme.ViewFinder;

import com.brivotor.android.getbusy.R;

public final class DocumentCellBinding implements ViewBinding {
    public final ImageView icon;
    public final TextView name;
    public final ProgressBar progress;
    public final ConstraintLayout rootView;
    public final TextView subtitle;
    public final TextView title;

    /**
     * Fields are filled by position, not by matching names: the description view goes to title,
     * the file-type view to subtitle and the title view to name.
     */
    public DocumentCellBinding(ConstraintLayout constraintLayout, TextView descriptionView, TextView fileTypeView, ImageView imageView, ProgressBar progressBar, TextView titleView) {
        this.rootView = constraintLayout;
        this.title = descriptionView;
        this.subtitle = fileTypeView;
        this.icon = imageView;
        this.progress = progressBar;
        this.name = titleView;
    }

    public static DocumentCellBinding bind(View view) {
        // i follows the current lookup, so the exception reports the first missing id. If only the
        // icon is absent, i is itemDocumentCellIcon when the throw runs.
        int i = R.id.itemDocumentCellDescription;
        TextView descriptionView = (TextView) ViewFinder.findChildViewById(R.id.itemDocumentCellDescription, view);
        if (descriptionView != null) {
            i = R.id.itemDocumentCellEndSectionBarrier;
            // The barrier must exist for binding to succeed, but it is not kept in any field.
            if (((Barrier) ViewFinder.findChildViewById(R.id.itemDocumentCellEndSectionBarrier, view)) != null) {
                i = R.id.itemDocumentCellFileType;
                TextView fileTypeView = (TextView) ViewFinder.findChildViewById(R.id.itemDocumentCellFileType, view);
                if (fileTypeView != null) {
                    i = R.id.itemDocumentCellIcon;
                    ImageView imageView = (ImageView) ViewFinder.findChildViewById(R.id.itemDocumentCellIcon, view);
                    if (imageView != null) {
                        i = R.id.itemDocumentCellProgressIndicator;
                        ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(R.id.itemDocumentCellProgressIndicator, view);
                        if (progressBar != null) {
                            i = R.id.itemDocumentCellTitle;
                            TextView titleView = (TextView) ViewFinder.findChildViewById(R.id.itemDocumentCellTitle, view);
                            if (titleView != null) {
                                // The root is cast to ConstraintLayout only here, so a root of
                                // another type fails with ClassCastException after all six lookups
                                // have passed.
                                return new DocumentCellBinding((ConstraintLayout) view, descriptionView, fileTypeView, imageView, progressBar, titleView);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
