package app.elf;

/**
 * Holds the info field of section 0, read by SectionHeader32 or SectionHeader64.
 */
public abstract class SectionHeader {
    public long info;
}
