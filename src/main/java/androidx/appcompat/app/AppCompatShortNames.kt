package androidx.appcompat.app

/** appcompat's AlertDialog under the shortened name that decompiled screens declare their dialogs with. */
typealias d_2 = AlertDialog
