/*
 * A dialog fragment that signs a signature form field using a signer looked up by identifier in
 * the registry. onCreate reads the arguments into fields, and onCreateDialog builds the password
 * view and then calls sign(). sign() resolves the form field, can save the document first, then
 * runs signing off the main thread and delivers the result on the main thread. signingSubscription
 * and started together let onDestroy release the running chain and let onDismiss tell a
 * cancellation apart from a started signing.
 */
package app.signature;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.compose.ui.platform.a0_2;
import androidx.fragment.app.DialogFragment;

import annotations.DispatchConsumer;
import annotations.WidgetAnnotation;

import callbacks.SigningCallback;

import com.brivotor.android.getbusy.R;
import com.pspdfkit.internal.ap_2;
import com.pspdfkit.internal.hl_2;
import com.pspdfkit.internal.j9_2;
import com.pspdfkit.internal.od_2;
import com.pspdfkit.internal.on_2;
import com.pspdfkit.internal.yj_2;
import com.pspdfkit.ui.f0_2;

import completables.ObserveOnCompletable;
import completables.SubscribeOnCompletable;

import forms.FormElement;
import forms.SignatureFormField;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.c_2;
import io.reactivex.p_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import listeners.DocumentSigningListener;
import observers.BlockingObserver;
import observers.CallbackObserver;
import pdf.signature.BiometricSignatureData;
import pdf.signature.SignatureAppearance;
import pdf.signature.SignatureMetadata;
import pdf.signature.SignerRegistry;
import signers.PasswordProtectedSigner;
import signers.Signer;
import singles.SingleFlatMap;

/**
 * A dialog that can be used to sign a form field with custom signature data.
 * <p>
 * Use this dialog to sign a form field with the {@link Signer} registered under the passed signer identifier.
 * <p>
 * You can subscribe to the lifecycle of the signing progress by using the {@link DocumentSigningListener}.
 */
public class SignatureSignerDialog extends DialogFragment {
    public static final int DEFAULT_ARG = 0;

    /**
     * Parceled form field annotation. This is mandatory.
     */
    public yj_2 formField;

    /**
     * Signature form field resolved from {@link #formField}.
     */
    public SignatureFormField signatureFormField;

    /**
     * {@link Signer} instance. This is mandatory.
     */
    public Signer signer;

    /**
     * Biometric signature data handed to the signing step.
     */
    public BiometricSignatureData biometricSignatureData;

    /**
     * Document to sign.
     */
    public od_2 document;

    /**
     * If true, the current document will be saved before it is being signed.
     */
    public boolean saveBeforeSigning;

    /**
     * Password input view.
     */
    public ap_2 passwordView;

    /**
     * {@link DocumentSigningListener} instance
     */
    public DocumentSigningListener signingListener;

    /**
     * Indicates if the dialog is currently started.
     */
    public boolean started = false;

    /**
     * Stays null until sign() has subscribed its chain, and is cleared again in onDestroy.
     */
    public CallbackObserver signingSubscription = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle args = getArguments();
        hl_2.a(formField = (yj_2) args.getParcelable("PSPDFKit.FormField"), "parceledAnnotation", "Make sure to only start this dialog using SignatureSignerDialog#show(FragmentManager, Options, DocumentSigningListener)");

        final String signerId = args.getString("PSPDFKit.SignerIdentifier");
        // If no signer is found under the identifier, the result is null and the null check below
        // dismisses the dialog.
        signer = (Signer) SignerRegistry.getSigners().get(signerId);

        biometricSignatureData = args.getParcelable("PSPDFKit.BiometricSignatureData");

        SignatureAppearance signatureBarcode = args.getParcelable("PSPDFKit.SignatureAppearance");
        SignatureMetadata signatureMetadata = args.getParcelable("PSPDFKit.SignatureMetadata");


        if (signer == null) {
            // Dismissing does not end onCreate, so saveBeforeSigning is still read; sign() also
            // tests signer for null, so no signing starts.
            dismissAllowingStateLoss();
        }

        saveBeforeSigning = args.getBoolean("PSPDFKit.SaveDocumentBeforeSigning");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The view is created before the first sign() call, because sign() does nothing while
        // passwordView is null.
        passwordView = new ap_2(requireContext());
        // This first listener runs sign() again when a password is entered; for password-protected
        // signers, sign() replaces it with a PasswordCallback.
        passwordView.setListener(new ap_2.b_2() {
            @Override
            public void onPasswordEntered(@NonNull String password) {
                int defaultArg = DEFAULT_ARG;
                sign();
            }

            @Override
            public void onPasswordCanceled() {
                dismiss();
            }
        });

        // Signing starts as soon as the dialog is built, with no button press; the dialog only
        // hosts the password view.
        sign();

        final AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setCancelable(true)
                .setTitle(R.string.pspdf__certificate)
                .setView(passwordView);

        return builder.create();
    }

    /**
     * Does nothing unless passwordView, document and signer are all set. Errors thrown while the
     * chain is being set up go to signingListener, and errors from the running chain go to the
     * DispatchConsumer.
     */
    public final void sign() {
        if (passwordView != null && document != null && signer != null) {
            // The resolved field is cached, so later calls made when a password is entered skip
            // the blocking lookup.
            if (signatureFormField == null) {
                // Resolve the annotation of the form field synchronously.
                final p_2 annotationSource = formField.a(document);
                final BlockingObserver observer = new BlockingObserver<>();
                annotationSource.b(observer);
                // blockingGet waits on the current thread until the widget annotation arrives; its
                // form element leads to the signature field.
                final FormElement signatureFormElement = ((WidgetAnnotation) observer.blockingGet()).getFormElement();
                if (signatureFormElement == null) {
                    // No signature form element could be found.
                    dismissAllowingStateLoss();
                    return;
                }
                // A form field of any other type throws ClassCastException here, outside the try,
                // so signingListener is not told.
                signatureFormField = (SignatureFormField) signatureFormElement.getFormField();
            }

            try {
                // A null file name is turned into an IOException so that the catch below reports
                // it as a signing error.
                final String fileName = j9_2.c(requireContext(), "pdf");
                if (fileName == null) {
                    throw new IOException("Could not create temporary file for document signing.");
                }
                final File temporaryFile = new File(fileName);
                final FileOutputStream outputStream = new FileOutputStream(temporaryFile);

                // The signer is started first, and the listener is swapped so that an entered
                // password resumes this signer.
                if (signer instanceof PasswordProtectedSigner) {
                    ((PasswordProtectedSigner) signer).startSigning();
                    passwordView.setListener(new PasswordCallback(this, (PasswordProtectedSigner) signer));
                }

                final Single<Boolean> saveDocumentObservableIfNeeded;
                // Without saving, Single.just(TRUE) lets the same flat-map chain reach the signing
                // function at once.
                if (saveBeforeSigning) {
                    saveDocumentObservableIfNeeded = document.saveIfModifiedAsync();
                } else {
                    // Fake the save completion.
                    saveDocumentObservableIfNeeded = Single.just(Boolean.TRUE);
                }

                hl_2.a(signatureFormField, "signatureFormField");
                hl_2.a(outputStream, "destination");
                final BiometricSignatureData biometricSignatureData = this.biometricSignatureData;
                hl_2.a("Can't set biometric signature data when custom signature contents are used.", true);
                final a0_2 signatureContents = new a0_2(biometricSignatureData);
                final f0_2 signingFunction = new f0_2(this, signatureContents, 1);

                // The save result feeds the signing function; subscribeOn runs the chain on the
                // scheduler from document.c(3), and ObserveOnCompletable moves completion back to
                // the main thread.
                final SubscribeOnCompletable observable = new SingleFlatMap<>(saveDocumentObservableIfNeeded, signingFunction)
                        .subscribeOn(document.c(3));
                final c_2 completable = new ObserveOnCompletable(observable, AndroidSchedulers.mainThread());
                final SigningCallback onComplete = new SigningCallback(this, temporaryFile, 2);
                final DispatchConsumer onError = new DispatchConsumer(2, this);
                final CallbackObserver subscription = new CallbackObserver(onError, onComplete);
                completable.b(subscription);
                // The subscription is stored only after subscribing, so onDismiss treats any
                // dismissal after this point as not a cancellation.
                signingSubscription = subscription;

            } catch (Exception e) {
                // With no listener set, setup errors are dropped.
                if (signingListener != null) {
                    signingListener.onDocumentSigningError(e);
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Lets onDismiss report a cancellation only for a dialog that had been started.
        started = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        started = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        on_2.a(signingSubscription);
        // Cleared after release, so the fragment no longer holds the chain.
        signingSubscription = null;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

        // Example: if the user dismisses the dialog before sign() has subscribed,
        // signingSubscription is still null and onSigningCancelled fires; after it has subscribed,
        // nothing is reported.
        if (started && signingSubscription == null && signingListener != null) {
            signingListener.onSigningCancelled();
        }
    }
}
