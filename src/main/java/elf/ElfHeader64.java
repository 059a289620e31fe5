/*
 * Parses the 64-bit ELF file header from the reader and creates 64-bit program-header,
 * section-header and dynamic-entry readers that share this reader and byte order.
 */
package elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ElfHeader64 extends ElfHeader {

    public final ElfReader reader;

    public ElfHeader64(boolean bigEndian, ElfReader reader) throws IOException {
        this.bigEndian = bigEndian;
        this.reader = reader;
        // Eight bytes are needed because the table offsets are 64-bit in this layout; the buffer's
        // order decides how each field decodes.
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

        // Offsets follow the 64-bit ELF file header layout.
        reader.readBytes(buffer, 0x10, 2);
        short type = buffer.getShort();
        reader.readBytes(buffer, 0x20, 8);
        // The table offsets sit at 0x20 and 0x28 here, wider and later than in the 32-bit header,
        // which shifts every field after them.
        phOffset = buffer.getLong();
        reader.readBytes(buffer, 0x28, 8);
        shOffset = buffer.getLong();
        reader.readBytes(buffer, 0x36, 2);
        // Masking with 0xffff keeps 16-bit sizes and counts unsigned, so a raw short of 0x8000
        // becomes 32768 instead of -32768.
        phEntrySize = buffer.getShort() & 0xffff;
        reader.readBytes(buffer, 0x38, 2);
        phCount = buffer.getShort() & 0xffff;
        reader.readBytes(buffer, 0x3a, 2);
        shEntrySize = buffer.getShort() & 0xffff;
        reader.readBytes(buffer, 0x3c, 2);
        int shCount = buffer.getShort() & 0xffff;
        reader.readBytes(buffer, 0x3e, 2);
        int shIndex = buffer.getShort() & 0xffff;
    }

    @Override
    public ElfDynamic readDynamic(long offsetDynamic, int index) throws IOException {
        return new ElfDynamic64(reader, this, offsetDynamic, index);
    }

    @Override
    public ElfProgramHeader readProgramHeader(long index) throws IOException {
        return new ElfProgramHeader64(reader, this, index);
    }

    @Override
    public ElfSectionHeader readSectionHeader(int index) throws IOException {
        return new ElfSectionHeader64(reader, this, index);
    }
}
