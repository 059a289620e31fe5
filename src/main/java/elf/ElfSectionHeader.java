/*
 * Holds the info field of one section header.
 */
package elf;

public abstract class ElfSectionHeader {
    public long info;
}
