/*
 * Holds the file-header fields used to locate program headers, section headers and dynamic
 * entries; 32- and 64-bit subclasses create the matching entry readers.
 */
package elf;

import java.io.IOException;

public abstract class ElfHeader {

    public boolean bigEndian;
    public long phOffset;
    public int phEntrySize, phCount;
    public long shOffset;
    public int shEntrySize;

    public abstract ElfDynamic readDynamic(long offsetDynamic, int index) throws IOException;

    public abstract ElfProgramHeader readProgramHeader(long index) throws IOException;

    public abstract ElfSectionHeader readSectionHeader(int index) throws IOException;
}
