/*
 * A dialog fragment that saves its sharing configuration in the saved-state bundle and restores it
 * on recreation, with a default when none was saved. On dismissal it calls onDismiss on an
 * optional print options listener. configuration is only filled from saved state here, so on first
 * creation the caller must set it.
 */
package app.sharing;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.brivotor.android.getbusy.R;
import com.pspdfkit.internal.df_2;
import com.pspdfkit.internal.hl_2;

/**
 * Dialog fragment that keeps its document sharing configuration across recreation.
 */
public class DocumentSharingDialogFragment extends AppCompatDialogFragment {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (savedInstanceState != null) {
      // A missing entry produces a default that uses the share string for both title and button, 0
      // for both page values, an empty name, the all-pages spinner on and no saving flow.
      DocumentSharingConfiguration config = savedInstanceState.getParcelable(BUNDLE_DIALOG_CONFIGURATION);
      if (config == null) {
        Context context = getContext();
        hl_2.a(context, "context");
        final String dialogTitle = df_2.a(context, R.string.pspdf__share);
        final String positiveButtonText = df_2.a(context, R.string.pspdf__share);
        config = new DefaultDocumentSharingConfiguration(dialogTitle, positiveButtonText, 0,
            0, "", true, false);
      }
      this.configuration = config;
    }
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    if (dismissListener != null) {
      // This runs on every close, including after a confirmed print, because dismissing goes
      // through here.
      dismissListener.onDismiss();
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Writes under the key that onCreate reads back.
    outState.putParcelable(BUNDLE_DIALOG_CONFIGURATION, configuration);
  }

  /**
   * This listener is shared with PrintOptionsDialogFragment, which also calls its onAccept.
   */
  public PrintOptionsDialogFragment.PrintOptionsDialogListener dismissListener;
  public DocumentSharingConfiguration configuration;
  private static final String BUNDLE_DIALOG_CONFIGURATION = "BUNDLE_DIALOG_CONFIGURATION";
}
