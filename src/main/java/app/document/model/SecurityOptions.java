/*
 * Holds document security settings: a nullable identifier, a permission set, enabled and selected
 * flags, and a PDF version. The constructor turns null arguments into defaults, so permissions and
 * version start non-null, and selected starts false.
 */
package app.document.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.EnumSet;

public final class SecurityOptions {
    public boolean selected;

    @NonNull public final PdfVersion pdfVersion;
    @Nullable public final String identifier;
    @NonNull public EnumSet<DocumentPermission> permissions;
    public boolean enabled;

    public SecurityOptions(@Nullable String identifier, @Nullable EnumSet<DocumentPermission> permissions, boolean enabled, @Nullable PdfVersion pdfVersion) {
        this.identifier = identifier;
        // A null set becomes an empty set, granting no permissions.
        this.permissions = permissions != null ? permissions : EnumSet.noneOf(DocumentPermission.class);
        this.enabled = enabled;
        this.pdfVersion = pdfVersion != null ? pdfVersion : PdfVersion.PDF_1_7;
    }

}
