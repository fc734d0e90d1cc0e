/*
 * Lists PDF versions 1.0 through 1.7, each constant carrying its major and minor number, so
 * PDF_1_4 holds 1 and 4.
 */
package app.document.model;

public enum PdfVersion {
    PDF_1_0(1, 0),

    PDF_1_1(1, 1),

    PDF_1_2(1, 2),

    PDF_1_3(1, 3),

    PDF_1_4(1, 4),

    PDF_1_5(1, 5),

    PDF_1_6(1, 6),

    PDF_1_7(1, 7);

    PdfVersion(final int majorVersion, final int minorVersion) {
        this.majorVersion = majorVersion;
        this.minorVersion = minorVersion;
    }

    public final int majorVersion;
    public final int minorVersion;


}
