package app.elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class SectionHeader32 extends SectionHeader {
    public SectionHeader32(ElfReader reader, ElfHeader header) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // The index is fixed at 0, so the read lands at sectionHeaderOffset + 28. For example,
        // 1000 gives 1028.
        this.info = reader.readWord(buffer, header.sectionHeaderOffset + (0 * header.sectionHeaderEntrySize) + 28);
    }
}
