/*
 * Reads the info field of one 64-bit section header in the file's byte order.
 */
package elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ElfSectionHeader64 extends ElfSectionHeader {

    public ElfSectionHeader64(ElfReader reader, ElfHeader header, int index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        long pos = header.shOffset + index * header.shEntrySize;
        // Info sits 44 bytes in, after the name and type words, four 8-byte fields and the 4-byte
        // link.
        this.info = reader.readWord(buffer, pos + 44);
    }
}
