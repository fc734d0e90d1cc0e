/*
 * Declares one operation that removes the signature form field of a given element.
 */
package pdf.signature;

import forms.SignatureFormElement;

public interface SignatureFormFieldRemover {
  void removeSignatureFormField(SignatureFormElement formElement);
}
