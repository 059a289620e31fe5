/*
 * Decodes the type, offset, virtual address and memory size of one 32-bit program header.
 */
package elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ElfProgramHeader32 extends ElfProgramHeader {

    public ElfProgramHeader32(ElfReader reader, ElfHeader header, long index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Entries are phEntrySize apart starting at phOffset, so with phOffset 0x34 and size 32,
        // index 2 starts at 0x74.
        long pos = header.phOffset + index * header.phEntrySize;
        this.type = reader.readWord(buffer, pos);
        this.offset = reader.readWord(buffer, pos + 4);
        this.vaddr = reader.readWord(buffer, pos + 8);
        // The memory size is read at +20, past the physical-address and file-size words at +12 and
        // +16.
        this.memSize = reader.readWord(buffer, pos + 20);
    }
}
