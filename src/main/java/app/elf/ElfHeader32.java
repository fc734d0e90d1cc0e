/*
 * Parses a 32-bit ELF file header and builds the 32-bit program, section and dynamic-entry
 * readers, each sharing this header's reader, byte order and table offsets.
 */
package app.elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ElfHeader32 extends ElfHeader {
    public final ElfReader reader;

    public ElfHeader32(boolean bigEndian, ElfReader reader) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        this.bigEndian = bigEndian;
        this.reader = reader;
        // Set before any read, since each field below is decoded in this order.
        buffer.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Offsets follow the ELF32 header layout: e_phoff 28, e_shoff 32, e_phentsize 42, e_phnum
        // 44, e_shentsize 46; the reads at 16, 48 and 50 are discarded.
        reader.readShort(buffer, 16);
        this.programHeaderOffset = reader.readWord(buffer, 28);
        this.sectionHeaderOffset = reader.readWord(buffer, 32);
        this.programHeaderEntrySize = reader.readShort(buffer, 42);
        this.programHeaderCount = reader.readShort(buffer, 44);
        this.sectionHeaderEntrySize = reader.readShort(buffer, 46);
        reader.readShort(buffer, 48);
        reader.readShort(buffer, 50);
    }

    @Override
    public final ProgramHeader readProgramHeader(long offset) throws IOException {
        return new ProgramHeader32(this.reader, this, offset);
    }

    @Override
    public final SectionHeader readSectionHeader() throws IOException {
        return new SectionHeader32(this.reader, this);
    }

    @Override
    public final DynamicEntry readDynamicEntry(int index, long offset) throws IOException {
        return new DynamicEntry32(this.reader, this, offset, index);
    }
}
