/*
 * Counts bytes as they pass to the wrapped sink and reports the running total after each write.
 */
package app.upload

import okhttp3.RequestBody
import okio.Buffer
import okio.ForwardingSink
import okio.Sink

class ProgressSink(
    delegate: Sink,
    private val requestBody: RequestBody,
    private val onProgressUpdate: (bytesWritten: Long, totalBytes: Long) -> Unit
) : ForwardingSink(delegate) {

    /**
     * ProgressRequestBody creates a new sink on each writeTo, so a repeated write counts from
     * zero.
     */
    private var bytesWritten = 0L

    override fun write(source: Buffer, byteCount: Long) {
        super.write(source, byteCount)
        bytesWritten += byteCount

        onProgressUpdate(bytesWritten, requestBody.contentLength())
    }
}
