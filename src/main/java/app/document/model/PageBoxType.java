package app.document.model;

/** Possible page bounding box types in a PDF document. */
public enum PageBoxType {
    /**
     * Box kinds defined for PDF pages, listed from outermost to innermost.
     */
    MEDIA_BOX,

    CROP_BOX,

    BLEED_BOX,

    TRIM_BOX
}
