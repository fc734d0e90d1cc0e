package app.elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ProgramHeader32 extends ProgramHeader {
    public ProgramHeader32(ElfReader reader, ElfHeader elfHeader, long index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(elfHeader.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // The entry is located from programHeaderOffset. For example, base 52, size 32 and index 2
        // give 116. index is a long, so the product is computed in long.
        long offset = elfHeader.programHeaderOffset + (index * elfHeader.programHeaderEntrySize);
        long first = reader.readWord(buffer, offset);
        this.type = first;
        this.offset = reader.readWord(buffer, offset + 4);
        this.virtualAddress = reader.readWord(buffer, offset + 8);
        // The fields are read at +0, +4, +8 and +20 from the entry start.
        this.memorySize = reader.readWord(buffer, offset + 20);
    }
}
