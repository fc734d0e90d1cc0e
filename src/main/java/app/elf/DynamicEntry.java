/*
 * Shared tag and value pair of one ELF dynamic section entry.
 */
package app.elf;

public abstract class DynamicEntry {
    public long tag;
    public long value;
}
