/*
 * Decodes the type, offset, virtual address and memory size of one 64-bit program header.
 */
package elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ElfProgramHeader64 extends ElfProgramHeader {

    public ElfProgramHeader64(ElfReader reader, ElfHeader header, long index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        long pos = header.phOffset + index * header.phEntrySize;
        this.type = reader.readWord(buffer, pos);
        // In the 64-bit layout the type and flags words fill the first 8 bytes, so the offset
        // starts at +8, the virtual address at +16 and the memory size at +40.
        reader.readBytes(buffer, pos + 8, 8);
        this.offset = buffer.getLong();
        reader.readBytes(buffer, pos + 16, 8);
        this.vaddr = buffer.getLong();
        reader.readBytes(buffer, pos + 40, 8);
        this.memSize = buffer.getLong();
    }
}
