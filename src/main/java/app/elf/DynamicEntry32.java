/*
 * Reads one 32-bit ELF dynamic entry as two 4-byte words in the header's byte order.
 */
package app.elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class DynamicEntry32 extends DynamicEntry {
    public DynamicEntry32(ElfReader reader, ElfHeader header, long offset, int index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Entries are 8 bytes apart: offset 4096 and index 3 read the tag at 4120 and the value at
        // 4124.
        offset += index * 8;
        this.tag = reader.readWord(buffer, offset);
        this.value = reader.readWord(buffer, offset + 4);
    }
}
