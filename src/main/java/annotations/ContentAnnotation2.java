/*
 * Abstract content annotation that only forwards a handle, a bridge flag and optional contents to
 * its parent constructor.
 */
package annotations;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.internal.AnnotationHandle;

public abstract class ContentAnnotation2 extends ContentAnnotation {
    public ContentAnnotation2(@NonNull AnnotationHandle handle, boolean fromBridge, @Nullable String contents) {
        super(handle, fromBridge, contents);
    }
}
