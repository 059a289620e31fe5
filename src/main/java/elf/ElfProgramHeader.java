/*
 * Holds a program header's type, file offset, virtual address and size in memory.
 */
package elf;

public abstract class ElfProgramHeader {
    public long type;
    public long offset, vaddr, memSize;
}
