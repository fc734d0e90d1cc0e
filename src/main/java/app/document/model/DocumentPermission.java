package app.document.model;

/**
 * Permissions that can be set on a PDF document.
 */
public enum DocumentPermission {
    /**
     * Each constant names one permission flag of a PDF.
     */
    PRINTING,
    MODIFICATION,
    EXTRACT,
    ANNOTATIONS_AND_FORMS,
    FILL_FORMS,
    EXTRACT_ACCESSIBILITY,
    ASSEMBLE,
    PRINT_HIGH_QUALITY;
}
