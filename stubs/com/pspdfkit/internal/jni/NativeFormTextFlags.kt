// Stand-in for the commercial PDF SDK (PSPDFKit), which no registry serves: the text-field flags
// the app's code sets on a form field.
package com.pspdfkit.internal.jni

enum class NativeFormTextFlags {
    MULTI_LINE, PASSWORD, FILE_SELECT, DO_NOT_SPELL_CHECK, DO_NOT_SCROLL, COMB, RICH_TEXT
}
