/*
 * Reads the info word of one 32-bit section header in the file's byte order.
 */
package elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ElfSectionHeader32 extends ElfSectionHeader {

    public ElfSectionHeader32(ElfReader reader, ElfHeader header, int index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        long pos = header.shOffset + index * header.shEntrySize;
        // Entries are shEntrySize apart from shOffset, and info is the 4-byte word 0x1c bytes into
        // the entry.
        this.info = reader.readWord(buffer, pos + 0x1c);
    }
}
