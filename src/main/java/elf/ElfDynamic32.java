/*
 * Decodes one 32-bit dynamic entry, two 4-byte words, in the file's byte order.
 */
package elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ElfDynamic32 extends ElfDynamic {

    public ElfDynamic32(ElfReader reader, ElfHeader header, long offsetDynamic, int index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Entries are 8 bytes apart, so index 3 starts 24 bytes past offsetDynamic, and the value
        // word follows the tag at +4.
        long pos = offsetDynamic + index * 8;
        this.tag = reader.readWord(buffer, pos);
        this.value = reader.readWord(buffer, pos + 4);
    }
}
