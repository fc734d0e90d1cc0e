package sr;

import java.io.File;

/**
 * Kotlin's file helpers under the shortened name the app's Java click dispatchers use:
 * {@code v(file)} is the file's extension (after the last dot of its name, empty when none).
 */
public final class b_2 {
    private b_2() {
    }

    public static String v(File file) {
        return kotlin.io.FilesKt.getExtension(file);
    }
}
