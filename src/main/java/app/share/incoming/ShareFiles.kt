/*
 * A ShareType variant that carries the list of URIs of the shared files.
 */
package app.share.incoming

import android.net.Uri

data class ShareFiles(val uris: List<Uri>) : ShareType
