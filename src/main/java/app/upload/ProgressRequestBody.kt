/*
 * Wraps an OkHttp request body so that writing it reports progress through a buffered
 * ProgressSink.
 */
package app.upload

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.buffer

class ProgressRequestBody(
    private val delegate: RequestBody,
    private val onProgressUpdate: (bytesWritten: Long, totalBytes: Long) -> Unit
) : RequestBody() {

    override fun contentLength(): Long = delegate.contentLength()
    override fun contentType(): MediaType? = delegate.contentType()

    override fun writeTo(sink: BufferedSink) {
        val progressSink = ProgressSink(sink, this, onProgressUpdate)
        val bufferedSink = progressSink.buffer()
        delegate.writeTo(bufferedSink)
        // The buffered layer may still hold bytes, so without this flush the last chunk and its
        // progress call could be missed.
        bufferedSink.flush()
    }
}
