/*
 * Parses a 64-bit ELF file header and builds the 64-bit program, section and dynamic-entry
 * readers, each sharing this header's reader, byte order and table offsets.
 */
package app.elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ElfHeader64 extends ElfHeader {
    public final ElfReader reader;

    public ElfHeader64(boolean bigEndian, ElfReader reader) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        this.bigEndian = bigEndian;
        this.reader = reader;
        // Set before any read, since each field below is decoded in this order.
        buffer.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Offsets follow the ELF64 header layout, where both table offsets are 8 bytes: e_phoff
        // 32, e_shoff 40, e_phentsize 54, e_phnum 56, e_shentsize 58; the reads at 16, 60 and 62
        // are discarded.
        reader.readShort(buffer, 16);
        reader.readBytes(buffer, 32, 8);
        this.programHeaderOffset = buffer.getLong();
        reader.readBytes(buffer, 40, 8);
        this.sectionHeaderOffset = buffer.getLong();
        this.programHeaderEntrySize = reader.readShort(buffer, 54);
        this.programHeaderCount = reader.readShort(buffer, 56);
        this.sectionHeaderEntrySize = reader.readShort(buffer, 58);
        reader.readShort(buffer, 60);
        reader.readShort(buffer, 62);
    }

    @Override
    public final ProgramHeader readProgramHeader(long offset) throws IOException {
        return new ProgramHeader64(this.reader, this, offset);
    }

    @Override
    public final SectionHeader readSectionHeader() throws IOException {
        return new SectionHeader64(this.reader, this);
    }

    @Override
    public final DynamicEntry readDynamicEntry(int index, long offset) throws IOException {
        return new DynamicEntry64(this.reader, this, offset, index);
    }
}
