package app.elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class SectionHeader64 extends SectionHeader {
    public SectionHeader64(ElfReader reader, ElfHeader elfHeader) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(elfHeader.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // The index is fixed at 0, so the read lands at sectionHeaderOffset + 44. For example,
        // 1000 gives 1044.
        this.info = reader.readWord(buffer, elfHeader.sectionHeaderOffset + (0 * elfHeader.sectionHeaderEntrySize) + 44);
    }
}
