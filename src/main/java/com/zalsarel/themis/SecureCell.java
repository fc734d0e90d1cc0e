/*
 * Loads the themis_jni native library when the class initialises. It exposes native encrypt, which
 * returns an array of byte arrays, and decrypt, which takes such an array as context.
 */
package com.zalsarel.themis;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class SecureCell {
    public static final int a;

    static {
        a = 0;
        System.loadLibrary("themis_jni");
        Charset charset = StandardCharsets.UTF_16;
    }

    public static native byte[] decrypt(byte[] key, byte[] message, byte[][] context, int tagLength);

    public static native byte[][] encrypt(byte[] key, byte[] message, byte[] context, int tagLength);
}
