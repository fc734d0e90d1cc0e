/*
 * Type, file offset, virtual address and memory size of one ELF segment.
 */
package app.elf;

public abstract class ProgramHeader {
    public long type;
    public long memorySize;
    public long virtualAddress;
    public long offset;
}
