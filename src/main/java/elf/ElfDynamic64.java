/*
 * Decodes one 64-bit dynamic entry, two 8-byte fields, in the file's byte order.
 */
package elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ElfDynamic64 extends ElfDynamic {

    public ElfDynamic64(ElfReader reader, ElfHeader header, long offsetDynamic, int index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Entries are 16 bytes apart, so index 2 starts 32 bytes past offsetDynamic, with the
        // value 8 bytes after the tag.
        long pos = offsetDynamic + index * 16;
        // The buffer's byte order, set from the header, decides how getLong decodes these 8 bytes.
        reader.readBytes(buffer, pos, 8);
        this.tag = buffer.getLong();
        reader.readBytes(buffer, pos + 8, 8);
        this.value = buffer.getLong();
    }
}
