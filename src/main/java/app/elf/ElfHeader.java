/*
 * Fields parsed from an ELF file header, plus factories that build program, section and
 * dynamic-entry readers of the matching 32- or 64-bit width.
 */
package app.elf;

import java.io.IOException;

public abstract class ElfHeader {
    public boolean bigEndian;
    public int programHeaderCount;
    public int sectionHeaderEntrySize;
    public int programHeaderEntrySize;
    public long sectionHeaderOffset;
    public long programHeaderOffset;

    public abstract ProgramHeader readProgramHeader(long offset) throws IOException;

    public abstract SectionHeader readSectionHeader() throws IOException;

    /**
     * Takes index before offset, the reverse of the entry constructors' order.
     */
    public abstract DynamicEntry readDynamicEntry(int index, long offset) throws IOException;
}
