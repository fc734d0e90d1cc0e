/*
 * Plain shared text; ShareTypeApplier copies it into commentText.
 */
package app.share.incoming

data class ShareText(val text: String) : ShareType
