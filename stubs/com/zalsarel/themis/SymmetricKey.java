// Stand-in for the Themis library's SymmetricKey (see SecureCell.java here): the key bytes.
package com.zalsarel.themis;

public class SymmetricKey {
    private final byte[] key;

    public SymmetricKey(byte[] bytes) {
        this.key = bytes.clone();
    }

    public byte[] toByteArray() {
        return key.clone();
    }
}
