/*
 * Wraps a DiskLruCache so callers can use any string key: each key is turned into a digest string,
 * and that digest is what the underlying cache stores entries under. Reads return a Snapshot and
 * writes return an Editor. Both expose slot 0 as metadata and slot 1 as data. Snapshot.openEditor
 * and Editor.commit each swap one handle for the other while holding the cache's lock.
 */
package app.cache

import kotlinx.coroutines.scheduling.b_2
import ms.f_2
import ms.j_2
import ms.s_2
import ms.z_2

/**
 * Data cache that is stored on disk.
 */
class DiskCache(
    maxSize: Long,
    directory: z_2,
    fileSystem: s_2,
    taskRunner: b_2,
) : Cache2 {

    override val fileSystem: j_2 = fileSystem

    private val cache: DiskLruCache = DiskLruCache(
        directory = directory,
        fileSystem = fileSystem,
        taskRunner = taskRunner,
        maxSize = maxSize,
    )

    override operator fun get(key: String): Snapshot? {
        // The raw key is never handed to DiskLruCache. It goes through the f_2.a_2.c chain with
        // "SHA-256", so get and edit must derive it the same way to reach the same entry.
        val digest: String = f_2.a_2.c(key)
            .c("SHA-256")
            .i()

        return cache.get(digest)
            ?.let(DiskCache::Snapshot)
    }

    override fun edit(key: String): Editor? {
        val digest: String = f_2.a_2.c(key)
            .c("SHA-256")
            .i()

        return cache.edit(digest)
            ?.let(DiskCache::Editor)
    }

    class Snapshot internal constructor(
        private val entry: DiskLruCache.Entry,
    ) : Cache2.Snapshot {

        override val metadata: z_2
            get() = entry.file(0)

        override val data: z_2
            get() = entry.file(1)

        /**
         * The snapshot's entry is closed before an editor is requested. Both steps run while
         * holding the monitor of entry.cache, so other code locking that cache cannot act between
         * them. The result is null when cache.edit returns null.
         */
        override fun openEditor(): Editor? = synchronized(entry.cache) {
            entry.close()
            entry.cache.edit(entry.entry.key)
        }
            ?.let(DiskCache::Editor)

        override fun close() = entry.close()
    }

    class Editor internal constructor(
        private val editor: DiskLruCache.Editor,
    ) {

        val newMetadataSink: z_2
            get() = editor.file(0)

        val newSink: z_2
            get() = editor.file(1)

        fun abort() = editor.complete(success = false)

        /**
         * Completes the edit as successful, then reads the same key back. A null from cache.get
         * gives a null Snapshot.
         */
        fun commit(): Snapshot? = synchronized(editor.cache) {
            editor.complete(success = true)
            editor.cache.get(editor.entry.key)
        }
            ?.let(DiskCache::Snapshot)
    }
}
