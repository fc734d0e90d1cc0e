/*
 * Reads one 64-bit ELF dynamic entry, an 8-byte tag then an 8-byte value, in the header's byte
 * order.
 */
package app.elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class DynamicEntry64 extends DynamicEntry {
    public DynamicEntry64(ElfReader reader, ElfHeader elfHeader, long offset, int index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(elfHeader.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Entries are 16 bytes apart: offset 4096 and index 2 read the tag at 4128 and the value
        // at 4136.
        offset += index * 16;
        reader.readBytes(buffer, offset, buffer.capacity());
        this.tag = buffer.getLong();
        reader.readBytes(buffer, offset + 8, buffer.capacity());
        this.value = buffer.getLong();
    }
}
