/*
 * Reads one 64-bit ELF program header entry in the header's byte order.
 */
package app.elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ProgramHeader64 extends ProgramHeader {
    public ProgramHeader64(ElfReader reader, ElfHeader elfHeader, long index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(elfHeader.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Base 64, entry size 56 and index 1 give 120, so memorySize is then read at 160.
        long offset = elfHeader.programHeaderOffset + (index * elfHeader.programHeaderEntrySize);
        // The type is 4 bytes; the 4-byte flags field after it is skipped.
        long first = reader.readWord(buffer, offset);
        this.type = first;
        reader.readBytes(buffer, offset + 8, 8);
        this.offset = buffer.getLong();
        reader.readBytes(buffer, offset + 16, 8);
        this.virtualAddress = buffer.getLong();
        reader.readBytes(buffer, offset + 40, 8);
        this.memorySize = buffer.getLong();
    }
}
