/*
 * Key material built from raw bytes; class initialisation loads themis_jni before any instance
 * exists.
 */
package com.zalsarel.themis;

import crypto.KeyMaterial;

public class SymmetricKey extends KeyMaterial {

    static {
        System.loadLibrary("themis_jni");
    }

    public SymmetricKey(byte[] bytes) {
        super(bytes);
    }
}
