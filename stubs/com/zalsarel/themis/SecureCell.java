// Stand-in for the Themis library's Secure Cell (its JNI part, themis_jni, can't be had here):
// the same two calls, sealing with AES-256-GCM under a key derived from the given key bytes by
// SHA-256 and a random 12-byte IV. Not Themis's own format, so it reads only what it sealed.
package com.zalsarel.themis;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SecureCell {
    /** Seal mode, the only mode this stand-in has. */
    public static final int a = 0;

    private static final int IV_LENGTH = 12;
    private static final SecureRandom random = new SecureRandom();

    /** Seals message under key (context is unused in seal mode); returns {sealed}, or null. */
    public static byte[][] encrypt(byte[] key, byte[] context, byte[] message, int mode) {
        // Themis's Seal mode binds an optional context into the sealed data, so opening needs the
        // same context; this stub ignores both context and mode.
        try {
            byte[] iv = new byte[IV_LENGTH];
            random.nextBytes(iv);
            Cipher cipher = cipher(Cipher.ENCRYPT_MODE, key, iv);
            byte[] sealed = cipher.doFinal(message);
            byte[] out = Arrays.copyOf(iv, IV_LENGTH + sealed.length);
            System.arraycopy(sealed, 0, out, IV_LENGTH, sealed.length);
            return new byte[][] {out};
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    /** Opens protectedData[0] sealed under key; null when it was not sealed under this key. */
    public static byte[] decrypt(byte[] key, byte[] context, byte[][] protectedData, int mode) {
        byte[] sealed = protectedData[0];
        if (sealed == null || sealed.length <= IV_LENGTH) return null;
        try {
            Cipher cipher = cipher(Cipher.DECRYPT_MODE, key, Arrays.copyOf(sealed, IV_LENGTH));
            return cipher.doFinal(sealed, IV_LENGTH, sealed.length - IV_LENGTH);
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    private static Cipher cipher(int mode, byte[] key, byte[] iv) throws GeneralSecurityException {
        byte[] aesKey = MessageDigest.getInstance("SHA-256").digest(key);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, new SecretKeySpec(aesKey, "AES"), new GCMParameterSpec(128, iv));
        return cipher;
    }
}
