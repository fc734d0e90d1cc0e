package app.elf;

/**
 * Holds one offset, read by SectionHeader32 or SectionHeader64.
 */
public abstract class SectionHeader {
    public long offset;
}
