/*
 * Holds one decoded dynamic-section entry: its tag and value.
 */
package elf;

public abstract class ElfDynamic {
    public long tag;
    public long value;
}
