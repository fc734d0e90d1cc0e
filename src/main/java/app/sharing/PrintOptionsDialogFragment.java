/*
 * Shows an alert dialog whose options view offers printing with annotations (PRINT) or without
 * them (DELETE), seeded with the inherited configuration. On confirm, the chosen options are
 * wrapped in a PrintAnnotationsConfiguration and passed to the listener's onAccept. The dialog
 * then dismisses itself, which fires the inherited onDismiss callback.
 */
package app.sharing;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.brivotor.android.getbusy.R;
import com.pspdfkit.internal.hs_2;
import com.pspdfkit.internal.x7_2;

import edit.ProjectPromptsViewModel;
import app.printoptions.PrintAnnotationsConfiguration;

import java.util.ArrayList;

/**
 * Dialog that lets the user print a document with or without annotations.
 */
public final class PrintOptionsDialogFragment extends DocumentSharingDialogFragment
{
  public static final int initialSelection = 0;
  public x7_2 optionsView;

  /**
   * A caller receives onAccept once for each confirm, and onDismiss each time the dialog closes,
   * whether confirmed or cancelled.
   */
  public interface PrintOptionsDialogListener {
    /**
     * Fires when printing should start.
     */
    void onAccept(PrintAnnotationsConfiguration printConfiguration);

    /**
     * Fires when dialog is closed.
     */
    void onDismiss();
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState)
  {
    final ArrayList<x7_2.a_2> items = new ArrayList<>();
    items.add(new x7_2.a_2(ProjectPromptsViewModel.Configuration2.PRINT, R.string.pspdf__print_with_annotations, 0));
    items.add(new x7_2.a_2(ProjectPromptsViewModel.Configuration2.DELETE, R.string.pspdf__print_without_annotations, 0));

    // configuration comes from the parent fragment and is null on first creation unless the caller
    // set it.
    this.optionsView = new x7_2(getContext(), configuration, items);
    this.optionsView.setOnConfirmDocumentSharingListener(
        sharingOptions -> {
          if (dismissListener != null) {
            // onAccept runs before dismiss, so the listener gets the configuration before its
            // onDismiss fires.
            dismissListener.onAccept(new PrintAnnotationsConfiguration(sharingOptions));
          }
          PrintOptionsDialogFragment.this.dismiss();
        });

    final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
    builder.setCancelable(true);
    builder.setView(optionsView);
    return builder.create();
  }

  @Override
  public void onStart()
  {
    super.onStart();
    // getDialog can be null or another type, so the cast is guarded.
    if (getDialog() instanceof AlertDialog) {
      hs_2.a((AlertDialog) getDialog());
    }
  }
}
