/*
 * An immutable value holding the sharing dialog's title, button text, two page numbers, initial
 * document name and two flags. The constructor rejects null strings. The getters, equals, hashCode
 * and toString all work on the same seven fields.
 */
package app.sharing;

import androidx.annotation.NonNull;

/**
 * Configuration of the document sharing dialog.
 */
public abstract class DocumentSharingDialogConfiguration
    extends DocumentSharingConfiguration {

  public DocumentSharingDialogConfiguration(String dialogTitle, String positiveButtonText, int currentPage, int documentPages,
                                     String initialDocumentName, boolean initialPagesSpinnerAllPages, boolean savingFlow) {
    // Each null string throws a NullPointerException naming its field, which keeps the @NonNull
    // getters honest. The ints and booleans take any value, including zero or negatives.
    if (dialogTitle == null) {
      throw new NullPointerException("Null dialogTitle");
    }
    this.dialogTitle = dialogTitle;
    if (positiveButtonText == null) {
      throw new NullPointerException("Null positiveButtonText");
    }
    this.positiveButtonText = positiveButtonText;
    this.currentPage = currentPage;
    this.documentPages = documentPages;
    if (initialDocumentName == null) {
      throw new NullPointerException("Null initialDocumentName");
    }
    this.initialDocumentName = initialDocumentName;
    this.initialPagesSpinnerAllPages = initialPagesSpinnerAllPages;
    this.savingFlow = savingFlow;
  }

  @NonNull
  @Override
  public String getDialogTitle() {
    return dialogTitle;
  }

  @NonNull
  @Override
  public String getPositiveButtonText() {
    return positiveButtonText;
  }

  @Override
  public int getCurrentPage() {
    return currentPage;
  }

  @Override
  public int getDocumentPages() {
    return documentPages;
  }

  @NonNull
  @Override
  public String getInitialDocumentName() {
    return initialDocumentName;
  }

  @Override
  public boolean isInitialPagesSpinnerAllPages() {
    return initialPagesSpinnerAllPages;
  }

  @Override
  public boolean isSavingFlow() {
    return savingFlow;
  }

  @NonNull public final String dialogTitle;
  @NonNull public final String positiveButtonText;
  public final int currentPage;
  public final int documentPages;
  @NonNull public final String initialDocumentName;
  public final boolean initialPagesSpinnerAllPages;
  public final boolean savingFlow;

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any DocumentSharingConfiguration is compared through its getters, so an instance of another
    // subclass with the same seven values counts as equal.
    if (o instanceof DocumentSharingConfiguration) {
      DocumentSharingConfiguration that = (DocumentSharingConfiguration) o;
      return (this.dialogTitle.equals(that.getDialogTitle()))
          && (this.positiveButtonText.equals(that.getPositiveButtonText()))
          && (this.currentPage == that.getCurrentPage())
          && (this.documentPages == that.getDocumentPages())
          && (this.initialDocumentName.equals(that.getInitialDocumentName()))
          && (this.initialPagesSpinnerAllPages == that.isInitialPagesSpinnerAllPages())
          && (this.savingFlow == that.isSavingFlow());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // This starts at 1, then for each field multiplies by 1000003 and XORs in the field's hash, so
    // reordering the fields changes the result. Overflow wraps silently. Booleans add 1231 for
    // true and 1237 for false, as Boolean.hashCode does. For example, with currentPage 3 the step
    // is h = (h * 1000003) ^ 3.
    int h = 1;
    h *= 1000003;
    h ^= dialogTitle.hashCode();
    h *= 1000003;
    h ^= positiveButtonText.hashCode();
    h *= 1000003;
    h ^= currentPage;
    h *= 1000003;
    h ^= documentPages;
    h *= 1000003;
    h ^= initialDocumentName.hashCode();
    h *= 1000003;
    h ^= initialPagesSpinnerAllPages ? 1231 : 1237;
    h *= 1000003;
    h ^= savingFlow ? 1231 : 1237;
    return h;
  }

  @Override
  public String toString() {
    // Prints every field by name, in the same order as hashCode.
    return "DocumentSharingDialogConfiguration{"
        + "dialogTitle=" + dialogTitle + ", "
        + "positiveButtonText=" + positiveButtonText + ", "
        + "currentPage=" + currentPage + ", "
        + "documentPages=" + documentPages + ", "
        + "initialDocumentName=" + initialDocumentName + ", "
        + "initialPagesSpinnerAllPages=" + initialPagesSpinnerAllPages + ", "
        + "savingFlow=" + savingFlow
        + "}";
  }

}
