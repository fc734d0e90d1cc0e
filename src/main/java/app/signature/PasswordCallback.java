/*
 * Connects the password view's listener to a password-protected signer: entering a password
 * resumes that signer's signing, and cancelling dismisses the signer dialog that opened the view.
 */
package app.signature;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.ap_2;

import signers.PasswordProtectedSigner;

public final class PasswordCallback implements ap_2.b_2 {
    public final SignatureSignerDialog dialog;
    public final PasswordProtectedSigner signer;

    public PasswordCallback(SignatureSignerDialog dialog, PasswordProtectedSigner signer) {
        this.dialog = dialog;
        this.signer = signer;
    }

    @Override
    public void onPasswordEntered(@NonNull String password) {
        signer.resumeSigning();
    }

    @Override
    public void onPasswordCanceled() {
        dialog.dismiss();
    }
}
